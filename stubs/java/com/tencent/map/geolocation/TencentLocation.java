// Stand-in for Tencent location SDK (com.tencent.map.geolocation, not served; device and Tencent's
// servers): one fix, in GCJ-02 as Tencent reports by default.
package com.tencent.map.geolocation;

public interface TencentLocation {
    double getLatitude();

    double getLongitude();
}
