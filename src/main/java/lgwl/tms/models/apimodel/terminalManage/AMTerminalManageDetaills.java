/*
 * A serializable holder of two independent strings, id and number. Each starts null and is changed
 * only through its own setter.
 */
package lgwl.tms.models.apimodel.terminalManage;

import java.io.Serializable;

public class AMTerminalManageDetaills implements Serializable {
    private String id;
    private String number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
