/*
 * Serializable request bean for a manual sign action: a mainId and state, a lat/lng position, a
 * remark, two boolean flags and four lists (atts, childIds, signAtts and abnormalInfo). It takes
 * AMSignAtt from its own package and AMAbnormalInfo from a view-model package. Accessors store and
 * return references as given, with no validation.
 */
package lgwl.tms.models.apimodel.sign;

import java.io.Serializable;
import java.util.List;

import lgwl.tms.models.viewmodel.home.sign.AMAbnormalInfo;

public class AMManualSign implements Serializable {
    private String mainId;
    private String state;
    /**
     * Boolean fields read false until set and use is-prefixed getters, the JavaBean form for
     * boolean properties.
     */
    private boolean ignoreVehicle;
    /**
     * lat and lng are primitive doubles, so if never set they read 0.0, which cannot be told apart
     * from a real position at 0,0.
     */
    private double lat;
    private double lng;
    private String remark;
    private boolean mustUploadImg;
    /**
     * The list fields start null rather than empty, so readers must handle null when a caller sets
     * none.
     */
    private List<String> atts;
    private List<String> childIds;
    private List<AMSignAtt> signAtts;
    private List<AMAbnormalInfo> abnormalInfo;

    public List<AMAbnormalInfo> getAbnormalInfo() {
        return abnormalInfo;
    }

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

    public List<AMSignAtt> getSignAtts() {
        return signAtts;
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

    public void setAbnormalInfo(List<AMAbnormalInfo> abnormalInfo) {
        this.abnormalInfo = abnormalInfo;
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

    public void setSignAtts(List<AMSignAtt> signAtts) {
        this.signAtts = signAtts;
    }

    public void setState(String state) {
        this.state = state;
    }
}
