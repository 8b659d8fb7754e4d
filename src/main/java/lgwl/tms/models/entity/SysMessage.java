/*
 * Entity for a message-center entry owned by a user. It holds a nullable Long id, a primitive
 * autoId, content and title text, a type code, a text creation date, origin and message ids, and
 * read and delete flags. The eleven-argument constructor sets every field, while the empty one
 * leaves objects null, numbers 0 and flags false.
 */
package lgwl.tms.models.entity;

/**
 * Description:消息中心消息体
 */
public class SysMessage {
    /**
     * 键值id
     */
    private Long id;
    /**
     * 用户Id
     */
    private String userId;

    /**
     * 消息内容
     */
    private String alert;
    /**
     * 消息类型
     */
    private int alertType;
    /**
     * 自动Id
     */
    private long autoId;
    /**
     * 创建日期
     */
    private String createDate;
    /**
     * 删除状态
     */
    private boolean deleteState;
    /**
     * 消息Id
     */
    private String messageId;
    /**
     * 原始ID
     */
    private String originID;
    /**
     * 阅读状态
     */
    private boolean read;
    /**
     * 标题
     */
    private String title;

    /**
     * Arguments follow the field order, and six of the eleven are Strings. Mixing up userId,
     * alert, createDate, messageId, originID or title still compiles but puts the text in the
     * wrong fields.
     */
    public SysMessage(Long id, String userId, String alert, int alertType, long autoId, String createDate, boolean deleteState, String messageId, String originID, boolean read, String title) {
        this.id = id;
        this.userId = userId;
        this.alert = alert;
        this.alertType = alertType;
        this.autoId = autoId;
        this.createDate = createDate;
        this.deleteState = deleteState;
        this.messageId = messageId;
        this.originID = originID;
        this.read = read;
        this.title = title;
    }

    public String getAlert() {
        return alert;
    }

    public int getAlertType() {
        return alertType;
    }

    /**
     * autoId is a primitive long and reads 0 when never set, unlike the Long id, which can be
     * null.
     */
    public long getAutoId() {
        return autoId;
    }

    /**
     * createDate is kept as a String, so no date format is parsed or checked here.
     */
    public String getCreateDate() {
        return createDate;
    }

    public boolean getDeleteState() {
        return deleteState;
    }

    public Long getId() {
        return id;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getOriginID() {
        return originID;
    }

    public boolean getRead() {
        return read;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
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

    public void setDeleteState(boolean deleteState) {
        this.deleteState = deleteState;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setOriginID(String originID) {
        this.originID = originID;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public SysMessage() {
    }
}
