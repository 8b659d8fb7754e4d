/*
 * Holds a list of VMPunsihList rows plus an isLast flag; until the setters run, the list is null
 * and the flag is false.
 */
package lgwl.tms.models.viewmodel.home.punish;

import java.util.List;

public class VMPunishListResult {
    /**
     * The accessors isLast and setLast expose this field as the bean property last, while the
     * field itself is named isLast.
     */
    private boolean isLast;
    private List<VMPunsihList> list;

    public List<VMPunsihList> getList() {
        return list;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setList(List<VMPunsihList> list) {
        this.list = list;
    }
}
