/*
 * Holds a list of ship dispatch rows as VMHomeDispatchList items, a boolean isLast flag and an
 * extra string uList; it shares its row type with the vehicle dispatch result.
 */
package lgwl.tms.models.viewmodel.home.dispatchShip;

import java.io.Serializable;
import java.util.List;

import lgwl.tms.models.viewmodel.home.dispatch.VMHomeDispatchList;

/**
 * 船舶调度实体类
 */

public class VMHomeDispatchShipResult implements Serializable {
    private boolean isLast;
    private List<VMHomeDispatchList> list;
    /**
     * A single String, passed through getuList and setuList unchanged.
     */
    private String uList;

    public List<VMHomeDispatchList> getList() {
        return list;
    }

    public String getuList() {
        return uList;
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

    public void setuList(String uList) {
        this.uList = uList;
    }
}
