/*
 * Groups four settings into one object: a list of VMEquipmentVehicleAttConfig entries, a list of
 * VMInputDataConfig fields, a markStateCode string, and a list of VMDataAttConfig tree roots. Each
 * setter stores the caller's list reference, so changes made through the getters reach the same
 * lists.
 */
package lgwl.tms.models.viewmodel.home.sign;

import java.util.List;

import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentVehicleAttConfig;

public class VMSignMarkerAttConfig {
    private List<VMEquipmentVehicleAttConfig> attConfig;
    private List<VMInputDataConfig> inputData;
    private String markStateCode;
    /**
     * Roots of VMDataAttConfig trees. Only selected leaves count when these are passed to
     * VMDataAttConfig.selectedDataAttConfig, which throws if this is still null.
     */
    private List<VMDataAttConfig> otherData;

    public List<VMEquipmentVehicleAttConfig> getAttConfig() {
        return attConfig;
    }

    public List<VMInputDataConfig> getInputData() {
        return inputData;
    }

    public String getMarkStateCode() {
        return markStateCode;
    }

    /**
     * Returns the stored list itself, so a caller that marks nodes selected changes the data this
     * object holds.
     */
    public List<VMDataAttConfig> getOtherData() {
        return otherData;
    }

    public void setAttConfig(List<VMEquipmentVehicleAttConfig> attConfig) {
        this.attConfig = attConfig;
    }

    public void setInputData(List<VMInputDataConfig> inputData) {
        this.inputData = inputData;
    }

    public void setMarkStateCode(String markStateCode) {
        this.markStateCode = markStateCode;
    }

    public void setOtherData(List<VMDataAttConfig> otherData) {
        this.otherData = otherData;
    }
}
