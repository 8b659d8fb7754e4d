/*
 * A serializable holder of three strings: mobile, code and password. Each is set and read
 * independently. Nothing checks or transforms them, so the getters return exactly what was set, or
 * null by default.
 */
package lgwl.tms.models.apimodel.login;

import java.io.Serializable;

public class AMUpdatePwd implements Serializable {
    private String mobile;
    private String code;
    private String password;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
