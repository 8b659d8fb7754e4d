/*
 * Serializable bean with a single termID string, read and written through one getter and one
 * setter.
 */
package lgwl.tms.models.apimodel.terminalManage;

import java.io.Serializable;

/**
 * Description: 上传时对称返回的信息
 */

public class AMActivationInfo implements Serializable {
    private String termID;
    public String getTermID() {
        return termID;
    }
    public void setTermID(String termID) {
        this.termID = termID;
    }
}
