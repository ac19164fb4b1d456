package ua.selnezo;

/**
 * Each constant identifies one view-id resource. The value packs three fields as 0xPPTTEEEE: PP is
 * the package byte (0x7f for every constant here), TT is the resource type byte (0x0a for every
 * constant here), and EEEE is the entry index within that type. Because the fields are static
 * final ints, Java inlines them into any class that reads them at compile time. Changing a value
 * here without recompiling those callers leaves them holding the old number.
 */
public final class R$id {

    /**
     * Worked example: 0x7f0a0337 splits into package 0x7f, type 0x0a and entry 0x0337, which is
     * 823. Entries rise by exactly one per constant down to the end of the class. So an id's entry
     * is its position in the sorted name list, not something tied to the name itself.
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
     * fab sits eight names after expandable_wrapper_money_transfer_price, so its entry is 0x0337 +
     * 8 = 0x033f. Adding or removing any name that sorts before fab shifts this value. So these
     * ints must not be stored anywhere that has to outlive a build, such as preferences, databases
     * or server payloads. Keep the name, or a mapping keyed by name, instead.
     */
    public static final int fab = 0x7f0a033f;
    /**
     * Names that share a prefix stay next to each other only because of the sort. The fab_* group
     * (fab_add_en, fab_courier_en, fab_create_en, fab_create_register, fab_label, fab_scan_en)
     * gets consecutive entries 0x0340 through 0x0345 for that reason alone. Code must not assume
     * one id in the group can be reached from another by adding an offset.
     */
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
    /**
     * Names such as fill, fill_horizontal and fill_vertical share the single id namespace with the
     * layout view ids. The namespace holds one constant per name, so declaring the same name again
     * anywhere reuses this value rather than creating a second id.
     */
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
    public static final int first_divider = 0x7f0a037f;
    /**
     * Sorting is by raw character code, not dictionary order. first_divider comes before fitCenter
     * because 'r' (0x72) is lower than 't' (0x74). Within the fit* names, the uppercase letters
     * decide the order: fitCenter, fitEnd, fitStart, fitToContents, fitXY.
     */
    public static final int fitCenter = 0x7f0a0380;
    public static final int fitEnd = 0x7f0a0381;
    public static final int fitStart = 0x7f0a0382;
    public static final int fitToContents = 0x7f0a0383;
    public static final int fitXY = 0x7f0a0384;
    public static final int fixed = 0x7f0a0385;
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
    /**
     * Names are used exactly as spelled. global_wraper and fio_phone_layout_wraper are separate
     * identifiers from any correctly spelled variant. Renaming one changes its entry and breaks
     * every reference to the old name.
     */
    public static final int global_wraper = 0x7f0a03bd;
    public static final int gone = 0x7f0a03be;
    public static final int graph = 0x7f0a03bf;
    public static final int graph_wrap = 0x7f0a03c0;
    public static final int group_divider = 0x7f0a03c1;
    public static final int grouping = 0x7f0a03c2;
    public static final int groups = 0x7f0a03c3;
    public static final int guide_archive_footer = 0x7f0a03c4;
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
     * Uppercase letters sort before the underscore, since 'S' is 0x53 and '_' is 0x5f. That is why
     * icSenderPhoneSelect (0x03f6) comes before ic_guideline_left (0x03f7). The same rule puts
     * iconDivisionType before icon_group, and imageView before image_office_type.
     */
    public static final int icSenderPhoneSelect = 0x7f0a03f6;
    public static final int ic_guideline_left = 0x7f0a03f7;
    public static final int ic_guideline_right = 0x7f0a03f8;
    public static final int ic_my_location = 0x7f0a03f9;
    public static final int ico_restore_pwd_card_view = 0x7f0a03fa;
    public static final int icon = 0x7f0a03fb;
    public static final int iconDivisionType = 0x7f0a03fc;
    public static final int icon_group = 0x7f0a03fd;
    public static final int icon_only = 0x7f0a03fe;
    public static final int icon_uri = 0x7f0a03ff;
    public static final int iconics_tag_id = 0x7f0a0400;
    /**
     * The same rule puts ifRoom after iconics_tag_id and before ignore, because 'f' follows 'c'
     * and precedes 'g'. Also, a name that is a prefix of another always sorts first: ignore
     * (0x0402) comes before ignoreRequest, and helper (0x03da) before helperWithError.
     */
    public static final int ifRoom = 0x7f0a0401;
    public static final int ignore = 0x7f0a0402;
    public static final int ignoreRequest = 0x7f0a0403;
    public static final int image = 0x7f0a0404;
    public static final int imageView = 0x7f0a0405;
    public static final int image_office_type = 0x7f0a0406;
    public static final int img = 0x7f0a0407;
    /**
     * img, imgBucket and img_ew_movement_sort show all three cases in one prefix group. The bare
     * name comes first, then the camel-case names, then the underscore names, with entries 0x0407,
     * 0x0408 and 0x0410.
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
    public static final int jumpToEnd = 0x7f0a04c9;
    public static final int jumpToStart = 0x7f0a04ca;
    public static final int kk_header_m = 0x7f0a04cb;
    /**
     * Last entry in this range: 0x04cc, or 1228. The span from 0x0337 to 0x04cc is 0x195, or 405
     * steps, which matches the 406 consecutive constants listed with no gaps. A gap or a repeated
     * value would mean the entries were edited by hand rather than generated from the sorted
     * names.
     */
    public static final int l_cash2card = 0x7f0a04cc;
}
