/*
 * Carries the settings for one image-upload entry, with ids, counts and types all kept as strings.
 * It implements Serializable, and every field is a String or a boolean, so an instance can be
 * written with Java serialization as is.
 */
package lgwl.tms.models.viewmodel.otherUploadImage;

import java.io.Serializable;

public class VMOtherUploadImage implements Serializable {
    private String id;//附件配置ID

    private String attConfigUrl;//附件配置URL
    private String updateUrl;//上传URL
    private String sysNum;//功能类型
    /**
     * maxCount and singleNum are strings, so callers must parse them before any numeric
     * comparison; a null or non-numeric value fails that parse.
     */
    private String maxCount;//最多照片数
    private String singleNum;//同等状态照片数
    private String type;//业务类型
    /**
     * Starts as true, so an instance never given setShowPhoto shows the photo entry.
     */
    private boolean showPhoto = true;//是否显示拍照入口

    public String getId() {
        return id;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public boolean getShowPhoto() {
        return showPhoto;
    }

    public String getSingleNum() {
        return singleNum;
    }

    public String getSysNum() {
        return sysNum;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public void setShowPhoto(boolean showPhoto) {
        this.showPhoto = showPhoto;
    }

    public void setSingleNum(String singleNum) {
        this.singleNum = singleNum;
    }

    public void setSysNum(String sysNum) {
        this.sysNum = sysNum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
