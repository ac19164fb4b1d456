/*
 * Maps drawable resource names to int identifiers, held as public static final fields of one final
 * class with no methods and no state beyond those constants. Other code reads a field to get the
 * number it uses to refer to that drawable. The 775 values form one unbroken run from 0x7f080029
 * to 0x7f08032f. Each value shares the upper half 0x7f08, and the lower half rises by exactly one
 * per field in declaration order. Declaration order is ascending order of the names compared char
 * by char, so a name's position alone fixes its number. No call order or setup is needed before a
 * field is read.
 */
package ua.selnezo;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, and an instance would carry no state because every member is static.
 * Each field is a static final int with a constant initializer, which makes it a compile-time
 * constant. javac copies the literal into every class that reads it, and the fields can also serve
 * as case labels in a switch. A class compiled against an older copy of these values keeps the
 * older numbers until it is recompiled.
 */
public final class R$drawable {
  /**
   * First and lowest value in the run. As a worked number, 0x7f080029 is 0x7f080000 plus 0x29,
   * that is 2131230720 plus 41, or 2131230761 in decimal. Any field's value follows from its
   * position: the nth field holds 0x7f080029 + (n - 1). The top byte 0x7f is below 0x80, so this
   * and every later value is a positive int, and none is zero.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080029;

  /**
   * Second field, so 0x7f080029 + 1 gives 0x7f08002a. A name sorting between this one and the
   * first would have to take 0x7f08002a itself. That would push this field and every later one up
   * by one, keeping the run gapless and ordered.
   */
  public static final int abc_action_bar_item_background_material = 0x7f08002a;

  public static final int abc_btn_borderless_material = 0x7f08002b;

  public static final int abc_btn_check_material = 0x7f08002c;

  public static final int abc_btn_check_material_anim = 0x7f08002d;

  /**
   * The _000 and _015 suffixes sort by character, but both have three digits, so that order agrees
   * with numeric order and gives 0x7f08002e before 0x7f08002f.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08002e;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08002f;

  public static final int abc_btn_colored_material = 0x7f080030;

  public static final int abc_btn_default_mtrl_shape = 0x7f080031;

  public static final int abc_btn_radio_material = 0x7f080032;

  public static final int abc_btn_radio_material_anim = 0x7f080033;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080034;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080035;

  /**
   * Five-digit zero-padded suffixes keep this pair in numeric order too. The fourth digit compares
   * '0' below '1', so _00001 gets 0x7f080036 and _00012 gets 0x7f080037.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080036;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080037;

  /**
   * The three abc_cab_background_ entries sit at 0x38, 0x39 and 0x3a in the low byte. internal_bg
   * leads because 'i' sorts below 't'. top_material precedes top_mtrl_alpha because, after the
   * 'm', 'a' sorts below 't'.
   */
  public static final int abc_cab_background_internal_bg = 0x7f080038;

  public static final int abc_cab_background_top_material = 0x7f080039;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08003a;

  public static final int abc_control_background_material = 0x7f08003b;

  public static final int abc_dialog_material_background = 0x7f08003c;

  public static final int abc_edit_text_material = 0x7f08003d;

  /**
   * Names that differ only in a late suffix sit next to each other: abc_ic_ab_back_material is
   * 0x7f08003e and abc_ic_ab_back_mtrl_am_alpha is 0x7f08003f. Code that picks the wrong one still
   * compiles and simply resolves to the neighbouring number.
   */
  public static final int abc_ic_ab_back_material = 0x7f08003e;

  public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f08003f;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080040;

  public static final int abc_ic_clear_material = 0x7f080041;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080042;

  public static final int abc_ic_go_search_api_material = 0x7f080043;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080044;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080045;

  public static final int abc_ic_menu_overflow_material = 0x7f080046;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080047;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080048;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080049;

  public static final int abc_ic_search_api_material = 0x7f08004a;

  public static final int abc_ic_voice_search_api_material = 0x7f08004b;

  /**
   * Dark and light variants sharing a stem land on consecutive values with _dark first, because
   * 'd' sorts below 'l': 0x7f08004c, then 0x7f08004d. The same pattern holds for the four holo
   * pairs in the abc_list_ group below.
   */
  public static final int abc_item_background_holo_dark = 0x7f08004c;

  public static final int abc_item_background_holo_light = 0x7f08004d;

  public static final int abc_list_divider_material = 0x7f08004e;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08004f;

  public static final int abc_list_focused_holo = 0x7f080050;

  public static final int abc_list_longpressed_holo = 0x7f080051;

  public static final int abc_list_pressed_holo_dark = 0x7f080052;

  public static final int abc_list_pressed_holo_light = 0x7f080053;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080054;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080055;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080056;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080057;

  public static final int abc_list_selector_holo_dark = 0x7f080058;

  public static final int abc_list_selector_holo_light = 0x7f080059;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08005a;

  public static final int abc_popup_background_mtrl_mult = 0x7f08005b;

  /**
   * The three abc_ratingbar_ entries run indicator_material, material, small_material because 'i'
   * < 'm' < 's'. That gives 0x7f08005c, 0x7f08005d and 0x7f08005e.
   */
  public static final int abc_ratingbar_indicator_material = 0x7f08005c;

  public static final int abc_ratingbar_material = 0x7f08005d;

  public static final int abc_ratingbar_small_material = 0x7f08005e;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08005f;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080060;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080061;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080062;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080063;

  public static final int abc_seekbar_thumb_material = 0x7f080064;

  public static final int abc_seekbar_tick_mark_material = 0x7f080065;

  public static final int abc_seekbar_track_material = 0x7f080066;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080067;

  public static final int abc_spinner_textfield_background_material = 0x7f080068;

  public static final int abc_star_black_48dp = 0x7f080069;

  public static final int abc_star_half_black_48dp = 0x7f08006a;

  public static final int abc_switch_thumb_material = 0x7f08006b;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08006c;

  public static final int abc_tab_indicator_material = 0x7f08006d;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08006e;

  public static final int abc_text_cursor_material = 0x7f08006f;

  public static final int abc_text_select_handle_left_mtrl = 0x7f080070;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f080071;

  public static final int abc_text_select_handle_right_mtrl = 0x7f080072;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080073;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080074;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080075;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080076;

  public static final int abc_textfield_search_material = 0x7f080077;

  /**
   * Last of the 80 fields whose names begin with abc_, spanning 0x7f080029 through 0x7f080078,
   * since 0x78 - 0x29 + 1 = 80. All of them precede above_shadow because, in the third character,
   * 'c' sorts below 'o'.
   */
  public static final int abc_vector_test = 0x7f080078;

  /**
   * As the 81st field, its value is 0x7f080029 + 80 = 0x7f080079, which gives a quick check of the
   * position formula.
   */
  public static final int above_shadow = 0x7f080079;

  public static final int ad_banner_placeholder = 0x7f08007a;

  public static final int ad_banner_text_background = 0x7f08007b;

  public static final int agreements_selector = 0x7f08007c;

  public static final int amu_bubble_mask = 0x7f08007d;

  public static final int amu_bubble_shadow = 0x7f08007e;

  /**
   * Each _tablet variant directly follows its base name, because a name that extends a shorter one
   * sorts after it. So arrows_filter_sort_down is 0x7f08007f and arrows_filter_sort_down_tablet is
   * 0x7f080080. The down entries precede the up entries because 'd' sorts below 'u'.
   */
  public static final int arrows_filter_sort_down = 0x7f08007f;

  public static final int arrows_filter_sort_down_tablet = 0x7f080080;

  public static final int arrows_filter_sort_up = 0x7f080081;

  public static final int arrows_filter_sort_up_tablet = 0x7f080082;

  public static final int arrows_sort_down = 0x7f080083;

  public static final int arrows_sort_up = 0x7f080084;

  public static final int avd_hide_password = 0x7f080085;

  public static final int avd_show_password = 0x7f080086;

  public static final int banner_outline = 0x7f080087;

  /**
   * The size suffixes _18, _24, _36 and _48 all have two digits, so character order matches
   * numeric order and the values run 0x7f080088 to 0x7f08008b. A suffix such as _100 would sort
   * before _18, because after the shared '1' the '0' is below '8'.
   */
  public static final int baseline_clear_white_18 = 0x7f080088;

  public static final int baseline_clear_white_24 = 0x7f080089;

  public static final int baseline_clear_white_36 = 0x7f08008a;

  public static final int baseline_clear_white_48 = 0x7f08008b;

  public static final int baseline_done_white_18 = 0x7f08008c;

  public static final int baseline_done_white_24 = 0x7f08008d;

  public static final int baseline_done_white_36 = 0x7f08008e;

  public static final int baseline_done_white_48 = 0x7f08008f;

  public static final int below_shadow = 0x7f080090;

  public static final int bg_tab_selected = 0x7f080091;

  public static final int bg_tablayout = 0x7f080092;

  public static final int bg_top_corners = 0x7f080093;

  public static final int black_round = 0x7f080094;

  public static final int btn_about = 0x7f080095;

  public static final int btn_back_normal = 0x7f080096;

  public static final int btn_calculate_normal = 0x7f080097;

  /**
   * Names sharing a long prefix are ordered at the first character where they differ.
   * btn_checkbox_checked_mtrl (0x7f080098) precedes
   * btn_checkbox_checked_to_unchecked_mtrl_animation (0x7f080099) because 'm' sorts below 't'.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080098;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080099;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f08009a;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08009b;

  public static final int btn_clear_data = 0x7f08009c;

  public static final int btn_clear_edit = 0x7f08009d;

  public static final int btn_courier_normal = 0x7f08009e;

  public static final int btn_create_en = 0x7f08009f;

  public static final int btn_green_selector = 0x7f0800a0;

  public static final int btn_history = 0x7f0800a1;

  public static final int btn_logout = 0x7f0800a2;

  public static final int btn_mark_messages_as_read = 0x7f0800a3;

  public static final int btn_messages_filled_normal = 0x7f0800a4;

  public static final int btn_messages_normal = 0x7f0800a5;

  public static final int btn_new_transparent = 0x7f0800a6;

  public static final int btn_notification_cancel = 0x7f0800a7;

  public static final int btn_notification_track = 0x7f0800a8;

  public static final int btn_offices_normal = 0x7f0800a9;

  /**
   * btn_pay_normal (0x7f0800aa) comes before btn_payment_new (0x7f0800ab). The underscore after
   * "pay" has char code 0x5F, lower than 'm' at 0x6D.
   */
  public static final int btn_pay_normal = 0x7f0800aa;

  public static final int btn_payment_new = 0x7f0800ab;

  public static final int btn_radio_off_mtrl = 0x7f0800ac;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800ad;

  public static final int btn_radio_on_mtrl = 0x7f0800ae;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800af;

  /**
   * btn_read_all_news precedes btn_red_selector because the third letters differ, with 'a' below
   * 'd', giving 0x7f0800b0 and 0x7f0800b1.
   */
  public static final int btn_read_all_news = 0x7f0800b0;

  public static final int btn_red_selector = 0x7f0800b1;

  public static final int btn_scan_bg = 0x7f0800b2;

  public static final int btn_search = 0x7f0800b3;

  public static final int btn_share = 0x7f0800b4;

  /**
   * The swap pair differs only in normal versus pressed, so its values 0x7f0800b5 and 0x7f0800b6
   * are adjacent. btn_switch_to_front follows at 0x7f0800b7 because the 'a' in swap sorts below
   * the 'i' in switch.
   */
  public static final int btn_swap_normal = 0x7f0800b5;

  public static final int btn_swap_pressed = 0x7f0800b6;

  public static final int btn_switch_to_front = 0x7f0800b7;

  public static final int btn_take_photo_ring_selector = 0x7f0800b8;

  public static final int btn_take_photo_selector = 0x7f0800b9;

  public static final int btn_take_picture_selector = 0x7f0800ba;

  public static final int btn_track_delivery_normal = 0x7f0800bb;

  public static final int btn_transparent = 0x7f0800bc;

  public static final int btn_user = 0x7f0800bd;

  public static final int btn_widget_selector = 0x7f0800be;

  public static final int bullet_orange = 0x7f0800bf;

  public static final int bullet_red_tiny = 0x7f0800c0;

  public static final int bundle_item_background = 0x7f0800c1;

  public static final int bundle_label_bg = 0x7f0800c2;

  public static final int button_rect_normal = 0x7f0800c3;

  public static final int cargo_slider_selector = 0x7f0800c4;

  public static final int cb_docs_selector = 0x7f0800c5;

  public static final int cb_favorite_addresses_selector = 0x7f0800c6;

  public static final int cb_favorite_card_selector = 0x7f0800c7;

  public static final int cb_favorite_selector = 0x7f0800c8;

  public static final int cb_package_selector = 0x7f0800c9;

  /**
   * cb_payment_new_selector (0x7f0800ca) sorts ahead of cb_payment_selector (0x7f0800cb) because,
   * after the shared cb_payment_ prefix, 'n' is below 's'.
   */
  public static final int cb_payment_new_selector = 0x7f0800ca;

  public static final int cb_payment_selector = 0x7f0800cb;

  public static final int cb_recent_addresses_selector = 0x7f0800cc;

  public static final int cb_registers_selector = 0x7f0800cd;

  public static final int cb_text_selector_black_gray = 0x7f0800ce;

  /**
   * cbtn_show_pass follows every cb_ name, because comparing "cb_" with "cbt" puts '_' (0x5F)
   * below 't' (0x74). Its checked and unchecked variants take the next two values, 0x7f0800d0 and
   * 0x7f0800d1.
   */
  public static final int cbtn_show_pass = 0x7f0800cf;

  public static final int cbtn_show_pass_checked = 0x7f0800d0;

  public static final int cbtn_show_pass_unchecked = 0x7f0800d1;

  public static final int center_on_map_selector = 0x7f0800d2;

  /**
   * checkbox_active (0x7f0800d3) and checkbox_inactive (0x7f0800d4) are separate constants from
   * ic_checkbox_active (0x7f080147) and ic_new_checkbox_active (0x7f0801db). The prefix, not just
   * the stem, decides which number code receives.
   */
  public static final int checkbox_active = 0x7f0800d3;

  public static final int checkbox_inactive = 0x7f0800d4;

  public static final int chevron_right_red = 0x7f0800d5;

  public static final int circle_stroke_background = 0x7f0800d6;

  public static final int color_switch_dark = 0x7f0800d7;

  public static final int common_full_open_on_phone = 0x7f0800d8;

  public static final int common_google_signin_btn_icon_dark = 0x7f0800d9;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800da;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800db;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800dc;

  public static final int common_google_signin_btn_icon_disabled = 0x7f0800dd;

  public static final int common_google_signin_btn_icon_light = 0x7f0800de;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f0800df;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f0800e0;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800e1;

  public static final int common_google_signin_btn_text_dark = 0x7f0800e2;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f0800e3;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f0800e4;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800e5;

  public static final int common_google_signin_btn_text_disabled = 0x7f0800e6;

  public static final int common_google_signin_btn_text_light = 0x7f0800e7;

  public static final int common_google_signin_btn_text_light_focused = 0x7f0800e8;

  public static final int common_google_signin_btn_text_light_normal = 0x7f0800e9;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800ea;

  public static final int cpb_background = 0x7f0800eb;

  public static final int cube_dialog_button = 0x7f0800ec;

  /**
   * cube_material_card through cube_material_card_nos_pressed occupy 0x7f0800ed to 0x7f0800ef,
   * each longer name right after the name it extends. cube_material_dialog_window follows at
   * 0x7f0800f0 because the 'c' in card sorts below the 'd' in dialog.
   */
  public static final int cube_material_card = 0x7f0800ed;

  public static final int cube_material_card_nos = 0x7f0800ee;

  public static final int cube_material_card_nos_pressed = 0x7f0800ef;

  public static final int cube_material_dialog_window = 0x7f0800f0;

  public static final int cube_mints_icon_top_back = 0x7f0800f1;

  public static final int cube_mints_update_progressbar = 0x7f0800f2;

  public static final int delivery_chevron_gray = 0x7f0800f3;

  public static final int delivery_chevron_up_gray = 0x7f0800f4;

  public static final int design_fab_background = 0x7f0800f5;

  public static final int design_ic_visibility = 0x7f0800f6;

  public static final int design_ic_visibility_off = 0x7f0800f7;

  public static final int design_password_eye = 0x7f0800f8;

  public static final int design_snackbar_background = 0x7f0800f9;

  public static final int dislike = 0x7f0800fa;

  public static final int divider_with_offsets = 0x7f0800fb;

  public static final int email_edit_text_background = 0x7f0800fc;

  public static final int etxt_cursor_drawable = 0x7f0800fd;

  public static final int etxt_white_cursor_drawable = 0x7f0800fe;

  public static final int fab_add = 0x7f0800ff;

  public static final int focus_inner = 0x7f080100;

  public static final int focus_outer = 0x7f080101;

  public static final int frame_with_divider = 0x7f080102;

  /**
   * frame_with_divider precedes this family because 'r' sorts below 'u'. full_divider is
   * 0x7f080103, and its _black, _bottom, _light, _red and _shadow forms run 0x7f080104 to
   * 0x7f080108. full_wide_divider ends the family at 0x7f080109 because 'd' sorts below 'w'.
   */
  public static final int full_divider = 0x7f080103;

  public static final int full_divider_black = 0x7f080104;

  public static final int full_divider_bottom = 0x7f080105;

  public static final int full_divider_light = 0x7f080106;

  public static final int full_divider_red = 0x7f080107;

  public static final int full_divider_shadow = 0x7f080108;

  public static final int full_wide_divider = 0x7f080109;

  public static final int go_white = 0x7f08010a;

  public static final int googleg_disabled_color_18 = 0x7f08010b;

  public static final int googleg_standard_color_18 = 0x7f08010c;

  public static final int gradient_light_gray = 0x7f08010d;

  public static final int gray_button = 0x7f08010e;

  public static final int green_round = 0x7f08010f;

  /**
   * hor_transparent_divider_4dp (0x7f080110) precedes horizontal_gradient_menu_divider
   * (0x7f080111). After the shared "hor", '_' (0x5F) is below 'i' (0x69).
   */
  public static final int hor_transparent_divider_4dp = 0x7f080110;

  public static final int horizontal_gradient_menu_divider = 0x7f080111;

  /**
   * First of 269 consecutive fields whose names start with ic_, ending with ic_warning, since
   * 0x7f08021e - 0x7f080112 + 1 = 269. Any new ic_ name sorts after
   * horizontal_gradient_menu_divider and before ico_archive, and so lands inside or at the edge of
   * this block.
   */
  public static final int ic_add_en_red = 0x7f080112;

  public static final int ic_add_international = 0x7f080113;

  public static final int ic_add_ttn_barcode = 0x7f080114;

  public static final int ic_alert_octagon_24 = 0x7f080115;

  public static final int ic_arrow_back = 0x7f080116;

  public static final int ic_arrow_back_black_24 = 0x7f080117;

  public static final int ic_arrow_back_gray = 0x7f080118;

  /**
   * ic_arrow_back_gray (0x7f080118) precedes ic_arrow_black_right (0x7f080119) because back and
   * black first differ at their second letter, 'a' below 'l'. The look-alike names
   * ic_arrow_black_right and ic_arrow_right_black are distinct constants, one value apart.
   */
  public static final int ic_arrow_black_right = 0x7f080119;

  public static final int ic_arrow_right_black = 0x7f08011a;

  public static final int ic_arrow_right_gray = 0x7f08011b;

  public static final int ic_atention = 0x7f08011c;

  public static final int ic_atn = 0x7f08011d;

  public static final int ic_ban = 0x7f08011e;

  public static final int ic_beta_red = 0x7f08011f;

  public static final int ic_beta_white = 0x7f080120;

  public static final int ic_bluetooth_signal_24 = 0x7f080121;

  public static final int ic_book = 0x7f080122;

  public static final int ic_box_s_active = 0x7f080123;

  /**
   * ic_box_s_active (0x7f080123) precedes ic_boxyk (0x7f080124) because, after "ic_box", '_' sorts
   * below 'y'.
   */
  public static final int ic_boxyk = 0x7f080124;

  public static final int ic_bubbles_checkmark = 0x7f080125;

  public static final int ic_bundle = 0x7f080126;

  public static final int ic_bundles = 0x7f080127;

  public static final int ic_bundles_big = 0x7f080128;

  public static final int ic_bundles_history = 0x7f080129;

  public static final int ic_bundles_information = 0x7f08012a;

  public static final int ic_call_answer = 0x7f08012b;

  public static final int ic_call_answer_low = 0x7f08012c;

  public static final int ic_call_answer_video = 0x7f08012d;

  public static final int ic_call_answer_video_low = 0x7f08012e;

  public static final int ic_call_decline = 0x7f08012f;

  public static final int ic_call_decline_low = 0x7f080130;

  public static final int ic_call_small = 0x7f080131;

  public static final int ic_camera_id = 0x7f080132;

  public static final int ic_camera_id_return_of_the_card = 0x7f080133;

  public static final int ic_camera_old_passport_1_page = 0x7f080134;

  public static final int ic_camera_old_passport_2_3_page = 0x7f080135;

  public static final int ic_camera_old_passport_4_page = 0x7f080136;

  public static final int ic_camera_old_passport_identification_code = 0x7f080137;

  public static final int ic_camera_place_of_residence = 0x7f080138;

  public static final int ic_camera_swap = 0x7f080139;

  public static final int ic_car = 0x7f08013a;

  public static final int ic_car_crashed = 0x7f08013b;

  public static final int ic_car_green = 0x7f08013c;

  /**
   * ic_car, ic_car_crashed and ic_car_green (0x7f08013a to 0x7f08013c) come before ic_card
   * (0x7f08013d). ic_car is a prefix of the others, and '_' sorts below 'd'.
   */
  public static final int ic_card = 0x7f08013d;

  public static final int ic_card_edit = 0x7f08013e;

  public static final int ic_card_payment = 0x7f08013f;

  public static final int ic_cards = 0x7f080140;

  public static final int ic_cards_menumore = 0x7f080141;

  public static final int ic_cards_pay_big = 0x7f080142;

  public static final int ic_cards_receive_big = 0x7f080143;

  public static final int ic_center_on_map = 0x7f080144;

  public static final int ic_center_on_map_pressed = 0x7f080145;

  public static final int ic_change_receiver_contact = 0x7f080146;

  public static final int ic_checkbox_active = 0x7f080147;

  public static final int ic_checkbox_inactive = 0x7f080148;

  public static final int ic_clear_black_24 = 0x7f080149;

  public static final int ic_clock_black_24dp = 0x7f08014a;

  public static final int ic_close_big = 0x7f08014b;

  public static final int ic_close_black_24 = 0x7f08014c;

  public static final int ic_close_button = 0x7f08014d;

  public static final int ic_close_card = 0x7f08014e;

  public static final int ic_close_group_arrow = 0x7f08014f;

  /**
   * ic_cloud_pinch (0x7f080150) follows ic_close_group_arrow (0x7f08014f) because close and cloud
   * first differ at 's' versus 'u'.
   */
  public static final int ic_cloud_pinch = 0x7f080150;

  public static final int ic_coca_cola = 0x7f080151;

  public static final int ic_coins_24 = 0x7f080152;

  public static final int ic_contactless = 0x7f080153;

  public static final int ic_copy_black_24 = 0x7f080154;

  public static final int ic_courier_evaluation = 0x7f080155;

  public static final int ic_create_en = 0x7f080156;

  public static final int ic_create_en_new = 0x7f080157;

  public static final int ic_create_en_test = 0x7f080158;

  public static final int ic_cross_16 = 0x7f080159;

  public static final int ic_current_location = 0x7f08015a;

  public static final int ic_cycle_parking = 0x7f08015b;

  public static final int ic_data_changing = 0x7f08015c;

  public static final int ic_delete_en = 0x7f08015d;

  public static final int ic_delivery_copynumber = 0x7f08015e;

  public static final int ic_delivery_copynumber_active = 0x7f08015f;

  public static final int ic_delivery_edit = 0x7f080160;

  public static final int ic_delivery_edit_list = 0x7f080161;

  public static final int ic_delivery_gotocall = 0x7f080162;

  public static final int ic_delivery_gotocall_small = 0x7f080163;

  public static final int ic_delivery_gotooffices = 0x7f080164;

  public static final int ic_delivery_menu_add_en = 0x7f080165;

  public static final int ic_delivery_menu_archive = 0x7f080166;

  public static final int ic_delivery_menu_delete = 0x7f080167;

  public static final int ic_delivery_menu_edit_edocument = 0x7f080168;

  public static final int ic_delivery_menu_share = 0x7f080169;

  public static final int ic_delivery_menumore = 0x7f08016a;

  public static final int ic_delivery_pin_drop_ms = 0x7f08016b;

  public static final int ic_delivery_pin_small = 0x7f08016c;

  public static final int ic_delivery_point = 0x7f08016d;

  public static final int ic_delivery_user_name_small = 0x7f08016e;

  public static final int ic_delivery_weight = 0x7f08016f;

  public static final int ic_delivery_weight_updated = 0x7f080170;

  /**
   * The ic_deliverystatus_ names follow every ic_delivery_ name. After the shared "ic_delivery",
   * the underscore (0x5F) sorts below 's' (0x73). The three status variants sit at 0x7f080171 to
   * 0x7f080173.
   */
  public static final int ic_deliverystatus_completed = 0x7f080171;

  public static final int ic_deliverystatus_failed = 0x7f080172;

  public static final int ic_deliverystatus_inprogress = 0x7f080173;

  public static final int ic_dialog_create = 0x7f080174;

  public static final int ic_dialog_dublicate = 0x7f080175;

  public static final int ic_dialog_show = 0x7f080176;

  public static final int ic_dislike_active = 0x7f080177;

  public static final int ic_dislike_default = 0x7f080178;

  public static final int ic_documents_id = 0x7f080179;

  public static final int ic_documents_old_passport = 0x7f08017a;

  public static final int ic_documents_profile = 0x7f08017b;

  public static final int ic_documents_service = 0x7f08017c;

  public static final int ic_done = 0x7f08017d;

  public static final int ic_edit_created_en = 0x7f08017e;

  public static final int ic_email = 0x7f08017f;

  public static final int ic_en_edit = 0x7f080180;

  public static final int ic_en_forwarding = 0x7f080181;

  public static final int ic_en_name = 0x7f080182;

  public static final int ic_en_name_edit = 0x7f080183;

  public static final int ic_en_redirect_big = 0x7f080184;

  /**
   * ic_en_rerouting, ic_en_rerouting_big and ic_en_return_big take 0x7f080185 to 0x7f080187, with
   * rerouting first because the third letters compare 'r' below 't'. ic_enter follows at
   * 0x7f080188 because, after "ic_en", '_' sorts below 't'.
   */
  public static final int ic_en_rerouting = 0x7f080185;

  public static final int ic_en_rerouting_big = 0x7f080186;

  public static final int ic_en_return_big = 0x7f080187;

  public static final int ic_enter = 0x7f080188;

  public static final int ic_ew_future = 0x7f080189;

  public static final int ic_ew_now = 0x7f08018a;

  public static final int ic_ew_now_alt = 0x7f08018b;

  public static final int ic_ew_passed = 0x7f08018c;

  public static final int ic_express = 0x7f08018d;

  public static final int ic_express_cash_card_payment = 0x7f08018e;

  public static final int ic_fab_add_en = 0x7f08018f;

  public static final int ic_fab_courier_en = 0x7f080190;

  public static final int ic_fab_create_en = 0x7f080191;

  public static final int ic_fab_scan_en = 0x7f080192;

  /**
   * Two spellings share this region. ic_favorite_card_active and ic_favorite_card_inactive
   * (0x7f080193, 0x7f080194) precede ic_favourite_active and ic_favourite_unactive (0x7f080195,
   * 0x7f080196) because 'r' sorts below 'u'. Each spelling is its own constant, so the two groups
   * are not interchangeable.
   */
  public static final int ic_favorite_card_active = 0x7f080193;

  public static final int ic_favorite_card_inactive = 0x7f080194;

  public static final int ic_favourite_active = 0x7f080195;

  public static final int ic_favourite_unactive = 0x7f080196;

  public static final int ic_finish_location = 0x7f080197;

  public static final int ic_flag = 0x7f080198;

  public static final int ic_floor_down = 0x7f080199;

  public static final int ic_floor_up = 0x7f08019a;

  public static final int ic_forklift = 0x7f08019b;

  public static final int ic_forklift_cargo = 0x7f08019c;

  public static final int ic_fs = 0x7f08019d;

  public static final int ic_get_direction = 0x7f08019e;

  public static final int ic_git_branch_24 = 0x7f08019f;

  public static final int ic_global = 0x7f0801a0;

  public static final int ic_go = 0x7f0801a1;

  public static final int ic_go_to_order = 0x7f0801a2;

  public static final int ic_green_car = 0x7f0801a3;

  public static final int ic_history = 0x7f0801a4;

  public static final int ic_ibeacon = 0x7f0801a5;

  public static final int ic_ibeacon_spotted = 0x7f0801a6;

  public static final int ic_incoming = 0x7f0801a7;

  public static final int ic_info = 0x7f0801a8;

  public static final int ic_keyboard_black_24dp = 0x7f0801a9;

  /**
   * ic_launcher is the 386th field, since 0x7f0801aa - 0x7f080029 = 0x181 = 385 steps past the
   * first. Its _background, _foreground and _round companions take the next three values,
   * 0x7f0801ab to 0x7f0801ad, ordered by 'b' < 'f' < 'r'.
   */
  public static final int ic_launcher = 0x7f0801aa;

  public static final int ic_launcher_background = 0x7f0801ab;

  public static final int ic_launcher_foreground = 0x7f0801ac;

  public static final int ic_launcher_round = 0x7f0801ad;

  public static final int ic_like_active = 0x7f0801ae;

  public static final int ic_like_default = 0x7f0801af;

  public static final int ic_login_failure = 0x7f0801b0;

  public static final int ic_login_success = 0x7f0801b1;

  public static final int ic_logo_masterpass_small = 0x7f0801b2;

  public static final int ic_logo_masterpass_small_48 = 0x7f0801b3;

  public static final int ic_logo_np_pattern = 0x7f0801b4;

  public static final int ic_logo_shopping = 0x7f0801b5;

  public static final int ic_longtap_create_en = 0x7f0801b6;

  public static final int ic_longtap_loyalty_card = 0x7f0801b7;

  public static final int ic_longtap_scan = 0x7f0801b8;

  public static final int ic_longtap_track_delivery = 0x7f0801b9;

  public static final int ic_loyalty_info = 0x7f0801ba;

  public static final int ic_loyalty_level = 0x7f0801bb;

  public static final int ic_loyalty_lock = 0x7f0801bc;

  public static final int ic_loyalty_payment = 0x7f0801bd;

  public static final int ic_loyalty_promo = 0x7f0801be;

  /**
   * ic_m3_ names sort ahead of ic_main_ names because the digit '3' (0x33) is below 'a' (0x61).
   * The three of them occupy 0x7f0801bf to 0x7f0801c1, right after the ic_loyalty_ block.
   */
  public static final int ic_m3_chip_check = 0x7f0801bf;

  public static final int ic_m3_chip_checked_circle = 0x7f0801c0;

  public static final int ic_m3_chip_close = 0x7f0801c1;

  public static final int ic_main_message_turn = 0x7f0801c2;

  public static final int ic_main_scan_code = 0x7f0801c3;

  public static final int ic_main_track_number = 0x7f0801c4;

  public static final int ic_map_pin_parcel = 0x7f0801c5;

  public static final int ic_map_raw_icon = 0x7f0801c6;

  public static final int ic_map_target = 0x7f0801c7;

  public static final int ic_mastercard_logo = 0x7f0801c8;

  public static final int ic_masterpass_by_mastercard = 0x7f0801c9;

  public static final int ic_message_alert_square_24 = 0x7f0801ca;

  public static final int ic_message_cloud_pinch = 0x7f0801cb;

  public static final int ic_messages_commercial = 0x7f0801cc;

  public static final int ic_messages_commercial_enabled = 0x7f0801cd;

  public static final int ic_messages_commercial_sel = 0x7f0801ce;

  public static final int ic_mini_pin_blue = 0x7f0801cf;

  public static final int ic_mini_pin_green = 0x7f0801d0;

  public static final int ic_mini_pin_red = 0x7f0801d1;

  public static final int ic_modem_24 = 0x7f0801d2;

  public static final int ic_money_order = 0x7f0801d3;

  public static final int ic_money_to_card = 0x7f0801d4;

  public static final int ic_moneytransfer = 0x7f0801d5;

  /**
   * ic_mtrl_checked_circle opens a four-field block, 0x7f0801d6 to 0x7f0801d9. These values are
   * separate from the mtrl_ entries without the ic_ prefix, which start much later at 0x7f08027a.
   */
  public static final int ic_mtrl_checked_circle = 0x7f0801d6;

  public static final int ic_mtrl_chip_checked_black = 0x7f0801d7;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0801d8;

  public static final int ic_mtrl_chip_close_circle = 0x7f0801d9;

  public static final int ic_my_location = 0x7f0801da;

  /**
   * The ic_new_checkbox_ states active, inactive and intermediate occupy 0x7f0801db, 0x7f0801dc
   * and 0x7f0801dd. active comes first on 'a', and inactive precedes intermediate because "ina"
   * sorts below "int".
   */
  public static final int ic_new_checkbox_active = 0x7f0801db;

  public static final int ic_new_checkbox_inactive = 0x7f0801dc;

  public static final int ic_new_checkbox_intermediate = 0x7f0801dd;

  public static final int ic_new_register_small = 0x7f0801de;

  public static final int ic_new_register_white = 0x7f0801df;

  public static final int ic_new_text_logo = 0x7f0801e0;

  public static final int ic_offices_refresh = 0x7f0801e1;

  public static final int ic_open_group_arrow = 0x7f0801e2;

  public static final int ic_orange_car = 0x7f0801e3;

  public static final int ic_outgoing = 0x7f0801e4;

  public static final int ic_package = 0x7f0801e5;

  public static final int ic_packaging = 0x7f0801e6;

  public static final int ic_parcel_item_out = 0x7f0801e7;

  public static final int ic_payment_lock = 0x7f0801e8;

  public static final int ic_payment_mastercard = 0x7f0801e9;

  public static final int ic_payment_unlock = 0x7f0801ea;

  public static final int ic_payment_visa = 0x7f0801eb;

  public static final int ic_phonebook = 0x7f0801ec;

  public static final int ic_photo_light_on = 0x7f0801ed;

  public static final int ic_pick_date = 0x7f0801ee;

  public static final int ic_progressbar_donate = 0x7f0801ef;

  /**
   * ic_promo_code (0x7f0801f0) and ic_promocode (0x7f0801f1) differ only by an underscore and hold
   * adjacent but different values. Writing one in place of the other compiles without error yet
   * names a different drawable.
   */
  public static final int ic_promo_code = 0x7f0801f0;

  public static final int ic_promocode = 0x7f0801f1;

  public static final int ic_qr = 0x7f0801f2;

  /**
   * ic_red_box (0x7f0801f3), ic_red_car (0x7f0801f4) and ic_redbox (0x7f0801f5) follow the
   * underscore rule. Both ic_red_ names precede ic_redbox because '_' sorts below 'b', which puts
   * ic_red_car between the two box spellings.
   */
  public static final int ic_red_box = 0x7f0801f3;

  public static final int ic_red_car = 0x7f0801f4;

  public static final int ic_redbox = 0x7f0801f5;

  public static final int ic_refresh = 0x7f0801f6;

  public static final int ic_reg_phone = 0x7f0801f7;

  public static final int ic_replace = 0x7f0801f8;

  public static final int ic_rss_24 = 0x7f0801f9;

  public static final int ic_save_register = 0x7f0801fa;

  public static final int ic_scan_camera = 0x7f0801fb;

  /**
   * The ic_search group runs ic_search, ic_search_16, ic_search_black_24 and ic_search_v2, at
   * 0x7f0801fc to 0x7f0801ff. The digit '1' sorts below 'b', and 'b' below 'v'.
   */
  public static final int ic_search = 0x7f0801fc;

  public static final int ic_search_16 = 0x7f0801fd;

  public static final int ic_search_black_24 = 0x7f0801fe;

  public static final int ic_search_v2 = 0x7f0801ff;

  public static final int ic_security = 0x7f080200;

  public static final int ic_send = 0x7f080201;

  public static final int ic_settings = 0x7f080202;

  public static final int ic_settings_24 = 0x7f080203;

  public static final int ic_shipping_back = 0x7f080204;

  public static final int ic_shipping_redirect = 0x7f080205;

  public static final int ic_shipping_return = 0x7f080206;

  public static final int ic_show_pass = 0x7f080207;

  public static final int ic_show_pass_active = 0x7f080208;

  public static final int ic_site_settings = 0x7f080209;

  public static final int ic_skip = 0x7f08020a;

  public static final int ic_sms = 0x7f08020b;

  public static final int ic_stars = 0x7f08020c;

  public static final int ic_start_location = 0x7f08020d;

  public static final int ic_store_20 = 0x7f08020e;

  public static final int ic_switch_to_favourite = 0x7f08020f;

  public static final int ic_switch_to_favourite_active = 0x7f080210;

  public static final int ic_switch_to_recent = 0x7f080211;

  public static final int ic_switch_to_recent_unactive = 0x7f080212;

  public static final int ic_teaser_arrow = 0x7f080213;

  public static final int ic_teaser_background = 0x7f080214;

  public static final int ic_telegram = 0x7f080215;

  public static final int ic_toolbar_add_close = 0x7f080216;

  public static final int ic_trash = 0x7f080217;

  public static final int ic_trash_24 = 0x7f080218;

  public static final int ic_two_cards_pay_big = 0x7f080219;

  public static final int ic_users_24 = 0x7f08021a;

  public static final int ic_vector_close_14px = 0x7f08021b;

  public static final int ic_viber = 0x7f08021c;

  public static final int ic_visa_logo_small = 0x7f08021d;

  /**
   * Last of the ic_ block, at 0x7f08021e. ico_archive follows at 0x7f08021f because, after the
   * shared "ic", '_' (0x5F) sorts below 'o' (0x6F). So every ic_ name, however long, comes before
   * every ico_ name.
   */
  public static final int ic_warning = 0x7f08021e;

  public static final int ico_archive = 0x7f08021f;

  public static final int ico_call = 0x7f080220;

  public static final int ico_courier_normal = 0x7f080221;

  public static final int ico_docs = 0x7f080222;

  public static final int ico_docs_active = 0x7f080223;

  public static final int ico_handset = 0x7f080224;

  public static final int ico_package = 0x7f080225;

  public static final int ico_package_active = 0x7f080226;

  /**
   * The eight ilus_ fields span 0x7f080227 to 0x7f08022e, in order of their suffixes from
   * cash_to_card to registration.
   */
  public static final int ilus_cash_to_card = 0x7f080227;

  public static final int ilus_create_en = 0x7f080228;

  public static final int ilus_delivery_payment = 0x7f080229;

  public static final int ilus_fullfillment = 0x7f08022a;

  public static final int ilus_ibeacon = 0x7f08022b;

  public static final int ilus_np_shopping = 0x7f08022c;

  public static final int ilus_parcel_control = 0x7f08022d;

  public static final int ilus_registration = 0x7f08022e;

  public static final int img_add_new_credit_card = 0x7f08022f;

  /**
   * The three img_banner_donate_ sizes run large, medium, small (0x7f080230 to 0x7f080232), which
   * is alphabetical rather than by size. The img_bunner_ names come after them because 'a' sorts
   * below 'u'.
   */
  public static final int img_banner_donate_large = 0x7f080230;

  public static final int img_banner_donate_medium = 0x7f080231;

  public static final int img_banner_donate_small = 0x7f080232;

  public static final int img_bunner_ibeacon = 0x7f080233;

  public static final int img_bunner_info = 0x7f080234;

  public static final int img_bunner_payments = 0x7f080235;

  public static final int img_bunner_update = 0x7f080236;

  public static final int img_edit = 0x7f080237;

  public static final int img_passport = 0x7f080238;

  public static final int indeterminate_static = 0x7f080239;

  public static final int info_background = 0x7f08023a;

  public static final int info_full = 0x7f08023b;

  public static final int info_transparent = 0x7f08023c;

  public static final int item_next = 0x7f08023d;

  public static final int item_next_collapsed = 0x7f08023e;

  public static final int launcher_icon = 0x7f08023f;

  public static final int like = 0x7f080240;

  public static final int logo_partners_international = 0x7f080241;

  public static final int loyalty_card_corners_background = 0x7f080242;

  /**
   * The 11 fields beginning with m3_ span 0x7f080243 through 0x7f08024d. They are distinct from
   * the ic_m3_ entries at 0x7f0801bf to 0x7f0801c1.
   */
  public static final int m3_avd_hide_password = 0x7f080243;

  public static final int m3_avd_show_password = 0x7f080244;

  public static final int m3_bottom_sheet_drag_handle = 0x7f080245;

  public static final int m3_password_eye = 0x7f080246;

  public static final int m3_popupmenu_background_overlay = 0x7f080247;

  public static final int m3_radiobutton_ripple = 0x7f080248;

  public static final int m3_selection_control_ripple = 0x7f080249;

  public static final int m3_tabs_background = 0x7f08024a;

  public static final int m3_tabs_line_indicator = 0x7f08024b;

  public static final int m3_tabs_rounded_line_indicator = 0x7f08024c;

  public static final int m3_tabs_transparent_background = 0x7f08024d;

  public static final int main_menu_second_page_divider = 0x7f08024e;

  public static final int main_menu_top_fade = 0x7f08024f;

  /**
   * map_cluster is the 552nd field, since 0x7f080250 - 0x7f080029 = 0x227 = 551. Each map_market_
   * entry that follows has a plain form and a _sel form on consecutive values: _blue at 0x251 and
   * 0x252 in the low half, _green at 0x253 and 0x254, _red at 0x255 and 0x256.
   */
  public static final int map_cluster = 0x7f080250;

  public static final int map_market_blue = 0x7f080251;

  public static final int map_market_blue_sel = 0x7f080252;

  public static final int map_market_green = 0x7f080253;

  public static final int map_market_green_sel = 0x7f080254;

  public static final int map_market_red = 0x7f080255;

  public static final int map_market_red_sel = 0x7f080256;

  public static final int map_market_title = 0x7f080257;

  /**
   * The map_pin_ entries pair each of _blue, _green and _red with a _transparent form the same
   * way, 0x7f080258 through 0x7f08025d. They are separate from the shorter pin_blue, pin_green and
   * pin_red at 0x7f0802d1 to 0x7f0802d3.
   */
  public static final int map_pin_blue = 0x7f080258;

  public static final int map_pin_blue_transparent = 0x7f080259;

  public static final int map_pin_green = 0x7f08025a;

  public static final int map_pin_green_transparent = 0x7f08025b;

  public static final int map_pin_red = 0x7f08025c;

  public static final int map_pin_red_transparent = 0x7f08025d;

  public static final int material_bg_button_normal = 0x7f08025e;

  public static final int material_bg_button_pressed = 0x7f08025f;

  public static final int material_button = 0x7f080260;

  public static final int material_cursor_drawable = 0x7f080261;

  public static final int material_ic_calendar_black_24dp = 0x7f080262;

  public static final int material_ic_clear_black_24dp = 0x7f080263;

  public static final int material_ic_edit_black_24dp = 0x7f080264;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080265;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080266;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080267;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080268;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080269;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08026a;

  /**
   * md_btn_selected and md_btn_selected_dark (0x7f08026b, 0x7f08026c) precede the md_btn_selector
   * variants because selected and selector first differ at 'e' versus 'o'. md_btn_shape ends the
   * md_btn_ group at 0x7f080271 because "sel" sorts below "sha".
   */
  public static final int md_btn_selected = 0x7f08026b;

  public static final int md_btn_selected_dark = 0x7f08026c;

  public static final int md_btn_selector = 0x7f08026d;

  public static final int md_btn_selector_dark = 0x7f08026e;

  public static final int md_btn_selector_ripple = 0x7f08026f;

  public static final int md_btn_selector_ripple_dark = 0x7f080270;

  public static final int md_btn_shape = 0x7f080271;

  public static final int md_item_selected = 0x7f080272;

  public static final int md_item_selected_dark = 0x7f080273;

  public static final int md_nav_back = 0x7f080274;

  public static final int md_selector = 0x7f080275;

  public static final int md_selector_dark = 0x7f080276;

  public static final int md_transparent = 0x7f080277;

  public static final int menu_background_gradient = 0x7f080278;

  public static final int more_txt_background = 0x7f080279;

  public static final int mtrl_bottomsheet_drag_handle = 0x7f08027a;

  /**
   * The mtrl_checkbox_button entries run 0x7f08027b to 0x7f080284. The two names without _icon_
   * bracket the icon group. _checked_unchecked comes before it because 'c' sorts below 'i', and
   * _unchecked_checked comes after it because 'u' sorts above 'i'.
   */
  public static final int mtrl_checkbox_button = 0x7f08027b;

  public static final int mtrl_checkbox_button_checked_unchecked = 0x7f08027c;

  public static final int mtrl_checkbox_button_icon = 0x7f08027d;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f08027e;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f08027f;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080280;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080281;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080282;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080283;

  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f080284;

  public static final int mtrl_dialog_background = 0x7f080285;

  public static final int mtrl_dropdown_arrow = 0x7f080286;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080287;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080288;

  public static final int mtrl_ic_cancel = 0x7f080289;

  public static final int mtrl_ic_check_mark = 0x7f08028a;

  public static final int mtrl_ic_checkbox_checked = 0x7f08028b;

  public static final int mtrl_ic_checkbox_unchecked = 0x7f08028c;

  public static final int mtrl_ic_error = 0x7f08028d;

  public static final int mtrl_ic_indeterminate = 0x7f08028e;

  public static final int mtrl_navigation_bar_item_background = 0x7f08028f;

  public static final int mtrl_popupmenu_background = 0x7f080290;

  public static final int mtrl_popupmenu_background_overlay = 0x7f080291;

  /**
   * The ten mtrl_switch_thumb fields occupy 0x7f080292 to 0x7f08029b. The bare name comes first,
   * and each one-word suffix is followed by its two-word extensions, as with _checked, then
   * _checked_pressed and _checked_unchecked.
   */
  public static final int mtrl_switch_thumb = 0x7f080292;

  public static final int mtrl_switch_thumb_checked = 0x7f080293;

  public static final int mtrl_switch_thumb_checked_pressed = 0x7f080294;

  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f080295;

  public static final int mtrl_switch_thumb_pressed = 0x7f080296;

  public static final int mtrl_switch_thumb_pressed_checked = 0x7f080297;

  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f080298;

  public static final int mtrl_switch_thumb_unchecked = 0x7f080299;

  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f08029a;

  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f08029b;

  public static final int mtrl_switch_track = 0x7f08029c;

  public static final int mtrl_switch_track_decoration = 0x7f08029d;

  public static final int mtrl_tabs_default_indicator = 0x7f08029e;

  public static final int navigation_empty_icon = 0x7f08029f;

  public static final int new_button_bg = 0x7f0802a0;

  public static final int new_edittext_bg = 0x7f0802a1;

  public static final int new_search_bg = 0x7f0802a2;

  public static final int nic_back = 0x7f0802a3;

  /**
   * The 15 notification_ fields run 0x7f0802a4 to 0x7f0802b2. notify_panel_notification_icon_bg
   * follows at 0x7f0802b3 because "notifi" sorts below "notify".
   */
  public static final int notification_action_background = 0x7f0802a4;

  public static final int notification_bg = 0x7f0802a5;

  public static final int notification_bg_low = 0x7f0802a6;

  public static final int notification_bg_low_normal = 0x7f0802a7;

  public static final int notification_bg_low_pressed = 0x7f0802a8;

  public static final int notification_bg_normal = 0x7f0802a9;

  public static final int notification_bg_normal_pressed = 0x7f0802aa;

  public static final int notification_icon_background = 0x7f0802ab;

  public static final int notification_large_icon = 0x7f0802ac;

  public static final int notification_oversize_large_icon_bg = 0x7f0802ad;

  /**
   * notification_small_ico (0x7f0802ae) and notification_small_icon2 (0x7f0802af) are different
   * constants. The shorter name sorts first because it is a prefix of the longer one.
   */
  public static final int notification_small_ico = 0x7f0802ae;

  public static final int notification_small_icon2 = 0x7f0802af;

  public static final int notification_template_icon_bg = 0x7f0802b0;

  public static final int notification_template_icon_low_bg = 0x7f0802b1;

  public static final int notification_tile_bg = 0x7f0802b2;

  public static final int notify_panel_notification_icon_bg = 0x7f0802b3;

  public static final int novapay_logo = 0x7f0802b4;

  public static final int np_logo = 0x7f0802b5;

  public static final int np_logo_letters = 0x7f0802b6;

  public static final int np_logo_ua = 0x7f0802b7;

  public static final int np_logo_white_no_text = 0x7f0802b8;

  public static final int np_simple_press_ripple_effect = 0x7f0802b9;

  /**
   * Numbers inside names are compared as characters, so the round_16, round_3 and round_8 variants
   * run in that order, 0x7f0802ba to 0x7f0802bc, because '1' < '3' < '8'. A round_24 name would
   * sort between round_16 and round_3.
   */
  public static final int np_simple_press_round_16_ripple_effect = 0x7f0802ba;

  public static final int np_simple_press_round_3_ripple_effect = 0x7f0802bb;

  public static final int np_simple_press_round_8_ripple_effect = 0x7f0802bc;

  public static final int np_simple_round_8_btn_gray = 0x7f0802bd;

  public static final int np_simple_round_8_btn_green = 0x7f0802be;

  public static final int np_simple_round_8_btn_red = 0x7f0802bf;

  public static final int np_simple_round_8_btn_white = 0x7f0802c0;

  public static final int np_simple_round_with_border_8_white = 0x7f0802c1;

  public static final int np_snakebar_background = 0x7f0802c2;

  public static final int np_switch_thumb_selector = 0x7f0802c3;

  public static final int np_switch_track_selector = 0x7f0802c4;

  public static final int np_wheat_rounded_top_12 = 0x7f0802c5;

  public static final int np_white_rounded_top_12 = 0x7f0802c6;

  public static final int outline_round_red_bg = 0x7f0802c7;

  public static final int overscroll_edge = 0x7f0802c8;

  public static final int overscroll_glow = 0x7f0802c9;

  public static final int page_indicator = 0x7f0802ca;

  public static final int page_indicator_selected = 0x7f0802cb;

  /**
   * parcel_size_backgroung and its _selected form take 0x7f0802cc and 0x7f0802cd.
   * parcel_size_selector follows at 0x7f0802ce because 'b' sorts below 's'.
   */
  public static final int parcel_size_backgroung = 0x7f0802cc;

  public static final int parcel_size_backgroung_selected = 0x7f0802cd;

  public static final int parcel_size_selector = 0x7f0802ce;

  public static final int payment_new = 0x7f0802cf;

  public static final int pin_all = 0x7f0802d0;

  public static final int pin_blue = 0x7f0802d1;

  public static final int pin_green = 0x7f0802d2;

  public static final int pin_red = 0x7f0802d3;

  public static final int places_autocomplete_toolbar_shadow = 0x7f0802d4;

  public static final int places_powered_by_google_dark = 0x7f0802d5;

  public static final int places_powered_by_google_light = 0x7f0802d6;

  public static final int powered_by_google_on_white = 0x7f0802d7;

  public static final int ptr_rotate_arrow = 0x7f0802d8;

  public static final int quantum_ic_arrow_back_grey600_24 = 0x7f0802d9;

  public static final int quantum_ic_clear_grey600_24 = 0x7f0802da;

  public static final int quantum_ic_cloud_off_vd_theme_24 = 0x7f0802db;

  public static final int quantum_ic_search_grey600_24 = 0x7f0802dc;

  public static final int red_button_bg = 0x7f0802dd;

  public static final int red_round = 0x7f0802de;

  public static final int red_rounded_button_bg = 0x7f0802df;

  public static final int refresh_arrows = 0x7f0802e0;

  /**
   * round_corners_12_grey_stroke opens the round_corners_ run at 0x7f0802e1. The digit '1' sorts
   * below every letter that starts the other suffixes.
   */
  public static final int round_corners_12_grey_stroke = 0x7f0802e1;

  public static final int round_corners_card = 0x7f0802e2;

  public static final int round_corners_green_badge = 0x7f0802e3;

  public static final int round_corners_green_card = 0x7f0802e4;

  /**
   * round_corners_grey2_card (0x7f0802e5) comes before round_corners_grey_card (0x7f0802e6)
   * because, after "grey", the digit '2' at 0x32 sorts below '_' at 0x5F.
   */
  public static final int round_corners_grey2_card = 0x7f0802e5;

  public static final int round_corners_grey_card = 0x7f0802e6;

  public static final int round_corners_light_red_card = 0x7f0802e7;

  public static final int round_corners_red_2dp = 0x7f0802e8;

  public static final int round_corners_red_card = 0x7f0802e9;

  public static final int round_corners_violet_card = 0x7f0802ea;

  public static final int round_corners_white_card = 0x7f0802eb;

  public static final int round_corners_white_card_red_border = 0x7f0802ec;

  public static final int round_discount_card = 0x7f0802ed;

  /**
   * rounded_ names follow every round_ name because, after "round", '_' (0x5F) is lower than 'e'
   * (0x65). So round_discount_card, at 0x7f0802ed, is the last round_ entry, and this one, at
   * 0x7f0802ee, is the first rounded_ entry.
   */
  public static final int rounded_corners_background = 0x7f0802ee;

  public static final int rounded_corners_stroke_background = 0x7f0802ef;

  public static final int rounded_corners_stroke_gray_background = 0x7f0802f0;

  public static final int rounded_corners_stroke_gray_transparent_background = 0x7f0802f1;

  public static final int rounded_corners_stroke_transparent_background = 0x7f0802f2;

  public static final int rounded_paymet_card_bg = 0x7f0802f3;

  public static final int rv_divider_item = 0x7f0802f4;

  public static final int selector_button = 0x7f0802f5;

  public static final int selector_cargo_cbt = 0x7f0802f6;

  public static final int selector_office_tab = 0x7f0802f7;

  public static final int selector_office_tab_inverse = 0x7f0802f8;

  public static final int selector_snack_bar = 0x7f0802f9;

  public static final int selector_tv_edit_parcel_name = 0x7f0802fa;

  /**
   * semi_both_sides_full_divider_light, semi_full_divider, semi_full_divider_light and
   * semi_semi_full_divider take 0x7f0802fb to 0x7f0802fe. They are ordered by the word after
   * semi_: 'b' < 'f' < 's'.
   */
  public static final int semi_both_sides_full_divider_light = 0x7f0802fb;

  public static final int semi_full_divider = 0x7f0802fc;

  public static final int semi_full_divider_light = 0x7f0802fd;

  public static final int semi_semi_full_divider = 0x7f0802fe;

  public static final int sending_postomat = 0x7f0802ff;

  public static final int shadow_barcode = 0x7f080300;

  public static final int shape_rounded = 0x7f080301;

  public static final int shape_tap_strip_active = 0x7f080302;

  public static final int shape_tap_strip_active_new = 0x7f080303;

  /**
   * The four sms_field_selector variants occupy 0x7f080304 to 0x7f080307. _small precedes
   * _transparent, and _transparent precedes _transparent_small, so the two small forms are not
   * adjacent.
   */
  public static final int sms_field_selector = 0x7f080304;

  public static final int sms_field_selector_small = 0x7f080305;

  public static final int sms_field_selector_transparent = 0x7f080306;

  public static final int sms_field_selector_transparent_small = 0x7f080307;

  public static final int snack_bar_bg = 0x7f080308;

  public static final int stroke_background = 0x7f080309;

  /**
   * switch_thumb, switch_thumb_off and switch_thumb_on take 0x7f08030a to 0x7f08030c, with _off
   * before _on because 'f' sorts below 'n'. They are distinct from abc_switch_thumb_material and
   * from the mtrl_switch_thumb group.
   */
  public static final int switch_thumb = 0x7f08030a;

  public static final int switch_thumb_off = 0x7f08030b;

  public static final int switch_thumb_on = 0x7f08030c;

  public static final int tab_indicator = 0x7f08030d;

  public static final int tab_layout_bg = 0x7f08030e;

  public static final int test_level_drawable = 0x7f08030f;

  public static final int text_view_cargo_change_style = 0x7f080310;

  public static final int text_view_cargo_payed = 0x7f080311;

  public static final int text_view_cargo_payed_new = 0x7f080312;

  public static final int text_view_payer_style = 0x7f080313;

  public static final int title_left = 0x7f080314;

  public static final int title_right = 0x7f080315;

  public static final int toast_background = 0x7f080316;

  public static final int tooltip_frame_dark = 0x7f080317;

  public static final int tooltip_frame_light = 0x7f080318;

  /**
   * top_border (0x7f080319) comes before top_bot_borders (0x7f08031a). Both begin "top_bo", and
   * then 'r' sorts below 't'.
   */
  public static final int top_border = 0x7f080319;

  public static final int top_bot_borders = 0x7f08031a;

  public static final int top_gradient_menu_divider = 0x7f08031b;

  /**
   * The track_delivery_ entries take 0x7f08031c to 0x7f080320. The indicator entry leads because
   * 'i' sorts below 'p', and the four point styles follow in suffix order _green, _grey, _orange,
   * _red.
   */
  public static final int track_delivery_indicator_eclipse_style = 0x7f08031c;

  public static final int track_delivery_point_style_green = 0x7f08031d;

  public static final int track_delivery_point_style_grey = 0x7f08031e;

  public static final int track_delivery_point_style_orange = 0x7f08031f;

  public static final int track_delivery_point_style_red = 0x7f080320;

  public static final int uah_symbol = 0x7f080321;

  public static final int unhappy = 0x7f080322;

  public static final int user_default_avatar = 0x7f080323;

  /**
   * The seven vpi__tab_ fields span 0x7f080324 to 0x7f08032a, with the double underscore part of
   * each name as written. The selected variants precede the unselected ones because 's' sorts
   * below 'u'.
   */
  public static final int vpi__tab_indicator = 0x7f080324;

  public static final int vpi__tab_selected_focused_holo = 0x7f080325;

  public static final int vpi__tab_selected_holo = 0x7f080326;

  public static final int vpi__tab_selected_pressed_holo = 0x7f080327;

  public static final int vpi__tab_unselected_focused_holo = 0x7f080328;

  public static final int vpi__tab_unselected_holo = 0x7f080329;

  public static final int vpi__tab_unselected_pressed_holo = 0x7f08032a;

  /**
   * warehouse_empty, warehouse_index_empty and warehouse_status_background take 0x7f08032b to
   * 0x7f08032d, in order of 'e' < 'i' < 's'.
   */
  public static final int warehouse_empty = 0x7f08032b;

  public static final int warehouse_index_empty = 0x7f08032c;

  public static final int warehouse_status_background = 0x7f08032d;

  public static final int white_round_12 = 0x7f08032e;

  /**
   * Last and highest value: widget_bg is the 775th field, so 0x7f080029 + 774 = 0x7f08032f, or
   * 2131231535 in decimal. Every value here lies between 2131230761 and 2131231535 inclusive, so a
   * number outside that range cannot be one of these constants.
   */
  public static final int widget_bg = 0x7f08032f;
}
