/*
 * Holds a list of VMEquipmentList rows with a boolean isLast flag.
 */
package lgwl.tms.models.viewmodel.home.equipment;

import java.util.List;

/**
 * 登记安装列表实体类
 */

public class VMEquipmentListResult {
    private boolean isLast;
    private List<VMEquipmentList> list;

    public List<VMEquipmentList> getList() {
        return list;
    }

    /**
     * Exposes the isLast field as the bean property last, paired with setLast.
     */
    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setList(List<VMEquipmentList> list) {
        this.list = list;
    }
}
