/*
 * Groups waybill history entries under one autoId and createTime, keeping the entries as a list of
 * VMWaybillHistoryList; values are stored and returned through plain accessors with no checks.
 */
package lgwl.tms.models.viewmodel.home.waybillHistory;

import java.util.List;

public class VMWaybillHistoryGrounpList {

    private String autoId;
    private String createTime;
    private List<VMWaybillHistoryList> list;

    public String getAutoId() {
        return autoId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<VMWaybillHistoryList> getList() {
        return list;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The list reference is stored as passed, so later changes through the caller's reference show
     * up here too.
     */
    public void setList(List<VMWaybillHistoryList> list) {
        this.list = list;
    }
}
