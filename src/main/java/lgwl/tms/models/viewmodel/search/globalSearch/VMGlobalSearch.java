/*
 * Serializable global search group: an id plus a list of VMAutoInfo items, the list stored and
 * returned by reference and null until set.
 */
package lgwl.tms.models.viewmodel.search.globalSearch;

import java.io.Serializable;
import java.util.List;

import lgwl.tms.models.viewmodel.autoDetails.VMAutoInfo;

public class VMGlobalSearch implements Serializable {
    private String id;
    private List<VMAutoInfo> items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<VMAutoInfo> getItems() {
        return items;
    }

    public void setItems(List<VMAutoInfo> items) {
        this.items = items;
    }
}
