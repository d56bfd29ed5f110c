package com.iflytek.readassistant;

public final class R {
    /**
     * Each constant is a view id, matched against android:id declarations and used with findViewById.
     * The values follow Android's 0xPPTTEEEE resource id layout. For example, 2131492864 is
     * 0x7F0C0000: package 0x7F, type 0x0C, entry 0. Subtracting 2131492864 from any value here
     * therefore gives its entry index. The fields are static final ints with constant initialisers, so
     * javac copies each value into every class that reads it. A value changed here is not seen by
     * classes compiled against the old one. The same property lets these constants serve as switch
     * case labels, and such switches stop compiling if the fields lose final. Every number must agree
     * with the packaged resource table; a value changed here alone makes a lookup return some other
     * view, or null. Fields are listed by name, not by value.
     */
    public static final class id {
        /**
         * Upper-case names are ordinary ids. Lookups are case-sensitive, so FILL (2131492898, entry
         * 34) and STROKE (2131492899) cannot be reached through lower-case spellings.
         */
        public static final int FILL = 2131492898;
        public static final int STROKE = 2131492899;
        public static final int about_agreement_privacy_item = 2131492981;
        public static final int about_agreement_service_item = 2131492980;
        public static final int action_btn = 2131493453;
        /**
         * camelCase names such as adAPIView sit beside snake_case ones. Both styles are matched
         * exactly and case-sensitively against the declaring layout.
         */
        public static final int adAPIView = 2131492923;
        public static final int adSwitchView = 2131492924;
        /**
         * This is the lowest value in the class: 2131492864, entry 0. The highest is retry_btn at
         * 2131493872 (0x7F0C03F0, entry 1008), and the 1009 fields here lie within that span of
         * exactly 1009 values. Neighbouring values carry no meaning. Reaching one id by adding an
         * offset to another works only for the current numbering.
         */
        public static final int adapter_item_root = 2131492864;
        public static final int add_article_album_btn = 2131493295;
        public static final int add_article_copy_read_hint_textview = 2131493292;
        public static final int add_article_copy_read_more_btn = 2131493291;
        public static final int add_article_copy_read_part = 2131493289;
        public static final int add_article_copy_read_set_btn = 2131493290;
        public static final int add_article_edit_content = 2131493287;
        public static final int add_article_edit_part = 2131493286;
        public static final int add_article_edit_play_btn = 2131493288;
        public static final int add_article_photo_btn = 2131493294;
        public static final int add_article_photo_part = 2131493293;
        public static final int add_article_user_guide_close_btn = 2131493285;
        public static final int add_article_user_guide_part = 2131493284;
        public static final int add_article_web_grid_view = 2131493298;
        public static final int add_article_web_input_part = 2131493297;
        public static final int add_article_web_part = 2131493296;
        public static final int add_btn = 2131493355;
        public static final int add_btn_part = 2131493354;
        public static final int add_doc_count_hint_pop_content_textview = 2131493387;
        public static final int add_document_activity_explorer_part = 2131492983;
        public static final int add_document_activity_explorer_textview = 2131492984;
        public static final int add_document_activity_scantxt_part = 2131492985;
        public static final int add_document_activity_scantxt_textview = 2131492986;
        public static final int add_document_btn = 2131493036;
        public static final int add_document_view_pager = 2131492987;
        public static final int add_flag = 2131493227;
        public static final int adimageview = 2131493689;
        public static final int adjust_speed_btn = 2131493309;
        public static final int ads_image = 2131493385;
        public static final int ads_img = 2131493071;
        public static final int ads_line = 2131493386;
        public static final int ads_root = 2131493068;
        public static final int ads_skip = 2131493690;
        public static final int ads_title = 2131493070;
        public static final int after_current_article = 2131493250;
        public static final int album_button = 2131493129;
        public static final int ap_sdk_closeBtn = 2131492963;
        public static final int ap_sdk_jsonBtn = 2131492962;
        public static final int ap_sdk_textView = 2131492964;
        public static final int ap_sdk_titleView = 2131492961;
        public static final int appIDView = 2131492925;
        public static final int appIcon = 2131493524;
        public static final int appdownloader_action = 2131492918;
        public static final int appdownloader_desc = 2131492910;
        public static final int appdownloader_download_progress = 2131492917;
        public static final int appdownloader_download_size = 2131492915;
        public static final int appdownloader_download_status = 2131492916;
        public static final int appdownloader_download_success = 2131492911;
        public static final int appdownloader_download_success_size = 2131492912;
        public static final int appdownloader_download_success_status = 2131492913;
        public static final int appdownloader_download_text = 2131492914;
        public static final int appdownloader_icon = 2131492909;
        public static final int appdownloader_root = 2131492908;
        public static final int appic_interstitial_adContainer = 2131492959;
        public static final int appic_interstitial_closeView = 2131492960;
        public static final int appic_interstitial_rootLayout = 2131492958;
        public static final int appic_pub_debug_contentLayout = 2131492921;
        public static final int appic_pub_debug_noConfigView = 2131492920;
        public static final int veldaro_api_banner_layout_descView = 2131492957;
        public static final int veldaro_api_banner_layout_iconView = 2131492955;
        public static final int veldaro_api_banner_layout_titleView = 2131492956;
        public static final int veldaro_sdk_debug_appIDView = 2131492966;
        public static final int veldaro_sdk_debug_appVersionView = 2131492968;
        public static final int veldaro_sdk_debug_channelIDView = 2131492967;
        public static final int veldaro_sdk_debug_imeiView = 2131492970;
        public static final int veldaro_sdk_debug_moduleGridView = 2131492971;
        public static final int veldaro_sdk_debug_pkgView = 2131492969;
        public static final int veldaro_sdk_debug_versionView = 2131492965;
        public static final int article_classify_part = 2131493566;
        public static final int article_classify_play_btn_part = 2131493568;
        public static final int article_classify_time_textview = 2131493567;
        public static final int article_edit_wait_close_btn = 2131493232;
        public static final int article_edit_wait_loading_img = 2131493229;
        public static final int article_edit_wait_main_hint = 2131493230;
        public static final int article_edit_wait_other_hint = 2131493231;
        public static final int article_home_search_btn = 2131493339;
        public static final int article_home_search_hint_textview = 2131493340;
        public static final int article_home_title_part = 2131493338;
        public static final int article_list_empty_hint = 2131493484;
        public static final int article_title = 2131493113;
        public static final int article_title_area = 2131493303;
        public static final int article_title_textview = 2131493753;
        public static final int back_btn = 2131493001;
        public static final int back_btn_shadow = 2131493028;
        public static final int background_imageview = 2131493707;
        public static final int background_music_btn = 2131493019;
        public static final int background_music_hint = 2131493020;
        public static final int background_music_item_choose_btn = 2131493410;
        public static final int background_music_item_imageview = 2131493409;
        public static final int background_music_item_root_part = 2131493407;
        public static final int background_music_item_title_textview = 2131493408;
        public static final int background_music_list_view = 2131493236;
        public static final int background_music_title_text = 2131493235;
        public static final int backward_btn = 2131493009;
        public static final int bannerContainerView = 2131492953;
        public static final int bannerListView = 2131492936;
        public static final int bannerSwitchView = 2131492935;
        public static final int bannerTitleView = 2131492934;
        public static final int barrier = 2131492892;
        public static final int bind_phone_btn = 2131492999;
        /**
         * The names from bottom through STROKE occupy the contiguous values 2131492878 to 2131492899.
         * They are ids like any other. They are not the Gravity or layout constants of the same names:
         * bottom is 2131492878, while Gravity.BOTTOM is 80.
         */
        public static final int bottom = 2131492878;
        public static final int broadcast_bar = 2131493166;
        public static final int broadcast_bar_guide = 2131493419;
        public static final int broadcast_buffer_hint = 2131493014;
        /**
         * A name ending in count holds an id, not a count. broadcast_count is 2131493724 whatever is
         * shown in the view.
         */
        public static final int broadcast_count = 2131493724;
        public static final int broadcast_mode_flag = 2131493237;
        public static final int btn_add_to_list = 2131493639;
        public static final int btn_add_to_shelf = 2131493125;
        public static final int btn_ads_download_app = 2131493709;
        public static final int btn_channel_edit = 2131493325;
        public static final int btn_clear_recent = 2131493163;
        public static final int btn_column_go_to_history = 2131493433;
        public static final int btn_column_play_all = 2131493430;
        public static final int btn_create_set = 2131493508;
        public static final int btn_delete_all_docs = 2131493394;
        public static final int btn_finish_user_guide = 2131493745;
        public static final int btn_logout = 2131493218;
        public static final int btn_manager = 2131493220;
        public static final int btn_offline_speaker_action = 2131493610;
        public static final int btn_play = 2131493482;
        public static final int btn_play_state = 2131493561;
        public static final int btn_read_immediately = 2131493126;
        public static final int btn_search = 2131493169;
        public static final int btn_share = 2131493725;
        public static final int btn_skip_userguide = 2131493743;
        public static final int btn_sort = 2131493391;
        public static final int btn_splitter = 2131493483;
        public static final int btn_sub_entry_more = 2131493573;
        public static final int btn_sub_entry_user = 2131493572;
        public static final int btn_switch_read_copy_link = 2131493072;
        public static final int btn_switch_read_copy_text = 2131493073;
        public static final int camera_view = 2131493128;
        public static final int category_imageview = 2131493390;
        public static final int category_part = 2131493388;
        public static final int category_pop_window_content_listview = 2131493517;
        public static final int category_pop_window_create_btn = 2131493518;
        public static final int category_pop_window_manage_btn = 2131493519;
        public static final int category_pop_window_mask = 2131493520;
        public static final int category_pop_window_top_part = 2131493516;
        public static final int category_textview = 2131493389;
        public static final int cbLoopViewPager = 2131492973;
        public static final int cb_item_tag = 2131492865;
        public static final int chains = 2131492893;
        public static final int change_phone_bind_btn = 2131493040;
        public static final int change_speaker_btn = 2131493308;
        public static final int chapter_name = 2131493307;
        public static final int chapter_view = 2131493313;
        public static final int check_area = 2131493274;
        public static final int clearLogBtn = 2131492949;
        public static final int click_read_guide_part = 2131493314;
        public static final int close_broadcast_guide = 2131493420;
        public static final int close_btn = 2131493026;
        public static final int close_btn_shadow = 2131493029;
        public static final int close_button = 2131493102;
        public static final int column_entry_first_row = 2131493438;
        public static final int column_entry_item_label_textview = 2131493441;
        public static final int column_entry_second_row = 2131493439;
        public static final int column_img = 2131493448;
        public static final int column_info_view = 2131493160;
        public static final int column_info_view_error = 2131493043;
        public static final int column_special_card_root = 2131493444;
        public static final int column_special_card_title_textview = 2131493443;
        public static final int common_agreement_dialog_simple_webview = 2131493241;
        public static final int common_agreement_dialog_title_textview = 2131493240;
        public static final int common_browser_custom_title_part = 2131493052;
        public static final int common_browser_default_title_content_text = 2131493050;
        public static final int common_browser_default_title_left_btn = 2131493049;
        public static final int common_browser_default_title_part = 2131493048;
        public static final int common_browser_default_title_right_btn = 2131493051;
        public static final int common_browser_progress_bar = 2131493056;
        public static final int common_browser_web_error_view = 2131493055;
        public static final int common_browser_web_view = 2131493053;
        public static final int confirm_button = 2131493103;
        public static final int contentLayoutID = 2131492919;
        public static final int content_list_view = 2131493046;
        public static final int content_root = 2131493030;
        public static final int content_search_box = 2131493168;
        public static final int content_view_pager = 2131493002;
        public static final int control_area = 2131493006;
        public static final int copy_read_dialog_close_btn = 2131493060;
        public static final int copy_read_dialog_copy_content = 2131493063;
        public static final int copy_read_dialog_error_part = 2131493066;
        public static final int copy_read_dialog_error_textview = 2131493067;
        public static final int copy_read_dialog_main_part = 2131493058;
        public static final int copy_read_dialog_play_btn = 2131493065;
        public static final int copy_read_dialog_play_content = 2131493062;
        public static final int copy_read_dialog_play_next_btn = 2131493064;
        public static final int copy_read_dialog_play_part = 2131493061;
        public static final int copy_read_dialog_root_part = 2131493057;
        public static final int copy_read_dialog_set_btn = 2131493059;
        public static final int copy_read_set_all_radiobutton = 2131493669;
        public static final int copy_read_source_hint_name_textview = 2131493079;
        public static final int copy_read_source_hint_part = 2131493078;
        public static final int copy_read_source_hint_root = 2131493077;
        public static final int copy_read_toast_content_textview = 2131493464;
        public static final int copy_read_toast_loading_imageview = 2131493463;
        public static final int count_down_btn = 2131493310;
        public static final int count_down_chosen_flag = 2131493466;
        public static final int count_down_text = 2131493311;
        public static final int count_down_type_name = 2131493465;
        public static final int crop_view = 2131493100;
        public static final int crop_view_container = 2131493099;
        public static final int current_duration = 2131493007;
        public static final int date_text = 2131493112;
        public static final int day_listen_article_content_listview = 2131493085;
        public static final int day_listen_article_error_view = 2131493086;
        public static final int day_listen_article_guide_count_text = 2131493478;
        public static final int day_listen_article_item_pic = 2131493471;
        public static final int day_listen_article_item_pic_play = 2131493472;
        public static final int day_listen_article_item_play_part = 2131493470;
        public static final int day_listen_article_item_read_progress = 2131493477;
        public static final int day_listen_article_item_root = 2131493469;
        public static final int day_listen_article_item_source_textview = 2131493476;
        public static final int day_listen_article_item_time_imageview = 2131493474;
        public static final int day_listen_article_item_time_textview = 2131493475;
        public static final int day_listen_article_item_title_textview = 2131493473;
        public static final int day_listen_article_result_part = 2131493084;
        public static final int day_listen_article_root = 2131493083;
        public static final int day_listen_time_text = 2131493467;
        public static final int day_listen_unit_text = 2131493468;
        public static final int delete_btn = 2131493223;
        public static final int delete_category_and_article_btn = 2131493260;
        public static final int delete_category_btn = 2131493259;
        public static final int description = 2131493591;
        public static final int dialog_title = 2131493268;
        public static final int dialog_title_create_btn = 2131493269;
        public static final int didiver = 2131493069;
        public static final int dimensions = 2131492894;
        public static final int direct = 2131492895;
        public static final int divider = 2131493675;
        public static final int divider_column_go_to_history = 2131493432;
        public static final int divider_light_bottom = 2131493695;
        public static final int divider_light_left = 2131493693;
        public static final int divider_light_top = 2131493692;
        public static final int doc_check_box = 2131493334;
        public static final int doc_check_box_part = 2131493332;
        public static final int doc_hint = 2131493333;
        public static final int doc_icon = 2131493581;
        public static final int doc_path = 2131493583;
        public static final int doc_title = 2131493582;
        public static final int document_error_jump_btn = 2131493324;
        public static final int document_error_view = 2131493323;
        public static final int document_guide_line_view = 2131493320;
        public static final int document_list_view = 2131493321;
        public static final int document_magic_indicator = 2131493318;
        public static final int document_search_btn = 2131493317;
        public static final int document_title_item_choose_imageview = 2131493515;
        public static final int document_title_item_name_text = 2131493514;
        public static final int document_view_pager = 2131493319;
        public static final int drag_shadow = 2131493486;
        public static final int edit_channel_btn = 2131493612;
        public static final int edittext_nickname = 2131493115;
        public static final int edttext_edit_add_btn = 2131492992;
        public static final int edttext_edit_article_content = 2131492989;
        public static final int edttext_edit_hint_item_close_btn = 2131492991;
        public static final int edttext_edit_hint_item_part = 2131492990;
        public static final int edttext_edit_loading_view = 2131492994;
        public static final int edttext_edit_play_btn = 2131492993;
        public static final int edttext_input_document_set_name = 2131493258;
        public static final int end = 2131492879;
        public static final int error_view = 2131493045;
        public static final int error_view_root = 2131493322;
        public static final int explorer_fragment_add_btn = 2131493352;
        public static final int explorer_fragment_back_part = 2131493346;
        public static final int explorer_fragment_back_path_text = 2131493347;
        public static final int explorer_fragment_listview = 2131493351;
        public static final int explorer_fragment_path_horizontal_scrollview = 2131493349;
        public static final int explorer_fragment_path_part = 2131493350;
        public static final int explorer_fragment_rootpath_textview = 2131493348;
        public static final int express_slogan = 2131493560;
        /**
         * The minute words in these names are not values. fifteen_minute_count_down is 2131493252, not
         * 15, and ten_minute_count_down is 2131493251, not 10. The count-down ids run from
         * no_count_down at 2131493249 to ninety_minute_count_down at 2131493255, with
         * after_current_article at 2131493250 among them. The duration for each choice has to come
         * from a mapping, never from arithmetic on the id.
         */
        public static final int fifteen_minute_count_down = 2131493252;
        public static final int file_doc_entry_view = 2131493342;
        public static final int file_doc_grid_view = 2131493344;
        public static final int file_doc_guideline_line_view = 2131493343;
        public static final int finish_btn = 2131493041;
        public static final int fl_article_delete_item_category = 2131493490;
        public static final int fl_article_delete_item_check_box = 2131493488;
        public static final int fl_article_delete_item_content = 2131493487;
        public static final int fl_article_delete_item_read_percent = 2131493491;
        public static final int fl_article_delete_item_root = 2131493485;
        public static final int fl_article_delete_item_title = 2131493489;
        public static final int fl_article_drag_sort_flag = 2131493492;
        public static final int fl_article_item_divider_line = 2131493406;
        public static final int fl_article_rename_sort_flag = 2131493507;
        public static final int fl_common_more_dialog_root = 2131493243;
        public static final int fl_explorer_back_part = 2131493336;
        public static final int fl_explorer_back_path_text = 2131493337;
        public static final int fl_explorer_file_part = 2131493328;
        public static final int fl_explorer_root_layout = 2131493327;
        public static final int fl_guide_line_divider = 2131493395;
        public static final int fl_home_bg_label_view = 2131493493;
        public static final int fl_home_bg_tip_view = 2131493494;
        public static final int fl_img_view_article_item_action = 2131493405;
        public static final int fl_img_view_article_item_article_pic = 2131493399;
        public static final int fl_layout_article_item_article_actions = 2131493404;
        public static final int fl_layout_article_item_article_content = 2131493397;
        public static final int fl_layout_article_item_article_pic_wrapper = 2131493398;
        public static final int fl_layout_article_item_text_content = 2131493400;
        public static final int fl_page_title_view = 2131492995;
        public static final int fl_share_grid_view = 2131493670;
        public static final int fl_share_loading_view = 2131493671;
        public static final int fl_small_loading_text_view = 2131493678;
        public static final int fl_small_loading_view_pic = 2131493677;
        public static final int fl_text_view_article_item_category = 2131493402;
        public static final int fl_text_view_article_item_read_percent = 2131493403;
        public static final int fl_text_view_article_item_title = 2131493401;
        public static final int fl_text_view_file_item_read_percent = 2131493546;
        public static final int fl_text_view_file_item_speaker = 2131493545;
        public static final int fl_view_article_item_root = 2131493396;
        public static final int forward_btn = 2131493013;
        public static final int function_recycler_view = 2131493257;
        /**
         * This is a view id named gone, not View.GONE. Its value, 2131492884 (entry 20), is none of
         * the visibility values 0, 4 or 8. It must never be passed to setVisibility in their place.
         */
        public static final int gone = 2131492884;
        public static final int guide_line_text = 2131493549;
        public static final int guide_site_item_name_textview = 2131493552;
        public static final int guide_site_item_pic_imageview = 2131493551;
        public static final int guide_site_item_root = 2131493550;
        public static final int hint_area = 2131493273;
        public static final int hint_text = 2131493271;
        public static final int hint_title = 2131493452;
        public static final int history_title = 2131493162;
        public static final int home_root_layout = 2131493105;
        public static final int home_view_pager = 2131493106;
        public static final int homegridview_file_doc_content = 2131493548;
        public static final int homelistview_bg_container = 2131493547;
        public static final int hot_express_entry_news_title_one = 2131493563;
        public static final int hot_express_entry_news_title_two = 2131493564;
        public static final int hot_express_entry_play_btn = 2131493562;
        public static final int hot_express_entry_root_part = 2131493559;
        public static final int hot_express_entry_update_count = 2131493565;
        public static final int idle_area = 2131493576;
        public static final int idle_text = 2131493577;
        public static final int imageView = 2131493329;
        public static final int image_view = 2131493364;
        public static final int image_view_clear_input_btn = 2131493659;
        public static final int image_view_search_label = 2131493657;
        public static final int imageview_document_set_item_choose = 2131493505;
        public static final int imageview_sort = 2131493392;
        public static final int img_edit = 2131493228;
        /**
         * A value from this class meets View.setTag(int, Object)'s demand that the key be an
         * application resource id. Here 2131492866 >>> 24 is 127, and the method throws
         * IllegalArgumentException for keys whose top byte is below 2. A small hand-picked literal key
         * would be rejected. Two unrelated pieces of code tagging the same view must use different
         * keys, or one overwrites the other.
         */
        public static final int img_tag_id = 2131492866;
        public static final int imgview_ads_mark_icon = 2131493712;
        public static final int imgview_ads_pic = 2131493726;
        public static final int imgview_ads_pic_left = 2131493727;
        public static final int imgview_ads_pic_middle = 2131493728;
        public static final int imgview_ads_pic_right = 2131493729;
        public static final int imgview_article_pic = 2131493719;
        public static final int imgview_article_pic_left = 2131493730;
        public static final int imgview_article_pic_middle = 2131493731;
        public static final int imgview_article_pic_right = 2131493732;
        public static final int imgview_article_pic_shadow = 2131493720;
        public static final int imgview_article_play_state = 2131493721;
        public static final int imgview_back_btn = 2131493098;
        public static final int imgview_clear_input_btn = 2131493116;
        public static final int imgview_column_article_item_play = 2131493435;
        public static final int imgview_column_entry_icon = 2131493440;
        public static final int imgview_column_pic = 2131493427;
        public static final int imgview_delete_keywords = 2131493648;
        public static final int imgview_document_set_cover = 2131493502;
        public static final int imgview_expanded_flag = 2131493480;
        public static final int imgview_hot_express_item_play = 2131493555;
        public static final int imgview_logo = 2131493646;
        public static final int imgview_novel_cover = 2131493119;
        public static final int imgview_offline_speaker_icon = 2131493608;
        public static final int imgview_readable_pic = 2131493415;
        public static final int imgview_readable_pic_shadow = 2131493416;
        public static final int imgview_readable_state = 2131493417;
        public static final int imgview_set_pic = 2131493497;
        public static final int imgview_set_pic_shadow = 2131493498;
        public static final int imgview_set_play_state = 2131493499;
        public static final int imgview_subscribe_icon = 2131493717;
        public static final int imgview_title_bg = 2131493510;
        public static final int imgview_user_profile_pic = 2131493750;
        public static final int immerse_background_view = 2131493367;
        public static final int immerse_background_wrapper = 2131493366;
        public static final int immerse_divider_view = 2131493380;
        public static final int immerse_divider_wrapper = 2131493379;
        public static final int immerse_left_btn_1 = 2131493371;
        public static final int immerse_left_btn_2 = 2131493372;
        public static final int immerse_left_btn_wrapper = 2131493370;
        public static final int immerse_right_btn_1 = 2131493377;
        public static final int immerse_right_btn_2 = 2131493378;
        public static final int immerse_right_btn_wrapper = 2131493376;
        public static final int immerse_root = 2131493369;
        public static final int immerse_root_wrapper = 2131493368;
        public static final int immerse_title_1 = 2131493374;
        public static final int immerse_title_2 = 2131493375;
        public static final int immerse_title_view = 2131493047;
        public static final int immerse_title_wrapper = 2131493373;
        public static final int indicator_container = 2131492976;
        public static final int info_textview = 2131493331;
        public static final int inner_list_view = 2131493454;
        public static final int interstitialListView = 2131492933;
        public static final int interstitialSwitchView = 2131492932;
        public static final int interstitialTitleView = 2131492931;
        /**
         * Same rule as gone: invisible is the id 2131492885, while View.INVISIBLE is 4.
         */
        public static final int invisible = 2131492885;
        public static final int item_veldaro_sdk_debug_moduleNameView = 2131492972;
        public static final int item_touch_helper_previous_elevation = 2131492867;
        public static final int layout_action_part = 2131493088;
        public static final int layout_ads_mark = 2131493711;
        public static final int layout_article_container = 2131493431;
        public static final int layout_bottom_actions = 2131493035;
        public static final int layout_broadcast_close_bar_btn = 2131493412;
        public static final int layout_broadcast_close_bar_part = 2131493411;
        public static final int layout_broadcast_content_part = 2131493413;
        public static final int layout_broadcast_controller = 2131493414;
        public static final int layout_column_article_item_play_wrapper = 2131493434;
        public static final int layout_column_info = 2131493449;
        public static final int layout_column_title_part = 2131493426;
        public static final int layout_content_part = 2131493718;
        public static final int layout_copy_read_text_limit_setting = 2131493074;
        public static final int layout_error_part = 2131493044;
        public static final int layout_guide_root = 2131493479;
        public static final int layout_hint_part = 2131493710;
        public static final int layout_hot_express_item_play_wrapper = 2131493554;
        public static final int layout_hot_express_item_root = 2131493553;
        public static final int layout_keywords_item = 2131493645;
        public static final int layout_nick_name = 2131493592;
        public static final int layout_play_controller = 2131493496;
        public static final int layout_recent_search_keywords = 2131493641;
        public static final int layout_recent_search_title = 2131493642;
        public static final int layout_recommend_url = 2131493570;
        public static final int layout_root = 2131493495;
        public static final int layout_search_result = 2131493170;
        public static final int layout_search_suggest = 2131493569;
        public static final int layout_small_loading_state = 2131493676;
        public static final int layout_subscribe_part = 2131493716;
        public static final int layout_theme_info = 2131493734;
        public static final int layout_title_bg = 2131493509;
        public static final int layout_user_profile_pic = 2131493749;
        public static final int left = 2131492880;
        public static final int light_button = 2131493131;
        public static final int list_arrow = 2131493335;
        public static final int list_btn = 2131493015;
        public static final int list_view = 2131493239;
        public static final int listen_anytime_content_listview = 2131493082;
        public static final int listen_anytime_error_view = 2131493080;
        public static final int listen_anytime_result_part = 2131493081;
        public static final int listview_search_novel = 2131493360;
        public static final int listview_search_subscribe = 2131493362;
        public static final int loPageTurningPoint = 2131492974;
        public static final int loadBtn = 2131492951;
        public static final int load_bar = 2131493869;
        public static final int loading_area = 2131493574;
        public static final int loading_img = 2131493270;
        public static final int loading_text = 2131493575;
        public static final int loading_view_search_article = 2131493174;
        public static final int loading_view_search_novel = 2131493361;
        public static final int loading_view_search_subscribe = 2131493363;
        public static final int local_doc_list = 2131493353;
        public static final int local_novel_search_item_cover_layout = 2131493663;
        public static final int local_novel_search_item_cover_pic = 2131493664;
        public static final int local_novel_search_item_cover_pic_shadow = 2131493665;
        public static final int local_novel_search_item_cover_pic_title = 2131493666;
        public static final int local_novel_search_item_root = 2131493662;
        public static final int local_novel_search_item_title = 2131493668;
        public static final int local_novel_search_play_checkbox = 2131493667;
        public static final int lock_screen_root = 2131493110;
        public static final int logView = 2131492950;
        public static final int login_setting_item_hint_textview = 2131493587;
        public static final int login_setting_item_icon_imageview = 2131493585;
        public static final int login_setting_item_name_textview = 2131493586;
        public static final int login_setting_item_user_part = 2131493584;
        public static final int lstview_offline_voices = 2131493133;
        public static final int lstview_search = 2131493644;
        public static final int lv_crashcollector_crashlist = 2131492903;
        public static final int lyric_page_guide_part = 2131493004;
        public static final int lyric_page_guide_pic = 2131493005;
        public static final int magic_indicator = 2131493003;
        public static final int magicindicator_userguide = 2131493744;
        public static final int media_title = 2131493598;
        public static final int more_btn = 2131493038;
        public static final int morning_news_list_title_part = 2131493158;
        public static final int name_text_view = 2131493437;
        public static final int nativeListView = 2131492939;
        public static final int nativeSwitchView = 2131492938;
        public static final int nativeTitleView = 2131492937;
        public static final int negative_btn = 2131492868;
        public static final int neutral_btn = 2131492869;
        public static final int neutral_btn_area = 2131493767;
        public static final int new_year_guide_begin_btn = 2131493277;
        public static final int new_year_guide_close_btn = 2131493278;
        public static final int new_year_guide_pic_part = 2131493276;
        public static final int new_year_guide_root_part = 2131493275;
        public static final int news_channel_article_list_view = 2131493316;
        public static final int news_dialog_btn_cancel = 2131493246;
        public static final int news_dialog_btn_confirm = 2131493248;
        public static final int news_dialog_txtview_content = 2131493245;
        public static final int news_dialog_txtview_title = 2131493244;
        public static final int news_suggest_btn_commit = 2131493201;
        public static final int news_suggest_edittext_contacts = 2131493200;
        public static final int news_suggest_edittext_suggestion = 2131493199;
        public static final int news_thumb_pic_load_progress = 2131493740;
        public static final int news_thumb_picture = 2131493738;
        public static final int news_thumb_text_load_tip = 2131493739;
        public static final int news_title = 2131493421;
        public static final int next_btn = 2131493012;
        public static final int ninety_minute_count_down = 2131493255;
        public static final int noConfigViewID = 2131492944;
        public static final int no_count_down = 2131493249;
        public static final int no_more_area = 2131493578;
        public static final int no_more_text = 2131493579;
        /**
         * An id named none, with value 2131492896 (entry 32). It is neither 0 nor View.NO_ID (-1), so
         * code testing whether a view has an id must not compare against it.
         */
        public static final int none = 2131492896;
        public static final int notification_root = 2131493597;
        public static final int novel_cover_area = 2131493305;
        public static final int novel_search_item_author_textview = 2131493605;
        public static final int novel_search_item_cover_part = 2131493600;
        public static final int novel_search_item_cover_pic = 2131493601;
        public static final int novel_search_item_cover_pic_shadow = 2131493120;
        public static final int novel_search_item_cover_pic_title = 2131493121;
        public static final int novel_search_item_name_textview = 2131493604;
        public static final int novel_search_item_summary_textview = 2131493606;
        public static final int novel_search_item_text_part = 2131493603;
        public static final int novel_search_play_checkbox = 2131493602;
        public static final int novel_shop = 2131493341;
        public static final int novel_title = 2131493306;
        public static final int offline_hint = 2131493424;
        public static final int offline_speaker_download_pic = 2131493686;
        public static final int offline_speaker_round_progress_bar = 2131493685;
        public static final int offline_speaker_guide_stub = 2131493312;
        public static final int offline_speaker_recycler_view = 2131493607;
        public static final int online_flag = 2131493541;
        public static final int origin_text_tag = 2131492870;
        public static final int overlay_view = 2131493101;
        public static final int own_channel = 2131493226;
        public static final int packed = 2131492890;
        public static final int page_title = 2131493127;
        public static final int page_title_bottom_container = 2131493623;
        public static final int page_title_left_imageview = 2131493615;
        public static final int page_title_left_part = 2131493614;
        public static final int page_title_left_textview = 2131493616;
        public static final int page_title_middle_part = 2131493617;
        public static final int page_title_middle_textview = 2131493618;
        public static final int page_title_right_imageview = 2131493621;
        public static final int page_title_right_part = 2131493620;
        public static final int page_title_right_root_part = 2131493619;
        public static final int page_title_right_textview = 2131493622;
        public static final int page_title_root = 2131493613;
        public static final int page_title_view = 2131492978;
        public static final int page_title_view_article_edit = 2131492988;
        public static final int page_title_view_suggestion = 2131493198;
        public static final int para_text = 2131493422;
        public static final int parent = 2131492886;
        public static final int percent = 2131492887;
        public static final int phone_edit = 2131492996;
        public static final int phone_login_findpassword_btn = 2131493139;
        public static final int phone_login_loading_view = 2131493143;
        public static final int phone_login_login_btn = 2131493137;
        public static final int phone_login_login_btn_textview = 2131493138;
        public static final int phone_login_password_checkbox = 2131493136;
        public static final int phone_login_password_edittext = 2131493135;
        public static final int phone_login_phone_edittext = 2131493134;
        public static final int phone_num = 2131493039;
        public static final int phone_register_agreement_btn = 2131493156;
        public static final int phone_register_agreement_checkbox = 2131493155;
        public static final int phone_register_agreement_part = 2131493154;
        public static final int phone_register_ensure_btn = 2131493152;
        public static final int phone_register_ensure_btn_textview = 2131493153;
        public static final int phone_register_loading_view = 2131493000;
        public static final int phone_register_password_checkbox = 2131493151;
        public static final int phone_register_password_edittext = 2131493150;
        public static final int phone_register_password_textview = 2131493149;
        public static final int phone_register_phone_edittext = 2131493145;
        public static final int phone_register_phone_textview = 2131493144;
        public static final int phone_register_verification_btn = 2131493148;
        public static final int phone_register_verification_edittext = 2131493147;
        public static final int phone_register_verification_textview = 2131493146;
        public static final int play_btn = 2131493037;
        public static final int play_mode_btn = 2131493016;
        public static final int play_mode_flag = 2131493017;
        public static final int play_mode_text = 2131493018;
        public static final int play_next_btn = 2131493599;
        public static final int play_or_pause_btn = 2131493011;
        /**
         * positive_btn (2131492871) is a view id, unrelated to DialogInterface.BUTTON_POSITIVE (-1).
         * The same goes for negative_btn and neutral_btn against -2 and -3. positive_btn_area
         * (2131493766) is a separate id, and the two never resolve to the same view.
         */
        public static final int positive_btn = 2131492871;
        public static final int positive_btn_area = 2131493766;
        public static final int prev_btn = 2131493010;
        public static final int progress = 2131493418;
        public static final int progress_bar = 2131493034;
        public static final int progress_bar_area = 2131493023;
        public static final int progress_bar_current_textview = 2131493025;
        public static final int progress_seek_bar = 2131493024;
        public static final int pullable_listview = 2131493628;
        public static final int push_history_switch_btn = 2131493157;
        public static final int qq_login_btn = 2131493140;
        public static final int quickSideBarTipsView = 2131493108;
        public static final int quickSideBarView = 2131493109;
        public static final int quick_slide_view_content = 2131493632;
        public static final int quick_slide_view_divider = 2131493633;
        public static final int quick_slide_view_header = 2131493631;
        public static final int ra_about_company = 2131492982;
        public static final int ra_about_version = 2131492979;
        public static final int ra_action_entry_arrow = 2131493384;
        public static final int ra_action_entry_icon = 2131493381;
        public static final int ra_action_entry_tip = 2131493383;
        public static final int ra_action_entry_title = 2131493382;
        public static final int ra_document_item_copy_btn = 2131493090;
        public static final int ra_document_item_delete_btn = 2131493089;
        public static final int ra_document_item_delete_error_view = 2131493091;
        public static final int ra_document_item_delete_list_view = 2131493087;
        public static final int ra_document_set_count = 2131493506;
        public static final int ra_document_set_delete_btn = 2131493093;
        public static final int ra_document_set_delete_error_view = 2131493094;
        public static final int ra_document_set_delete_list_view = 2131493092;
        public static final int ra_error_view_btn_part = 2131493532;
        public static final int ra_error_view_image = 2131493530;
        public static final int ra_error_view_layout_error = 2131493529;
        public static final int ra_error_view_layout_loading = 2131493526;
        public static final int ra_error_view_loading_pic = 2131493527;
        public static final int ra_error_view_loading_text = 2131493528;
        public static final int ra_error_view_refresh_btn = 2131493533;
        public static final int ra_error_view_set_btn = 2131493534;
        public static final int ra_error_view_text = 2131493531;
        public static final int ra_file_delete_grid_view = 2131493095;
        public static final int ra_file_doc_list_empty_view = 2131493345;
        public static final int ra_item_delete_btn = 2131493096;
        public static final int ra_item_delete_error_view = 2131493097;
        public static final int ra_layout_file_delete_checkbox = 2131493540;
        public static final int ra_layout_file_item_cover_layout = 2131493536;
        public static final int ra_layout_file_item_cover_pic = 2131493537;
        public static final int ra_layout_file_item_cover_pic_shadow = 2131493538;
        public static final int ra_layout_file_item_cover_pic_title = 2131493539;
        public static final int ra_layout_file_item_desc = 2131493544;
        public static final int ra_layout_file_item_title = 2131493543;
        public static final int ra_nick_name_setting_item_arrow_enter = 2131493595;
        public static final int ra_nick_name_setting_item_divider = 2131493596;
        public static final int ra_nick_name_setting_item_name = 2131493594;
        public static final int ra_nick_name_setting_item_tip = 2131493593;
        public static final int ra_profile_setting_item_arrow_enter = 2131493751;
        public static final int ra_profile_setting_item_divider = 2131493752;
        public static final int ra_search_box_view = 2131493656;
        public static final int ra_setting_item_arrow_enter = 2131493460;
        public static final int ra_setting_item_divider = 2131493461;
        public static final int ra_setting_item_hint = 2131493458;
        public static final int ra_setting_item_icon = 2131493456;
        public static final int ra_setting_item_root = 2131493455;
        public static final int ra_setting_item_switch_btn = 2131493462;
        public static final int ra_setting_item_tip = 2131493459;
        public static final int ra_setting_item_title = 2131493457;
        public static final int ra_subscribe_guide_error_part = 2131493698;
        public static final int ra_subscribe_guide_error_textview = 2131493699;
        public static final int ra_subscribe_guide_finish_btn = 2131493697;
        public static final int ra_subscribe_guide_grid_view = 2131493283;
        public static final int ra_subscribe_guide_result_part = 2131493696;
        public static final int ra_suggest_email_address = 2131493207;
        public static final int ra_suggest_email_name = 2131493206;
        public static final int ra_suggest_email_sign = 2131493204;
        public static final int ra_suggest_qq_group_name = 2131493202;
        public static final int ra_suggest_qq_group_number = 2131493205;
        public static final int ra_suggest_qq_group_sign = 2131493203;
        public static final int ra_suggest_wb_address = 2131493213;
        public static final int ra_suggest_wb_name = 2131493211;
        public static final int ra_suggest_wb_sign = 2131493212;
        public static final int ra_suggest_wx_address = 2131493210;
        public static final int ra_suggest_wx_name = 2131493208;
        public static final int ra_suggest_wx_sign = 2131493209;
        public static final int ra_view_file_item_root = 2131493535;
        public static final int radio_group = 2131493159;
        public static final int rank_article_error_view = 2131493161;
        public static final int rank_article_play_all_btn = 2131493636;
        public static final int rank_article_update_date_text = 2131493634;
        public static final int rank_article_update_time_text = 2131493635;
        public static final int read_audio_hint = 2131493315;
        public static final int read_history_list_view = 2131493164;
        public static final int read_setting_view_pager = 2131493279;
        public static final int rec_channel = 2131493611;
        public static final int recent_search_view = 2131493172;
        /**
         * recyclerView (2131493107) and recycler_view (2131493042) are different ids despite the
         * near-identical names. A lookup must use the one the inflated layout declares, or
         * findViewById returns null. The same holds for imageView (2131493329) and image_view
         * (2131493364), and for close_btn and close_button. It also holds for ads_image, ads_img and
         * adimageview.
         */
        public static final int recyclerView = 2131493107;
        public static final int recycler_view = 2131493042;
        public static final int recycler_view_decoration_tag_id = 2131492872;
        public static final int red_dot = 2131493754;
        public static final int related_articel_content_part = 2131493650;
        public static final int related_article_item_broadcast_count = 2131493654;
        public static final int related_article_item_imgview_article_pic = 2131493655;
        public static final int related_article_item_root = 2131493651;
        public static final int related_article_item_txtview_article_title = 2131493652;
        public static final int related_article_item_txtview_source = 2131493653;
        public static final int relative_article_title_part = 2131493649;
        public static final int retry_btn = 2131493872;
        public static final int retry_layout = 2131493870;
        public static final int retry_title = 2131493871;
        public static final int right = 2131492881;
        public static final int root_layout = 2131493580;
        /**
         * This name must be kept letter for letter, because layouts and Java both refer to it by this
         * exact spelling. Renaming it on one side only leaves the other unresolved. The same applies
         * to didiver, sread_history_list_error_view, textview_article_frist_word,
         * related_articel_content_part and tt_dislike_cancle_tv.
         */
        public static final int samllloading_view = 2131493700;
        public static final int sb_downloading_progress = 2131493267;
        public static final int scan_file_num_textview = 2131493357;
        public static final int scan_pause_btn = 2131493359;
        public static final int scan_result_num_textview = 2131493358;
        public static final int scan_state_part = 2131493356;
        public static final int scroll_view = 2131492975;
        public static final int search_invisible_focusable_view = 2131493117;
        public static final int search_key_textview = 2131493571;
        public static final int search_local_item_root = 2131493660;
        public static final int search_local_novel_content_part = 2131493175;
        public static final int search_local_novel_error_view = 2131493177;
        public static final int search_local_novel_grid_view = 2131493176;
        public static final int search_local_novel_more_btn = 2131493661;
        public static final int search_root = 2131493167;
        public static final int search_web_back_btn = 2131493179;
        public static final int search_web_content_search_box = 2131493180;
        public static final int search_web_error_view = 2131493185;
        public static final int search_web_progress_bar = 2131493186;
        public static final int search_web_result_part = 2131493182;
        public static final int search_web_root = 2131493178;
        public static final int search_web_search_btn = 2131493181;
        public static final int search_web_webview = 2131493183;
        public static final int search_web_webview_shadow = 2131493184;
        public static final int seekbar_download_progress = 2131493262;
        public static final int selected_flag = 2131493761;
        public static final int send_verify_code_btn = 2131492998;
        public static final int setting_icon = 2131493624;
        public static final int setting_name = 2131493625;
        public static final int setting_share_content_image_view = 2131493626;
        public static final int setting_share_content_text_view = 2131493627;
        public static final int share_btn = 2131493022;
        public static final int share_channel_item_count_textview = 2131493674;
        public static final int share_channel_item_pic_imageview = 2131493672;
        public static final int share_channel_item_time_textview = 2131493673;
        public static final int share_count_area = 2131493756;
        public static final int share_detail_area = 2131493758;
        public static final int share_detail_listen_count = 2131492873;
        public static final int share_detail_root = 2131493759;
        public static final int share_detail_share_channel = 2131492874;
        public static final int share_detail_share_time = 2131492875;
        public static final int share_dialog_share_view = 2131493281;
        public static final int share_dialog_title_textview = 2131493280;
        public static final int share_list_title = 2131493219;
        public static final int share_recycler_view = 2131493256;
        public static final int showBtn = 2131492952;
        public static final int showProgress = 2131493525;
        public static final int show_all_detail = 2131493760;
        public static final int sixty_minute_count_down = 2131493254;
        public static final int slotIDView = 2131492945;
        public static final int source = 2131493304;
        public static final int source_btn = 2131493021;
        public static final int speaker = 2131493114;
        public static final int speaker_area = 2131493300;
        public static final int speaker_img = 2131493301;
        public static final int speaker_img_shadow = 2131493682;
        public static final int speaker_play_state_animation = 2131493683;
        public static final int speaker_img_unlock = 2131493684;
        public static final int speaker_name = 2131493302;
        public static final int speaker_selected_hint = 2131493681;
        public static final int special_card_item_desc_textview = 2131493447;
        public static final int special_card_item_icon_imageview = 2131493445;
        public static final int special_card_item_title_textview = 2131493446;
        public static final int special_detail_article_list_view = 2131493188;
        public static final int speed_bubble = 2131493688;
        public static final int speed_change_part = 2131493282;
        public static final int splashAdSwitchView = 2131492927;
        public static final int splashContainer = 2131492954;
        public static final int splashListView = 2131492930;
        public static final int splashShowTimeView = 2131492929;
        public static final int splashTimeoutView = 2131492928;
        public static final int splashTitleView = 2131492926;
        public static final int splash_root = 2131493189;
        public static final int splitter = 2131493247;
        public static final int spread = 2131492888;
        public static final int spread_inside = 2131492891;
        public static final int sread_history_list_error_view = 2131493165;
        public static final int standard = 2131492897;
        public static final int start = 2131492882;
        public static final int status_img = 2131493423;
        public static final int sub_count = 2131493589;
        public static final int subscribe_btn = 2131493590;
        public static final int subscribe_category_name_textview = 2131493694;
        public static final int subscribe_category_root = 2131493691;
        public static final int subscribe_detail_article_list_view = 2131493191;
        public static final int subscribe_detail_error_view = 2131493192;
        public static final int subscribe_detail_infoview_layout = 2131493190;
        public static final int subscribe_guide_item_imageview = 2131493702;
        public static final int subscribe_guide_item_info_part = 2131493701;
        public static final int subscribe_guide_item_name_textview = 2131493703;
        public static final int subscribe_guide_root = 2131493704;
        public static final int subscribe_guide_view = 2131493299;
        public static final int subscribe_hint_area = 2131493705;
        public static final int subscribe_hint_view = 2131493033;
        public static final int subscribe_info_img = 2131493588;
        public static final int subscribe_manage_error_view = 2131493197;
        public static final int subscribe_manage_left_list_view = 2131493194;
        public static final int subscribe_manage_list_error_view = 2131493196;
        public static final int subscribe_manage_list_part = 2131493193;
        public static final int subscribe_manage_right_list_view = 2131493195;
        public static final int suggest_article_list_view = 2131493173;
        public static final int switch_btn = 2131493104;
        public static final int tab_icon = 2131493512;
        public static final int tab_text = 2131493513;
        /**
         * tag_font_attr (2131492876) and tag_skin_attr (2131492877) are two distinct keys. A view
         * holds one tag per key, so a value stored under one is not returned under the other.
         */
        public static final int tag_font_attr = 2131492876;
        public static final int tag_skin_attr = 2131492877;
        public static final int take_photo_button = 2131493130;
        public static final int ten_minute_count_down = 2131493251;
        public static final int testBtn = 2131492947;
        public static final int text_view = 2131493365;
        public static final int textview_article_frist_word = 2131493763;
        public static final int textview_sort = 2131493393;
        public static final int theme_img = 2131493733;
        public static final int theme_info_view_error = 2131493187;
        public static final int thirdSdkView = 2131492922;
        public static final int thirdSlotIDWeightView = 2131492946;
        public static final int thirty_minute_count_down = 2131493253;
        public static final int thumb_item_action_part = 2131493216;
        public static final int thumb_page_index = 2131493215;
        public static final int thumb_save_pic_btn = 2131493217;
        public static final int thumb_viewpager = 2131493214;
        public static final int time_text = 2131493111;
        /**
         * Short generic names such as title, progress and list_view can be declared in many layouts,
         * all sharing this one value. findViewById searches only the subtree it is called on and
         * returns the first match. The lookup must therefore start from the view that owns the
         * intended layout.
         */
        public static final int title = 2131493027;
        public static final int titleView = 2131492948;
        public static final int title_container = 2131492977;
        public static final int title_layout = 2131493867;
        public static final int title_left_btn = 2131493868;
        public static final int title_more_pop_history_btn = 2131493523;
        public static final int title_more_pop_manage_btn = 2131493522;
        public static final int title_more_pop_root_part = 2131493521;
        public static final int title_text = 2131493238;
        public static final int title_textview = 2131493330;
        public static final int top = 2131492883;
        public static final int total_duration = 2131493008;
        public static final int tt_battery_time_layout = 2131493851;
        public static final int tt_browser_download_btn = 2131493813;
        public static final int tt_browser_download_btn_stub = 2131493802;
        public static final int tt_browser_titlebar_dark_view_stub = 2131493800;
        public static final int tt_browser_titlebar_view_stub = 2131493799;
        public static final int tt_browser_webview = 2131493801;
        public static final int tt_comment_vertical = 2131493792;
        public static final int tt_dislike_cancle_tv = 2131493818;
        public static final int tt_dislike_header_tv = 2131493815;
        public static final int tt_dislike_unlike_tv = 2131493816;
        public static final int tt_filer_words_lv = 2131493817;
        public static final int tt_insert_ad_img = 2131493819;
        public static final int tt_insert_ad_logo = 2131493821;
        public static final int tt_insert_ad_text = 2131493822;
        public static final int tt_insert_dislike_icon_img = 2131493820;
        public static final int tt_item_tv = 2131493814;
        public static final int tt_native_video_container = 2131493807;
        public static final int tt_native_video_frame = 2131493824;
        public static final int tt_native_video_img_cover = 2131493826;
        public static final int tt_native_video_img_cover_viewStub = 2131493825;
        public static final int tt_native_video_img_id = 2131493827;
        public static final int tt_native_video_layout = 2131493823;
        public static final int tt_native_video_play = 2131493828;
        public static final int tt_native_video_titlebar = 2131493803;
        public static final int tt_rb_score = 2131493794;
        public static final int tt_reward_ad_appname = 2131493791;
        public static final int tt_reward_ad_countdown = 2131493788;
        public static final int tt_reward_ad_download = 2131493793;
        public static final int tt_reward_ad_icon = 2131493790;
        public static final int tt_reward_browser_webview = 2131493796;
        public static final int tt_reward_root = 2131493785;
        public static final int tt_rl_download = 2131493808;
        public static final int tt_root_view = 2131493838;
        public static final int tt_splash_ad_gif = 2131493829;
        public static final int tt_splash_ad_logo = 2131493831;
        public static final int tt_splash_skip_tv = 2131493830;
        public static final int tt_titlebar_back = 2131493804;
        public static final int tt_titlebar_close = 2131493806;
        public static final int tt_titlebar_title = 2131493805;
        public static final int tt_tv_comment_num = 2131493795;
        public static final int tt_video_ad_bottom_layout = 2131493854;
        public static final int tt_video_ad_button = 2131493812;
        public static final int tt_video_ad_button_draw = 2131493836;
        public static final int tt_video_ad_close = 2131493797;
        public static final int tt_video_ad_cover = 2131493859;
        public static final int tt_video_ad_cover_center_layout = 2131493834;
        public static final int tt_video_ad_cover_center_layout_draw = 2131493835;
        public static final int tt_video_ad_covers = 2131493832;
        public static final int tt_video_ad_finish_cover_image = 2131493833;
        public static final int tt_video_ad_full_screen = 2131493858;
        public static final int tt_video_ad_logo_image = 2131493809;
        public static final int tt_video_ad_mute = 2131493787;
        public static final int tt_video_ad_name = 2131493811;
        public static final int tt_video_ad_replay = 2131493837;
        public static final int tt_video_back = 2131493860;
        public static final int tt_video_btn_ad_image_tv = 2131493810;
        public static final int tt_video_close = 2131493846;
        public static final int tt_video_current_time = 2131493852;
        public static final int tt_video_draw_layout_viewStub = 2131493861;
        public static final int tt_video_fullscreen_back = 2131493849;
        public static final int tt_video_loading_cover_image = 2131493840;
        public static final int tt_video_loading_progress = 2131493841;
        public static final int tt_video_loading_retry = 2131493842;
        public static final int tt_video_loading_retry_layout = 2131493839;
        public static final int tt_video_play = 2131493845;
        public static final int tt_video_progress = 2131493853;
        public static final int tt_video_retry = 2131493843;
        public static final int tt_video_retry_des = 2131493844;
        public static final int tt_video_reward_bar = 2131493789;
        public static final int tt_video_reward_container = 2131493786;
        public static final int tt_video_seekbar = 2131493856;
        public static final int tt_video_skip_ad_btn = 2131493798;
        public static final int tt_video_time_left_time = 2131493857;
        public static final int tt_video_time_play = 2131493855;
        public static final int tt_video_title = 2131493847;
        public static final int tt_video_top_layout = 2131493848;
        public static final int tt_video_top_title = 2131493850;
        public static final int tt_video_traffic_continue_play_btn = 2131493865;
        public static final int tt_video_traffic_continue_play_tv = 2131493866;
        public static final int tt_video_traffic_tip_layout = 2131493863;
        public static final int tt_video_traffic_tip_layout_viewStub = 2131493862;
        public static final int tt_video_traffic_tip_tv = 2131493864;
        public static final int tts_role_item = 2131493680;
        public static final int tv_crash_exname = 2131492905;
        public static final int tv_crash_msg = 2131492906;
        public static final int tv_crash_time = 2131492907;
        public static final int tv_crash_type = 2131492904;
        public static final int tv_crashcollector_crashdetail = 2131492902;
        public static final int tv_crashcollector_more = 2131492901;
        public static final int tv_crashcollector_title = 2131492900;
        public static final int tv_dialog_update_title = 2131493233;
        public static final int tv_downloading_title = 2131493266;
        public static final int txtview_ads_download_app_name = 2131493708;
        public static final int txtview_ads_mark = 2131493713;
        public static final int txtview_ads_source = 2131493714;
        public static final int txtview_ads_update_time = 2131493715;
        public static final int txtview_column_article_item_title = 2131493436;
        public static final int txtview_column_count = 2131493451;
        public static final int txtview_column_desc = 2131493450;
        public static final int txtview_column_entry_title = 2131493442;
        public static final int txtview_column_time = 2131493429;
        public static final int txtview_column_title = 2131493428;
        public static final int txtview_content_title = 2131493637;
        public static final int txtview_current_size = 2131493263;
        public static final int txtview_document_set_count = 2131493511;
        public static final int txtview_document_set_item_count = 2131493504;
        public static final int txtview_document_set_name = 2131493503;
        public static final int txtview_hot_express_item_play_time = 2131493558;
        public static final int txtview_hot_express_item_title = 2131493556;
        public static final int txtview_hot_express_item_update_time = 2131493557;
        public static final int txtview_keywords = 2131493647;
        public static final int txtview_left_input_count = 2131493118;
        public static final int txtview_loading_result_tip = 2131493679;
        public static final int txtview_novel_author = 2131493123;
        public static final int txtview_novel_desc = 2131493124;
        public static final int txtview_novel_title = 2131493122;
        public static final int txtview_ocr_state_tip = 2131493132;
        public static final int txtview_offline_speaker_name = 2131493609;
        public static final int txtview_push_item_title = 2131493629;
        public static final int txtview_push_item_update_time = 2131493630;
        public static final int txtview_read_progress = 2131493638;
        public static final int txtview_recent_search = 2131493643;
        public static final int txtview_search_text_input_box = 2131493658;
        public static final int txtview_set_count = 2131493501;
        public static final int txtview_set_name = 2131493500;
        public static final int txtview_source = 2131493722;
        public static final int txtview_status = 2131493265;
        public static final int txtview_sub_count = 2131493481;
        public static final int txtview_subscribe_name = 2131493706;
        public static final int txtview_text_limit_choice = 2131493075;
        public static final int txtview_theme_count = 2131493737;
        public static final int txtview_theme_desc = 2131493736;
        public static final int txtview_theme_title = 2131493735;
        public static final int txtview_tip = 2131493076;
        public static final int txtview_title = 2131493261;
        public static final int txtview_total_size = 2131493264;
        public static final int txtview_update_time = 2131493723;
        public static final int update_flag = 2131493542;
        public static final int user_guide_common_content_textview = 2131493748;
        public static final int user_guide_common_pic_imageview = 2131493746;
        public static final int user_guide_common_title_textview = 2131493747;
        public static final int user_guide_view = 2131493741;
        public static final int user_share_article_content_part = 2131493762;
        public static final int user_share_article_content_text_part = 2131493764;
        public static final int user_share_article_info_listen_count_textview = 2131493765;
        public static final int user_share_article_info_part = 2131493755;
        public static final int user_share_article_info_share_count_textview = 2131493757;
        public static final int user_share_content_list_view = 2131493221;
        public static final int user_share_error_view = 2131493222;
        public static final int user_subscribe_error_view = 2131493225;
        public static final int user_subscribe_list_view = 2131493224;
        public static final int verify_code_edit = 2131492997;
        public static final int version_detail = 2131493234;
        public static final int version_detail_area = 2131493272;
        public static final int videoBtn = 2131492943;
        public static final int videoSlotView = 2131492942;
        public static final int videoSwitchView = 2131492941;
        public static final int videoTitleView = 2131492940;
        public static final int view_divider_line = 2131493640;
        public static final int view_night_shadow = 2131493242;
        public static final int view_pager = 2131493326;
        public static final int view_pager_search_result = 2131493171;
        public static final int view_seek_bar = 2131493687;
        public static final int viewpager_userguide = 2131493742;
        public static final int volume_control_seek_bar = 2131493768;
        public static final int weather_card_bg_imageview = 2131493769;
        public static final int weather_card_change_city_btn = 2131493770;
        public static final int weather_card_today_desc = 2131493775;
        public static final int weather_card_today_highest_temp = 2131493773;
        public static final int weather_card_today_lowest_temp = 2131493774;
        public static final int weather_card_today_part = 2131493771;
        public static final int weather_card_today_temperature = 2131493772;
        public static final int weather_card_tomorrow_desc = 2131493780;
        public static final int weather_card_tomorrow_highest_temp = 2131493778;
        public static final int weather_card_tomorrow_icon = 2131493777;
        public static final int weather_card_tomorrow_lowest_temp = 2131493779;
        public static final int weather_card_tomorrow_part = 2131493776;
        public static final int web_content_placeholder = 2131493031;
        public static final int web_error_view = 2131493032;
        public static final int web_view = 2131493425;
        public static final int web_view_shadow = 2131493054;
        public static final int weibo_login_btn = 2131493142;
        public static final int weixin_login_btn = 2131493141;
        public static final int wrap = 2131492889;
        public static final int xlistview_header_loading_hint_textview = 2131493783;
        public static final int xlistview_header_progress_part = 2131493781;
        public static final int xlistview_header_progress_view = 2131493782;
        public static final int xlistview_txtview_other_tip = 2131493784;
    }
    /**
     * Each field is a resource id in the Android 0xPPTTEEEE layout: the top byte is the package, the
     * next byte is the resource type, and the low 16 bits are the entry index within that type. Every
     * value here has package 0x7f, the byte used for an application's own resources, and type 0x03,
     * which this package gives to layouts. Every field is static final and set from a constant
     * expression, so javac copies the literal into each class that reads it rather than loading it
     * from here at run time. Editing a number in this class does not change already-compiled callers
     * until they are rebuilt.
     */
    public static final class layout {
        /**
         * Entry indices start at 0x0000 and go up by exactly one per field, in name order, with no
         * gaps. A field's low 16 bits therefore equal its position in this list. Adding, removing or
         * renaming one layout shifts the value of every name that sorts after it. Any id kept outside
         * the build, such as in saved state or preferences, would then point at a different layout.
         */
        public static final int activity_crashcollector_crashdetail = 0x7f030000;
        public static final int activity_crashcollector_crashlist = 0x7f030001;
        public static final int adapter_crashcollector_crashitem = 0x7f030002;
        public static final int appdownloader_notification_layout = 0x7f030003;
        public static final int appic_ad_debug = 0x7f030004;
        /**
         * The order is plain character order on the names, not grouping by meaning. '_' (0x5F) sorts
         * before 'p' (0x70), so appic_ad_debug comes ahead of every veldaro_ name. A name that is a
         * prefix of another, like appic_ad_debug before appic_ad_debug_item, always comes first.
         */
        public static final int appic_ad_debug_item = 0x7f030005;
        public static final int appic_ad_debug_run = 0x7f030006;
        public static final int veldaro_api_banner_layout = 0x7f030007;
        public static final int veldaro_banner_container = 0x7f030008;
        public static final int veldaro_interstitial = 0x7f030009;
        public static final int veldaro_sdk_config = 0x7f03000a;
        public static final int veldaro_sdk_debug = 0x7f03000b;
        public static final int veldaro_sdk_item_debug = 0x7f03000c;
        /**
         * This name sits between the veldaro_ and pager_ groups only because 'i' falls between 'a'
         * and 'p'. Its value follows on from the previous field with no break between prefix groups.
         */
        public static final int include_viewpager = 0x7f03000d;
        public static final int pager_navigator_layout = 0x7f03000e;
        public static final int pager_navigator_layout_no_scroll = 0x7f03000f;
        /**
         * The ra_ names run from entry 0x0010 to 0x010d, which is 254 layouts. Nothing in a value
         * marks where a prefix group starts or ends, so a range of ids says nothing about which group
         * a layout belongs to.
         */
        public static final int ra_activity_about = 0x7f030010;
        public static final int ra_activity_add_document = 0x7f030011;
        public static final int ra_activity_article_edit = 0x7f030012;
        public static final int ra_activity_bind_phone = 0x7f030013;
        public static final int ra_activity_broadcast = 0x7f030014;
        public static final int ra_activity_browser = 0x7f030015;
        public static final int ra_activity_change_phone_bind = 0x7f030016;
        public static final int ra_activity_channel_edit = 0x7f030017;
        public static final int ra_activity_column_history = 0x7f030018;
        public static final int ra_activity_common_browser = 0x7f030019;
        public static final int ra_activity_copy_read_dialog = 0x7f03001a;
        public static final int ra_activity_copy_read_setting = 0x7f03001b;
        public static final int ra_activity_copy_read_source_hint = 0x7f03001c;
        public static final int ra_activity_day_listen = 0x7f03001d;
        public static final int ra_activity_day_listen_article = 0x7f03001e;
        public static final int ra_activity_document_item_manager = 0x7f03001f;
        public static final int ra_activity_document_set_manager = 0x7f030020;
        public static final int ra_activity_file_delete = 0x7f030021;
        public static final int ra_activity_head_picture_modify = 0x7f030022;
        public static final int ra_activity_headset_setting = 0x7f030023;
        public static final int ra_activity_home = 0x7f030024;
        public static final int ra_activity_hot_news = 0x7f030025;
        public static final int ra_activity_local_select = 0x7f030026;
        /**
         * ra_activity_lockscreen follows ra_activity_local_select because "loca" sorts before "lock"
         * at the fourth letter. A new name beginning "loc" would land between or around them and
         * renumber everything below it.
         */
        public static final int ra_activity_lockscreen = 0x7f030027;
        public static final int ra_activity_nick_name_modify = 0x7f030028;
        public static final int ra_activity_novel_detail = 0x7f030029;
        public static final int ra_activity_novel_mall = 0x7f03002a;
        public static final int ra_activity_ocr_camera = 0x7f03002b;
        public static final int ra_activity_ocr_pic_modify = 0x7f03002c;
        public static final int ra_activity_offline_list = 0x7f03002d;
        public static final int ra_activity_phone_login = 0x7f03002e;
        public static final int ra_activity_phone_register = 0x7f03002f;
        public static final int ra_activity_push_history = 0x7f030030;
        public static final int ra_activity_radio_item_setting = 0x7f030031;
        public static final int ra_activity_rank_article = 0x7f030032;
        public static final int ra_activity_read_history = 0x7f030033;
        public static final int ra_activity_search = 0x7f030034;
        public static final int ra_activity_search_listen_article = 0x7f030035;
        public static final int ra_activity_search_local_novel = 0x7f030036;
        public static final int ra_activity_search_web = 0x7f030037;
        public static final int ra_activity_special_detail = 0x7f030038;
        public static final int ra_activity_splash = 0x7f030039;
        public static final int ra_activity_subscribe_detail = 0x7f03003a;
        public static final int ra_activity_subscribe_manage = 0x7f03003b;
        public static final int ra_activity_suggestion = 0x7f03003c;
        public static final int ra_activity_thumb_preview = 0x7f03003d;
        public static final int ra_activity_user_profile = 0x7f03003e;
        public static final int ra_activity_user_share = 0x7f03003f;
        public static final int ra_activity_user_share_detail = 0x7f030040;
        public static final int ra_activity_user_share_manage = 0x7f030041;
        public static final int ra_activity_user_subscribe = 0x7f030042;
        public static final int ra_channel_edit_item = 0x7f030043;
        public static final int ra_dialog_analyze_chapter_wait = 0x7f030044;
        public static final int ra_dialog_auto_version_check_body = 0x7f030045;
        public static final int ra_dialog_auto_version_check_header = 0x7f030046;
        public static final int ra_dialog_background_music = 0x7f030047;
        public static final int ra_dialog_broadcast_chapter_list = 0x7f030048;
        public static final int ra_dialog_common_agreement = 0x7f030049;
        public static final int ra_dialog_common_more = 0x7f03004a;
        public static final int ra_dialog_common_news = 0x7f03004b;
        public static final int ra_dialog_count_down_set = 0x7f03004c;
        public static final int ra_dialog_detail_page_more = 0x7f03004d;
        public static final int ra_dialog_document_set_create = 0x7f03004e;
        public static final int ra_dialog_document_set_delete = 0x7f03004f;
        public static final int ra_dialog_download_progress = 0x7f030050;
        public static final int ra_dialog_downloading_progress = 0x7f030051;
        public static final int ra_dialog_header_document_set_choose = 0x7f030052;
        public static final int ra_dialog_header_layout = 0x7f030053;
        public static final int ra_dialog_header_layout_transparent = 0x7f030054;
        public static final int ra_dialog_loading = 0x7f030055;
        public static final int ra_dialog_manual_version_check_body = 0x7f030056;
        public static final int ra_dialog_new_year_guide = 0x7f030057;
        public static final int ra_dialog_radio_set = 0x7f030058;
        public static final int ra_dialog_read_config = 0x7f030059;
        public static final int ra_dialog_share = 0x7f03005a;
        public static final int ra_dialog_speed_change = 0x7f03005b;
        public static final int ra_dialog_splitter = 0x7f03005c;
        public static final int ra_dialog_subscribe_guide = 0x7f03005d;
        public static final int ra_fragment_add_article = 0x7f03005e;
        public static final int ra_fragment_article_home = 0x7f03005f;
        public static final int ra_fragment_article_search = 0x7f030060;
        public static final int ra_fragment_broadcast_info = 0x7f030061;
        public static final int ra_fragment_broadcast_lyric = 0x7f030062;
        public static final int ra_fragment_channel_news = 0x7f030063;
        public static final int ra_fragment_document = 0x7f030064;
        public static final int ra_fragment_document_list = 0x7f030065;
        public static final int ra_fragment_document_sub_fragment = 0x7f030066;
        public static final int ra_fragment_explore = 0x7f030067;
        public static final int ra_fragment_explorer_list_item = 0x7f030068;
        public static final int ra_fragment_file_doc_list = 0x7f030069;
        public static final int ra_fragment_file_explorer = 0x7f03006a;
        public static final int ra_fragment_local_doc_scan = 0x7f03006b;
        public static final int ra_fragment_search_novel = 0x7f03006c;
        public static final int ra_fragment_search_subscribe = 0x7f03006d;
        public static final int ra_function_btn_layout = 0x7f03006e;
        public static final int ra_layout_sensitive_check_dialog = 0x7f03006f;
        public static final int ra_layout_simple_immerse_title_layout = 0x7f030070;
        public static final int ra_view_action_entry = 0x7f030071;
        public static final int ra_view_add_article_item = 0x7f030072;
        public static final int ra_view_add_doc_count_pop_more = 0x7f030073;
        public static final int ra_view_article_guide_line = 0x7f030074;
        public static final int ra_view_article_item = 0x7f030075;
        public static final int ra_view_background_music_item = 0x7f030076;
        public static final int ra_view_base_fragment_placeholder = 0x7f030077;
        public static final int ra_view_broadcast_bar = 0x7f030078;
        public static final int ra_view_broadcast_list_item = 0x7f030079;
        public static final int ra_view_broadcast_lyric_item = 0x7f03007a;
        public static final int ra_view_broadcast_lyric_title = 0x7f03007b;
        public static final int ra_view_broadcast_status_btn_layout = 0x7f03007c;
        public static final int ra_view_browser_recyclerview = 0x7f03007d;
        public static final int ra_view_browser_web_view_no_scrollbar = 0x7f03007e;
        public static final int ra_view_browser_web_view_with_scrollbar = 0x7f03007f;
        public static final int ra_view_channel_update_divider = 0x7f030080;
        public static final int ra_view_column = 0x7f030081;
        public static final int ra_view_column_article_item = 0x7f030082;
        public static final int ra_view_column_banner_item = 0x7f030083;
        public static final int ra_view_column_entry = 0x7f030084;
        public static final int ra_view_column_entry_item = 0x7f030085;
        public static final int ra_view_column_hot_theme_card = 0x7f030086;
        public static final int ra_view_column_hot_theme_entry = 0x7f030087;
        public static final int ra_view_column_info_view = 0x7f030088;
        public static final int ra_view_common_list_title_hint_layout = 0x7f030089;
        public static final int ra_view_common_ptr = 0x7f03008a;
        public static final int ra_view_common_setting_item = 0x7f03008b;
        public static final int ra_view_common_switch_setting_item = 0x7f03008c;
        public static final int ra_view_copy_read_toast = 0x7f03008d;
        public static final int ra_view_count_down_dialog_item = 0x7f03008e;
        public static final int ra_view_current_activity_setting_item = 0x7f03008f;
        public static final int ra_view_day_listen = 0x7f030090;
        public static final int ra_view_day_listen_article = 0x7f030091;
        public static final int ra_view_day_listen_article_guide = 0x7f030092;
        public static final int ra_view_default_doc_item_guide_line = 0x7f030093;
        public static final int ra_view_dialog_footer_round = 0x7f030094;
        public static final int ra_view_dialog_footer_thin = 0x7f030095;
        public static final int ra_view_doc_list_empty_tip = 0x7f030096;
        public static final int ra_view_document_item_delete = 0x7f030097;
        public static final int ra_view_document_list_bg = 0x7f030098;
        public static final int ra_view_document_manager_guide = 0x7f030099;
        public static final int ra_view_document_set = 0x7f03009a;
        public static final int ra_view_document_set_choose_item = 0x7f03009b;
        public static final int ra_view_document_set_delete = 0x7f03009c;
        public static final int ra_view_document_set_guide_line = 0x7f03009d;
        public static final int ra_view_document_set_info = 0x7f03009e;
        public static final int ra_view_document_sub_tab = 0x7f03009f;
        public static final int ra_view_document_title_item = 0x7f0300a0;
        public static final int ra_view_document_title_pop_category = 0x7f0300a1;
        public static final int ra_view_document_title_pop_more = 0x7f0300a2;
        public static final int ra_view_download_notice_layout_down = 0x7f0300a3;
        public static final int ra_view_error = 0x7f0300a4;
        public static final int ra_view_file_delete_item = 0x7f0300a5;
        public static final int ra_view_file_doc_gridview = 0x7f0300a6;
        public static final int ra_view_file_guide_line = 0x7f0300a7;
        public static final int ra_view_file_item = 0x7f0300a8;
        public static final int ra_view_guide_site_item = 0x7f0300a9;
        public static final int ra_view_home_article_empty_item = 0x7f0300aa;
        public static final int ra_view_home_column_empty_item = 0x7f0300ab;
        public static final int ra_view_home_column_hot_empty_item = 0x7f0300ac;
        public static final int ra_view_home_column_hot_guide_view = 0x7f0300ad;
        public static final int ra_view_home_document_list_empty = 0x7f0300ae;
        public static final int ra_view_home_menu_bar = 0x7f0300af;
        public static final int ra_view_home_tab_item = 0x7f0300b0;
        public static final int ra_view_hot_express_article_item = 0x7f0300b1;
        public static final int ra_view_hot_express_entry = 0x7f0300b2;
        public static final int ra_view_list_article_classify = 0x7f0300b3;
        public static final int ra_view_list_divide_item = 0x7f0300b4;
        public static final int ra_view_list_recommend_url_item = 0x7f0300b5;
        public static final int ra_view_list_search_result_default_item = 0x7f0300b6;
        public static final int ra_view_list_search_result_listen_item = 0x7f0300b7;
        public static final int ra_view_list_search_result_listen_more_item = 0x7f0300b8;
        public static final int ra_view_list_subscribe_entry = 0x7f0300b9;
        public static final int ra_view_list_suggest_item = 0x7f0300ba;
        public static final int ra_view_listview_footer = 0x7f0300bb;
        public static final int ra_view_local_city_entry_item = 0x7f0300bc;
        public static final int ra_view_local_doc_item = 0x7f0300bd;
        public static final int ra_view_login_setting_item = 0x7f0300be;
        public static final int ra_view_manage_subscribe_info_item = 0x7f0300bf;
        public static final int ra_view_my_subscribe_info_item = 0x7f0300c0;
        public static final int ra_view_nick_name_setting_item = 0x7f0300c1;
        public static final int ra_view_notification_dark = 0x7f0300c2;
        public static final int ra_view_notification_white = 0x7f0300c3;
        public static final int ra_view_novel_search_item = 0x7f0300c4;
        public static final int ra_view_offline_list_tip = 0x7f0300c5;
        public static final int ra_view_offline_speaker = 0x7f0300c6;
        public static final int ra_view_offline_speaker_item = 0x7f0300c7;
        public static final int ra_view_other_channel_hint = 0x7f0300c8;
        public static final int ra_view_own_channel_hint = 0x7f0300c9;
        public static final int ra_view_page_title = 0x7f0300ca;
        public static final int ra_view_popup_common_setting_item = 0x7f0300cb;
        public static final int ra_view_publish_share_item = 0x7f0300cc;
        public static final int ra_view_pullable_listview = 0x7f0300cd;
        public static final int ra_view_push_history_item = 0x7f0300ce;
        public static final int ra_view_quick_slide_header = 0x7f0300cf;
        public static final int ra_view_quick_slide_item = 0x7f0300d0;
        public static final int ra_view_rank_article_view = 0x7f0300d1;
        public static final int ra_view_read_history_item = 0x7f0300d2;
        public static final int ra_view_recent_search = 0x7f0300d3;
        public static final int ra_view_recent_search_keywords = 0x7f0300d4;
        public static final int ra_view_recommend_book_placeholder = 0x7f0300d5;
        public static final int ra_view_recommend_book_view = 0x7f0300d6;
        /**
         * Worked example: 0x7f0300d7 splits into package 0x7f, type 0x03 and entry 0x00d7. Entry
         * 0x00d7 is 215, so this is the 216th layout counted from activity_crashcollector_crashdetail
         * at entry 0.
         */
        public static final int ra_view_recyclerview = 0x7f0300d7;
        public static final int ra_view_related_article = 0x7f0300d8;
        public static final int ra_view_related_article_item = 0x7f0300d9;
        public static final int ra_view_search_box = 0x7f0300da;
        public static final int ra_view_search_local_novel = 0x7f0300db;
        public static final int ra_view_search_local_novel_item = 0x7f0300dc;
        public static final int ra_view_search_subscribe_info_item = 0x7f0300dd;
        public static final int ra_view_setting_radio_button = 0x7f0300de;
        public static final int ra_view_share = 0x7f0300df;
        public static final int ra_view_share_channel_item = 0x7f0300e0;
        public static final int ra_view_share_detail_divider = 0x7f0300e1;
        public static final int ra_view_simple_listview = 0x7f0300e2;
        public static final int ra_view_small_loading = 0x7f0300e3;
        public static final int ra_view_speaker_choose_item = 0x7f0300e4;
        public static final int ra_view_speed_change_body = 0x7f0300e5;
        public static final int ra_view_splash_screen = 0x7f0300e6;
        /**
         * The two stub names differ only in "activity" versus "bar". 'a' sorts before 'b', which fixes
         * their order and their consecutive ids 0x00e7 and 0x00e8.
         */
        public static final int ra_view_stub_broadcast_activity_offline_speaker_guide = 0x7f0300e7;
        public static final int ra_view_stub_broadcast_bar_offline_speaker_guide = 0x7f0300e8;
        public static final int ra_view_subscribe_category_item = 0x7f0300e9;
        public static final int ra_view_subscribe_guide = 0x7f0300ea;
        public static final int ra_view_subscribe_guide_add_more_item = 0x7f0300eb;
        public static final int ra_view_subscribe_guide_item = 0x7f0300ec;
        public static final int ra_view_subscribe_hint = 0x7f0300ed;
        public static final int ra_view_subscribe_info_item = 0x7f0300ee;
        public static final int ra_view_subscribe_info_item_detail = 0x7f0300ef;
        public static final int ra_view_template_ads_download_app = 0x7f0300f0;
        public static final int ra_view_template_ads_hint = 0x7f0300f1;
        public static final int ra_view_template_article = 0x7f0300f2;
        public static final int ra_view_template_article_hint = 0x7f0300f3;
        public static final int ra_view_template_content_action = 0x7f0300f4;
        public static final int ra_view_template_content_title = 0x7f0300f5;
        public static final int ra_view_template_no_pic_article = 0x7f0300f6;
        public static final int ra_view_template_one_pic_big_ads_download_app = 0x7f0300f7;
        public static final int ra_view_template_one_pic_big_ads_open_url = 0x7f0300f8;
        public static final int ra_view_template_one_pic_big_article = 0x7f0300f9;
        public static final int ra_view_template_one_pic_left_article = 0x7f0300fa;
        public static final int ra_view_template_one_pic_right_ads_download_app = 0x7f0300fb;
        public static final int ra_view_template_one_pic_right_ads_open_url = 0x7f0300fc;
        public static final int ra_view_template_one_pic_right_article = 0x7f0300fd;
        public static final int ra_view_template_three_pic_ads_open_url = 0x7f0300fe;
        public static final int ra_view_template_three_pic_article = 0x7f0300ff;
        public static final int ra_view_theme_info_view = 0x7f030100;
        public static final int ra_view_thumb_item = 0x7f030101;
        public static final int ra_view_transparent_dialog_footer = 0x7f030102;
        public static final int ra_view_user_guide = 0x7f030103;
        public static final int ra_view_user_guide_common = 0x7f030104;
        public static final int ra_view_user_guide_enter = 0x7f030105;
        public static final int ra_view_user_profile_pic = 0x7f030106;
        public static final int ra_view_user_share_article_item = 0x7f030107;
        public static final int ra_view_user_share_article_manage_item = 0x7f030108;
        public static final int ra_view_vertical_thin_dialog_footer = 0x7f030109;
        public static final int ra_view_volume_control_item = 0x7f03010a;
        public static final int ra_view_weather_card = 0x7f03010b;
        public static final int ra_view_web_error = 0x7f03010c;
        public static final int ra_view_xlistview_header = 0x7f03010d;
        /**
         * The tt_ names come after every ra_ name only because 't' sorts after 'r'. Their values
         * simply carry on the same sequence from 0x010e.
         */
        public static final int tt_activity_rewardvideo = 0x7f03010e;
        public static final int tt_activity_ttlandingpage = 0x7f03010f;
        public static final int tt_activity_videolandingpage = 0x7f030110;
        public static final int tt_browser_download_layout = 0x7f030111;
        public static final int tt_browser_titlebar = 0x7f030112;
        public static final int tt_browser_titlebar_for_dark = 0x7f030113;
        public static final int tt_dialog_listview_item = 0x7f030114;
        public static final int tt_dislike_dialog_layout = 0x7f030115;
        public static final int tt_insert_ad_layout = 0x7f030116;
        public static final int tt_native_video_ad_view = 0x7f030117;
        public static final int tt_native_video_img_cover = 0x7f030118;
        public static final int tt_splash_view = 0x7f030119;
        public static final int tt_video_ad_cover = 0x7f03011a;
        public static final int tt_video_detail_layout = 0x7f03011b;
        public static final int tt_video_draw_btn_layout = 0x7f03011c;
        public static final int tt_video_play_layout_for_live = 0x7f03011d;
        public static final int tt_video_traffic_tip = 0x7f03011e;
        public static final int tt_video_traffic_tip_layout = 0x7f03011f;
        /**
         * This is the highest layout entry, 0x0120 = 288, so the class holds 289 layouts. The 16-bit
         * entry field reaches 0xFFFF, which leaves room for many more. Two layouts can never share a
         * value while their type and package bytes are the same.
         */
        public static final int webo_web_layout = 0x7f030120;
    }
    public static final class raw {
        /**
         * Entry indices restart per type, so only type byte 0x06 separates this from layout
         * 0x7f030000.
         */
        public static final int notice = 0x7f060000;
    }
}
