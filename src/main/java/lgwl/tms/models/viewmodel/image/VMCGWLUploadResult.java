/*
 * Holds an image's url and type string together with a sentCarSgleId and two flags, isCompare and
 * isReal, all stored and returned without checks.
 */
package lgwl.tms.models.viewmodel.image;

public class VMCGWLUploadResult {

    private String imgType;
    private boolean isCompare;
    private boolean isReal;
    private String sentCarSgleId;
    private String url;

    public String getImgType() {
        return imgType;
    }

    /**
     * The boolean accessors keep the Is prefix (getIsCompare, setIsCompare, getIsReal, setIsReal)
     * instead of the usual isX/setX form, and both flags start as false.
     */
    public boolean getIsCompare() {
        return isCompare;
    }

    public boolean getIsReal() {
        return isReal;
    }

    public String getSentCarSgleId() {
        return sentCarSgleId;
    }

    public String getUrl() {
        return url;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public void setIsCompare(boolean compare) {
        isCompare = compare;
    }

    public void setIsReal(boolean real) {
        isReal = real;
    }

    public void setSentCarSgleId(String sentCarSgleId) {
        this.sentCarSgleId = sentCarSgleId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
