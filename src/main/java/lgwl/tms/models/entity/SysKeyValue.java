/*
 * A plain entity that SysKeyValueDao stores as one sys_key_value row: a Long id plus key, value
 * and userId strings.
 */
package lgwl.tms.models.entity;

/**
 * Description:键值表
 */
public class SysKeyValue {

    /**
     * 键值id
     */
    private Long id;
    /**
     * 键
     */
    private String key;
    /**
     * 值
     */
    private String value;
    /**
     * 用户Id
     */
    private String userId;

    /**
     * The argument order id, key, value, userId matches the column order SysKeyValueDao.readEntity
     * passes them in.
     */
    public SysKeyValue(Long id, String key, String value, String userId) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.userId = userId;
    }

    /**
     * The no-argument form leaves every field null, including id. On insert the null id is left
     * unbound, so the database assigns it.
     */
    public SysKeyValue() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
