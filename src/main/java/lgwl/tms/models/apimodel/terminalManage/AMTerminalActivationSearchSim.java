/*
 * A serializable holder of one key string, set and read through plain accessors.
 */
package lgwl.tms.models.apimodel.terminalManage;

import java.io.Serializable;

public class AMTerminalActivationSearchSim implements Serializable {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
