/*
 * Describes an app release as text fields plus a forced-update flag, exposed through plain getters
 * and setters and Serializable so it can be passed as one object.
 */
package lgwl.tms.models.viewmodel;

import java.io.Serializable;

/**
 * 说明：app管理
 */
public class VMAppVersion implements Serializable {

    // 版本号
    private String verCode;

    // 版本名称
    private String verName;

    // APK包路径
    private String url;

    // 修改内容说明
    private String description;

    // 是否强制更新
    private boolean isForcedToUpdate;

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the code as a string, so callers comparing versions numerically must parse it
     * themselves; this class never does.
     */
    public String getVerCode() {
        return verCode;
    }

    public String getVerName() {
        return verName;
    }

    public boolean isForcedToUpdate() {
        return isForcedToUpdate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Writes the isForcedToUpdate field, which starts false, so an object whose flag was never set
     * reads as not forced.
     */
    public void setForcedToUpdate(boolean forcedToUpdate) {
        isForcedToUpdate = forcedToUpdate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }
}
