/*
 * Integer style identifiers for the navigation bar and two other styles, kept as shared constants.
 */
package app.payment.res;

// 样式资源ID
public final class NavBarIds {
    public static final int NavBarLeftBtn = 2131820791;    // 顶部导航条左侧按钮样式
    public static final int NavBarTitle = 2131820792;
    public static final int NavBar = 2131820790;

    public static final int dialog_fullscreen = 2131821244;
    public static final int ICBCLine = 2131820775;
}
