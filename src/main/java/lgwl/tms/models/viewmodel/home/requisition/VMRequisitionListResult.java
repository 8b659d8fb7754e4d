/*
 * Holds a list of VMRequisitionList rows plus an isLast flag; the list is null and the flag false
 * until set.
 */
package lgwl.tms.models.viewmodel.home.requisition;

import java.util.List;

public class VMRequisitionListResult {
    /**
     * The accessors isLast and setLast expose this field as the bean property last, not isLast.
     */
    private boolean isLast;
    private List<VMRequisitionList> list;

    public List<VMRequisitionList> getList() {
        return list;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setList(List<VMRequisitionList> list) {
        this.list = list;
    }
}
