/*
 * Carries query conditions for a paged lookup: company, department, system and message-type
 * filters, a page number and page size, and an isCurrent flag. Every field is read and written
 * only through its own getter and setter, with no checks, so unset strings stay null and unset
 * page numbers stay 0.
 */
package lgwl.tms.models.apimodel.home;

import java.io.Serializable;

/**
 * 消息类型参数
 */

public class AMCustomCondition implements Serializable{
    private String companyName; //公司名字
    private String deptName;    //部门名字
    /**
     * Kept as a String rather than a boolean, so any text the caller sets passes through
     * unchanged.
     */
    private String isCurrent;
    private int pageIndex;      //页码
    private int pageSize;       //每页条数
    private String prizeType;   //消息类型
    private String systemName;  //系统名字

    public String getCompanyName() {
        return companyName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getIsCurrent() {
        return isCurrent;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setIsCurrent(String isCurrent) {
        this.isCurrent = isCurrent;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPrizeType(String prizeType) {
        this.prizeType = prizeType;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }
}
