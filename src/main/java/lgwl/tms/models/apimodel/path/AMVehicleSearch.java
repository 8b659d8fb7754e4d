/*
 * A serializable holder of one key string with a plain getter and setter.
 */
package lgwl.tms.models.apimodel.path;

import java.io.Serializable;

public class AMVehicleSearch implements Serializable {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
