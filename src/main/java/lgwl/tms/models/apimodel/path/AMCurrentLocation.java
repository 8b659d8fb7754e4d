/*
 * Pairs a key string with an int positionTarget, which stays 0 unless set; the same two fields
 * reappear in AMPathPlayback.
 */
package lgwl.tms.models.apimodel.path;

import java.io.Serializable;

/**
 * 获取车辆实时位置
 *
 */

public class AMCurrentLocation implements Serializable {
    private String key;
    private int positionTarget;

    public String getKey() {
        return key;
    }

    public int getPositionTarget() {
        return positionTarget;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPositionTarget(int positionTarget) {
        this.positionTarget = positionTarget;
    }
}
