/*
 * Serializable holder for one createDate value, kept as a plain string rather than a parsed date
 * type.
 */
package lgwl.tms.models.apimodel.message;

import java.io.Serializable;

public class AMBatchMarkMsgReadEx implements Serializable {

    public String createDate;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
