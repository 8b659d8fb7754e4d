/*
 * Extends VMAutoDetails with an id, a mainChild flag and a map marker state, so one object carries
 * both the generic detail rows and the dispatch data.
 */
package lgwl.tms.models.viewmodel.home;

import java.io.Serializable;

import lgwl.tms.models.viewmodel.autoDetails.VMAutoDetails;

public class VMHomeDispatchDetails extends VMAutoDetails implements Serializable {

    private String id;              // 调度单表体

    // 是否为母子单(0:为母子单,1:为实体单)
    private int mainChild;

    // 地图图标状态显示
    // -1 无标记 0 停运 1 停运恢复 2 手动下线 3 手动上线  在需要其实手动标记的详情页面单独设值
    private int markerState = -1;

    public String getId() {
        return id;
    }

    /**
     * mainChild is not initialised, so an unset object reads 0, the mother-child case, whereas
     * markerState starts at -1.
     */
    public int getMainChild() {
        return mainChild;
    }

    public int getMarkerState() {
        return markerState;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMainChild(int mainChild) {
        this.mainChild = mainChild;
    }

    public void setMarkerState(int markerState) {
        this.markerState = markerState;
    }
}
