/*
 * Holds one JS cache entry as a key and value string pair tied to a user code, with plain
 * accessors and no validation.
 */
package lgwl.tms.models.viewmodel.web;

/**
 * JS缓存
 */
public class VMJSCache {
    private String key;
    private String userCode;
    private String value;

    public String getKey() {
        return key;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
