/*
 * Carries an id, a company id, plate number and colour, a remark and a list of
 * VMEquipmentInstallSubmitAttr entries, matching AMEquipmentInstallSubmit field for field, as a
 * Serializable payload whose accessors do no checks.
 */
package lgwl.tms.models.apimodel.equipmentInstall;

import java.io.Serializable;
import java.util.List;

import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallSubmitAttr;

public class AMEquipmentInstallUpdate implements Serializable {
    /**
     * No field has a default; each reads null until set.
     */
    private String id;
    /**
     * The caller's list is stored as is, so edits to it after setAtts are seen here; serializing
     * this object needs serializable entries.
     */
    private List<VMEquipmentInstallSubmitAttr> atts;
    private String plateColor;
    private String plateNo;
    private String remark;
    private String companyId;

    public List<VMEquipmentInstallSubmitAttr> getAtts() {
        return atts;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getRemark() {
        return remark;
    }

    public String getId() {
        return id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setAtts(List<VMEquipmentInstallSubmitAttr> atts) {
        this.atts = atts;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setId(String id) {
        this.id = id;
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
}
