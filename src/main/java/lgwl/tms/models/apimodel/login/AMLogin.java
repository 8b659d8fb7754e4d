/*
 * Carries a login request: user code and password, mobile number, an identifier, current and
 * original MAC strings, system version, a current time as a long and a last time as a string. It
 * shares most of its fields with AMKeepLogin but has userCode, password and lastTime instead of a
 * token. The two classes have no common parent, so a field added to one is not picked up by the
 * other.
 */
package lgwl.tms.models.apimodel.login;

import java.io.Serializable;

public class AMLogin implements Serializable {
    private long currentTime;
    private String identifier;
    /**
     * Unlike currentTime this one is text, so its format is set by the caller.
     */
    private String lastTime;
    private String mac;
    private String mobileNumber;
    private String originalMac;
    /**
     * Stored and returned as given; this class applies no hashing or masking.
     */
    private String password;
    private String systemVersion;
    private String userCode;

    public long getCurrentTime() {
        return currentTime;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getMac() {
        return mac;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOriginalMac() {
        return originalMac;
    }

    public String getPassword() {
        return password;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOriginalMac(String originalMac) {
        this.originalMac = originalMac;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
