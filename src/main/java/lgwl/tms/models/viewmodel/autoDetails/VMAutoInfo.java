/*
 * Groups two VMAutoValue entries reached through getL and getR with an int flag from getS; the
 * flag defaults to 0, so an unset node reads as the 0 case.
 */
package lgwl.tms.models.viewmodel.autoDetails;

import java.io.Serializable;

public class VMAutoInfo implements Serializable {

    // 左侧值
    private VMAutoValue l;

    // 右侧值
    private VMAutoValue r;

    // 0为无效节点 1为正常节点
    private int s;

    public VMAutoValue getL() {
        return l;
    }

    public VMAutoValue getR() {
        return r;
    }

    public int getS() {
        return s;
    }

    public void setL(VMAutoValue l) {
        this.l = l;
    }

    public void setR(VMAutoValue r) {
        this.r = r;
    }

    public void setS(int s) {
        this.s = s;
    }
}
