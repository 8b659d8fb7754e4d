/*
 * Serializable pair of a code and its content text, filled through setters; both fields start null
 * and nothing here checks or changes them.
 */
package lgwl.tms.models.viewmodel.customTips;

import java.io.Serializable;

public class VMCustomTips implements Serializable {
    private String code;
    private String content;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
