package com.belrenor.sdk;

/**
 * 资源引用
 * 
 */
public final class R
{
    private R()
    {
        super();
    }
    
    /**
     * resrouce type：color
     */
    public static final class color
    {
        private color()
        {
            super();
        }
        
        public static int sdm_color_confirm_dialog_line = 2131034947;
        
        public static int sdm_color_confirm_dialog_continue = 2131034946;
        
        public static int sdm_color_spread = 2131034954;
        
        public static int sdm_color_40000000 = 2131034941;
        
        public static int sdm_color_73000000 = 2131034942;
        
        public static int sdm_color_99000000 = 2131034943;
        
        public static int sdm_color_red_packet_glod = 2131034951;
        
        public static int sdm_color_red_packet_glod2 = 2131034952;
        
        public static int sdm_color_cta_text = 2131034948;
        
        public static int sdm_color_999999 = 2131034944;
        
        public static int sdm_color_reload_button = 2131034953;
        
        public static int sdm_color_cccccc = 2131034945;
        
        public static int sdm_color_d9ffffff = 2131034949;
        
        public static int sdm_color_ff000000 = 2131034950;
        
        public static int sdm_confirm_dialog_cccccc = 2131034956;
        
        public static int sdm_confirm_dialog_d9000000 = 2131034958;
        
        public static int sdm_confirm_dialog_d8d8d8 = 2131034957;
        
        public static int sdm_confirm_dialog_0244e5 = 2131034955;
        
        public static int sdm_dailog_background_color = 2131034959;
        
        public static int sdm_splash_background_color = 2131034960;
        
        public static int sdm_splash_cta_color_single = 2131034961;
    }
    
    /**
     * resrouce type：string
     */
    public static final class string
    {
        private string()
        {
            super();
        }
        
        public static int sdm_location_allow = 2131820811;
        
        public static int sdm_location_deny = 2131820813;
        
        public static int sdm_location_ask_title = 2131820812;
        
        public static int sdm_web_load_fail_refresh = 2131820942;

        /**
         * 点击无响应
         */
        public static int sdm_myoffer_click_no_response = 2131820816;

        public static int sdm_web_download_file_cancel = 2131820935;
        
        public static int sdm_web_download_file_confirm = 2131820936;
        
        public static int sdm_web_download_file_confirm_title = 2131820937;
        
        public static int sdm_web_land_page_dialog_title = 2131820939;
        
        public static int sdm_web_land_page_dialog_stay = 2131820938;
        
        public static int sdm_web_land_page_dialog_yes = 2131820940;
        
        public static int sdm_web_load_fail_hint = 2131820941;
        
        public static int sdm_btn_cancel = 2131820794;
        
        public static int sdm_btn_install = 2131820795;
        
        public static int sdm_btn_open = 2131820797;
        
        public static int sdm_btn_install_tip = 2131820796;
        
        public static int sdm_btn_open_tip = 2131820798;
        
        public static int sdm_cta_downloading = 2131820810;
        
        public static int sdm_cta_download_paused = 2131820809;
        
        public static int sdm_cta_download_finished = 2131820807;
        
        public static int sdm_cta_download_installed = 2131820808;
        
        public static int sdm_confirm_dialog_application_desc = 2131820799;
        
        public static int sdm_confirm_dialog_application_permission = 2131820800;
        
        public static int sdm_confirm_dialog_publisher = 2131820805;
        
        public static int sdm_confirm_dialog_version = 2131820806;
        
        public static int sdm_confirm_dialog_privacy_agreement = 2131820804;
        
        public static int sdm_confirm_dialog_give_up = 2131820802;
        
        public static int sdm_confirm_dialog_install_give_up = 2131820803;
        
        public static int sdm_confirm_dialog_download_now = 2131820801;
        
        public static int sdm_notification_continue_to_download = 2131820926;
        
        public static int sdm_notification_click_to_open = 2131820924;
        
        public static int sdm_notification_click_to_install = 2131820923;
        
        public static int sdm_notification_click_to_retry = 2131820925;
        
        public static int sdm_notification_in_download = 2131820927;
        
        public static int sdm_notification_in_download_or_pause = 2131820928;
        
        public static int sdm_notification_waiting_for_download = 2131820929;
        
        public static int sdm_notification_waiting_for_download_or_pause = 2131820930;
        
        public static int sdm_sample_dialog_confirm = 2131820931;
        
        public static int sdm_sample_dialog_give_up = 2131820933;
        
        public static int sdm_sample_dialog_download_app = 2131820932;
        
        public static int sdm_sample_dialog_install_app = 2131820934;
        
        public static int sdm_myoffer_continue = 2131820818;
        
        public static int sdm_myoffer_confirm_msg = 2131820817;
        
        public static int sdm_myoffer_give_up = 2131820863;
        
        public static int sdm_myoffer_tap_for_detail = 2131820919;
        
        public static int sdm_myoffer_tap_for_detail2 = 2131820920;
        
        public static int sdm_myoffer_cta_install_now = 2131820821;
        
        public static int sdm_myoffer_cta_learn_more = 2131820822;
        
        public static int sdm_myoffer_shake_full_title = 2131820902;
        
        public static int sdm_myoffer_shake_full_title_download_type = 2131820903;
        
        public static int sdm_myoffer_shake_simple_title = 2131820904;
        
        public static int sdm_myoffer_shake_simple_title2 = 2131820905;
        
        public static int sdm_myoffer_shake_desc = 2131820901;
        
        public static int sdm_myoffer_slide_hint = 2131820907;
        
        public static int sdm_myoffer_splash_skip_text = 2131820915;
        
        public static int sdm_myoffer_reward_tips = 2131820895;
        
        public static int sdm_myoffer_panel_disclaimer = 2131820880;
        
        public static int sdm_myoffer_panel_privacy = 2131820883;
        
        public static int sdm_myoffer_panel_permission = 2131820882;
        
        public static int sdm_myoffer_panel_funtion = 2131820881;
        
        public static int sdm_myoffer_panel_version = 2131820884;
        
        public static int sdm_myoffer_special_note_delay_click_simple = 2131820910;
        
        public static int sdm_myoffer_special_note_delay_click = 2131820909;
        
        public static int sdm_myoffer_special_note_cancel = 2131820908;
        
        public static int sdm_myoffer_count_down_finish_rewarded = 2131820819;
        
        public static int sdm_myoffer_video_paly_fail_tips = 2131820921;
        
        public static int sdm_myoffer_webview_reload = 2131820922;
        
        public static int sdm_myoffer_reward_tips_rewarded = 2131820896;
        
        public static int sdm_myoffer_reward_exit_confirm_msg = 2131820893;
        
        public static int sdm_myoffer_reward_exit_confirm_give_up = 2131820892;
        
        public static int sdm_myoffer_reward_exit_confirm_continue = 2131820891;
        
        public static int sdm_myoffer_anim_reward_exit_confirm_msg = 2131820815;
        
        public static int sdm_myoffer_anim_reward_exit_confirm_continue = 2131820814;
        
        public static int sdm_myoffer_count_down_to_rewarded = 2131820820;
        
        public static int sdm_myoffer_reward_exit_tips_msg = 2131820894;
        
        public static int sdm_myoffer_second_endcard_title = 2131820900;
        
        public static int sdm_myoffer_minor_cta_text = 2131820878;
        
        public static int sdm_myoffer_rp_second_endcard_title = 2131820897;
        
        public static int sdm_myoffer_rp_second_hint_linkother_text = 2131820899;
        
        public static int sdm_myoffer_rp_second_hint_link4_text = 2131820898;
        
        public static int sdm_myoffer_shake_title = 2131820906;
        
        public static int sdm_myoffer_red_packet_cta_text = 2131820886;
        
        public static int sdm_myoffer_red_packet_hint_linkother_text = 2131820889;
        
        public static int sdm_myoffer_red_packet_hint_link4_text = 2131820888;
        
        public static int sdm_myoffer_red_packet_currency = 2131820887;
        
        public static int sdm_myoffer_red_packet_bless_text = 2131820885;
        
        public static int sdm_myoffer_splash_bottom_hint2 = 2131820914;
        
        public static int sdm_myoffer_splash_bottom_hint = 2131820913;
        
        public static int sdm_myoffer_splash_asseblem_card_cta_text = 2131820911;
        
        public static int sdm_myoffer_splash_asseblem_card_title = 2131820912;
        
        public static int sdm_myoffer_next_step = 2131820879;
        
        public static int sdm_myoffer_intercept_web_file_download = 2131820877;
        
        public static int sdm_myoffer_inctask_qa_default_wrong = 2131820872;
        
        public static int sdm_myoffer_inctask_qa_subtitle = 2131820873;
        
        public static int sdm_myoffer_inctask_qa_toast_wrong = 2131820876;
        
        public static int sdm_myoffer_inctask_qa_toast_right = 2131820875;
        
        public static int sdm_myoffer_inctask_qa_title = 2131820874;
        
        public static int sdm_myoffer_inctask_cts_cta_text = 2131820866;
        
        public static int sdm_myoffer_inctask_cts_hint2 = 2131820868;
        
        public static int sdm_myoffer_inctask_cts_hint = 2131820867;
        
        public static int sdm_myoffer_inctask_cts_time = 2131820870;
        
        public static int sdm_myoffer_inctask_cts_completed_cta = 2131820865;
        
        public static int sdm_myoffer_inctask_cts_title = 2131820871;
        
        public static int sdm_myoffer_inctask_cts_subtitle = 2131820869;
        
        public static int sdm_myoffer_inctask_cts_completed = 2131820864;
        
        public static int sdm_myoffer_g2c_inner_ct_tile_start = 2131820847;
        
        public static int sdm_myoffer_g2c_inner_ct_tile_end = 2131820846;
        
        public static int sdm_myoffer_g2c_seek_to_click = 2131820860;
        
        public static int sdm_myoffer_g2c_question_dialog_hint = 2131820858;
        
        public static int sdm_myoffer_g2c_question_dialog_default_answer = 2131820857;
        
        public static int sdm_myoffer_g2c_question_dialog_title = 2131820859;
        
        public static int sdm_myoffer_g2c_lucky_bag_title = 2131820853;
        
        public static int sdm_myoffer_g2c_lucky_bag_subtitle = 2131820852;
        
        public static int sdm_myoffer_g2c_jump_confirm_ignore = 2131820851;
        
        public static int sdm_myoffer_g2c_jump_confirm_hint_text2 = 2131820850;
        
        public static int sdm_myoffer_g2c_jump_confirm_hint_text1 = 2131820849;
        
        public static int sdm_myoffer_g2c_inner_ct_title = 2131820848;
        
        public static int sdm_myoffer_g2c_inner_ct_hint = 2131820844;
        
        public static int sdm_myoffer_g2c_chop_once_title = 2131820839;
        
        public static int sdm_basead_ad_text = 2131820791;
        
        public static int sdm_myoffer_sub_close_default_skip_text = 2131820916;
        
        public static int sdm_myoffer_sub_close_default_title = 2131820918;
        
        public static int sdm_myoffer_sub_close_default_text = 2131820917;
        
        public static int sdm_basead_click_empty = 2131820792;
        
        public static int sdm_basead_click_fail = 2131820793;
        
        public static int sdm_myoffer_g2c_inner_ct_subtitle = 2131820845;
        
        public static int sdm_myoffer_g2c_chop_once_subtitle = 2131820838;
        
        public static int sdm_myoffer_g2c_slide_to_click2 = 2131820862;
        
        public static int sdm_myoffer_g2c_slide_to_click = 2131820861;
        
        public static int sdm_myoffer_g2c_fuu_ori_hint_small = 2131820841;
        
        public static int sdm_myoffer_g2c_fuu_ori_hint = 2131820840;
        
        public static int sdm_myoffer_g2c_hint_text = 2131820842;
        
        public static int sdm_myoffer_g2c_puzzle_v2_hint = 2131820854;
        
        public static int sdm_myoffer_g2c_puzzle_v2_subtitle = 2131820855;
        
        public static int sdm_myoffer_g2c_puzzle_v2_title = 2131820856;
        
        public static int sdm_myoffer_feedback_hint = 2131820827;
        
        public static int sdm_myoffer_feedback_text = 2131820834;
        
        public static int sdm_myoffer_feedback_submit = 2131820832;
        
        public static int sdm_myoffer_feedback_video_freeze = 2131820835;
        
        public static int sdm_myoffer_feedback_violation_of_laws = 2131820836;
        
        public static int sdm_myoffer_feedback_abnormal = 2131820823;
        
        public static int sdm_myoffer_feedback_induce_click = 2131820828;
        
        public static int sdm_myoffer_feedback_not_interesting = 2131820829;
        
        public static int sdm_myoffer_feedback_vulgar_porn = 2131820837;
        
        public static int sdm_myoffer_feedback_plagiarism = 2131820830;
        
        public static int sdm_myoffer_feedback_fraud_ads = 2131820826;
        
        public static int sdm_myoffer_feedback_black_white_screen = 2131820824;
        
        public static int sdm_myoffer_feedback_can_not_close = 2131820825;
        
        public static int sdm_myoffer_feedback_suggestion = 2131820833;
        
        public static int sdm_myoffer_feedback_report = 2131820831;
        
        public static int sdm_myoffer_g2c_inner_ct_cta = 2131820843;
        
        public static int sdm_myoffer_red_packet_title_text = 2131820890;
    }
    
    /**
     * resource type：dimen
     */
    public static final class dimen
    {
        private dimen()
        {
            super();
        }
        
        public static int sdm_confirm_dialog_margin = 2131100715;
        
        public static int sdm_confirm_dialog_text_size_large = 2131100716;
        
        public static int sdm_confirm_dialog_text_size_normal = 2131100717;
        
        public static int sdm_confirm_dialog_btn_height = 2131100714;
        
        public static int sdm_myoffer_banner_ad_logo_width = 2131100725;
        
        public static int sdm_myoffer_banner_ad_logo_height = 2131100721;
        
        public static int sdm_myoffer_normal_ad_logo_width = 2131100740;
        
        public static int sdm_myoffer_normal_ad_logo_height = 2131100739;
        
        public static int sdm_myoffer_ad_choice_margin_right = 2131100719;
        
        public static int sdm_myoffer_ad_choice_margin_right_media_view = 2131100720;
        
        public static int sdm_myoffer_ad_choice_margin_bottom = 2131100718;
        
        public static int sdm_myoffer_spread_max_distance_normal = 2131100749;
        
        public static int sdm_myoffer_spread_max_distance_large = 2131100748;
        
        public static int sdm_myoffer_panel_text_size_large = 2131100741;
        
        public static int sdm_myoffer_panel_text_size_middle = 2131100742;
        
        public static int sdm_myoffer_panel_text_size_small = 2131100743;
        
        public static int sdm_myoffer_template_margin_white = 2131100751;
        
        public static int sdm_myoffer_template_margin_bottom = 2131100750;
        
        public static int sdm_myoffer_splash_cta_padding_horizontal_v2 = 2131100746;
        
        public static int sdm_myoffer_splash_cta_padding_horizontal = 2131100745;
        
        public static int sdm_myoffer_splash_cta_height = 2131100744;
        
        public static int sdm_myoffer_splash_cta_text_size = 2131100747;
        
        public static int sdm_myoffer_banner_ad_logo_width_s = 2131100727;
        
        public static int sdm_myoffer_banner_ad_logo_height_s = 2131100723;
        
        public static int sdm_myoffer_banner_ad_logo_width_l = 2131100726;
        
        public static int sdm_myoffer_banner_ad_logo_height_l = 2131100722;
        
        public static int sdm_myoffer_banner_ad_logo_width_xs = 2131100728;
        
        public static int sdm_myoffer_banner_ad_logo_height_xs = 2131100724;
        
        public static int sdm_myoffer_landscape_banner_cta_max_width = 2131100737;
        
        public static int sdm_myoffer_landscape_banner_cta_padding_horizontal = 2131100738;
        
        public static int sdm_myoffer_half_screen_icon_size = 2131100734;
        
        public static int sdm_myoffer_half_screen_title_size_portrait = 2131100736;
        
        public static int sdm_myoffer_half_screen_title_size_landscape = 2131100735;
        
        public static int sdm_myoffer_half_screen_desc_size_portrait = 2131100731;
        
        public static int sdm_myoffer_half_screen_desc_size_landscape = 2131100730;
        
        public static int sdm_myoffer_half_screen_button_size = 2131100729;
        
        public static int sdm_myoffer_half_screen_feedback_button_padding_left_right = 2131100732;
        
        public static int sdm_myoffer_half_screen_feedback_button_padding_top_bottom = 2131100733;
    }
    
    /**
     * resource type：drawable
     */
    public static final class drawable
    {
        private drawable()
        {
            super();
        }
        
        public static int sdm_myoffer_loading = 2131165831;
        
        public static int sdm_core_loading = 2131165761;
        
        public static int sdm_confirm_dialog_btn_cta = 2131165758;
        
        public static int sdm_reward_tips_icon = 2131165879;
        
        public static int sdm_myoffer_close_icon = 2131165801;
        
        public static int sdm_myoffer_right_arrow = 2131165852;
        
        public static int sdm_myoffer_left_white_arrow = 2131165829;
        
        public static int sdm_core_icon_close = 2131165760;
        
        public static int sdm_myoffer_icon_close_with_border = 2131165825;
        
        public static int sdm_core_warn_icon = 2131165762;
        
        public static int sdm_myoffer_splash_ad_label_bg = 2131165861;
        
        public static int sdm_myoffer_bg_splash_bottom = 2131165796;
        
        public static int sdm_myoffer_invalid_button_shape = 2131165827;
        
        public static int sdm_reward_tips_icon_check = 2131165880;
        
        public static int sdm_myoffer_splash_bg_skip = 2131165869;
        
        public static int sdm_myoffer_splash_star_gray = 2131165871;
        
        public static int sdm_myoffer_splash_star = 2131165870;
        
        public static int sdm_myoffer_splash_bg_shake_hint_text = 2131165868;
        
        public static int sdm_myoffer_ad_logo_default = 2131165764;
        
        public static int sdm_myoffer_dash_white_line = 2131165802;
        
        public static int sdm_myoffer_splash_bg_info = 2131165862;

        public static int sdm_core_blue_corner_button_bg = 2131165759;
        
        public static int sdm_myoffer_feedback_icon = 2131165804;
        
        public static int sdm_myoffer_letter_bottom = 2131165830;
        
        public static int sdm_myoffer_open_icon_gold = 2131165834;
        
        public static int sdm_myoffer_icon_red_packet = 2131165826;
        
        public static int sdm_myoffer_bg_btn_player_action_36 = 2131165777;
        
        public static int sdm_myoffer_bg_button_round_border_white = 2131165779;
        
        public static int sdm_myoffer_shake_icon = 2131165856;
        
        public static int sdm_myoffer_skip_icon = 2131165857;
        
        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem = 2131165863;
        
        public static int sdm_myoffer_ad_logo = 2131165763;
        
        public static int sdm_myoffer_video_mute_v2 = 2131165874;
        
        public static int sdm_myoffer_video_no_mute_v2 = 2131165875;
        
        public static int sdm_myoffer_bg_shake_border_thumb = 2131165792;
        
        public static int sdm_myoffer_bg_shake_thumb_hint = 2131165794;
        
        public static int sdm_myoffer_arrow_up = 2131165766;
        
        public static int sdm_myoffer_arrow_down_v2 = 2131165765;
        
        public static int sdm_myoffer_finger_white_v1 = 2131165805;
        
        public static int sdm_myoffer_g2c_white_line = 2131165820;
        
        public static int sdm_myoffer_g2c_white_point = 2131165822;
        
        public static int sdm_myoffer_g2c_fullori_finger = 2131165808;
        
        public static int sdm_myoffer_g2c_fullori_bg = 2131165806;
        
        public static int sdm_myoffer_rp_second_endcard_bg = 2131165853;
        
        public static int sdm_myoffer_g2c_gesture_bg = 2131165810;
        
        public static int sdm_myoffer_g2c_gift_chop = 2131165811;
        
        public static int sdm_myoffer_g2c_gesture_arrow = 2131165809;
        
        public static int sdm_myoffer_bg_red_radius_4 = 2131165791;
        
        public static int sdm_myoffer_bg_feedback_submit_pressed = 2131165785;
        
        public static int sdm_myoffer_bg_feedback_submit_normal = 2131165784;
        
        public static int sdm_myoffer_bg_feedback_submit = 2131165783;
        
        public static int sdm_myoffer_bg_feedback_dialog = 2131165782;
        
        public static int sdm_myoffer_bg_feedback_textview_pressed = 2131165790;
        
        public static int sdm_myoffer_bg_bottom_banner = 2131165774;
        
        public static int sdm_myoffer_bg_feedback_textview_normal = 2131165789;
        
        public static int sdm_myoffer_bg_feedback_textview_color = 2131165787;
        
        public static int sdm_myoffer_bg_feedback_textview_cta_color = 2131165788;
        
        public static int sdm_myoffer_bg_feedback_textview = 2131165786;
        
        public static int sdm_myoffer_bg_ambience_border = 2131165770;
        
        public static int sdm_myoffer_bg_shake_native_border_thumb = 2131165793;
        
        public static int sdm_myoffer_panel_textview_2 = 2131165835;
        
        public static int sdm_myoffer_panel_textview_banner = 2131165836;
        
        public static int sdm_myoffer_bg_banner_ad_choice = 2131165772;
        
        public static int sdm_myoffer_bg_btn_cta_banner_radius_24 = 2131165776;
        
        public static int sdm_myoffer_bg_btn_cta_banner = 2131165775;
        
        public static int sdm_myoffer_bg_banner = 2131165771;
        
        public static int sdm_myoffer_bg_feedback_button = 2131165781;
        
        public static int sdm_myoffer_slide_up_arrow_2 = 2131165859;
        
        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor = 2131165864;
        
        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor_white = 2131165865;
        
        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor = 2131165866;
        
        public static int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor_active = 2131165867;
        
        public static int sdm_myoffer_half_screen_bg_feedback_normal = 2131165823;
        
        public static int sdm_myoffer_half_screen_bg_feedback_pressed = 2131165824;
        
        public static int sdm_myoffer_g2c_lucky_bag_mask = 2131165815;
        
        public static int sdm_myoffer_g2c_lucky_bag_arrow = 2131165814;
        
        public static int sdm_myoffer_invalid_button_shape_radius_24 = 2131165828;
        
        public static int sdm_myoffer_g2c_slide_finger = 2131165819;
        
        public static int sdm_myoffer_g2c_seek_bar_bg = 2131165818;
        
        public static int sdm_myoffer_g2c_jump_confirm_cta_bg = 2131165813;
        
        public static int sdm_myoffer_g2c_jump_confirm_bg = 2131165812;
        
        public static int sdm_myoffer_g2c_question_dialog_cta_bg = 2131165817;
        
        public static int sdm_myoffer_g2c_question_dialog_bg = 2131165816;
        
        public static int sdm_myoffer_g2c_fullori_corner_bg = 2131165807;
        
        public static int sdm_myoffer_mask_half_shadow_bg = 2131165832;
        
        public static int sdm_myoffer_bg_button_radius_12 = 2131165778;
        
        public static int sdm_myoffer_red_packet_receive_page_top = 2131165850;
        
        public static int sdm_myoffer_red_packet_ec_bottom = 2131165842;
        
        public static int sdm_myoffer_red_packet_ec_icon = 2131165843;
        
        public static int sdm_myoffer_red_packet_bottom_half = 2131165840;
        
        public static int sdm_myoffer_webview_reload_icon = 2131165877;
        
        public static int sdm_myoffer_bg_white_radius_14 = 2131165800;
        
        public static int sdm_myoffer_webview_bg_reload_button = 2131165876;
        
        public static int sdm_myoffer_bg_banner_native = 2131165773;
        
        public static int sdm_myoffer_red_packet_frame3 = 2131165846;
        
        public static int sdm_myoffer_red_packet_cta_button = 2131165841;
        
        public static int sdm_myoffer_red_packet_frame5 = 2131165848;
        
        public static int sdm_myoffer_red_packet_frame2 = 2131165845;
        
        public static int sdm_myoffer_red_packet_frame6 = 2131165849;
        
        public static int sdm_myoffer_bg_splash_card_top = 2131165799;
        
        public static int sdm_myoffer_red_packet_frame1 = 2131165844;
        
        public static int sdm_myoffer_red_packet_frame4 = 2131165847;
        
        public static int sdm_myoffer_bg_splash_card_bottom = 2131165797;
        
        public static int sdm_myoffer_bg_circle_white = 2131165780;
        
        public static int sdm_myoffer_bg_splash_card_cta = 2131165798;
        
        public static int sdm_myoffer_feedback_dialog_close = 2131165803;
        
        public static int sdm_myoffer_bg_single_pic_splash_shake = 2131165795;
        
        public static int sdm_browser_refresh_icon = 2131165754;
        
        public static int sdm_myoffer_g2c_white_line_2 = 2131165821;
        
        public static int sdm_myoffer_slide_up_arrow_3 = 2131165860;
        
        public static int sdm_myoffer_slide_up_arrow_1 = 2131165858;
        
        public static int sdm_myoffer_reward_icon = 2131165851;
        
        public static int sdm_browser_left_icon = 2131165753;
        
        public static int sdm_myoffer_second_endcard_bg = 2131165854;
        
        public static int sdm_browser_unleft_icon = 2131165756;
        
        public static int sdm_browser_close_icon = 2131165752;
        
        public static int sdm_browser_right_icon = 2131165755;
        
        public static int sdm_browser_unright_icon = 2131165757;
        
        public static int sdm_myoffer_banner_close = 2131165767;
        
        public static int sdm_myoffer_base_close_icon = 2131165768;
        
        public static int sdm_myoffer_base_skip_icon = 2131165769;
        
        public static int sdm_myoffer_native_bg_desc = 2131165833;
        
        public static int sdm_myoffer_player_fail = 2131165837;
        
        public static int sdm_myoffer_player_replay = 2131165838;
        
        public static int sdm_myoffer_player_resume = 2131165839;
        
        public static int sdm_myoffer_seek_bar_icon = 2131165855;
        
        public static int sdm_myoffer_video_mute_icon = 2131165872;
        
        public static int sdm_myoffer_video_mute_icon_s = 2131165873;
        
        public static int sdm_player_view_placeholder_icon = 2131165878;
    }
    
    /**
     * resource type：id
     */
    public static final class id
    {
        private id()
        {
            super();
        }
        
        public static int sdm_web_load_fail_refresh = 2131232354;
        
        public static int sdm_confirm_dialog_center_line2 = 2131232091;
        
        public static int sdm_confirm_dialog_center_line = 2131232090;
        
        public static int sdm_confirm_dialog_permission_manage = 2131232097;
        
        public static int sdm_confirm_dialog_privacy_agreement = 2131232098;
        
        public static int sdm_confirm_dialog_container = 2131232092;
        
        public static int sdm_confirm_dialog_icon = 2131232096;
        
        public static int sdm_confirm_dialog_version_name = 2131232101;
        
        public static int sdm_confirm_dialog_title = 2131232100;
        
        public static int sdm_confirm_dialog_publisher_name = 2131232099;
        
        public static int sdm_confirm_dialog_desc = 2131232093;
        
        public static int sdm_confirm_dialog_download_now = 2131232094;
        
        public static int sdm_confirm_dialog_give_up = 2131232095;
        
        public static int sdm_ll_title_desc = 2131232114;
        
        public static int sdm_myoffer_guide2click_container = 2131232223;
        
        public static int sdm_myoffer_four_element_container_subinfo = 2131232184;
        
        public static int sdm_myoffer_include_4_element = 2131232230;
        
        public static int sdm_myoffer_title_desc = 2131232338;
        
        public static int sdm_myoffer_fl_invalid_btn = 2131232181;
        
        public static int sdm_myoffer_disclaimer = 2131232156;
        
        public static int sdm_myoffer_privacy_agreement = 2131232274;
        
        public static int sdm_myoffer_ll_top_content = 2131232251;
        
        public static int sdm_myoffer_g2c_item_point = 2131232212;
        
        public static int sdm_myoffer_guide_to_click_hint = 2131232226;
        
        public static int sdm_myoffer_publisher_name = 2131232275;
        
        public static int sdm_myoffer_version_name = 2131232347;
        
        public static int sdm_myoffer_permission_manage = 2131232265;
        
        public static int sdm_myoffer_function_manage = 2131232190;
        
        public static int sdm_myoffer_ll_title_desc_container = 2131232250;
        
        public static int sdm_myoffer_red_packet_ad_hint_link = 2131232278;
        
        public static int sdm_myoffer_tv_red_packet_number = 2131232343;
        
        public static int sdm_myoffer_btn_countdown_close_id = 2131232141;
        
        public static int sdm_myoffer_invalid_btn = 2131232243;
        
        public static int sdm_myoffer_rl_title = 2131232292;
        
        public static int sdm_myoffer_cta_button_minor = 2131232155;
        
        public static int sdm_myoffer_img_red_packet_header = 2131232229;
        
        public static int sdm_myoffer_banner_template_view = 2131232134;
        
        public static int sdm_myoffer_red_packet_cta = 2131232285;
        
        public static int sdm_myoffer_second_ec_ad_title = 2131232296;
        
        public static int sdm_myoffer_red_packet_half_topbg = 2131232287;
        
        public static int sdm_myoffer_second_ec_ad_desc = 2131232293;
        
        public static int sdm_myoffer_second_ec_ad_icon = 2131232294;
        
        public static int sdm_myoffer_rl = 2131232290;
        
        public static int sdm_myoffer_half_screen_view_id = 2131232227;
        
        public static int sdm_myoffer_panel_view_blank = 2131232264;
        
        public static int sdm_myoffer_cta_button_major = 2131232154;
        
        public static int sdm_myoffer_red_packet_ad_title = 2131232281;
        
        public static int sdm_myoffer_red_packet_ad_icon = 2131232279;
        
        public static int sdm_myoffer_red_packet_ad_title_2 = 2131232282;
        
        public static int sdm_myoffer_red_packet_ad_icon_2 = 2131232280;
        
        public static int sdm_myoffer_red_packet_ad_bless = 2131232276;
        
        public static int sdm_myoffer_red_packet_ad_bless_2 = 2131232277;
        
        public static int sdm_myoffer_four_element_container = 2131232182;
        
        public static int sdm_myoffer_main_resouce_container = 2131232253;
        
        public static int sdm_myoffer_include_invalid_button_full_screen = 2131232231;
        
        public static int sdm_myoffer_inctask_cta = 2131232237;
        
        public static int sdm_myoffer_inctask_desc = 2131232238;
        
        public static int sdm_myoffer_inctask_title = 2131232242;
        
        public static int sdm_myoffer_inctask_answer_hint = 2131232232;
        
        public static int sdm_myoffer_inctask_icon = 2131232239;
        
        public static int sdm_myoffer_btn_close_header_view_id = 2131232139;
        
        public static int sdm_myoffer_four_element_container_bg = 2131232183;
        
        public static int sdm_myoffer_g2c_item_finger = 2131232204;
        
        public static int sdm_myoffer_g2c_fullori_container = 2131232196;
        
        public static int sdm_myoffer_loading_id = 2131232252;
        
        public static int sdm_myoffer_feedback_iv_close = 2131232160;
        
        public static int sdm_myoffer_player_view_resume_img_id = 2131232273;
        
        public static int sdm_myoffer_feedback_ll_report_ad_1 = 2131232164;
        
        public static int sdm_myoffer_feedback_ll_report_ad_2 = 2131232165;
        
        public static int sdm_myoffer_g2c_item_container = 2131232203;
        
        public static int sdm_myoffer_center_line1 = 2131232145;
        
        public static int sdm_myoffer_center_line3 = 2131232147;
        
        public static int sdm_myoffer_center_line2 = 2131232146;
        
        public static int sdm_myoffer_player_view_fail_id = 2131232269;
        
        public static int sdm_myoffer_player_view_container_id = 2131232266;
        
        public static int sdm_myoffer_banner_center_line2 = 2131232126;
        
        public static int sdm_myoffer_feedback_container = 2131232158;
        
        public static int sdm_myoffer_inctask_answer_wrong = 2131232234;
        
        public static int sdm_myoffer_inctask_container = 2131232236;
        
        public static int sdm_myoffer_btn_mute_id = 2131232142;
        
        public static int sdm_myoffer_inctask_answer_right = 2131232233;
        
        public static int sdm_myoffer_banner_center_line = 2131232125;
        
        public static int sdm_myoffer_banner_view_id = 2131232136;
        
        public static int sdm_myoffer_special_cancel_text = 2131232305;
        
        public static int sdm_myoffer_player_view_replay_img_id = 2131232272;
        
        public static int sdm_base_media_view_content = 2131232089;
        
        public static int sdm_base_media_ad_close = 2131232088;
        
        public static int sdm_tv_splash_shake_hint_icon = 2131232350;
        
        public static int sdm_tv_splash_shake_hint_text = 2131232351;
        
        public static int sdm_myoffer_splash_shake_hint_text = 2131232333;
        
        public static int sdm_myoffer_splash_ad_bottom_container = 2131232308;
        
        public static int sdm_myoffer_feedback_tv_commit = 2131232177;
        
        public static int sdm_myoffer_banner_self_ad_logo = 2131232132;
        
        public static int sdm_myoffer_feedback_tv_4 = 2131232170;
        
        public static int sdm_myoffer_feedback_tv_3 = 2131232169;
        
        public static int sdm_myoffer_feedback_tv_1 = 2131232167;
        
        public static int sdm_iv_left = 2131232102;
        
        public static int sdm_iv_right_01 = 2131232109;
        
        public static int sdm_iv_right_02 = 2131232110;
        
        public static int sdm_iv_right_03 = 2131232111;
        
        public static int sdm_myoffer_banner_ad_desc = 2131232119;
        
        public static int sdm_myoffer_feedback_et = 2131232159;
        
        public static int sdm_iv_left_01 = 2131232103;
        
        public static int sdm_myoffer_feedback_tv_title = 2131232180;
        
        public static int sdm_myoffer_ll_ad_mute = 2131232247;
        
        public static int sdm_iv_left_02 = 2131232104;
        
        public static int sdm_myoffer_feedback_tv_6 = 2131232172;
        
        public static int sdm_myoffer_feedback_tv_5 = 2131232171;
        
        public static int sdm_myoffer_feedback_tv_8 = 2131232174;
        
        public static int sdm_myoffer_feedback_tv_7 = 2131232173;
        
        public static int sdm_iv_left_03 = 2131232105;
        
        public static int sdm_myoffer_media_ad_container = 2131232255;
        
        public static int sdm_myoffer_media_ad_cta_container = 2131232257;
        
        public static int sdm_myoffer_feedback_tv_abnormal = 2131232176;
        
        public static int sdm_myoffer_feedback_tv_other_suggestion = 2131232178;
        
        public static int sdm_myoffer_feedback_ll_id = 2131232162;
        
        public static int sdm_myoffer_feedback_tv_2 = 2131232168;
        
        public static int sdm_myoffer_g2c_item_close_iv = 2131232202;
        
        public static int sdm_iv_right_bottom = 2131232112;
        
        public static int sdm_iv_left_04 = 2131232106;
        
        public static int sdm_iv_right_top = 2131232113;
        
        public static int sdm_iv_left_bottom = 2131232107;
        
        public static int sdm_myoffer_inctask_right_hint = 2131232240;
        
        public static int sdm_myoffer_media_ad_cta = 2131232256;
        
        public static int sdm_myoffer_g2c_jump_confirm_ignore = 2131232214;
        
        public static int sdm_myoffer_feedback_ll_abnormal = 2131232161;
        
        public static int sdm_iv_left_top = 2131232108;
        
        public static int sdm_myoffer_feedback_privacy_web_container = 2131232166;
        
        public static int sdm_myoffer_feedback_ll_nobg_id = 2131232163;
        
        public static int sdm_myoffer_feedback_tv_9 = 2131232175;
        
        public static int sdm_myoffer_g2c_hint_text = 2131232201;
        
        public static int sdm_myoffer_player_view_progress_bar_id = 2131232271;
        
        public static int sdm_myoffer_player_view_cover_img_id = 2131232268;
        
        public static int sdm_myoffer_shake_border_view = 2131232299;
        
        public static int sdm_myoffer_ll_red_packet_price = 2131232249;
        
        public static int sdm_myoffer_inctask_close_view = 2131232235;
        
        public static int sdm_myoffer_banner_desc = 2131232128;
        
        public static int sdm_myoffer_inctask_subtitle = 2131232241;
        
        public static int sdm_myoffer_player_view_id = 2131232270;
        
        public static int sdm_myoffer_player_view_cover_icon_id = 2131232267;
        
        public static int sdm_myoffer_g2c_item_lucky_bag_iv = 2131232210;
        
        public static int sdm_myoffer_banner_ad_from = 2131232120;
        
        public static int sdm_myoffer_banner_icon = 2131232129;
        
        public static int sdm_myoffer_banner_ad_install_btn_container = 2131232122;
        
        public static int sdm_myoffer_center_line = 2131232144;
        
        public static int sdm_myoffer_banner_ad_install_btn = 2131232121;
        
        public static int sdm_myoffer_tv_reward_tips_id = 2131232345;
        
        public static int sdm_myoffer_banner_ad_logo_container = 2131232123;
        
        public static int sdm_myoffer_banner_ad_title = 2131232124;
        
        public static int sdm_myoffer_g2c_picvertify_seekbar = 2131232216;
        
        public static int sdm_myoffer_ll_jump_confirm_container = 2131232248;
        
        public static int sdm_myoffer_g2c_item_gift_icon = 2131232207;
        
        public static int sdm_myoffer_iv_banner_icon = 2131232244;
        
        public static int sdm_myoffer_tv_banner_desc = 2131232339;
        
        public static int sdm_myoffer_letter_top = 2131232246;
        
        public static int sdm_myoffer_g2c_item_lucky_bag_icon = 2131232209;
        
        public static int sdm_myoffer_g2c_item_line = 2131232208;
        
        public static int sdm_myoffer_g2c_slide_hint = 2131232221;
        
        public static int sdm_myoffer_guide_to_click_finger = 2131232225;
        
        public static int sdm_myoffer_tv_banner_desc2 = 2131232340;
        
        public static int sdm_myoffer_g2c_click_text = 2131232191;
        
        public static int sdm_myoffer_simple_main_image = 2131232304;
        
        public static int sdm_myoffer_letter_icon = 2131232245;
        
        public static int sdm_myoffer_g2c_item_g2c_fingerview = 2131232206;
        
        public static int sdm_myoffer_g2c_item_g2c_finger = 2131232205;
        
        public static int sdm_myoffer_g2c_question_answer1 = 2131232217;
        
        public static int sdm_myoffer_panel_cta_layout = 2131232263;
        
        public static int sdm_myoffer_simple_background = 2131232303;
        
        public static int sdm_myoffer_splash_ad_title = 2131232316;
        
        public static int sdm_myoffer_splash_skip_area = 2131232335;
        
        public static int sdm_myoffer_tv_reward_tips_icon_id = 2131232344;
        
        public static int sdm_myoffer_splash_ad_lable_area = 2131232315;
        
        public static int sdm_myoffer_feedback_tv_report_ad = 2131232179;
        
        public static int sdm_tv_splash_shake_view_icon = 2131232353;
        
        public static int sdm_myoffer_splash_desc = 2131232321;
        
        public static int sdm_myoffer_splash_ambience_bg = 2131232317;
        
        public static int sdm_myoffer_splash_ad_bottom_slide_icon = 2131232310;
        
        public static int sdm_tv_splash_shake_view_hint_text = 2131232352;
        
        public static int sdm_myoffer_splash_ad_bottom_slide_hint = 2131232309;
        
        public static int sdm_myoffer_full_screen_top_banner_cta = 2131232185;
        
        public static int sdm_myoffer_second_ec_cta = 2131232298;
        
        public static int sdm_myoffer_g2c_fullori_text = 2131232198;
        
        public static int sdm_myoffer_splash_web = 2131232336;
        
        public static int sdm_myoffer_full_screen_view_id = 2131232189;
        
        public static int sdm_myoffer_tv_banner_title = 2131232341;
        
        public static int sdm_myoffer_full_screen_top_banner_desc = 2131232186;
        
        public static int sdm_myoffer_g2c_item_ribbon = 2131232213;
        
        public static int sdm_myoffer_splash_bg = 2131232318;
        
        public static int sdm_myoffer_splash_icon = 2131232330;
        
        public static int sdm_myoffer_splash_ad_cta_layout = 2131232313;
        
        public static int sdm_myoffer_full_screen_top_banner_icon = 2131232187;
        
        public static int sdm_myoffer_splash_cta_shake = 2131232319;
        
        public static int sdm_myoffer_full_screen_top_banner_title = 2131232188;
        
        public static int sdm_myoffer_splash_shake_border_img = 2131232332;
        
        public static int sdm_myoffer_splash_endcard_desc = 2131232324;
        
        public static int sdm_myoffer_splash_ad_lable = 2131232314;
        
        public static int sdm_myoffer_splash_endcard_cta = 2131232323;
        
        public static int sdm_myoffer_btn_close_ch_id = 2131232138;
        
        public static int sdm_myoffer_rl_root = 2131232291;
        
        public static int sdm_myoffer_guide2click_mask = 2131232224;
        
        public static int sdm_myoffer_banner_icon_container = 2131232130;
        
        public static int sdm_myoffer_splash_endcard_shake_hint_text = 2131232327;
        
        public static int sdm_myoffer_splash_endcard_count_down_text = 2131232322;
        
        public static int sdm_myoffer_splash_endcard_title = 2131232328;
        
        public static int sdm_myoffer_g2c_item_lucky_bag_mask_iv = 2131232211;
        
        public static int sdm_myoffer_splash_endcard_header_container = 2131232325;
        
        public static int sdm_myoffer_g2c_gift_chop = 2131232199;
        
        public static int sdm_myoffer_splash_endcard_icon = 2131232326;
        
        public static int sdm_myoffer_second_ec_container = 2131232297;
        
        public static int sdm_myoffer_g2c_fullori_finger = 2131232197;
        
        public static int sdm_myoffer_second_ec_ad_poster = 2131232295;
        
        public static int sdm_myoffer_g2c_gift_group = 2131232200;
        
        public static int sdm_myoffer_red_packet_receive_page = 2131232289;
        
        public static int sdm_myoffer_special_countdown_text = 2131232306;
        
        public static int sdm_myoffer_splash_ad_content_image_area = 2131232312;
        
        public static int sdm_myoffer_splash_root = 2131232331;
        
        public static int sdm_myoffer_g2c_question_answer2 = 2131232218;
        
        public static int sdm_myoffer_media_ad_video_player = 2131232262;
        
        public static int sdm_myoffer_media_ad_bg_blur = 2131232254;
        
        public static int sdm_myoffer_g2c_picvertify = 2131232215;
        
        public static int sdm_myoffer_g2c_question_title = 2131232219;
        
        public static int sdm_myoffer_splash_ad_bottom_bg = 2131232307;
        
        public static int sdm_myoffer_media_ad_main_image_container = 2131232260;
        
        public static int sdm_myoffer_media_ad_icon = 2131232258;
        
        public static int sdm_myoffer_media_ad_main_image = 2131232259;
        
        public static int sdm_myoffer_splash_ad_bottom_slide_title = 2131232311;
        
        public static int sdm_myoffer_banner_view_for_anim_player_id = 2131232135;
        
        public static int sdm_myoffer_banner_web = 2131232137;
        
        public static int sdm_myoffer_banner_close = 2131232127;
        
        public static int sdm_myoffer_shake_hint_text = 2131232300;
        
        public static int sdm_myoffer_header_panel_view_id = 2131232228;
        
        public static int view_main = 2131232604;
        
        public static int sdm_myoffer_ad_lable = 2131232115;
        
        public static int sdm_myoffer_ad_local_logo = 2131232116;
        
        public static int sdm_myoffer_ad_logo = 2131232117;
        
        public static int sdm_myoffer_ad_logo_container = 2131232118;
        
        public static int sdm_myoffer_banner_root = 2131232131;
        
        public static int sdm_myoffer_banner_self_ad_logo_label = 2131232133;
        
        public static int sdm_myoffer_btn_close_id = 2131232140;
        
        public static int sdm_myoffer_button_group = 2131232143;
        
        public static int sdm_myoffer_confirm_continue = 2131232148;
        
        public static int sdm_myoffer_confirm_give_up = 2131232149;
        
        public static int sdm_myoffer_confirm_line_1 = 2131232150;
        
        public static int sdm_myoffer_confirm_line_2 = 2131232151;
        
        public static int sdm_myoffer_confirm_msg = 2131232152;
        
        public static int sdm_myoffer_count_down_view_id = 2131232153;
        
        public static int sdm_myoffer_end_card_id = 2131232157;
        
        public static int sdm_myoffer_g2c_ct_cta = 2131232192;
        
        public static int sdm_myoffer_g2c_ct_min = 2131232193;
        
        public static int sdm_myoffer_g2c_ct_sec = 2131232194;
        
        public static int sdm_myoffer_g2c_fullori_bg = 2131232195;
        
        public static int sdm_myoffer_g2c_slide_finger = 2131232220;
        
        public static int sdm_myoffer_g2c_white_line = 2131232222;
        
        public static int sdm_myoffer_media_ad_simple_player_view_no_g2c = 2131232261;
        
        public static int sdm_myoffer_red_packet_anim_open_icon = 2131232283;
        
        public static int sdm_myoffer_red_packet_cover = 2131232284;
        
        public static int sdm_myoffer_red_packet_half_bottombg = 2131232286;
        
        public static int sdm_myoffer_red_packet_open_icon = 2131232288;
        
        public static int sdm_myoffer_shake_text_hint_img = 2131232301;
        
        public static int sdm_myoffer_shake_text_hint_title = 2131232302;
        
        public static int sdm_myoffer_splash_cta_text = 2131232320;
        
        public static int sdm_myoffer_splash_endcard_top_bg = 2131232329;
        
        public static int sdm_myoffer_splash_skip = 2131232334;
        
        public static int sdm_myoffer_template_bg_desc = 2131232337;
        
        public static int sdm_myoffer_tv_countdown_text = 2131232342;
        
        public static int sdm_myoffer_tv_reward_tips_ll_id = 2131232346;
        
        public static int sdm_myoffer_wave_anim_image = 2131232348;
        
        public static int sdm_myoffer_wave_anim_image2 = 2131232349;
    }
    
    /**
     * resource type：layout
     */
    public static final class layout
    {
        private layout()
        {
            super();
        }
        
        public static int sdm_confirm = 2131427728;
        
        public static int sdm_myoffer_close_header_view = 2131427742;
        
        public static int sdm_myoffer_web_splash_ad_layout = 2131427842;
        
        public static int sdm_base_myoffer_media_ad_view = 2131427727;
        
        public static int sdm_myoffer_banner_ad_layout_300x250 = 2131427729;
        
        public static int sdm_myoffer_banner_ad_layout_320x50 = 2131427730;
        
        public static int sdm_myoffer_banner_ad_layout_320x90 = 2131427731;
        
        public static int sdm_myoffer_banner_ad_layout_728x90 = 2131427732;
        
        public static int sdm_myoffer_banner_ad_layout_no_main_res_320x90 = 2131427733;
        
        public static int sdm_myoffer_banner_ad_layout_pure_picture = 2131427734;
        
        public static int sdm_myoffer_banner_ad_layout_template = 2131427735;
        
        public static int sdm_myoffer_banner_native_ad_layout_300x250 = 2131427736;
        
        public static int sdm_myoffer_banner_native_ad_layout_320x50 = 2131427737;
        
        public static int sdm_myoffer_banner_native_ad_layout_320x90 = 2131427738;
        
        public static int sdm_myoffer_banner_native_ad_layout_728x90 = 2131427739;
        
        public static int sdm_myoffer_banner_native_ad_layout_no_main_res_320x90 = 2131427740;
        
        public static int sdm_myoffer_close_cta_button_layout = 2131427741;
        
        public static int sdm_myoffer_confirm_dialog = 2131427743;
        
        public static int sdm_myoffer_cta_button_layout = 2131427744;
        
        public static int sdm_myoffer_endcard_improve_red_packet = 2131427745;
        
        public static int sdm_myoffer_endcard_improve_rp_second_endcard = 2131427746;
        
        public static int sdm_myoffer_endcard_improve_second_endcard = 2131427747;
        
        public static int sdm_myoffer_feedback = 2131427748;
        
        public static int sdm_myoffer_feedback_button = 2131427749;
        
        public static int sdm_myoffer_feedback_land = 2131427750;
        
        public static int sdm_myoffer_full_screen = 2131427751;
        
        public static int sdm_myoffer_full_screen_top_panel = 2131427752;
        
        public static int sdm_myoffer_g2c_inner_count_down_view = 2131427753;
        
        public static int sdm_myoffer_g2c_v2_chop_once = 2131427754;
        
        public static int sdm_myoffer_g2c_v2_finger_slide_up = 2131427755;
        
        public static int sdm_myoffer_g2c_v2_finger_slide_up_s = 2131427756;
        
        public static int sdm_myoffer_g2c_v2_full_orientation = 2131427757;
        
        public static int sdm_myoffer_g2c_v2_gesture = 2131427758;
        
        public static int sdm_myoffer_g2c_v2_gesture_v2 = 2131427759;
        
        public static int sdm_myoffer_g2c_v2_hint_text = 2131427760;
        
        public static int sdm_myoffer_g2c_v2_jump_confirm = 2131427761;
        
        public static int sdm_myoffer_g2c_v2_lucky_bag = 2131427762;
        
        public static int sdm_myoffer_g2c_v2_pic_vertify = 2131427763;
        
        public static int sdm_myoffer_g2c_v2_puzzle_v2 = 2131427764;
        
        public static int sdm_myoffer_g2c_v2_question_dialog = 2131427765;
        
        public static int sdm_myoffer_guide_to_click = 2131427766;
        
        public static int sdm_myoffer_guide_to_click_v2 = 2131427767;
        
        public static int sdm_myoffer_h5_template_half_screen = 2131427768;
        
        public static int sdm_myoffer_h5_template_splash = 2131427769;
        
        public static int sdm_myoffer_half_screen_empty_info = 2131427770;
        
        public static int sdm_myoffer_half_screen_horizontal = 2131427771;
        
        public static int sdm_myoffer_half_screen_letter_vertical = 2131427772;
        
        public static int sdm_myoffer_half_screen_vertical = 2131427773;
        
        public static int sdm_myoffer_include_4_element = 2131427774;
        
        public static int sdm_myoffer_include_4_element_banner = 2131427775;
        
        public static int sdm_myoffer_include_4_element_with_disclaimer = 2131427776;
        
        public static int sdm_myoffer_include_4_element_with_feedback = 2131427777;
        
        public static int sdm_myoffer_include_4_element_withbg = 2131427778;
        
        public static int sdm_myoffer_include_banner_video_play_fail = 2131427779;
        
        public static int sdm_myoffer_include_guide2click_container = 2131427780;
        
        public static int sdm_myoffer_include_guide2click_mask = 2131427781;
        
        public static int sdm_myoffer_include_invalid_button = 2131427782;
        
        public static int sdm_myoffer_include_splash_ad_layout_ad_label = 2131427783;
        
        public static int sdm_myoffer_include_splash_ad_layout_skip_area = 2131427784;
        
        public static int sdm_myoffer_include_video_play_fail = 2131427785;
        
        public static int sdm_myoffer_inctask_count_down_skip = 2131427786;
        
        public static int sdm_myoffer_inctask_qa = 2131427787;
        
        public static int sdm_myoffer_large_cta_button_layout = 2131427788;
        
        public static int sdm_myoffer_letter_full_screen = 2131427789;
        
        public static int sdm_myoffer_letter_top_layout = 2131427790;
        
        public static int sdm_myoffer_media_ad_view = 2131427791;
        
        public static int sdm_myoffer_native_player_view = 2131427792;
        
        public static int sdm_myoffer_panel_view_bottom_banner = 2131427793;
        
        public static int sdm_myoffer_panel_view_bottom_banner_without_icon = 2131427794;
        
        public static int sdm_myoffer_panel_view_empty_info = 2131427795;
        
        public static int sdm_myoffer_panel_view_endcard_horizontal_portrait = 2131427796;
        
        public static int sdm_myoffer_panel_view_endcard_landscape = 2131427797;
        
        public static int sdm_myoffer_panel_view_endcard_landscape_without_icon = 2131427798;
        
        public static int sdm_myoffer_panel_view_endcard_portrait_without_icon = 2131427799;
        
        public static int sdm_myoffer_panel_view_endcard_vertical_portrait = 2131427800;
        
        public static int sdm_myoffer_panel_view_full_screen_empty_info = 2131427801;
        
        public static int sdm_myoffer_panel_view_horizontal = 2131427802;
        
        public static int sdm_myoffer_panel_view_horizontal_without_icon = 2131427803;
        
        public static int sdm_myoffer_panel_view_letter = 2131427804;
        
        public static int sdm_myoffer_panel_view_vertical = 2131427805;
        
        public static int sdm_myoffer_panel_view_vertical_without_icon = 2131427806;
        
        public static int sdm_myoffer_scale_first = 2131427807;
        
        public static int sdm_myoffer_scale_second = 2131427808;
        
        public static int sdm_myoffer_scale_third = 2131427809;
        
        public static int sdm_myoffer_shake_border_thumb = 2131427810;
        
        public static int sdm_myoffer_shake_native_border_thumb = 2131427811;
        
        public static int sdm_myoffer_shake_text_hint = 2131427812;
        
        public static int sdm_myoffer_shake_text_hint_splash = 2131427813;
        
        public static int sdm_myoffer_shake_text_hint_splash_bottom = 2131427814;
        
        public static int sdm_myoffer_shake_text_hint_white = 2131427815;
        
        public static int sdm_myoffer_simple_guide_to_click = 2131427816;
        
        public static int sdm_myoffer_simple_guide_to_click_cta = 2131427817;
        
        public static int sdm_myoffer_simple_guide_to_click_s = 2131427818;
        
        public static int sdm_myoffer_simple_media_ad_view = 2131427819;
        
        public static int sdm_myoffer_simple_player_banner_media_ad_view = 2131427820;
        
        public static int sdm_myoffer_simple_player_media_ad_view = 2131427821;
        
        public static int sdm_myoffer_simple_player_no_g2c_media_ad_view = 2131427822;
        
        public static int sdm_myoffer_special_note = 2131427823;
        
        public static int sdm_myoffer_special_note_simple = 2131427824;
        
        public static int sdm_myoffer_splash_ad_layout_asseblem_card_horizontal = 2131427825;
        
        public static int sdm_myoffer_splash_ad_layout_asseblem_card_vertical = 2131427826;
        
        public static int sdm_myoffer_splash_ad_layout_asseblem_vertical_land = 2131427827;
        
        public static int sdm_myoffer_splash_ad_layout_asseblem_vertical_port = 2131427828;
        
        public static int sdm_myoffer_splash_ad_layout_single_bottom_slide = 2131427829;
        
        public static int sdm_myoffer_splash_ad_layout_single_land = 2131427830;
        
        public static int sdm_myoffer_splash_ad_layout_single_port = 2131427831;
        
        public static int sdm_myoffer_splash_endcard = 2131427832;
        
        public static int sdm_myoffer_splash_shake_button = 2131427833;
        
        public static int sdm_myoffer_splash_shake_hint_text = 2131427834;
        
        public static int sdm_myoffer_template_left_image = 2131427835;
        
        public static int sdm_myoffer_template_left_text = 2131427836;
        
        public static int sdm_myoffer_template_text_float = 2131427837;
        
        public static int sdm_myoffer_template_top_image = 2131427838;
        
        public static int sdm_myoffer_template_top_text = 2131427839;
        
        public static int sdm_myoffer_thirdparty_full_screen = 2131427840;
        
        public static int sdm_myoffer_web_banner_ad_layout = 2131427841;
        
        public static int sdm_web_load_fail_refresh = 2131427843;
    }
    
    /**
     * resource type：style
     */
    public static final class style
    {
        private style()
        {
            super();
        }
        
        public static int sdm_style_full_screen_translucent_dialog = 2131887280;
        
        public static int sdm_myoffer_single_line_nofontpadding = 2131887279;
        
        public static int sdm_myoffer_half_screen_fit_by_o = 2131887277;
        
        public static int sdm_myoffer_single_line = 2131887278;
        
        public static int sdm_myoffer_banner_privacy_text_style = 2131887270;
        
        public static int sdm_system_dialog = 2131887281;
        
        public static int sdm_myoffer_feedback_title = 2131887275;
        
        public static int sdm_myoffer_feedback_dialog = 2131887272;
        
        public static int sdm_myoffer_banner_versionname_text_style = 2131887271;
        
        public static int sdm_myoffer_feedback_textview_style_land = 2131887274;
        
        public static int sdm_myoffer_feedback_textview_style = 2131887273;
        
        public static int sdm_myoffer_banner_close_view = 2131887269;
        
        public static int sdm_myoffer_half_screen = 2131887276;
    }
    
    /**
     * resource type：xml
     */
    public static final class xml
    {
        private xml()
        {
            super();
        }
        
        public static int sdm_file_paths = 2132017159;
    }
}
