/*
 * Serializable holder for one pageUrl string, public and also exposed through a getter and setter.
 */
package lgwl.tms.models.viewmodel.home;

import java.io.Serializable;

public class VMOAPageUrl implements Serializable{
    public  String pageUrl;

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
