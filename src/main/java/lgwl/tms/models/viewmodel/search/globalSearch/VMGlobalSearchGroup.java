/*
 * Holds one group of global search results: a list of VMGlobalSearch entries with an integer type
 * and its display name. Getters and setters only store and return values, with no checks.
 */
package lgwl.tms.models.viewmodel.search.globalSearch;

import java.util.List;

/**
 * 全局查询中的数据源分组
 */
public class VMGlobalSearchGroup {
    private List<VMGlobalSearch> list;
    private int type;
    private String typeName;

    public List<VMGlobalSearch> getList() {
        return list;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setList(List<VMGlobalSearch> list) {
        this.list = list;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
