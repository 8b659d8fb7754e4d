/*
 * Serializable name and value pair for carrier information, built either empty and filled through
 * the setters or given both fields at once by the two-argument constructor.
 */
package lgwl.tms.models.viewmodel.carrier;

import java.io.Serializable;

public class VMCarrierInfo implements Serializable {
    private String name;
    private String value;

    public VMCarrierInfo() {
    }

    public VMCarrierInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
