/*
 * Paging request for a message list holding lid and ps, both as strings, so any numeric parsing
 * happens outside this class.
 */
package lgwl.tms.models.apimodel.message;

import java.io.Serializable;

public class AMMessageList implements Serializable {

    private String lid;
    private String ps;      //每页行数

    public String getLid() {
        return lid;
    }

    public String getPs() {
        return ps;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }
}
