/*
 * Holds a list of VMTerminalManageList rows plus an isLast flag; the list is null and the flag
 * false until set.
 */
package lgwl.tms.models.viewmodel.home.terminalManage;

import java.util.List;

public class VMTerminalManageListResult {
    /**
     * The accessors isLast and setLast expose this field as the bean property last, not isLast.
     */
    private boolean isLast;
    private List<VMTerminalManageList> list;

    public List<VMTerminalManageList> getList() {
        return list;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setList(List<VMTerminalManageList> list) {
        this.list = list;
    }
}
