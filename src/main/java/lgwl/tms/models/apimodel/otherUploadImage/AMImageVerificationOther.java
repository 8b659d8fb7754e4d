/*
 * Adds bill ID, sysNum and type strings to the base image verification request.
 */
package lgwl.tms.models.apimodel.otherUploadImage;

import lgwl.tms.models.apimodel.image.AMImageVerification;

public class AMImageVerificationOther extends AMImageVerification{
    private String billID;
    private String sysNum;
    private String type;

    /**
     * Empty body, yet Java still calls the base constructor first, so imageType begins at 1 here
     * too.
     */
    public AMImageVerificationOther(){

    }

    public String getBillID() {
        return billID;
    }

    public String getSysNum() {
        return sysNum;
    }

    public String getType() {
        return type;
    }

    public void setBillID(String billID) {
        this.billID = billID;
    }

    public void setSysNum(String sysNum) {
        this.sysNum = sysNum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
