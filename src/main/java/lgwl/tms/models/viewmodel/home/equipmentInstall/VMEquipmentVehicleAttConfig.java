/*
 * Describes one configurable vehicle attribute on the installation form: its id, name, code, value
 * and required flag, plus image options such as a sample image, option list, album and camera
 * switches, a maximum image count and the chosen images. Entries can nest through values, which
 * holds further configs of the same type. Apart from the image list, which is created on first
 * read, every accessor just stores or returns the field.
 */
package lgwl.tms.models.viewmodel.home.equipmentInstall;

import java.util.ArrayList;
import java.util.List;

import lgwl.tms.models.apimodel.otherUploadImage.AMImageTextOptionCGWL;
import lgwl.tms.models.viewmodel.home.VMImageFile;
import lgwl.tms.models.viewmodel.image.VMSelectImage;

/**
 * 功能描述：设备安装单-车辆属性配置
 */
public class VMEquipmentVehicleAttConfig {

    private String id;
    private String name;
    private String value;
    private boolean required;
    /**
     * Child configs of this same type, so one attribute can carry nested attributes; this field
     * stays null until set, unlike imageList.
     */
    private List<VMEquipmentVehicleAttConfig> values;

    private List<AMImageTextOptionCGWL> optionList;
    private VMImageFile sampleImg;
    private String code;
    /**
     * openType and openDetail are plain ints that default to 0, and nothing here gives their
     * values a meaning.
     */
    private int openType;

    private int openDetail;
    private boolean localAlbum;
    /**
     * The only boolean that defaults to true, so the camera counts as available unless
     * setCameraAvailable(false) is called; localAlbum and required default to false.
     */
    private boolean isCameraAvailable = true;
    /**
     * Defaults to 1, but nothing in this class compares the size of imageList against it, so any
     * limit has to be enforced by callers.
     */
    private int maxImageCount = 1;
    private ArrayList<VMSelectImage> imageList;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public ArrayList<VMSelectImage> getImageList() {
        // Creates an empty list on first read so callers can add images without a null check, and
        // returns that same list afterwards. After setImageList(null), the next call creates a
        // fresh empty list.
        if(imageList == null) imageList = new ArrayList<>();
        return imageList;
    }

    public int getMaxImageCount() {
        return maxImageCount;
    }

    public String getName() {
        return name;
    }

    public int getOpenDetail() {
        return openDetail;
    }

    public int getOpenType() {
        return openType;
    }

    public List<AMImageTextOptionCGWL> getOptionList() {
        return optionList;
    }

    public VMImageFile getSampleImg() {
        return sampleImg;
    }

    public String getValue() {
        return value;
    }

    public List<VMEquipmentVehicleAttConfig> getValues() {
        return values;
    }

    public boolean isCameraAvailable() {
        return isCameraAvailable;
    }

    public boolean isLocalAlbum() {
        return localAlbum;
    }

    public boolean isRequired() {
        return required;
    }

    public void setCameraAvailable(boolean cameraAvailable) {
        isCameraAvailable = cameraAvailable;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageList(ArrayList<VMSelectImage> imageList) {
        this.imageList = imageList;
    }

    public void setLocalAlbum(boolean localAlbum) {
        this.localAlbum = localAlbum;
    }

    public void setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenDetail(int openDetail) {
        this.openDetail = openDetail;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setOptionList(List<AMImageTextOptionCGWL> optionList) {
        this.optionList = optionList;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setSampleImg(VMImageFile sampleImg) {
        this.sampleImg = sampleImg;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValues(List<VMEquipmentVehicleAttConfig> values) {
        this.values = values;
    }
}
