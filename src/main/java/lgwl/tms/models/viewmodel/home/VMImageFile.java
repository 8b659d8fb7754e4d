/*
 * Describes one image by its original and thumbnail URLs plus an attName string, all plain text
 * with no checking; VMAutoDetails and VMImageGrounp keep these in ArrayLists.
 */
package lgwl.tms.models.viewmodel.home;

import java.io.Serializable;

/**
 * 说明：图片数据模型
 */
public class VMImageFile implements Serializable {


    private String originalUrl;//原始路径
    private String thumbnailUrl;//缩略图路径
    private String attName;//总代码

    public String getAttName() {
        return attName;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setAttName(String attName) {
        this.attName = attName;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    /**
     * Nothing ties thumbnailUrl to originalUrl, so either can be set alone.
     */
    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
