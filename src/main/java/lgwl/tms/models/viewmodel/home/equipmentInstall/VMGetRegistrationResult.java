/*
 * Carries a vehicle's registration data for the installation flow: an id, plate number, plate
 * color and remark, plus two lists of attribute configs. Every accessor simply stores or returns
 * its field.
 */
package lgwl.tms.models.viewmodel.home.equipmentInstall;

import java.util.List;

/**
 * 功能描述：获取登记信息
 */
public class VMGetRegistrationResult {
    private String id;
    private String plateNo;
    private String plateColor;
    private String remark;
    /**
     * Both lists hold the same config type, and whoever fills this object decides which configs go
     * into requiredAtts and which into otherAtts. Each config also has its own required flag,
     * which this class does not compare with the list it is in.
     */
    private List<VMEquipmentVehicleAttConfig> requiredAtts;
    private List<VMEquipmentVehicleAttConfig> otherAtts;

    public String getId() {
        return id;
    }

    public List<VMEquipmentVehicleAttConfig> getOtherAtts() {
        return otherAtts;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getRemark() {
        return remark;
    }

    public List<VMEquipmentVehicleAttConfig> getRequiredAtts() {
        return requiredAtts;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOtherAtts(List<VMEquipmentVehicleAttConfig> otherAtts) {
        this.otherAtts = otherAtts;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRequiredAtts(List<VMEquipmentVehicleAttConfig> requiredAtts) {
        this.requiredAtts = requiredAtts;
    }
}
