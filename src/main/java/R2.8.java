/**
 * Every field here is a static final int set from a literal, so it is a compile-time constant.
 * Java copies its value into each class that reads it. Changing a number therefore has no effect
 * on already compiled callers until they are recompiled too. Because they are constants, these
 * fields can also serve as switch case labels and annotation arguments.
 */
public final class R2 {

  /**
   * Layout ids run from 7934 to 8339 with no gaps and no repeats, which makes 406 entries (8339 -
   * 7934 + 1). Names are in alphabetical order, and values rise in the same order. The numbers are
   * not derived from the names, so keep both orders in step when adding an entry. Putting a name
   * in its alphabetical slot means shifting every later value up by one.
   */
  public static final class layout {
    /**
     * Each nested class is static, so a constant is read as R2.layout.abc_action_bar_title_item
     * with no instance of R2. Entries with the abc_ prefix open the alphabetical run, and
     * everything after them follows the same sort.
     */
    public static final int abc_action_bar_title_item=7934;
    public static final int abc_action_bar_up_container=7935;
    public static final int abc_action_menu_item_layout=7936;
    public static final int abc_action_menu_layout=7937;
    public static final int abc_action_mode_bar=7938;
    public static final int abc_action_mode_close_item_material=7939;
    public static final int abc_activity_chooser_view=7940;
    public static final int abc_activity_chooser_view_list_item=7941;
    public static final int abc_alert_dialog_button_bar_material=7942;
    public static final int abc_alert_dialog_material=7943;
    public static final int abc_alert_dialog_title_material=7944;
    public static final int abc_cascading_menu_item_layout=7945;
    public static final int abc_dialog_title_material=7946;
    public static final int abc_expanded_menu_layout=7947;
    public static final int abc_list_menu_item_checkbox=7948;
    public static final int abc_list_menu_item_icon=7949;
    public static final int abc_list_menu_item_layout=7950;
    public static final int abc_list_menu_item_radio=7951;
    public static final int abc_popup_menu_header_item_layout=7952;
    public static final int abc_popup_menu_item_layout=7953;
    public static final int abc_screen_content_include=7954;
    public static final int abc_screen_simple=7955;
    public static final int abc_screen_simple_overlay_action_mode=7956;
    public static final int abc_screen_toolbar=7957;
    public static final int abc_search_dropdown_item_icons_2line=7958;
    public static final int abc_search_view=7959;
    public static final int abc_select_dialog_material=7960;
    public static final int abc_tooltip=7961;
    public static final int about_dialog_layout=7962;
    public static final int activity_about_services=7963;
    public static final int activity_aitags=7964;
    public static final int activity_authentication=7965;
    public static final int activity_avi_video_player=7966;
    public static final int activity_dashboard=7967;
    public static final int activity_dataselections=7968;
    public static final int activity_dynamic_offer=7969;
    public static final int activity_earn_free_space=7970;
    public static final int activity_easter_egg=7971;
    public static final int activity_favorites=7972;
    public static final int activity_image_description=7973;
    public static final int activity_initial_wizard=7974;
    public static final int activity_load_url=7975;
    public static final int activity_login=7976;
    public static final int activity_main=7977;
    public static final int activity_possible_matches=7978;
    public static final int activity_restore=7979;
    public static final int activity_search_tags=7980;
    public static final int activity_store=7981;
    public static final int adapter_restore_activity_item_grid=7982;
    public static final int adapter_restore_activity_item_grid_media=7983;
    public static final int adapter_restore_activity_item_list=7984;
    public static final int admob_empty_layout=7985;
    public static final int ads_view_layout=7986;
    public static final int ai_faces_browse_header_layout=7987;
    public static final int all_media_list_files=7988;
    public static final int almost_full_dialog=7989;
    /**
     * Values still climb by exactly one per entry here. app_layout_scope_permission_activity is
     * 7990, which is 7934 + 56, matching its position as the 57th layout.
     */
    public static final int app_layout_scope_permission_activity=7990;

    /**
     AutoUpload
    */
    public static final int auto_upload_settings_layout=7991;
    /**
     * The doc comment above auto_upload_settings_layout (7991) applies only to that one field. The
     * sequence simply carries on from 7992 here.
     */
    public static final int avi_layout_controller=7992;
    public static final int blocked_ip_error=7993;
    public static final int bottom_menu_faces_layout=7994;
    public static final int bottom_menu_tags_layout=7995;
    public static final int boxsdk_activity_oauth=7996;
    public static final int boxsdk_alert_dialog_text_entry=7997;
    public static final int boxsdk_avatar_item=7998;
    public static final int boxsdk_choose_auth_activity=7999;
    public static final int boxsdk_list_item_account=8000;
    public static final int boxsdk_list_item_new_account=8001;
    public static final int browser_actions_context_menu_page=8002;
    public static final int browser_actions_context_menu_row=8003;
    public static final int cold_storage_almost_full_dialog=8004;
    public static final int com_facebook_activity_layout=8005;
    public static final int com_facebook_device_auth_dialog_fragment=8006;
    public static final int com_facebook_login_fragment=8007;
    public static final int com_facebook_smart_device_dialog_fragment=8008;
    public static final int com_facebook_tooltip_bubble=8009;
    public static final int custom_badge=8010;
    public static final int custom_checkbox_preference=8011;
    public static final int custom_dialog=8012;
    public static final int custom_extra_small_processingview=8013;
    public static final int custom_loading_view=8014;
    public static final int custom_loading_view_small=8015;
    public static final int custom_menu_filters=8016;
    public static final int custom_only_text_dialog=8017;
    public static final int custom_primary_drawer_item=8018;
    public static final int custom_progress_dialog=8019;
    public static final int custom_progress_dialog_layout=8020;
    public static final int custom_small_processingview=8021;
    public static final int custom_switch_auto_upload=8022;
    public static final int daily_gift_dialog_layout=8023;
    public static final int daily_gift_dialog_timer_layout=8024;
    public static final int dashboard_no_mobile_slots=8025;
    public static final int dashboard_not_activated=8026;
    public static final int dashboard_stats_grid_item=8027;
    public static final int dashboard_tab_custom_view=8028;
    public static final int data_selections_row=8029;
    public static final int descriptions_text_layout=8030;
    public static final int design_bottom_navigation_item=8031;
    public static final int design_bottom_sheet_dialog=8032;
    public static final int design_layout_snackbar=8033;
    public static final int design_layout_snackbar_include=8034;
    public static final int design_layout_tab_icon=8035;
    public static final int design_layout_tab_text=8036;
    public static final int design_menu_item_action_area=8037;
    public static final int design_navigation_item=8038;
    public static final int design_navigation_item_header=8039;
    public static final int design_navigation_item_separator=8040;
    public static final int design_navigation_item_subheader=8041;
    public static final int design_navigation_menu=8042;
    public static final int design_navigation_menu_item=8043;
    public static final int design_text_input_end_icon=8044;
    public static final int design_text_input_start_icon=8045;
    public static final int details_view_item=8046;
    public static final int device_not_activated_view_content=8047;
    public static final int dialog_access_sdcard_lolipop=8048;
    public static final int dialog_authentication=8049;
    public static final int dialog_battery_optimization=8050;
    public static final int dialog_exact_alarm_permission=8051;
    public static final int dialog_faces_editname=8052;
    public static final int dialog_firsttimewizard=8053;
    public static final int dialog_new_folder=8054;

    /**
     Directory chooser
    */
    public static final int directory_chooser=8055;
    /**
     * This field is 8056, one past the directory_chooser layout at 8055, keeping the run unbroken
     * across the doc comment above it.
     */
    public static final int directory_chooser_activity=8056;
    public static final int discover_details_view=8057;
    public static final int discover_empty_and_error_view_content=8058;
    public static final int discover_header_layout=8059;
    public static final int discover_item_header=8060;
    public static final int discover_item_photo_grid=8061;
    public static final int discover_item_photo_list=8062;
    public static final int discover_tab_custom_view=8063;
    public static final int discover_viewpager=8064;
    public static final int dp_example=8065;
    public static final int drawer_header=8066;
    public static final int drawer_item_custom_service_layout=8067;
    public static final int earn_free_space_item=8068;
    public static final int earn_free_space_store_item=8069;
    public static final int exo_activity=8070;
    public static final int exo_controls=8071;
    public static final int exo_list_divider=8072;
    public static final int exo_player_control_view=8073;
    public static final int exo_player_view=8074;
    public static final int exo_styled_player_control_ffwd_button=8075;
    public static final int exo_styled_player_control_rewind_button=8076;
    public static final int exo_styled_player_control_view=8077;
    public static final int exo_styled_player_view=8078;
    public static final int exo_styled_settings_list=8079;
    public static final int exo_styled_settings_list_item=8080;
    public static final int exo_styled_sub_settings_list_item=8081;
    public static final int exo_track_selection_dialog=8082;
    public static final int exoplayer_controls=8083;
    public static final int expand_button=8084;
    public static final int expandable_media_data_selections_row=8085;
    public static final int favorites_size_dialog=8086;
    public static final int filter_adapter_tag_item=8087;
    public static final int filter_empty_view=8088;
    public static final int filter_error_view=8089;
    public static final int fragment_activate_device_backup=8090;
    public static final int fragment_add_or_replace_device=8091;
    public static final int fragment_ai=8092;
    public static final int fragment_ai_faces=8093;
    public static final int fragment_aifaces_tab=8094;
    public static final int fragment_aitab=8095;
    public static final int fragment_aitags=8096;
    public static final int fragment_dashboard=8097;
    public static final int fragment_dashboard_2=8098;
    public static final int fragment_dashboard_content=8099;
    public static final int fragment_data_selections_content=8100;
    public static final int fragment_data_selections_no_app_bar=8101;
    public static final int fragment_discover=8102;
    public static final int fragment_dynamic_offer=8103;
    public static final int fragment_earn_free_space=8104;
    public static final int fragment_favorites=8105;
    public static final int fragment_fullview=8106;
    public static final int fragment_get_free_space=8107;
    public static final int fragment_invite_friends=8108;
    public static final int fragment_login=8109;
    public static final int fragment_mobile_used_count_exceeded=8110;
    public static final int fragment_ocr=8111;
    public static final int fragment_possible_match_item=8112;
    public static final int fragment_possible_matches=8113;
    /**
     * The spelling fragment_replcae_device is the identifier callers use. Renaming it here without
     * updating every reference would break compilation wherever it is read.
     */
    public static final int fragment_replcae_device=8114;
    public static final int fragment_restore=8115;
    public static final int fragment_restore_progress_fragment=8116;
    public static final int fragment_scene_one=8117;
    public static final int fragment_scene_three=8118;
    public static final int fragment_scene_two=8119;
    public static final int fragment_signup=8120;
    public static final int fragment_start=8121;
    public static final int fragment_store=8122;
    public static final int fragment_store_2=8123;
    public static final int fragment_store_frequency_selection=8124;
    public static final int frame_layout_container=8125;
    public static final int full_space_dialog=8126;
    public static final int fullview_pager=8127;
    public static final int gallery_view=8128;
    public static final int gift_dialog_layout=8129;
    public static final int grid_row_ai_faces=8130;
    public static final int http_auth_dialog=8131;
    public static final int image_descriptions_activity_new=8132;
    public static final int image_descriptions_bluredview_with_image_layout=8133;
    public static final int image_descriptions_dialog=8134;
    public static final int image_descriptions_viewpager_layout=8135;
    public static final int image_frame=8136;
    public static final int ime_base_split_test_activity=8137;
    public static final int ime_secondary_split_test_activity=8138;
    public static final int initial_wizard_error_view=8139;
    public static final int item_ai_faces=8140;
    public static final int item_ai_tags=8141;
    public static final int item_extra_error=8142;
    public static final int item_extra_loading=8143;
    public static final int item_photo_full=8144;
    public static final int layout_empty_view=8145;
    public static final int layout_general_error=8146;
    public static final int layout_icon_round_corner_progress_bar=8147;
    public static final int layout_more_faces=8148;
    public static final int layout_new_data=8149;
    public static final int layout_page_tutorial_text=8150;
    public static final int layout_permission_denied=8151;
    public static final int layout_round_corner_progress_bar=8152;
    public static final int layout_storage_permission_denied=8153;
    public static final int layout_text_round_corner_progress_bar=8154;
    public static final int layout_top_banner=8155;
    public static final int listview_layout=8156;
    public static final int ly_preference_sub_layout=8157;
    public static final int m3_alert_dialog=8158;
    public static final int m3_alert_dialog_actions=8159;
    public static final int m3_alert_dialog_title=8160;
    public static final int m3_auto_complete_simple_item=8161;
    public static final int m3_navigation_menu_subheader=8162;
    public static final int m3_side_sheet_dialog=8163;
    public static final int machine_filter_layout=8164;
    public static final int machine_group_filter_layout=8165;
    /**
     * A layout named main (8166) sits here in alphabetical order between
     * machine_group_filter_layout (8165) and main_filter_layout (8167). Plain sorting by name is
     * the only rule placing it, so a rename must move both the line and its number.
     */
    public static final int main=8166;
    public static final int main_filter_layout=8167;
    public static final int material_chip_input_combo=8168;
    public static final int material_clock_display=8169;
    public static final int material_clock_display_divider=8170;
    public static final int material_clock_period_toggle=8171;
    public static final int material_clock_period_toggle_land=8172;
    public static final int material_clockface_textview=8173;
    public static final int material_clockface_view=8174;
    public static final int material_drawer=8175;
    public static final int material_drawer_compact_header=8176;
    public static final int material_drawer_fits_not=8177;
    public static final int material_drawer_header=8178;
    public static final int material_drawer_item_container=8179;
    public static final int material_drawer_item_divider=8180;
    public static final int material_drawer_item_expandable=8181;
    public static final int material_drawer_item_expandable_badge=8182;
    public static final int material_drawer_item_mini=8183;
    public static final int material_drawer_item_mini_profile=8184;
    public static final int material_drawer_item_primary=8185;
    public static final int material_drawer_item_profile=8186;
    public static final int material_drawer_item_profile_setting=8187;
    public static final int material_drawer_item_secondary=8188;
    public static final int material_drawer_item_secondary_switch=8189;
    public static final int material_drawer_item_secondary_toggle=8190;
    public static final int material_drawer_item_section=8191;
    public static final int material_drawer_item_switch=8192;
    public static final int material_drawer_item_toggle=8193;
    public static final int material_drawer_recycler_view=8194;
    public static final int material_drawer_slider=8195;
    public static final int material_radial_view_group=8196;
    public static final int material_textinput_timepicker=8197;
    public static final int material_time_chip=8198;
    public static final int material_time_input=8199;
    public static final int material_timepicker=8200;
    public static final int material_timepicker_dialog=8201;
    public static final int material_timepicker_textinput_display=8202;
    public static final int materialize=8203;
    public static final int media_controller=8204;
    public static final int media_controller_custom=8205;
    public static final int media_list_inflater=8206;
    public static final int media_player_layout=8207;
    public static final int media_type_filter_layout=8208;
    public static final int menu_action_item_badge=8209;
    public static final int menu_action_item_badge_large=8210;
    public static final int menu_item_two_textviews=8211;
    public static final int messenger_button_send_blue_large=8212;
    public static final int messenger_button_send_blue_round=8213;
    public static final int messenger_button_send_blue_small=8214;
    public static final int messenger_button_send_white_large=8215;
    public static final int messenger_button_send_white_round=8216;
    public static final int messenger_button_send_white_small=8217;
    public static final int mtrl_alert_dialog=8218;
    public static final int mtrl_alert_dialog_actions=8219;
    public static final int mtrl_alert_dialog_title=8220;
    public static final int mtrl_alert_select_dialog_item=8221;
    public static final int mtrl_alert_select_dialog_multichoice=8222;
    public static final int mtrl_alert_select_dialog_singlechoice=8223;
    public static final int mtrl_auto_complete_simple_item=8224;
    public static final int mtrl_calendar_day=8225;
    public static final int mtrl_calendar_day_of_week=8226;
    public static final int mtrl_calendar_days_of_week=8227;
    public static final int mtrl_calendar_horizontal=8228;
    public static final int mtrl_calendar_month=8229;
    public static final int mtrl_calendar_month_labeled=8230;
    public static final int mtrl_calendar_month_navigation=8231;
    public static final int mtrl_calendar_months=8232;
    public static final int mtrl_calendar_vertical=8233;
    public static final int mtrl_calendar_year=8234;
    public static final int mtrl_layout_snackbar=8235;
    public static final int mtrl_layout_snackbar_include=8236;
    public static final int mtrl_navigation_rail_item=8237;
    public static final int mtrl_picker_actions=8238;
    public static final int mtrl_picker_dialog=8239;
    public static final int mtrl_picker_fullscreen=8240;
    public static final int mtrl_picker_header_dialog=8241;
    public static final int mtrl_picker_header_fullscreen=8242;
    public static final int mtrl_picker_header_selection_text=8243;
    public static final int mtrl_picker_header_title_text=8244;
    public static final int mtrl_picker_header_toggle=8245;
    public static final int mtrl_picker_text_input_date=8246;
    public static final int mtrl_picker_text_input_date_range=8247;
    public static final int mtrl_search_bar=8248;
    public static final int mtrl_search_view=8249;
    public static final int nav_drawer_badge_icon=8250;
    public static final int no_permission_error_layout=8251;
    public static final int notification_action=8252;
    public static final int notification_action_tombstone=8253;
    public static final int notification_media_action=8254;
    public static final int notification_media_cancel_action=8255;
    public static final int notification_template_big_media=8256;
    public static final int notification_template_big_media_custom=8257;
    public static final int notification_template_big_media_narrow=8258;
    public static final int notification_template_big_media_narrow_custom=8259;
    public static final int notification_template_custom_big=8260;
    public static final int notification_template_icon_group=8261;
    public static final int notification_template_lines_media=8262;
    public static final int notification_template_media=8263;
    public static final int notification_template_media_custom=8264;
    public static final int notification_template_part_chronometer=8265;
    public static final int notification_template_part_time=8266;
    public static final int ocr_tab_one_fragment=8267;
    public static final int ocr_tab_three_fragment=8268;
    public static final int ocr_tab_two_fragment=8269;
    public static final int ocr_view_item=8270;
    public static final int offline_ads_dialog=8271;
    public static final int preference=8272;
    public static final int preference_category=8273;
    public static final int preference_category_material=8274;
    public static final int preference_dialog_edittext=8275;
    public static final int preference_dropdown=8276;
    public static final int preference_dropdown_material=8277;
    public static final int preference_information=8278;
    public static final int preference_information_material=8279;
    public static final int preference_list_content=8280;
    public static final int preference_list_fragment=8281;
    public static final int preference_material=8282;
    public static final int preference_material_switch=8283;
    public static final int preference_recyclerview=8284;
    public static final int preference_simple_item_view=8285;
    public static final int preference_widget_checkbox=8286;
    public static final int preference_widget_seekbar=8287;
    public static final int preference_widget_seekbar_material=8288;
    public static final int preference_widget_switch=8289;
    public static final int preference_widget_switch_compat=8290;
    public static final int profile_view=8291;
    public static final int relationship=8292;
    public static final int relationship_inflater=8293;
    public static final int relative_row_ai_faces=8294;
    public static final int replace_device_rv_item=8295;
    public static final int request_descriptions_layout=8296;
    public static final int restoration_item_header=8297;
    public static final int resuming_backup_fragment=8298;
    public static final int resuming_backup_selection_row=8299;
    public static final int roa_the_add_part=8300;
    public static final int roa_the_replace_part=8301;
    public static final int row_ai_grid_item=8302;
    public static final int row_image=8303;
    public static final int row_item_spanneble=8304;
    public static final int save_space_dialog=8305;
    public static final int schedule_repeat_row_layout=8306;
    public static final int sdp_example=8307;
    public static final int search_view=8308;
    public static final int select_dialog_item_material=8309;
    public static final int select_dialog_multichoice_material=8310;
    public static final int select_dialog_singlechoice_material=8311;
    public static final int selected_match_row=8312;
    public static final int send_feedback=8313;
    public static final int services_dialog=8314;
    public static final int services_recycler_item=8315;
    public static final int settings_activity=8316;
    public static final int settings_batterylevelpicker=8317;
    public static final int showcase_content=8318;
    public static final int sort_grid_view=8319;
    public static final int sort_types_item=8320;
    public static final int sp_example=8321;
    public static final int special_offer_dialog=8322;
    public static final int splash_screen_view=8323;
    public static final int ssl_certificate=8324;
    public static final int ssp_example=8325;
    public static final int store_container_fragment=8326;
    public static final int store_fragment_rv_item=8327;
    public static final int suggest_item=8328;
    public static final int support_simple_spinner_dropdown_item=8329;
    public static final int syncing_view_layout=8330;
    public static final int tab_layout_with_red_badge=8331;
    public static final int tag_filter_item=8332;
    public static final int toolbar_main=8333;
    public static final int upload_schedule_settings_layout=8334;
    public static final int upload_settings_customize_auto_upload=8335;
    public static final int whatis_new_dialog=8336;
    public static final int xab_about_layout=8337;
    public static final int xab_each_action=8338;
    /**
     * This is the last layout id, 8339. The first menu id, 8340, follows it directly, so a new
     * layout value at 8340 or above would collide with R2.menu.activity_main_drawer. A switch that
     * mixes ids from both classes would then fail to compile with a duplicate case label.
     */
    public static final int xab_each_link=8339;
  }

  /**
   * String ids run from 9778 to 9785, which is 8 entries in alphabetical order. They lie well
   * above every other range in this file, so they cannot clash with layout, menu or plurals values
   * as shown. The class is named string in lower case. Java names are case-sensitive, so it does
   * not hide java.lang.String, and R2.string.wiki_page resolves to this nested class.
   */
  public static final class string {
    /**
     * This is the first string id, 9778. The rest follow it alphabetically up to
     * zoolz_viewer_dialog_title at 9785.
     */
    public static final int wiki_page=9778;
    public static final int your_invite_code=9779;
    public static final int your_link_was_copied=9780;
    public static final int your_referral_code=9781;
    public static final int zoolz_external_folder_name=9782;
    public static final int zoolz_favorite_folder_name=9783;
    public static final int zoolz_folder_name=9784;
    /**
     * This is the last string id, 9785. A name sorting after it would take 9786, which no other
     * class in this file uses.
     */
    public static final int zoolz_viewer_dialog_title=9785;
  }

  /**
   * Plurals ids fill 8357 to 8378, which is 22 entries. They continue from the end of menu rather
   * than following the declaration order in this file, so the order of the nested classes here
   * says nothing about their numbering.
   */
  public static final class plurals {
    /**
     * Plurals ids name quantity-dependent text. The numbers follow the same one-per-entry climb as
     * the other classes: this is 8357, and mtrl_badge_content_description at the end is 8378.
     */
    public static final int exo_controls_fastforward_by_amount_description=8357;
    public static final int exo_controls_rewind_by_amount_description=8358;
    public static final int joda_time_android_abbrev_in_num_days=8359;
    public static final int joda_time_android_abbrev_in_num_hours=8360;
    public static final int joda_time_android_abbrev_in_num_minutes=8361;
    public static final int joda_time_android_abbrev_in_num_seconds=8362;
    public static final int joda_time_android_abbrev_num_days_ago=8363;
    public static final int joda_time_android_abbrev_num_hours_ago=8364;
    public static final int joda_time_android_abbrev_num_minutes_ago=8365;
    public static final int joda_time_android_abbrev_num_seconds_ago=8366;
    public static final int joda_time_android_duration_hours=8367;
    public static final int joda_time_android_duration_minutes=8368;
    public static final int joda_time_android_duration_seconds=8369;
    public static final int joda_time_android_in_num_days=8370;
    public static final int joda_time_android_in_num_hours=8371;
    public static final int joda_time_android_in_num_minutes=8372;
    public static final int joda_time_android_in_num_seconds=8373;
    public static final int joda_time_android_num_days_ago=8374;
    public static final int joda_time_android_num_hours_ago=8375;
    public static final int joda_time_android_num_minutes_ago=8376;
    public static final int joda_time_android_num_seconds_ago=8377;
    /**
     * This is the last plurals value, 8378. The gap up to the first string id, 9778, is the only
     * break in numbering this file shows.
     */
    public static final int mtrl_badge_content_description=8378;
  }

  /**
   * Menu ids fill 8340 to 8356, which is 17 entries. They sit between the layout range (ending at
   * 8339) and the plurals range (starting at 8357). Any value added here that goes past 8356 would
   * land on R2.plurals.exo_controls_fastforward_by_amount_description.
   */
  public static final class menu {
    /**
     * This is the first menu id, 8340, exactly one past the final layout value of 8339.
     */
    public static final int activity_main_drawer=8340;
    public static final int ai_action_menu=8341;
    public static final int ai_browse_action_menu=8342;
    public static final int ai_tab_menu=8343;
    public static final int combined_face_clicked_menu=8344;
    public static final int dashboard_action_menu=8345;
    public static final int data_selections_menu=8346;

    /**
     Directory chooser
    */
    public static final int directory_chooser=8347;
    /**
     * The directory_chooser constant just above has the same simple name as
     * R2.layout.directory_chooser, but the values differ: 8347 here and 8055 in layout. The
     * enclosing nested class is what tells them apart, so callers must always qualify the name, as
     * in R2.menu.directory_chooser.
     */
    public static final int discover_action_menu=8348;
    public static final int discover_action_mode_menu=8349;
    public static final int faces_action_menu=8350;
    public static final int faces_tab_menu=8351;
    public static final int hidden_face_clicked_menu=8352;
    public static final int image_descriptions_menu=8353;
    public static final int normal_face_clicked_menu=8354;
    public static final int restore_action_mode_menu=8355;
    public static final int restore_menu=8356;
  }

}
