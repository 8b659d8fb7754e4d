/*
 * A serializable wrapper around a list of AMContactUs members. The setter stores the list
 * reference as given.
 */
package lgwl.tms.models.apimodel.me;

import java.io.Serializable;
import java.util.List;

public class AMContactUsGroup implements Serializable {
    private List<AMContactUs> members;

    public List<AMContactUs> getMembers() {
        return members;
    }

    public void setMembers(List<AMContactUs> members) {
        this.members = members;
    }
}
