/*
 * Extends VMCustomTipsInfo with scan-result fields: carrier id and name, an id, a plate number and
 * an int waybill type. It overrides getPlateNo and setPlateNo to use its own plateNo field. As a
 * result, calls made through a VMCustomTipsInfo reference read and write this class's field.
 */
package lgwl.tms.models.viewmodel.scan;

import lgwl.tms.models.viewmodel.customTips.VMCustomTipsInfo;

public class VMScan extends VMCustomTipsInfo{
    private String carrierId;//承运商ID

    private String carrierName;//承运商名称

    private String id;//	配载和预约单的ID

    private String plateNo;//车牌号

    /**
     * An int code that reads 0 when unset.
     */
    private int waybillType;//运单类型

    public String getCarrierId() {
        return carrierId;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getPlateNo() {
        return plateNo;
    }

    public int getWaybillType() {
        return waybillType;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setWaybillType(int waybillType) {
        this.waybillType = waybillType;
    }
}
