/*
 * Pairs a list of VMMessageList entries with a boolean isLast flag. The list stays null until
 * setList is called, and the flag reads false until setLast is called.
 */
package lgwl.tms.models.viewmodel.message;

import java.util.List;

public class VMMessageResult {
    private List<VMMessageList> list;
    private boolean isLast;

    public List<VMMessageList> getList() {
        return list;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setList(List<VMMessageList> list) {
        this.list = list;
    }
}
