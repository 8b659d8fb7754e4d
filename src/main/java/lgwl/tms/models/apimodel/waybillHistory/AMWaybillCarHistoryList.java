/*
 * Serializable request bean with a conditions map of strings and the strings lid and ps. It has
 * the same fields as AMWaybillShipHistoryList and AMPunsihList, but each is its own class with no
 * shared parent.
 */
package lgwl.tms.models.apimodel.waybillHistory;

import java.io.Serializable;
import java.util.Map;

/**
 * Description: 车辆运单历史的请求参数
 */

public class AMWaybillCarHistoryList implements Serializable {
    private Map<String, String> conditions;
    private String lid;
    private String ps;

    public Map<String, String> getConditions() {
        return conditions;
    }

    public String getLid() {
        return lid;
    }

    public String getPs() {
        return ps;
    }

    public void setConditions(Map<String, String> conditions) {
        this.conditions = conditions;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }
}
