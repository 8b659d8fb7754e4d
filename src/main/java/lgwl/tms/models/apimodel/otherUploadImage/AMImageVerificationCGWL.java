/*
 * Extends the base image verification request with singleNum, sentCarSgleId, a business type,
 * creator code and name, and a source. It declares no constructor, so the implicit one calls the
 * base constructor and every instance starts with imageType 1. The added strings start null.
 */
package lgwl.tms.models.apimodel.otherUploadImage;

import lgwl.tms.models.apimodel.image.AMImageVerification;

public class AMImageVerificationCGWL extends AMImageVerification{

    private String singleNum;   //运单号
    private String sentCarSgleId;
    private String businessType;
    /**
     * createUser and createUserName are separate fields; nothing here keeps them consistent.
     */
    private String createUser;
    private String createUserName;
    private String source;

    public String getBusinessType() {
        return businessType;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getSentCarSgleId() {
        return sentCarSgleId;
    }

    public String getSingleNum() {
        return singleNum;
    }

    public String getSource() {
        return source;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setSentCarSgleId(String sentCarSgleId) {
        this.sentCarSgleId = sentCarSgleId;
    }

    public void setSingleNum(String singleNum) {
        this.singleNum = singleNum;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
