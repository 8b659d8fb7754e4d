/*
 * Holds the detail view of one online vehicle: an id, plate number, detail rows and state buttons,
 * together with a terminal id, video device id, camera count and a video flag. All accessors are
 * plain getters and setters.
 */
package lgwl.tms.models.viewmodel.home.onLine;

import java.util.List;

import lgwl.tms.models.viewmodel.autoDetails.VMAutoDetails;
import lgwl.tms.models.viewmodel.home.VMStateButton;

/**
 * 功能描述：在线车辆详情
 */
public class VMOnLineDetailsResult {

private String id;
private List<VMAutoDetails> list;
private List<VMStateButton> buttons;
/**
 * termId and videoDeviceId are kept as separate strings, and nothing here links one to the other.
 */
private String termId;
private String videoDeviceId;
/**
 * Defaults to 0, and isVideo defaults to false; the class does not keep the two consistent with
 * each other.
 */
private int cameraNumber;
private boolean isVideo;
private String plateNo;

    public List<VMStateButton> getButtons() {
        return buttons;
    }

    public int getCameraNumber() {
        return cameraNumber;
    }

    public String getId() {
        return id;
    }

    public List<VMAutoDetails> getList() {
        return list;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getTermId() {
        return termId;
    }

    public String getVideoDeviceId() {
        return videoDeviceId;
    }

    /**
     * Named isVideo and setVideo, so bean-style introspection sees a property called video.
     */
    public boolean isVideo() {
        return isVideo;
    }

    public void setButtons(List<VMStateButton> buttons) {
        this.buttons = buttons;
    }

    public void setCameraNumber(int cameraNumber) {
        this.cameraNumber = cameraNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<VMAutoDetails> list) {
        this.list = list;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setVideoDeviceId(String videoDeviceId) {
        this.videoDeviceId = videoDeviceId;
    }
}
