/*
 * A serializable holder for a single key string, read and written through its accessors.
 */
package lgwl.tms.models.apimodel.carrier;

import java.io.Serializable;

public class AMSearchCarriers implements Serializable {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
