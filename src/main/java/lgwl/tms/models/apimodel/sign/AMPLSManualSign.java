/*
 * Serializable request bean with the same fields as AMManualSign except signAtts and abnormalInfo:
 * mainId, state, ignoreVehicle, lat, lng, remark, mustUploadImg, atts and childIds. It does not
 * extend that class, so a field added to one does not appear in the other.
 */
package lgwl.tms.models.apimodel.sign;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 一行送的签收的请求参数
 */

public class AMPLSManualSign implements Serializable {
    private String mainId;
    private String state;
    private boolean ignoreVehicle;
    /**
     * The coordinates are primitive and read 0.0 until set, the same value as a real 0,0 position.
     */
    private double lat;
    private double lng;
    private String remark;
    private boolean mustUploadImg;
    /**
     * The lists start null, not empty, and the setters keep the caller's list object.
     */
    private List<String> atts;
    private List<String> childIds;

    public List<String> getAtts() {
        return atts;
    }

    public List<String> getChildIds() {
        return childIds;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getMainId() {
        return mainId;
    }

    public String getRemark() {
        return remark;
    }

    public String getState() {
        return state;
    }

    public boolean isIgnoreVehicle() {
        return ignoreVehicle;
    }

    public boolean isMustUploadImg() {
        return mustUploadImg;
    }

    public void setAtts(List<String> atts) {
        this.atts = atts;
    }

    public void setChildIds(List<String> childIds) {
        this.childIds = childIds;
    }

    public void setIgnoreVehicle(boolean ignoreVehicle) {
        this.ignoreVehicle = ignoreVehicle;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setMustUploadImg(boolean mustUploadImg) {
        this.mustUploadImg = mustUploadImg;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(String state) {
        this.state = state;
    }
}
