/*
 * Holds the ship detail view for order dispatch: an id, a list of VMStateButton actions and a list
 * of VMHomeDispatchDetails rows, all read and written through plain accessors with no checks.
 */
package lgwl.tms.models.viewmodel.home.dispatchShip;

import java.util.List;

import lgwl.tms.models.viewmodel.home.VMHomeDispatchDetails;
import lgwl.tms.models.viewmodel.home.VMStateButton;

/**
 * 订单调度--船舶详情实体
 */

public class VMHomeDispatchShipDetailsResult {
    private List<VMStateButton> buttons;
    private String id;
    private List<VMHomeDispatchDetails> list;

    public List<VMStateButton> getButtons() {
        return buttons;
    }

    public String getId() {
        return id;
    }

    /**
     * Hands back the stored list itself, not a copy.
     */
    public List<VMHomeDispatchDetails> getList() {
        return list;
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
}
