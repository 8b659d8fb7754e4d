/*
 * Models one selectable image or video slot with a local path, a network URL, upload progress and
 * success, a server tag and display options. Setting progress pushes the value to an optional
 * ISelectImageListener, so the listener must be attached first to see updates. getFileType
 * classifies the local path by extension as 1 for a picture or 2 for a video.
 */
package lgwl.tms.models.viewmodel.image;

import android.widget.ImageView;

public class VMSelectImage {

    private String code;
    private boolean deleteImageFuncHidden;
    //本地图片路径
    private String imagePath;
    //网络图片路径
    private String imageUrl;
    //回调监听
    private ISelectImageListener listener;
    //本地图
    private boolean localAlbum;
    private String openQRCode;
    //上传进度
    private double progress;
    //图片缩放类型
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    //服务器返回的图片标识
    private String severTag;
    //是否上传成功
    private boolean uploadSuccess;

    public String getCode() {
        return code;
    }

    /**
     * 文件类型
     *
     * @return 1 图片  2  视频
     */
    public int getFileType() {
        // Delegates to the static getFileType with imagePath, so it throws NullPointerException
        // when no local path was set, as for a slot holding only imageUrl.
        return getFileType(imagePath);
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ISelectImageListener getListener() {
        return listener;
    }

    public String getOpenQRCode() {
        return this.openQRCode;
    }

    public double getProgress() {
        return this.progress;
    }

    public boolean isDeleteImageFuncHidden() {
        return deleteImageFuncHidden;
    }

    public boolean isLocalAlbum() {
        return localAlbum;
    }

    public ImageView.ScaleType getScaleType() {
        return this.scaleType;
    }

    public String getSeverTag() {
        return this.severTag;
    }

    public boolean getUploadSuccess() {
        return uploadSuccess;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeleteImageFuncHidden(boolean deleteImageFuncHidden) {
        this.deleteImageFuncHidden = deleteImageFuncHidden;
    }

    public void setImagePath(String path) {
        this.imagePath = path;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setListener(ISelectImageListener listener) {
        this.listener = listener;
    }

    public void setLocalAlbum(boolean localAlbum) {
        this.localAlbum = localAlbum;
    }

    public void setOpenQRCode(String openQRCode) {
        this.openQRCode = openQRCode;
    }

    public void setProgress(double progress) {
        this.progress = progress;
        // The listener is called after the field is updated, so a callback that reads getProgress
        // sees the new value; with no listener the value is only stored.
        if (this.listener != null)
            this.listener.selectImageProgressChange(progress);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setSeverTag(String severTag) {
        this.severTag = severTag;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    /**
     * 根据文件路径获取文件类型
     *
     * @param imagePath 文件路径
     * @return 文件类型  2 视频 1图片
     */
    public static int getFileType(String imagePath) {
        boolean isPicture = false;
        boolean isVideo = false;
        // Matching is case-sensitive on the exact suffix: "a.jpg" gives 1 and "a.mp4" gives 2,
        // while "a.JPG" or "a.mov" match neither branch.
        if (imagePath.endsWith(".jpg") ||
                imagePath.endsWith(".jpeg") ||
                imagePath.endsWith(".png")) {
            isPicture = true;
        } else if (imagePath.endsWith(".mp4")) {
            isVideo = true;
        }
        //默认赋值
        //类型:1图片、2视频
        int fileType = 1;
        if (isPicture) {
            fileType = 1;
        } else if (isVideo) {
            fileType = 2;
        }
        return fileType;
    }

    public interface ISelectImageListener {
        void selectImageProgressChange(double progress);
    }
}
