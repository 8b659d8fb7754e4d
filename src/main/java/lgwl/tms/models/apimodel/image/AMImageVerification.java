/*
 * Describes an uploaded image for verification: capture date and coordinates as strings, device
 * details, uploader identity, a list of numbers, an address, a time-correction flag and an image
 * type. The constructor presets imageType to 1, and every other field starts at its Java default
 * of null or false. The subclasses in the otherUploadImage package inherit these fields and,
 * through the implicit super() call, the same imageType of 1.
 */
package lgwl.tms.models.apimodel.image;

import java.io.Serializable;
import java.util.List;

public class AMImageVerification implements Serializable {

    private String date;
    /**
     * Latitude and longitude are kept as text, so no range or format is checked here.
     */
    private String lat;
    private String lng;
    private String mobileModel;
    private String uploader;    //上传者
    /**
     * The setter stores the caller's list reference itself, so later changes to that list show
     * through getNumber.
     */
    private List<String> number;
    private String mobileNumber;
    private String imei;
    private String  address;
    private boolean timeCorrection;
    private String uploaderId;
    private long imageType;

    /**
     * Goes through setImageType rather than the field, so an override of that setter in a subclass
     * would also run here.
     */
    public AMImageVerification(){
        setImageType(1);
    }

    public String getAddress() {
        return address;
    }

    public String getDate() {
        return date;
    }

    public long getImageType() {
        return imageType;
    }

    public String getImei() {
        return imei;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public List<String> getNumber() {
        return number;
    }

    public String getUploader() {
        return uploader;
    }

    public String getUploaderId() {
        return uploaderId;
    }

    public boolean isTimeCorrection() {
        return timeCorrection;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImageType(long imageType) {
        this.imageType = imageType;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNumber(List<String> number) {
        this.number = number;
    }

    public void setTimeCorrection(boolean timeCorrection) {
        this.timeCorrection = timeCorrection;
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

    public void setUploaderId(String uploaderId) {
        this.uploaderId = uploaderId;
    }
}
