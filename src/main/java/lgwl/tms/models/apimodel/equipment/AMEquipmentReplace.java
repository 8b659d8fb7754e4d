/*
 * Holds an old and a new terminal, each as an id and number pair, along with the plate number,
 * vehicle id, terminal type, a reason text and a list of submitted attribute entries. Every field
 * is a plain value set and read through accessors with no validation, so nothing here ties the old
 * and new pairs together or checks that they differ.
 */
package lgwl.tms.models.apimodel.equipment;

import java.io.Serializable;
import java.util.List;

import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallSubmitAttr;

public class AMEquipmentReplace implements Serializable {
    private String newTermId;
    private String newTermNo;
    private String replaceReason;
    /**
     * The list is kept by reference; Java serialization succeeds only if the list and each
     * VMEquipmentInstallSubmitAttr in it are serializable.
     */
    private List<VMEquipmentInstallSubmitAttr> atts;
    private String oldTermNo;
    private String oldTermId;
    private String plateNo;
    /**
     * A String here, while AMEquipmentList keeps terminalType as an int.
     */
    private String terminalType;
    private String vehicleId;


    public List<VMEquipmentInstallSubmitAttr> getAtts() {
        return atts;
    }

    public String getNewTermId() {
        return newTermId;
    }

    public String getNewTermNo() {
        return newTermNo;
    }

    public String getOldTermId() {
        return oldTermId;
    }

    public String getOldTermNo() {
        return oldTermNo;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getReplaceReason() {
        return replaceReason;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getVehicleId() {
        return vehicleId;
    }


    public void setAtts(List<VMEquipmentInstallSubmitAttr> atts) {
        this.atts = atts;
    }

    public void setNewTermId(String newTermId) {
        this.newTermId = newTermId;
    }

    public void setNewTermNo(String newTermNo) {
        this.newTermNo = newTermNo;
    }

    public void setOldTermId(String oldTermId) {
        this.oldTermId = oldTermId;
    }

    public void setOldTermNo(String oldTermNo) {
        this.oldTermNo = oldTermNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setReplaceReason(String replaceReason) {
        this.replaceReason = replaceReason;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
