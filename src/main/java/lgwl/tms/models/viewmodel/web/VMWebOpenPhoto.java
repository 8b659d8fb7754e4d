/*
 * Serializable pair of ints, type and maxCount, for opening photos in the web package; both
 * default to 0 until set.
 */
package lgwl.tms.models.viewmodel.web;

import java.io.Serializable;

public class VMWebOpenPhoto implements Serializable {
    private int type;
    private int maxCount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
