/*
 * Holds a terminal id, plate number and colour, a remark, a regFormType and a list of
 * VMEquipmentInstallSubmitAttr entries as a Serializable payload, with accessors that only assign
 * and return fields.
 */
package lgwl.tms.models.apimodel.equipmentInstall;

import java.io.Serializable;
import java.util.List;

import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallSubmitAttr;

public class AMEquipmentInstallAdd implements Serializable {
    private String termId;
    private String plateNo;
    private String plateColor;
    private String remark;
    private String regFormType;
    /**
     * Stored by reference, not copied, so later changes the caller makes to the list are carried
     * by this object too; Java serialization also needs every element to be serializable.
     */
    private List<VMEquipmentInstallSubmitAttr> atts;

    public List<VMEquipmentInstallSubmitAttr> getAtts() {
        return atts;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getRegFormType() {
        return regFormType;
    }

    public String getRemark() {
        return remark;
    }

    public String getTermId() {
        return termId;
    }

    public void setAtts(List<VMEquipmentInstallSubmitAttr> atts) {
        this.atts = atts;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setRegFormType(String regFormType) {
        this.regFormType = regFormType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }
}
