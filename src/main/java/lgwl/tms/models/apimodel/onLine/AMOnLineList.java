/*
 * Paged query for an online list: lid and ps as strings, terminal and vehicle types as ints
 * defaulting to 0, and a free-form string map of extra conditions.
 */
package lgwl.tms.models.apimodel.onLine;

import java.io.Serializable;
import java.util.Map;

public class AMOnLineList implements Serializable{
    /**
     * The map reference is stored as passed, so the caller keeps ownership and later edits show
     * through; null means no map was set.
     */
    private Map<String, String> conditions; //查询其它条件
    private String lid;
    private String ps;
    private int terminalType; //终端类型
    private int vehicleType;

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

    public int getVehicleType() {
        return vehicleType;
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

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }
}
