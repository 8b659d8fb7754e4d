/*
 * Holds int drawable resource ids as static final fields, grouped by family: a base entry followed
 * by its disabled, focused, normal and pressed variants. The values rise by one across the whole
 * class, from common_full_open_on_phone at 2131165307 to the last pressed variant at 2131165327.
 * There are no methods; callers read the constants directly.
 */
package app.resources;

/**
 * Drawable resource ids.
 */
public final class ResourceIds {

  //@formatter:off
  public static final int common_full_open_on_phone;

  public static final int common_google_signin_btn_icon_dark;
  public static final int common_google_signin_btn_icon_dark_disabled = 2131165309;
  public static final int common_google_signin_btn_icon_dark_focused = 2131165310;
  public static final int common_google_signin_btn_icon_dark_normal = 2131165311;
  public static final int common_google_signin_btn_icon_dark_pressed = 2131165312;

  public static final int common_google_signin_btn_icon_light;
  public static final int common_google_signin_btn_icon_light_disabled = 2131165314;
  public static final int common_google_signin_btn_icon_light_focused = 2131165315;
  public static final int common_google_signin_btn_icon_light_normal = 2131165316;
  public static final int common_google_signin_btn_icon_light_pressed = 2131165317;

  public static final int common_google_signin_btn_text_dark;
  public static final int common_google_signin_btn_text_dark_disabled = 2131165319;
  public static final int common_google_signin_btn_text_dark_focused = 2131165320;
  public static final int common_google_signin_btn_text_dark_normal = 2131165321;
  public static final int common_google_signin_btn_text_dark_pressed = 2131165322;

  public static final int common_google_signin_btn_text_light;
  public static final int common_google_signin_btn_text_light_disabled = 2131165324;
  public static final int common_google_signin_btn_text_light_focused = 2131165325;
  public static final int common_google_signin_btn_text_light_normal = 2131165326;
  public static final int common_google_signin_btn_text_light_pressed = 2131165327;

  static {
    // The five base ids are blank finals assigned here rather than inline, so under Java rules
    // they are not compile-time constants. Other classes read them at run time instead of inlining
    // them, and they cannot serve as switch case labels. Each sits just below its variants: for
    // example, 2131165308 is followed by the dark icon's disabled id, 2131165309.
    common_full_open_on_phone = 2131165307;
    common_google_signin_btn_icon_dark = 2131165308;
    common_google_signin_btn_icon_light = 2131165313;
    common_google_signin_btn_text_dark = 2131165318;
    common_google_signin_btn_text_light = 2131165323;
  }

  //@formatter:on

}
