/*
 * A serializable bundle of six independent strings describing a carrier: companyName, address, two
 * telephone numbers, fax and email. Each field starts null and is read and written only through
 * its own getter and setter, with no validation or formatting.
 */
package lgwl.tms.models.viewmodel.carrier;

import java.io.Serializable;

public class VMCarrierDetails implements Serializable {
    private String companyName;
    private String address;
    /**
     * telephone1 and telephone2 are separate fields, and this class sets no ordering rule between
     * them.
     */
    private String telephone1;
    private String telephone2;
    private String fax;
    private String email;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone1() {
        return telephone1;
    }

    public void setTelephone1(String telephone1) {
        this.telephone1 = telephone1;
    }

    public String getTelephone2() {
        return telephone2;
    }

    public void setTelephone2(String telephone2) {
        this.telephone2 = telephone2;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
