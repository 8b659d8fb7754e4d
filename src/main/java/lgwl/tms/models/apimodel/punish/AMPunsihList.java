/*
 * Carries the fields of a list request as a serializable bean: a string-to-string conditions map
 * and the strings lid and ps. The setters store the given references without checks, so a null
 * stays null.
 */
package lgwl.tms.models.apimodel.punish;

import java.io.Serializable;
import java.util.Map;

/**
 * Description: 处罚列表所要上传的参数
 */

public class AMPunsihList implements Serializable {
    private Map<String, String> conditions;
    private String lid;
    private String ps;

    public Map<String, String> getConditions() {
        return conditions;
    }

    public String getLid() {
        return lid;
    }

    public String getPs() {
        return ps;
    }

    public void setConditions(Map<String, String> conditions) {
        this.conditions = conditions;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }
}
