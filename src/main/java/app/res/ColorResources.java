/*
 * Holds the integer identifiers for color resources as static final int fields of one final class,
 * so other code can name a color by field instead of by a raw number. Nothing here is computed.
 * Each field's value is fixed either in its declaration or, for two fields, in the static block at
 * the end of the class, which runs once when the class is first initialized. Every value shares
 * the upper half 0x7f05 and differs only in its lower 16 bits, and those bits rise with the
 * alphabetical order of the names. The drawable table uses the upper half 0x7f07, so a value from
 * one table never equals a value from the other.
 */
package app.res;

/** 资源颜色 */
public final class ColorResources {
    /**
     * Lowest value in this table, 0x7f050001. From here the entries rise one step at a time
     * through 0x7f05001e with no skipped numbers, 30 fields in name order.
     */
    public final static int abc_background_cache_hint_selector_material_dark = 0x7f050001;

    public final static int abc_background_cache_hint_selector_material_light = 0x7f050002;

    public final static int abc_btn_colored_borderless_text_material = 0x7f050003;

    public final static int abc_btn_colored_text_material = 0x7f050004;

    public final static int abc_color_highlight_material = 0x7f050005;

    public final static int abc_hint_foreground_material_dark = 0x7f050006;

    public final static int abc_hint_foreground_material_light = 0x7f050007;

    public final static int abc_input_method_navigation_guard = 0x7f050008;

    public final static int abc_primary_text_disable_only_material_dark = 0x7f050009;

    public final static int abc_primary_text_disable_only_material_light = 0x7f05000a;

    public final static int abc_primary_text_material_dark = 0x7f05000b;

    public final static int abc_primary_text_material_light = 0x7f05000c;

    /**
     * The search_url_text group takes four consecutive values, 0x7f05000d to 0x7f050010. The
     * unsuffixed name sorts before its _normal, _pressed and _selected siblings, so it takes the
     * first of them.
     */
    public final static int abc_search_url_text = 0x7f05000d;

    public final static int abc_search_url_text_normal = 0x7f05000e;

    public final static int abc_search_url_text_pressed = 0x7f05000f;

    public final static int abc_search_url_text_selected = 0x7f050010;

    public final static int abc_secondary_text_material_dark = 0x7f050011;

    public final static int abc_secondary_text_material_light = 0x7f050012;

    public final static int abc_tint_btn_checkable = 0x7f050013;

    public final static int abc_tint_default = 0x7f050014;

    public final static int abc_tint_edittext = 0x7f050015;

    public final static int abc_tint_seek_thumb = 0x7f050016;

    public final static int abc_tint_spinner = 0x7f050017;

    public final static int abc_tint_switch_track = 0x7f050018;

    public final static int accent_material_dark = 0x7f050019;

    public final static int accent_material_light = 0x7f05001a;

    public final static int background_floating_material_dark = 0x7f05001b;

    public final static int background_floating_material_light = 0x7f05001c;

    public final static int background_material_dark = 0x7f05001d;

    public final static int background_material_light = 0x7f05001e;

    /**
     * The low bits jump from 0x1e to 0x24 here, skipping five values, so neighbors are not always
     * one apart. Never derive an identifier by adding to or subtracting from another field's
     * value.
     */
    public final static int bright_foreground_disabled_material_dark = 0x7f050024;

    public final static int bright_foreground_disabled_material_light = 0x7f050025;

    public final static int bright_foreground_inverse_material_dark = 0x7f050026;

    public final static int bright_foreground_inverse_material_light = 0x7f050027;

    public final static int bright_foreground_material_dark = 0x7f050028;

    public final static int bright_foreground_material_light = 0x7f050029;

    /**
     * Each button_ prefix takes two consecutive values, e.g. button_danger_bg_color_default
     * 0x7f05002a and button_danger_bg_color_hover 0x7f05002b. Each number is a literal here, not
     * computed from the name, so renaming a field leaves its value unchanged.
     */
    public final static int button_danger_bg_color_default = 0x7f05002a;

    public final static int button_danger_bg_color_hover = 0x7f05002b;

    public final static int button_info_bg_color_default = 0x7f05002c;

    public final static int button_info_bg_color_hover = 0x7f05002d;

    public final static int button_material_dark = 0x7f05002e;

    public final static int button_material_light = 0x7f05002f;

    public final static int button_primary_bg_color_default = 0x7f050030;

    public final static int button_primary_bg_color_hover = 0x7f050031;

    public final static int button_success_bg_color_default = 0x7f050032;

    public final static int button_success_bg_color_hover = 0x7f050033;

    public final static int button_text_color_default = 0x7f050034;

    public final static int button_text_color_hover = 0x7f050035;

    /**
     * Declared without a value, so this is a blank final that the static block must assign exactly
     * once, and the compiler rejects the class if that assignment is dropped or repeated. Its
     * value is not a constant expression. Code elsewhere therefore reads it at run time instead of
     * inlining it, and it cannot serve as a switch case label or annotation value, unlike the
     * literal fields around it.
     */
    public final static int button_text_color_selector;

    /**
     * Resumes the inline literals at 0x7f050037, one above the value the static block gives
     * button_text_color_selector. The run 0x7f050034 to 0x7f050038 thus stays unbroken across both
     * styles of assignment.
     */
    public final static int button_warning_bg_color_default = 0x7f050037;

    public final static int button_warning_bg_color_hover = 0x7f050038;

    public final static int cardview_dark_background = 0x7f050039;

    public final static int cardview_light_background = 0x7f05003a;

    public final static int cardview_shadow_end_color = 0x7f05003b;

    public final static int cardview_shadow_start_color = 0x7f05003c;

    public final static int checkbox_themeable_attribute_color = 0x7f05003d;

    public final static int choice_dialog_line_color = 0x7f05003e;

    public final static int choice_dialog_title_color = 0x7f05003f;

    /**
     * The low bits jump from 0x3f, held by choice_dialog_title_color, to 0x57 here. The design_
     * fields then fill 0x7f050057 through 0x7f05007c with no holes.
     */
    public final static int design_bottom_navigation_shadow_color = 0x7f050057;

    public final static int design_box_stroke_color = 0x7f050058;

    /**
     * The design_dark_default_ names take 0x7f050059 to 0x7f050065 and sort ahead of the
     * design_default_ names at 0x7f050066 to 0x7f050072, because "dark" precedes "default". Both
     * sets have thirteen entries with the same suffix order, so each dark entry and its
     * counterpart differ by exactly 13, e.g. 0x59 and 0x66.
     */
    public final static int design_dark_default_color_background = 0x7f050059;

    public final static int design_dark_default_color_error = 0x7f05005a;

    public final static int design_dark_default_color_on_background = 0x7f05005b;

    public final static int design_dark_default_color_on_error = 0x7f05005c;

    public final static int design_dark_default_color_on_primary = 0x7f05005d;

    public final static int design_dark_default_color_on_secondary = 0x7f05005e;

    public final static int design_dark_default_color_on_surface = 0x7f05005f;

    public final static int design_dark_default_color_primary = 0x7f050060;

    public final static int design_dark_default_color_primary_dark = 0x7f050061;

    public final static int design_dark_default_color_primary_variant = 0x7f050062;

    public final static int design_dark_default_color_secondary = 0x7f050063;

    public final static int design_dark_default_color_secondary_variant = 0x7f050064;

    public final static int design_dark_default_color_surface = 0x7f050065;

    public final static int design_default_color_background = 0x7f050066;

    public final static int design_default_color_error = 0x7f050067;

    public final static int design_default_color_on_background = 0x7f050068;

    public final static int design_default_color_on_error = 0x7f050069;

    public final static int design_default_color_on_primary = 0x7f05006a;

    public final static int design_default_color_on_secondary = 0x7f05006b;

    public final static int design_default_color_on_surface = 0x7f05006c;

    public final static int design_default_color_primary = 0x7f05006d;

    public final static int design_default_color_primary_dark = 0x7f05006e;

    public final static int design_default_color_primary_variant = 0x7f05006f;

    public final static int design_default_color_secondary = 0x7f050070;

    public final static int design_default_color_secondary_variant = 0x7f050071;

    public final static int design_default_color_surface = 0x7f050072;

    public final static int design_error = 0x7f050073;

    public final static int design_fab_shadow_end_color = 0x7f050074;

    public final static int design_fab_shadow_mid_color = 0x7f050075;

    public final static int design_fab_shadow_start_color = 0x7f050076;

    public final static int design_fab_stroke_end_inner_color = 0x7f050077;

    public final static int design_fab_stroke_end_outer_color = 0x7f050078;

    public final static int design_fab_stroke_top_inner_color = 0x7f050079;

    public final static int design_fab_stroke_top_outer_color = 0x7f05007a;

    public final static int design_icon_tint = 0x7f05007b;

    public final static int design_snackbar_background_color = 0x7f05007c;

    public final static int dim_foreground_disabled_material_dark = 0x7f05007d;

    public final static int dim_foreground_disabled_material_light = 0x7f05007e;

    public final static int dim_foreground_material_dark = 0x7f05007f;

    public final static int dim_foreground_material_light = 0x7f050080;

    /**
     * The edittest_ run covers 0x7f050081 to 0x7f050085 in declarations. Its sixth member,
     * edittest_title_color, gets 0x7f050086 only in the static block, so searching the
     * initializers alone misses it.
     */
    public final static int edittest_border_color_default = 0x7f050081;

    public final static int edittest_border_color_hover = 0x7f050082;

    public final static int edittest_color = 0x7f050083;

    public final static int edittest_cursor_color = 0x7f050084;

    public final static int edittest_hint_color = 0x7f050085;

    /**
     * Another blank final, bound by the same rules as button_text_color_selector. Its single
     * assignment is the last line of the static block.
     */
    public final static int edittest_title_color;

    /**
     * The low bits skip 0x87 and 0x88 before this entry. Further holes follow at 0x8b to 0x8e,
     * 0x91 to 0x92 and 0x95 to 0x98, so the fields from here to loading_dialog_font_color are not
     * contiguous.
     */
    public final static int error_color_material_dark = 0x7f050089;

    public final static int error_color_material_light = 0x7f05008a;

    public final static int foreground_material_dark = 0x7f05008f;

    public final static int foreground_material_light = 0x7f050090;

    public final static int highlighted_text_material_dark = 0x7f050093;

    public final static int highlighted_text_material_light = 0x7f050094;

    /**
     * DrawableResources also declares loading_dialog_bg, with 0x7f0700d7. The two are distinct
     * constants, so callers must qualify the name with the intended class. With static imports of
     * both classes' members, the bare name becomes ambiguous and fails to compile.
     */
    public final static int loading_dialog_bg = 0x7f050099;

    public final static int loading_dialog_font_color = 0x7f05009a;

    /**
     * The material_ values run contiguously from 0x7f05009f to 0x7f0500b3. Within the grey names
     * the sort is by text, not by number, so material_grey_50 (0x7f0500a6) lands after
     * material_grey_300 (0x7f0500a5) and before material_grey_600 (0x7f0500a7).
     */
    public final static int material_blue_grey_800 = 0x7f05009f;

    public final static int material_blue_grey_900 = 0x7f0500a0;

    public final static int material_blue_grey_950 = 0x7f0500a1;

    public final static int material_deep_teal_200 = 0x7f0500a2;

    public final static int material_deep_teal_500 = 0x7f0500a3;

    public final static int material_grey_100 = 0x7f0500a4;

    public final static int material_grey_300 = 0x7f0500a5;

    public final static int material_grey_50 = 0x7f0500a6;

    public final static int material_grey_600 = 0x7f0500a7;

    public final static int material_grey_800 = 0x7f0500a8;

    public final static int material_grey_850 = 0x7f0500a9;

    public final static int material_grey_900 = 0x7f0500aa;

    public final static int material_on_background_disabled = 0x7f0500ab;

    public final static int material_on_background_emphasis_high_type = 0x7f0500ac;

    public final static int material_on_background_emphasis_medium = 0x7f0500ad;

    public final static int material_on_primary_disabled = 0x7f0500ae;

    public final static int material_on_primary_emphasis_high_type = 0x7f0500af;

    public final static int material_on_primary_emphasis_medium = 0x7f0500b0;

    public final static int material_on_surface_disabled = 0x7f0500b1;

    public final static int material_on_surface_emphasis_high_type = 0x7f0500b2;

    public final static int material_on_surface_emphasis_medium = 0x7f0500b3;

    /**
     * After skipping 0xb4 and 0xb5, the mtrl_ values and the two notification_ entries after them
     * fill 0x7f0500b6 to 0x7f0500eb with no holes.
     */
    public final static int mtrl_bottom_nav_colored_item_tint = 0x7f0500b6;

    public final static int mtrl_bottom_nav_colored_ripple_color = 0x7f0500b7;

    public final static int mtrl_bottom_nav_item_tint = 0x7f0500b8;

    public final static int mtrl_bottom_nav_ripple_color = 0x7f0500b9;

    public final static int mtrl_btn_bg_color_selector = 0x7f0500ba;

    public final static int mtrl_btn_ripple_color = 0x7f0500bb;

    public final static int mtrl_btn_stroke_color_selector = 0x7f0500bc;

    public final static int mtrl_btn_text_btn_bg_color_selector = 0x7f0500bd;

    public final static int mtrl_btn_text_btn_ripple_color = 0x7f0500be;

    public final static int mtrl_btn_text_color_disabled = 0x7f0500bf;

    public final static int mtrl_btn_text_color_selector = 0x7f0500c0;

    public final static int mtrl_btn_transparent_bg_color = 0x7f0500c1;

    public final static int mtrl_calendar_item_stroke_color = 0x7f0500c2;

    public final static int mtrl_calendar_selected_range = 0x7f0500c3;

    public final static int mtrl_card_view_foreground = 0x7f0500c4;

    public final static int mtrl_card_view_ripple = 0x7f0500c5;

    public final static int mtrl_chip_background_color = 0x7f0500c6;

    public final static int mtrl_chip_close_icon_tint = 0x7f0500c7;

    public final static int mtrl_chip_ripple_color = 0x7f0500c8;

    public final static int mtrl_chip_surface_color = 0x7f0500c9;

    public final static int mtrl_chip_text_color = 0x7f0500ca;

    public final static int mtrl_choice_chip_background_color = 0x7f0500cb;

    public final static int mtrl_choice_chip_ripple_color = 0x7f0500cc;

    public final static int mtrl_choice_chip_text_color = 0x7f0500cd;

    public final static int mtrl_error = 0x7f0500ce;

    public final static int mtrl_extended_fab_bg_color_selector = 0x7f0500cf;

    public final static int mtrl_extended_fab_ripple_color = 0x7f0500d0;

    public final static int mtrl_extended_fab_text_color_selector = 0x7f0500d1;

    public final static int mtrl_fab_ripple_color = 0x7f0500d2;

    public final static int mtrl_filled_background_color = 0x7f0500d3;

    public final static int mtrl_filled_icon_tint = 0x7f0500d4;

    public final static int mtrl_filled_stroke_color = 0x7f0500d5;

    public final static int mtrl_indicator_text_color = 0x7f0500d6;

    public final static int mtrl_navigation_item_background_color = 0x7f0500d7;

    public final static int mtrl_navigation_item_icon_tint = 0x7f0500d8;

    public final static int mtrl_navigation_item_text_color = 0x7f0500d9;

    public final static int mtrl_on_primary_text_btn_text_color_selector = 0x7f0500da;

    public final static int mtrl_outlined_icon_tint = 0x7f0500db;

    public final static int mtrl_outlined_stroke_color = 0x7f0500dc;

    public final static int mtrl_popupmenu_overlay_color = 0x7f0500dd;

    public final static int mtrl_scrim_color = 0x7f0500de;

    public final static int mtrl_tabs_colored_ripple_color = 0x7f0500df;

    public final static int mtrl_tabs_icon_color_selector = 0x7f0500e0;

    public final static int mtrl_tabs_icon_color_selector_colored = 0x7f0500e1;

    public final static int mtrl_tabs_legacy_text_color_selector = 0x7f0500e2;

    public final static int mtrl_tabs_ripple_color = 0x7f0500e3;

    public final static int mtrl_text_btn_text_color_selector = 0x7f0500e4;

    public final static int mtrl_textinput_default_box_stroke_color = 0x7f0500e5;

    public final static int mtrl_textinput_disabled_color = 0x7f0500e6;

    public final static int mtrl_textinput_filled_box_default_background_color = 0x7f0500e7;

    public final static int mtrl_textinput_focused_box_stroke_color = 0x7f0500e8;

    public final static int mtrl_textinput_hovered_box_stroke_color = 0x7f0500e9;

    public final static int notification_action_color_filter = 0x7f0500ea;

    public final static int notification_icon_bg_color = 0x7f0500eb;

    /**
     * After notification_icon_bg_color at 0x7f0500eb, the low bits jump to 0xf4. The primary_
     * fields then take eight consecutive values up to 0x7f0500fb.
     */
    public final static int primary_dark_material_dark = 0x7f0500f4;

    public final static int primary_dark_material_light = 0x7f0500f5;

    public final static int primary_material_dark = 0x7f0500f6;

    public final static int primary_material_light = 0x7f0500f7;

    public final static int primary_text_default_material_dark = 0x7f0500f8;

    public final static int primary_text_default_material_light = 0x7f0500f9;

    public final static int primary_text_disabled_material_dark = 0x7f0500fa;

    public final static int primary_text_disabled_material_light = 0x7f0500fb;

    /**
     * Skips 0x7f0500fc to 0x7f0500ff. The ripple_, secondary_ and segmenting_ fields then run
     * unbroken from 0x7f050100 to 0x7f050106.
     */
    public final static int ripple_material_dark = 0x7f050100;

    public final static int ripple_material_light = 0x7f050101;

    public final static int secondary_text_default_material_dark = 0x7f050102;

    public final static int secondary_text_default_material_light = 0x7f050103;

    public final static int secondary_text_disabled_material_dark = 0x7f050104;

    public final static int secondary_text_disabled_material_light = 0x7f050105;

    public final static int segmenting_line_color = 0x7f050106;

    /**
     * The switch_thumb_ values start after 0x107 to 0x10b are skipped. Together with
     * system_network_set_view_bg they run from 0x7f05010c to 0x7f050112.
     */
    public final static int switch_thumb_disabled_material_dark = 0x7f05010c;

    public final static int switch_thumb_disabled_material_light = 0x7f05010d;

    public final static int switch_thumb_material_dark = 0x7f05010e;

    public final static int switch_thumb_material_light = 0x7f05010f;

    public final static int switch_thumb_normal_material_dark = 0x7f050110;

    public final static int switch_thumb_normal_material_light = 0x7f050111;

    public final static int system_network_set_view_bg = 0x7f050112;

    /**
     * The test_ names sort before tooltip_ and take 0x7f050118 and 0x7f050119, after a gap of five
     * values.
     */
    public final static int test_mtrl_calendar_day = 0x7f050118;

    public final static int test_mtrl_calendar_day_selected = 0x7f050119;

    public final static int tooltip_background_dark = 0x7f05011a;

    /**
     * Highest value in this table, 0x7f05011b. Nothing in the class checks that values keep rising
     * or stay distinct, so that order holds only while each literal is written to match it.
     */
    public final static int tooltip_background_light = 0x7f05011b;

    static {
        // 0x7f050036 sits between button_text_color_hover (0x7f050035) and
        // button_warning_bg_color_default (0x7f050037), keeping the numeric order the declarations
        // follow even though the value is set here.
        button_text_color_selector = 0x7f050036;
        // 0x7f050086 follows edittest_hint_color (0x7f050085) and comes before
        // error_color_material_dark (0x7f050089). Moving either value into its declaration would
        // make the field a compile-time constant that callers inline, so later edits would need
        // those callers recompiled.
        edittest_title_color = 0x7f050086;
    }

}
