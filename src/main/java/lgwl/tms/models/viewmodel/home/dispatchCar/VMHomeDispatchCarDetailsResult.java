/*
 * Holds the vehicle detail view for dispatch: an id, the truck number, a list of VMStateButton
 * actions and a list of VMHomeDispatchDetails rows, each set and read through plain accessors with
 * no checks, so unset fields stay null.
 */
package lgwl.tms.models.viewmodel.home.dispatchCar;

import java.io.Serializable;
import java.util.List;

import lgwl.tms.models.viewmodel.home.VMHomeDispatchDetails;
import lgwl.tms.models.viewmodel.home.VMStateButton;

/**
 * 车辆调度--车辆详情实体
 */

public class VMHomeDispatchCarDetailsResult implements Serializable {
    private List<VMStateButton> buttons;
    private String id;
    private List<VMHomeDispatchDetails> list;
    private String trucksNumber;

    public List<VMStateButton> getButtons() {
        return buttons;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list without copying, so edits through the result change this object's
     * data.
     */
    public List<VMHomeDispatchDetails> getList() {
        return list;
    }

    public String getTrucksNumber() {
        return trucksNumber;
    }

    public void setButtons(List<VMStateButton> buttons) {
        this.buttons = buttons;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<VMHomeDispatchDetails> list) {
        this.list = list;
    }

    public void setTrucksNumber(String trucksNumber) {
        this.trucksNumber = trucksNumber;
    }
}
