/*
 * Holds the data for one installation detail screen: an id, a list of detail rows, a list of state
 * buttons and a list of image groups. Each field has a plain getter and setter that store and
 * return the same reference, with no checks or copying.
 */
package lgwl.tms.models.viewmodel.home.equipmentInstall;

import java.util.ArrayList;
import java.util.List;

import lgwl.tms.models.viewmodel.autoDetails.VMAutoDetails;
import lgwl.tms.models.viewmodel.autoDetails.VMImageGrounp;
import lgwl.tms.models.viewmodel.home.VMStateButton;

/**
 * 功能描述：设备安装单-安装详情
 */
public class VMEquipmentInstallDetailResult {

private String id;
private List<VMAutoDetails> list;
private List<VMStateButton> buttons;
/**
 * Typed as ArrayList rather than List, so setAtts only accepts an ArrayList; like the other
 * fields, it stays null until a setter runs.
 */
private ArrayList<VMImageGrounp> atts;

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
