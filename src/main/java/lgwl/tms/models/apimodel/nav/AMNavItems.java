/*
 * Request holding a single pageCode string for navigation items; it starts null.
 */
package lgwl.tms.models.apimodel.nav;

import java.io.Serializable;

public class AMNavItems implements Serializable {
    private String pageCode;

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }
}
