/*
 * Holds the detail view of one child item under vehicle dispatch: its action buttons, child id, a
 * list of VMHomeDispatchDetails rows, an integer marker state and the vehicle id in trucksId. It
 * implements Serializable and is extended by VMTrucksHistoryDetailsResult, which adds attachments
 * and a waybill number on top of these fields.
 */
package lgwl.tms.models.viewmodel.home.dispatchCar;

import java.io.Serializable;
import java.util.List;

import lgwl.tms.models.viewmodel.home.VMHomeDispatchDetails;
import lgwl.tms.models.viewmodel.home.VMStateButton;

/**
 * 车辆调度--运单详情父标题实体
 */

public class VMHomeDispatchCarChildDetailsResult implements Serializable {
    private List<VMStateButton> buttons;
    private String childId;
    private List<VMHomeDispatchDetails> list;
    /**
     * Defaults to 0 and accepts any int; no values are checked here.
     */
    private int markerState;
    private String trucksId;

    public List<VMStateButton> getButtons() {
        return buttons;
    }

    public String getChildId() {
        return childId;
    }

    public List<VMHomeDispatchDetails> getList() {
        return list;
    }

    public int getMarkerState() {
        return markerState;
    }

    public String getTrucksId() {
        return trucksId;
    }

    public void setButtons(List<VMStateButton> buttons) {
        this.buttons = buttons;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setList(List<VMHomeDispatchDetails> list) {
        this.list = list;
    }

    public void setMarkerState(int markerState) {
        this.markerState = markerState;
    }

    public void setTrucksId(String trucksId) {
        this.trucksId = trucksId;
    }
}
