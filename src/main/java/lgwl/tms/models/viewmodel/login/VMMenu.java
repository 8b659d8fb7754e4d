/*
 * Describes one node of a menu tree: a VMMenu can hold childMenus of its own type and names its
 * parent by parentCode, along with code, name, url, icon class, an integer type and three display
 * flags. It is Serializable, so writing one node also writes its whole subtree.
 */
package lgwl.tms.models.viewmodel.login;

import java.io.Serializable;
import java.util.ArrayList;

public class VMMenu implements Serializable {

    private ArrayList<VMMenu> childMenus;
    private String iconClass;
    private boolean isFullScreen;
    private boolean isNeedCompany;
    private boolean isShowNav;
    private String menuCode;
    private String menuName;
    //菜单类型
    private int menuType;
    private String menuUrl;
    private String parentCode;

    /**
     * Returns null rather than an empty list until setChildMenus is called, so code walking the
     * tree must check for null before iterating.
     */
    public ArrayList<VMMenu> getChildMenus() {
        return childMenus;
    }

    public String getIconClass() {
        return iconClass;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getMenuType() {
        return menuType;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    /**
     * parentCode links upward by code only, while childMenus links downward by reference, and
     * nothing here keeps the two consistent.
     */
    public String getParentCode() {
        return parentCode;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public boolean isNeedCompany() {
        return isNeedCompany;
    }

    public boolean isShowNav() {
        return isShowNav;
    }

    public void setChildMenus(ArrayList<VMMenu> childMenus) {
        this.childMenus = childMenus;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public void setIconClass(String iconClass) {
        this.iconClass = iconClass;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    public void setNeedCompany(boolean needCompany) {
        isNeedCompany = needCompany;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setShowNav(boolean showNav) {
        isShowNav = showNav;
    }
}
