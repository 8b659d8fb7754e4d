/*
 * Request holding one bill ID string; it shares the name billID with AMImageVerificationOther but
 * none of its image fields.
 */
package lgwl.tms.models.apimodel.otherUploadImage;

import java.io.Serializable;

public class AMImageProtectOther implements Serializable{
    private String billID;

    public String getBillID() {
        return billID;
    }

    public void setBillID(String billID) {
        this.billID = billID;
    }
}
