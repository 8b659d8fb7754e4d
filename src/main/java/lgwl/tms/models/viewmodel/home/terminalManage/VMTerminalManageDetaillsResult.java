/*
 * Holds one details result with an id, a separate terminalId, the VMAutoDetails rows, the
 * VMStateButton entries and image groups. It has the same fields as the requisition details result
 * plus terminalId, and it is only a holder that stores the references it receives.
 */
package lgwl.tms.models.viewmodel.home.terminalManage;

import java.util.ArrayList;
import java.util.List;

import lgwl.tms.models.viewmodel.autoDetails.VMAutoDetails;
import lgwl.tms.models.viewmodel.autoDetails.VMImageGrounp;
import lgwl.tms.models.viewmodel.home.VMStateButton;

public class VMTerminalManageDetaillsResult {
    /**
     * Declared as ArrayList, so setAtts accepts only an ArrayList, and other List types must be
     * copied first.
     */
    private ArrayList<VMImageGrounp> atts;
    private List<VMStateButton> buttons;
    private String id;
    private List<VMAutoDetails> list;
    /**
     * Stored separately from id; nothing in this class links or compares the two.
     */
    private String terminalId;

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

    public String getTerminalId() {
        return terminalId;
    }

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

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }
}
