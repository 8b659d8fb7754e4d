/*
 * Wraps one page of installation records together with a last-page flag and a list of navigation
 * buttons, all exposed through plain accessors.
 */
package lgwl.tms.models.viewmodel.home.equipmentInstall;

import java.util.List;

import lgwl.tms.models.viewmodel.VMNavButton;

/**
 * 功能描述：设备安装单-列表
 */
public class VMEquipmentInstallListResult {
//车辆安装记录列表
private List<VMEquipmentInstallList> list;

/**
 * The accessors are isLast and setLast, so bean-style introspection names this property last
 * rather than isLast.
 */
private boolean isLast;

    private List<VMNavButton> buttons;

    public List<VMNavButton> getButtons() {
        return buttons;
    }

    public List<VMEquipmentInstallList> getList() {
        return list;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setButtons(List<VMNavButton> buttons) {
        this.buttons = buttons;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setList(List<VMEquipmentInstallList> list) {
        this.list = list;
    }
}
