/*
 * Describes a detail page as a code, a head row, a list of VMAutoInfo rows, image attachments and
 * an int type. VMHomeDispatchDetails extends it with dispatch fields.
 */
package lgwl.tms.models.viewmodel.autoDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lgwl.tms.models.viewmodel.home.VMImageFile;

public class VMAutoDetails implements Serializable {

    private String code;

    private List<VMAutoInfo> items;

    private ArrayList<VMImageFile> atts;

    private VMAutoInfo head;

    private int type;

    public ArrayList<VMImageFile> getAtts() {
        return atts;
    }

    public String getCode() {
        return code;
    }

    public VMAutoInfo getHead() {
        return head;
    }

    public List<VMAutoInfo> getItems() {
        return items;
    }

    public int getType() {
        return type;
    }

    /**
     * Attachments require an ArrayList while items accept any List, so a caller holding another
     * list type must copy it into an ArrayList first.
     */
    public void setAtts(ArrayList<VMImageFile> atts) {
        this.atts = atts;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHead(VMAutoInfo head) {
        this.head = head;
    }

    public void setItems(List<VMAutoInfo> items) {
        this.items = items;
    }

    public void setType(int type) {
        this.type = type;
    }
}
