/*
 * Holds lid, ps and a string-to-string conditions map as a Serializable payload fitting
 * ApiRequest's type bound; accessors pass values through unchanged.
 */
package lgwl.tms.models.apimodel.dispatchCar;

import java.io.Serializable;
import java.util.Map;

public class AMTrucksChildList implements Serializable {
    private String lid;
    private String ps;


    /**
     * Kept by reference, null until set; Java serialization requires the actual map to be
     * serializable.
     */
    private Map<String, String> conditions;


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
