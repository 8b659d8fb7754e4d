/*
 * Holds the full detail record for one vehicle: identity values (plate, SIM, terminal), location,
 * timestamps, driver, group and status values. It is a plain bean with one getter and one setter
 * per field and no logic. All text and time values are strings, online and vehicleRunState are
 * ints that default to 0, and valid defaults to false. Unlike VMVehiclePosition, it does not
 * implement Serializable.
 */
package lgwl.tms.models.viewmodel.path;

/**
 * 车辆详情
 */
public class VMVehiclePositionDetails {
    private String alarmState;//告警信息
    private String direction;//方向
    private String driver;//司机名称
    /**
     * Coordinates are strings, so callers must parse them before numeric or map use; they stay
     * null when not provided.
     */
    private String latitude;//纬度
    private String locationName;//所在地区
    private String longitude;//经度
    private String memberName;//所属车组
    /**
     * An int status that reads 0 when unset.
     */
    private int online;//在线状态
    private String plateColorName;//车牌颜色
    private String plateNo;//车牌号码
    /**
     * sendTime and updateDate are separate strings, so the communication time and the fix time can
     * differ; neither is parsed or compared here.
     */
    private String sendTime;//通信时间
    private String simNo;//sim卡号
    private String termNo;//终端设备
    private String updateDate;//定位时间
    /**
     * Defaults to false, so a record whose source omits this field reads as an invalid fix.
     */
    private boolean valid;//定位是否有效
    /**
     * An int code; it reads 0 when unset, which cannot be told apart from an explicit 0.
     */
    private int vehicleRunState;//行驶状态
    /**
     * Kept as a string, unlike the int status fields, so any unit or format passes through from
     * the source unchanged.
     */
    private String velocity;//速度

    public String getAlarmState() {
        return alarmState;
    }

    public String getDirection() {
        return direction;
    }

    public String getDriver() {
        return driver;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMemberName() {
        return memberName;
    }

    public int getOnline() {
        return online;
    }

    public String getPlateColorName() {
        return plateColorName;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSimNo() {
        return simNo;
    }

    public String getTermNo() {
        return termNo;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public int getVehicleRunState() {
        return vehicleRunState;
    }

    public String getVelocity() {
        return velocity;
    }

    /**
     * A boolean getter with the is- prefix, so bean-style mappers name the property valid.
     */
    public boolean isValid() {
        return valid;
    }

    public void setAlarmState(String alarmState) {
        this.alarmState = alarmState;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPlateColorName(String plateColorName) {
        this.plateColorName = plateColorName;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSimNo(String simNo) {
        this.simNo = simNo;
    }

    public void setTermNo(String termNo) {
        this.termNo = termNo;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setVehicleRunState(int vehicleRunState) {
        this.vehicleRunState = vehicleRunState;
    }

    public void setVelocity(String velocity) {
        this.velocity = velocity;
    }
}
