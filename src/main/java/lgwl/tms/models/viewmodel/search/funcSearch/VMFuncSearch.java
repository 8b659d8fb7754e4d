/*
 * Holds one function-search entry: code, title and dataSource as strings, plus three ints,
 * dataFrom, dataType and enterType, which read 0 when not set. dataFrom and dataSource are
 * distinct fields of different types, so setting one leaves the other unchanged.
 */
package lgwl.tms.models.viewmodel.search.funcSearch;

/**
 * 功能搜索
 */
public class VMFuncSearch {
    private String code;//编码
    private int dataFrom;//数据来源
    private int dataType;//数据类型
    private String dataSource;//来源类型
    /**
     * Reads 0 when unset, the same as an explicit 0.
     */
    private int enterType;//启动类型
    private String title;//名字

    public String getCode() {
        return code;
    }

    public int getDataFrom() {
        return dataFrom;
    }

    public String getDataSource() {
        return dataSource;
    }

    public int getDataType() {
        return dataType;
    }

    public int getEnterType() {
        return enterType;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDataFrom(int dataFrom) {
        this.dataFrom = dataFrom;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
