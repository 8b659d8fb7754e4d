/*
 * A serializable holder of one id string, set and read through its accessors.
 */
package lgwl.tms.models.apimodel.equipmentInstall;

import java.io.Serializable;

public class AMGetRegistration implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
