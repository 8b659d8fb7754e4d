/*
 * A serializable holder of a single childId string. It stays null until setChildId is called.
 */
package lgwl.tms.models.apimodel.dispatchShip;

import java.io.Serializable;

public class AMShipChildDetails implements Serializable {
    private String childId;

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }
}
