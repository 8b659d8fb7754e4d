/*
 * Holds one ranking row with department, group, workload, ranking and reward values, plus two
 * prize fields, all kept as strings. No parsing or validation happens here, so the numbers arrive
 * and leave exactly as text.
 */
package lgwl.tms.models.viewmodel.home.ranking;

public class VMRankingItem {
    // 部门名称
    private String deptName;
    // 组名称
    private String groupName;
    // 月度工作量
    private String monthlyWorkload;
    /**
     * Stored and returned unchanged as text; nothing in this class reads it or ties it to
     * prizeTitle.
     */
    private String prizeProjectName;
    // 奖励名目
    private String prizeTitle;
    /**
     * Kept as a free string rather than a number or enum, so any value passes through setPrizeType
     * unchecked.
     */
    private String prizeType;
    // 排名
    private String ranking;
    // 奖励现金
    private String rewardAmount;

    public String getDeptName() {
        return deptName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMonthlyWorkload() {
        return monthlyWorkload;
    }

    public String getPrizeProjectName() {
        return prizeProjectName;
    }

    public String getPrizeTitle() {
        return prizeTitle;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public String getRanking() {
        return ranking;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setMonthlyWorkload(String monthlyWorkload) {
        this.monthlyWorkload = monthlyWorkload;
    }

    public void setPrizeProjectName(String prizeProjectName) {
        this.prizeProjectName = prizeProjectName;
    }

    public void setPrizeTitle(String prizeTitle) {
        this.prizeTitle = prizeTitle;
    }

    public void setPrizeType(String prizeType) {
        this.prizeType = prizeType;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}
