/*
 * Holds one advert entry as plain text fields with paired getters and setters. VMAdvertData
 * carries a list of these, and because the class is Serializable it can travel inside that
 * container.
 */
package lgwl.tms.models.viewmodel;

import java.io.Serializable;

/**
 * des:广告页面
 */
public class VMAdvert implements Serializable {
    // id
    private String id;

    /**
     * Has no note of its own; like every other field here it stays null until its setter runs, and
     * no value passed in is checked.
     */
    private String adType;

    // 唯一标示
    private String description;

    // 播放时间
    private String piayTime;

    // 广告路径
    private String url;

    public String getAdType() {
        return adType;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getPiayTime() {
        return piayTime;
    }

    public String getUrl() {
        return url;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPiayTime(String piayTime) {
        this.piayTime = piayTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
