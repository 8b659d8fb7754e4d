/*
 * Carries a single plateNo string in a Serializable object with a public field plus bean getter
 * and setter.
 */
package lgwl.tms.models.apimodel.onLine;

import java.io.Serializable;

public class AMOnLineActivationInfo implements Serializable{

    public String plateNo;

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

}
