/*
 * Holds the values a web view page needs from its URL parameters: font size and row height as
 * integers, plus source, theme, token, user code and version strings. There are plain accessors
 * only. Integers start at 0 and strings at null until set, so 0 cannot be told apart from a value
 * that was never set.
 */
package lgwl.tms.models.viewmodel.web;

/**
 * 解决webview vue引用URL中参数
 */
public class VMWebJSScript {
    private int font;
    private String from;
    private int rowH;
    private String theme;
    private String token;
    private String usercode;
    private String ver;

    public int getFont() {
        return font;
    }

    public String getFrom() {
        return from;
    }

    public int getRowH() {
        return rowH;
    }

    public String getTheme() {
        return theme;
    }

    public String getToken() {
        return token;
    }

    public String getUsercode() {
        return usercode;
    }

    public String getVer() {
        return ver;
    }

    public void setFont(int font) {
        this.font = font;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setRowH(int rowH) {
        this.rowH = rowH;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
