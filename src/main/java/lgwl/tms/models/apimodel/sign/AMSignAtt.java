/*
 * A serializable code and value string pair, built either empty or through the two-argument
 * constructor.
 */
package lgwl.tms.models.apimodel.sign;

import java.io.Serializable;

public class AMSignAtt implements Serializable {
    private String code;
    private String value;

    public AMSignAtt() {
    }

    /**
     * The arguments come value first, then code, which is the reverse of the field order.
     */
    public AMSignAtt(String value, String code) {
        this.value = value;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
