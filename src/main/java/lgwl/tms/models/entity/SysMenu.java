/*
 * Entity for a menu entry tied to a user and a menu group, holding an id, a display name, a color,
 * a font icon and a url. Its full constructor fills every field in order, and the no-argument
 * constructor leaves all fields null.
 */
package lgwl.tms.models.entity;

/**
 * Description:功能表（首页、通讯录等）
 */
public class SysMenu {

    /**
     * 键值id
     */
    private Long id;
    /**
     * 菜单分组ID
     */
    private Long menuGroupsID;
    /**
     * 用户Id
     */
    private String userId;
    /**
     * 名称
     */
    private String name;
    /**
     * 颜色
     */
    private String color;
    /**
     * 图标
     */
    private String fontIcon;
    /**
     * url
     */
    private String url;

    /**
     * Arguments follow the field order. Because several are Strings, swapping name, color,
     * fontIcon or url still compiles but stores the wrong values.
     */
    public SysMenu(Long id, Long menuGroupsID, String userId, String name, String color, String fontIcon, String url) {
        this.id = id;
        this.menuGroupsID = menuGroupsID;
        this.userId = userId;
        this.name = name;
        this.color = color;
        this.fontIcon = fontIcon;
        this.url = url;
    }

    public String getColor() {
        return color;
    }

    public String getFontIcon() {
        return fontIcon;
    }

    public Long getId() {
        return id;
    }

    public Long getMenuGroupsID() {
        return menuGroupsID;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFontIcon(String fontIcon) {
        this.fontIcon = fontIcon;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMenuGroupsID(Long menuGroupsID) {
        this.menuGroupsID = menuGroupsID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Leaves all seven fields null, to be filled later through the setters.
     */
    public SysMenu() {
    }
}
