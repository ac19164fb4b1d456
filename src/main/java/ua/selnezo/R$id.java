package ua.selnezo;

/**
 * Each constant is a view id from the app's resource table, used with findViewById and android:id.
 * The constants are compile-time constants, so Java copies their values into every class that
 * reads them. A changed value here therefore does not reach classes compiled earlier. It must also
 * still match the resource table, or lookups hit the wrong view or none.
 */
public final class R$id {
  /**
   * Every value has the form 0xPPTTEEEE. 0x7f is the package byte, 0x0a is the type byte shared by
   * all ids in this class, and the low 16 bits are the entry index. The first entry has index
   * 0x0000. The package byte keeps every value nonzero, which matters because 0 is treated as "no
   * resource".
   */
  public static final int ALT=0x7f0a0000;
  public static final int BOTTOM_END=0x7f0a0001;
  public static final int BOTTOM_START=0x7f0a0002;
  public static final int CTRL=0x7f0a0003;
  public static final int FUNCTION=0x7f0a0004;
  public static final int META=0x7f0a0005;
  public static final int NO_DEBUG=0x7f0a0006;
  /**
   * Ids are numbered in plain character-code order of their names, with no gaps. All upper-case
   * initials sort before lower-case ones, so this name sits among the all-caps entries and ahead
   * of every name starting with 'a'.
   */
  public static final int NPTrackDeliveryIndicatorView=0x7f0a0007;
  public static final int SHIFT=0x7f0a0008;
  public static final int SHOW_ALL=0x7f0a0009;
  public static final int SHOW_PATH=0x7f0a000a;
  public static final int SHOW_PROGRESS=0x7f0a000b;
  public static final int SYM=0x7f0a000c;
  public static final int TOP_END=0x7f0a000d;
  public static final int TOP_START=0x7f0a000e;
  /**
   * Lower-case names begin here. Within a shared prefix an upper-case letter sorts before '_'
   * (0x44 'D' < 0x5F '_'), so every aboutX name comes before about_company_item.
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
   * The numeric suffixes sort as text, not as numbers: 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, 4
   * to 9. An id cannot be computed by adding n to the id of _0. For example, _0 is 0x7f0a0021 and
   * _1 is 0x7f0a0022, but _2 is 0x7f0a002d, not 0x7f0a0023.
   */
  public static final int accessibility_custom_action_0=0x7f0a0021;
  public static final int accessibility_custom_action_1=0x7f0a0022;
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
   * Suffix 2 follows suffix 19 here because '2' sorts after "19" as text. It gets entry 0x002d,
   * twelve places after _1.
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
  public static final int action=0x7f0a0041;
  /**
   * A digit sorts before an upper-case letter ('0' 0x30 < 'D' 0x44), so action0 precedes
   * actionDown. '_' sorts after every upper-case letter, so action_bar comes after actionUp.
   */
  public static final int action0=0x7f0a0042;
  public static final int actionDown=0x7f0a0043;
  public static final int actionDownUp=0x7f0a0044;
  public static final int actionUp=0x7f0a0045;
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
   * The ids are shared by all layouts. A layout may reuse one of them, and findViewById then
   * returns the first match in the hierarchy it is called on, or null if that hierarchy has no
   * such id.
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
  public static final int browser_actions_menu_view=0x7f0a00ff;
  /**
   * The entry index passes one byte here. 0x7f0a00ff is entry 255 and this is entry 0x0100 = 256.
   * The index field is 16 bits wide, so nothing carries into the type byte until 65536 entries.
   */
  public static final int btInfo=0x7f0a0100;
  public static final int bt_reset_tokens=0x7f0a0101;
  public static final int bt_save_config=0x7f0a0102;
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
   * Names are case- and underscore-sensitive. btnGray and btn_gray are two distinct ids
   * (0x7f0a0115 and 0x7f0a0140), so a layout that sets one will not be found by a lookup with the
   * other.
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
  /**
   * btnWhite and btnGray belong to a camelCase group that sorts wholly before the btn_ group,
   * because every letter after "btn" sorts below '_'.
   */
  public static final int btnWhite=0x7f0a0126;
  public static final int btn_add_card=0x7f0a0127;
  public static final int btn_add_later=0x7f0a0128;
  public static final int btn_add_list_of=0x7f0a0129;
  public static final int btn_allow=0x7f0a012a;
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
   * This is a different id from btnGray. The same applies to btn_green and btnGreen, and a view
   * found by one name is not found by the other.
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
  /**
   * buffer sorts after btn_track_delivery_on_map_auto_center because 'u' follows 't' at the second
   * character. Whole names are compared, not word parts.
   */
  public static final int buffer=0x7f0a0155;
  public static final int bundle_inner_wrapper=0x7f0a0156;
  public static final int business_wrapper=0x7f0a0157;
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
   * This is the last entry, index 0x0194 = 404, so the class holds 405 ids numbered 0 to 404
   * without gaps. A new id inserted in name order shifts the value of every later constant by one,
   * which is why no value here may be stored outside the app or compared across builds.
   */
  public static final int cb_clear_buffer=0x7f0a0194;
}
