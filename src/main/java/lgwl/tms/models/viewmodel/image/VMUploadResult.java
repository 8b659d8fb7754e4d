/*
 * Serializable outcome of an image upload: an int state plus name, msg and code strings. Nothing
 * here interprets them; state defaults to 0 and the strings to null until the setters fill them.
 */
package lgwl.tms.models.viewmodel.image;

import java.io.Serializable;

public class VMUploadResult implements Serializable {
    private int state;
    private String name;
    private String msg;
    private String code;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
