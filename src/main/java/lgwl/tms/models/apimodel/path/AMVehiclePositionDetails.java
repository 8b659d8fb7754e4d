/*
 * Wraps one plateNo string for serialization; the field is public, so accessors are optional for
 * callers.
 */
package lgwl.tms.models.apimodel.path;

import java.io.Serializable;

public class AMVehiclePositionDetails implements Serializable{

    public String plateNo;

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

}
