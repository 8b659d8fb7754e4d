/*
 * Adds a start time and an end time, both as strings, to the key and positionTarget pair also used
 * for a current location.
 */
package lgwl.tms.models.apimodel.path;

import java.io.Serializable;

/**
 * 轨迹坐标列表
 *
 */

public class AMPathPlayback implements Serializable {
    /**
     * No ordering between startTime and endTime is checked here, and neither string is parsed, so
     * any format the caller sets is kept.
     */
    private String endTime;
    private String key;
    private int positionTarget;
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public String getKey() {
        return key;
    }

    public int getPositionTarget() {
        return positionTarget;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPositionTarget(int positionTarget) {
        this.positionTarget = positionTarget;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
