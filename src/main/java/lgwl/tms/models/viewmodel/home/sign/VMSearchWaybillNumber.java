/*
 * Serializable waybill number search result holding three strings: id, number and otherId. Each is
 * stored as given, with no checks, and reads back null until set.
 */
package lgwl.tms.models.viewmodel.home.sign;

import java.io.Serializable;

public class VMSearchWaybillNumber implements Serializable {
    private String id;
    private String number;
    private String otherId;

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

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }
}
