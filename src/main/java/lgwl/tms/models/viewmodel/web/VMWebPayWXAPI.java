/*
 * Holds an app id, a mini-program type number, a path and a user name in public fields with plain
 * getters and setters, so callers may use either route.
 */
package lgwl.tms.models.viewmodel.web;

public class VMWebPayWXAPI
{
    public String appId;

    /**
     * Defaults to 0 when never set, while the three String fields default to null.
     */
    public int miniProgramType;

    public String path;

    public String userName;

    public String getAppId() {
        return appId;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
