/*
 * Represents one row in the online vehicle list. It holds identifiers (id, autoId), display text
 * (plate number, driver, member name, address, send time, velocity) and status values (run state,
 * state, video flag, punishment count and a current-punishment flag). Every accessor only reads or
 * writes its field.
 */
package lgwl.tms.models.viewmodel.home.onLine;

/**
 * 功能描述：在线车辆列表
 */
public class VMOnLineList {
private String id;
private String address;
/**
 * sendTime and velocity are kept as strings, so any parsing or formatting happens outside this
 * class.
 */
private String sendTime;
private String velocity;

/**
 * autoId is stored next to id as a separate value, and the class does not relate the two.
 */
private String autoId;
private String plateNo;
private String driver;
private String memberName;

/**
 * runState, punishCount and state are primitive ints that default to 0, and no meaning is given to
 * their values here.
 */
private int runState;
private boolean isVideo;//是否有视频通道
private int punishCount;
/**
 * Defaults to false, and it is set independently of punishCount, so the class does not check the
 * flag against the count.
 */
private boolean isPunishNow;
private int state;

    public String getAddress() {
        return address;
    }

    public String getAutoId() {
        return autoId;
    }

    public String getDriver() {
        return driver;
    }

    public String getId() {
        return id;
    }

    /**
     * The getIsVideo and setIsVideo pair makes bean introspection name this property isVideo,
     * whereas isPunishNow and setPunishNow below produce a property named punishNow.
     */
    public boolean getIsVideo() {
        return isVideo;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public int getPunishCount() {
        return punishCount;
    }

    public int getRunState() {
        return runState;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getState() {
        return state;
    }

    public String getVelocity() {
        return velocity;
    }

    public boolean isPunishNow() {
        return isPunishNow;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsVideo(boolean video) {
        isVideo = video;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setPunishCount(int punishCount) {
        this.punishCount = punishCount;
    }

    public void setPunishNow(boolean punishNow) {
        isPunishNow = punishNow;
    }

    public void setRunState(int runState) {
        this.runState = runState;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVelocity(String velocity) {
        this.velocity = velocity;
    }
}
