/*
 * A serializable wrapper for a list of id strings. The list reference is stored and returned as
 * given.
 */
package lgwl.tms.models.apimodel.message;

import java.io.Serializable;
import java.util.List;

public class AMUpdateReadState implements Serializable {
    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
