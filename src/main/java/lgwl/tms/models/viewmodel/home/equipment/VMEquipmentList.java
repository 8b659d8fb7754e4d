/*
 * Describes one row of the equipment registration and installation list: vehicle, member and
 * terminal identifiers, plate and internet car numbers, service start and end times, a running
 * state and a numeric state. It is a plain bean with the implicit no-argument constructor; each
 * setter stores its argument unchanged and each getter returns it, and VMEquipmentListResult holds
 * a list of these rows.
 */
package lgwl.tms.models.viewmodel.home.equipment;

/**
 * 登记安装列表实体类
 */

public class VMEquipmentList {
    private String autoId;
    private String id;
    private String internetCarNumber;
    private String memberId;
    private String memberName;
    private String plateNo;
    /**
     * runState is text while state below is an int; they are separate fields and nothing here ties
     * one to the other.
     */
    private String runState;
    /**
     * Service times are held as strings, so comparing or ordering them needs parsing by the
     * caller; this class does no date handling.
     */
    private String serviceEndTime;
    private String serviceStartTime;
    /**
     * Defaults to 0 until setState is called.
     */
    private int state;
    private String termId;
    private String termNo;
    private String termTypeName;

    public String getAutoId() {
        return autoId;
    }

    public String getId() {
        return id;
    }

    public String getInternetCarNumber() {
        return internetCarNumber;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getRunState() {
        return runState;
    }

    public String getServiceEndTime() {
        return serviceEndTime;
    }

    public String getServiceStartTime() {
        return serviceStartTime;
    }

    public int getState() {
        return state;
    }

    public String getTermId() {
        return termId;
    }

    public String getTermNo() {
        return termNo;
    }

    public String getTermTypeName() {
        return termTypeName;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInternetCarNumber(String internetCarNumber) {
        this.internetCarNumber = internetCarNumber;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setRunState(String runState) {
        this.runState = runState;
    }

    public void setServiceEndTime(String serviceEndTime) {
        this.serviceEndTime = serviceEndTime;
    }

    public void setServiceStartTime(String serviceStartTime) {
        this.serviceStartTime = serviceStartTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public void setTermNo(String termNo) {
        this.termNo = termNo;
    }

    public void setTermTypeName(String termTypeName) {
        this.termTypeName = termTypeName;
    }
}
