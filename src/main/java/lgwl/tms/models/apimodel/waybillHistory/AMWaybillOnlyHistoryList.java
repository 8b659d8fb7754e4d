/*
 * A serializable pair of an id string and a primitive int type. The type reads 0 until setType
 * assigns another value.
 */
package lgwl.tms.models.apimodel.waybillHistory;

import java.io.Serializable;

public class AMWaybillOnlyHistoryList implements Serializable {
    private String id;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
