/*
 * Extends VMHomeDispatchShipChlidDetailsResult for a ship's history detail, adding a waybill
 * number and a list of VMImageGrounp attachment groups, mirroring VMTrucksHistoryDetailsResult on
 * the vehicle side.
 */
package lgwl.tms.models.viewmodel.home.dispatchShip;

import java.util.ArrayList;

import lgwl.tms.models.viewmodel.autoDetails.VMImageGrounp;

/**
 * 船舶历史详情
 */

public class VMShipHistoryDetailsResult extends VMHomeDispatchShipChlidDetailsResult {
    /**
     * Typed as ArrayList, so setAtts accepts only that class or its subclasses.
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
