/*
 * A plain entity holding one search record: a Long id, the userId, content and type strings, and a
 * long date.
 */
package lgwl.tms.models.entity;

/**
 * Description:搜索历史
 */
public class SysSearch {

    /**
     * 键值id
     */
    private Long id;
    /**
     * 用户Id
     */
    private String userId;
    /**
     * 搜索内容
     */
    private String content;
    /**
     * 搜索类型
     */
    private String type;
    /**
     * 搜索时间
     */
    private long date;

    /**
     * date is a primitive long, so it is never null and reads 0 in an instance made with the empty
     * constructor. id is a boxed Long and stays null until assigned.
     */
    public SysSearch(Long id, String userId, String content, String type, long date) {
        this.id = id;
        this.userId = userId;
        this.content = content;
        this.type = type;
        this.date = date;
    }

    public SysSearch() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored long as is. No unit or conversion is applied here.
     */
    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
