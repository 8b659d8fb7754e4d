/*
 * Holds one message-list entry as plain fields, each with a getter and setter and no other logic.
 * Every value is whatever the caller or deserializer last set: alertType and autoId read 0 and
 * readState reads false until set, and the string fields stay null.
 */
package lgwl.tms.models.viewmodel.message;

public class VMMessageList {
    private String alert;//描述
    private int alertType;
    /**
     * Stored as a long, so ids beyond the int range fit without overflow.
     */
    private long autoId;
    private String createDate;
    private String mid;
    private String originID;
    private boolean readState;
    private String title;

    public String getAlert() {
        return alert;
    }

    public int getAlertType() {
        return alertType;
    }

    public long getAutoId() {
        return autoId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getMid() {
        return mid;
    }

    public String getOriginID() {
        return originID;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A boolean getter with the is- prefix, so bean-style mappers see the property as readState.
     */
    public boolean isReadState() {
        return readState;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public void setAutoId(long autoId) {
        this.autoId = autoId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setOriginID(String originID) {
        this.originID = originID;
    }

    public void setReadState(boolean readState) {
        this.readState = readState;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
