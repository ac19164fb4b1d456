package ua.selnezo;

/**
 * Each constant is the integer id the Android resource system uses to look up one string resource,
 * for example through Context.getString(int). The values must equal the ids stored in the app's
 * resource table. A name that points at a different number silently shows the wrong text or throws
 * Resources.NotFoundException.
 */
public final class R$string {
	/**
	 * The ids use the standard 0xPPTTEEEE layout: package byte, type byte, then entry index. For
	 * example, 2131886511 is 0x7F1201AF, which is package 0x7F, type 0x12 and entry 0x01AF. Every
	 * value in this class shares the 0x7F12 prefix, so only the low 16 bits tell entries apart.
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
	 * Ids follow the byte order of the resource names, not the order of declarations in this file.
	 * The cube_ entries therefore run straight on from the credit_ entries, 2131886523 to
	 * 2131886524.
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
	public static final int cube_views_load_more_loading = 2131886542;
	/**
	 * The number jumps here from 2131886542 to 2131886838 because the ids come from sorted names.
	 * "delete" sorts after every "current", "date", "day", "db", "de*" and "define" name declared
	 * below. Do not infer an id from where a field sits in the file.
	 */
	public static final int delete_from_register_title = 2131886838;
	public static final int delete_profile = 2131886839;
	public static final int delete_text = 2131886840;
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
	 * detecting_location_for_nearest_offices_in_cabinet (2131886885) is directly followed in id
	 * order by dialog_cancel_button (2131886886), which is declared much further down.
	 */
	public static final int detecting_location_for_nearest_offices_in_cabinet = 2131886885;
	/**
	 * The ids resume at 2131886543, one past cube_views_load_more_loading (2131886542). "cu" + 'r'
	 * sorts after "cu" + 'b', so current_card_number_title is the next name in sorted order.
	 */
	public static final int current_card_number_title = 2131886543;
	public static final int date_of_birth_title = 2131886544;
	public static final int date_shipping_title = 2131886545;
	public static final int date_time_title = 2131886546;
	public static final int date_title = 2131886547;
	public static final int day_and_night = 2131886548;
	public static final int day_of_week_label_typeface = 2131886549;
	public static final int day_picker_description = 2131886550;
	public static final int day_title = 2131886551;
	public static final int db_critical_error = 2131886552;
	public static final int dear_customer_title = 2131886553;
	/**
	 * Every debug_menu_ entry keeps the same sorted, one-step numbering as the rest.
	 * debug_menu_ble_command is 2131886554, one past dear_customer_title at 2131886553.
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
	 * define_AboutLibraries (2131886611) comes before define_circularprogressbutton,
	 * define_fastadapter and every define_int_ name. Names compare by character code, and 'A'
	 * (0x41) is lower than 'c', 'f' and 'i'.
	 */
	public static final int define_AboutLibraries = 2131886611;
	public static final int define_AndroidIconics = 2131886612;
	public static final int define_circularprogressbutton = 2131886613;
	public static final int define_fastadapter = 2131886614;
	/**
	 * Within define_int_, the capitalised names from ActionBarPullToRefresh to WilliamChart take
	 * the lower ids. Every upper-case letter has a smaller character code than any lower-case one.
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
	 * define_int_acra is 2131886669, one past define_int_WilliamChart (2131886668). 'W' is 0x57
	 * and 'a' is 0x61, so the first lower-case name follows the last capitalised one. This is not
	 * alphabetical order that ignores case.
	 */
	public static final int define_int_acra = 2131886669;
	public static final int define_int_ahbottomnavigation = 2131886670;
	public static final int define_int_alexei = 2131886671;
	public static final int define_int_amulyakharetextdrawable = 2131886672;
	public static final int define_int_androidBetterpickers = 2131886673;
	public static final int define_int_androidIconify = 2131886674;
	public static final int define_int_androidStyledDialogs = 2131886675;
	/**
	 * Underscores sort after upper-case letters but before lower-case ones, '_' being 0x5F. That
	 * puts android_advancedrecyclerview (2131886676) ahead of androidannotations (2131886686),
	 * since their first difference is '_' against 'a'.
	 */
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
	 * The define_license_ names sort after every define_int_ name because 'l' follows 'i'.
	 * define_license_Apache_2_0 is 2131886827, one past define_int_volleyplus (2131886826).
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
	 * define_zxingandroidembedded (2131886837) is the last define_ id because 'z' sorts after 'l'.
	 * The next id, 2131886838, is delete_from_register_title, declared near the top of the file.
	 */
	public static final int define_zxingandroidembedded = 2131886837;
	/**
	 * dimensions_ ids (2131886910 and 2131886911) are the highest in this class even though they
	 * are declared before the digital_ and dialog_ entries. "dim" sorts after both "dig" and
	 * "dia".
	 */
	public static final int dimensions_height_title = 2131886910;
	public static final int dimensions_hint_title = 2131886911;
	/**
	 * digital_address_full and digital_address_index (2131886907 and 2131886908) come before
	 * digitsPhone (2131886909). After the shared prefix "digit", 'a' sorts before 's'.
	 */
	public static final int digital_address_full = 2131886907;
	public static final int digital_address_index = 2131886908;
	public static final int digitsPhone = 2131886909;
	/**
	 * The dialog_ entries run from 2131886886 to 2131886906 without a gap, directly after
	 * detecting_location_for_nearest_offices_in_cabinet (2131886885). "dia" sorts after "det".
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
	public static final int dialog_pick_recipient_title = 2131886899;
	public static final int dialog_settings_button = 2131886900;
	public static final int dialog_sure_clear_added_doc_numbers_message = 2131886901;
	public static final int dialog_sure_clear_added_doc_numbers_title = 2131886902;
	public static final int dialog_sure_undelete_doc_number_message = 2131886903;
	public static final int dialog_sure_undelete_doc_number_title = 2131886904;
	public static final int dialog_tracking_not_allowed = 2131886905;
	/**
	 * Across the class, the ids form one unbroken run from 2131886511 to 2131886911 with no value
	 * repeated. A duplicate or gap here would mean a name no longer matches the resource table.
	 */
	public static final int dialog_yes_button = 2131886906;
}
