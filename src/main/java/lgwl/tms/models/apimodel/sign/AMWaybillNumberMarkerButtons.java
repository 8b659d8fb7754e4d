/*
 * A serializable pair of a number string and a boxed Integer type. Unlike an int, type stays null
 * until set, so unboxing it before then throws NullPointerException.
 */
package lgwl.tms.models.apimodel.sign;

import java.io.Serializable;

public class AMWaybillNumberMarkerButtons implements Serializable {
    private String number;
    private Integer type;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
