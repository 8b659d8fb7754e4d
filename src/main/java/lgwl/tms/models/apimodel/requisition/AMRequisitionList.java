/*
 * Serializable request bean with a string-to-string conditions map and the strings pn and ps, each
 * stored and returned unchanged.
 */
package lgwl.tms.models.apimodel.requisition;

import java.io.Serializable;
import java.util.Map;

/**
 * Description: 子任条子包单列表上传的参数
 */

public class AMRequisitionList implements Serializable {
    private Map<String, String> conditions;
    private String pn;
    private String ps;

    public Map<String, String> getConditions() {
        return conditions;
    }

    public String getPn() {
        return pn;
    }

    public String getPs() {
        return ps;
    }

    /**
     * The map is kept by reference, so edits made to it after this call also change what
     * getConditions returns.
     */
    public void setConditions(Map<String, String> conditions) {
        this.conditions = conditions;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }
}
