/*
 * Groups a named list of VMSearch conditions with an integer enter type. getWaybillSearchs returns
 * the stored list itself, so changes made through it show in the group; the list is null until
 * setWaybillSearchs is called.
 */
package lgwl.tms.models.viewmodel.search.localSearch;

import java.util.List;

public class VMSearchGroup {

    private int enterType;
    private String groupName;
    private List<VMSearch> waybillSearchs;

    public int getEnterType() {
        return enterType;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<VMSearch> getWaybillSearchs() {
        return waybillSearchs;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setWaybillSearchs(List<VMSearch> waybillSearchs) {
        this.waybillSearchs = waybillSearchs;
    }
}
