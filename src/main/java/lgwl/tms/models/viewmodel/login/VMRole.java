/*
 * Serializable holder of a single role code, null until set.
 */
package lgwl.tms.models.viewmodel.login;

import java.io.Serializable;

public class VMRole implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
