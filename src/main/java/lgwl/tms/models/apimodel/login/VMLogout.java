/*
 * Holds one userCode string as a Serializable object, exposed both as a public field and through
 * accessors.
 */
package lgwl.tms.models.apimodel.login;

import java.io.Serializable;

public class VMLogout implements Serializable {

    public String userCode;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
