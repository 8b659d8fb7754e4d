/*
 * Carries pn, ps and a conditions map of strings as a Serializable payload; the getters return
 * what the setters stored.
 */
package lgwl.tms.models.apimodel.equipmentInstall;

import java.io.Serializable;
import java.util.Map;

public class AMEquipmentInstallList implements Serializable {
    private String pn;
    private String ps;


    /**
     * Null until set; the map object itself is kept, not copied.
     */
    private Map<String, String> conditions;

    public Map<String, String> getConditions() {
        return conditions;
    }

    public String getPn() {
        return pn;
    }

    public String getPs() {
        return ps;
    }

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
