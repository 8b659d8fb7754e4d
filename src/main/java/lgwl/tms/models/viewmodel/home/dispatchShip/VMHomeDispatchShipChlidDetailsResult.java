/*
 * Holds the detail view of one child item under ship dispatch: action buttons, child id, a list of
 * VMHomeDispatchDetails rows, an integer marker state and the ship id in shippingId.
 * VMShipHistoryDetailsResult extends it with attachments and a waybill number.
 */
package lgwl.tms.models.viewmodel.home.dispatchShip;

import java.util.List;

import lgwl.tms.models.viewmodel.home.VMHomeDispatchDetails;
import lgwl.tms.models.viewmodel.home.VMStateButton;

/**
 * 订单调度--运单详情父标题实体
 */

public class VMHomeDispatchShipChlidDetailsResult {
    /**
     * Unlike the vehicle counterpart VMHomeDispatchCarChildDetailsResult, this class does not
     * implement Serializable, so its instances cannot go through Java object serialization.
     */
    private List<VMStateButton> buttons;
    private String childId;
    private List<VMHomeDispatchDetails> list;
    /**
     * Defaults to 0 until set; no range is enforced.
     */
    private int markerState;
    private String shippingId;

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

    public String getShippingId() {
        return shippingId;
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

    public void setShippingId(String shippingId) {
        this.shippingId = shippingId;
    }
}
