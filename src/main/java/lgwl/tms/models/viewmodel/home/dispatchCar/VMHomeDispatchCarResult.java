/*
 * Holds a list of vehicle dispatch rows as VMHomeDispatchList items together with a boolean isLast
 * flag.
 */
package lgwl.tms.models.viewmodel.home.dispatchCar;

import java.io.Serializable;
import java.util.List;

import lgwl.tms.models.viewmodel.home.dispatch.VMHomeDispatchList;

/**
 * 车辆调度实体类
 */

public class VMHomeDispatchCarResult implements Serializable {
    /**
     * A mapper that reads fields sees the name isLast, while bean accessors expose it as the
     * property last through isLast() and setLast().
     */
    private boolean isLast;
    private List<VMHomeDispatchList> list;

    public List<VMHomeDispatchList> getList() {
        return list;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setList(List<VMHomeDispatchList> list) {
        this.list = list;
    }
}
