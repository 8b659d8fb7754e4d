/*
 * Serializable holder of a carrier's id and name, read and written only through its getters and
 * setters; both stay null until set.
 */
package lgwl.tms.models.viewmodel.carrier;

import java.io.Serializable;

public class VMSwitchCarriers implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
