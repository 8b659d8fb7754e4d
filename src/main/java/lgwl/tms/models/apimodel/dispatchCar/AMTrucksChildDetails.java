/*
 * A serializable holder of a single childId string. The getter returns whatever the setter last
 * stored.
 */
package lgwl.tms.models.apimodel.dispatchCar;

import java.io.Serializable;

public class AMTrucksChildDetails implements Serializable {
    private String childId;

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }
}
