/*
 * Pairs an int status with a string value; the no-argument constructor leaves status 0 and value
 * null, while the two-argument constructor sets both.
 */
package lgwl.tms.models.viewmodel.autoDetails;

import java.io.Serializable;

public class VMAutoValue implements Serializable {

    private int s; //状态

    // 值
    private String v;

    public int getS() {
        return s;
    }

    public String getV() {
        return v;
    }

    public void setS(int s) {
        this.s = s;
    }

    public void setV(String v) {
        this.v = v;
    }

    public VMAutoValue(){

    }

    public VMAutoValue(int s,String v){
        this.s=s;
        this.v=v;
    }
}
