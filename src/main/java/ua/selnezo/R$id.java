/*
 * Defines a flat table of named int constants with no behaviour. The final class holds only public
 * static final fields, each set to a hexadecimal literal, so other code can only read a number by
 * name. Every value has the same upper half, 0x7f0a, and the lower half counts up by one per
 * field: 0x0000 at the first field and 0x04cc at the last, 1229 fields in all, so no two fields
 * share a number. Fields are ordered by the character codes of their names. That puts every name
 * that starts with a capital ahead of every lowercase one, and puts '_' after capital letters but
 * before lowercase letters. Each field is a compile-time constant, so javac copies its number into
 * every class that uses it, and a changed value reaches a caller only when that caller is compiled
 * again.
 */
package ua.selnezo;

/**
 * The class is final and declares no constructor, so Java supplies a default one, but an instance
 * would carry no state of its own. Every read goes through the class name, as in R$id.ALT. The '$'
 * is an ordinary identifier character in Java, so source code must spell the class name exactly as
 * shown. Because all values are distinct int constants, any group of these fields can appear
 * together as case labels in one switch without a duplicate-label compile error.
 */
public final class R$id {
  /**
   * The base value of the table. 0x7f0a0000 equals 127 × 16777216 + 10 × 65536 = 2131361792 in
   * decimal. That is below 0x80000000, so the field is positive and so is every later field. Any
   * field's distance from this one equals its position in the list, counting from zero. For
   * example, SHIFT is 0x7f0a0008, eight above this, and it is the ninth field.
   */
  public static final int ALT=0x7f0a0000;
  /**
   * BOTTOM_END (0x01) comes before BOTTOM_START (0x02) because, after the shared prefix "BOTTOM_",
   * 'E' (0x45) has a lower code than 'S' (0x53). The same rule puts TOP_END at 0x0d just before
   * TOP_START at 0x0e further down.
   */
  public static final int BOTTOM_END=0x7f0a0001;
  public static final int BOTTOM_START=0x7f0a0002;
  public static final int CTRL=0x7f0a0003;
  public static final int FUNCTION=0x7f0a0004;
  public static final int META=0x7f0a0005;
  /**
   * NO_DEBUG at 0x06 sorts before NPTrackDeliveryIndicatorView at 0x07 because the second
   * characters compare as 'O' (0x4F) against 'P' (0x50). The mixed-case name still falls inside
   * the capitalised group, because only its first character, a capital 'N', decides which group it
   * is in.
   */
  public static final int NO_DEBUG=0x7f0a0006;
  public static final int NPTrackDeliveryIndicatorView=0x7f0a0007;
  /**
   * SHIFT (0x08) comes before SHOW_ALL (0x09) because 'I' is lower than 'O' at the third
   * character. Within the SHOW_ fields, ALL, PATH and PROGRESS follow one another at 0x09, 0x0a
   * and 0x0b: first 'A' against 'P', then "PA" against "PR".
   */
  public static final int SHIFT=0x7f0a0008;
  public static final int SHOW_ALL=0x7f0a0009;
  public static final int SHOW_PATH=0x7f0a000a;
  public static final int SHOW_PROGRESS=0x7f0a000b;
  public static final int SYM=0x7f0a000c;
  public static final int TOP_END=0x7f0a000d;
  /**
   * The last field that starts with a capital letter, at 0x0e, which is 14. The capitalised group
   * therefore fills offsets 0 to 14, fifteen fields, and no lowercase-initial field can have a
   * value below 0x7f0a000f.
   */
  public static final int TOP_START=0x7f0a000e;
  /**
   * Opens the lowercase group at offset 15 (0x0f). Lowercase 'a' is 0x61, which is higher than
   * every capital letter, so every name starting with a lowercase letter follows TOP_START
   * whatever the rest of it looks like.
   */
  public static final int aboutDescription=0x7f0a000f;
  public static final int aboutDivider=0x7f0a0010;
  public static final int aboutIcon=0x7f0a0011;
  public static final int aboutName=0x7f0a0012;
  public static final int aboutSpecial1=0x7f0a0013;
  public static final int aboutSpecial2=0x7f0a0014;
  public static final int aboutSpecial3=0x7f0a0015;
  public static final int aboutSpecialContainer=0x7f0a0016;
  public static final int aboutVersion=0x7f0a0017;
  /**
   * about_company_item (0x18) follows aboutVersion (0x17) even though both share the prefix
   * "about". At the sixth character, capital 'V' (0x56) is below '_' (0x5F). So, for the same
   * prefix, camel-case continuations come before underscore continuations, and the pattern repeats
   * throughout the table.
   */
  public static final int about_company_item=0x7f0a0018;
  public static final int above=0x7f0a0019;
  public static final int abstract_add_lv=0x7f0a001a;
  public static final int abstract_list_of=0x7f0a001b;
  public static final int accelerate=0x7f0a001c;
  public static final int accept_postmat_pack=0x7f0a001d;
  public static final int accept_postmat_pack_cb=0x7f0a001e;
  public static final int accept_postmat_pack_txt=0x7f0a001f;
  public static final int accessibility_action_clickable_span=0x7f0a0020;
  /**
   * Begins 32 numbered fields that run from 0x21 to 0x40. Their order follows the characters of
   * the suffix, not its numeric value. The value for suffix n therefore cannot be found by adding
   * n to this field. For example, 0x7f0a0021 + 2 gives 0x7f0a0023, which belongs to
   * accessibility_custom_action_10, not _2. Only suffixes 0 and 1 happen to line up with that
   * arithmetic.
   */
  public static final int accessibility_custom_action_0=0x7f0a0021;
  public static final int accessibility_custom_action_1=0x7f0a0022;
  /**
   * After _1 at 0x22, the ten two-digit suffixes _10 to _19 take 0x23 to 0x2c. This is because the
   * character '0' comes before the end of a shorter name only when the names share the prefix
   * "_1", so "_1" sorts before "_10", which sorts before "_2".
   */
  public static final int accessibility_custom_action_10=0x7f0a0023;
  public static final int accessibility_custom_action_11=0x7f0a0024;
  public static final int accessibility_custom_action_12=0x7f0a0025;
  public static final int accessibility_custom_action_13=0x7f0a0026;
  public static final int accessibility_custom_action_14=0x7f0a0027;
  public static final int accessibility_custom_action_15=0x7f0a0028;
  public static final int accessibility_custom_action_16=0x7f0a0029;
  public static final int accessibility_custom_action_17=0x7f0a002a;
  public static final int accessibility_custom_action_18=0x7f0a002b;
  public static final int accessibility_custom_action_19=0x7f0a002c;
  /**
   * Suffix _2 appears here at 0x2d, after all of _10 to _19. _20 to _29 then fill 0x2e to 0x37, _3
   * lands at 0x38, _30 and _31 at 0x39 and 0x3a, and _4 to _9 close the run at 0x3b to 0x40.
   */
  public static final int accessibility_custom_action_2=0x7f0a002d;
  public static final int accessibility_custom_action_20=0x7f0a002e;
  public static final int accessibility_custom_action_21=0x7f0a002f;
  public static final int accessibility_custom_action_22=0x7f0a0030;
  public static final int accessibility_custom_action_23=0x7f0a0031;
  public static final int accessibility_custom_action_24=0x7f0a0032;
  public static final int accessibility_custom_action_25=0x7f0a0033;
  public static final int accessibility_custom_action_26=0x7f0a0034;
  public static final int accessibility_custom_action_27=0x7f0a0035;
  public static final int accessibility_custom_action_28=0x7f0a0036;
  public static final int accessibility_custom_action_29=0x7f0a0037;
  public static final int accessibility_custom_action_3=0x7f0a0038;
  public static final int accessibility_custom_action_30=0x7f0a0039;
  public static final int accessibility_custom_action_31=0x7f0a003a;
  public static final int accessibility_custom_action_4=0x7f0a003b;
  public static final int accessibility_custom_action_5=0x7f0a003c;
  public static final int accessibility_custom_action_6=0x7f0a003d;
  public static final int accessibility_custom_action_7=0x7f0a003e;
  public static final int accessibility_custom_action_8=0x7f0a003f;
  public static final int accessibility_custom_action_9=0x7f0a0040;
  /**
   * action (0x41) comes before action0 (0x42) because a name that is a prefix of another sorts
   * first. action0 comes before actionDown (0x43) because the digit '0' (0x30) is lower than 'D'
   * (0x44).
   */
  public static final int action=0x7f0a0041;
  public static final int action0=0x7f0a0042;
  public static final int actionDown=0x7f0a0043;
  /**
   * actionDownUp (0x44) sits between actionDown (0x43) and actionUp (0x45): it extends actionDown,
   * and "actionD" is lower than "actionU".
   */
  public static final int actionDownUp=0x7f0a0044;
  public static final int actionUp=0x7f0a0045;
  /**
   * Eleven action_bar fields start here at 0x46. They follow actionUp because '_' is higher than
   * 'U', so every underscore-continued "action" name comes after every camel-case one.
   */
  public static final int action_bar=0x7f0a0046;
  public static final int action_bar_activity_content=0x7f0a0047;
  public static final int action_bar_container=0x7f0a0048;
  public static final int action_bar_root=0x7f0a0049;
  public static final int action_bar_spinner=0x7f0a004a;
  public static final int action_bar_subtitle=0x7f0a004b;
  public static final int action_bar_title=0x7f0a004c;
  public static final int action_container=0x7f0a004d;
  public static final int action_context_bar=0x7f0a004e;
  public static final int action_divider=0x7f0a004f;
  public static final int action_image=0x7f0a0050;
  public static final int action_menu_divider=0x7f0a0051;
  public static final int action_menu_presenter=0x7f0a0052;
  public static final int action_mode_bar=0x7f0a0053;
  public static final int action_mode_bar_stub=0x7f0a0054;
  public static final int action_mode_close_button=0x7f0a0055;
  public static final int action_text=0x7f0a0056;
  public static final int actions=0x7f0a0057;
  public static final int activity_add_divider1=0x7f0a0058;
  public static final int activity_chooser_view_content=0x7f0a0059;
  public static final int activity_find_office_wrapper=0x7f0a005a;
  public static final int activity_messages_list_root=0x7f0a005b;
  public static final int activity_news_article_root=0x7f0a005c;
  public static final int actualWeightTopDivider=0x7f0a005d;
  public static final int actual_weight_layout=0x7f0a005e;
  public static final int ad_fragment_host_view=0x7f0a005f;
  public static final int ad_label_text_view=0x7f0a0060;
  /**
   * The low sixteen bits give this field's position. 0x7f0a0061 & 0xFFFF is 0x61, which is 97, so
   * add is the 98th field counted from ALT. The mask works for every field because the upper half
   * never changes.
   */
  public static final int add=0x7f0a0061;
  public static final int addDocsListView=0x7f0a0062;
  public static final int add_address_wrapper=0x7f0a0063;
  public static final int add_button=0x7f0a0064;
  public static final int add_card_wrapper=0x7f0a0065;
  public static final int add_later_btn_wrapper=0x7f0a0066;
  public static final int add_redelivery_type_layout=0x7f0a0067;
  public static final int add_ttn_number_btn_wrapper=0x7f0a0068;
  public static final int add_ttn_popup_header=0x7f0a0069;
  public static final int additional_redelivery_wrapper=0x7f0a006a;
  public static final int additional_service_button=0x7f0a006b;
  public static final int additional_service_button_wrapper=0x7f0a006c;
  public static final int additional_service_spacer=0x7f0a006d;
  public static final int additional_services=0x7f0a006e;
  public static final int additional_services_cost_wrapper=0x7f0a006f;
  public static final int address=0x7f0a0070;
  public static final int address_apartment=0x7f0a0071;
  public static final int address_apartment_title=0x7f0a0072;
  public static final int address_apartment_wrapper=0x7f0a0073;
  public static final int address_bt_add_wrapper=0x7f0a0074;
  public static final int address_city=0x7f0a0075;
  public static final int address_city_wrapper=0x7f0a0076;
  public static final int address_city_wrapper_title=0x7f0a0077;
  public static final int address_corpus=0x7f0a0078;
  public static final int address_corpus_title=0x7f0a0079;
  public static final int address_corpus_wrapper=0x7f0a007a;
  /**
   * address_div1 to address_div5 take consecutive values 0x7b to 0x7f. With single-digit suffixes
   * only, character order and numeric order agree here, unlike the accessibility run above.
   */
  public static final int address_div1=0x7f0a007b;
  public static final int address_div2=0x7f0a007c;
  public static final int address_div3=0x7f0a007d;
  public static final int address_div4=0x7f0a007e;
  public static final int address_div5=0x7f0a007f;
  public static final int address_house=0x7f0a0080;
  public static final int address_house_wrapper=0x7f0a0081;
  public static final int address_office_wrapper=0x7f0a0082;
  public static final int address_street_wrapper=0x7f0a0083;
  public static final int address_street_wrapper_title=0x7f0a0084;
  public static final int address_switch_private_house=0x7f0a0085;
  public static final int adjust_height=0x7f0a0086;
  public static final int adjust_width=0x7f0a0087;
  public static final int afterRelease=0x7f0a0088;
  public static final int afterpayment_paid=0x7f0a0089;
  /**
   * The four agreements fields (0x8a to 0x8d) are ordered by their third word: checkbox, info,
   * title, tool_tip. 'c' < 'i' < 't', then "title" before "tool_" because 'i' is lower than 'o'.
   */
  public static final int agreements_checkbox=0x7f0a008a;
  public static final int agreements_info=0x7f0a008b;
  public static final int agreements_title=0x7f0a008c;
  public static final int agreements_tool_tip=0x7f0a008d;
  public static final int alertTitle=0x7f0a008e;
  public static final int aligned=0x7f0a008f;
  public static final int all=0x7f0a0090;
  public static final int allStates=0x7f0a0091;
  public static final int all_offices=0x7f0a0092;
  public static final int always=0x7f0a0093;
  public static final int amount_of_cargo_wrapper=0x7f0a0094;
  public static final int ampm_hitspace=0x7f0a0095;
  public static final int ampm_label=0x7f0a0096;
  public static final int amu_text=0x7f0a0097;
  public static final int anchored=0x7f0a0098;
  public static final int aniSandyBirthdayGame=0x7f0a0099;
  public static final int animateToEnd=0x7f0a009a;
  public static final int animateToStart=0x7f0a009b;
  public static final int animator=0x7f0a009c;
  public static final int answer_hint_wrapper=0x7f0a009d;
  public static final int answer_wrapper=0x7f0a009e;
  public static final int antiClockwise=0x7f0a009f;
  public static final int anticipate=0x7f0a00a0;
  public static final int appCompatImageView=0x7f0a00a1;
  public static final int arc=0x7f0a00a2;
  public static final int archive_page_loading_progress=0x7f0a00a3;
  public static final int arrival_time_sending_wrapper=0x7f0a00a4;
  public static final int arrow_calculate_toggle=0x7f0a00a5;
  public static final int asConfigured=0x7f0a00a6;
  public static final int assessed_price_main_wrapper=0x7f0a00a7;
  public static final int assessed_price_wrapper=0x7f0a00a8;
  public static final int async=0x7f0a00a9;
  public static final int auto=0x7f0a00aa;
  public static final int autoComplete=0x7f0a00ab;
  public static final int autoCompleteToEnd=0x7f0a00ac;
  public static final int autoCompleteToStart=0x7f0a00ad;
  public static final int automatic=0x7f0a00ae;
  public static final int available_services=0x7f0a00af;
  public static final int axisRelative=0x7f0a00b0;
  public static final int back=0x7f0a00b1;
  public static final int backToFeedback=0x7f0a00b2;
  public static final int backToParcel=0x7f0a00b3;
  public static final int backward_delivery_card_wrapper=0x7f0a00b4;
  public static final int backward_delivery_inner_wrapper=0x7f0a00b5;
  public static final int backward_delivery_price_wrapper=0x7f0a00b6;
  public static final int backward_delivery_title=0x7f0a00b7;
  public static final int backward_delivery_wrapper=0x7f0a00b8;
  public static final int bad_layout=0x7f0a00b9;
  public static final int banner=0x7f0a00ba;
  public static final int banner_click=0x7f0a00bb;
  public static final int banner_click_block=0x7f0a00bc;
  public static final int banner_image_view=0x7f0a00bd;
  public static final int banner_layout=0x7f0a00be;
  public static final int banner_view_pager=0x7f0a00bf;
  public static final int banner_wrapper=0x7f0a00c0;
  public static final int barrier=0x7f0a00c1;
  public static final int baseline=0x7f0a00c2;
  /**
   * beacon_conference_welcome_info1 (0xc3), info2 (0xc4) and title (0xc5) stay together because
   * digits ('1' is 0x31, '2' is 0x32) sort before lowercase 't' after the shared prefix.
   */
  public static final int beacon_conference_welcome_info1=0x7f0a00c3;
  public static final int beacon_conference_welcome_info2=0x7f0a00c4;
  public static final int beacon_conference_welcome_title=0x7f0a00c5;
  public static final int beacon_warehouse_receive_title=0x7f0a00c6;
  public static final int beacon_warehouse_send_title=0x7f0a00c7;
  public static final int beacon_wrapper=0x7f0a00c8;
  public static final int before_wrapper=0x7f0a00c9;
  public static final int beginOnFirstDraw=0x7f0a00ca;
  public static final int beginning=0x7f0a00cb;
  public static final int below=0x7f0a00cc;
  public static final int bestChoice=0x7f0a00cd;
  public static final int bevel=0x7f0a00ce;
  public static final int bgview=0x7f0a00cf;
  public static final int bicycle_parking=0x7f0a00d0;
  public static final int bicycle_parking_wrapper=0x7f0a00d1;
  public static final int bigger_dialog=0x7f0a00d2;
  public static final int bigger_dialog_cancel=0x7f0a00d3;
  public static final int bigger_dialog_cancel_txt=0x7f0a00d4;
  public static final int bigger_dialog_ok=0x7f0a00d5;
  public static final int bigger_dialog_ok_txt=0x7f0a00d6;
  public static final int bigger_dialog_text=0x7f0a00d7;
  public static final int birthday_layout=0x7f0a00d8;
  public static final int birthday_title=0x7f0a00d9;
  public static final int ble_debug=0x7f0a00da;
  public static final int ble_loader=0x7f0a00db;
  public static final int ble_need_nearly=0x7f0a00dc;
  public static final int ble_repeat=0x7f0a00dd;
  public static final int ble_repeat_txt=0x7f0a00de;
  public static final int ble_rssi=0x7f0a00df;
  public static final int block=0x7f0a00e0;
  public static final int block_calculate=0x7f0a00e1;
  public static final int blocking=0x7f0a00e2;
  public static final int blocking_view_options=0x7f0a00e3;
  /**
   * bold (0xe4) comes before bold_italic (0xe5) because a bare prefix sorts ahead of its longer
   * form.
   */
  public static final int bold=0x7f0a00e4;
  public static final int bold_italic=0x7f0a00e5;
  public static final int bonuses_card_wrapper=0x7f0a00e6;
  public static final int bonuses_not_enough_to_pay_error=0x7f0a00e7;
  public static final int bonuses_to_pay_amount=0x7f0a00e8;
  public static final int bonuses_to_pay_amount_grn_tag=0x7f0a00e9;
  public static final int bonuses_to_pay_amount_title=0x7f0a00ea;
  public static final int bonuses_to_pay_wrapper=0x7f0a00eb;
  public static final int bonuses_total_amount=0x7f0a00ec;
  public static final int bonuses_total_amount_title=0x7f0a00ed;
  public static final int bottom=0x7f0a00ee;
  public static final int bottom_buttons=0x7f0a00ef;
  public static final int bottom_contactless_alert=0x7f0a00f0;
  public static final int bottom_divider=0x7f0a00f1;
  public static final int bottom_menu_point=0x7f0a00f2;
  public static final int bottom_panel=0x7f0a00f3;
  public static final int bottom_wrapper=0x7f0a00f4;
  public static final int bounce=0x7f0a00f5;
  public static final int bounceBoth=0x7f0a00f6;
  public static final int bounceEnd=0x7f0a00f7;
  public static final int bounceStart=0x7f0a00f8;
  public static final int box_view=0x7f0a00f9;
  public static final int boxyk_wrapper=0x7f0a00fa;
  public static final int browser_actions_header_text=0x7f0a00fb;
  public static final int browser_actions_menu_item_icon=0x7f0a00fc;
  public static final int browser_actions_menu_item_text=0x7f0a00fd;
  public static final int browser_actions_menu_items=0x7f0a00fe;
  /**
   * Holds 0x7f0a00ff, the last value whose low byte can grow without a carry. The next field moves
   * to 0x7f0a0100.
   */
  public static final int browser_actions_menu_view=0x7f0a00ff;
  /**
   * At 0x100, which is 256, the low half carries into its second byte while the upper half stays
   * 0x7f0a. The step from the previous field is still exactly one.
   */
  public static final int btInfo=0x7f0a0100;
  public static final int bt_reset_tokens=0x7f0a0101;
  public static final int bt_save_config=0x7f0a0102;
  /**
   * btnBeaconWarehouseGoTOCreateEN (0x103) follows bt_save_config (0x102): at the third character,
   * 'n' (0x6E) is higher than '_' (0x5F). Every "bt_" name therefore precedes every "btn" name.
   */
  public static final int btnBeaconWarehouseGoTOCreateEN=0x7f0a0103;
  public static final int btnBeaconWarehouseGoToActions=0x7f0a0104;
  public static final int btnCalcDelivery=0x7f0a0105;
  public static final int btnCalcDelivery_layout=0x7f0a0106;
  public static final int btnCallCourier=0x7f0a0107;
  public static final int btnCallCourierText=0x7f0a0108;
  public static final int btnCallCourier_layout=0x7f0a0109;
  public static final int btnConferenceWelcomeMore=0x7f0a010a;
  public static final int btnConferenceWelcomeMoreLabel=0x7f0a010b;
  public static final int btnCopyFCM=0x7f0a010c;
  public static final int btnCopyJWT=0x7f0a010d;
  public static final int btnCopyOAuth=0x7f0a010e;
  public static final int btnCopyRefreshToken=0x7f0a010f;
  public static final int btnDeleteAddedDoc=0x7f0a0110;
  public static final int btnDeliveryDetailsCopyEN=0x7f0a0111;
  public static final int btnDeliveryDetailsCopySecondEN=0x7f0a0112;
  public static final int btnFindOffice=0x7f0a0113;
  public static final int btnFindOffice_layout=0x7f0a0114;
  /**
   * btnGray (0x115) and btn_gray (0x140) are two separate fields, 43 apart. A comparison against
   * one never matches the other. btnGreen (0x116) and btn_green (0x141) form a second such pair,
   * so references must use the exact spelling they mean.
   */
  public static final int btnGray=0x7f0a0115;
  public static final int btnGreen=0x7f0a0116;
  public static final int btnPasteFromClipboard=0x7f0a0117;
  public static final int btnPolicy=0x7f0a0118;
  public static final int btnRefresh=0x7f0a0119;
  public static final int btnReplaceJWT=0x7f0a011a;
  public static final int btnReplaceOAuth=0x7f0a011b;
  public static final int btnReplacePhone=0x7f0a011c;
  public static final int btnReplaceRefreshToken=0x7f0a011d;
  public static final int btnReportAboutQueueWrapper=0x7f0a011e;
  public static final int btnSubscribe=0x7f0a011f;
  public static final int btnTopLink=0x7f0a0120;
  public static final int btnTopLinkIcon=0x7f0a0121;
  public static final int btnTopLink_layout=0x7f0a0122;
  public static final int btnTrackDelivery=0x7f0a0123;
  public static final int btnTrackDelivery_layout=0x7f0a0124;
  public static final int btnTransparent=0x7f0a0125;
  public static final int btnWhite=0x7f0a0126;
  /**
   * btn_add_card (0x127) follows btnWhite (0x126) because '_' is higher than 'W'. This is where
   * the camel-case "btn" fields end and the underscore ones begin.
   */
  public static final int btn_add_card=0x7f0a0127;
  public static final int btn_add_later=0x7f0a0128;
  public static final int btn_add_list_of=0x7f0a0129;
  public static final int btn_allow=0x7f0a012a;
  /**
   * The five API URL fields, 0x12b to 0x12f, are ordered by characters. btn_api2_test_url comes
   * first because '2' (0x32) is lower than '_'. Among the rest, "my2", "prod" and "test" give 'm'
   * < 'p' < 't', and btn_api_test2_url comes before btn_api_test_url because '2' is lower than
   * '_'.
   */
  public static final int btn_api2_test_url=0x7f0a012b;
  public static final int btn_api_my2_url=0x7f0a012c;
  public static final int btn_api_prod_url=0x7f0a012d;
  public static final int btn_api_test2_url=0x7f0a012e;
  public static final int btn_api_test_url=0x7f0a012f;
  public static final int btn_ble_rssi=0x7f0a0130;
  public static final int btn_calculate=0x7f0a0131;
  public static final int btn_calculate_call_courier=0x7f0a0132;
  public static final int btn_calculate_city_swap=0x7f0a0133;
  public static final int btn_calculate_create_en=0x7f0a0134;
  public static final int btn_calculate_find_warehouse=0x7f0a0135;
  public static final int btn_calculate_refresh=0x7f0a0136;
  public static final int btn_clear_ttn_number=0x7f0a0137;
  public static final int btn_close_marker_popup=0x7f0a0138;
  public static final int btn_confirm=0x7f0a0139;
  public static final int btn_confirm_change_api=0x7f0a013a;
  public static final int btn_confirm_register=0x7f0a013b;
  public static final int btn_create=0x7f0a013c;
  public static final int btn_dismiss=0x7f0a013d;
  public static final int btn_enter_ttn_number=0x7f0a013e;
  public static final int btn_get_doc_info=0x7f0a013f;
  /**
   * Keeps its own value, 0x140, separate from btnGray above. Any code that maps these numbers back
   * to names sees two distinct entries.
   */
  public static final int btn_gray=0x7f0a0140;
  public static final int btn_green=0x7f0a0141;
  public static final int btn_internet_documents=0x7f0a0142;
  public static final int btn_main_menu_next_page=0x7f0a0143;
  public static final int btn_manual_edit=0x7f0a0144;
  public static final int btn_men_documents=0x7f0a0145;
  public static final int btn_moneytransfer_documents=0x7f0a0146;
  public static final int btn_movements_sort=0x7f0a0147;
  public static final int btn_negative=0x7f0a0148;
  public static final int btn_next=0x7f0a0149;
  public static final int btn_ok=0x7f0a014a;
  public static final int btn_paste_negative=0x7f0a014b;
  public static final int btn_paste_positive=0x7f0a014c;
  public static final int btn_pay_or_cancel=0x7f0a014d;
  public static final int btn_positive=0x7f0a014e;
  public static final int btn_save=0x7f0a014f;
  public static final int btn_send_documents=0x7f0a0150;
  public static final int btn_submit=0x7f0a0151;
  public static final int btn_to_details=0x7f0a0152;
  public static final int btn_to_edit=0x7f0a0153;
  public static final int btn_track_delivery_on_map_auto_center=0x7f0a0154;
  public static final int buffer=0x7f0a0155;
  public static final int bundle_inner_wrapper=0x7f0a0156;
  public static final int business_wrapper=0x7f0a0157;
  /**
   * butt (0x158) precedes button (0x159) because "butt" is a prefix of "button". The fifteen
   * button_ fields that follow also come after buttonLayout and buttonPanel, since 'L' and 'P' are
   * lower than '_'.
   */
  public static final int butt=0x7f0a0158;
  public static final int button=0x7f0a0159;
  public static final int buttonLayout=0x7f0a015a;
  public static final int buttonPanel=0x7f0a015b;
  public static final int button_boxyk_wrapper=0x7f0a015c;
  public static final int button_calculate_create_en=0x7f0a015d;
  public static final int button_change_data=0x7f0a015e;
  public static final int button_fail=0x7f0a015f;
  public static final int button_fetch_remote_config=0x7f0a0160;
  public static final int button_larger=0x7f0a0161;
  public static final int button_left=0x7f0a0162;
  public static final int button_left_wrapper=0x7f0a0163;
  public static final int button_ok=0x7f0a0164;
  public static final int button_refresh=0x7f0a0165;
  public static final int button_refresh_wrapper=0x7f0a0166;
  public static final int button_repeat=0x7f0a0167;
  public static final int button_right=0x7f0a0168;
  public static final int button_right_wrapper=0x7f0a0169;
  public static final int button_show_remote_config=0x7f0a016a;
  public static final int button_support=0x7f0a016b;
  public static final int button_wrapper=0x7f0a016c;
  public static final int buttons_left_wrapper=0x7f0a016d;
  public static final int by_city=0x7f0a016e;
  public static final int by_index=0x7f0a016f;
  public static final int cabinet_discount_card=0x7f0a0170;
  public static final int cabinet_edit_wrapper=0x7f0a0171;
  public static final int cabinet_security_wrapper=0x7f0a0172;
  public static final int cabinet_stub=0x7f0a0173;
  public static final int cabinet_wrapper=0x7f0a0174;
  public static final int cache_measures=0x7f0a0175;
  public static final int calculate_item=0x7f0a0176;
  public static final int calculate_item_text=0x7f0a0177;
  public static final int calculate_package_ripple_wrapper=0x7f0a0178;
  public static final int callCenterLayout=0x7f0a0179;
  public static final int callMeasure=0x7f0a017a;
  public static final int call_courier_button_layout=0x7f0a017b;
  public static final int callback=0x7f0a017c;
  public static final int callback_txt=0x7f0a017d;
  public static final int camera_view=0x7f0a017e;
  public static final int cancel_action=0x7f0a017f;
  public static final int cancel_button=0x7f0a0180;
  public static final int car=0x7f0a0181;
  public static final int car_icon=0x7f0a0182;
  public static final int cardListView=0x7f0a0183;
  public static final int card_date_wrapper=0x7f0a0184;
  public static final int card_number_wrapper=0x7f0a0185;
  public static final int card_payment=0x7f0a0186;
  public static final int card_payment_super_wraper=0x7f0a0187;
  public static final int card_payment_wrapper=0x7f0a0188;
  public static final int card_wrapper=0x7f0a0189;
  public static final int cargo_description_main_wrapper=0x7f0a018a;
  public static final int cargo_description_wrapper=0x7f0a018b;
  public static final int cargo_offices=0x7f0a018c;
  public static final int cargo_return_refusal_title=0x7f0a018d;
  public static final int cargo_return_refusal_wraper=0x7f0a018e;
  public static final int cargo_weight_slider_view=0x7f0a018f;
  public static final int carryVelocity=0x7f0a0190;
  public static final int cb_afterpayment_price=0x7f0a0191;
  public static final int cb_afterpayment_price_layout=0x7f0a0192;
  public static final int cb_bicycle_parking=0x7f0a0193;
  /**
   * At 0x194, which is 404, this is the 405th field. The next field continues at 0x195, so the
   * count of fields above always equals the low half of the next value.
   */
  public static final int cb_clear_buffer=0x7f0a0194;


    /**
     * Continues at 0x195 with no break in the numbering. The different indentation and the spaces
     * around '=' from here on have no effect on what javac produces, so the fields below behave
     * exactly like those above.
     */
    public static final int cb_delivery_price = 0x7f0a0195;
    public static final int cb_delivery_price_layout = 0x7f0a0196;
    public static final int cb_dont_ask_me_again = 0x7f0a0197;
    public static final int cb_favorite = 0x7f0a0198;
    public static final int cb_favorite_wrapper = 0x7f0a0199;
    /**
     * cb_gender_female (0x19a) comes before cb_gender_male (0x19b) because 'f' is lower than 'm'.
     * The two are adjacent because no other name falls between them.
     */
    public static final int cb_gender_female = 0x7f0a019a;
    public static final int cb_gender_male = 0x7f0a019b;
    public static final int cb_generator = 0x7f0a019c;
    public static final int cb_got_elevator = 0x7f0a019d;
    public static final int cb_international_delivery = 0x7f0a019e;
    public static final int cb_international_delivery_price = 0x7f0a019f;
    public static final int cb_international_delivery_price_layout = 0x7f0a01a0;
    public static final int cb_money_transfer = 0x7f0a01a1;
    public static final int cb_money_transfer_price = 0x7f0a01a2;
    public static final int cb_money_transfer_price_layout = 0x7f0a01a3;
    public static final int cb_organization = 0x7f0a01a4;
    public static final int cb_pay_by_card = 0x7f0a01a5;
    public static final int cb_pay_cod = 0x7f0a01a6;
    public static final int cb_pay_only_delivery = 0x7f0a01a7;
    public static final int cb_pay_send_document = 0x7f0a01a8;
    public static final int cb_register_mode = 0x7f0a01a9;
    /**
     * cb_ru_lang (0x1aa) and cb_ua_lang (0x1ab) are neighbours because no name in the table sorts
     * between "cb_r" and "cb_ua".
     */
    public static final int cb_ru_lang = 0x7f0a01aa;
    public static final int cb_ua_lang = 0x7f0a01ab;
    public static final int cb_wd_bundle_type = 0x7f0a01ac;
    public static final int cb_ww_bundle_type = 0x7f0a01ad;
    /**
     * cbv_banner (0x1ae) follows cb_ww_bundle_type (0x1ad): at the third character 'v' is higher
     * than '_', so every "cb_" field takes a lower value than this one.
     */
    public static final int cbv_banner = 0x7f0a01ae;
    /**
     * center, centerCrop, centerInside and center_horizontal run 0x1af to 0x1b2. The bare prefix
     * comes first, then 'C' (0x43) < 'I' (0x49) < '_' (0x5F) decides the rest.
     */
    public static final int center = 0x7f0a01af;
    public static final int centerCrop = 0x7f0a01b0;
    public static final int centerInside = 0x7f0a01b1;
    public static final int center_horizontal = 0x7f0a01b2;
    public static final int center_vertical = 0x7f0a01b3;
    public static final int center_view = 0x7f0a01b4;
    /**
     * chain (0x1b5), chain2 (0x1b6) and chains (0x1b7): the prefix comes first, then '2' (0x32)
     * before 's' (0x73).
     */
    public static final int chain = 0x7f0a01b5;
    public static final int chain2 = 0x7f0a01b6;
    public static final int chains = 0x7f0a01b7;
    public static final int change = 0x7f0a01b8;
    public static final int change_credit_card_wrapper = 0x7f0a01b9;
    public static final int change_data_header = 0x7f0a01ba;
    public static final int change_data_ordered_wrapper = 0x7f0a01bb;
    public static final int change_data_wrapper = 0x7f0a01bc;
    public static final int change_lang_layout = 0x7f0a01bd;
    public static final int change_lang_title = 0x7f0a01be;
    public static final int change_password_layout = 0x7f0a01bf;
    public static final int change_password_title = 0x7f0a01c0;
    public static final int change_photo = 0x7f0a01c1;
    public static final int change_photo_title = 0x7f0a01c2;
    public static final int charCounter = 0x7f0a01c3;
    public static final int chart = 0x7f0a01c4;
    public static final int charter_cell_date = 0x7f0a01c5;
    public static final int charter_cell_title = 0x7f0a01c6;
    public static final int charts_container = 0x7f0a01c7;
    public static final int checkbox = 0x7f0a01c8;
    public static final int checked = 0x7f0a01c9;
    public static final int choose_convenient_time_txt = 0x7f0a01ca;
    public static final int choose_type_service_title = 0x7f0a01cb;
    public static final int chronometer = 0x7f0a01cc;
    public static final int circle_center = 0x7f0a01cd;
    public static final int cities = 0x7f0a01ce;
    public static final int city_item_wrapper = 0x7f0a01cf;
    public static final int city_name_txt = 0x7f0a01d0;
    public static final int city_receiver_title = 0x7f0a01d1;
    public static final int city_receiver_wrapper = 0x7f0a01d2;
    public static final int city_sender_title = 0x7f0a01d3;
    /**
     * clRoot (0x1d4) comes before clear (0x1d5) because capital 'R' (0x52) is lower than 'e'
     * (0x65) at the third character, even though the two names differ in case there.
     */
    public static final int clRoot = 0x7f0a01d4;
    public static final int clear = 0x7f0a01d5;
    public static final int clear_be_wrapper = 0x7f0a01d6;
    public static final int clear_text = 0x7f0a01d7;
    public static final int click_blocking_view = 0x7f0a01d8;
    public static final int client_cards_load_progress = 0x7f0a01d9;
    public static final int clip_horizontal = 0x7f0a01da;
    public static final int clip_vertical = 0x7f0a01db;
    public static final int clockwise = 0x7f0a01dc;
    public static final int close = 0x7f0a01dd;
    public static final int close_btn = 0x7f0a01de;
    public static final int close_dialog = 0x7f0a01df;
    public static final int close_dialog2 = 0x7f0a01e0;
    public static final int close_dialog_delete = 0x7f0a01e1;
    public static final int close_dialog_delete_txt = 0x7f0a01e2;
    public static final int close_dialog_text = 0x7f0a01e3;
    /**
     * The field is spelled close_parrent_dialogl and holds 0x1e4. Java matches names exactly, so a
     * reference with any other spelling does not compile against this class.
     */
    public static final int close_parrent_dialogl = 0x7f0a01e4;
    public static final int close_txt = 0x7f0a01e5;
    public static final int closest = 0x7f0a01e6;
    public static final int code = 0x7f0a01e7;
    public static final int collapse = 0x7f0a01e8;
    public static final int collapseActionView = 0x7f0a01e9;
    public static final int collapsed = 0x7f0a01ea;
    public static final int collapsed_expanded_view = 0x7f0a01eb;
    public static final int comma = 0x7f0a01ec;
    public static final int comment = 0x7f0a01ed;
    public static final int comment_text_layout = 0x7f0a01ee;
    public static final int comment_txt = 0x7f0a01ef;
    public static final int comment_wrapper = 0x7f0a01f0;
    public static final int company_news_item = 0x7f0a01f1;
    public static final int company_news_item_badge = 0x7f0a01f2;
    public static final int compress = 0x7f0a01f3;
    public static final int conference_screen_enter_shape_layout = 0x7f0a01f4;
    public static final int confirm_auth_wrapper = 0x7f0a01f5;
    public static final int confirm_btn_wrapper = 0x7f0a01f6;
    public static final int confirm_button = 0x7f0a01f7;
    public static final int constraint = 0x7f0a01f8;
    public static final int constraintLayout2 = 0x7f0a01f9;
    public static final int contact = 0x7f0a01fa;
    public static final int contactless_service = 0x7f0a01fb;
    public static final int contactless_servise_text = 0x7f0a01fc;
    public static final int container = 0x7f0a01fd;
    public static final int content = 0x7f0a01fe;
    public static final int contentPanel = 0x7f0a01ff;
    public static final int contentView = 0x7f0a0200;
    public static final int content_wrapper = 0x7f0a0201;
    public static final int contiguous = 0x7f0a0202;
    public static final int continuousVelocity = 0x7f0a0203;
    public static final int convinient_time_layout = 0x7f0a0204;
    public static final int coordinator = 0x7f0a0205;
    public static final int copy = 0x7f0a0206;
    /**
     * cos (0x207) comes just before counterclockwise (0x208) because 's' is lower than 'u' at the
     * third character.
     */
    public static final int cos = 0x7f0a0207;
    public static final int counterclockwise = 0x7f0a0208;
    public static final int courier_item = 0x7f0a0209;
    public static final int cover_layout = 0x7f0a020a;
    public static final int cradle = 0x7f0a020b;
    public static final int create_claim_title = 0x7f0a020c;
    public static final int create_en_tablet_wrapper = 0x7f0a020d;
    public static final int create_parcel_postomat_warning = 0x7f0a020e;
    public static final int credit_card_info_wrapper = 0x7f0a020f;
    public static final int credit_card_wrapper = 0x7f0a0210;
    public static final int cube_dialog_bottom = 0x7f0a0211;
    public static final int cube_dialog_content_container = 0x7f0a0212;
    public static final int cube_dialog_message = 0x7f0a0213;
    public static final int cube_dialog_title = 0x7f0a0214;
    public static final int cube_mints_base_block_menu_item_title = 0x7f0a0215;
    public static final int cube_mints_base_list_menu_item_title = 0x7f0a0216;
    public static final int cube_mints_content_frame_content = 0x7f0a0217;
    public static final int cube_mints_content_frame_title_header = 0x7f0a0218;
    public static final int cube_views_load_more_default_footer_text_view = 0x7f0a0219;
    public static final int currentState = 0x7f0a021a;
    public static final int current_credit_card_wrapper = 0x7f0a021b;
    public static final int custom = 0x7f0a021c;
    public static final int customPanel = 0x7f0a021d;
    public static final int cut = 0x7f0a021e;
    /**
     * The cv_ group holds 21 fields, 0x21f to 0x233. cv_cv_rules_increase_opportunities (0x226)
     * sits between cv_custom_branch and cv_done by plain character comparison: "cv_cu", then
     * "cv_cv", then "cv_d".
     */
    public static final int cv_branches = 0x7f0a021f;
    public static final int cv_cabinet_rules = 0x7f0a0220;
    public static final int cv_call_courier = 0x7f0a0221;
    public static final int cv_cancel = 0x7f0a0222;
    public static final int cv_cancel_camera = 0x7f0a0223;
    public static final int cv_cancel_qr_message = 0x7f0a0224;
    public static final int cv_custom_branch = 0x7f0a0225;
    public static final int cv_cv_rules_increase_opportunities = 0x7f0a0226;
    public static final int cv_done = 0x7f0a0227;
    public static final int cv_fcm_token = 0x7f0a0228;
    public static final int cv_features = 0x7f0a0229;
    public static final int cv_hosts = 0x7f0a022a;
    public static final int cv_jwt_token = 0x7f0a022b;
    public static final int cv_new_passport = 0x7f0a022c;
    public static final int cv_oauth_token = 0x7f0a022d;
    public static final int cv_old_passport = 0x7f0a022e;
    public static final int cv_phone = 0x7f0a022f;
    public static final int cv_refresh_token = 0x7f0a0230;
    public static final int cv_reset_features = 0x7f0a0231;
    public static final int cv_rules = 0x7f0a0232;
    public static final int cv_save = 0x7f0a0233;
    /**
     * dark (0x234) and dataBinding (0x235) are ordered by the third character, 'r' against 't'.
     */
    public static final int dark = 0x7f0a0234;
    public static final int dataBinding = 0x7f0a0235;
    public static final int data_changed_wrapper = 0x7f0a0236;
    /**
     * date (0x237) is followed by date_1, date_2 and date_3 (0x238 to 0x23a) and then
     * date_delivery_sort (0x23b). After the underscore, digits sort before lowercase letters.
     */
    public static final int date = 0x7f0a0237;
    public static final int date_1 = 0x7f0a0238;
    public static final int date_2 = 0x7f0a0239;
    public static final int date_3 = 0x7f0a023a;
    public static final int date_delivery_sort = 0x7f0a023b;
    public static final int date_first_day_storage = 0x7f0a023c;
    public static final int date_first_day_storage_layout = 0x7f0a023d;
    public static final int date_first_day_storage_title = 0x7f0a023e;
    public static final int date_picker_actions = 0x7f0a023f;
    public static final int date_picker_day = 0x7f0a0240;
    public static final int date_picker_day_left = 0x7f0a0241;
    public static final int date_picker_day_right = 0x7f0a0242;
    public static final int date_picker_done_button = 0x7f0a0243;
    public static final int date_picker_done_button_divider = 0x7f0a0244;
    public static final int date_picker_header = 0x7f0a0245;
    public static final int date_picker_month = 0x7f0a0246;
    public static final int date_picker_month_and_day = 0x7f0a0247;
    public static final int date_picker_selected_date = 0x7f0a0248;
    public static final int date_picker_year = 0x7f0a0249;
    public static final int date_receive_sort = 0x7f0a024a;
    public static final int date_return = 0x7f0a024b;
    public static final int date_return_layout = 0x7f0a024c;
    public static final int date_shipping_layout = 0x7f0a024d;
    public static final int date_time_apply_button = 0x7f0a024e;
    public static final int date_to_archive_sort = 0x7f0a024f;
    public static final int date_wrapper = 0x7f0a0250;
    public static final int day = 0x7f0a0251;
    public static final int day_picker_selected_date_layout = 0x7f0a0252;
    public static final int decelerate = 0x7f0a0253;
    public static final int decelerateAndComplete = 0x7f0a0254;
    public static final int decor_content_parent = 0x7f0a0255;
    public static final int default_activity_button = 0x7f0a0256;
    public static final int delete = 0x7f0a0257;
    public static final int delete_profile_wraper = 0x7f0a0258;
    public static final int delivery_info_inner_wrapper = 0x7f0a0259;
    public static final int delivery_on_map_icon_wrapper = 0x7f0a025a;
    public static final int delivery_on_map_popup_pinch = 0x7f0a025b;
    public static final int delivery_packaging_postomat_price = 0x7f0a025c;
    public static final int delivery_packaging_postomat_switch_wrapper = 0x7f0a025d;
    public static final int delivery_packaging_postomat_title = 0x7f0a025e;
    public static final int delivery_packaging_postomat_wrapper = 0x7f0a025f;
    public static final int delivery_packaging_price = 0x7f0a0260;
    public static final int delivery_packaging_request_progress = 0x7f0a0261;
    public static final int delivery_packaging_switch_wrapper = 0x7f0a0262;
    public static final int delivery_packaging_title = 0x7f0a0263;
    public static final int delivery_packaging_wrapper = 0x7f0a0264;
    public static final int delivery_packing_title = 0x7f0a0265;
    public static final int delivery_paid = 0x7f0a0266;
    public static final int delivery_price_wrapper = 0x7f0a0267;
    public static final int delivery_time_days_off_from_txt = 0x7f0a0268;
    public static final int delivery_time_saturday_txt = 0x7f0a0269;
    public static final int delivery_time_weekdays_from_txt = 0x7f0a026a;
    public static final int delivery_time_weekdays_txt = 0x7f0a026b;
    public static final int deltaRelative = 0x7f0a026c;
    public static final int demote_common_words = 0x7f0a026d;
    public static final int demote_rfc822_hostnames = 0x7f0a026e;
    public static final int dependency_ordering = 0x7f0a026f;
    public static final int desc = 0x7f0a0270;
    public static final int description = 0x7f0a0271;
    public static final int description_block_view = 0x7f0a0272;
    public static final int design_bottom_sheet = 0x7f0a0273;
    public static final int design_menu_item_action_area = 0x7f0a0274;
    public static final int design_menu_item_action_area_stub = 0x7f0a0275;
    public static final int design_menu_item_text = 0x7f0a0276;
    public static final int design_navigation_view = 0x7f0a0277;
    public static final int destination_city_sort = 0x7f0a0278;
    public static final int detail_track_delivery_activity_helper = 0x7f0a0279;
    public static final int detail_track_delivery_rl_mask = 0x7f0a027a;
    public static final int determinate = 0x7f0a027b;
    public static final int device_name = 0x7f0a027c;
    public static final int devices = 0x7f0a027d;
    public static final int dialog_button = 0x7f0a027e;
    /**
     * dimensions (0x27f) and dimetions (0x28e, further down) are distinct fields 15 apart. The 14
     * "dimensions_" fields at 0x280 to 0x28d lie between them, so references must use the exact
     * spelling.
     */
    public static final int dimensions = 0x7f0a027f;
    public static final int dimensions_add_wrapper = 0x7f0a0280;
    public static final int dimensions_choose = 0x7f0a0281;
    public static final int dimensions_height = 0x7f0a0282;
    public static final int dimensions_height_layout = 0x7f0a0283;
    public static final int dimensions_height_title = 0x7f0a0284;
    public static final int dimensions_layout = 0x7f0a0285;
    public static final int dimensions_length = 0x7f0a0286;
    public static final int dimensions_length_layout = 0x7f0a0287;
    public static final int dimensions_length_title = 0x7f0a0288;
    public static final int dimensions_title = 0x7f0a0289;
    public static final int dimensions_width = 0x7f0a028a;
    public static final int dimensions_width_layout = 0x7f0a028b;
    public static final int dimensions_width_title = 0x7f0a028c;
    public static final int dimensions_wrapper = 0x7f0a028d;
    public static final int dimetions = 0x7f0a028e;
    public static final int direct = 0x7f0a028f;
    public static final int disableHome = 0x7f0a0290;
    public static final int disableIntraAutoTransition = 0x7f0a0291;
    public static final int disablePostScroll = 0x7f0a0292;
    public static final int disableScroll = 0x7f0a0293;
    public static final int disabled = 0x7f0a0294;
    public static final int discount_card_barcode = 0x7f0a0295;
    public static final int discount_card_layout = 0x7f0a0296;
    public static final int discount_card_name = 0x7f0a0297;
    public static final int discount_card_number = 0x7f0a0298;
    public static final int discount_card_phone = 0x7f0a0299;
    public static final int discount_card_title = 0x7f0a029a;
    public static final int discount_divider = 0x7f0a029b;
    public static final int disjoint = 0x7f0a029c;
    public static final int dislike = 0x7f0a029d;
    public static final int distance = 0x7f0a029e;
    public static final int distance_layout = 0x7f0a029f;
    /**
     * divH0, divH01 and divH1 take 0x2a0 to 0x2a2: "divH0" is a prefix of "divH01", and '0' comes
     * before '1'. divV0 follows at 0x2a5 after divH3, since 'H' is lower than 'V'.
     */
    public static final int divH0 = 0x7f0a02a0;
    public static final int divH01 = 0x7f0a02a1;
    public static final int divH1 = 0x7f0a02a2;
    public static final int divH2 = 0x7f0a02a3;
    public static final int divH3 = 0x7f0a02a4;
    public static final int divV0 = 0x7f0a02a5;
    public static final int divV01 = 0x7f0a02a6;
    public static final int divV1 = 0x7f0a02a7;
    /**
     * divider_delivery_status_1 (0x2a8) follows divV1 (0x2a7) because lowercase 'i' is higher than
     * capital 'V'.
     */
    public static final int divider_delivery_status_1 = 0x7f0a02a8;
    public static final int divider_delivery_status_2 = 0x7f0a02a9;
    public static final int divider_delivery_status_3 = 0x7f0a02aa;
    public static final int divider_item_added_ttn = 0x7f0a02ab;
    public static final int divider_payer_type_wrapper = 0x7f0a02ac;
    public static final int divider_receiver_wrapper = 0x7f0a02ad;
    public static final int divider_recipient = 0x7f0a02ae;
    public static final int divider_red = 0x7f0a02af;
    public static final int divider_street = 0x7f0a02b0;
    /**
     * divisionStatus (0x2b1) follows divider_street (0x2b0): the names first differ at the fifth
     * character, where 'd' is lower than 's'.
     */
    public static final int divisionStatus = 0x7f0a02b1;
    public static final int divisionTitle = 0x7f0a02b2;
    public static final int divisionType = 0x7f0a02b3;
    public static final int docNumberOrTitle = 0x7f0a02b4;
    public static final int document = 0x7f0a02b5;
    public static final int document_number_sort = 0x7f0a02b6;
    public static final int document_status_code_sort = 0x7f0a02b7;
    public static final int document_wrapper = 0x7f0a02b8;
    public static final int documents_slider_view = 0x7f0a02b9;
    public static final int donat_tagline_from_postomat = 0x7f0a02ba;
    public static final int donat_tagline_to_postomat = 0x7f0a02bb;
    public static final int done = 0x7f0a02bc;
    public static final int done_button = 0x7f0a02bd;
    public static final int dont_call_checkbox = 0x7f0a02be;
    public static final int dotLeft = 0x7f0a02bf;
    public static final int dotLeftCollapsed = 0x7f0a02c0;
    public static final int dotRight = 0x7f0a02c1;
    public static final int dotRightCollapsed = 0x7f0a02c2;
    public static final int doubleRipple = 0x7f0a02c3;
    public static final int double_sub_title_bar = 0x7f0a02c4;
    public static final int double_title_bar = 0x7f0a02c5;
    public static final int double_title_bar_wrapper = 0x7f0a02c6;
    public static final int down = 0x7f0a02c7;
    public static final int dragAnticlockwise = 0x7f0a02c8;
    public static final int dragClockwise = 0x7f0a02c9;
    public static final int dragDown = 0x7f0a02ca;
    public static final int dragEnd = 0x7f0a02cb;
    public static final int dragLeft = 0x7f0a02cc;
    public static final int dragRight = 0x7f0a02cd;
    public static final int dragStart = 0x7f0a02ce;
    public static final int dragUp = 0x7f0a02cf;
    public static final int dropdown_menu = 0x7f0a02d0;
    public static final int dropdowns_wrapper = 0x7f0a02d1;
    /**
     * dsivn (0x2d2) lies between dropdowns_wrapper (0x2d1) and easeIn (0x2d3): "dr" is lower than
     * "ds" at the second character.
     */
    public static final int dsivn = 0x7f0a02d2;
    public static final int easeIn = 0x7f0a02d3;
    public static final int easeInOut = 0x7f0a02d4;
    public static final int easeOut = 0x7f0a02d5;
    public static final int east = 0x7f0a02d6;
    public static final int ed_command = 0x7f0a02d7;
    public static final int ed_jwt_token = 0x7f0a02d8;
    public static final int ed_name = 0x7f0a02d9;
    public static final int ed_oauth_token = 0x7f0a02da;
    public static final int ed_phone = 0x7f0a02db;
    public static final int ed_refresh_token = 0x7f0a02dc;
    /**
     * edge (0x2dd) follows ed_refresh_token (0x2dc) because '_' is lower than 'g' at the third
     * character, so every "ed_" field comes first.
     */
    public static final int edge = 0x7f0a02dd;
    public static final int edit_actual_weight_choose = 0x7f0a02de;
    public static final int edit_cabinet_bday = 0x7f0a02df;
    public static final int edit_cabinet_email = 0x7f0a02e0;
    public static final int edit_cabinet_email_title = 0x7f0a02e1;
    public static final int edit_cabinet_fio = 0x7f0a02e2;
    public static final int edit_cabinet_fio_title = 0x7f0a02e3;
    public static final int edit_cabinet_logout_layout = 0x7f0a02e4;
    public static final int edit_cabinet_phone = 0x7f0a02e5;
    public static final int edit_query = 0x7f0a02e6;
    public static final int edit_storage_storage = 0x7f0a02e7;
    public static final int edit_storage_storage_title = 0x7f0a02e8;
    public static final int edit_text_id = 0x7f0a02e9;
    public static final int edrpou_name = 0x7f0a02ea;
    public static final int edrpou_title = 0x7f0a02eb;
    public static final int edrpou_wrapper = 0x7f0a02ec;
    /**
     * edtRestorePasswordCardNumber (0x2ed) comes before edt_amount_of_cargo (0x2ee) because
     * capital 'R' is lower than '_'.
     */
    public static final int edtRestorePasswordCardNumber = 0x7f0a02ed;
    public static final int edt_amount_of_cargo = 0x7f0a02ee;
    public static final int edt_answer = 0x7f0a02ef;
    public static final int edt_answer_hint = 0x7f0a02f0;
    public static final int edt_assessed_price = 0x7f0a02f1;
    public static final int edt_card_description = 0x7f0a02f2;
    public static final int edt_cargo_description = 0x7f0a02f3;
    public static final int edt_change_name = 0x7f0a02f4;
    public static final int edt_comment = 0x7f0a02f5;
    public static final int edt_email = 0x7f0a02f6;
    public static final int edt_enter_api_key = 0x7f0a02f7;
    public static final int edt_enter_api_url = 0x7f0a02f8;
    public static final int edt_enter_device_code = 0x7f0a02f9;
    public static final int edt_enter_oauth_token = 0x7f0a02fa;
    public static final int edt_enter_password = 0x7f0a02fb;
    public static final int edt_feedback_invoice_number = 0x7f0a02fc;
    public static final int edt_lookup_code = 0x7f0a02fd;
    public static final int edt_phone = 0x7f0a02fe;
    public static final int edt_write_phone = 0x7f0a02ff;
    /**
     * At 0x300, the low half carries into a new byte value, one above edt_write_phone at 0x2ff. It
     * sorts after every "edt_" name because 'x' is higher than '_'.
     */
    public static final int edtx_floor_number = 0x7f0a0300;
    public static final int el_additional_service = 0x7f0a0301;
    public static final int el_options = 0x7f0a0302;
    public static final int el_transaction_cards = 0x7f0a0303;
    public static final int elastic = 0x7f0a0304;
    public static final int elv_offices = 0x7f0a0305;
    public static final int email = 0x7f0a0306;
    public static final int email_hint_txt = 0x7f0a0307;
    public static final int email_title = 0x7f0a0308;
    public static final int embed = 0x7f0a0309;
    public static final int empty_delivery_name_wrapper = 0x7f0a030a;
    public static final int empty_tutorial_view = 0x7f0a030b;
    public static final int en_number_barcode_wrapper = 0x7f0a030c;
    public static final int enabled = 0x7f0a030d;
    public static final int end = 0x7f0a030e;
    public static final int endToStart = 0x7f0a030f;
    public static final int end_padder = 0x7f0a0310;
    public static final int enddate = 0x7f0a0311;
    public static final int enterAlways = 0x7f0a0312;
    public static final int enterAlwaysCollapsed = 0x7f0a0313;
    public static final int enter_api_key_wrapper = 0x7f0a0314;
    public static final int enter_api_url_wrapper = 0x7f0a0315;
    public static final int enter_layout = 0x7f0a0316;
    public static final int enter_oauth_token_wrapper = 0x7f0a0317;
    public static final int errorLayout = 0x7f0a0318;
    public static final int error_view = 0x7f0a0319;
    public static final int escape = 0x7f0a031a;
    /**
     * etRedeliverySecurities (0x31b), etRedeliveryTrays (0x31c) and etTextInputWrapper (0x31d)
     * come before et_actual_weight (0x31e) because 'R' < 'T' < '_'.
     */
    public static final int etRedeliverySecurities = 0x7f0a031b;
    public static final int etRedeliveryTrays = 0x7f0a031c;
    public static final int etTextInputWrapper = 0x7f0a031d;
    public static final int et_actual_weight = 0x7f0a031e;
    public static final int et_address_street = 0x7f0a031f;
    public static final int et_amount_of_cargo_pack = 0x7f0a0320;
    public static final int et_backward_sum = 0x7f0a0321;
    public static final int et_cargo_description = 0x7f0a0322;
    public static final int et_custom = 0x7f0a0323;
    public static final int et_enter_tnn_number = 0x7f0a0324;
    public static final int et_enter_tnn_number_layout = 0x7f0a0325;
    public static final int et_enter_tnn_number_title = 0x7f0a0326;
    public static final int et_estimate_price_doc = 0x7f0a0327;
    public static final int et_estimate_price_pack = 0x7f0a0328;
    public static final int et_estimate_price_postmat = 0x7f0a0329;
    public static final int et_filter = 0x7f0a032a;
    public static final int et_fragment_redirect_delivery_city = 0x7f0a032b;
    public static final int et_fragment_redirect_delivery_storage = 0x7f0a032c;
    public static final int et_phone_number = 0x7f0a032d;
    public static final int etxt_calculate_cargo_place_count = 0x7f0a032e;
    public static final int etxt_calculate_cargo_settings_weight = 0x7f0a032f;
    public static final int etxt_calculate_estimate_cost = 0x7f0a0330;
    public static final int exchange = 0x7f0a0331;
    public static final int exitUntilCollapsed = 0x7f0a0332;
    public static final int expand = 0x7f0a0333;
    public static final int expand_activities_button = 0x7f0a0334;
    public static final int expandable_wrapper_afterpayment_price = 0x7f0a0335;
    /**
     * Holds 0x336, which is 822, so it is the 823rd field.
     */
    public static final int expandable_wrapper_delivery_price = 0x7f0a0336;



    /**
     * Takes 0x337, one above the field before it. The blank lines in between do not affect the
     * compiler, and the run of values continues unbroken.
     */
    public static final int expandable_wrapper_money_transfer_price = 0x7f0a0337;
    public static final int expanded = 0x7f0a0338;
    public static final int expanded_menu = 0x7f0a0339;
    public static final int express_cash_divider = 0x7f0a033a;
    public static final int express_cash_pay_button = 0x7f0a033b;
    public static final int express_cash_pay_button_text = 0x7f0a033c;
    public static final int express_cash_pay_wrapper = 0x7f0a033d;
    public static final int extra_buttons = 0x7f0a033e;
    /**
     * fab (0x33f) opens six "fab_" fields, 0x340 to 0x345, ordered add, courier, create_en,
     * create_register, label, scan. "create_en" sorts before "create_register" because 'e' is
     * lower than 'r'.
     */
    public static final int fab = 0x7f0a033f;
    public static final int fab_add_en = 0x7f0a0340;
    public static final int fab_courier_en = 0x7f0a0341;
    public static final int fab_create_en = 0x7f0a0342;
    public static final int fab_create_register = 0x7f0a0343;
    public static final int fab_label = 0x7f0a0344;
    public static final int fab_scan_en = 0x7f0a0345;
    public static final int fade = 0x7f0a0346;
    public static final int fail = 0x7f0a0347;
    public static final int fake_track_delivery_shape = 0x7f0a0348;
    public static final int fastadapter_item = 0x7f0a0349;
    public static final int fastadapter_item_adapter = 0x7f0a034a;
    public static final int fcv_container = 0x7f0a034b;
    public static final int fcv_container_type = 0x7f0a034c;
    public static final int feedback_comment = 0x7f0a034d;
    public static final int feedback_comment_layout = 0x7f0a034e;
    public static final int feedback_drag_view = 0x7f0a034f;
    public static final int feedback_email = 0x7f0a0350;
    public static final int feedback_email_layout = 0x7f0a0351;
    public static final int feedback_email_title = 0x7f0a0352;
    public static final int feedback_info = 0x7f0a0353;
    public static final int feedback_invoice_number_title = 0x7f0a0354;
    public static final int feedback_invoice_number_wrapper = 0x7f0a0355;
    public static final int feedback_item = 0x7f0a0356;
    public static final int feedback_main_layout = 0x7f0a0357;
    public static final int feedback_name = 0x7f0a0358;
    public static final int feedback_name_layout = 0x7f0a0359;
    public static final int feedback_name_title = 0x7f0a035a;
    public static final int feedback_phone = 0x7f0a035b;
    public static final int feedback_phone_layout = 0x7f0a035c;
    public static final int feedback_phone_title = 0x7f0a035d;
    public static final int feedback_reason = 0x7f0a035e;
    public static final int feedback_reason_consult = 0x7f0a035f;
    public static final int feedback_reason_feature = 0x7f0a0360;
    public static final int feedback_reason_layout = 0x7f0a0361;
    public static final int feedback_reason_other = 0x7f0a0362;
    public static final int feedback_reason_title = 0x7f0a0363;
    public static final int feedback_send = 0x7f0a0364;
    public static final int feedback_slide_layout = 0x7f0a0365;
    public static final int feedback_slidelayout_wrapper = 0x7f0a0366;
    public static final int fill = 0x7f0a0367;
    public static final int fill_horizontal = 0x7f0a0368;
    public static final int fill_vertical = 0x7f0a0369;
    public static final int filled = 0x7f0a036a;
    public static final int find_office_help_layout = 0x7f0a036b;
    public static final int find_office_map_container = 0x7f0a036c;
    public static final int find_office_map_fragment = 0x7f0a036d;
    public static final int find_office_slide_layout = 0x7f0a036e;
    public static final int fio_add_wrapper = 0x7f0a036f;
    public static final int fio_first_name = 0x7f0a0370;
    public static final int fio_first_name_layout = 0x7f0a0371;
    public static final int fio_first_name_title = 0x7f0a0372;
    public static final int fio_item_wrapper = 0x7f0a0373;
    public static final int fio_last_name = 0x7f0a0374;
    public static final int fio_last_name_layout = 0x7f0a0375;
    public static final int fio_last_name_title = 0x7f0a0376;
    public static final int fio_middle_name_title = 0x7f0a0377;
    public static final int fio_necessarily_title = 0x7f0a0378;
    public static final int fio_patro_name = 0x7f0a0379;
    public static final int fio_patro_name_layout = 0x7f0a037a;
    public static final int fio_phone = 0x7f0a037b;
    public static final int fio_phone_layout = 0x7f0a037c;
    public static final int fio_phone_layout_wraper = 0x7f0a037d;
    public static final int fio_txt = 0x7f0a037e;
    /**
     * first_divider (0x37f) comes before the fit fields because "fir" is lower than "fit".
     * fitCenter, fitEnd and fitStart (0x380 to 0x382) are ordered by capital letter, and fitXY
     * (0x384) follows fitToContents.
     */
    public static final int first_divider = 0x7f0a037f;
    public static final int fitCenter = 0x7f0a0380;
    public static final int fitEnd = 0x7f0a0381;
    public static final int fitStart = 0x7f0a0382;
    public static final int fitToContents = 0x7f0a0383;
    public static final int fitXY = 0x7f0a0384;
    public static final int fixed = 0x7f0a0385;
    /**
     * The eight fl_ fields, 0x386 to 0x38d, sort after fixed (0x385): 'l' is higher than 'i' at
     * the second character.
     */
    public static final int fl_background_view = 0x7f0a0386;
    public static final int fl_fragment_main_container = 0x7f0a0387;
    public static final int fl_inner_fragment_container = 0x7f0a0388;
    public static final int fl_promocode_clean = 0x7f0a0389;
    public static final int fl_promocode_clean_doc = 0x7f0a038a;
    public static final int fl_refresh_blocking_view = 0x7f0a038b;
    public static final int fl_scanner_wrapper = 0x7f0a038c;
    public static final int fl_transition_history_empty_view = 0x7f0a038d;
    public static final int flip = 0x7f0a038e;
    public static final int floating = 0x7f0a038f;
    public static final int floor_down_wrapper = 0x7f0a0390;
    public static final int floor_up_inner_wrapper = 0x7f0a0391;
    public static final int floor_up_wrapper = 0x7f0a0392;
    public static final int floors_choose_wrapper = 0x7f0a0393;
    public static final int floors_elevator_wrapper = 0x7f0a0394;
    public static final int floors_info_wrapper = 0x7f0a0395;
    public static final int floors_number_wrapper = 0x7f0a0396;
    public static final int follow_system = 0x7f0a0397;
    public static final int forbidden_parcel_rules_wrapper = 0x7f0a0398;
    public static final int forever = 0x7f0a0399;
    public static final int forgot_pass_layout = 0x7f0a039a;
    public static final int forklift_wrapper_layout = 0x7f0a039b;
    public static final int forwarding_inform = 0x7f0a039c;
    public static final int forwarding_switch = 0x7f0a039d;
    public static final int forwarding_title = 0x7f0a039e;
    public static final int fr_backward_card = 0x7f0a039f;
    public static final int fragment_block_menu_block_list = 0x7f0a03a0;
    public static final int fragment_container_view_tag = 0x7f0a03a1;
    public static final int fragment_office_all_empty_view = 0x7f0a03a2;
    public static final int fragment_office_all_empty_view_layout = 0x7f0a03a3;
    public static final int fragment_redirect_delivery_add_button = 0x7f0a03a4;
    public static final int frame_container = 0x7f0a03a5;
    /**
     * from_city (0x3a6) comes before frost (0x3a7) because "from" is lower than "fros" at the
     * fourth character.
     */
    public static final int from_city = 0x7f0a03a6;
    public static final int frost = 0x7f0a03a7;
    public static final int full_track = 0x7f0a03a8;
    public static final int fullscreen_header = 0x7f0a03a9;
    public static final int fv_tabs = 0x7f0a03aa;
    public static final int gender_title = 0x7f0a03ab;
    public static final int gender_wrapper = 0x7f0a03ac;
    public static final int general_delivery_title = 0x7f0a03ad;
    public static final int general_delivery_wrapper = 0x7f0a03ae;
    public static final int generator_wrapper = 0x7f0a03af;
    public static final int get_doc_info_btn_wrapper = 0x7f0a03b0;
    public static final int get_doc_info_cancel_btn_wrapper = 0x7f0a03b1;
    public static final int get_doc_info_ok_btn_wrapper = 0x7f0a03b2;
    public static final int get_doc_info_wrapper = 0x7f0a03b3;
    public static final int get_document_info_view = 0x7f0a03b4;
    public static final int get_parcels = 0x7f0a03b5;
    public static final int get_parcels_button = 0x7f0a03b6;
    public static final int get_parcels_layout = 0x7f0a03b7;
    public static final int ghost_view = 0x7f0a03b8;
    public static final int ghost_view_holder = 0x7f0a03b9;
    public static final int gl_end = 0x7f0a03ba;
    public static final int glide_custom_view_target_tag = 0x7f0a03bb;
    public static final int global_layout = 0x7f0a03bc;
    public static final int global_wraper = 0x7f0a03bd;
    public static final int gone = 0x7f0a03be;
    public static final int graph = 0x7f0a03bf;
    public static final int graph_wrap = 0x7f0a03c0;
    public static final int group_divider = 0x7f0a03c1;
    public static final int grouping = 0x7f0a03c2;
    public static final int groups = 0x7f0a03c3;
    public static final int guide_archive_footer = 0x7f0a03c4;
    /**
     * The gv_help_ group holds 17 fields, 0x3c5 to 0x3d5. For example, gv_help_add_ttn at 0x3c6 is
     * one above gv_help_about because "ab" is lower than "ad".
     */
    public static final int gv_help_about = 0x7f0a03c5;
    public static final int gv_help_add_ttn = 0x7f0a03c6;
    public static final int gv_help_archive = 0x7f0a03c7;
    public static final int gv_help_cabinet_exit = 0x7f0a03c8;
    public static final int gv_help_favorites_warehouses = 0x7f0a03c9;
    public static final int gv_help_messages = 0x7f0a03ca;
    public static final int gv_help_my_card = 0x7f0a03cb;
    public static final int gv_help_office_list = 0x7f0a03cc;
    public static final int gv_help_office_type = 0x7f0a03cd;
    public static final int gv_help_private_cabinet = 0x7f0a03ce;
    public static final int gv_help_search = 0x7f0a03cf;
    public static final int gv_help_share_ttn = 0x7f0a03d0;
    public static final int gv_help_sorting = 0x7f0a03d1;
    public static final int gv_help_status = 0x7f0a03d2;
    public static final int gv_help_transaction_history = 0x7f0a03d3;
    public static final int gv_help_ttn_card = 0x7f0a03d4;
    public static final int gv_help_ttn_mode = 0x7f0a03d5;
    public static final int hardware = 0x7f0a03d6;
    public static final int header_item_id = 0x7f0a03d7;
    public static final int header_title = 0x7f0a03d8;
    public static final int height = 0x7f0a03d9;
    public static final int helper = 0x7f0a03da;
    public static final int helperWithError = 0x7f0a03db;
    public static final int hidden = 0x7f0a03dc;
    public static final int hide_ime_id = 0x7f0a03dd;
    public static final int hideable = 0x7f0a03de;
    public static final int highlight = 0x7f0a03df;
    public static final int holidays_container = 0x7f0a03e0;
    public static final int holidays_wrapper = 0x7f0a03e1;
    public static final int home = 0x7f0a03e2;
    public static final int homeAsUp = 0x7f0a03e3;
    public static final int honorRequest = 0x7f0a03e4;
    public static final int horizontal = 0x7f0a03e5;
    public static final int horizontal_only = 0x7f0a03e6;
    public static final int hour = 0x7f0a03e7;
    public static final int hour_space = 0x7f0a03e8;
    public static final int hours = 0x7f0a03e9;
    public static final int hours_container = 0x7f0a03ea;
    public static final int html = 0x7f0a03eb;
    public static final int hybrid = 0x7f0a03ec;
    public static final int iad_tutorial_create_doc = 0x7f0a03ed;
    public static final int iad_tutorial_description = 0x7f0a03ee;
    public static final int iad_tutorial_finish = 0x7f0a03ef;
    public static final int iad_tutorial_image = 0x7f0a03f0;
    public static final int iad_tutorial_next = 0x7f0a03f1;
    public static final int iad_tutorial_skip = 0x7f0a03f2;
    public static final int iad_tutorial_title = 0x7f0a03f3;
    public static final int iad_tutorial_view = 0x7f0a03f4;
    public static final int iad_tutorial_view_stub = 0x7f0a03f5;
    /**
     * icSenderPhoneSelect (0x3f6) comes before ic_guideline_left (0x3f7) because capital 'S'
     * (0x53) is lower than '_' (0x5F).
     */
    public static final int icSenderPhoneSelect = 0x7f0a03f6;
    public static final int ic_guideline_left = 0x7f0a03f7;
    public static final int ic_guideline_right = 0x7f0a03f8;
    public static final int ic_my_location = 0x7f0a03f9;
    public static final int ico_restore_pwd_card_view = 0x7f0a03fa;
    /**
     * icon (0x3fb) is followed by iconDivisionType, icon_group, icon_only and icon_uri, and then
     * iconics_tag_id at 0x400. '_' is lower than 'i', so every "icon_" field comes before iconics.
     */
    public static final int icon = 0x7f0a03fb;
    public static final int iconDivisionType = 0x7f0a03fc;
    public static final int icon_group = 0x7f0a03fd;
    public static final int icon_only = 0x7f0a03fe;
    public static final int icon_uri = 0x7f0a03ff;
    public static final int iconics_tag_id = 0x7f0a0400;
    public static final int ifRoom = 0x7f0a0401;
    public static final int ignore = 0x7f0a0402;
    public static final int ignoreRequest = 0x7f0a0403;
    /**
     * image, imageView and image_office_type (0x404 to 0x406) come before img (0x407) because
     * "ima" is lower than "img" at the third character.
     */
    public static final int image = 0x7f0a0404;
    public static final int imageView = 0x7f0a0405;
    public static final int image_office_type = 0x7f0a0406;
    public static final int img = 0x7f0a0407;
    /**
     * The eight camel-case img fields, 0x408 to 0x40f, come before img_ew_movement_sort (0x410).
     * Each Chevron name directly follows its shorter base name, for example imgMap at 0x40c and
     * imgMapChevron at 0x40d.
     */
    public static final int imgBucket = 0x7f0a0408;
    public static final int imgBucketChevron = 0x7f0a0409;
    public static final int imgDeliveryOnMap = 0x7f0a040a;
    public static final int imgDeliveryOnMapChevron = 0x7f0a040b;
    public static final int imgMap = 0x7f0a040c;
    public static final int imgMapChevron = 0x7f0a040d;
    public static final int imgPhone = 0x7f0a040e;
    public static final int imgPhoneChevron = 0x7f0a040f;
    public static final int img_ew_movement_sort = 0x7f0a0410;
    public static final int img_fade_menu = 0x7f0a0411;
    public static final int img_forklift = 0x7f0a0412;
    public static final int img_forklift_cargo = 0x7f0a0413;
    public static final int img_intro_gif = 0x7f0a0414;
    public static final int img_np_title_left = 0x7f0a0415;
    public static final int img_np_title_right = 0x7f0a0416;
    public static final int immediateStop = 0x7f0a0417;
    public static final int imperfection_list = 0x7f0a0418;
    public static final int included = 0x7f0a0419;
    public static final int indeterminate = 0x7f0a041a;
    public static final int index_clear = 0x7f0a041b;
    public static final int index_entity_types = 0x7f0a041c;
    public static final int indicator_preview = 0x7f0a041d;
    public static final int info = 0x7f0a041e;
    public static final int info_about_backward_delivery = 0x7f0a041f;
    public static final int info_about_delivery_packaging = 0x7f0a0420;
    public static final int info_about_delivery_postomat_packaging = 0x7f0a0421;
    public static final int info_about_safe_service = 0x7f0a0422;
    public static final int info_about_service = 0x7f0a0423;
    public static final int info_content = 0x7f0a0424;
    public static final int info_details = 0x7f0a0425;
    public static final int info_view_full = 0x7f0a0426;
    public static final int info_view_transparent = 0x7f0a0427;
    public static final int info_wrapper = 0x7f0a0428;
    public static final int inform_amount_of_cargo = 0x7f0a0429;
    public static final int inform_calculate_package = 0x7f0a042a;
    public static final int inform_calculate_redelivery = 0x7f0a042b;
    public static final int inform_card_expand = 0x7f0a042c;
    public static final int inform_dimensions = 0x7f0a042d;
    public static final int inform_floor_down = 0x7f0a042e;
    public static final int inform_floor_up = 0x7f0a042f;
    public static final int inform_general_delivery = 0x7f0a0430;
    public static final int inform_start_animation = 0x7f0a0431;
    public static final int inform_tutorials_show = 0x7f0a0432;
    public static final int inner_switch_calculate_package = 0x7f0a0433;
    public static final int inner_switch_calculate_redelivery = 0x7f0a0434;
    public static final int insetter_initial_state = 0x7f0a0435;
    public static final int instant_message = 0x7f0a0436;
    public static final int intent_action = 0x7f0a0437;
    public static final int intent_activity = 0x7f0a0438;
    public static final int intent_data = 0x7f0a0439;
    public static final int intent_data_id = 0x7f0a043a;
    public static final int intent_extra_data = 0x7f0a043b;
    public static final int international_delivery_wrapper = 0x7f0a043c;
    public static final int internet_documents_wrapper = 0x7f0a043d;
    public static final int invisible = 0x7f0a043e;
    public static final int inward = 0x7f0a043f;
    public static final int is_pooling_container_tag = 0x7f0a0440;
    public static final int italic = 0x7f0a0441;
    /**
     * The item_ group holds 45 fields, 0x442 to 0x46e. The item_office_ fields within it take
     * 0x450 to 0x462 and appear in character order of their remaining words.
     */
    public static final int item_bg_action = 0x7f0a0442;
    public static final int item_body = 0x7f0a0443;
    public static final int item_center_gravity_txt = 0x7f0a0444;
    public static final int item_child_delivery_info_for_dialog = 0x7f0a0445;
    public static final int item_child_office_for_dialog = 0x7f0a0446;
    public static final int item_click_action = 0x7f0a0447;
    public static final int item_confirmed = 0x7f0a0448;
    public static final int item_input = 0x7f0a0449;
    public static final int item_left_gravity_txt = 0x7f0a044a;
    public static final int item_lv_internet_document_card_view = 0x7f0a044b;
    public static final int item_lv_internet_document_root = 0x7f0a044c;
    public static final int item_must_be_confirmed = 0x7f0a044d;
    public static final int item_name = 0x7f0a044e;
    public static final int item_name_prefix = 0x7f0a044f;
    public static final int item_office_address_title = 0x7f0a0450;
    public static final int item_office_address_txt = 0x7f0a0451;
    public static final int item_office_amount_of_minutes_txt = 0x7f0a0452;
    public static final int item_office_arrival_sending_close_days = 0x7f0a0453;
    public static final int item_office_arrival_sending_open_days = 0x7f0a0454;
    public static final int item_office_close_after_left = 0x7f0a0455;
    public static final int item_office_close_title_minutes_right = 0x7f0a0456;
    public static final int item_office_delivery_wrapper = 0x7f0a0457;
    public static final int item_office_direction_layout = 0x7f0a0458;
    public static final int item_office_distance_ic = 0x7f0a0459;
    public static final int item_office_distance_title = 0x7f0a045a;
    public static final int item_office_in_day_close_days = 0x7f0a045b;
    public static final int item_office_in_day_open_days = 0x7f0a045c;
    public static final int item_office_parent = 0x7f0a045d;
    public static final int item_office_schedule_days = 0x7f0a045e;
    public static final int item_office_schedule_output = 0x7f0a045f;
    public static final int item_office_schedule_saturday = 0x7f0a0460;
    public static final int item_office_schedule_title = 0x7f0a0461;
    public static final int item_office_title = 0x7f0a0462;
    public static final int item_parent_office_img = 0x7f0a0463;
    public static final int item_parent_office_txt = 0x7f0a0464;
    public static final int item_status = 0x7f0a0465;
    public static final int item_title = 0x7f0a0466;
    public static final int item_touch_helper_previous_elevation = 0x7f0a0467;
    public static final int item_transaction_history_operation = 0x7f0a0468;
    public static final int item_transaction_history_score = 0x7f0a0469;
    public static final int item_transaction_history_time = 0x7f0a046a;
    public static final int item_transaction_history_type = 0x7f0a046b;
    public static final int item_ttn_top_divider = 0x7f0a046c;
    public static final int item_url = 0x7f0a046d;
    public static final int item_wrapper = 0x7f0a046e;
    /**
     * The iv_ group holds 90 fields, from 0x46f here to iv_trigger_barcode at 0x4c8. It is the
     * largest run sharing one prefix in the table.
     */
    public static final int iv_add_en = 0x7f0a046f;
    public static final int iv_additional_services_logo = 0x7f0a0470;
    public static final int iv_arrows = 0x7f0a0471;
    public static final int iv_banner = 0x7f0a0472;
    public static final int iv_banner_menu = 0x7f0a0473;
    public static final int iv_cabinet_rules = 0x7f0a0474;
    public static final int iv_call_courier = 0x7f0a0475;
    public static final int iv_capture = 0x7f0a0476;
    public static final int iv_card_brand = 0x7f0a0477;
    public static final int iv_card_logo = 0x7f0a0478;
    public static final int iv_cards_chevron = 0x7f0a0479;
    public static final int iv_cards_chevron_doc = 0x7f0a047a;
    public static final int iv_cards_chevron_pack = 0x7f0a047b;
    public static final int iv_cards_chevron_pack_doc = 0x7f0a047c;
    public static final int iv_cards_chevron_pack_pack = 0x7f0a047d;
    public static final int iv_cards_header_logo = 0x7f0a047e;
    public static final int iv_change_time_delivery = 0x7f0a047f;
    public static final int iv_changing_backward_delivery_money = 0x7f0a0480;
    public static final int iv_changing_data = 0x7f0a0481;
    public static final int iv_chevron = 0x7f0a0482;
    public static final int iv_close = 0x7f0a0483;
    public static final int iv_close_card = 0x7f0a0484;
    public static final int iv_create_claim = 0x7f0a0485;
    public static final int iv_create_document_header = 0x7f0a0486;
    public static final int iv_date_picker = 0x7f0a0487;
    public static final int iv_delete = 0x7f0a0488;
    public static final int iv_delivery_icon = 0x7f0a0489;
    public static final int iv_delivery_price_chevron = 0x7f0a048a;
    public static final int iv_delivery_price_chevron2 = 0x7f0a048b;
    public static final int iv_en_number_barcode = 0x7f0a048c;
    /**
     * The point fields follow the spelling of their first word, not counting order: first (0x48d),
     * four (0x491), second (0x4ba), third (0x4c4). Each _vertical field sits exactly one above its
     * plain partner.
     */
    public static final int iv_first_point = 0x7f0a048d;
    public static final int iv_first_point_vertical = 0x7f0a048e;
    public static final int iv_foreground = 0x7f0a048f;
    public static final int iv_forwarding = 0x7f0a0490;
    public static final int iv_four_point = 0x7f0a0491;
    public static final int iv_four_point_vertical = 0x7f0a0492;
    public static final int iv_front = 0x7f0a0493;
    public static final int iv_increase_opportunities = 0x7f0a0494;
    public static final int iv_info_wrapper = 0x7f0a0495;
    public static final int iv_left = 0x7f0a0496;
    public static final int iv_light_retur = 0x7f0a0497;
    public static final int iv_login_screen_scan_en = 0x7f0a0498;
    public static final int iv_loyalty_card_barcode = 0x7f0a0499;
    public static final int iv_management_chevron = 0x7f0a049a;
    public static final int iv_masterpass_logo = 0x7f0a049b;
    public static final int iv_men = 0x7f0a049c;
    public static final int iv_money_transfer_chevron = 0x7f0a049d;
    public static final int iv_moneytransfer = 0x7f0a049e;
    public static final int iv_non_empty_delivery_icon = 0x7f0a049f;
    public static final int iv_non_empty_partner_logo = 0x7f0a04a0;
    public static final int iv_np_logo = 0x7f0a04a1;
    public static final int iv_office_icon = 0x7f0a04a2;
    public static final int iv_office_work_hours_chevron = 0x7f0a04a3;
    public static final int iv_partner_logo = 0x7f0a04a4;
    public static final int iv_pattern = 0x7f0a04a5;
    public static final int iv_photo_queue = 0x7f0a04a6;
    public static final int iv_preview = 0x7f0a04a7;
    public static final int iv_promo_barcode = 0x7f0a04a8;
    public static final int iv_promocode_clear = 0x7f0a04a9;
    public static final int iv_receiver_address_office_wrapper_chevron = 0x7f0a04aa;
    public static final int iv_receiver_edit_after_chevron = 0x7f0a04ab;
    public static final int iv_receiver_edit_chevron = 0x7f0a04ac;
    public static final int iv_receiver_edit_icon = 0x7f0a04ad;
    public static final int iv_receiver_info_wrapper_chevron = 0x7f0a04ae;
    public static final int iv_redbox_info = 0x7f0a04af;
    public static final int iv_redirect_chevron_icon = 0x7f0a04b0;
    public static final int iv_redirect_edit_icon = 0x7f0a04b1;
    public static final int iv_refusal = 0x7f0a04b2;
    public static final int iv_register_barcode = 0x7f0a04b3;
    public static final int iv_register_logo = 0x7f0a04b4;
    public static final int iv_rerouting = 0x7f0a04b5;
    public static final int iv_result_success = 0x7f0a04b6;
    public static final int iv_return = 0x7f0a04b7;
    public static final int iv_right = 0x7f0a04b8;
    public static final int iv_rules = 0x7f0a04b9;
    public static final int iv_second_point = 0x7f0a04ba;
    public static final int iv_second_point_vertical = 0x7f0a04bb;
    public static final int iv_secret_question_chevron = 0x7f0a04bc;
    public static final int iv_secret_question_lang_chevron = 0x7f0a04bd;
    public static final int iv_sender_address_office_wrapper_chevron = 0x7f0a04be;
    public static final int iv_sender_edit_after_chevron = 0x7f0a04bf;
    public static final int iv_sender_edit_chevron = 0x7f0a04c0;
    public static final int iv_sender_edit_icon = 0x7f0a04c1;
    public static final int iv_sender_info_wrapper_chevron = 0x7f0a04c2;
    public static final int iv_sender_phone_select = 0x7f0a04c3;
    public static final int iv_third_point = 0x7f0a04c4;
    public static final int iv_third_point_vertical = 0x7f0a04c5;
    public static final int iv_title_bar_left = 0x7f0a04c6;
    public static final int iv_track_delivery_on_map_expander_chevron = 0x7f0a04c7;
    public static final int iv_trigger_barcode = 0x7f0a04c8;
    /**
     * jumpToEnd (0x4c9) comes before jumpToStart (0x4ca) because 'E' is lower than 'S'.
     */
    public static final int jumpToEnd = 0x7f0a04c9;
    public static final int jumpToStart = 0x7f0a04ca;
    /**
     * kk_header_m takes 0x4cb, one below the final field.
     */
    public static final int kk_header_m = 0x7f0a04cb;
    /**
     * The highest value, 0x7f0a04cc. Its low half, 0x4cc, is 1228, so the table holds 1229 fields.
     * In decimal the value is 2131361792 + 1228 = 2131363020, still far below the int maximum of
     * 2147483647.
     */
    public static final int l_cash2card = 0x7f0a04cc;
}
