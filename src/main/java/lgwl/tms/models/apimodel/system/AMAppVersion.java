/*
 * Serializable model carrying one app type string, readable through the public field or its
 * accessor pair.
 */
package lgwl.tms.models.apimodel.system;

import java.io.Serializable;

public class AMAppVersion implements Serializable {
    public String appType;

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

}
