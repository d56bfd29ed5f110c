package com.iflytek.readassistant;

/**
 * Each field is a resource id in the Android 0xPPTTEEEE layout: the top byte is the package, the
 * next byte is the resource type, and the low 16 bits are the entry index within that type. Every
 * value here has package 0x7f, the byte used for an application's own resources, and type 0x03,
 * which this package gives to layouts. Every field is static final and set from a constant
 * expression, so javac copies the literal into each class that reads it rather than loading it
 * from here at run time. Editing a number in this class does not change already-compiled callers
 * until they are rebuilt.
 */
public final class R$layout {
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
