/*
 * Carries a message, a plate number and a vehicle id with a list of VMCustomTips entries, all
 * through plain accessors; this class does not implement Serializable.
 */
package lgwl.tms.models.viewmodel.customTips;

import java.util.List;

public class VMCustomTipsInfo {

    private String msg;

    private String plateNo;

    private String vehicleId;

    private List<VMCustomTips> perchList;

    public String getMsg() {
        return msg;
    }

    public List<VMCustomTips> getPerchList() {
        return perchList;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stores the given list reference directly, so later changes by the caller show through
     * getPerchList.
     */
    public void setPerchList(List<VMCustomTips> perchList) {
        this.perchList = perchList;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
