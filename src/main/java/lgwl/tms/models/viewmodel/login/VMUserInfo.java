/*
 * Holds a user's profile: code, name, phone number, autograph, head portrait, and sex as both a
 * raw value and display text, all through plain accessors without checks.
 */
package lgwl.tms.models.viewmodel.login;

public class VMUserInfo {

    private String autograph;
    private String headPortrait;
    private String phoneNumber;
    private String sex;
    private String sexText;
    private String userCode;
    private String userName;

    public String getAutograph() {
        return autograph;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * sex and sexText are stored independently, so setting one leaves the other unchanged; a
     * caller changing the sex must set both to keep them in step.
     */
    public String getSex() {
        return sex;
    }

    public String getSexText() {
        return sexText;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSexText(String sexText) {
        this.sexText = sexText;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
