/*
 * Serializable holder for one extras string, reachable directly or through its getter and setter.
 */
package lgwl.tms.models.viewmodel.apns;

import java.io.Serializable;

public class VMApsNotification implements Serializable {
    public String extras;

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }
}
