package com.ixnevio.haitian;

public final class R {
    public static final class style {
        public static final int AlertDialogStyle = 2131230720;
        public static final int BaseUnityTheme = 2131230721;
        public static final int BottomSheetStyle = 2131230722;
        public static final int Theme_AppStartLoad = 2131230723;
        public static final int Theme_Tap_Light_NoActionBar = 2131230724;
        public static final int UnityThemeSelector = 2131230725;
        public static final int UnityThemeSelector_Translucent = 2131230726;
        public static final int Ixnevio_CommProgressDialog = 2131230727;
        public static final int dialog = 2131230728;
        public static final int dialog_fragment_animation = 2131230729;
        public static final int tds_common_DialogTheme = 2131230730;
        public static final int tds_common_animation_slideSheetDialog_landscape = 2131230731;
        public static final int tds_common_animation_slideSheetDialog_portrait = 2131230732;
        public static final int tds_common_permission_dialog = 2131230733;
    }

    public static final class string {
        public static final int app_name = 2131165184;
        public static final int dialog_choose_tap_cn = 2131165185;
        public static final int dialog_choose_tap_global = 2131165186;
        public static final int dialog_choose_title = 2131165187;
        public static final int game_view_content_description = 2131165188;
        public static final int taptap_alert_download_taptap = 2131165189;
        public static final int taptap_alert_license_no = 2131165190;
        public static final int taptap_string_checking_license = 2131165191;
        public static final int taptap_string_download_taptap = 2131165192;
        public static final int taptap_string_open_taptap = 2131165193;
        public static final int tds_achievement_string_dialog_earned_date = 2131165194;
        public static final int tds_achievement_string_dialog_percent = 2131165195;
        public static final int tds_achievement_string_dialog_percent_low = 2131165196;
        public static final int tds_achievement_string_dialog_status = 2131165197;
        public static final int tds_achievement_string_invisible_subtitle = 2131165198;
        public static final int tds_achievement_string_invisible_title = 2131165199;
        public static final int tds_achievement_string_locked = 2131165200;
        public static final int tds_achievement_string_pop_title = 2131165201;
        public static final int tds_achievement_string_rarity_common = 2131165202;
        public static final int tds_achievement_string_rarity_rare = 2131165203;
        public static final int tds_achievement_string_rarity_ultra_rare = 2131165204;
        public static final int tds_achievement_string_rarity_uncommon = 2131165205;
        public static final int tds_achievement_string_unlocked = 2131165206;
    }

    public static final class mipmap {
        public static final int app_icon = 2131099648;
        public static final int app_icon_round = 2131099649;
    }

    public static final class xml {
        public static final int network_security_config = 2131296256;
        public static final int ixnevio_file_paths = 2131296257;
    }

    public static final class layout {
        public static final int fragment_login = 2131034112;
        public static final int fragment_webview_login = 2131034113;
        public static final int layout_dialog = 2131034114;
        public static final int sdk_activity_container = 2131034115;
        public static final int tds_common_permission_forward_setting = 2131034116;
        public static final int tds_common_view_alert = 2131034117;
        public static final int tds_common_view_preloading = 2131034118;
        public static final int tds_common_view_refresh_area = 2131034119;
        public static final int tds_common_view_toast = 2131034120;
        public static final int tds_common_view_toast_message = 2131034121;
        public static final int ttos_moment_activity_container = 2131034122;
        public static final int ttos_moment_dialog_alert = 2131034123;
        public static final int ttos_moment_dialog_bottom_sheet = 2131034124;
        public static final int ttos_moment_fragment_moment = 2131034125;
        public static final int ixnevio_alerdialog_layout = 2131034126;
        public static final int ixnevio_alerdialog_layout_yesbutton = 2131034127;
        public static final int ixnevio_custom_progress_dialog = 2131034128;
        public static final int ixnevio_progress_dialog = 2131034129;
        public static final int ixnevio_z_game_center = 2131034130;
    }

    public static final class id {
        public static final int LinearLayout1 = 2130968576;
        public static final int accountcenter = 2130968577;
        public static final int close = 2130968578;
        public static final int container = 2130968579;
        public static final int dialog_choose_cn_iv = 2130968580;
        public static final int dialog_choose_cn_tv = 2130968581;
        public static final int dialog_choose_container = 2130968582;
        public static final int dialog_choose_global_iv = 2130968583;
        public static final int dialog_choose_global_tv = 2130968584;
        public static final int dialog_close_button = 2130968585;
        public static final int dialog_install_button = 2130968586;
        public static final int dialog_install_container = 2130968587;
        public static final int dialog_install_message = 2130968588;
        public static final int dialog_loading_container = 2130968589;
        public static final int dialog_open_cn_button = 2130968590;
        public static final int dialog_open_global_button = 2130968591;
        public static final int dialog_root = 2130968592;
        public static final int dynamicupdate = 2130968593;
        public static final int dynamicupdatezip = 2130968594;
        public static final int entergame = 2130968595;
        public static final int fl_toast_loading = 2130968596;
        public static final int iv_alert_close = 2130968597;
        public static final int iv_permission_close = 2130968598;
        public static final int iv_toast_loading = 2130968599;
        public static final int ll_container = 2130968600;
        public static final int ll_root = 2130968601;
        public static final int loading = 2130968602;
        public static final int login = 2130968603;
        public static final int maintainNotice = 2130968604;
        public static final int moment_container = 2130968605;
        public static final int moment_fg_container = 2130968606;
        public static final int payment = 2130968607;
        public static final int preLoadingLinearLayout = 2130968608;
        public static final int progress = 2130968609;
        public static final int quickLogin = 2130968610;
        public static final int refreshAreaLinearLayout = 2130968611;
        public static final int refreshMessageTextView = 2130968612;
        public static final int rl_permission_top = 2130968613;
        public static final int root = 2130968614;
        public static final int sdk_fg_container = 2130968615;
        public static final int server = 2130968616;
        public static final int taptap_sdk_container = 2130968617;
        public static final int tds_common_tag_unhandled_key_event_manager = 2130968618;
        public static final int tds_common_tag_unhandled_key_listeners = 2130968619;
        public static final int thinking_analytics_tag_view_fragment_name = 2130968620;
        public static final int thinking_analytics_tag_view_id = 2130968621;
        public static final int thinking_analytics_tag_view_ignored = 2130968622;
        public static final int thinking_analytics_tag_view_onclick_timestamp = 2130968623;
        public static final int thinking_analytics_tag_view_properties = 2130968624;
        public static final int thinking_analytics_tag_view_value = 2130968625;
        public static final int trickView = 2130968626;
        public static final int tv_alert_button_container = 2130968627;
        public static final int tv_alert_content = 2130968628;
        public static final int tv_alert_negative = 2130968629;
        public static final int tv_alert_positive = 2130968630;
        public static final int tv_alert_title = 2130968631;
        public static final int tv_bottom_cancel = 2130968632;
        public static final int tv_negative = 2130968633;
        public static final int tv_permission_content = 2130968634;
        public static final int tv_permission_setting = 2130968635;
        public static final int tv_permission_title = 2130968636;
        public static final int tv_positive = 2130968637;
        public static final int tv_toast_message = 2130968638;
        public static final int udppush = 2130968639;
        public static final int updatedown = 2130968640;
        public static final int updatedownzip = 2130968641;
        public static final int v_divider = 2130968642;
        public static final int web_container = 2130968643;
        public static final int webview = 2130968644;
        public static final int ixnevio_dialog_cancel_button = 2130968645;
        public static final int ixnevio_dialog_message_textview = 2130968646;
        public static final int ixnevio_dialog_title_textview = 2130968647;
        public static final int ixnevio_dialog_yes_button = 2130968648;
        public static final int ixnevio_iv_loading = 2130968649;
        public static final int ixnevio_progress = 2130968650;
        public static final int ixnevio_progress_closeBt = 2130968651;
        public static final int ixnevio_progress_percent = 2130968652;
        public static final int ixnevio_tv_loading_msg = 2130968653;
    }

    public static final class drawable {
        public static final int bg_button = 2130903040;
        public static final int bg_dialog_open = 2130903041;
        public static final int bg_divider = 2130903042;
        public static final int cancel = 2130903043;
        public static final int error_background = 2130903044;
        public static final int ic_achievement_card_bg = 2130903045;
        public static final int ic_achievement_card_placeholder_icon = 2130903046;
        public static final int ic_achievement_close = 2130903047;
        public static final int ic_achievement_full_crown = 2130903048;
        public static final int ic_achievement_icon_hexagon_cover = 2130903049;
        public static final int ic_achievement_icon_highlight_cover = 2130903050;
        public static final int ic_achievement_icon_invisible = 2130903051;
        public static final int ic_achievement_icon_placeholder = 2130903052;
        public static final int ic_achievement_icon_round_cover = 2130903053;
        public static final int ic_achievement_landing_icon = 2130903054;
        public static final int ic_achievement_leaves = 2130903055;
        public static final int ic_achievement_leaves_detail = 2130903056;
        public static final int ic_achievement_level_common = 2130903057;
        public static final int ic_achievement_level_rare = 2130903058;
        public static final int ic_achievement_level_ultra_rare = 2130903059;
        public static final int ic_achievement_level_uncommon = 2130903060;
        public static final int ic_achievement_not_reach = 2130903061;
        public static final int ic_achievement_pop_logo = 2130903062;
        public static final int ic_achievement_progress_bubble = 2130903063;
        public static final int ic_achievement_rarity_common_left = 2130903064;
        public static final int ic_achievement_rarity_common_right = 2130903065;
        public static final int ic_achievement_rarity_rare_left = 2130903066;
        public static final int ic_achievement_rarity_rare_right = 2130903067;
        public static final int ic_achievement_rarity_ultrarare_left = 2130903068;
        public static final int ic_achievement_rarity_ultrarare_right = 2130903069;
        public static final int ic_achievement_rarity_uncommon_left = 2130903070;
        public static final int ic_achievement_rarity_uncommon_right = 2130903071;
        public static final int ic_achievement_reach = 2130903072;
        public static final int ic_close = 2130903073;
        public static final int ic_refresh = 2130903074;
        public static final int ic_tap = 2130903075;
        public static final int ic_tap_logo = 2130903076;
        public static final int network_error = 2130903077;
        public static final int tds_common_alert_negative_gray_bg = 2130903078;
        public static final int tds_common_alert_positive_bg = 2130903079;
        public static final int tds_common_bg_gray_radius_8dp = 2130903080;
        public static final int tds_common_bg_toast = 2130903081;
        public static final int tds_common_bg_white_radius_8dp = 2130903082;
        public static final int tds_common_btn_close = 2130903083;
        public static final int tds_common_ic_avatar_default = 2130903084;
        public static final int tds_common_ic_preloading_avatar = 2130903085;
        public static final int tds_common_ic_refresh = 2130903086;
        public static final int tds_common_loading_toast = 2130903087;
        public static final int tds_common_permission_alert_bg = 2130903088;
        public static final int tds_common_permission_close = 2130903089;
        public static final int tds_common_permission_positive_bg = 2130903090;
        public static final int tds_common_permission_top = 2130903091;
        public static final int ttos_moment_action_sheet = 2130903092;
        public static final int ttos_moment_alert_bg = 2130903093;
        public static final int ttos_moment_alert_close = 2130903094;
        public static final int ttos_moment_alert_negative_bg = 2130903095;
        public static final int ttos_moment_alert_positive_bg = 2130903096;
        public static final int ttos_moment_back = 2130903097;
        public static final int ttos_moment_close = 2130903098;
        public static final int ttos_moment_close_normal = 2130903099;
        public static final int ttos_moment_close_pressed = 2130903100;
        public static final int ttos_moment_download = 2130903101;
        public static final int ttos_moment_indicator_bg = 2130903102;
        public static final int ttos_moment_loading = 2130903103;
        public static final int ttos_moment_permission_close = 2130903104;
        public static final int ttos_moment_permission_top = 2130903105;
        public static final int ixnevio_chrysanthemum_1 = 2130903106;
        public static final int ixnevio_chrysanthemum_10 = 2130903107;
        public static final int ixnevio_chrysanthemum_11 = 2130903108;
        public static final int ixnevio_chrysanthemum_12 = 2130903109;
        public static final int ixnevio_chrysanthemum_2 = 2130903110;
        public static final int ixnevio_chrysanthemum_3 = 2130903111;
        public static final int ixnevio_chrysanthemum_4 = 2130903112;
        public static final int ixnevio_chrysanthemum_5 = 2130903113;
        public static final int ixnevio_chrysanthemum_6 = 2130903114;
        public static final int ixnevio_chrysanthemum_7 = 2130903115;
        public static final int ixnevio_chrysanthemum_8 = 2130903116;
        public static final int ixnevio_chrysanthemum_9 = 2130903117;
        public static final int ixnevio_dialog_background = 2130903118;
        public static final int ixnevio_dialog_button_bd = 2130903119;
        public static final int ixnevio_dialog_button_bd_cancel = 2130903120;
        public static final int ixnevio_splash = 2130903121;
    }

    public static final class color {
        public static final int color_tap = 2130837504;
        public static final int color_title = 2130837505;
        public static final int tapMomentBlack = 2130837506;
        public static final int ttos_moment_black = 2130837507;
        public static final int ttos_moment_font = 2130837508;
        public static final int ttos_moment_primary_color = 2130837509;
        public static final int ttos_moment_white = 2130837510;
    }

    public static final class anim {
        public static final int tds_common_anim_loading = 2130771968;
        public static final int tds_common_slide_sheet_land_slide_in = 2130771969;
        public static final int tds_common_slide_sheet_land_slide_out = 2130771970;
        public static final int tds_common_slide_sheet_port_slide_in = 2130771971;
        public static final int tds_common_slide_sheet_port_slide_out = 2130771972;
        public static final int ttos_moment_in_bottom = 2130771973;
        public static final int ttos_moment_out_bottom = 2130771974;
        public static final int ixnevio_progressdialog_anim = 2130771975;
    }
}
