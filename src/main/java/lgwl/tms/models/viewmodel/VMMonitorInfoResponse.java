/*
 * Holds a list of T under device plus a string response; T is fixed by the enclosing
 * VMMonitorInfo, and nothing here checks either field.
 */
package lgwl.tms.models.viewmodel;

import java.util.List;

public class VMMonitorInfoResponse<T> {

    private List<T> device;

    // 类型
    private String response;

    public List<T> getDevice() {
        return device;
    }

    public String getResponse() {
        return response;
    }

    public void setDevice(List<T> device) {
        this.device = device;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
