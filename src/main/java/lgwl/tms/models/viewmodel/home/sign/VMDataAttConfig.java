/*
 * Models one node of a tree: each node holds a code, a name, a value, a parent code, flags for
 * required and selected, and an optional list of child nodes. The static selectedDataAttConfig
 * walks such a tree and collects the selected leaf nodes. The other members are plain accessors.
 */
package lgwl.tms.models.viewmodel.home.sign;

import java.util.ArrayList;
import java.util.List;

public class VMDataAttConfig {
    /**
     * Non-empty means the node is a branch, and its own selected flag is then ignored by
     * selectedDataAttConfig.
     */
    private ArrayList<VMDataAttConfig> childData;
    private String dataValue;
    private String dCode;
    private String dName;
    private boolean isRequired;
    private String parentCode;
    private boolean selected;

    /**
     * Recurses depth first. A node whose child list is non-empty is replaced by the selected
     * leaves found below it, while a node with a null or empty child list is added only when
     * selected. For example, a selected A with children B (selected) and C (not selected) gives
     * [B], and A is left out. The result is a new list that holds the same node objects, not
     * copies. An empty input gives an empty list, and a null input throws NullPointerException at
     * the loop.
     */
    public static List<VMDataAttConfig> selectedDataAttConfig(List<VMDataAttConfig> lst){
        List<VMDataAttConfig> child = new ArrayList<>();
        for(VMDataAttConfig item:lst){
            // Checking null before size lets a leaf have either no child list or an empty one.
            if(item.getChildData()!=null && item.getChildData().size()!=0){
                child.addAll(selectedDataAttConfig(item.getChildData()));
            }else{
                if(item.isSelected())
                    child.add(item);
            }
        }

        return child;
    }

    public ArrayList<VMDataAttConfig> getChildData() {
        return childData;
    }

    public String getDataValue() {
        return dataValue;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getdCode() {
        return dCode;
    }

    public String getdName() {
        return dName;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChildData(ArrayList<VMDataAttConfig> childData) {
        this.childData = childData;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    /**
     * The accessors isRequired and setRequired expose the field isRequired as the bean property
     * required.
     */
    public void setRequired(boolean required) {
        isRequired = required;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setdCode(String dCode) {
        this.dCode = dCode;
    }

    public void setdName(String dName) {
        this.dName = dName;
    }
}
