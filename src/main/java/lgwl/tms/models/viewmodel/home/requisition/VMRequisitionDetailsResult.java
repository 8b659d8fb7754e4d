/*
 * Holds one details result: an id, the VMAutoDetails rows to show, the VMStateButton entries
 * offered, and image groups. Each setter stores the reference it is given, so callers and this
 * object share the same lists.
 */
package lgwl.tms.models.viewmodel.home.requisition;

import java.util.ArrayList;
import java.util.List;

import lgwl.tms.models.viewmodel.autoDetails.VMAutoDetails;
import lgwl.tms.models.viewmodel.autoDetails.VMImageGrounp;
import lgwl.tms.models.viewmodel.home.VMStateButton;

public class VMRequisitionDetailsResult {
    /**
     * Declared as ArrayList rather than List, unlike the other lists here.
     */
    private ArrayList<VMImageGrounp> atts;
    private List<VMStateButton> buttons;
    private String id;
    private List<VMAutoDetails> list;

    public ArrayList<VMImageGrounp> getAtts() {
        return atts;
    }

    public List<VMStateButton> getButtons() {
        return buttons;
    }

    public String getId() {
        return id;
    }

    public List<VMAutoDetails> getList() {
        return list;
    }

    /**
     * Accepts only an ArrayList, so a list from Arrays.asList or List.of must be copied into an
     * ArrayList before it can be passed.
     */
    public void setAtts(ArrayList<VMImageGrounp> atts) {
        this.atts = atts;
    }

    public void setButtons(List<VMStateButton> buttons) {
        this.buttons = buttons;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<VMAutoDetails> list) {
        this.list = list;
    }
}
