/*
 * Wraps a function-search response: the groups, the last-modified time as a string, and a
 * hasChange flag. hasChange defaults to false, so a response missing it reads as no change, and
 * groups stays null until set.
 */
package lgwl.tms.models.viewmodel.search.funcSearch;

import java.util.List;

/**
 * 功能搜索结果
 */
public class VMFuncSearchHttpResult {
    private List<VMFuncSearchGroup> groups;
    private String lastTime;//最后修改时间
    private boolean hasChange;//true则需要更新功能搜索列表

    public List<VMFuncSearchGroup> getGroups() {
        return groups;
    }

    public String getLastTime() {
        return lastTime;
    }

    public boolean isHasChange() {
        return hasChange;
    }

    public void setGroups(List<VMFuncSearchGroup> groups) {
        this.groups = groups;
    }

    public void setHasChange(boolean hasChange) {
        this.hasChange = hasChange;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
}
