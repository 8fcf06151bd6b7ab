/*
 * Gives fixed names to int values through public static final fields, with no methods, no instance
 * state and no logic that reads the values itself. Every field but placeholder gets a literal in
 * its declaration, which makes it a compile-time constant that javac copies into each class that
 * reads it. Changing one of those literals therefore has no effect on already compiled readers
 * until they are rebuilt. placeholder is instead assigned in the static initializer at the end, so
 * readers load it from this class at run time.
 */
package app.resources.drawable;

/**
 * Declared final so no subclass can hide or add to these fields. Every member is static, so
 * callers reach a value through the class name, as in DrawableIds.ic_close, and an instance would
 * carry nothing.
 */
public final class DrawableIds {
	/**
	 * The literals from here rise by exactly one per field down to abc_vector_test, 2131230733
	 * through 2131230818. The class never checks for duplicate values, so a new field must be
	 * given a value no other field uses.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230733;

	public static final int abc_action_bar_item_background_material = 2131230734;

	public static final int abc_btn_borderless_material = 2131230735;

	public static final int abc_btn_check_material = 2131230736;

	public static final int abc_btn_check_material_anim = 2131230737;

	public static final int abc_btn_check_to_on_mtrl_000 = 2131230738;

	public static final int abc_btn_check_to_on_mtrl_015 = 2131230739;

	public static final int abc_btn_colored_material = 2131230740;

	public static final int abc_btn_default_mtrl_shape = 2131230741;

	public static final int abc_btn_radio_material = 2131230742;

	public static final int abc_btn_radio_material_anim = 2131230743;

	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230744;

	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230745;

	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230746;

	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230747;

	public static final int abc_cab_background_internal_bg = 2131230748;

	public static final int abc_cab_background_top_material = 2131230749;

	public static final int abc_cab_background_top_mtrl_alpha = 2131230750;

	public static final int abc_control_background_material = 2131230751;

	public static final int abc_dialog_material_background = 2131230752;

	public static final int abc_edit_text_material = 2131230753;

	public static final int abc_ic_ab_back_material = 2131230754;

	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230755;

	public static final int abc_ic_clear_material = 2131230756;

	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230757;

	public static final int abc_ic_go_search_api_material = 2131230758;

	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230759;

	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230760;

	public static final int abc_ic_menu_overflow_material = 2131230761;

	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230762;

	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230763;

	public static final int abc_ic_menu_share_mtrl_alpha = 2131230764;

	public static final int abc_ic_search_api_material = 2131230765;

	public static final int abc_ic_star_black_16dp = 2131230766;

	public static final int abc_ic_star_black_36dp = 2131230767;

	public static final int abc_ic_star_black_48dp = 2131230768;

	public static final int abc_ic_star_half_black_16dp = 2131230769;

	public static final int abc_ic_star_half_black_36dp = 2131230770;

	public static final int abc_ic_star_half_black_48dp = 2131230771;

	public static final int abc_ic_voice_search_api_material = 2131230772;

	public static final int abc_item_background_holo_dark = 2131230773;

	public static final int abc_item_background_holo_light = 2131230774;

	public static final int abc_list_divider_material = 2131230775;

	public static final int abc_list_divider_mtrl_alpha = 2131230776;

	public static final int abc_list_focused_holo = 2131230777;

	public static final int abc_list_longpressed_holo = 2131230778;

	public static final int abc_list_pressed_holo_dark = 2131230779;

	public static final int abc_list_pressed_holo_light = 2131230780;

	/**
	 * The long name pushes the initializer onto the next line. The value still belongs to this
	 * field and keeps the run at one above the previous field.
	 */
	public static final int abc_list_selector_background_transition_holo_dark =
			2131230781;

	public static final int abc_list_selector_background_transition_holo_light =
			2131230782;

	public static final int abc_list_selector_disabled_holo_dark = 2131230783;

	public static final int abc_list_selector_disabled_holo_light = 2131230784;

	public static final int abc_list_selector_holo_dark = 2131230785;

	public static final int abc_list_selector_holo_light = 2131230786;

	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230787;

	public static final int abc_popup_background_mtrl_mult = 2131230788;

	public static final int abc_ratingbar_indicator_material = 2131230789;

	public static final int abc_ratingbar_material = 2131230790;

	public static final int abc_ratingbar_small_material = 2131230791;

	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230792;

	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230793;

	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230794;

	public static final int abc_scrubber_primary_mtrl_alpha = 2131230795;

	public static final int abc_scrubber_track_mtrl_alpha = 2131230796;

	public static final int abc_seekbar_thumb_material = 2131230797;

	public static final int abc_seekbar_tick_mark_material = 2131230798;

	public static final int abc_seekbar_track_material = 2131230799;

	public static final int abc_spinner_mtrl_am_alpha = 2131230800;

	public static final int abc_spinner_textfield_background_material = 2131230801;

	public static final int abc_switch_thumb_material = 2131230802;

	public static final int abc_switch_track_mtrl_alpha = 2131230803;

	public static final int abc_tab_indicator_material = 2131230804;

	public static final int abc_tab_indicator_mtrl_alpha = 2131230805;

	public static final int abc_text_cursor_material = 2131230806;

	public static final int abc_text_select_handle_left_mtrl_dark = 2131230807;

	public static final int abc_text_select_handle_left_mtrl_light = 2131230808;

	public static final int abc_text_select_handle_middle_mtrl_dark = 2131230809;

	public static final int abc_text_select_handle_middle_mtrl_light = 2131230810;

	public static final int abc_text_select_handle_right_mtrl_dark = 2131230811;

	public static final int abc_text_select_handle_right_mtrl_light = 2131230812;

	public static final int abc_textfield_activated_mtrl_alpha = 2131230813;

	public static final int abc_textfield_default_mtrl_alpha = 2131230814;

	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230815;

	public static final int abc_textfield_search_default_mtrl_alpha = 2131230816;

	public static final int abc_textfield_search_material = 2131230817;

	public static final int abc_vector_test = 2131230818;

	/**
	 * The run breaks here: the value jumps past 2131230818 with numbers left unnamed in between.
	 * Later groups leave similar gaps, so a field's place in the file does not tell its value and
	 * the values cannot be counted from the fields.
	 */
	public static final int avd_hide_password = 2131230826;

	public static final int avd_show_password = 2131230827;

	/**
	 * The checkbox and radio fields take the eight values 2131230850 through 2131230857. Each
	 * still state sits one below the animation field that leaves it.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131230850;

	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation =
			2131230851;

	public static final int btn_checkbox_unchecked_mtrl = 2131230852;

	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation =
			2131230853;

	public static final int btn_radio_off_mtrl = 2131230854;

	public static final int btn_radio_off_to_on_mtrl_animation = 2131230855;

	public static final int btn_radio_on_mtrl = 2131230856;

	public static final int btn_radio_on_to_off_mtrl_animation = 2131230857;

	/**
	 * The names in this group take 2131230910 through 2131230928 without a gap. Each dark and
	 * light icon or text entry is followed by its focused, normal and normal_background variants,
	 * and the group's two disabled entries sit between those sets.
	 */
	public static final int common_full_open_on_phone = 2131230910;

	public static final int common_google_signin_btn_icon_dark = 2131230911;

	public static final int common_google_signin_btn_icon_dark_focused =
			2131230912;

	public static final int common_google_signin_btn_icon_dark_normal = 2131230913;

	public static final int common_google_signin_btn_icon_dark_normal_background =
			2131230914;

	public static final int common_google_signin_btn_icon_disabled = 2131230915;

	public static final int common_google_signin_btn_icon_light = 2131230916;

	public static final int common_google_signin_btn_icon_light_focused = 2131230917;

	public static final int common_google_signin_btn_icon_light_normal = 2131230918;

	public static final int common_google_signin_btn_icon_light_normal_background =
			2131230919;

	public static final int common_google_signin_btn_text_dark = 2131230920;

	public static final int common_google_signin_btn_text_dark_focused = 2131230921;

	public static final int common_google_signin_btn_text_dark_normal = 2131230922;

	public static final int common_google_signin_btn_text_dark_normal_background =
			2131230923;

	public static final int common_google_signin_btn_text_disabled = 2131230924;

	public static final int common_google_signin_btn_text_light = 2131230925;

	public static final int common_google_signin_btn_text_light_focused =
			2131230926;

	public static final int common_google_signin_btn_text_light_normal = 2131230927;

	public static final int common_google_signin_btn_text_light_normal_background =
			2131230928;

	/**
	 * Another jump: the design fields take 2131230932 through 2131230937, three values after the
	 * previous group ends.
	 */
	public static final int design_bottom_navigation_item_background = 2131230932;

	public static final int design_fab_background = 2131230933;

	public static final int design_ic_visibility = 2131230934;

	public static final int design_ic_visibility_off = 2131230935;

	public static final int design_password_eye = 2131230936;

	public static final int design_snackbar_background = 2131230937;

	public static final int googleg_disabled_color_18 = 2131230999;

	public static final int googleg_standard_color_18 = 2131231000;

	/**
	 * Unlike the earlier groups, the ic_ fields are scattered, with gaps such as 2131231037 to
	 * 2131231045, so only some numbers in this range have a name here.
	 */
	public static final int ic_calendar_black_24dp = 2131231030;

	public static final int ic_clear_black_24dp = 2131231036;

	public static final int ic_close = 2131231037;

	public static final int ic_edit_black_24dp = 2131231045;

	public static final int ic_keyboard_arrow_left_black_24dp = 2131231064;

	public static final int ic_keyboard_arrow_right_black_24dp = 2131231065;

	public static final int ic_menu_arrow_down_black_24dp = 2131231073;

	public static final int ic_menu_arrow_up_black_24dp = 2131231074;

	public static final int ic_mtrl_checked_circle = 2131231076;

	public static final int ic_mtrl_chip_checked_black = 2131231077;

	public static final int ic_mtrl_chip_checked_circle = 2131231078;

	public static final int ic_mtrl_chip_close_circle = 2131231079;

	/**
	 * Declaration order has no effect on constant values. test_custom_background holds 2131231198,
	 * far above its neighbours, and could be moved anywhere in the class without changing any
	 * value.
	 */
	public static final int mtrl_dialog_background = 2131231136;
	public static final int test_custom_background = 2131231198;

	/**
	 * The mtrl_ run continues from mtrl_dialog_background, one higher per field up to
	 * mtrl_tabs_default_indicator at 2131231144.
	 */
	public static final int mtrl_dropdown_arrow = 2131231137;

	public static final int mtrl_ic_arrow_drop_down = 2131231138;

	public static final int mtrl_ic_arrow_drop_up = 2131231139;

	public static final int mtrl_ic_cancel = 2131231140;

	public static final int mtrl_ic_error = 2131231141;
	/**
	 * From here the blank lines between declarations stop; this is layout only and changes nothing
	 * about the fields.
	 */
	public static final int mtrl_popupmenu_background = 2131231142;
	public static final int mtrl_popupmenu_background_dark = 2131231143;
	public static final int mtrl_tabs_default_indicator = 2131231144;
	/**
	 * A blank static final: it has no initializer, so Java requires the static block to assign it
	 * exactly once, and removing that assignment stops the class from compiling. Because it is not
	 * a constant variable, it cannot serve as a switch case label or an annotation element value
	 * the way the other fields can. Other classes read its current value instead of a copy made at
	 * compile time.
	 */
	public static final int placeholder;
	/**
	 * The value skips two numbers after mtrl_tabs_default_indicator, and the notification group
	 * below starts two numbers further on.
	 */
	public static final int navigation_empty_icon = 2131231147;
	/**
	 * The notification fields take 2131231150 through 2131231160 one after another, and
	 * notify_panel_notification_icon_bg continues the run at 2131231161.
	 */
	public static final int notification_action_background = 2131231150;
	public static final int notification_bg = 2131231151;
	public static final int notification_bg_low = 2131231152;
	public static final int notification_bg_low_normal = 2131231153;
	public static final int notification_bg_low_pressed = 2131231154;
	public static final int notification_bg_normal = 2131231155;
	public static final int notification_bg_normal_pressed = 2131231156;
	public static final int notification_icon_background = 2131231157;
	public static final int notification_template_icon_bg = 2131231158;
	public static final int notification_template_icon_low_bg = 2131231159;
	public static final int notification_tile_bg = 2131231160;
	public static final int notify_panel_notification_icon_bg = 2131231161;
	/**
	 * The two tooltip fields take 2131231199 and 2131231200, the two values right after
	 * test_custom_background's 2131231198, so those three form one contiguous run despite sitting
	 * apart in the file.
	 */
	public static final int tooltip_frame_dark = 2131231199;
	public static final int tooltip_frame_light = 2131231200;

	static {
		// Unlike every other field here, this value is written in hex. The block runs once, when
		// the class is initialized. Reading placeholder from another class triggers that
		// initialization, while reading any of the literal-initialized fields does not, because
		// their values were copied at compile time.
		placeholder = 0x7f0801c8;
	}
}
