/*
 * Holds one reported vehicle location as plain fields. Coordinates, send time, velocity and plate
 * number are strings, while drawType is an int.
 */
package lgwl.tms.models.viewmodel.path;

/**
 * 当前位置
 */
public class VMCurrentLocation {
    /**
     * Coordinates are kept as strings, so any map or distance code must parse lng and lat first.
     */
    private String lng;//经度
    /**
     * Reads 0 when never set, and callers cannot tell that apart from an explicit 0.
     */
    private int drawType;//绘制类型
    private String lat;//纬度
    private String sendTime;//发送时间
    private String velocity;//速度
    private String number;//车牌号码

    public int getDrawType() {
        return drawType;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getNumber() {
        return number;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getVelocity() {
        return velocity;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setVelocity(String velocity) {
        this.velocity = velocity;
    }
}
