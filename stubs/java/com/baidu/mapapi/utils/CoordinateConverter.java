// Stand-in for Baidu map SDK (com.baidu.mapapi: not served, native, device only): converts
// coordinates to Baidu's BD-09. GPS (WGS-84) goes through the published WGS-84 -> GCJ-02 offset
// (points outside China keep their place) and the published GCJ-02 -> BD-09 formula; COMMON
// (GCJ-02) takes only the second step.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType {
        GPS, COMMON
    }

    private CoordType from = CoordType.GPS;
    private LatLng source;

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.source = latLng;
        return this;
    }

    public LatLng convert() {
        if (source == null) {
            return null;
        }
        com.amap.api.maps.model.LatLng gcj = from == CoordType.GPS
                ? com.amap.api.maps.CoordinateConverter.wgs84ToGcj02(source.latitude, source.longitude)
                : new com.amap.api.maps.model.LatLng(source.latitude, source.longitude);
        double x = gcj.longitude, y = gcj.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
