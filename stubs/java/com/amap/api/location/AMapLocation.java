// Stand-in for AMap location SDK (native libapssdk, device only): one fix (GCJ-02) or an error.
package com.amap.api.location;

public class AMapLocation {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;

    private final double latitude;
    private final double longitude;
    private final int errorCode;
    private final String errorInfo;

    public AMapLocation(double latitude, double longitude, int errorCode, String errorInfo) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
