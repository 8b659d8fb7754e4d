/*
 * A serializable holder of one number string, stored as text and set through setNumber.
 */
package lgwl.tms.models.apimodel.scan;

import java.io.Serializable;

public class AMScan implements Serializable {
    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
