/*
 * A serializable wrapper for a list of waybillIds strings. The setter keeps the caller's list
 * reference, and the getter returns it unchanged.
 */
package lgwl.tms.models.apimodel.sign;

import java.io.Serializable;
import java.util.List;

public class AMPaymentReceived implements Serializable {
    private List<String> waybillIds;

    public List<String> getWaybillIds() {
        return waybillIds;
    }

    public void setWaybillIds(List<String> waybillIds) {
        this.waybillIds = waybillIds;
    }
}
