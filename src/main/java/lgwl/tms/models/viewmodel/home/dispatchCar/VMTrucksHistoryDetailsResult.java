/*
 * Extends VMHomeDispatchCarChildDetailsResult for a vehicle's history detail, adding a waybill
 * number and a list of VMImageGrounp attachment groups; it inherits Serializable from the parent.
 */
package lgwl.tms.models.viewmodel.home.dispatchCar;

import java.util.ArrayList;

import lgwl.tms.models.viewmodel.autoDetails.VMImageGrounp;

/**
 * 车辆历史运单详情
 */

public class VMTrucksHistoryDetailsResult extends VMHomeDispatchCarChildDetailsResult {
    /**
     * Typed as ArrayList, so callers must pass that class or a subclass rather than any List.
     */
    private ArrayList<VMImageGrounp> atts;
    private String waybillNumber;

    public ArrayList<VMImageGrounp> getAtts() {
        return atts;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setAtts(ArrayList<VMImageGrounp> atts) {
        this.atts = atts;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }
}
