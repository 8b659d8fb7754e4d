/*
 * Pairs a server time with a positionedChannel string, both kept as raw text; nothing here parses
 * dateTime, so callers must convert it themselves.
 */
package lgwl.tms.models.viewmodel;

import java.io.Serializable;

public class VMServerTime implements Serializable {

    //记录开始说明
    private String positionedChannel;
    //服务器时间
    private String dateTime;

    public String getDateTime() {
        return dateTime;
    }

    public String getPositionedChannel() {
        return positionedChannel;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setPositionedChannel(String positionedChannel) {
        this.positionedChannel = positionedChannel;
    }
}
