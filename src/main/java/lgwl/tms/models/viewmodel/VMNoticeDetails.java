/*
 * Carries one notice for display: text fields, an int alertType and a list of VMStateButton
 * entries, each reached only through plain getters and setters.
 */
package lgwl.tms.models.viewmodel;

import java.util.List;

import lgwl.tms.models.viewmodel.home.VMStateButton;

public class VMNoticeDetails {

    /**
     * id, originID and autoID are three separate string identifiers; nothing here links them or
     * checks them against each other.
     */
    private String id;

    private String originID;
    // 创建时间
    private String createDate;
    // 跳转显示时间详情
    private String title;
    // button菜单
    private List<VMStateButton> buttons;

    // 消息内容
    private String alert;

    // 要展示的哪种场景消息
    private int alertType;

    // 自增ID
    private String autoID;

    public String getAlert() {
        return alert;
    }

    /**
     * alertType is a primitive int, so an object whose value was never set reports 0 rather than
     * signalling that it is absent.
     */
    public int getAlertType() {
        return alertType;
    }

    public String getAutoID() {
        return autoID;
    }

    public List<VMStateButton> getButtons() {
        return buttons;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getOriginID() {
        return originID;
    }

    public String getTitle() {
        return title;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getButtons.
     */
    public void setButtons(List<VMStateButton> buttons) {
        this.buttons = buttons;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOriginID(String originID) {
        this.originID = originID;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
