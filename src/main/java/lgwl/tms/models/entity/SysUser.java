/*
 * Entity for a user, holding a nullable Long id, the userId, name, token, login flag, sex code and
 * its text, head image url, last login time, phone number and signature. The eleven-argument
 * constructor sets every field, and the empty constructor leaves them unset.
 */
package lgwl.tms.models.entity;

/**
 * Description:用户实体
 */
public class SysUser {
    /**
     * 键值id
     */
    private Long id;
    /**
     * 用户Id
     */
    private String userId;
    /**
     * 用户名
     */
    private String userName;
    /**
     * token
     */
    private String token;
    /**
     * 登录状态
     */
    private boolean login;
    /**
     * 性别
     */
    private Integer sex;
    /**
     * 头像url地址
     */
    private String headImg;
    /**
     * 最后登录时间
     */
    private String lastTime;
    /**
     * 手机号码
     */
    private String phoneNumber;
    /**
     * 性别描述
     */
    private String sexText;
    /**
     * 签名
     */
    private String autograph;

    /**
     * Parameters follow the field order. Eight of the eleven are Strings, so mixing up any two of
     * them still compiles but fills the wrong fields.
     */
    public SysUser(Long id, String userId, String userName, String token, boolean login, Integer sex, String headImg, String lastTime, String phoneNumber, String sexText, String autograph) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.token = token;
        this.login = login;
        this.sex = sex;
        this.headImg = headImg;
        this.lastTime = lastTime;
        this.phoneNumber = phoneNumber;
        this.sexText = sexText;
        this.autograph = autograph;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getHeadImg() {
        return headImg;
    }

    public Long getId() {
        return id;
    }

    public String getLastTime() {
        return lastTime;
    }

    /**
     * getLogin and isLogin both return the same login field, so either name reads the flag.
     */
    public boolean getLogin() {
        return login;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * sex is a boxed Integer and may be null, so unboxing it into an int without a check throws a
     * NullPointerException. sexText is stored separately and is not derived from it.
     */
    public Integer getSex() {
        return sex;
    }

    public String getSexText() {
        return sexText;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isLogin() {
        return login;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * lastTime is plain text, so no time format is parsed or checked.
     */
    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setSexText(String sexText) {
        this.sexText = sexText;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public SysUser() {
    }
}
