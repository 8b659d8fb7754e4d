/*
 * Carries a keep-login request: a token, a mobile number, an identifier, current and original MAC
 * strings, the system version and a current time. Fields are set and read independently with no
 * validation, so unset strings remain null and currentTime stays 0.
 */
package lgwl.tms.models.apimodel.login;

import java.io.Serializable;

public class AMKeepLogin implements Serializable{
    /**
     * Held as a long, unlike AMLogin's lastTime string; the unit is whatever the caller stores.
     */
    private long currentTime;
    private String identifier;
    private String mac;
    private String mobileNumber;
    /**
     * Kept beside mac so both values travel together; this class does not compare them.
     */
    private String originalMac;
    private String systemVersion;
    private String token;

    public long getCurrentTime() {
        return currentTime;
    }

    public String getIdentifier() {
        return identifier;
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

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getToken() {
        return token;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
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

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
