/*
 * Carries one scan-handover record made of a code, a number and a long value t, all given at
 * construction and changeable later through setters.
 */
package lgwl.tms.models.viewmodel.home.dispatch;

import java.io.Serializable;

/**
 * 订单调度--扫描交接实体
 */

public class VMSacnHandover implements Serializable {
    private String code;
    private String no;
    private long t;

    /**
     * This is the only constructor, so the class has no no-argument constructor and every instance
     * needs all three values up front.
     */
    public VMSacnHandover(String code, String no, long t) {
        this.code = code;
        this.no = no;
        this.t = t;
    }

    public String getCode() {
        return code;
    }

    public String getNo() {
        return no;
    }

    public long getT() {
        return t;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setT(long t) {
        this.t = t;
    }
}
