package ua.selnezo;

/**
 * Holds one int constant per view or layout id name, all of them compile-time constants. Java
 * copies such values into any class that reads them when that class is compiled, and they can
 * serve as case labels in a switch. Editing a value here does not reach already compiled readers,
 * so the numbers must be changed together with everything that uses them. Field names must be
 * unique, so every id that any layout or library contributes to this package shares this one flat
 * namespace.
 */
public final class R$id {
    /**
     * Lowest value in the list. Each later field is exactly one more than the one above it, with
     * no gaps, through the last entry. Every value shares the 0x7f0a prefix and differs only in
     * the low 16 bits.
     */
    public static final int cb_delivery_price = 0x7f0a0195;
    public static final int cb_delivery_price_layout = 0x7f0a0196;
    public static final int cb_dont_ask_me_again = 0x7f0a0197;
    public static final int cb_favorite = 0x7f0a0198;
    public static final int cb_favorite_wrapper = 0x7f0a0199;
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
    public static final int cb_ru_lang = 0x7f0a01aa;
    public static final int cb_ua_lang = 0x7f0a01ab;
    public static final int cb_wd_bundle_type = 0x7f0a01ac;
    public static final int cb_ww_bundle_type = 0x7f0a01ad;
    /**
     * The order follows character codes, not dictionary order. '_' (0x5F) sorts before 'v' (0x76),
     * so every cb_ name comes before cbv_banner. That puts cbv_banner at 0x7f0a01ae, right after
     * cb_ww_bundle_type at 0x7f0a01ad.
     */
    public static final int cbv_banner = 0x7f0a01ae;
    /**
     * These names match common layout attribute values such as gravity and scale types. Here they
     * are only ids in the same sequence and carry no layout meaning of their own.
     */
    public static final int center = 0x7f0a01af;
    public static final int centerCrop = 0x7f0a01b0;
    public static final int centerInside = 0x7f0a01b1;
    public static final int center_horizontal = 0x7f0a01b2;
    public static final int center_vertical = 0x7f0a01b3;
    public static final int center_view = 0x7f0a01b4;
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
     * Upper-case letters sort before lower-case ones. 'R' (0x52) precedes 'e' (0x65), so clRoot
     * gets 0x7f0a01d4 and clear gets 0x7f0a01d5.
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
     * This name is used exactly as spelled. Any lookup by it has to use the same spelling.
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
    /**
     * Crossing from 0x01ff to 0x0200 is ordinary counting: contentPanel is 0x7f0a01ff and
     * contentView is 0x7f0a0200, one apart.
     */
    public static final int contentPanel = 0x7f0a01ff;
    public static final int contentView = 0x7f0a0200;
    public static final int content_wrapper = 0x7f0a0201;
    public static final int contiguous = 0x7f0a0202;
    public static final int continuousVelocity = 0x7f0a0203;
    public static final int convinient_time_layout = 0x7f0a0204;
    public static final int coordinator = 0x7f0a0205;
    public static final int copy = 0x7f0a0206;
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
    public static final int cv_branches = 0x7f0a021f;
    public static final int cv_cabinet_rules = 0x7f0a0220;
    public static final int cv_call_courier = 0x7f0a0221;
    public static final int cv_cancel = 0x7f0a0222;
    public static final int cv_cancel_camera = 0x7f0a0223;
    public static final int cv_cancel_qr_message = 0x7f0a0224;
    public static final int cv_custom_branch = 0x7f0a0225;
    public static final int cv_cv_rules_increase_opportunities = 0x7f0a0226;
    public static final int cv_done = 0x7f0a0227;
    /**
     * Like ed_jwt_token, cv_oauth_token and cv_refresh_token, this is an int view identifier. It
     * holds no token text. Only the widget it names would hold a value.
     */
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
    public static final int dark = 0x7f0a0234;
    public static final int dataBinding = 0x7f0a0235;
    public static final int data_changed_wrapper = 0x7f0a0236;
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
    /**
     * '_' (0x5F) sorts before 'y' (0x79), so every date_ name comes before day. date_wrapper is
     * 0x7f0a0250 and day is 0x7f0a0251.
     */
    public static final int date_wrapper = 0x7f0a0250;
    public static final int day = 0x7f0a0251;
    public static final int day_picker_selected_date_layout = 0x7f0a0252;
    public static final int decelerate = 0x7f0a0253;
    public static final int decelerateAndComplete = 0x7f0a0254;
    public static final int decor_content_parent = 0x7f0a0255;
    public static final int default_activity_button = 0x7f0a0256;
    public static final int delete = 0x7f0a0257;
    /**
     * This name is used as spelled. It is distinct from every *_wrapper id in the list.
     */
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
     * dimensions (0x7f0a027f) and dimetions (0x7f0a028e) are separate ids with different values. A
     * view tagged with one is never found by looking up the other.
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
    /**
     * This is separate from dimensions above. Code must use whichever name the layout actually
     * declares.
     */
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
     * A name that is a prefix of another sorts first, and digits sort before letters. That gives
     * divH0 (0x02a0), divH01 (0x02a1), divH1 (0x02a2), then divV0 after all divH names, and
     * divider_* last because 'i' follows 'V'.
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
     * The numbered suffixes follow the same ordering, so _1, _2 and _3 get consecutive values
     * 0x02a8 to 0x02aa.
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
     * Kept as named. Its value follows the same one-step sequence as its neighbours.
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
    public static final int edtRestorePasswordCardNumber = 0x7f0a02ed;
    public static final int edt_amount_of_cargo = 0x7f0a02ee;
    public static final int edt_answer = 0x7f0a02ef;
    public static final int edt_answer_hint = 0x7f0a02f0;
    public static final int edt_assessed_price = 0x7f0a02f1;
    public static final int edt_card_description = 0x7f0a02f2;
    /**
     * edt_cargo_description (0x7f0a02f3) and et_cargo_description (0x7f0a0322) are two distinct
     * ids. A view lookup with the wrong one finds nothing that was tagged with the other.
     */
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
    /**
     * endToStart sorts before end_padder because 'T' (0x54) precedes '_' (0x5F). The sort works on
     * each character code, not on word boundaries.
     */
    public static final int endToStart = 0x7f0a030f;
    public static final int end_padder = 0x7f0a0310;
    public static final int enddate = 0x7f0a0311;
    /**
     * enterAlways sorts before enter_api_key_wrapper for the same reason: upper-case 'A' precedes
     * '_'.
     */
    public static final int enterAlways = 0x7f0a0312;
    public static final int enterAlwaysCollapsed = 0x7f0a0313;
    public static final int enter_api_key_wrapper = 0x7f0a0314;
    public static final int enter_api_url_wrapper = 0x7f0a0315;
    public static final int enter_layout = 0x7f0a0316;
    public static final int enter_oauth_token_wrapper = 0x7f0a0317;
    public static final int errorLayout = 0x7f0a0318;
    public static final int error_view = 0x7f0a0319;
    public static final int escape = 0x7f0a031a;
    public static final int etRedeliverySecurities = 0x7f0a031b;
    public static final int etRedeliveryTrays = 0x7f0a031c;
    public static final int etTextInputWrapper = 0x7f0a031d;
    public static final int et_actual_weight = 0x7f0a031e;
    public static final int et_address_street = 0x7f0a031f;
    public static final int et_amount_of_cargo_pack = 0x7f0a0320;
    public static final int et_backward_sum = 0x7f0a0321;
    /**
     * This is separate from edt_cargo_description above, even though both names describe cargo
     * description input.
     */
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
     * Highest value in the list. The range from 0x7f0a0195 to 0x7f0a0336 spans 0x336 - 0x195 + 1 =
     * 418 values, one per field and none unused. Because there is no gap, a new name sorting
     * between two existing ones has no free value between them, so every value after it would move
     * by one.
     */
    public static final int expandable_wrapper_delivery_price = 0x7f0a0336;
}
