/*
 * Groups VMFuncSearch entries under a group name. The list is held exactly as passed to setList
 * and stays null until set.
 */
package lgwl.tms.models.viewmodel.search.funcSearch;

import java.util.List;

/**
 * 功能搜索分组
 */
public class VMFuncSearchGroup {
    private String groupName;//分组名字
    private List<VMFuncSearch> list;//分组内子项

    public String getGroupName() {
        return groupName;
    }

    public List<VMFuncSearch> getList() {
        return list;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setList(List<VMFuncSearch> list) {
        this.list = list;
    }
}
