/*
 * Holds the data for a terminal replacement view in equipment details: record id, plate number,
 * the old terminal's id and number, a list of VMStateButton actions and a list of VMAutoDetails
 * rows. All fields go through plain getters and setters, so nothing is validated or derived here
 * and unset fields read as null.
 */
package lgwl.tms.models.viewmodel.home.equipment;

import java.util.List;

import lgwl.tms.models.viewmodel.autoDetails.VMAutoDetails;
import lgwl.tms.models.viewmodel.home.VMStateButton;

/**
 * 设备详情--更换终端(实体类)
 */

public class VMEquipmentDetailsResult {
    private List<VMStateButton> buttons;
    private String id;
    private List<VMAutoDetails> list;
    /**
     * The old terminal id and number are separate strings, and nothing here keeps them consistent.
     */
    private String oldTermId;
    private String oldTermNo;
    private String plateNo;

    public List<VMStateButton> getButtons() {
        return buttons;
    }

    public String getId() {
        return id;
    }

    public List<VMAutoDetails> getList() {
        return list;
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

    public void setButtons(List<VMStateButton> buttons) {
        this.buttons = buttons;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<VMAutoDetails> list) {
        this.list = list;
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
}
