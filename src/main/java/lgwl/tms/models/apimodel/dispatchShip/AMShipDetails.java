/*
 * A serializable holder of one id string with a plain getter and setter.
 */
package lgwl.tms.models.apimodel.dispatchShip;

import java.io.Serializable;

public class AMShipDetails implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
