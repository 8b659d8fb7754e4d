/*
 * Wraps one page of online vehicle rows together with a flag that marks the last page.
 */
package lgwl.tms.models.viewmodel.home.onLine;

import java.util.List;

/**
 * 功能描述：在线车辆列表
 */
public class VMOnLineListResult {
private List<VMOnLineList> list;
/**
 * The accessors are isLast and setLast, so bean-style introspection names this property last.
 */
private boolean isLast;

    public List<VMOnLineList> getList() {
        return list;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setList(List<VMOnLineList> list) {
        this.list = list;
    }
}
