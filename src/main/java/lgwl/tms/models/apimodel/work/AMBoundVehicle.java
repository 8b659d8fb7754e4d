/*
 * Serializable model holding one plate number string.
 */
package lgwl.tms.models.apimodel.work;

import java.io.Serializable;

public class AMBoundVehicle implements Serializable {

    /**
     * plateNo
     */
    public String plateNo;

    public String getPlateNo() {
        return plateNo;
    }

    /**
     * Stores the value as given, with no check, so null or empty input is kept.
     */
    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }
}
