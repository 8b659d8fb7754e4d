/*
 * Holds one pair of an abnormal code and an abnormal name, as two plain strings with no checks.
 */
package lgwl.tms.models.viewmodel.home.sign;

public class AMAbnormalInfo {
    /**
     * Starts with a capital letter, unlike abnormalName; anything that maps by field name sees
     * AbnormalCode, while the bean accessors expose abnormalCode.
     */
    private String AbnormalCode;
    private String abnormalName;

    public String getAbnormalCode() {
        return AbnormalCode;
    }

    public String getAbnormalName() {
        return abnormalName;
    }

    public void setAbnormalCode(String abnormalCode) {
        AbnormalCode = abnormalCode;
    }

    public void setAbnormalName(String abnormalName) {
        this.abnormalName = abnormalName;
    }
}
