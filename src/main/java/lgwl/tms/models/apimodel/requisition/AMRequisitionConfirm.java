/*
 * Serializable bean holding an id string and the atts list of strings. Its getters and setters
 * neither check nor copy the values.
 */
package lgwl.tms.models.apimodel.requisition;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 子包车辆确认所需要上传的参数
 */

public class AMRequisitionConfirm implements Serializable {
    private List<String> atts;
    private String id;

    public List<String> getAtts() {
        return atts;
    }

    public String getId() {
        return id;
    }

    public void setAtts(List<String> atts) {
        this.atts = atts;
    }

    public void setId(String id) {
        this.id = id;
    }
}
