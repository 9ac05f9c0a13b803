/**
 * Every member here is a static final int with a constant initializer. The compiler therefore
 * inlines each value into any class that reads it, and the names can serve as switch case labels
 * and annotation arguments. Changing a value here has no effect on already compiled users until
 * they are rebuilt.
 */
public final class R2 {
    /**
     * Each name is a group prefix, an underscore and an attribute name. The 366 values below are
     * all distinct and fill every integer from 13742 through 14107 with no gap. Two equal values
     * would make a switch over these names fail to compile with a duplicate case label.
     */
    public static final class styleable {
        /**
         * The range starts here at 13742. Within a group most neighbours rise by one, but a few
         * declarations are out of numeric order, so a value cannot be inferred by counting lines.
         */
        public static final int Slider_sl_stepValue = 13742;
        public static final int Slider_sl_textColor = 13743;
        public static final int Slider_sl_textSize = 13744;
        public static final int Slider_sl_textStyle = 13745;
        public static final int Slider_sl_thumbBorderSize = 13746;
        public static final int Slider_sl_thumbFocusRadius = 13747;
        /**
         * Slider_sl_thumbRadius (13748) and Slider_thumbRadius (13758) are separate constants with
         * different values. The sl_ prefix is part of the name, and one cannot stand in for the
         * other.
         */
        public static final int Slider_sl_thumbRadius = 13748;
        public static final int Slider_sl_thumbTouchRadius = 13749;
        public static final int Slider_sl_trackCap = 13750;
        public static final int Slider_sl_trackSize = 13751;
        public static final int Slider_sl_transformAnimDuration = 13752;
        public static final int Slider_sl_travelAnimDuration = 13753;
        public static final int Slider_sl_value = 13754;
        /**
         * The unprefixed Slider_ attributes continue the same numbering straight after the sl_
         * ones, at 13755.
         */
        public static final int Slider_thumbColor = 13755;
        public static final int Slider_thumbElevation = 13756;
        public static final int Slider_thumbHeight = 13757;
        public static final int Slider_thumbRadius = 13758;
        public static final int Slider_thumbStrokeColor = 13759;
        public static final int Slider_thumbStrokeWidth = 13760;
        public static final int Slider_thumbTrackGapSize = 13761;
        public static final int Slider_thumbWidth = 13762;
        public static final int Slider_tickColor = 13763;
        public static final int Slider_tickColorActive = 13764;
        public static final int Slider_tickColorInactive = 13765;
        public static final int Slider_tickRadiusActive = 13766;
        public static final int Slider_tickRadiusInactive = 13767;
        public static final int Slider_tickVisible = 13768;
        public static final int Slider_trackColor = 13769;
        public static final int Slider_trackColorActive = 13770;
        public static final int Slider_trackColorInactive = 13771;
        public static final int Slider_trackCornerSize = 13772;
        public static final int Slider_trackHeight = 13773;
        public static final int Slider_trackIconActiveColor = 13774;
        public static final int Slider_trackIconActiveEnd = 13775;
        public static final int Slider_trackIconActiveStart = 13776;
        public static final int Slider_trackIconInactiveColor = 13777;
        public static final int Slider_trackIconInactiveEnd = 13778;
        public static final int Slider_trackIconInactiveStart = 13779;
        public static final int Slider_trackIconSize = 13780;
        public static final int Slider_trackInsideCornerSize = 13781;
        public static final int Slider_trackStopIndicatorSize = 13782;
        /**
         * SnackBar_ and the Snackbar_ group below differ only in letter case. Java names are case
         * sensitive, so the two groups coexist and carry unrelated values.
         */
        public static final int SnackBar_sb_actionRipple = 13783;
        public static final int SnackBar_sb_actionText = 13784;
        public static final int SnackBar_sb_actionTextAppearance = 13785;
        public static final int SnackBar_sb_actionTextColor = 13786;
        public static final int SnackBar_sb_actionTextSize = 13787;
        public static final int SnackBar_sb_backgroundColor = 13788;
        public static final int SnackBar_sb_backgroundCornerRadius = 13789;
        public static final int SnackBar_sb_duration = 13790;
        public static final int SnackBar_sb_ellipsize = 13791;
        public static final int SnackBar_sb_height = 13792;
        public static final int SnackBar_sb_horizontalPadding = 13793;
        public static final int SnackBar_sb_inAnimation = 13794;
        public static final int SnackBar_sb_lines = 13795;
        public static final int SnackBar_sb_marginBottom = 13796;
        public static final int SnackBar_sb_marginStart = 13797;
        public static final int SnackBar_sb_maxHeight = 13798;
        public static final int SnackBar_sb_maxLines = 13799;
        public static final int SnackBar_sb_maxWidth = 13800;
        public static final int SnackBar_sb_minHeight = 13801;
        public static final int SnackBar_sb_minWidth = 13802;
        public static final int SnackBar_sb_outAnimation = 13803;
        public static final int SnackBar_sb_removeOnDismiss = 13804;
        public static final int SnackBar_sb_singleLine = 13805;
        public static final int SnackBar_sb_text = 13806;
        public static final int SnackBar_sb_textAppearance = 13807;
        public static final int SnackBar_sb_textColor = 13808;
        public static final int SnackBar_sb_textSize = 13809;
        public static final int SnackBar_sb_verticalPadding = 13810;
        public static final int SnackBar_sb_width = 13811;
        /**
         * This group is not the SnackBar_ group above; its values start at 13812.
         */
        public static final int Snackbar_snackbarButtonStyle = 13812;
        public static final int Snackbar_snackbarStyle = 13813;
        public static final int Snackbar_snackbarTextViewStyle = 13814;
        /**
         * The android_ part belongs to the name. SnackbarLayout_android_maxWidth (13815) is a
         * different constant from any unprefixed maxWidth entry.
         */
        public static final int SnackbarLayout_android_maxWidth = 13815;
        public static final int SnackbarLayout_actionTextColorAlpha = 13816;
        public static final int SnackbarLayout_animationMode = 13817;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 13818;
        public static final int SnackbarLayout_backgroundTint = 13819;
        public static final int SnackbarLayout_backgroundTintMode = 13820;
        public static final int SnackbarLayout_elevation = 13821;
        public static final int SnackbarLayout_maxActionInlineWidth = 13822;
        public static final int SnackbarLayout_shapeAppearance = 13823;
        public static final int SnackbarLayout_shapeAppearanceOverlay = 13824;
        /**
         * The SpinKit_ part keeps its capitalisation as written, and both entries sit in the
         * shared range at 13825 and 13826.
         */
        public static final int SpinKitView_SpinKit_Color = 13825;
        public static final int SpinKitView_SpinKit_Style = 13826;
        /**
         * This entry holds 13828 although it is declared before Spinner_android_gravity at 13827.
         * Code that relies on declaration order matching value order would misread this pair.
         */
        public static final int Spinner_android_entries = 13828;
        public static final int Spinner_android_gravity = 13827;
        public static final int Spinner_android_minWidth = 13829;
        public static final int Spinner_android_minHeight = 13830;
        public static final int Spinner_android_popupBackground = 13831;
        public static final int Spinner_android_prompt = 13832;
        public static final int Spinner_android_dropDownWidth = 13833;
        /**
         * From here on the Spinner values are back in sequence, with one step per line from 13834
         * up to 13855.
         */
        public static final int Spinner_popupTheme = 13834;
        public static final int Spinner_spn_arrowAnimClockwise = 13835;
        public static final int Spinner_spn_arrowAnimDuration = 13836;
        public static final int Spinner_spn_arrowColor = 13837;
        public static final int Spinner_spn_arrowInterpolator = 13838;
        public static final int Spinner_spn_arrowPadding = 13839;
        public static final int Spinner_spn_arrowSize = 13840;
        public static final int Spinner_spn_arrowSwitchMode = 13841;
        public static final int Spinner_spn_disableChildrenWhenDisabled = 13842;
        public static final int Spinner_spn_dividerAnimDuration = 13843;
        public static final int Spinner_spn_dividerColor = 13844;
        public static final int Spinner_spn_dividerHeight = 13845;
        public static final int Spinner_spn_dividerPadding = 13846;
        public static final int Spinner_spn_label = 13847;
        public static final int Spinner_spn_labelEllipsize = 13848;
        public static final int Spinner_spn_labelEnable = 13849;
        public static final int Spinner_spn_labelPadding = 13850;
        public static final int Spinner_spn_labelTextAppearance = 13851;
        public static final int Spinner_spn_labelTextColor = 13852;
        public static final int Spinner_spn_labelTextSize = 13853;
        public static final int Spinner_spn_popupItemAnimOffset = 13854;
        public static final int Spinner_spn_popupItemAnimation = 13855;
        public static final int SplitPairFilter_primaryActivityName = 13856;
        public static final int SplitPairFilter_secondaryActivityAction = 13857;
        public static final int SplitPairFilter_secondaryActivityName = 13858;
        public static final int SplitPairRule_clearTop = 13859;
        public static final int SplitPairRule_finishPrimaryWithSecondary = 13860;
        public static final int SplitPairRule_finishSecondaryWithPrimary = 13861;
        public static final int SplitPairRule_splitLayoutDirection = 13862;
        public static final int SplitPairRule_splitMinSmallestWidth = 13863;
        public static final int SplitPairRule_splitMinWidth = 13864;
        public static final int SplitPairRule_splitRatio = 13865;
        public static final int SplitPlaceholderRule_placeholderActivityName = 13866;
        public static final int SplitPlaceholderRule_splitLayoutDirection = 13867;
        public static final int SplitPlaceholderRule_splitMinSmallestWidth = 13868;
        public static final int SplitPlaceholderRule_splitMinWidth = 13869;
        public static final int SplitPlaceholderRule_splitRatio = 13870;
        /**
         * State_android_id and State_constraints both use the short group name State_.
         * StateListDrawable_ and StateSet_ are separate groups with their own values.
         */
        public static final int State_android_id = 13871;
        public static final int State_constraints = 13872;
        public static final int StateListDrawable_android_dither = 13873;
        public static final int StateListDrawable_android_visible = 13874;
        public static final int StateListDrawable_android_variablePadding = 13875;
        public static final int StateListDrawable_android_constantSize = 13876;
        public static final int StateListDrawable_android_enterFadeDuration = 13877;
        public static final int StateListDrawable_android_exitFadeDuration = 13878;
        public static final int StateListDrawableItem_android_drawable = 13879;
        public static final int StateListSizeChange_widthChange = 13880;
        public static final int StateSet_defaultState = 13881;
        /**
         * StyledPlayerControlView_ and StyledPlayerView_ share many attribute suffixes but not
         * values. For example, ad_marker_color is 13882 here and 13908 in the StyledPlayerView_
         * group, so a constant from one group cannot be used for the other.
         */
        public static final int StyledPlayerControlView_ad_marker_color = 13882;
        public static final int StyledPlayerControlView_ad_marker_width = 13883;
        public static final int StyledPlayerControlView_animation_enabled = 13884;
        public static final int StyledPlayerControlView_bar_gravity = 13885;
        public static final int StyledPlayerControlView_bar_height = 13886;
        public static final int StyledPlayerControlView_buffered_color = 13887;
        public static final int StyledPlayerControlView_controller_layout_id = 13888;
        public static final int StyledPlayerControlView_played_ad_marker_color = 13889;
        public static final int StyledPlayerControlView_played_color = 13890;
        public static final int StyledPlayerControlView_repeat_toggle_modes = 13891;
        public static final int StyledPlayerControlView_scrubber_color = 13892;
        public static final int StyledPlayerControlView_scrubber_disabled_size = 13893;
        public static final int StyledPlayerControlView_scrubber_dragged_size = 13894;
        public static final int StyledPlayerControlView_scrubber_drawable = 13895;
        public static final int StyledPlayerControlView_scrubber_enabled_size = 13896;
        public static final int StyledPlayerControlView_show_fastforward_button = 13897;
        public static final int StyledPlayerControlView_show_next_button = 13898;
        public static final int StyledPlayerControlView_show_previous_button = 13899;
        public static final int StyledPlayerControlView_show_rewind_button = 13900;
        public static final int StyledPlayerControlView_show_shuffle_button = 13901;
        public static final int StyledPlayerControlView_show_subtitle_button = 13902;
        public static final int StyledPlayerControlView_show_timeout = 13903;
        public static final int StyledPlayerControlView_show_vr_button = 13904;
        public static final int StyledPlayerControlView_time_bar_min_update_interval = 13905;
        public static final int StyledPlayerControlView_touch_target_height = 13906;
        public static final int StyledPlayerControlView_unplayed_color = 13907;
        /**
         * This group repeats suffixes from StyledPlayerControlView_ with its own values, starting
         * at 13908 and ending at 13942.
         */
        public static final int StyledPlayerView_ad_marker_color = 13908;
        public static final int StyledPlayerView_ad_marker_width = 13909;
        public static final int StyledPlayerView_animation_enabled = 13910;
        public static final int StyledPlayerView_artwork_display_mode = 13911;
        public static final int StyledPlayerView_auto_show = 13912;
        public static final int StyledPlayerView_bar_gravity = 13913;
        public static final int StyledPlayerView_bar_height = 13914;
        public static final int StyledPlayerView_buffered_color = 13915;
        public static final int StyledPlayerView_controller_layout_id = 13916;
        public static final int StyledPlayerView_default_artwork = 13917;
        public static final int StyledPlayerView_hide_during_ads = 13918;
        public static final int StyledPlayerView_hide_on_touch = 13919;
        public static final int StyledPlayerView_keep_content_on_player_reset = 13920;
        public static final int StyledPlayerView_played_ad_marker_color = 13921;
        public static final int StyledPlayerView_played_color = 13922;
        public static final int StyledPlayerView_player_layout_id = 13923;
        public static final int StyledPlayerView_repeat_toggle_modes = 13924;
        public static final int StyledPlayerView_resize_mode = 13925;
        public static final int StyledPlayerView_scrubber_color = 13926;
        public static final int StyledPlayerView_scrubber_disabled_size = 13927;
        public static final int StyledPlayerView_scrubber_dragged_size = 13928;
        public static final int StyledPlayerView_scrubber_drawable = 13929;
        public static final int StyledPlayerView_scrubber_enabled_size = 13930;
        public static final int StyledPlayerView_show_buffering = 13931;
        public static final int StyledPlayerView_show_shuffle_button = 13932;
        public static final int StyledPlayerView_show_subtitle_button = 13933;
        public static final int StyledPlayerView_show_timeout = 13934;
        public static final int StyledPlayerView_show_vr_button = 13935;
        public static final int StyledPlayerView_shutter_background_color = 13936;
        public static final int StyledPlayerView_surface_type = 13937;
        public static final int StyledPlayerView_time_bar_min_update_interval = 13938;
        public static final int StyledPlayerView_touch_target_height = 13939;
        public static final int StyledPlayerView_unplayed_color = 13940;
        public static final int StyledPlayerView_use_artwork = 13941;
        public static final int StyledPlayerView_use_controller = 13942;
        /**
         * Switch_ and SwitchCompat_ both have thumb and track attributes under different names and
         * values. For example, Switch_sw_thumbColor is 13947 and SwitchCompat_thumbTint is 13962.
         */
        public static final int Switch_android_gravity = 13943;
        public static final int Switch_android_checked = 13944;
        public static final int Switch_sw_animDuration = 13945;
        public static final int Switch_sw_interpolator = 13946;
        public static final int Switch_sw_thumbColor = 13947;
        public static final int Switch_sw_thumbElevation = 13948;
        public static final int Switch_sw_thumbRadius = 13949;
        public static final int Switch_sw_trackCap = 13950;
        public static final int Switch_sw_trackColor = 13951;
        public static final int Switch_sw_trackSize = 13952;
        public static final int SwitchCompat_android_textOn = 13953;
        public static final int SwitchCompat_android_textOff = 13954;
        public static final int SwitchCompat_android_thumb = 13955;
        public static final int SwitchCompat_showText = 13956;
        public static final int SwitchCompat_splitTrack = 13957;
        public static final int SwitchCompat_switchMinWidth = 13958;
        public static final int SwitchCompat_switchPadding = 13959;
        public static final int SwitchCompat_switchTextAppearance = 13960;
        public static final int SwitchCompat_thumbTextPadding = 13961;
        public static final int SwitchCompat_thumbTint = 13962;
        public static final int SwitchCompat_thumbTintMode = 13963;
        public static final int SwitchCompat_track = 13964;
        public static final int SwitchCompat_trackTint = 13965;
        public static final int SwitchCompat_trackTintMode = 13966;
        public static final int SwitchMaterial_useMaterialThemeColors = 13967;
        /**
         * Both android_summaryOn (13968) and summaryOn (13975) exist in this group as distinct
         * constants, as do the other four pairs. Which one a caller reads decides which value it
         * gets.
         */
        public static final int SwitchPreference_android_summaryOn = 13968;
        public static final int SwitchPreference_android_summaryOff = 13969;
        public static final int SwitchPreference_android_disableDependentsState = 13970;
        public static final int SwitchPreference_android_switchTextOn = 13971;
        public static final int SwitchPreference_android_switchTextOff = 13972;
        public static final int SwitchPreference_disableDependentsState = 13973;
        public static final int SwitchPreference_summaryOff = 13974;
        public static final int SwitchPreference_summaryOn = 13975;
        public static final int SwitchPreference_switchTextOff = 13976;
        public static final int SwitchPreference_switchTextOn = 13977;
        /**
         * SwitchPreferenceCompat_ mirrors the SwitchPreference_ names exactly, offset by 10. For
         * example, android_summaryOn is 13968 there and 13978 here.
         */
        public static final int SwitchPreferenceCompat_android_summaryOn = 13978;
        public static final int SwitchPreferenceCompat_android_summaryOff = 13979;
        public static final int SwitchPreferenceCompat_android_disableDependentsState = 13980;
        public static final int SwitchPreferenceCompat_android_switchTextOn = 13981;
        public static final int SwitchPreferenceCompat_android_switchTextOff = 13982;
        public static final int SwitchPreferenceCompat_disableDependentsState = 13983;
        public static final int SwitchPreferenceCompat_summaryOff = 13984;
        public static final int SwitchPreferenceCompat_summaryOn = 13985;
        public static final int SwitchPreferenceCompat_switchTextOff = 13986;
        public static final int SwitchPreferenceCompat_switchTextOn = 13987;
        public static final int TabItem_android_icon = 13988;
        public static final int TabItem_android_layout = 13989;
        public static final int TabItem_android_text = 13990;
        public static final int TabLayout_tabBackground = 13991;
        public static final int TabLayout_tabContentStart = 13992;
        public static final int TabLayout_tabGravity = 13993;
        public static final int TabLayout_tabIconTint = 13994;
        public static final int TabLayout_tabIconTintMode = 13995;
        public static final int TabLayout_tabIndicator = 13996;
        public static final int TabLayout_tabIndicatorAnimationDuration = 13997;
        public static final int TabLayout_tabIndicatorAnimationMode = 13998;
        public static final int TabLayout_tabIndicatorColor = 13999;
        public static final int TabLayout_tabIndicatorFullWidth = 14000;
        public static final int TabLayout_tabIndicatorGravity = 14001;
        public static final int TabLayout_tabIndicatorHeight = 14002;
        public static final int TabLayout_tabInlineLabel = 14003;
        public static final int TabLayout_tabMaxWidth = 14004;
        public static final int TabLayout_tabMinWidth = 14005;
        public static final int TabLayout_tabMode = 14006;
        public static final int TabLayout_tabPadding = 14007;
        public static final int TabLayout_tabPaddingBottom = 14008;
        public static final int TabLayout_tabPaddingEnd = 14009;
        public static final int TabLayout_tabPaddingStart = 14010;
        public static final int TabLayout_tabPaddingTop = 14011;
        public static final int TabLayout_tabRippleColor = 14012;
        public static final int TabLayout_tabSelectedTextAppearance = 14013;
        public static final int TabLayout_tabSelectedTextColor = 14014;
        public static final int TabLayout_tabTextAppearance = 14015;
        public static final int TabLayout_tabTextColor = 14016;
        public static final int TabLayout_tabUnboundedRipple = 14017;
        public static final int TabPageIndicator_android_textAppearance = 14018;
        public static final int TabPageIndicator_tpi_centerCurrentTab = 14019;
        public static final int TabPageIndicator_tpi_indicatorAtTop = 14020;
        public static final int TabPageIndicator_tpi_indicatorColor = 14021;
        public static final int TabPageIndicator_tpi_indicatorHeight = 14022;
        public static final int TabPageIndicator_tpi_mode = 14023;
        public static final int TabPageIndicator_tpi_tabPadding = 14024;
        public static final int TabPageIndicator_tpi_tabRipple = 14025;
        public static final int TabPageIndicator_tpi_tabSingleLine = 14026;
        public static final int TapBarMenu_tbm_backgroundColor = 14027;
        public static final int TapBarMenu_tbm_buttonMarginLeft = 14028;
        public static final int TapBarMenu_tbm_buttonMarginRight = 14029;
        public static final int TapBarMenu_tbm_buttonPosition = 14030;
        public static final int TapBarMenu_tbm_buttonSize = 14031;
        public static final int TapBarMenu_tbm_iconClosed = 14032;
        public static final int TapBarMenu_tbm_iconOpened = 14033;
        public static final int TapBarMenu_tbm_menuAnchor = 14034;
        public static final int TapBarMenu_tbm_showItems = 14035;
        public static final int TextAppearance_android_textSize = 14036;
        public static final int TextAppearance_android_typeface = 14037;
        /**
         * This entry holds 14052 although it sits between 14037 and 14038. The values 14036
         * through 14052 are still each used once in this group, just not in declaration order.
         */
        public static final int TextAppearance_android_textFontWeight = 14052;
        public static final int TextAppearance_android_textStyle = 14038;
        public static final int TextAppearance_android_textColor = 14039;
        public static final int TextAppearance_android_textColorHighlight = 14040;
        public static final int TextAppearance_android_textColorHint = 14041;
        public static final int TextAppearance_android_textColorLink = 14042;
        public static final int TextAppearance_android_shadowColor = 14043;
        public static final int TextAppearance_android_shadowDx = 14044;
        public static final int TextAppearance_android_shadowDy = 14045;
        public static final int TextAppearance_android_shadowRadius = 14046;
        /**
         * android_fontFamily is 14048 and android_textAllCaps on the next line is 14047. The pair
         * is declared in reverse numeric order.
         */
        public static final int TextAppearance_android_fontFamily = 14048;
        public static final int TextAppearance_android_textAllCaps = 14047;
        /**
         * android_letterSpacing (14050) and android_fontFeatureSettings (14051) come before
         * android_elegantTextHeight (14049). Position in the list does not give the value.
         */
        public static final int TextAppearance_android_letterSpacing = 14050;
        public static final int TextAppearance_android_fontFeatureSettings = 14051;
        public static final int TextAppearance_android_elegantTextHeight = 14049;
        /**
         * TextAppearance_fontFamily (14053) is a separate constant from
         * TextAppearance_android_fontFamily (14048) and TextAppearance_tv_fontFamily (14057).
         */
        public static final int TextAppearance_fontFamily = 14053;
        public static final int TextAppearance_fontVariationSettings = 14054;
        public static final int TextAppearance_textAllCaps = 14055;
        public static final int TextAppearance_textLocale = 14056;
        public static final int TextAppearance_tv_fontFamily = 14057;
        /**
         * TextEffects_ repeats several TextAppearance_ attribute names, such as android_textSize,
         * with its own values starting at 14058.
         */
        public static final int TextEffects_android_textSize = 14058;
        public static final int TextEffects_android_typeface = 14059;
        public static final int TextEffects_android_textStyle = 14060;
        public static final int TextEffects_android_text = 14061;
        public static final int TextEffects_android_shadowColor = 14062;
        public static final int TextEffects_android_shadowDx = 14063;
        public static final int TextEffects_android_shadowDy = 14064;
        public static final int TextEffects_android_shadowRadius = 14065;
        public static final int TextEffects_android_fontFamily = 14066;
        public static final int TextEffects_borderRound = 14067;
        public static final int TextEffects_borderRoundPercent = 14068;
        public static final int TextEffects_textFillColor = 14069;
        public static final int TextEffects_textOutlineColor = 14070;
        public static final int TextEffects_textOutlineThickness = 14071;
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 14072;
        /**
         * android_textColorHint holds 14074 and is declared before android_enabled at 14073. The
         * next pair is swapped the same way: minWidth is 14076 and maxWidth is 14075.
         */
        public static final int TextInputLayout_android_textColorHint = 14074;
        public static final int TextInputLayout_android_enabled = 14073;
        public static final int TextInputLayout_android_minWidth = 14076;
        public static final int TextInputLayout_android_maxWidth = 14075;
        public static final int TextInputLayout_android_hint = 14077;
        public static final int TextInputLayout_android_maxEms = 14078;
        public static final int TextInputLayout_android_minEms = 14079;
        /**
         * From here the TextInputLayout values rise by one per line again, starting at 14080.
         */
        public static final int TextInputLayout_boxBackgroundColor = 14080;
        public static final int TextInputLayout_boxBackgroundMode = 14081;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 14082;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 14083;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 14084;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 14085;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 14086;
        public static final int TextInputLayout_boxStrokeColor = 14087;
        public static final int TextInputLayout_boxStrokeErrorColor = 14088;
        public static final int TextInputLayout_boxStrokeWidth = 14089;
        public static final int TextInputLayout_boxStrokeWidthFocused = 14090;
        public static final int TextInputLayout_counterEnabled = 14091;
        public static final int TextInputLayout_counterMaxLength = 14092;
        public static final int TextInputLayout_counterOverflowTextAppearance = 14093;
        public static final int TextInputLayout_counterOverflowTextColor = 14094;
        public static final int TextInputLayout_counterTextAppearance = 14095;
        public static final int TextInputLayout_counterTextColor = 14096;
        public static final int TextInputLayout_cursorColor = 14097;
        public static final int TextInputLayout_cursorErrorColor = 14098;
        public static final int TextInputLayout_endIconCheckable = 14099;
        public static final int TextInputLayout_endIconContentDescription = 14100;
        public static final int TextInputLayout_endIconDrawable = 14101;
        public static final int TextInputLayout_endIconMinSize = 14102;
        public static final int TextInputLayout_endIconMode = 14103;
        public static final int TextInputLayout_endIconScaleType = 14104;
        public static final int TextInputLayout_endIconTint = 14105;
        public static final int TextInputLayout_endIconTintMode = 14106;
        /**
         * This is the highest value in the range, 14107. Any new entry needs a value not already
         * used, since every integer from 13742 up to this one is taken.
         */
        public static final int TextInputLayout_errorAccessibilityLiveRegion = 14107;
    }
}
