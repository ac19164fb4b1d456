package ua.selnezo;

// Identifiers of string resources.
public final class R$string {
    /**
     * Every value packs three fields as 0xPPTTEEEE: the package byte 0x7f, the type byte 0x12
     * shared by every constant in this class, and a 16-bit entry index. Cargo is entry 0, and each
     * later line adds exactly one, with no gaps.
     */
    public static final int Cargo=0x7f120000;
    public static final int Documents=0x7f120001;
    public static final int FR=0x7f120002;
    public static final int MN=0x7f120003;
    /**
     * MN_FR comes right after MN because a name that is a prefix of another sorts first. The same
     * rule puts cargo_payed before cargo_payed_.
     */
    public static final int MN_FR=0x7f120004;
    public static final int Pallet=0x7f120005;
    public static final int Parcel=0x7f120006;
    public static final int SN=0x7f120007;
    public static final int ST=0x7f120008;
    /**
     * Names are ordered by raw character code, not by case-insensitive alphabet. So
     * Send_button_txt comes after SN and ST, since lowercase 'e' (0x65) is greater than 'N' (0x4E)
     * and 'T' (0x54), and before TH.
     */
    public static final int Send_button_txt=0x7f120009;
    public static final int TH=0x7f12000a;
    public static final int TS=0x7f12000b;
    public static final int TiresWheels=0x7f12000c;
    public static final int ValuablePapers=0x7f12000d;
    public static final int WD=0x7f12000e;
    /**
     * The names starting with '_' sit between the capitalised block and the lowercase block,
     * because '_' (0x5F) falls between 'Z' (0x5A) and 'a' (0x61).
     */
    public static final int _date_pattern_up_to=0x7f12000f;
    public static final int _for_lower_case=0x7f120010;
    public static final int _today=0x7f120011;
    public static final int _today_up_to=0x7f120012;
    public static final int _tomorrow=0x7f120013;
    public static final int _tomorrow_up_to=0x7f120014;
    public static final int _yesterday=0x7f120015;
    public static final int _yesterday_up_to=0x7f120016;
    /**
     * The abc_ names come from AppCompat, yet they share one numbering with the app's own strings.
     * about_company follows them directly, so adding or removing a library string shifts the index
     * of every app string after it.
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
    public static final int about_company=0x7f120032;
    public static final int about_help_message=0x7f120033;
    public static final int about_redbox=0x7f120034;
    public static final int aboutlibrary_lib_version=0x7f120035;
    public static final int account_not_registered_by_phone=0x7f120036;
    public static final int accrual_header_description=0x7f120037;
    public static final int action_settings=0x7f120038;
    public static final int activity_login_error_text=0x7f120039;
    public static final int actual_weight=0x7f12003a;
    public static final int addPaymentCardsFirstInfo=0x7f12003b;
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
    /**
     * This and circle_radius_multiplier are string resources despite their names, so their text
     * has to be parsed by whoever reads them.
     */
    public static final int ampm_circle_radius_multiplier=0x7f120072;
    public static final int androidx_startup=0x7f120073;
    public static final int api_method_timeout=0x7f120074;
    public static final int app_cant_find_your_location=0x7f120075;
    public static final int app_locale_api=0x7f120076;
    public static final int app_locale_iso=0x7f120077;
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
    public static final int cargo_payed=0x7f120127;
    /**
     * The trailing underscore is part of the name. This is a separate resource from cargo_payed,
     * and the two must not be merged or renamed into each other.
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
    /**
     * These two Firebase Crashlytics entries are looked up by resource name as well as by id.
     * Renaming them breaks that lookup even if the id constant is updated.
     */
    public static final int com_google_firebase_crashlytics_mapping_file_id=0x7f12016c;
    public static final int com_google_firebase_crashlytics_version_control_info=0x7f12016d;
    public static final int comment_for_courier=0x7f12016e;
    /**
     * The common_google_play_services_ block is also ordered by name with the app's other strings.
     * Ids that end in _np sit among the library ones only by sort order.
     */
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
     * This is the last entry, at index 0x1ae = 430, so the class holds 431 string ids, from
     * 0x7f120000 to 0x7f1201ae. Inserting a string anywhere before a name renumbers that name and
     * everything after it, which is why callers must always go through the constant and never a
     * literal number.
     */
    public static final int created_document_title=0x7f1201ae;
}
