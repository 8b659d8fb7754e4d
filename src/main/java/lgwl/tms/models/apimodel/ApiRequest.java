/*
 * Wraps any Serializable payload in a request envelope whose identity fields are filled once, in
 * the constructor, from the UserSession singleton using the given Context. The token, device and
 * system identifiers and user code are copied into fields at that moment, so a later change in the
 * session is not seen by an existing request unless a setter overwrites the field. The source,
 * source type and API version are set to the constants "android", "1" and "1".
 */
package lgwl.tms.models.apimodel;

import android.content.Context;

import java.io.Serializable;

import lgwl.tms.UserSession;

public class ApiRequest<T extends Serializable> implements Serializable {
    private String token;
    private String ver;
    private String from;
    private T data;
    private String mac;
    private String fromType;
    private String userCode;
    private String apiVar;


    public ApiRequest(Context context, T instance) {
        this.setToken(UserSession.getInstance().getToken(context));
        // ver is filled from UserSession's getDeviceId, so getVer returns that device id.
        this.setVer(UserSession.getInstance().getDeviceId(context));
        this.mac = UserSession.getInstance().getSystemUuid(context);
        this.from = "android";
        this.data = instance;
        this.fromType = "1";
        this.userCode = UserSession.getInstance().getUserCode(context);
        this.apiVar = "1";

    }

    public String getApiVar() {
        return apiVar;
    }

    public T getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }

    public String getFromType() {
        return fromType;
    }

    public String getMac() {
        return mac;
    }

    public String getToken() {
        return token;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getVer() {
        return ver;
    }

    public void setApiVar(String apiVar) {
        this.apiVar = apiVar;
    }

    public void setData(T data) {
        this.data = data;
    }

    // The source is fixed to "android"; the value passed in is ignored.
    public void setFrom(String from) {
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
