/*
 * A serializable key and value string pair. Both fields start null and are set independently
 * through their setters, with no checking.
 */
package lgwl.tms.models.apimodel.otherUploadImage;

import java.io.Serializable;

public class AMImageTextOptionCGWL implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
