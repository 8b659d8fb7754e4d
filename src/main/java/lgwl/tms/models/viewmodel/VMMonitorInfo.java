/*
 * Tags a VMMonitorInfoResponse with a string key; the type parameter T passes unchanged into that
 * response, which holds the device list of T.
 */
package lgwl.tms.models.viewmodel;

public class VMMonitorInfo<T> {
    private String key;

    private VMMonitorInfoResponse<T> response;

    public String getKey() {
        return key;
    }

    public VMMonitorInfoResponse<T> getResponse() {
        return response;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setResponse(VMMonitorInfoResponse<T> response) {
        this.response = response;
    }
}
