/*
 * Pairs an id with an int vehShipType, which reads 0 until set, in a Serializable payload with
 * plain accessors.
 */
package lgwl.tms.models.apimodel.equipment;

import java.io.Serializable;

public class AMEquipmentDetails implements Serializable {
    private int vehShipType;
    private String id;

    public String getId() {
        return id;
    }

    public int getVehShipType() {
        return vehShipType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVehShipType(int vehShipType) {
        this.vehShipType = vehShipType;
    }
}
