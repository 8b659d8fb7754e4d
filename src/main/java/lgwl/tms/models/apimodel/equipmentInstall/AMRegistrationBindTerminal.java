/*
 * Pairs an id with a devNo string in a Serializable payload, both null until set through their
 * plain setters.
 */
package lgwl.tms.models.apimodel.equipmentInstall;

import java.io.Serializable;

public class AMRegistrationBindTerminal implements Serializable {
    private String id;
    private String devNo;

    public String getDevNo() {
        return devNo;
    }

    public String getId() {
        return id;
    }

    public void setDevNo(String devNo) {
        this.devNo = devNo;
    }

    public void setId(String id) {
        this.id = id;
    }
}
