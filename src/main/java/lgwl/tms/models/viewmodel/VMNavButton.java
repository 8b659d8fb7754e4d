/*
 * A serializable holder of a single code string with a plain getter and setter.
 */
package lgwl.tms.models.viewmodel;

import java.io.Serializable;

public class VMNavButton implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
