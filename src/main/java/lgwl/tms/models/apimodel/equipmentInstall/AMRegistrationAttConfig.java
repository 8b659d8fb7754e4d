/*
 * A serializable holder of one key string, set and read through its accessors.
 */
package lgwl.tms.models.apimodel.equipmentInstall;

import java.io.Serializable;

public class AMRegistrationAttConfig implements Serializable {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
