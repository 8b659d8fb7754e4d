/*
 * A serializable holder of one vehicleId string. It stays null until setVehicleId is called.
 */
package lgwl.tms.models.apimodel.equipment;

import java.io.Serializable;

public class AMVehicleBindingTeminalButtons implements Serializable {
    private String vehicleId;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
