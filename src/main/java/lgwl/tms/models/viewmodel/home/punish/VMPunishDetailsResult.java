/*
 * Serializable wrapper around one list of VMAutoDetails; the list is stored and returned by
 * reference and is null until set.
 */
package lgwl.tms.models.viewmodel.home.punish;

import java.io.Serializable;
import java.util.List;

import lgwl.tms.models.viewmodel.autoDetails.VMAutoDetails;

public class VMPunishDetailsResult implements Serializable {
    private List<VMAutoDetails> list;

    public List<VMAutoDetails> getList() {
        return list;
    }

    public void setList(List<VMAutoDetails> list) {
        this.list = list;
    }
}
