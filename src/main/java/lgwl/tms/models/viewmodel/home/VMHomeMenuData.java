/*
 * Bundles four separate VMMenu lists for the home screen, each with its own getter and setter.
 * None has a default, so a list that is never supplied stays null and callers must check before
 * iterating.
 */
package lgwl.tms.models.viewmodel.home;

import java.util.List;

import lgwl.tms.models.viewmodel.login.VMMenu;

public class VMHomeMenuData {

    private List<VMMenu> menus;//侧边菜单
    private List<VMMenu> manuallyMarker;//手动标记
    private List<VMMenu> globalSearch;//全局搜索
    private List<VMMenu> topMenus;// 顶部模块菜单

    public List<VMMenu> getGlobalSearch() {
        return globalSearch;
    }

    public List<VMMenu> getManuallyMarker() {
        return manuallyMarker;
    }

    public List<VMMenu> getMenus() {
        return menus;
    }

    public List<VMMenu> getTopMenus() {
        return topMenus;
    }

    public void setGlobalSearch(List<VMMenu> globalSearch) {
        this.globalSearch = globalSearch;
    }

    public void setManuallyMarker(List<VMMenu> manuallyMarker) {
        this.manuallyMarker = manuallyMarker;
    }

    public void setMenus(List<VMMenu> menus) {
        this.menus = menus;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setTopMenus(List<VMMenu> topMenus) {
        this.topMenus = topMenus;
    }
}
