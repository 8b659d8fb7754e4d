/*
 * Holds the parameters for opening a WeChat mini program: app id, the mini program's user name, a
 * page path and an integer program type, plus an error text field. The type starts at 0 until set,
 * and nothing here checks that any field is filled.
 */
package lgwl.tms.models.viewmodel.web;

/**
 * 调用微信小程序相关
 */
public class VMWebMiniWXAPI {
    private String appId;
    private String errorStr;
    private int miniProgramType;
    private String path;
    private String userName;

    public String getAppId() {
        return appId;
    }

    public String getErrorStr() {
        return errorStr;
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

    public void setErrorStr(String errorStr) {
        this.errorStr = errorStr;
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
