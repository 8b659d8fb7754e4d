// Stand-in for AMap 3D map SDK (native, device only): a marker kept in the map's memory.
package com.amap.api.maps.model;

public final class Marker {
    /** What the map does for a marker: drop it, show or hide its info window. */
    public interface Host {
        void removeMarker(Marker marker);

        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);
    }

    private final Host host;
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotateAngle;
    private Object object;
    private boolean infoWindowShown;

    /**
     * Takes only position and icon from the options; anchor, z-index and draggable stay behind in
     * MarkerOptions, unlike AMap's marker, which keeps them.
     */
    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        host.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        host.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        host.removeMarker(this);
    }
}
