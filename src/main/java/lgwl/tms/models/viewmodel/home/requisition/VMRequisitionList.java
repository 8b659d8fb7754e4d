/*
 * Holds one serializable VMRequisitionList row: an id, its VMAutoInfo items and an int state, read
 * and written only through plain accessors.
 */
package lgwl.tms.models.viewmodel.home.requisition;

import java.io.Serializable;
import java.util.List;

import lgwl.tms.models.viewmodel.autoDetails.VMAutoInfo;

/**
 * Java serialization of an instance also needs the items list and each VMAutoInfo in it to be
 * serializable, or writeObject throws NotSerializableException.
 */
public class VMRequisitionList implements Serializable {
    private String id;
    private List<VMAutoInfo> items;
    /**
     * An int that defaults to 0 when never set.
     */
    private int state;

    public String getId() {
        return id;
    }

    public List<VMAutoInfo> getItems() {
        return items;
    }

    public int getState() {
        return state;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<VMAutoInfo> items) {
        this.items = items;
    }

    public void setState(int state) {
        this.state = state;
    }
}
