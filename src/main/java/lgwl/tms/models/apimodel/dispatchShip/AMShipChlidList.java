/*
 * Holds lid, ps and a map of string conditions, the fields also seen in the truck list payloads,
 * passed through plain accessors with no checks.
 */
package lgwl.tms.models.apimodel.dispatchShip;

import java.io.Serializable;
import java.util.Map;

public class AMShipChlidList implements Serializable {
    private String lid;

    private String ps;

    /**
     * Kept as the caller's reference; a map that is not serializable makes Java serialization of
     * this object fail.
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
