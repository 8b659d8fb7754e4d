// Stand-in for AMap location SDK (native libapssdk, device only): receives fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
