/*
 * Holds one VMPunsihList row: two string ids, the VMAutoInfo items for the row, and toolNo and
 * toolType values, set and read through plain getters and setters with no checks.
 */
package lgwl.tms.models.viewmodel.home.punish;

import java.util.List;

import lgwl.tms.models.viewmodel.autoDetails.VMAutoInfo;

public class VMPunsihList {
    private String autoId;
    private String id;
    private List<VMAutoInfo> items;
    private String toolNo;
    /**
     * A primitive int, so it reads 0, not null, when it was never set.
     */
    private int toolType;

    public String getAutoId() {
        return autoId;
    }

    public String getId() {
        return id;
    }

    public List<VMAutoInfo> getItems() {
        return items;
    }

    public String getToolNo() {
        return toolNo;
    }

    public int getToolType() {
        return toolType;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list also show through
     * getItems.
     */
    public void setItems(List<VMAutoInfo> items) {
        this.items = items;
    }

    public void setToolNo(String toolNo) {
        this.toolNo = toolNo;
    }

    public void setToolType(int toolType) {
        this.toolType = toolType;
    }
}
