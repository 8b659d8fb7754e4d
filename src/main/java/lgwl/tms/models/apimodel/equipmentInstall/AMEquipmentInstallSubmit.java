/*
 * Holds an id, a company id, plate number and colour, a remark and a list of
 * VMEquipmentInstallSubmitAttr entries, the same six fields as AMEquipmentInstallUpdate, in a
 * Serializable payload; each accessor only assigns or returns its field.
 */
package lgwl.tms.models.apimodel.equipmentInstall;

import java.io.Serializable;
import java.util.List;

import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallSubmitAttr;

public class AMEquipmentInstallSubmit implements Serializable {
    /**
     * Kept by reference; for Java serialization the list and each entry in it must be
     * serializable, or writing this object throws.
     */
    private List<VMEquipmentInstallSubmitAttr> atts;
    /**
     * Every field stays null until its setter runs.
     */
    private String id;
    private String remark;
    private String plateColor;
    private String plateNo;
    private String companyId;

    public List<VMEquipmentInstallSubmitAttr> getAtts() {
        return atts;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getId() {
        return id;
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
