/*
 * Serializable map marker: lat and lng kept as strings rather than numbers, plus an int
 * markerType. Parsing the coordinates is left to whoever reads them.
 */
package lgwl.tms.models.viewmodel.path;

import java.io.Serializable;

public class VMPathMarker implements Serializable {
    private String lat;
    private String lng;
    private int markerType;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getMarkerType() {
        return markerType;
    }

    public void setMarkerType(int markerType) {
        this.markerType = markerType;
    }
}
