/*
 * Carries one truck entry with its plate number, vehicle id, record id and an effect time, as
 * plain fields set and read through accessors with no checks.
 */
package lgwl.tms.models.apimodel.dispatchCar;

import java.io.Serializable;

public class AMHandoverTrucks implements Serializable {

    private String plateNo;
    private String vehicleId;
    /**
     * A primitive long, so it reads 0 until set, while the String fields stay null.
     */
    private long takeEffectTime;
    private String id;


    public String getId() {
        return id;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public long getTakeEffectTime() {
        return takeEffectTime;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setTakeEffectTime(long takeEffectTime) {
        this.takeEffectTime = takeEffectTime;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
