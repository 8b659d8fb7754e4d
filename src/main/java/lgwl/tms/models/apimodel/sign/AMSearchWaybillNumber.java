/*
 * A serializable pair of a number string and an int type. Because type is primitive, an instance
 * that was never set reads 0 rather than null.
 */
package lgwl.tms.models.apimodel.sign;

import java.io.Serializable;

public class AMSearchWaybillNumber implements Serializable {
    private String number;
    private int type;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
