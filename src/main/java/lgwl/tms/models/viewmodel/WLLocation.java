/*
 * Holds a latitude and longitude that are set only at construction, plus an error code and message
 * that can be set afterwards.
 */
package lgwl.tms.models.viewmodel;

// 地图操作结果数据类
public class WLLocation {

    private double latitude;//纬度

    private double longitude;//经度

    //错误代码，0为成功，其余为失败
    private int errorCode;

    //错误信息
    private String errorInfo;

    /**
     * errorCode is not set here, so it stays 0 and a newly built location reads as a success until
     * setErrorCode changes it.
     */
    public WLLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
