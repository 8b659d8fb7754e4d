/*
 * Holds four string fields for a waybill entry behind plain accessors and is Serializable so it
 * can be passed whole.
 */
package lgwl.tms.models.viewmodel.home;

import java.io.Serializable;

/**
 * ID : string   调度单主键
 * NUMBER : string     通知单号
 * ORDERER_NAME : string
 * 预约号
 * PRODUCT_NAME : string    物料
 */
public class VMWaybillInfoNumber implements Serializable {

    /**
     * None of the four fields has a default or a check, so any that are not supplied remain null
     * and readers must test them before use.
     */
    private String id;
    private String number;
    private String ordererName;
    private String productName;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getOrdererName() {
        return ordererName;
    }

    public String getProductName() {
        return productName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrdererName(String ordererName) {
        this.ordererName = ordererName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
