/*
 * Groups a terminal type, a vehicle ID, a dictionary type ID and a parent code as String fields in
 * a Serializable payload, each read and written by a plain getter and setter.
 */
package lgwl.tms.models.apimodel.equipment;

import java.io.Serializable;

public class AMAttConfig implements Serializable {

    /**
     * Kept as a String here, whereas AMEquipmentList holds terminalType as an int.
     */
    private String terminalType;
    private String vehicleID;
    private String dictionaryTypeID;
    private String parentCode;

    public String getDictionaryTypeID() {
        return dictionaryTypeID;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getVehicleID() {
        return vehicleID;
    }

    public void setDictionaryTypeID(String dictionaryTypeID) {
        this.dictionaryTypeID = dictionaryTypeID;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public void setVehicleID(String vehicleID) {
        this.vehicleID = vehicleID;
    }
}
