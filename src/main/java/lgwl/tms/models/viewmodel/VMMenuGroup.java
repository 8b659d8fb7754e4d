/*
 * Pairs one VMMenu with a list of VMMenu children held under chlidMenus; both stay null until set,
 * and this class does not implement Serializable.
 */
package lgwl.tms.models.viewmodel;

import java.util.List;

import lgwl.tms.models.viewmodel.login.VMMenu;

public class VMMenuGroup {
    private VMMenu menu;

    private List<VMMenu> chlidMenus;

    public List<VMMenu> getChlidMenus() {
        return chlidMenus;
    }

    public VMMenu getMenu() {
        return menu;
    }

    public void setChlidMenus(List<VMMenu> chlidMenus) {
        this.chlidMenus = chlidMenus;
    }

    public void setMenu(VMMenu menu) {
        this.menu = menu;
    }
}
