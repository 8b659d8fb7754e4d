/*
 * Holds one waybill history entry: ids, creation time, destination and dispatch names, attached
 * image files, a list of VMAutoInfo items and two integer codes. Every member is a plain getter or
 * setter, and values are kept exactly as passed with no validation or copying.
 */
package lgwl.tms.models.viewmodel.home.waybillHistory;

import java.util.ArrayList;
import java.util.List;

import lgwl.tms.models.viewmodel.autoDetails.VMAutoInfo;
import lgwl.tms.models.viewmodel.home.VMImageFile;

public class VMWaybillHistoryList {

    /**
     * atts is typed as ArrayList rather than List, so setAtts accepts only an ArrayList while
     * setItems takes any List.
     */
    private ArrayList<VMImageFile> atts;
    private String autoId;
    private String createTime;
    private String destinationName;
    private String dispatchName;
    private String id;
    private List<VMAutoInfo> items;
    /**
     * markerState and type are raw ints whose meanings are not defined here; both read as 0 until
     * their setters are called.
     */
    private int markerState;
    private int type;

    public ArrayList<VMImageFile> getAtts() {
        return atts;
    }

    public String getAutoId() {
        return autoId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getDispatchName() {
        return dispatchName;
    }

    public String getId() {
        return id;
    }

    public List<VMAutoInfo> getItems() {
        return items;
    }

    public int getMarkerState() {
        return markerState;
    }

    public int getType() {
        return type;
    }

    public void setAtts(ArrayList<VMImageFile> atts) {
        this.atts = atts;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setDispatchName(String dispatchName) {
        this.dispatchName = dispatchName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<VMAutoInfo> items) {
        this.items = items;
    }

    public void setMarkerState(int markerState) {
        this.markerState = markerState;
    }

    public void setType(int type) {
        this.type = type;
    }
}
