/*
 * Serializable path point holding lat and lng as strings; unlike VMPathMarker it carries no marker
 * type.
 */
package lgwl.tms.models.viewmodel.path;

import java.io.Serializable;

public class VMPathPoint implements Serializable {
    private String lat;
    private String lng;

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
}
