/*
 * A serializable holder of two independent strings, id and number. Each starts null and is read
 * and written only through its own getter and setter.
 */
package lgwl.tms.models.apimodel.equipmentInstall;

import java.io.Serializable;

public class AMEquipmentInstallDetail implements Serializable {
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
