/*
 * Names one button permission by its buttonCode together with a menuCode; VMLogin keeps a list of
 * these.
 */
package lgwl.tms.models.viewmodel.login;

public class VMButtonPermissions {

    private String buttonCode;
    private String menuCode;

    public String getButtonCode() {
        return buttonCode;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setButtonCode(String buttonCode) {
        this.buttonCode = buttonCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }
}
