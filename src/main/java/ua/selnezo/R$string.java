/*
 * Maps string resource names to the int ids the Android resource table uses for them, as
 * compile-time constants in one final class with no methods, no mutable state and no required call
 * order. Every value has 0x7f in its top byte and 0x12 in the next byte, so only the low 16 bits,
 * the entry index, differ between fields. Those indexes follow the code-point order of the names,
 * starting at zero. The fields are constant variables, so javac copies each value into every class
 * that reads it, and a changed id reaches only code recompiled against this class.
 */
package ua.selnezo;

// Identifiers of string resources.
public final class R$string {
    /**
     * Index 0, the first name in code-point order. Its value 0x7f120000 is 2131886080 in decimal.
     * The decimal ids later in the class are this base plus the entry index.
     */
    public static final int Cargo=0x7f120000;
    public static final int Documents=0x7f120001;
    public static final int FR=0x7f120002;
    public static final int MN=0x7f120003;
    public static final int MN_FR=0x7f120004;
    /**
     * Index 5 comes just before Parcel at index 6. The two names first differ at the third letter,
     * where 'l' (108) is lower than 'r' (114).
     */
    public static final int Pallet=0x7f120005;
    public static final int Parcel=0x7f120006;
    public static final int SN=0x7f120007;
    public static final int ST=0x7f120008;
    /**
     * Index 9. Java field names are case sensitive, so the capital S and the mixed case are part
     * of the identifier and must be typed exactly as declared.
     */
    public static final int Send_button_txt=0x7f120009;
    public static final int TH=0x7f12000a;
    public static final int TS=0x7f12000b;
    /**
     * Index 0x0c. Lowercase letters have higher code points than capitals, so a name that
     * continues with a lowercase letter after its initial T sorts after the all-capital T names.
     */
    public static final int TiresWheels=0x7f12000c;
    /**
     * Index 0x0d is the last of the names that start with a capital letter. The underscore names
     * follow it.
     */
    public static final int ValuablePapers=0x7f12000d;
    public static final int WD=0x7f12000e;
    /**
     * Index 0x0f. A leading underscore is a legal Java identifier start. '_' (95) lies between 'Z'
     * (90) and 'a' (97), so the underscore names take 0x0f through 0x16: after every capitalised
     * name and before the first lowercase name at 0x17.
     */
    public static final int _date_pattern_up_to=0x7f12000f;
    public static final int _for_lower_case=0x7f120010;
    public static final int _today=0x7f120011;
    /**
     * A name that is a strict prefix of another sorts first, so _today gets 0x11 and this longer
     * name gets 0x12. The _tomorrow and _yesterday pairs follow the same rule.
     */
    public static final int _today_up_to=0x7f120012;
    public static final int _tomorrow=0x7f120013;
    public static final int _tomorrow_up_to=0x7f120014;
    public static final int _yesterday=0x7f120015;
    public static final int _yesterday_up_to=0x7f120016;
    /**
     * First lowercase name, at index 0x17 (23). The abc_ names form one run of 27 ids, 0x17
     * through 0x31, and the about names start at 0x32.
     */
    public static final int abc_action_bar_home_description=0x7f120017;
    public static final int abc_action_bar_up_description=0x7f120018;
    public static final int abc_action_menu_overflow_description=0x7f120019;
    public static final int abc_action_mode_done=0x7f12001a;
    public static final int abc_activity_chooser_view_see_all=0x7f12001b;
    public static final int abc_activitychooserview_choose_application=0x7f12001c;
    public static final int abc_capital_off=0x7f12001d;
    public static final int abc_capital_on=0x7f12001e;
    public static final int abc_menu_alt_shortcut_label=0x7f12001f;
    public static final int abc_menu_ctrl_shortcut_label=0x7f120020;
    public static final int abc_menu_delete_shortcut_label=0x7f120021;
    public static final int abc_menu_enter_shortcut_label=0x7f120022;
    public static final int abc_menu_function_shortcut_label=0x7f120023;
    public static final int abc_menu_meta_shortcut_label=0x7f120024;
    public static final int abc_menu_shift_shortcut_label=0x7f120025;
    public static final int abc_menu_space_shortcut_label=0x7f120026;
    public static final int abc_menu_sym_shortcut_label=0x7f120027;
    public static final int abc_prepend_shortcut_label=0x7f120028;
    public static final int abc_search_hint=0x7f120029;
    public static final int abc_searchview_description_clear=0x7f12002a;
    public static final int abc_searchview_description_query=0x7f12002b;
    public static final int abc_searchview_description_search=0x7f12002c;
    public static final int abc_searchview_description_submit=0x7f12002d;
    public static final int abc_searchview_description_voice=0x7f12002e;
    public static final int abc_shareactionprovider_share_with=0x7f12002f;
    public static final int abc_shareactionprovider_share_with_application=0x7f120030;
    public static final int abc_toolbar_collapse_description=0x7f120031;
    /**
     * Index 0x32. It follows the abc_ run because the third letters 'o' (111) and 'c' (99) decide
     * the order.
     */
    public static final int about_company=0x7f120032;
    public static final int about_help_message=0x7f120033;
    public static final int about_redbox=0x7f120034;
    /**
     * Index 0x35. The about_ names come first because '_' (95) is lower than 'l' (108) at the
     * sixth character.
     */
    public static final int aboutlibrary_lib_version=0x7f120035;
    public static final int account_not_registered_by_phone=0x7f120036;
    public static final int accrual_header_description=0x7f120037;
    public static final int action_settings=0x7f120038;
    public static final int activity_login_error_text=0x7f120039;
    public static final int actual_weight=0x7f12003a;
    /**
     * Index 0x3b. The capital 'P' (80) after "add" sorts below '_' (95), so this camel-case name
     * comes before add_backward_delivery_money_title at 0x3c. That holds even though lowercase 'p'
     * would have sorted after the underscore.
     */
    public static final int addPaymentCardsFirstInfo=0x7f12003b;
    /**
     * Index 0x3c. It begins the add_ run, which ends at add_ttn_title, index 0x4a.
     */
    public static final int add_backward_delivery_money_title=0x7f12003c;
    public static final int add_card_title=0x7f12003d;
    public static final int add_later_title=0x7f12003e;
    public static final int add_name_en_title=0x7f12003f;
    public static final int add_name_id_title=0x7f120040;
    public static final int add_new_card_title=0x7f120041;
    public static final int add_register_name_title=0x7f120042;
    public static final int add_result_text=0x7f120043;
    public static final int add_secret_question_screen_title_hint=0x7f120044;
    public static final int add_strorage_forward=0x7f120045;
    public static final int add_title=0x7f120046;
    public static final int add_ttn=0x7f120047;
    public static final int add_ttn_failed=0x7f120048;
    public static final int add_ttn_message=0x7f120049;
    public static final int add_ttn_title=0x7f12004a;
    public static final int additional_action_title=0x7f12004b;
    public static final int additional_package_error=0x7f12004c;
    public static final int additional_package_not_available=0x7f12004d;
    public static final int additional_package_service_description=0x7f12004e;
    public static final int additional_package_service_title=0x7f12004f;
    public static final int additional_package_title=0x7f120050;
    public static final int additional_payment_info=0x7f120051;
    public static final int additional_service_button_order_title=0x7f120052;
    public static final int additional_service_button_select_address=0x7f120053;
    public static final int additional_service_ordered_badge_title=0x7f120054;
    public static final int additional_service_title=0x7f120055;
    public static final int additional_services_address_city_regex_prefix_pattern=0x7f120056;
    public static final int additional_settings_title=0x7f120057;
    public static final int additional_status_document_backward_delivery=0x7f120058;
    public static final int additional_status_document_backward_delivery_sum=0x7f120059;
    public static final int additional_status_document_redirecting=0x7f12005a;
    public static final int additional_status_document_refusal=0x7f12005b;
    public static final int additional_status_document_return=0x7f12005c;
    /**
     * Index 0x5d. The bare name sorts before address_apartment at 0x5e because a prefix precedes
     * its own extensions.
     */
    public static final int address=0x7f12005d;
    public static final int address_apartment=0x7f12005e;
    public static final int address_building=0x7f12005f;
    public static final int address_corpus=0x7f120060;
    public static final int address_empty_view_text=0x7f120061;
    public static final int address_is_detached_house=0x7f120062;
    public static final int address_not_found=0x7f120063;
    public static final int address_title=0x7f120064;
    public static final int afterpayment_services=0x7f120065;
    public static final int agree_title=0x7f120066;
    public static final int agreements_text=0x7f120067;
    public static final int alert_text_invalid_password=0x7f120068;
    public static final int alert_text_phone_already_exist=0x7f120069;
    public static final int alert_text_phone_not_exist=0x7f12006a;
    public static final int all_news_readed=0x7f12006b;
    public static final int all_offices_title=0x7f12006c;
    public static final int all_title=0x7f12006d;
    public static final int allow_title=0x7f12006e;
    public static final int already_added_doc_number=0x7f12006f;
    public static final int already_delivered_title=0x7f120070;
    public static final int already_tracked_ttn=0x7f120071;
    public static final int ampm_circle_radius_multiplier=0x7f120072;
    public static final int androidx_startup=0x7f120073;
    public static final int api_method_timeout=0x7f120074;
    public static final int app_cant_find_your_location=0x7f120075;
    public static final int app_locale_api=0x7f120076;
    public static final int app_locale_iso=0x7f120077;
    /**
     * Index 0x78 (120). Its value is 2131886080 + 120 = 2131886200 in the decimal form used later
     * in the class.
     */
    public static final int app_name=0x7f120078;
    public static final int app_report=0x7f120079;
    public static final int app_trying_to_get_gps_signal=0x7f12007a;
    public static final int app_version=0x7f12007b;
    public static final int appbar_scrolling_view_behavior=0x7f12007c;
    public static final int apply=0x7f12007d;
    public static final int archive=0x7f12007e;
    public static final int archive_help_message=0x7f12007f;
    public static final int area_simple_tag=0x7f120080;
    public static final int area_tag=0x7f120081;
    public static final int arrival_time_sending=0x7f120082;
    public static final int ask_for_support=0x7f120083;
    public static final int assertedvalue_less_backwarddelidery_message=0x7f120084;
    public static final int asset_statements=0x7f120085;
    public static final int attempt_to_get_signal_failed=0x7f120086;
    public static final int attempt_to_get_signal_failed_open_settings=0x7f120087;
    public static final int attention_title=0x7f120088;
    public static final int auth_button_title=0x7f120089;
    public static final int auth_by_phone_message=0x7f12008a;
    public static final int auth_otp_title=0x7f12008b;
    public static final int auth_rules=0x7f12008c;
    public static final int auth_skip=0x7f12008d;
    public static final int auth_title=0x7f12008e;
    public static final int auto_return=0x7f12008f;
    public static final int auto_return_date=0x7f120090;
    public static final int auto_return_text=0x7f120091;
    public static final int back_title=0x7f120092;
    public static final int backward_delivery_commission_shipping=0x7f120093;
    public static final int backward_delivery_postmat_message=0x7f120094;
    public static final int backward_delivery_receiver_message=0x7f120095;
    public static final int backward_delivery_shipping=0x7f120096;
    public static final int banner_ad=0x7f120097;
    /**
     * Index 0x98. The bcd_ names run from here through bcd_to_archive at 0xbc, a block of 37
     * consecutive ids.
     */
    public static final int bcd_add_ttn_number=0x7f120098;
    public static final int bcd_banner_switched=0x7f120099;
    public static final int bcd_bottom_menu=0x7f12009a;
    public static final int bcd_button_clear_form=0x7f12009b;
    public static final int bcd_button_close=0x7f12009c;
    public static final int bcd_button_info=0x7f12009d;
    public static final int bcd_button_logout=0x7f12009e;
    public static final int bcd_button_messages=0x7f12009f;
    public static final int bcd_button_more_options=0x7f1200a0;
    public static final int bcd_button_photo_light_on=0x7f1200a1;
    public static final int bcd_button_photo_profile=0x7f1200a2;
    public static final int bcd_button_refresh=0x7f1200a3;
    public static final int bcd_button_save=0x7f1200a4;
    public static final int bcd_button_search=0x7f1200a5;
    public static final int bcd_clear_field=0x7f1200a6;
    public static final int bcd_clickable_banner=0x7f1200a7;
    public static final int bcd_copy_tn_number_to_buffer=0x7f1200a8;
    public static final int bcd_edit_text_company_name=0x7f1200a9;
    public static final int bcd_edit_text_company_tax_id=0x7f1200aa;
    public static final int bcd_edit_text_description=0x7f1200ab;
    public static final int bcd_edit_text_name=0x7f1200ac;
    public static final int bcd_edit_text_patronymic=0x7f1200ad;
    public static final int bcd_edit_text_phone=0x7f1200ae;
    public static final int bcd_edit_text_surname=0x7f1200af;
    public static final int bcd_ew_events_sort=0x7f1200b0;
    public static final int bcd_ew_events_sort_way_change=0x7f1200b1;
    public static final int bcd_fab=0x7f1200b2;
    public static final int bcd_main_menu_top_image_banner=0x7f1200b3;
    public static final int bcd_nptoolbar_left=0x7f1200b4;
    public static final int bcd_phonebook=0x7f1200b5;
    public static final int bcd_promocode_clean=0x7f1200b6;
    public static final int bcd_screeen_in_progress=0x7f1200b7;
    public static final int bcd_sort_applied_by=0x7f1200b8;
    public static final int bcd_sort_menu_collapsed=0x7f1200b9;
    public static final int bcd_switch_off=0x7f1200ba;
    public static final int bcd_switch_on=0x7f1200bb;
    public static final int bcd_to_archive=0x7f1200bc;
    public static final int beacon_detection_welcome_message=0x7f1200bd;
    public static final int beacon_notification_channel_name=0x7f1200be;
    public static final int beacon_notification_many_office=0x7f1200bf;
    public static final int beacon_notification_many_postomat=0x7f1200c0;
    public static final int beacon_notification_office=0x7f1200c1;
    public static final int beacon_notification_postomat=0x7f1200c2;
    public static final int beacon_search_service_is_running_text=0x7f1200c3;
    public static final int beacon_warehouse_detected_title=0x7f1200c4;
    public static final int beacon_warehouse_notification_title=0x7f1200c5;
    public static final int beacon_warehouse_report_queue=0x7f1200c6;
    public static final int beacon_warehouse_title_receive=0x7f1200c7;
    public static final int beacon_warehouse_title_send=0x7f1200c8;
    public static final int birthday_need_set=0x7f1200c9;
    public static final int birthday_title=0x7f1200ca;
    public static final int bonuses_card_amount_title=0x7f1200cb;
    public static final int bonuses_card_title=0x7f1200cc;
    public static final int bonuses_delivery=0x7f1200cd;
    public static final int bonuses_info=0x7f1200ce;
    public static final int bonuses_to_pay_title=0x7f1200cf;
    public static final int bottom_sheet_behavior=0x7f1200d0;
    public static final int bottomsheet_action_collapse=0x7f1200d1;
    public static final int bottomsheet_action_expand=0x7f1200d2;
    public static final int bottomsheet_action_expand_halfway=0x7f1200d3;
    public static final int bottomsheet_drag_handle_clicked=0x7f1200d4;
    public static final int bottomsheet_drag_handle_content_description=0x7f1200d5;
    public static final int boxing_title=0x7f1200d6;
    public static final int bridge_prefix_ru=0x7f1200d7;
    public static final int bridge_prefix_ua=0x7f1200d8;
    public static final int bundle_activation_date=0x7f1200d9;
    public static final int bundle_buy_failure_dialog_message=0x7f1200da;
    public static final int bundle_buy_message=0x7f1200db;
    public static final int bundle_buy_success_dialog_message=0x7f1200dc;
    public static final int bundle_economy_message_format=0x7f1200dd;
    public static final int bundle_expire_date=0x7f1200de;
    public static final int bundle_formatted_analytics_name=0x7f1200df;
    public static final int bundle_header_message=0x7f1200e0;
    public static final int bundle_header_message_format=0x7f1200e1;
    public static final int bundle_list_empty_message=0x7f1200e2;
    public static final int bundle_pay_by_bonuses=0x7f1200e3;
    public static final int bundle_pay_by_card=0x7f1200e4;
    public static final int bundle_pay_by_card_title=0x7f1200e5;
    public static final int bundle_pay_title=0x7f1200e6;
    public static final int bundle_service_type_and_cost_title=0x7f1200e7;
    public static final int bundles_activation_date_title=0x7f1200e8;
    public static final int bundles_change_tariff_title=0x7f1200e9;
    public static final int bundles_left_days_title=0x7f1200ea;
    public static final int bundles_left_deliveries_title=0x7f1200eb;
    public static final int bundles_title=0x7f1200ec;
    /**
     * Index 0x1ed. The next field sorts after it in code-point order, so its name does not begin
     * with the ASCII letter that its printed shape suggests.
     */
    public static final int bundles_used_deliveries_title=0x7f1200ed;
    public static final int bundles_сount_deliveries_title=0x7f1200ee;
    public static final int business_title=0x7f1200ef;
    public static final int button_reg=0x7f1200f0;
    public static final int by_city_title=0x7f1200f1;
    public static final int by_index_title=0x7f1200f2;
    public static final int cabinet_change_password_action=0x7f1200f3;
    public static final int cabinet_change_password_title=0x7f1200f4;
    public static final int cabinet_title=0x7f1200f5;
    public static final int calculate_cargo_text=0x7f1200f6;
    public static final int calculate_server_error=0x7f1200f7;
    public static final int calculate_title=0x7f1200f8;
    public static final int call_cellphone_remark_text=0x7f1200f9;
    public static final int call_cellphone_text=0x7f1200fa;
    public static final int call_courier_dialog_content=0x7f1200fb;
    public static final int call_courier_dialog_title=0x7f1200fc;
    public static final int call_courier_title=0x7f1200fd;
    public static final int call_free_in_ukraine_text=0x7f1200fe;
    public static final int call_notification_answer_action=0x7f1200ff;
    public static final int call_notification_answer_video_action=0x7f120100;
    public static final int call_notification_decline_action=0x7f120101;
    public static final int call_notification_hang_up_action=0x7f120102;
    public static final int call_notification_incoming_text=0x7f120103;
    public static final int call_notification_ongoing_text=0x7f120104;
    public static final int call_notification_screening_text=0x7f120105;
    public static final int cancel_button=0x7f120106;
    public static final int cancel_change_data_message=0x7f120107;
    public static final int cancel_payment=0x7f120108;
    public static final int card_added_failure_title=0x7f120109;
    public static final int card_added_success_title=0x7f12010a;
    public static final int card_delete_dialog_description=0x7f12010b;
    public static final int card_delete_dialog_title=0x7f12010c;
    public static final int card_description_field_empty_message=0x7f12010d;
    public static final int card_description_regex_pattern=0x7f12010e;
    public static final int card_description_title=0x7f12010f;
    public static final int card_expand_message=0x7f120110;
    public static final int card_expand_title=0x7f120111;
    public static final int card_expire_date_title=0x7f120112;
    public static final int card_expiring_creation_message=0x7f120113;
    public static final int card_expiring_in_list_message=0x7f120114;
    public static final int card_for_backward_delivery_title=0x7f120115;
    public static final int card_list_empty_message=0x7f120116;
    public static final int card_locking_dialog_description=0x7f120117;
    public static final int card_locking_dialog_title=0x7f120118;
    public static final int card_masterpass_delete_dialog_description=0x7f120119;
    public static final int card_number_title=0x7f12011a;
    public static final int card_number_title_tab=0x7f12011b;
    public static final int card_status_active=0x7f12011c;
    public static final int card_status_blocked=0x7f12011d;
    public static final int card_unlocking_dialog_description=0x7f12011e;
    public static final int card_unlocking_dialog_title=0x7f12011f;
    public static final int cargo_amount_message=0x7f120120;
    public static final int cargo_info_title=0x7f120121;
    public static final int cargo_is_changed_info_content=0x7f120122;
    public static final int cargo_is_changed_info_title=0x7f120123;
    public static final int cargo_offices_title=0x7f120124;
    public static final int cargo_offices_title_v2=0x7f120125;
    public static final int cargo_package_info_message=0x7f120126;
    /**
     * Index 0x127 comes right before cargo_payed_ at 0x128. A trailing underscore makes a separate
     * identifier, and the shorter name, being a prefix, sorts first.
     */
    public static final int cargo_payed=0x7f120127;
    /**
     * Differs from cargo_payed only by the trailing underscore. The two constants hold different
     * ids, so picking the wrong one silently loads a different string.
     */
    public static final int cargo_payed_=0x7f120128;
    public static final int cargo_type_valuable_papers=0x7f120129;
    public static final int cargo_weight=0x7f12012a;
    public static final int cell_size=0x7f12012b;
    public static final int change_backward_delivery_cards=0x7f12012c;
    public static final int change_backward_delivery_info=0x7f12012d;
    public static final int change_backward_delivery_info2=0x7f12012e;
    public static final int change_backward_delivery_success=0x7f12012f;
    public static final int change_credit_card_title=0x7f120130;
    public static final int change_data_edit_title=0x7f120131;
    public static final int change_data_header_message=0x7f120132;
    public static final int change_data_service_ordered_description_format=0x7f120133;
    public static final int change_delivery_date=0x7f120134;
    public static final int change_delivery_date_info=0x7f120135;
    public static final int change_delivery_date_menu=0x7f120136;
    public static final int change_delivery_date_no_intervals=0x7f120137;
    public static final int change_ew_service_dialog_description_format=0x7f120138;
    public static final int change_locale_message=0x7f120139;
    public static final int change_locale_reset=0x7f12013a;
    public static final int change_office=0x7f12013b;
    public static final int change_payer_type_data_message=0x7f12013c;
    public static final int change_receiver_data_message=0x7f12013d;
    public static final int change_sender_data_message=0x7f12013e;
    public static final int changing_backward_delivery_money=0x7f12013f;
    public static final int changing_backward_delivery_money_title=0x7f120140;
    public static final int changing_data_description=0x7f120141;
    public static final int changing_data_title=0x7f120142;
    public static final int channel_description=0x7f120143;
    public static final int channel_name=0x7f120144;
    public static final int character_counter_content_description=0x7f120145;
    public static final int character_counter_overflowed_content_description=0x7f120146;
    public static final int character_counter_pattern=0x7f120147;
    public static final int checking_title=0x7f120148;
    public static final int choose_fio_midname_dialog=0x7f120149;
    public static final int choose_payment_method_title=0x7f12014a;
    public static final int choose_phone_number_and_fio_dialog=0x7f12014b;
    public static final int choose_phone_number_and_fio_hint=0x7f12014c;
    public static final int choose_photo_title=0x7f12014d;
    public static final int choose_receiver_address_hint=0x7f12014e;
    public static final int choose_receiver_city_hint=0x7f12014f;
    public static final int choose_receiver_office_hint=0x7f120150;
    public static final int choose_receiver_postomat_hint=0x7f120151;
    public static final int choose_sender_address_hint=0x7f120152;
    public static final int choose_sender_city_hint=0x7f120153;
    public static final int choose_sender_office_hint=0x7f120154;
    public static final int choose_sender_postomat_hint=0x7f120155;
    public static final int choose_type_service_title=0x7f120156;
    public static final int circle_radius_multiplier=0x7f120157;
    public static final int circle_radius_multiplier_24HourMode=0x7f120158;
    public static final int city=0x7f120159;
    public static final int city_short=0x7f12015a;
    public static final int city_title=0x7f12015b;
    public static final int clear_exchange_buffer=0x7f12015c;
    public static final int clear_text_end_icon_content_description=0x7f12015d;
    public static final int client_card_title=0x7f12015e;
    public static final int client_cards_title=0x7f12015f;
    public static final int client_enter=0x7f120160;
    public static final int clipboard_en_number_format_string=0x7f120161;
    public static final int clipboard_enter_api_change_password=0x7f120162;
    public static final int clipboard_manager_copied=0x7f120163;
    public static final int clipboard_phone_format_string=0x7f120164;
    public static final int close=0x7f120165;
    public static final int close_in=0x7f120166;
    public static final int closed=0x7f120167;
    public static final int coca_cola_promo=0x7f120168;
    public static final int coca_cola_promo_title=0x7f120169;
    public static final int cod=0x7f12016a;
    public static final int code_send_to_email=0x7f12016b;
    public static final int com_google_firebase_crashlytics_mapping_file_id=0x7f12016c;
    public static final int com_google_firebase_crashlytics_version_control_info=0x7f12016d;
    public static final int comment_for_courier=0x7f12016e;
    public static final int common_google_play_services_enable_button=0x7f12016f;
    public static final int common_google_play_services_enable_text=0x7f120170;
    public static final int common_google_play_services_enable_title=0x7f120171;
    public static final int common_google_play_services_install_button=0x7f120172;
    public static final int common_google_play_services_install_text=0x7f120173;
    public static final int common_google_play_services_install_text_phone_np=0x7f120174;
    public static final int common_google_play_services_install_title=0x7f120175;
    public static final int common_google_play_services_notification_channel_name=0x7f120176;
    public static final int common_google_play_services_notification_ticker=0x7f120177;
    public static final int common_google_play_services_unknown_issue=0x7f120178;
    public static final int common_google_play_services_unsupported_text=0x7f120179;
    public static final int common_google_play_services_unsupported_title_np=0x7f12017a;
    public static final int common_google_play_services_update_button=0x7f12017b;
    public static final int common_google_play_services_update_text=0x7f12017c;
    public static final int common_google_play_services_update_title=0x7f12017d;
    public static final int common_google_play_services_updating_text=0x7f12017e;
    public static final int common_google_play_services_wear_update_text=0x7f12017f;
    public static final int common_open_on_phone=0x7f120180;
    public static final int common_signin_button_text=0x7f120181;
    public static final int common_signin_button_text_long=0x7f120182;
    public static final int company_news=0x7f120183;
    public static final int confirm_login_title=0x7f120184;
    public static final int confirm_payment_by_masterpass_message=0x7f120185;
    public static final int confirm_register_invalid_password_message=0x7f120186;
    public static final int connection_error_description=0x7f120187;
    public static final int connection_error_title=0x7f120188;
    public static final int consonants_regex=0x7f120189;
    public static final int contact_person_title=0x7f12018a;
    public static final int contactless_alert=0x7f12018b;
    public static final int contactless_get_parcels=0x7f12018c;
    public static final int contactless_info1=0x7f12018d;
    public static final int contactless_info2=0x7f12018e;
    public static final int contactless_list_title=0x7f12018f;
    public static final int contactless_no_parcels=0x7f120190;
    public static final int contactless_pincode_info=0x7f120191;
    public static final int contactless_qr_info=0x7f120192;
    public static final int contactless_scan=0x7f120193;
    public static final int contactless_servise=0x7f120194;
    public static final int content_text=0x7f120195;
    public static final int continue_button=0x7f120196;
    public static final int convenient_time=0x7f120197;
    public static final int convenient_time_hint=0x7f120198;
    public static final int copied=0x7f120199;
    public static final int copy_toast_msg=0x7f12019a;
    public static final int count_of_id_title=0x7f12019b;
    public static final int count_tag=0x7f12019c;
    public static final int courier_calling=0x7f12019d;
    public static final int courier_clarify_data_title=0x7f12019e;
    public static final int courier_dont_recall_hint=0x7f12019f;
    public static final int courier_dont_recall_title=0x7f1201a0;
    public static final int courier_incoming_title=0x7f1201a1;
    public static final int courier_number_message=0x7f1201a2;
    public static final int courier_number_message_title=0x7f1201a3;
    public static final int courier_outgoing_title=0x7f1201a4;
    public static final int courier_server_error=0x7f1201a5;
    public static final int create_backward_choose_card=0x7f1201a6;
    public static final int create_backward_request_button_title=0x7f1201a7;
    public static final int create_document=0x7f1201a8;
    public static final int create_document_backward_delivery_info_edit_disabled=0x7f1201a9;
    public static final int create_en_safe_service_info_message=0x7f1201aa;
    public static final int create_new_document_message=0x7f1201ab;
    public static final int create_parcel_title=0x7f1201ac;
    public static final int create_register_title=0x7f1201ad;
    /**
     * Index 0x1ae (430), the last id written in hex. The ids written in decimal continue the same
     * sequence from 431.
     */
    public static final int created_document_title=0x7f1201ae;


	/**
	 * Same encoding written in decimal. 2131886511 − 2131886080 = 431 = 0x1af, so this is
	 * 0x7f1201af, exactly one past created_document_title. The notation change does not change how
	 * the value is read.
	 */
	public static final int created_en_text = 2131886511;
	public static final int credit_agreements_message = 2131886512;
	public static final int credit_card_max_transfer_message = 2131886513;
	public static final int credit_card_save_message = 2131886514;
	public static final int credit_cards_title = 2131886515;
	public static final int credit_document_step_title = 2131886516;
	public static final int credit_document_type_msg_1 = 2131886517;
	public static final int credit_document_type_msg_2 = 2131886518;
	public static final int credit_document_type_msg_3 = 2131886519;
	public static final int credit_document_type_title = 2131886520;
	public static final int credit_document_type_upload_msg = 2131886521;
	public static final int credit_error_pictures_message = 2131886522;
	public static final int credit_recapture_pictures = 2131886523;
	/**
	 * 2131886524 − 2131886080 = 444 = 0x1bc. The cube_ run holds 19 consecutive ids, ending at
	 * 0x1ce with cube_views_load_more_loading. Its order, mints < photo < ptr < views, comes from
	 * the fifth characters.
	 */
	public static final int cube_mints_exit_tip = 2131886524;
	public static final int cube_photo_can_not_open_album = 2131886525;
	public static final int cube_photo_can_not_use_camera = 2131886526;
	public static final int cube_photo_no_camera = 2131886527;
	public static final int cube_photo_no_enough_space = 2131886528;
	public static final int cube_ptr_hours_ago = 2131886529;
	public static final int cube_ptr_last_update = 2131886530;
	public static final int cube_ptr_minutes_ago = 2131886531;
	public static final int cube_ptr_pull_down = 2131886532;
	public static final int cube_ptr_pull_down_to_refresh = 2131886533;
	public static final int cube_ptr_refresh_complete = 2131886534;
	public static final int cube_ptr_refreshing = 2131886535;
	public static final int cube_ptr_release_to_refresh = 2131886536;
	public static final int cube_ptr_seconds_ago = 2131886537;
	public static final int cube_views_load_more_click_to_load_more = 2131886538;
	public static final int cube_views_load_more_error = 2131886539;
	public static final int cube_views_load_more_loaded_empty = 2131886540;
	public static final int cube_views_load_more_loaded_no_more = 2131886541;
	/**
	 * Index 0x1ce. Numerically the next id, 0x1cf, belongs to current_card_number_title, which is
	 * declared after the delete_ and detail_ names.
	 */
	public static final int cube_views_load_more_loading = 2131886542;
	/**
	 * Declared before current_card_number_title yet numerically later: 2131886838 − 2131886080 =
	 * 758 = 0x2f6. Java ignores field declaration order, so only the value ties a name to its
	 * string. javac does not reject two fields with equal values, so distinct values are kept only
	 * by the values themselves, not by their position in the class.
	 */
	public static final int delete_from_register_title = 2131886838;
	public static final int delete_profile = 2131886839;
	public static final int delete_text = 2131886840;
	/**
	 * delete_text is 2131886840 (0x2f8) and this is 2131886841 (0x2f9). At the seventh character
	 * '_' (95) is lower than 'd' (100), so "delete_" sorts before "deleted".
	 */
	public static final int deleted_key = 2131886841;
	public static final int deleted_wallet_message = 2131886842;
	public static final int delivery_are_not_accept = 2131886843;
	public static final int delivery_description_regex = 2131886844;
	public static final int delivery_details_toolbar_title = 2131886845;
	public static final int delivery_on_map_place_title = 2131886846;
	public static final int delivery_package_title = 2131886847;
	public static final int delivery_payed_title = 2131886848;
	public static final int delivery_services = 2131886849;
	public static final int delivery_storing = 2131886850;
	public static final int delivery_storing_date = 2131886851;
	public static final int delivery_storing_text = 2131886852;
	public static final int delivery_sum_title = 2131886853;
	public static final int delivery_tracking_no_data_err = 2131886854;
	public static final int delivery_type_title = 2131886855;
	/**
	 * 2131886856 − 2131886080 = 776 = 0x308. The detail_track_ names run to
	 * detail_track_international_information at 0x324, 29 consecutive ids.
	 */
	public static final int detail_track_delivery_add_info = 2131886856;
	public static final int detail_track_delivery_additional_packaging = 2131886857;
	public static final int detail_track_delivery_address = 2131886858;
	public static final int detail_track_delivery_assessed_price = 2131886859;
	public static final int detail_track_delivery_cargo_is_changed = 2131886860;
	public static final int detail_track_delivery_cargo_return = 2131886861;
	public static final int detail_track_delivery_description = 2131886862;
	public static final int detail_track_delivery_edit_delivery_title = 2131886863;
	public static final int detail_track_delivery_edit_ttn_hint = 2131886864;
	public static final int detail_track_delivery_forwarding = 2131886865;
	public static final int detail_track_delivery_number_ttn = 2131886866;
	public static final int detail_track_delivery_on_map = 2131886867;
	public static final int detail_track_delivery_on_map_info = 2131886868;
	public static final int detail_track_delivery_payer = 2131886869;
	public static final int detail_track_delivery_payer_lower = 2131886870;
	public static final int detail_track_delivery_price = 2131886871;
	public static final int detail_track_delivery_receiver = 2131886872;
	public static final int detail_track_delivery_rerouting = 2131886873;
	public static final int detail_track_delivery_reverse_delivery = 2131886874;
	public static final int detail_track_delivery_reverse_delivery_sum = 2131886875;
	public static final int detail_track_delivery_sender = 2131886876;
	public static final int detail_track_delivery_sender_order_go_to = 2131886877;
	public static final int detail_track_delivery_sender_order_title = 2131886878;
	public static final int detail_track_delivery_status = 2131886879;
	public static final int detail_track_delivery_type = 2131886880;
	public static final int detail_track_delivery_weight = 2131886881;
	public static final int detail_track_full = 2131886882;
	public static final int detail_track_full_information = 2131886883;
	public static final int detail_track_international_information = 2131886884;
	/**
	 * 2131886885 = 0x7f120325, the last id of the run that began at delete_from_register_title.
	 * The next id, 0x326, is dialog_cancel_button, declared further on.
	 */
	public static final int detecting_location_for_nearest_offices_in_cabinet = 2131886885;
	/**
	 * 2131886543 − 2131886080 = 463 = 0x1cf, one past cube_views_load_more_loading. The ids from
	 * here through define_zxingandroidembedded are again consecutive.
	 */
	public static final int current_card_number_title = 2131886543;
	public static final int date_of_birth_title = 2131886544;
	public static final int date_shipping_title = 2131886545;
	public static final int date_time_title = 2131886546;
	public static final int date_title = 2131886547;
	/**
	 * 2131886548 = 0x1d4, right after date_title at 0x1d3. "date" and "day_" first differ at the
	 * third letter, 't' (116) against 'y' (121).
	 */
	public static final int day_and_night = 2131886548;
	public static final int day_of_week_label_typeface = 2131886549;
	public static final int day_picker_description = 2131886550;
	public static final int day_title = 2131886551;
	public static final int db_critical_error = 2131886552;
	public static final int dear_customer_title = 2131886553;
	/**
	 * 2131886554 − 2131886080 = 474 = 0x1da. The debug_menu_ names hold 48 consecutive ids, 0x1da
	 * through debug_menu_update_warehouses at 0x209.
	 */
	public static final int debug_menu_ble_command = 2131886554;
	public static final int debug_menu_ble_connect = 2131886555;
	public static final int debug_menu_ble_logs = 2131886556;
	public static final int debug_menu_ble_name = 2131886557;
	public static final int debug_menu_bluetooth_panel = 2131886558;
	public static final int debug_menu_change_auth = 2131886559;
	public static final int debug_menu_clear = 2131886560;
	public static final int debug_menu_clear_database = 2131886561;
	public static final int debug_menu_clear_database_popup_subtitle = 2131886562;
	public static final int debug_menu_clear_database_popup_title = 2131886563;
	public static final int debug_menu_config = 2131886564;
	public static final int debug_menu_connect_to_ble_panel = 2131886565;
	public static final int debug_menu_connected_to_ble_panel = 2131886566;
	public static final int debug_menu_copy = 2131886567;
	public static final int debug_menu_create_endpoint = 2131886568;
	public static final int debug_menu_custom_branch = 2131886569;
	public static final int debug_menu_custom_endpoint_hint = 2131886570;
	public static final int debug_menu_database_content = 2131886571;
	public static final int debug_menu_endpoints = 2131886572;
	public static final int debug_menu_feature_toggles = 2131886573;
	public static final int debug_menu_feature_toggles_are_saved = 2131886574;
	public static final int debug_menu_fetch_remote_config_failed = 2131886575;
	public static final int debug_menu_network_history = 2131886576;
	public static final int debug_menu_network_logs = 2131886577;
	public static final int debug_menu_parsing_log = 2131886578;
	public static final int debug_menu_perf_content = 2131886579;
	public static final int debug_menu_performance_logs = 2131886580;
	public static final int debug_menu_phone_replaced_done = 2131886581;
	public static final int debug_menu_remote_confids_updated = 2131886582;
	/**
	 * Follows debug_menu_remote_confids_updated by one id. The names as declared first differ at
	 * "confid" against "config", and 'd' (100) is lower than 'g' (103).
	 */
	public static final int debug_menu_remote_config = 2131886583;
	public static final int debug_menu_replace = 2131886584;
	public static final int debug_menu_reset_to_default = 2131886585;
	public static final int debug_menu_save_changes = 2131886586;
	public static final int debug_menu_select_branch = 2131886587;
	public static final int debug_menu_select_host = 2131886588;
	public static final int debug_menu_system_log = 2131886589;
	public static final int debug_menu_test_contacless = 2131886590;
	public static final int debug_menu_test_diya = 2131886591;
	public static final int debug_menu_test_qr = 2131886592;
	public static final int debug_menu_test_redbox = 2131886593;
	public static final int debug_menu_toggle_configuration = 2131886594;
	public static final int debug_menu_token_replaced_done = 2131886595;
	public static final int debug_menu_token_to_replace_invalid = 2131886596;
	public static final int debug_menu_token_to_replace_the_same_current = 2131886597;
	public static final int debug_menu_tokens_reset = 2131886598;
	public static final int debug_menu_tokens_reset_done = 2131886599;
	public static final int debug_menu_update = 2131886600;
	public static final int debug_menu_update_warehouses = 2131886601;
	public static final int debug_phone_number = 2131886602;
	public static final int debug_sms_push_confirm_failed = 2131886603;
	public static final int debug_sms_push_confirm_succeed = 2131886604;
	public static final int deep_link_cant_load_document_offline = 2131886605;
	public static final int deep_link_document_is_loading = 2131886606;
	public static final int deep_link_unrecognized_document_number = 2131886607;
	public static final int default_progressbar = 2131886608;
	public static final int default_value_places = 2131886609;
	public static final int default_web_client_id = 2131886610;
	/**
	 * 2131886611 = 0x213. A capital letter after "define_" sorts before any lowercase one, so this
	 * and define_AndroidIconics come before define_circularprogressbutton at 0x215.
	 */
	public static final int define_AboutLibraries = 2131886611;
	public static final int define_AndroidIconics = 2131886612;
	public static final int define_circularprogressbutton = 2131886613;
	public static final int define_fastadapter = 2131886614;
	/**
	 * 2131886615 − 2131886080 = 535 = 0x217. The define_int_ names fill 212 consecutive ids, 0x217
	 * through define_int_volleyplus at 0x2ea: first every name with a capital after the prefix,
	 * then the lowercase ones.
	 */
	public static final int define_int_ActionBarPullToRefresh = 2131886615;
	public static final int define_int_ActionBarSherlock = 2131886616;
	public static final int define_int_ActiveAndroid = 2131886617;
	public static final int define_int_AdjustableImageView = 2131886618;
	public static final int define_int_AndroidRandomColor = 2131886619;
	public static final int define_int_AndroidTimesSquare = 2131886620;
	public static final int define_int_AndroidViewPagerIndicator = 2131886621;
	public static final int define_int_AppCompat = 2131886622;
	public static final int define_int_Butterknife = 2131886623;
	public static final int define_int_CircleImageView = 2131886624;
	public static final int define_int_CircularImageView = 2131886625;
	public static final int define_int_ClansFloatingActionButton = 2131886626;
	public static final int define_int_Crashlytics = 2131886627;
	public static final int define_int_Crouton = 2131886628;
	public static final int define_int_Dagger = 2131886629;
	public static final int define_int_Dagger2 = 2131886630;
	public static final int define_int_ErrorView = 2131886631;
	public static final int define_int_Eventbus = 2131886632;
	public static final int define_int_FButton = 2131886633;
	public static final int define_int_Facebook = 2131886634;
	public static final int define_int_FloatingActionButton = 2131886635;
	public static final int define_int_GooglePlayServices = 2131886636;
	public static final int define_int_HoloGraphLibrary = 2131886637;
	public static final int define_int_Icepick = 2131886638;
	public static final int define_int_JCIFS = 2131886639;
	public static final int define_int_JavaAesCrypto = 2131886640;
	public static final int define_int_Jsoup = 2131886641;
	public static final int define_int_LeakCanary = 2131886642;
	public static final int define_int_LoganSquare = 2131886643;
	public static final int define_int_MarkView = 2131886644;
	public static final int define_int_MaterialRangeBar = 2131886645;
	public static final int define_int_MaterialishProgress = 2131886646;
	public static final int define_int_NanoTasks = 2131886647;
	public static final int define_int_NineOldAndroids = 2131886648;
	public static final int define_int_OkHttp = 2131886649;
	public static final int define_int_Otto = 2131886650;
	public static final int define_int_PagerSlidingTabStrip = 2131886651;
	public static final int define_int_Paper = 2131886652;
	public static final int define_int_Paralloid = 2131886653;
	public static final int define_int_Picasso = 2131886654;
	public static final int define_int_ProcessPhoenix = 2131886655;
	public static final int define_int_QuickReturn = 2131886656;
	public static final int define_int_Realm = 2131886657;
	public static final int define_int_RealmRecyclerView = 2131886658;
	public static final int define_int_RealmSearchView = 2131886659;
	public static final int define_int_RecyclerRenderers = 2131886660;
	public static final int define_int_Retrofit = 2131886661;
	public static final int define_int_RxBinding = 2131886662;
	public static final int define_int_ShowcaseView = 2131886663;
	public static final int define_int_SuperRecyclerView = 2131886664;
	public static final int define_int_SupportLibrary = 2131886665;
	public static final int define_int_Timber = 2131886666;
	public static final int define_int_Unsplash = 2131886667;
	public static final int define_int_WilliamChart = 2131886668;
	/**
	 * 2131886669 = 0x24d, one past define_int_WilliamChart at 0x24c. This is where the capitalised
	 * define_int_ names end and the lowercase ones begin.
	 */
	public static final int define_int_acra = 2131886669;
	public static final int define_int_ahbottomnavigation = 2131886670;
	public static final int define_int_alexei = 2131886671;
	public static final int define_int_amulyakharetextdrawable = 2131886672;
	public static final int define_int_androidBetterpickers = 2131886673;
	public static final int define_int_androidIconify = 2131886674;
	public static final int define_int_androidStyledDialogs = 2131886675;
	public static final int define_int_android_advancedrecyclerview = 2131886676;
	public static final int define_int_android_floating_action_button = 2131886677;
	public static final int define_int_android_gif_drawable = 2131886678;
	public static final int define_int_android_image_cropper = 2131886679;
	public static final int define_int_android_job = 2131886680;
	public static final int define_int_android_maps_utils = 2131886681;
	public static final int define_int_android_platlogo = 2131886682;
	public static final int define_int_android_shape_imageview = 2131886683;
	public static final int define_int_android_textview_linkbuilder = 2131886684;
	public static final int define_int_android_upload_service = 2131886685;
	public static final int define_int_androidannotations = 2131886686;
	public static final int define_int_androidasyncservice = 2131886687;
	public static final int define_int_androidcountrypicker = 2131886688;
	public static final int define_int_androideasingfunctions = 2131886689;
	public static final int define_int_androidflowlayout = 2131886690;
	public static final int define_int_androidholocolorpicker = 2131886691;
	public static final int define_int_androidin_appbillingv3 = 2131886692;
	public static final int define_int_androidmaterialintroscreen = 2131886693;
	public static final int define_int_androidroundcornerprogressbar = 2131886694;
	public static final int define_int_androidslidinguppanel = 2131886695;
	public static final int define_int_androidstrictmodecompat = 2131886696;
	public static final int define_int_androidswipelayout = 2131886697;
	public static final int define_int_androiduniversalimageloader = 2131886698;
	public static final int define_int_androidviewanimations = 2131886699;
	public static final int define_int_androidviewhover = 2131886700;
	public static final int define_int_anko = 2131886701;
	public static final int define_int_apachemina = 2131886702;
	/**
	 * 2131886703 = 0x26f, far from define_int_AppCompat at 0x21e. The two names differ in case and
	 * underscore, so they are separate constants with separate ids.
	 */
	public static final int define_int_appcompat_v7 = 2131886703;
	public static final int define_int_appintro = 2131886704;
	public static final int define_int_assent = 2131886705;
	public static final int define_int_avatar_view = 2131886706;
	public static final int define_int_bottomsheet = 2131886707;
	public static final int define_int_bridge = 2131886708;
	public static final int define_int_caldroid = 2131886709;
	public static final int define_int_calligraphy = 2131886710;
	public static final int define_int_cardlibrary = 2131886711;
	public static final int define_int_cardsuiForAndroid = 2131886712;
	public static final int define_int_circleindicator = 2131886713;
	public static final int define_int_cloudrail = 2131886714;
	public static final int define_int_colorpickercollection = 2131886715;
	public static final int define_int_commonscompress = 2131886716;
	public static final int define_int_commonscsv = 2131886717;
	public static final int define_int_commonsio = 2131886718;
	public static final int define_int_commonslang3 = 2131886719;
	public static final int define_int_concurrenttrees = 2131886720;
	public static final int define_int_constraint_layout = 2131886721;
	public static final int define_int_context_menu_android = 2131886722;
	public static final int define_int_customactivityoncrash = 2131886723;
	public static final int define_int_customtabshelper = 2131886724;
	public static final int define_int_dbflow = 2131886725;
	public static final int define_int_ddplist = 2131886726;
	public static final int define_int_design = 2131886727;
	public static final int define_int_discreteseekbar = 2131886728;
	public static final int define_int_dynamicrecyclerview = 2131886729;
	public static final int define_int_earl = 2131886730;
	public static final int define_int_easy_pref = 2131886731;
	public static final int define_int_easyandroidanimations = 2131886732;
	public static final int define_int_encryption = 2131886733;
	public static final int define_int_exomedia = 2131886734;
	public static final int define_int_exoplayer = 2131886735;
	public static final int define_int_fabsmenu = 2131886736;
	public static final int define_int_flexboxlayout = 2131886737;
	public static final int define_int_floatingsearchview = 2131886738;
	public static final int define_int_foursquareAndroidOauth = 2131886739;
	public static final int define_int_ftpserver = 2131886740;
	public static final int define_int_glide = 2131886741;
	public static final int define_int_gradle_retrolambda = 2131886742;
	public static final int define_int_greendao = 2131886743;
	public static final int define_int_gson = 2131886744;
	public static final int define_int_gsonjodatimeserialisers = 2131886745;
	public static final int define_int_guava = 2131886746;
	public static final int define_int_hawk = 2131886747;
	public static final int define_int_hellocharts = 2131886748;
	public static final int define_int_hockeyapp = 2131886749;
	public static final int define_int_httpclient_android = 2131886750;
	public static final int define_int_imagepicker = 2131886751;
	public static final int define_int_intellijannotations = 2131886752;
	public static final int define_int_ion = 2131886753;
	public static final int define_int_jackson = 2131886754;
	public static final int define_int_jodaTime = 2131886755;
	/**
	 * define_int_jodaTime is 0x2a3 and this is 0x2a4. At the fifth letter after the prefix, 'T'
	 * (84) is lower than 't' (116), so the camel-case name comes first.
	 */
	public static final int define_int_jodatimeandroid = 2131886756;
	public static final int define_int_junrar = 2131886757;
	public static final int define_int_konfetti = 2131886758;
	public static final int define_int_kotterknife = 2131886759;
	public static final int define_int_ldialogs = 2131886760;
	public static final int define_int_libphonenumber = 2131886761;
	public static final int define_int_libsuperuser = 2131886762;
	public static final int define_int_loadsir = 2131886763;
	public static final int define_int_magisterjava = 2131886764;
	public static final int define_int_material_tap_target_prompt = 2131886765;
	public static final int define_int_materialaboutlibrary = 2131886766;
	public static final int define_int_materialbadgetextview = 2131886767;
	public static final int define_int_materialdesigndimens = 2131886768;
	public static final int define_int_materialdialogs = 2131886769;
	public static final int define_int_materialdrawerkt = 2131886770;
	public static final int define_int_materialedittext = 2131886771;
	public static final int define_int_materialicons = 2131886772;
	public static final int define_int_materialmenu = 2131886773;
	public static final int define_int_materialprogressbar = 2131886774;
	public static final int define_int_materialratingbar = 2131886775;
	public static final int define_int_mixpanelandroid = 2131886776;
	public static final int define_int_moshi = 2131886777;
	public static final int define_int_mpandroidchart = 2131886778;
	public static final int define_int_multidex = 2131886779;
	public static final int define_int_narrate_android = 2131886780;
	public static final int define_int_observablescrollview = 2131886781;
	public static final int define_int_okio = 2131886782;
	public static final int define_int_ollie = 2131886783;
	public static final int define_int_parallaxscroll = 2131886784;
	public static final int define_int_paymill = 2131886785;
	public static final int define_int_permissionsdispatcher = 2131886786;
	public static final int define_int_photoview = 2131886787;
	public static final int define_int_priorityjobqueue = 2131886788;
	public static final int define_int_qcircledesigntemplate = 2131886789;
	public static final int define_int_qslide = 2131886790;
	public static final int define_int_reactivenetwork = 2131886791;
	public static final int define_int_rebound = 2131886792;
	public static final int define_int_recyclerview_v7 = 2131886793;
	public static final int define_int_recyclerviewanimators = 2131886794;
	public static final int define_int_retrolambda = 2131886795;
	public static final int define_int_robotocalendarview = 2131886796;
	public static final int define_int_rxJavaAndroid = 2131886797;
	public static final int define_int_rxandroid = 2131886798;
	public static final int define_int_rxjava = 2131886799;
	public static final int define_int_rxkotlin = 2131886800;
	public static final int define_int_rxlifecycle = 2131886801;
	public static final int define_int_seismic = 2131886802;
	public static final int define_int_side_menu_android = 2131886803;
	public static final int define_int_simpleratingview = 2131886804;
	public static final int define_int_slf4j = 2131886805;
	public static final int define_int_smarttablayout = 2131886806;
	public static final int define_int_smsverifycatcher = 2131886807;
	public static final int define_int_snackbar = 2131886808;
	public static final int define_int_spongycastle = 2131886809;
	public static final int define_int_sshj = 2131886810;
	public static final int define_int_sticky_headers_recyclerview = 2131886811;
	public static final int define_int_stickylistheaders = 2131886812;
	public static final int define_int_stream = 2131886813;
	public static final int define_int_subsamplingscaleimageview = 2131886814;
	public static final int define_int_sugarorm = 2131886815;
	public static final int define_int_support_annotations = 2131886816;
	public static final int define_int_support_cardview = 2131886817;
	public static final int define_int_support_gridlayout = 2131886818;
	public static final int define_int_support_v4 = 2131886819;
	public static final int define_int_swipemenulistview = 2131886820;
	public static final int define_int_systembartint = 2131886821;
	public static final int define_int_tablayouthelper = 2131886822;
	public static final int define_int_textdrawable = 2131886823;
	public static final int define_int_useravatarspack = 2131886824;
	public static final int define_int_volley = 2131886825;
	public static final int define_int_volleyplus = 2131886826;
	/**
	 * 2131886827 − 2131886080 = 747 = 0x2eb. The define_license_ names take 10 consecutive ids,
	 * ending with define_license_mit at 0x2f4.
	 */
	public static final int define_license_Apache_2_0 = 2131886827;
	public static final int define_license_SIL_OFL_1_1 = 2131886828;
	public static final int define_license_bsd_2 = 2131886829;
	public static final int define_license_bsd_3 = 2131886830;
	public static final int define_license_cc0_10 = 2131886831;
	public static final int define_license_cc30 = 2131886832;
	public static final int define_license_cc40 = 2131886833;
	public static final int define_license_lgpl_2_1 = 2131886834;
	public static final int define_license_lgpl_3_0 = 2131886835;
	public static final int define_license_mit = 2131886836;
	/**
	 * 2131886837 = 0x2f5. 'z' sorts after both "int" and "license" following "define_", so this
	 * name closes the define_ run. delete_from_register_title takes the next id, 0x2f6.
	 */
	public static final int define_zxingandroidembedded = 2131886837;
	/**
	 * 2131886910 = 0x33e, and the next field at 0x33f is the highest decimal id here. Both are
	 * declared before the digital_ and digitsPhone names, which hold the lower ids 0x33b through
	 * 0x33d.
	 */
	public static final int dimensions_height_title = 2131886910;
	public static final int dimensions_hint_title = 2131886911;
	/**
	 * 2131886907 = 0x33b, one past dialog_yes_button at 0x33a. "digital" sorts after "dialog"
	 * because 'g' (103) is higher than 'a' (97) at the third letter.
	 */
	public static final int digital_address_full = 2131886907;
	public static final int digital_address_index = 2131886908;
	/**
	 * 0x33d. "digita" and "digits" first differ at the sixth letter, 'a' (97) against 's' (115),
	 * so both digital_ names come first.
	 */
	public static final int digitsPhone = 2131886909;
	/**
	 * 2131886886 − 2131886080 = 806 = 0x326, one past
	 * detecting_location_for_nearest_offices_in_cabinet. The dialog_ names take 21 consecutive
	 * ids, through dialog_yes_button at 0x33a.
	 */
	public static final int dialog_cancel_button = 2131886886;
	public static final int dialog_choose_city = 2131886887;
	public static final int dialog_continue_button = 2131886888;
	public static final int dialog_device_do_not_support_payment = 2131886889;
	public static final int dialog_double_button = 2131886890;
	public static final int dialog_keep_going = 2131886891;
	public static final int dialog_log_in_to_create_document_message = 2131886892;
	public static final int dialog_log_in_to_create_document_title = 2131886893;
	public static final int dialog_log_in_to_report_queue_message = 2131886894;
	public static final int dialog_no_button = 2131886895;
	public static final int dialog_offline = 2131886896;
	public static final int dialog_ok_button = 2131886897;
	public static final int dialog_pick_recepient_city_title = 2131886898;
	/**
	 * Follows dialog_pick_recepient_city_title by one id. The names as declared differ at "recep"
	 * against "recip", and 'e' (101) is lower than 'i' (105).
	 */
	public static final int dialog_pick_recipient_title = 2131886899;
	public static final int dialog_settings_button = 2131886900;
	public static final int dialog_sure_clear_added_doc_numbers_message = 2131886901;
	public static final int dialog_sure_clear_added_doc_numbers_title = 2131886902;
	public static final int dialog_sure_undelete_doc_number_message = 2131886903;
	public static final int dialog_sure_undelete_doc_number_title = 2131886904;
	public static final int dialog_tracking_not_allowed = 2131886905;
	public static final int dialog_yes_button = 2131886906;


// String resource ids for third-party library entries.
	public static final int library_LeakCanary_licenseId=0x7f12077c;
	/**
	 * 0x77d, one past the licenseId entry. Suffixes inside one library sort the same way as whole
	 * names, so repositoryLink follows licenseId and LoganSquare starts at 0x77e.
	 */
	public static final int library_LeakCanary_repositoryLink=0x7f12077d;
	/**
	 * LoganSquare has all 12 suffixes here: author, authorWebsite, classPath, isOpenSource,
	 * libraryDescription, libraryName, libraryVersion, libraryWebsite, licenseId, owner,
	 * repositoryLink, year. That fills ids 0x77e through 0x789.
	 */
	public static final int library_LoganSquare_author=0x7f12077e;
	public static final int library_LoganSquare_authorWebsite=0x7f12077f;
	public static final int library_LoganSquare_classPath=0x7f120780;
	/**
	 * Despite the "is" prefix this is an int resource id like every other field in the class, not
	 * a boolean. The flag itself lives in the string table.
	 */
	public static final int library_LoganSquare_isOpenSource=0x7f120781;
	public static final int library_LoganSquare_libraryDescription=0x7f120782;
	public static final int library_LoganSquare_libraryName=0x7f120783;
	public static final int library_LoganSquare_libraryVersion=0x7f120784;
	public static final int library_LoganSquare_libraryWebsite=0x7f120785;
	public static final int library_LoganSquare_licenseId=0x7f120786;
	public static final int library_LoganSquare_owner=0x7f120787;
	public static final int library_LoganSquare_repositoryLink=0x7f120788;
	public static final int library_LoganSquare_year=0x7f120789;
	/**
	 * MarkView has no owner or year suffix, so its run is 10 ids, 0x78a through 0x793. The suffix
	 * set varies from library to library, and code that builds names from suffixes cannot rely on
	 * each one existing.
	 */
	public static final int library_MarkView_author=0x7f12078a;
	public static final int library_MarkView_authorWebsite=0x7f12078b;
	public static final int library_MarkView_classPath=0x7f12078c;
	public static final int library_MarkView_isOpenSource=0x7f12078d;
	public static final int library_MarkView_libraryDescription=0x7f12078e;
	public static final int library_MarkView_libraryName=0x7f12078f;
	public static final int library_MarkView_libraryVersion=0x7f120790;
	public static final int library_MarkView_libraryWebsite=0x7f120791;
	public static final int library_MarkView_licenseId=0x7f120792;
	public static final int library_MarkView_repositoryLink=0x7f120793;
	public static final int library_MaterialRangeBar_author=0x7f120794;
	public static final int library_MaterialRangeBar_authorWebsite=0x7f120795;
	public static final int library_MaterialRangeBar_classPath=0x7f120796;
	public static final int library_MaterialRangeBar_isOpenSource=0x7f120797;
	public static final int library_MaterialRangeBar_libraryDescription=0x7f120798;
	public static final int library_MaterialRangeBar_libraryName=0x7f120799;
	public static final int library_MaterialRangeBar_libraryVersion=0x7f12079a;
	public static final int library_MaterialRangeBar_libraryWebsite=0x7f12079b;
	public static final int library_MaterialRangeBar_licenseId=0x7f12079c;
	public static final int library_MaterialRangeBar_repositoryLink=0x7f12079d;
	public static final int library_MaterialishProgress_author=0x7f12079e;
	public static final int library_MaterialishProgress_authorWebsite=0x7f12079f;
	public static final int library_MaterialishProgress_classPath=0x7f1207a0;
	public static final int library_MaterialishProgress_isOpenSource=0x7f1207a1;
	public static final int library_MaterialishProgress_libraryDescription=0x7f1207a2;
	public static final int library_MaterialishProgress_libraryName=0x7f1207a3;
	public static final int library_MaterialishProgress_libraryVersion=0x7f1207a4;
	public static final int library_MaterialishProgress_libraryWebsite=0x7f1207a5;
	public static final int library_MaterialishProgress_licenseId=0x7f1207a6;
	public static final int library_MaterialishProgress_repositoryLink=0x7f1207a7;
	public static final int library_NanoTasks_author=0x7f1207a8;
	public static final int library_NanoTasks_authorWebsite=0x7f1207a9;
	public static final int library_NanoTasks_classPath=0x7f1207aa;
	public static final int library_NanoTasks_isOpenSource=0x7f1207ab;
	public static final int library_NanoTasks_libraryDescription=0x7f1207ac;
	public static final int library_NanoTasks_libraryName=0x7f1207ad;
	public static final int library_NanoTasks_libraryVersion=0x7f1207ae;
	public static final int library_NanoTasks_libraryWebsite=0x7f1207af;
	public static final int library_NanoTasks_licenseId=0x7f1207b0;
	public static final int library_NanoTasks_repositoryLink=0x7f1207b1;
	public static final int library_NineOldAndroids_author=0x7f1207b2;
	public static final int library_NineOldAndroids_authorWebsite=0x7f1207b3;
	public static final int library_NineOldAndroids_classPath=0x7f1207b4;
	public static final int library_NineOldAndroids_isOpenSource=0x7f1207b5;
	public static final int library_NineOldAndroids_libraryDescription=0x7f1207b6;
	public static final int library_NineOldAndroids_libraryName=0x7f1207b7;
	public static final int library_NineOldAndroids_libraryVersion=0x7f1207b8;
	public static final int library_NineOldAndroids_libraryWebsite=0x7f1207b9;
	public static final int library_NineOldAndroids_licenseId=0x7f1207ba;
	public static final int library_NineOldAndroids_owner=0x7f1207bb;
	public static final int library_NineOldAndroids_repositoryLink=0x7f1207bc;
	public static final int library_NineOldAndroids_year=0x7f1207bd;
	/**
	 * OkHttp lacks authorWebsite, so its 11 ids, 0x7be through 0x7c8, go straight from author to
	 * classPath.
	 */
	public static final int library_OkHttp_author=0x7f1207be;
	public static final int library_OkHttp_classPath=0x7f1207bf;
	public static final int library_OkHttp_isOpenSource=0x7f1207c0;
	public static final int library_OkHttp_libraryDescription=0x7f1207c1;
	public static final int library_OkHttp_libraryName=0x7f1207c2;
	public static final int library_OkHttp_libraryVersion=0x7f1207c3;
	public static final int library_OkHttp_libraryWebsite=0x7f1207c4;
	public static final int library_OkHttp_licenseId=0x7f1207c5;
	public static final int library_OkHttp_owner=0x7f1207c6;
	public static final int library_OkHttp_repositoryLink=0x7f1207c7;
	public static final int library_OkHttp_year=0x7f1207c8;
	public static final int library_Otto_author=0x7f1207c9;
	public static final int library_Otto_authorWebsite=0x7f1207ca;
	public static final int library_Otto_classPath=0x7f1207cb;
	public static final int library_Otto_isOpenSource=0x7f1207cc;
	public static final int library_Otto_libraryDescription=0x7f1207cd;
	public static final int library_Otto_libraryName=0x7f1207ce;
	public static final int library_Otto_libraryVersion=0x7f1207cf;
	public static final int library_Otto_libraryWebsite=0x7f1207d0;
	public static final int library_Otto_licenseId=0x7f1207d1;
	public static final int library_Otto_owner=0x7f1207d2;
	public static final int library_Otto_repositoryLink=0x7f1207d3;
	public static final int library_Otto_year=0x7f1207d4;
	public static final int library_PagerSlidingTabStrip_author=0x7f1207d5;
	public static final int library_PagerSlidingTabStrip_classPath=0x7f1207d6;
	public static final int library_PagerSlidingTabStrip_isOpenSource=0x7f1207d7;
	public static final int library_PagerSlidingTabStrip_libraryDescription=0x7f1207d8;
	public static final int library_PagerSlidingTabStrip_libraryName=0x7f1207d9;
	public static final int library_PagerSlidingTabStrip_libraryVersion=0x7f1207da;
	public static final int library_PagerSlidingTabStrip_libraryWebsite=0x7f1207db;
	public static final int library_PagerSlidingTabStrip_licenseId=0x7f1207dc;
	public static final int library_PagerSlidingTabStrip_owner=0x7f1207dd;
	public static final int library_PagerSlidingTabStrip_repositoryLink=0x7f1207de;
	public static final int library_PagerSlidingTabStrip_year=0x7f1207df;
	/**
	 * Paper has no classPath, leaving 9 ids, 0x7e0 through 0x7e8. PagerSlidingTabStrip sorts
	 * before it because 'g' (103) is lower than 'p' (112) at the third letter.
	 */
	public static final int library_Paper_author=0x7f1207e0;
	public static final int library_Paper_authorWebsite=0x7f1207e1;
	public static final int library_Paper_isOpenSource=0x7f1207e2;
	public static final int library_Paper_libraryDescription=0x7f1207e3;
	public static final int library_Paper_libraryName=0x7f1207e4;
	public static final int library_Paper_libraryVersion=0x7f1207e5;
	public static final int library_Paper_libraryWebsite=0x7f1207e6;
	public static final int library_Paper_licenseId=0x7f1207e7;
	public static final int library_Paper_repositoryLink=0x7f1207e8;
	public static final int library_Paralloid_author=0x7f1207e9;
	public static final int library_Paralloid_classPath=0x7f1207ea;
	public static final int library_Paralloid_isOpenSource=0x7f1207eb;
	public static final int library_Paralloid_libraryDescription=0x7f1207ec;
	public static final int library_Paralloid_libraryName=0x7f1207ed;
	public static final int library_Paralloid_libraryVersion=0x7f1207ee;
	public static final int library_Paralloid_libraryWebsite=0x7f1207ef;
	public static final int library_Paralloid_licenseId=0x7f1207f0;
	public static final int library_Paralloid_owner=0x7f1207f1;
	public static final int library_Paralloid_repositoryLink=0x7f1207f2;
	public static final int library_Paralloid_year=0x7f1207f3;
	public static final int library_Picasso_author=0x7f1207f4;
	public static final int library_Picasso_classPath=0x7f1207f5;
	public static final int library_Picasso_isOpenSource=0x7f1207f6;
	public static final int library_Picasso_libraryDescription=0x7f1207f7;
	public static final int library_Picasso_libraryName=0x7f1207f8;
	public static final int library_Picasso_libraryVersion=0x7f1207f9;
	public static final int library_Picasso_libraryWebsite=0x7f1207fa;
	public static final int library_Picasso_licenseId=0x7f1207fb;
	public static final int library_Picasso_owner=0x7f1207fc;
	public static final int library_Picasso_repositoryLink=0x7f1207fd;
	public static final int library_Picasso_year=0x7f1207fe;
	public static final int library_ProcessPhoenix_author=0x7f1207ff;
	public static final int library_ProcessPhoenix_authorWebsite=0x7f120800;
	public static final int library_ProcessPhoenix_classPath=0x7f120801;
	public static final int library_ProcessPhoenix_isOpenSource=0x7f120802;
	public static final int library_ProcessPhoenix_libraryDescription=0x7f120803;
	public static final int library_ProcessPhoenix_libraryName=0x7f120804;
	public static final int library_ProcessPhoenix_libraryVersion=0x7f120805;
	public static final int library_ProcessPhoenix_libraryWebsite=0x7f120806;
	public static final int library_ProcessPhoenix_licenseId=0x7f120807;
	public static final int library_ProcessPhoenix_repositoryLink=0x7f120808;
	public static final int library_QuickReturn_author=0x7f120809;
	public static final int library_QuickReturn_authorWebsite=0x7f12080a;
	public static final int library_QuickReturn_isOpenSource=0x7f12080b;
	public static final int library_QuickReturn_libraryDescription=0x7f12080c;
	public static final int library_QuickReturn_libraryName=0x7f12080d;
	public static final int library_QuickReturn_libraryVersion=0x7f12080e;
	public static final int library_QuickReturn_libraryWebsite=0x7f12080f;
	public static final int library_QuickReturn_licenseId=0x7f120810;
	public static final int library_QuickReturn_repositoryLink=0x7f120811;
	/**
	 * RealmRecyclerView (0x812) and RealmSearchView (0x81c) come before Realm_ (0x826). After
	 * "Realm", the codes 'R' (82) and 'S' (83) are lower than '_' (95).
	 */
	public static final int library_RealmRecyclerView_author=0x7f120812;
	public static final int library_RealmRecyclerView_authorWebsite=0x7f120813;
	public static final int library_RealmRecyclerView_classPath=0x7f120814;
	public static final int library_RealmRecyclerView_isOpenSource=0x7f120815;
	public static final int library_RealmRecyclerView_libraryDescription=0x7f120816;
	public static final int library_RealmRecyclerView_libraryName=0x7f120817;
	public static final int library_RealmRecyclerView_libraryVersion=0x7f120818;
	public static final int library_RealmRecyclerView_libraryWebsite=0x7f120819;
	public static final int library_RealmRecyclerView_licenseId=0x7f12081a;
	public static final int library_RealmRecyclerView_repositoryLink=0x7f12081b;
	public static final int library_RealmSearchView_author=0x7f12081c;
	public static final int library_RealmSearchView_authorWebsite=0x7f12081d;
	public static final int library_RealmSearchView_classPath=0x7f12081e;
	public static final int library_RealmSearchView_isOpenSource=0x7f12081f;
	public static final int library_RealmSearchView_libraryDescription=0x7f120820;
	public static final int library_RealmSearchView_libraryName=0x7f120821;
	public static final int library_RealmSearchView_libraryVersion=0x7f120822;
	public static final int library_RealmSearchView_libraryWebsite=0x7f120823;
	public static final int library_RealmSearchView_licenseId=0x7f120824;
	public static final int library_RealmSearchView_repositoryLink=0x7f120825;
	public static final int library_Realm_author=0x7f120826;
	public static final int library_Realm_authorWebsite=0x7f120827;
	public static final int library_Realm_classPath=0x7f120828;
	public static final int library_Realm_isOpenSource=0x7f120829;
	public static final int library_Realm_libraryDescription=0x7f12082a;
	public static final int library_Realm_libraryName=0x7f12082b;
	public static final int library_Realm_libraryVersion=0x7f12082c;
	public static final int library_Realm_libraryWebsite=0x7f12082d;
	public static final int library_Realm_licenseId=0x7f12082e;
	public static final int library_Realm_repositoryLink=0x7f12082f;
	public static final int library_RecyclerRenderers_author=0x7f120830;
	public static final int library_RecyclerRenderers_authorWebsite=0x7f120831;
	public static final int library_RecyclerRenderers_classPath=0x7f120832;
	public static final int library_RecyclerRenderers_isOpenSource=0x7f120833;
	public static final int library_RecyclerRenderers_libraryDescription=0x7f120834;
	public static final int library_RecyclerRenderers_libraryName=0x7f120835;
	public static final int library_RecyclerRenderers_libraryVersion=0x7f120836;
	public static final int library_RecyclerRenderers_libraryWebsite=0x7f120837;
	public static final int library_RecyclerRenderers_licenseId=0x7f120838;
	public static final int library_RecyclerRenderers_repositoryLink=0x7f120839;
	public static final int library_Retrofit_author=0x7f12083a;
	public static final int library_Retrofit_classPath=0x7f12083b;
	public static final int library_Retrofit_isOpenSource=0x7f12083c;
	public static final int library_Retrofit_libraryDescription=0x7f12083d;
	public static final int library_Retrofit_libraryName=0x7f12083e;
	public static final int library_Retrofit_libraryVersion=0x7f12083f;
	public static final int library_Retrofit_libraryWebsite=0x7f120840;
	public static final int library_Retrofit_licenseId=0x7f120841;
	public static final int library_Retrofit_owner=0x7f120842;
	public static final int library_Retrofit_repositoryLink=0x7f120843;
	public static final int library_Retrofit_year=0x7f120844;
	public static final int library_RxBinding_author=0x7f120845;
	public static final int library_RxBinding_classPath=0x7f120846;
	public static final int library_RxBinding_isOpenSource=0x7f120847;
	public static final int library_RxBinding_libraryDescription=0x7f120848;
	public static final int library_RxBinding_libraryName=0x7f120849;
	public static final int library_RxBinding_libraryVersion=0x7f12084a;
	public static final int library_RxBinding_libraryWebsite=0x7f12084b;
	public static final int library_RxBinding_licenseId=0x7f12084c;
	public static final int library_RxBinding_owner=0x7f12084d;
	public static final int library_RxBinding_repositoryLink=0x7f12084e;
	public static final int library_RxBinding_year=0x7f12084f;
	public static final int library_ShowcaseView_author=0x7f120850;
	public static final int library_ShowcaseView_authorWebsite=0x7f120851;
	public static final int library_ShowcaseView_classPath=0x7f120852;
	public static final int library_ShowcaseView_isOpenSource=0x7f120853;
	public static final int library_ShowcaseView_libraryDescription=0x7f120854;
	public static final int library_ShowcaseView_libraryName=0x7f120855;
	public static final int library_ShowcaseView_libraryVersion=0x7f120856;
	public static final int library_ShowcaseView_libraryWebsite=0x7f120857;
	public static final int library_ShowcaseView_licenseId=0x7f120858;
	public static final int library_ShowcaseView_owner=0x7f120859;
	public static final int library_ShowcaseView_repositoryLink=0x7f12085a;
	public static final int library_ShowcaseView_year=0x7f12085b;
	public static final int library_SuperRecyclerView_author=0x7f12085c;
	public static final int library_SuperRecyclerView_authorWebsite=0x7f12085d;
	public static final int library_SuperRecyclerView_classPath=0x7f12085e;
	public static final int library_SuperRecyclerView_isOpenSource=0x7f12085f;
	public static final int library_SuperRecyclerView_libraryDescription=0x7f120860;
	public static final int library_SuperRecyclerView_libraryName=0x7f120861;
	public static final int library_SuperRecyclerView_libraryVersion=0x7f120862;
	public static final int library_SuperRecyclerView_libraryWebsite=0x7f120863;
	public static final int library_SuperRecyclerView_licenseId=0x7f120864;
	public static final int library_SuperRecyclerView_repositoryLink=0x7f120865;
	/**
	 * SupportLibrary has neither classPath nor libraryVersion, so its run is 10 ids, 0x866 through
	 * 0x86f.
	 */
	public static final int library_SupportLibrary_author=0x7f120866;
	public static final int library_SupportLibrary_authorWebsite=0x7f120867;
	public static final int library_SupportLibrary_isOpenSource=0x7f120868;
	public static final int library_SupportLibrary_libraryDescription=0x7f120869;
	public static final int library_SupportLibrary_libraryName=0x7f12086a;
	public static final int library_SupportLibrary_libraryWebsite=0x7f12086b;
	public static final int library_SupportLibrary_licenseId=0x7f12086c;
	public static final int library_SupportLibrary_owner=0x7f12086d;
	public static final int library_SupportLibrary_repositoryLink=0x7f12086e;
	public static final int library_SupportLibrary_year=0x7f12086f;
	public static final int library_Timber_author=0x7f120870;
	public static final int library_Timber_classPath=0x7f120871;
	public static final int library_Timber_isOpenSource=0x7f120872;
	public static final int library_Timber_libraryDescription=0x7f120873;
	public static final int library_Timber_libraryName=0x7f120874;
	public static final int library_Timber_libraryVersion=0x7f120875;
	public static final int library_Timber_libraryWebsite=0x7f120876;
	public static final int library_Timber_licenseId=0x7f120877;
	public static final int library_Timber_owner=0x7f120878;
	public static final int library_Timber_repositoryLink=0x7f120879;
	public static final int library_Timber_year=0x7f12087a;
	public static final int library_Unsplash_author=0x7f12087b;
	public static final int library_Unsplash_classPath=0x7f12087c;
	public static final int library_Unsplash_isOpenSource=0x7f12087d;
	public static final int library_Unsplash_libraryDescription=0x7f12087e;
	public static final int library_Unsplash_libraryName=0x7f12087f;
	public static final int library_Unsplash_libraryVersion=0x7f120880;
	public static final int library_Unsplash_libraryWebsite=0x7f120881;
	public static final int library_Unsplash_licenseId=0x7f120882;
	public static final int library_Unsplash_owner=0x7f120883;
	public static final int library_Unsplash_repositoryLink=0x7f120884;
	public static final int library_Unsplash_year=0x7f120885;
	public static final int library_WilliamChart_author=0x7f120886;
	public static final int library_WilliamChart_authorWebsite=0x7f120887;
	public static final int library_WilliamChart_isOpenSource=0x7f120888;
	public static final int library_WilliamChart_libraryDescription=0x7f120889;
	public static final int library_WilliamChart_libraryName=0x7f12088a;
	public static final int library_WilliamChart_libraryVersion=0x7f12088b;
	public static final int library_WilliamChart_libraryWebsite=0x7f12088c;
	public static final int library_WilliamChart_licenseId=0x7f12088d;
	public static final int library_WilliamChart_repositoryLink=0x7f12088e;
	/**
	 * 0x88f, one past library_WilliamChart_repositoryLink. As with define_int_, every library name
	 * starting with a capital comes before the lowercase ones.
	 */
	public static final int library_acra_author=0x7f12088f;
	public static final int library_acra_authorWebsite=0x7f120890;
	public static final int library_acra_classPath=0x7f120891;
	public static final int library_acra_isOpenSource=0x7f120892;
	public static final int library_acra_libraryDescription=0x7f120893;
	public static final int library_acra_libraryName=0x7f120894;
	public static final int library_acra_libraryVersion=0x7f120895;
	public static final int library_acra_libraryWebsite=0x7f120896;
	public static final int library_acra_licenseId=0x7f120897;
	public static final int library_acra_repositoryLink=0x7f120898;
	public static final int library_ahbottomnavigation_author=0x7f120899;
	public static final int library_ahbottomnavigation_authorWebsite=0x7f12089a;
	public static final int library_ahbottomnavigation_classPath=0x7f12089b;
	public static final int library_ahbottomnavigation_isOpenSource=0x7f12089c;
	public static final int library_ahbottomnavigation_libraryDescription=0x7f12089d;
	public static final int library_ahbottomnavigation_libraryName=0x7f12089e;
	public static final int library_ahbottomnavigation_libraryVersion=0x7f12089f;
	public static final int library_ahbottomnavigation_libraryWebsite=0x7f1208a0;
	public static final int library_ahbottomnavigation_licenseId=0x7f1208a1;
	public static final int library_ahbottomnavigation_repositoryLink=0x7f1208a2;
	public static final int library_alexei_author=0x7f1208a3;
	public static final int library_alexei_authorWebsite=0x7f1208a4;
	public static final int library_alexei_classPath=0x7f1208a5;
	public static final int library_alexei_isOpenSource=0x7f1208a6;
	public static final int library_alexei_libraryDescription=0x7f1208a7;
	public static final int library_alexei_libraryName=0x7f1208a8;
	public static final int library_alexei_libraryVersion=0x7f1208a9;
	public static final int library_alexei_libraryWebsite=0x7f1208aa;
	public static final int library_alexei_licenseId=0x7f1208ab;
	public static final int library_alexei_repositoryLink=0x7f1208ac;
	public static final int library_amulyakharetextdrawable_author=0x7f1208ad;
	public static final int library_amulyakharetextdrawable_authorWebsite=0x7f1208ae;
	public static final int library_amulyakharetextdrawable_classPath=0x7f1208af;
	public static final int library_amulyakharetextdrawable_isOpenSource=0x7f1208b0;
	public static final int library_amulyakharetextdrawable_libraryDescription=0x7f1208b1;
	public static final int library_amulyakharetextdrawable_libraryName=0x7f1208b2;
	public static final int library_amulyakharetextdrawable_libraryVersion=0x7f1208b3;
	public static final int library_amulyakharetextdrawable_libraryWebsite=0x7f1208b4;
	public static final int library_amulyakharetextdrawable_licenseId=0x7f1208b5;
	public static final int library_amulyakharetextdrawable_repositoryLink=0x7f1208b6;
	/**
	 * androidBetterpickers (0x8b7), androidIconify (0x8c3) and androidStyledDialogs (0x8cf) are
	 * ordered by the capital after "android": 'B' < 'I' < 'S'.
	 */
	public static final int library_androidBetterpickers_author=0x7f1208b7;
	public static final int library_androidBetterpickers_authorWebsite=0x7f1208b8;
	public static final int library_androidBetterpickers_classPath=0x7f1208b9;
	public static final int library_androidBetterpickers_isOpenSource=0x7f1208ba;
	public static final int library_androidBetterpickers_libraryDescription=0x7f1208bb;
	public static final int library_androidBetterpickers_libraryName=0x7f1208bc;
	public static final int library_androidBetterpickers_libraryVersion=0x7f1208bd;
	public static final int library_androidBetterpickers_libraryWebsite=0x7f1208be;
	public static final int library_androidBetterpickers_licenseId=0x7f1208bf;
	public static final int library_androidBetterpickers_owner=0x7f1208c0;
	public static final int library_androidBetterpickers_repositoryLink=0x7f1208c1;
	public static final int library_androidBetterpickers_year=0x7f1208c2;
	public static final int library_androidIconify_author=0x7f1208c3;
	public static final int library_androidIconify_authorWebsite=0x7f1208c4;
	public static final int library_androidIconify_classPath=0x7f1208c5;
	public static final int library_androidIconify_isOpenSource=0x7f1208c6;
	public static final int library_androidIconify_libraryDescription=0x7f1208c7;
	public static final int library_androidIconify_libraryName=0x7f1208c8;
	public static final int library_androidIconify_libraryVersion=0x7f1208c9;
	public static final int library_androidIconify_libraryWebsite=0x7f1208ca;
	public static final int library_androidIconify_licenseId=0x7f1208cb;
	public static final int library_androidIconify_owner=0x7f1208cc;
	public static final int library_androidIconify_repositoryLink=0x7f1208cd;
	public static final int library_androidIconify_year=0x7f1208ce;
	public static final int library_androidStyledDialogs_author=0x7f1208cf;
	public static final int library_androidStyledDialogs_authorWebsite=0x7f1208d0;
	public static final int library_androidStyledDialogs_classPath=0x7f1208d1;
	public static final int library_androidStyledDialogs_isOpenSource=0x7f1208d2;
	public static final int library_androidStyledDialogs_libraryDescription=0x7f1208d3;
	public static final int library_androidStyledDialogs_libraryName=0x7f1208d4;
	public static final int library_androidStyledDialogs_libraryVersion=0x7f1208d5;
	public static final int library_androidStyledDialogs_libraryWebsite=0x7f1208d6;
	public static final int library_androidStyledDialogs_licenseId=0x7f1208d7;
	public static final int library_androidStyledDialogs_owner=0x7f1208d8;
	/**
	 * 0x7f1208d9, entry index 0x8d9 = 2265, the highest id in the class. It is the last suffix,
	 * repositoryLink, of androidStyledDialogs, whose 11 ids start at 0x8cf.
	 */
	public static final int library_androidStyledDialogs_repositoryLink=0x7f1208d9;
}
