/*
 * Request holding a numeric code type and a number string for fetching a verification code;
 * codeType is 0 when never set.
 */
package lgwl.tms.models.apimodel.login;

import java.io.Serializable;

public class AMGetVerificationCode implements Serializable {

    private int codeType;
    private String number;

    public int getCodeType() {
        return codeType;
    }

    public String getNumber() {
        return number;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
