/*
 * Serializable bean pairing a seqNo string with a terminalId string. Both are plain text that is
 * set and read without checks, and both default to null.
 */
package lgwl.tms.models.apimodel.terminalManage;

import java.io.Serializable;

/**
 * Description: 返回的终端信息
 */

public class AMActivationTerminal implements Serializable {
    private String seqNo;
    private String terminalId;

    public String getSeqNo() {
        return seqNo;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }
}
