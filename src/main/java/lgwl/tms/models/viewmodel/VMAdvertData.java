/*
 * Wraps a list of VMAdvert entries with a boolean flag and a sync timestamp, all stored without
 * validation through plain accessors.
 */
package lgwl.tms.models.viewmodel;

import java.io.Serializable;
import java.util.List;

public class VMAdvertData implements Serializable {
    //是否有启动画面
    private boolean hasUpdate;

    //广告列表
    private List<VMAdvert> adverts;

    // 同步时间-yyyyMMdd HH:mm:ss
    private String lastTime;

    public List<VMAdvert> getAdverts() {
        return adverts;
    }

    public String getLastTime() {
        return lastTime;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setAdverts(List<VMAdvert> adverts) {
        this.adverts = adverts;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    /**
     * The timestamp is kept as a raw string; nothing here parses it or checks it against the
     * stated format.
     */
    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
}
