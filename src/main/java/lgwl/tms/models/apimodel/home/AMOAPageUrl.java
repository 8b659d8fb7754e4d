/*
 * Wraps a single menuCode string in a Serializable bean, readable directly or through its getter
 * and setter.
 */
package lgwl.tms.models.apimodel.home;

import java.io.Serializable;

public class AMOAPageUrl implements Serializable {

    public String menuCode;

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }
}
