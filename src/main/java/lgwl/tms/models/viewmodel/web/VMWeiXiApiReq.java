/*
 * Holds a request result: a success flag, a message text and a code string. succeed starts false,
 * so an object that was never set reads as failed.
 */
package lgwl.tms.models.viewmodel.web;

import java.io.Serializable;

public class VMWeiXiApiReq implements Serializable {
    private boolean succeed;
    private String tranMsg;
    private String code;

    public String getCode() {
        return code;
    }

    public String getTranMsg() {
        return tranMsg;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public void setTranMsg(String tranMsg) {
        this.tranMsg = tranMsg;
    }
}
