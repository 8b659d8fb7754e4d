/*
 * Identifies one vehicle by a company ID and a plate number, both strings held as given with no
 * format check.
 */
package lgwl.tms.models.apimodel.path;

import java.io.Serializable;

public class AMVehiclePosition implements Serializable {
    private String companyID;
    private String plateNo;

    public String getCompanyID() {
        return companyID;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }
}
