// Stand-in for AMap 3D map SDK (native, device only): where the map camera looks.
package com.amap.api.maps.model;

/**
 * Carries only target and zoom; AMap's CameraPosition also has tilt and bearing.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
