/*
 * Extends VMHomeMenuData with login session data: token, user and carrier identity, plate and
 * vehicle, work state, update flag, time difference and lists of roles, organizes, button
 * permissions and switchable companys. It implements Serializable, so writing it to an object
 * stream also writes every list element, and each element type must be serializable or the write
 * throws NotSerializableException. No serialVersionUID is declared, so the JVM derives one from
 * the class shape and changing the fields makes previously written instances unreadable.
 */
package lgwl.tms.models.viewmodel.login;

import java.io.Serializable;
import java.util.List;

import lgwl.tms.models.viewmodel.home.VMHomeMenuData;
import lgwl.tms.models.viewmodel.me.VMGarneVex;

// 用户登录相关
public class VMLogin extends VMHomeMenuData implements Serializable {

    // 登录状态 true  上班
    private boolean isAtWork;
    // 按钮权限
    private List<VMButtonPermissions> buttonPermissions;
    // 承运商ID
    private String carrierId;
    // 承运商名称
    private String carrierName;
    // 可切换承运商列表
    private List<VMGarneVex> companys;
    // 时间差
    private String differenceTime;
    // 版本更新
    private boolean hasUpdate;
    // 最后登录时间
    private String lastTime;
    // 组织信息
    private List<VMOrganize> organizes;
    // 车牌号
    private String plateNo;
    // 定位渠道
    private String positionedChannel;
    // 角色列表
    private List<VMRole> roles;
    // token
    private String token;
    // 用户code
    private String userCode;
    // 用户名
    private String userName;
    // 车辆ID
    private String vehicleId;

    /**
     * Returns null, not an empty list, until setButtonPermissions is called, so callers searching
     * it for a code must check for null first.
     */
    public List<VMButtonPermissions> getButtonPermissions() {
        return buttonPermissions;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public List<VMGarneVex> getCompanys() {
        return companys;
    }

    /**
     * The time difference is kept as a String, so callers must parse it before doing arithmetic,
     * and null means it was never set.
     */
    public String getDifferenceTime() {
        return differenceTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public List<VMOrganize> getOrganizes() {
        return organizes;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getPositionedChannel() {
        return positionedChannel;
    }

    public List<VMRole> getRoles() {
        return roles;
    }

    public String getToken() {
        return token;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    /**
     * The field isAtWork is read through isAtWork() and written through setAtWork(), the JavaBeans
     * naming for a boolean property called atWork.
     */
    public boolean isAtWork() {
        return isAtWork;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setAtWork(boolean atWork) {
        isAtWork = atWork;
    }

    public void setButtonPermissions(List<VMButtonPermissions> buttonPermissions) {
        this.buttonPermissions = buttonPermissions;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public void setCompanys(List<VMGarneVex> companys) {
        this.companys = companys;
    }

    public void setDifferenceTime(String differenceTime) {
        this.differenceTime = differenceTime;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setOrganizes(List<VMOrganize> organizes) {
        this.organizes = organizes;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setPositionedChannel(String positionedChannel) {
        this.positionedChannel = positionedChannel;
    }

    public void setRoles(List<VMRole> roles) {
        this.roles = roles;
    }

    /**
     * The token is kept as a plain String field and is written out with the rest of the object
     * when it is serialized.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
