/*
 * A serializable holder of one id string, exposed through a plain getter and setter.
 */
package lgwl.tms.models.apimodel.carrier;

import java.io.Serializable;

public class AMSwitchCarriers implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
