/*
 * Wraps one page of grouped waybill history, a list of VMWaybillHistoryGrounpList, together with
 * an isLast flag.
 */
package lgwl.tms.models.viewmodel.home.waybillHistory;

import java.util.List;

public class VMWaybillHistoryListResult {

    private boolean isLast;
    private List<VMWaybillHistoryGrounpList> list;

    public List<VMWaybillHistoryGrounpList> getList() {
        return list;
    }

    public boolean isLast() {
        return isLast;
    }

    /**
     * The flag is written through setLast, not setIsLast, and reads false until this is called.
     */
    public void setLast(boolean last) {
        isLast = last;
    }

    public void setList(List<VMWaybillHistoryGrounpList> list) {
        this.list = list;
    }
}
