/*
 * Holds named int identifiers as static fields, with no methods or mutable state, so callers just
 * read the fields. Most fields get their value where they are declared. The belvedere fields
 * declared without a value are assigned in the static block when the class initializes, so they
 * are plain static finals rather than compile-time constants.
 */
package zendesk.belvedere.a0;

public final class StringIds {
  /**
   * A field initialized at its declaration is a compile-time constant, so the compiler copies its
   * value into each class that reads it. Callers only see a changed value after they are
   * recompiled too.
   */
  public static final int abc_action_bar_home_description = 0x7f120038;

  public static final int abc_action_bar_up_description = 0x7f120039;

  public static final int abc_action_menu_overflow_description = 0x7f12003a;

  public static final int abc_action_mode_done = 0x7f12003b;

  public static final int abc_activity_chooser_view_see_all = 0x7f12003c;

  public static final int abc_activitychooserview_choose_application = 0x7f12003d;

  public static final int abc_capital_off = 0x7f12003e;

  public static final int abc_capital_on = 0x7f12003f;

  public static final int abc_search_hint = 0x7f12004a;

  public static final int abc_searchview_description_clear = 0x7f12004b;

  public static final int abc_searchview_description_query = 0x7f12004c;

  public static final int abc_searchview_description_search = 0x7f12004d;

  public static final int abc_searchview_description_submit = 0x7f12004e;

  public static final int abc_searchview_description_voice = 0x7f12004f;

  public static final int abc_shareactionprovider_share_with = 0x7f120050;

  public static final int abc_shareactionprovider_share_with_application = 0x7f120051;

  public static final int abc_toolbar_collapse_description = 0x7f120052;

  public static final int appbar_scrolling_view_behavior = 0x7f120167;

  public static final int belvedere_dialog_camera = 0x7f120185;

  public static final int belvedere_dialog_gallery = 0x7f120186;

  /**
   * Declared without a value and assigned once in the static block below, so it is not a constant
   * expression: it cannot serve as a switch case label, and each read goes through the field at
   * run time.
   */
  public static final int belvedere_fam_desc_collapse_fam;

  public static final int belvedere_fam_desc_expand_fam;

  public static final int belvedere_fam_desc_open_gallery;

  public static final int belvedere_fam_desc_open_google_photos;

  public static final int belvedere_image_stream_file_too_large;

  public static final int belvedere_image_stream_title;

  public static final int belvedere_image_stream_unknown_app;

  public static final int belvedere_permissions_denied;

  /**
   * The belvedere ids run without gaps from 0x7f120185 to 0x7f120195, seventeen values, and they
   * mix fields initialized at their declaration with fields set in the static block.
   */
  public static final int belvedere_sdk_fpa_suffix_v2 = 0x7f12018f;

  public static final int belvedere_stream_item_camera_tile_desc = 0x7f120190;

  public static final int belvedere_stream_item_select_file_desc;

  public static final int belvedere_stream_item_select_image_desc;

  public static final int belvedere_stream_item_unselect_file_desc;

  public static final int belvedere_stream_item_unselect_image_desc;

  public static final int belvedere_toolbar_desc_collapse;

  /**
   * The values are unique and rise in the alphabetical order of the names, with gaps such as the
   * one from 0x7f12003f to 0x7f12004a.
   */
  public static final int bottom_sheet_behavior = 0x7f1201a0;

  public static final int character_counter_pattern = 0x7f1201ba;

  public static final int password_toggle_content_description = 0x7f120339;

  public static final int path_password_eye = 0x7f12033a;

  public static final int path_password_eye_mask_strike_through = 0x7f12033b;

  public static final int path_password_eye_mask_visible = 0x7f12033c;

  public static final int path_password_strike_through = 0x7f12033d;

  public static final int search_menu_title = 0x7f1203bb;

  public static final int status_bar_notification_info_overflow = 0x7f1203ec;

  static {
    // Each blank final must be assigned exactly once here or compilation fails. The order of these
    // assignments doesn't matter, because no field reads another.
    belvedere_fam_desc_collapse_fam = 0x7f120187;
    belvedere_fam_desc_expand_fam = 0x7f120188;
    belvedere_fam_desc_open_gallery = 0x7f120189;
    belvedere_fam_desc_open_google_photos = 0x7f12018a;
    belvedere_image_stream_file_too_large = 0x7f12018b;
    belvedere_image_stream_title = 0x7f12018c;
    belvedere_image_stream_unknown_app = 0x7f12018d;
    belvedere_permissions_denied = 0x7f12018e;
    belvedere_stream_item_select_file_desc = 0x7f120191;
    belvedere_stream_item_select_image_desc = 0x7f120192;
    belvedere_stream_item_unselect_file_desc = 0x7f120193;
    belvedere_stream_item_unselect_image_desc = 0x7f120194;
    belvedere_toolbar_desc_collapse = 0x7f120195;
  }
}
