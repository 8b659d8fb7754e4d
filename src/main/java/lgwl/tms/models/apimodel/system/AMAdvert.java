/*
 * Serializable bean for a request carrying three strings, sh, sw and lastTime, each stored and
 * returned unchanged. Because lastTime is text, no date format is checked here.
 */
package lgwl.tms.models.apimodel.system;

import java.io.Serializable;

/**
 * Description: 上传进来的发送参数
 */

public class AMAdvert implements Serializable {
    private String sh;
    private String sw;
    private String lastTime;

    public String getLastTime() {
        return lastTime;
    }

    public String getSh() {
        return sh;
    }

    public String getSw() {
        return sw;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }

    public void setSw(String sw) {
        this.sw = sw;
    }
}
