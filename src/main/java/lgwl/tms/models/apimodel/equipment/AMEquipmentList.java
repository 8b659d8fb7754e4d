/*
 * Carries lid, ps, a terminal type, a vehShipType and a string conditions map as a Serializable
 * payload; accessors store and return values without checks.
 */
package lgwl.tms.models.apimodel.equipment;

import java.io.Serializable;
import java.util.Map;

public class AMEquipmentList implements Serializable {
    private String lid;
    private String ps;
    /**
     * Both int fields are primitives and read 0 when never set, so 0 cannot be told apart from
     * unset.
     */
    private int terminalType;
    private int vehShipType;


    /**
     * Null until set and kept by reference.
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

    public int getTerminalType() {
        return terminalType;
    }

    public int getVehShipType() {
        return vehShipType;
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

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    public void setVehShipType(int vehShipType) {
        this.vehShipType = vehShipType;
    }
}
