/*
 * Holds a snapshot of a vehicle position: plate, coordinates, velocity and direction as strings,
 * and online as an int. It implements Serializable, and all its fields are Strings or an int, so
 * instances serialize with no extra work.
 */
package lgwl.tms.models.viewmodel.path;

import java.io.Serializable;

/**
 * 车辆位置信息
 */
public class VMVehiclePosition implements Serializable {
    private String plateNo;
    private String longitude;    //经度
    private String latitude;     //纬度
    /**
     * Velocity is a string like the coordinates, so numeric use needs parsing.
     */
    private String velocity;
    private String direction;    //方向
    /**
     * Stored as an int rather than a boolean, so it can carry more than two states; it reads 0
     * when unset.
     */
    private int online;     //在线状态

    public String getDirection() {
        return direction;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getOnline() {
        return online;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getVelocity() {
        return velocity;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setVelocity(String velocity) {
        this.velocity = velocity;
    }
}
