/*
 * Holds the integer identifiers for drawable resources as static final int fields, read by name
 * elsewhere instead of by raw number. Each value is fixed either in its declaration or, for six
 * fields, in the static block at the end, which runs once when the class is first initialized. All
 * values share the upper half 0x7f07, and their lower 16 bits rise with the alphabetical order of
 * the names, with gaps between some runs. The color table uses 0x7f05 instead, so an identifier
 * from one table never equals one from the other.
 */
package app.res;

/** 资源图片 */
public final class DrawableResources {
    /**
     * Lowest value here, 0x7f070006. The abc_ entries then step by one through 0x7f07005b without
     * a hole, 86 values in all.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

    public final static int abc_action_bar_item_background_material = 0x7f070007;

    public final static int abc_btn_borderless_material = 0x7f070008;

    public final static int abc_btn_check_material = 0x7f070009;

    public final static int abc_btn_check_material_anim = 0x7f07000a;

    /**
     * The _000 and _015 suffixes sort as text, so _000 takes 0x7f07000b and _015 takes 0x7f07000c.
     * The same ordering applies to the radio, switch and scrubber names below.
     */
    public final static int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

    public final static int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

    public final static int abc_btn_colored_material = 0x7f07000d;

    public final static int abc_btn_default_mtrl_shape = 0x7f07000e;

    public final static int abc_btn_radio_material = 0x7f07000f;

    public final static int abc_btn_radio_material_anim = 0x7f070010;

    public final static int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

    public final static int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

    public final static int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

    public final static int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

    public final static int abc_cab_background_internal_bg = 0x7f070015;

    public final static int abc_cab_background_top_material = 0x7f070016;

    public final static int abc_cab_background_top_mtrl_alpha = 0x7f070017;

    public final static int abc_control_background_material = 0x7f070018;

    public final static int abc_dialog_material_background = 0x7f070019;

    public final static int abc_edit_text_material = 0x7f07001a;

    public final static int abc_ic_ab_back_material = 0x7f07001b;

    public final static int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

    public final static int abc_ic_clear_material = 0x7f07001d;

    public final static int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

    public final static int abc_ic_go_search_api_material = 0x7f07001f;

    public final static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

    public final static int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

    public final static int abc_ic_menu_overflow_material = 0x7f070022;

    public final static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

    public final static int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

    public final static int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

    public final static int abc_ic_search_api_material = 0x7f070026;

    public final static int abc_ic_star_black_16dp = 0x7f070027;

    public final static int abc_ic_star_black_36dp = 0x7f070028;

    public final static int abc_ic_star_black_48dp = 0x7f070029;

    public final static int abc_ic_star_half_black_16dp = 0x7f07002a;

    public final static int abc_ic_star_half_black_36dp = 0x7f07002b;

    public final static int abc_ic_star_half_black_48dp = 0x7f07002c;

    public final static int abc_ic_voice_search_api_material = 0x7f07002d;

    public final static int abc_item_background_holo_dark = 0x7f07002e;

    public final static int abc_item_background_holo_light = 0x7f07002f;

    public final static int abc_list_divider_material = 0x7f070030;

    public final static int abc_list_divider_mtrl_alpha = 0x7f070031;

    public final static int abc_list_focused_holo = 0x7f070032;

    public final static int abc_list_longpressed_holo = 0x7f070033;

    public final static int abc_list_pressed_holo_dark = 0x7f070034;

    public final static int abc_list_pressed_holo_light = 0x7f070035;

    public final static int abc_list_selector_background_transition_holo_dark = 0x7f070036;

    public final static int abc_list_selector_background_transition_holo_light = 0x7f070037;

    public final static int abc_list_selector_disabled_holo_dark = 0x7f070038;

    public final static int abc_list_selector_disabled_holo_light = 0x7f070039;

    public final static int abc_list_selector_holo_dark = 0x7f07003a;

    public final static int abc_list_selector_holo_light = 0x7f07003b;

    public final static int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;

    public final static int abc_popup_background_mtrl_mult = 0x7f07003d;

    public final static int abc_ratingbar_indicator_material = 0x7f07003e;

    public final static int abc_ratingbar_material = 0x7f07003f;

    public final static int abc_ratingbar_small_material = 0x7f070040;

    public final static int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;

    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;

    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;

    public final static int abc_scrubber_primary_mtrl_alpha = 0x7f070044;

    public final static int abc_scrubber_track_mtrl_alpha = 0x7f070045;

    public final static int abc_seekbar_thumb_material = 0x7f070046;

    public final static int abc_seekbar_tick_mark_material = 0x7f070047;

    public final static int abc_seekbar_track_material = 0x7f070048;

    public final static int abc_spinner_mtrl_am_alpha = 0x7f070049;

    public final static int abc_spinner_textfield_background_material = 0x7f07004a;

    public final static int abc_switch_thumb_material = 0x7f07004b;

    public final static int abc_switch_track_mtrl_alpha = 0x7f07004c;

    public final static int abc_tab_indicator_material = 0x7f07004d;

    public final static int abc_tab_indicator_mtrl_alpha = 0x7f07004e;

    public final static int abc_text_cursor_material = 0x7f07004f;

    public final static int abc_text_select_handle_left_mtrl_dark = 0x7f070050;

    public final static int abc_text_select_handle_left_mtrl_light = 0x7f070051;

    public final static int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;

    public final static int abc_text_select_handle_middle_mtrl_light = 0x7f070053;

    public final static int abc_text_select_handle_right_mtrl_dark = 0x7f070054;

    public final static int abc_text_select_handle_right_mtrl_light = 0x7f070055;

    public final static int abc_textfield_activated_mtrl_alpha = 0x7f070056;

    public final static int abc_textfield_default_mtrl_alpha = 0x7f070057;

    public final static int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;

    public final static int abc_textfield_search_default_mtrl_alpha = 0x7f070059;

    public final static int abc_textfield_search_material = 0x7f07005a;

    public final static int abc_vector_test = 0x7f07005b;

    /**
     * The low bits skip 0x5c through 0x5f after abc_vector_test. The avd_ fields take 0x7f070060
     * and 0x7f070061, and btn_checkbox_ jumps again, to 0x7f070066.
     */
    public final static int avd_hide_password = 0x7f070060;

    public final static int avd_show_password = 0x7f070061;

    public final static int btn_checkbox_checked_mtrl = 0x7f070066;

    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070067;

    public final static int btn_checkbox_unchecked_mtrl = 0x7f070068;

    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070069;

    /**
     * The btn_radio_ fields fill 0x7f07006d to 0x7f070070, after 0x6a to 0x6c are skipped.
     */
    public final static int btn_radio_off_mtrl = 0x7f07006d;

    public final static int btn_radio_off_to_on_mtrl_animation = 0x7f07006e;

    public final static int btn_radio_on_mtrl = 0x7f07006f;

    public final static int btn_radio_on_to_off_mtrl_animation = 0x7f070070;

    /**
     * Blank final, assigned 0x7f070074 in the static block. Like the other four button selector
     * fields, it is not a compile-time constant, so callers read it at run time and cannot use it
     * as a switch case label or annotation value.
     */
    public final static int button_danger_bg_selector;

    /**
     * Gets 0x7f070075 in the static block, one above button_danger_bg_selector.
     */
    public final static int button_info_bg_selector;

    /**
     * Gets 0x7f070076 in the static block.
     */
    public final static int button_primary_bg_selector;

    /**
     * Gets 0x7f070077 in the static block.
     */
    public final static int button_success_bg_selector;

    /**
     * Gets 0x7f070078 in the static block, the last of the five consecutive selector values.
     */
    public final static int button_warning_bg_selector;

    /**
     * Declared values resume at 0x7f070092, after the selectors at 0x7f070074 to 0x7f070078. This
     * leaves 0x79 through 0x91 unused in this table.
     */
    public final static int design_bottom_navigation_item_background = 0x7f070092;

    public final static int design_fab_background = 0x7f070093;

    public final static int design_ic_visibility = 0x7f070094;

    public final static int design_ic_visibility_off = 0x7f070095;

    public final static int design_password_eye = 0x7f070096;

    public final static int design_snackbar_background = 0x7f070097;

    /**
     * The edittext_bg_ values run from 0x7f07009a to 0x7f07009c. The next value, 0x7f07009d, goes
     * to edittext_clear_ico_selector, but only through the static block.
     */
    public final static int edittext_bg_default = 0x7f07009a;

    public final static int edittext_bg_hover = 0x7f07009b;

    public final static int edittext_bg_selector = 0x7f07009c;

    /**
     * Blank final. Removing its assignment from the static block, or assigning it twice, is a
     * compile error, since a static final field must be definitely assigned exactly once.
     */
    public final static int edittext_clear_ico_selector;

    /**
     * The ic_ values are sparse: 0x7f0700a5, 0xa9, 0xab, 0xaf, 0xb0, then 0xb2 to 0xb7. None of
     * them can be computed from its neighbor.
     */
    public final static int ic_calendar_black_24dp = 0x7f0700a5;

    public final static int ic_clear_black_24dp = 0x7f0700a9;

    public final static int ic_edit_black_24dp = 0x7f0700ab;

    public final static int ic_keyboard_arrow_left_black_24dp = 0x7f0700af;

    public final static int ic_keyboard_arrow_right_black_24dp = 0x7f0700b0;

    public final static int ic_menu_arrow_down_black_24dp = 0x7f0700b2;

    public final static int ic_menu_arrow_up_black_24dp = 0x7f0700b3;

    public final static int ic_mtrl_checked_circle = 0x7f0700b4;

    public final static int ic_mtrl_chip_checked_black = 0x7f0700b5;

    public final static int ic_mtrl_chip_checked_circle = 0x7f0700b6;

    public final static int ic_mtrl_chip_close_circle = 0x7f0700b7;

    /**
     * Jumps from 0x7f0700b7 to 0x7f0700d6, skipping 30 values.
     */
    public final static int loading_dialog = 0x7f0700d6;

    /**
     * Shares its name with the color constant ColorResources.loading_dialog_bg (0x7f050099).
     * Qualify the bare name by class so the wrong kind of identifier is not picked up.
     */
    public final static int loading_dialog_bg = 0x7f0700d7;

    /**
     * The mtrl_ drawables run from 0x7f0700dc to 0x7f0700e4. The navigation_ and notification_
     * entries then continue without holes from 0x7f0700e7 to 0x7f0700f3.
     */
    public final static int mtrl_dialog_background = 0x7f0700dc;

    public final static int mtrl_dropdown_arrow = 0x7f0700dd;

    public final static int mtrl_ic_arrow_drop_down = 0x7f0700de;

    public final static int mtrl_ic_arrow_drop_up = 0x7f0700df;

    public final static int mtrl_ic_cancel = 0x7f0700e0;

    public final static int mtrl_ic_error = 0x7f0700e1;

    public final static int mtrl_popupmenu_background = 0x7f0700e2;

    public final static int mtrl_popupmenu_background_dark = 0x7f0700e3;

    public final static int mtrl_tabs_default_indicator = 0x7f0700e4;

    public final static int navigation_empty_icon = 0x7f0700e7;

    public final static int notification_action_background = 0x7f0700e8;

    public final static int notification_bg = 0x7f0700e9;

    public final static int notification_bg_low = 0x7f0700ea;

    public final static int notification_bg_low_normal = 0x7f0700eb;

    public final static int notification_bg_low_pressed = 0x7f0700ec;

    public final static int notification_bg_normal = 0x7f0700ed;

    public final static int notification_bg_normal_pressed = 0x7f0700ee;

    public final static int notification_icon_background = 0x7f0700ef;

    public final static int notification_template_icon_bg = 0x7f0700f0;

    public final static int notification_template_icon_low_bg = 0x7f0700f1;

    public final static int notification_tile_bg = 0x7f0700f2;

    public final static int notify_panel_notification_icon_bg = 0x7f0700f3;

    /**
     * Jumps from 0x7f0700f3 to 0x7f07011b. test_custom_background and text_cursor take consecutive
     * values because "test" sorts before "text".
     */
    public final static int test_custom_background = 0x7f07011b;

    public final static int text_cursor = 0x7f07011c;

    /**
     * Highest value here, 0x7f070121, reached after 0x11d to 0x11f are skipped.
     */
    public final static int tooltip_frame_dark = 0x7f070120;

    public final static int tooltip_frame_light = 0x7f070121;

    static {
        // The five button selectors get the consecutive values 0x7f070074 to 0x7f070078, in the
        // same alphabetical order as their declarations.
        button_danger_bg_selector = 0x7f070074;
        button_info_bg_selector = 0x7f070075;
        button_primary_bg_selector = 0x7f070076;
        button_success_bg_selector = 0x7f070077;
        button_warning_bg_selector = 0x7f070078;
        // 0x7f07009d comes right after edittext_bg_selector (0x7f07009c), the field declared just
        // before this one by name.
        edittext_clear_ico_selector = 0x7f07009d;
    }

}
