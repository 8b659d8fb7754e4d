/*
 * Groups the data for one path playback: a list of VMPathMarker items, a list of VMPathPoint
 * items, and start and end times as strings. It implements Serializable, so serializing an
 * instance also needs both element types and the list implementations to be serializable.
 */
package lgwl.tms.models.viewmodel.path;

import java.io.Serializable;
import java.util.List;

/**
 * 路径回放
 */
public class VMPathPlayback implements Serializable {
    private List<VMPathMarker> markers;
    private List<VMPathPoint> points;
    private String endTime;//结束时间
    private String startTime;//开始时间

    public String getEndTime() {
        return endTime;
    }

    public List<VMPathMarker> getMarkers() {
        return markers;
    }

    public List<VMPathPoint> getPoints() {
        return points;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMarkers(List<VMPathMarker> markers) {
        this.markers = markers;
    }

    public void setPoints(List<VMPathPoint> points) {
        this.points = points;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
