/**
 * Holds only compile-time int constants, grouped into nested classes. Each field is static final
 * with a literal value, so javac copies the number into every class that reads it. A changed value
 * therefore reaches a caller only after that caller is recompiled too. The same rule lets these
 * fields serve as switch case labels and annotation arguments, which a non-constant field could
 * not.
 */
public final class R2 {
    /**
     * Values in this class fill one unbroken run from 14108 to 14414, and each value is used once.
     * The run does not overlap the style values below, so within this file a number alone tells
     * which nested class it belongs to. Fields are listed alphabetically by name, but their
     * numbers do not follow that order. Inside each prefix group, entries whose name carries
     * android_ take the lowest numbers and the rest follow. Never compute one field from another
     * by adding an offset based on where it sits in this listing.
     */
    public static final class styleable {
        public static final int TextInputLayout_errorContentDescription = 14108;
        public static final int TextInputLayout_errorEnabled = 14109;
        public static final int TextInputLayout_errorIconDrawable = 14110;
        public static final int TextInputLayout_errorIconTint = 14111;
        public static final int TextInputLayout_errorIconTintMode = 14112;
        public static final int TextInputLayout_errorTextAppearance = 14113;
        public static final int TextInputLayout_errorTextColor = 14114;
        public static final int TextInputLayout_expandedHintEnabled = 14115;
        public static final int TextInputLayout_helperText = 14116;
        public static final int TextInputLayout_helperTextEnabled = 14117;
        public static final int TextInputLayout_helperTextTextAppearance = 14118;
        public static final int TextInputLayout_helperTextTextColor = 14119;
        public static final int TextInputLayout_hintAnimationEnabled = 14120;
        public static final int TextInputLayout_hintEnabled = 14121;
        public static final int TextInputLayout_hintMaxLines = 14122;
        public static final int TextInputLayout_hintTextAppearance = 14123;
        public static final int TextInputLayout_hintTextColor = 14124;
        public static final int TextInputLayout_passwordToggleContentDescription = 14125;
        public static final int TextInputLayout_passwordToggleDrawable = 14126;
        public static final int TextInputLayout_passwordToggleEnabled = 14127;
        public static final int TextInputLayout_passwordToggleTint = 14128;
        public static final int TextInputLayout_passwordToggleTintMode = 14129;
        public static final int TextInputLayout_placeholderText = 14130;
        public static final int TextInputLayout_placeholderTextAppearance = 14131;
        public static final int TextInputLayout_placeholderTextColor = 14132;
        public static final int TextInputLayout_prefixText = 14133;
        public static final int TextInputLayout_prefixTextAppearance = 14134;
        public static final int TextInputLayout_prefixTextColor = 14135;
        public static final int TextInputLayout_shapeAppearance = 14136;
        public static final int TextInputLayout_shapeAppearanceOverlay = 14137;
        public static final int TextInputLayout_startIconCheckable = 14138;
        public static final int TextInputLayout_startIconContentDescription = 14139;
        public static final int TextInputLayout_startIconDrawable = 14140;
        public static final int TextInputLayout_startIconMinSize = 14141;
        public static final int TextInputLayout_startIconScaleType = 14142;
        public static final int TextInputLayout_startIconTint = 14143;
        public static final int TextInputLayout_startIconTintMode = 14144;
        public static final int TextInputLayout_suffixText = 14145;
        public static final int TextInputLayout_suffixTextAppearance = 14146;
        public static final int TextInputLayout_suffixTextColor = 14147;
        public static final int TextRoundCornerProgress_rcTextProgress = 14148;
        public static final int TextRoundCornerProgress_rcTextProgressColor = 14149;
        public static final int TextRoundCornerProgress_rcTextProgressMargin = 14150;
        public static final int TextRoundCornerProgress_rcTextProgressSize = 14151;
        /**
         * The TextView group takes 14152 to 14196, exactly 45 values for its 45 fields. The
         * android_ entries hold 14152 to 14195 in an order unrelated to their names: textSize is
         * 14152, typeface 14153 and fontFeatureSettings 14195. tv_fontFamily, the only other
         * entry, gets the last value, 14196.
         */
        public static final int TextView_android_cursorVisible = 14165;
        public static final int TextView_android_drawableBottom = 14183;
        public static final int TextView_android_drawableEnd = 14191;
        public static final int TextView_android_drawableLeft = 14184;
        public static final int TextView_android_drawablePadding = 14186;
        public static final int TextView_android_drawableRight = 14185;
        public static final int TextView_android_drawableStart = 14190;
        public static final int TextView_android_drawableTop = 14182;
        public static final int TextView_android_elegantTextHeight = 14193;
        public static final int TextView_android_ems = 14171;
        public static final int TextView_android_fontFamily = 14192;
        public static final int TextView_android_fontFeatureSettings = 14195;
        public static final int TextView_android_gravity = 14159;
        public static final int TextView_android_height = 14168;
        public static final int TextView_android_includeFontPadding = 14176;
        public static final int TextView_android_letterSpacing = 14194;
        public static final int TextView_android_lineSpacingExtra = 14187;
        public static final int TextView_android_lineSpacingMultiplier = 14188;
        public static final int TextView_android_lines = 14167;
        public static final int TextView_android_maxEms = 14170;
        public static final int TextView_android_maxHeight = 14161;
        public static final int TextView_android_maxLength = 14177;
        public static final int TextView_android_maxLines = 14166;
        public static final int TextView_android_maxWidth = 14160;
        public static final int TextView_android_minEms = 14173;
        public static final int TextView_android_minHeight = 14163;
        public static final int TextView_android_minLines = 14169;
        public static final int TextView_android_minWidth = 14162;
        public static final int TextView_android_scrollHorizontally = 14174;
        public static final int TextView_android_shadowColor = 14178;
        public static final int TextView_android_shadowDx = 14179;
        public static final int TextView_android_shadowDy = 14180;
        public static final int TextView_android_shadowRadius = 14181;
        public static final int TextView_android_singleLine = 14175;
        public static final int TextView_android_textAllCaps = 14189;
        public static final int TextView_android_textColor = 14155;
        public static final int TextView_android_textColorHighlight = 14156;
        public static final int TextView_android_textColorHint = 14157;
        public static final int TextView_android_textColorLink = 14158;
        public static final int TextView_android_textScaleX = 14164;
        public static final int TextView_android_textSize = 14152;
        public static final int TextView_android_textStyle = 14154;
        public static final int TextView_android_typeface = 14153;
        public static final int TextView_android_width = 14172;
        public static final int TextView_tv_fontFamily = 14196;
        public static final int TextViewAppearance_android_textAppearance = 14197;
        public static final int ThemableView_v_styleId = 14198;
        public static final int ThemeEnforcement_android_textAppearance = 14200;
        public static final int ThemeEnforcement_enforceMaterialTheme = 14201;
        public static final int ThemeEnforcement_enforceTextAppearance = 14202;
        /**
         * Listed after the ThemeEnforcement fields but numbered before them. 14199 sits between
         * ThemableView_v_styleId at 14198 and ThemeEnforcement_android_textAppearance at 14200.
         */
        public static final int Theme_morphButtonStyle = 14199;
        public static final int Themes_arcProgressStyle = 14203;
        public static final int Themes_circleProgressStyle = 14204;
        public static final int Themes_donutProgressStyle = 14205;
        public static final int Themes_numberProgressBarStyle = 14206;
        /**
         * TimePickerDialog is listed before TimePicker but numbered after it. TimePicker holds
         * 14207 to 14222 and TimePickerDialog holds 14223 to 14228.
         */
        public static final int TimePickerDialog_tp_am = 14223;
        public static final int TimePickerDialog_tp_headerHeight = 14224;
        public static final int TimePickerDialog_tp_leadingZero = 14225;
        public static final int TimePickerDialog_tp_pm = 14226;
        public static final int TimePickerDialog_tp_textTimeColor = 14227;
        public static final int TimePickerDialog_tp_textTimeSize = 14228;
        public static final int TimePicker_tp_24Hour = 14207;
        public static final int TimePicker_tp_animDuration = 14208;
        public static final int TimePicker_tp_backgroundColor = 14209;
        public static final int TimePicker_tp_fontFamily = 14210;
        public static final int TimePicker_tp_hour = 14211;
        public static final int TimePicker_tp_inInterpolator = 14212;
        public static final int TimePicker_tp_minute = 14213;
        public static final int TimePicker_tp_mode = 14214;
        public static final int TimePicker_tp_outInterpolator = 14215;
        public static final int TimePicker_tp_selectionColor = 14216;
        public static final int TimePicker_tp_selectionRadius = 14217;
        public static final int TimePicker_tp_textColor = 14218;
        public static final int TimePicker_tp_textHighlightColor = 14219;
        public static final int TimePicker_tp_textSize = 14220;
        public static final int TimePicker_tp_textStyle = 14221;
        public static final int TimePicker_tp_tickSize = 14222;
        public static final int Toolbar_android_gravity = 14229;
        public static final int Toolbar_android_minHeight = 14230;
        public static final int Toolbar_buttonGravity = 14231;
        public static final int Toolbar_collapseContentDescription = 14232;
        public static final int Toolbar_collapseIcon = 14233;
        public static final int Toolbar_contentInsetEnd = 14234;
        public static final int Toolbar_contentInsetEndWithActions = 14235;
        public static final int Toolbar_contentInsetLeft = 14236;
        public static final int Toolbar_contentInsetRight = 14237;
        public static final int Toolbar_contentInsetStart = 14238;
        public static final int Toolbar_contentInsetStartWithNavigation = 14239;
        public static final int Toolbar_logo = 14240;
        public static final int Toolbar_logoDescription = 14241;
        public static final int Toolbar_maxButtonHeight = 14242;
        public static final int Toolbar_menu = 14243;
        public static final int Toolbar_navigationContentDescription = 14244;
        public static final int Toolbar_navigationIcon = 14245;
        public static final int Toolbar_popupTheme = 14246;
        public static final int Toolbar_subtitle = 14247;
        public static final int Toolbar_subtitleTextAppearance = 14248;
        public static final int Toolbar_subtitleTextColor = 14249;
        public static final int Toolbar_title = 14250;
        public static final int Toolbar_titleMargin = 14251;
        public static final int Toolbar_titleMarginBottom = 14252;
        public static final int Toolbar_titleMarginEnd = 14253;
        public static final int Toolbar_titleMarginStart = 14254;
        public static final int Toolbar_titleMarginTop = 14255;
        public static final int Toolbar_titleMargins = 14256;
        public static final int Toolbar_titleTextAppearance = 14257;
        public static final int Toolbar_titleTextColor = 14258;
        /**
         * The seven android_ entries fill 14259 to 14265, and backgroundTint and showMarker take
         * 14266 and 14267.
         */
        public static final int Tooltip_android_layout_margin = 14262;
        public static final int Tooltip_android_minHeight = 14264;
        public static final int Tooltip_android_minWidth = 14263;
        public static final int Tooltip_android_padding = 14261;
        public static final int Tooltip_android_text = 14265;
        public static final int Tooltip_android_textAppearance = 14259;
        public static final int Tooltip_android_textColor = 14260;
        public static final int Tooltip_backgroundTint = 14266;
        public static final int Tooltip_showMarker = 14267;
        /**
         * Transform android_ entries use 14268 to 14278 in their own order, with translationZ at
         * 14277 and elevation at 14278 after the rest. transformPivotTarget, the one entry without
         * android_, ends the group at 14279.
         */
        public static final int Transform_android_elevation = 14278;
        public static final int Transform_android_rotation = 14274;
        public static final int Transform_android_rotationX = 14275;
        public static final int Transform_android_rotationY = 14276;
        public static final int Transform_android_scaleX = 14272;
        public static final int Transform_android_scaleY = 14273;
        public static final int Transform_android_transformPivotX = 14268;
        public static final int Transform_android_transformPivotY = 14269;
        public static final int Transform_android_translationX = 14270;
        public static final int Transform_android_translationY = 14271;
        public static final int Transform_android_translationZ = 14277;
        public static final int Transform_transformPivotTarget = 14279;
        public static final int Transition_android_id = 14280;
        public static final int Transition_autoTransition = 14281;
        public static final int Transition_constraintSetEnd = 14282;
        public static final int Transition_constraintSetStart = 14283;
        public static final int Transition_duration = 14284;
        public static final int Transition_layoutDuringTransition = 14285;
        public static final int Transition_motionInterpolator = 14286;
        public static final int Transition_pathMotionArc = 14287;
        public static final int Transition_staggered = 14288;
        public static final int Transition_transitionDisable = 14289;
        public static final int Transition_transitionFlags = 14290;
        public static final int Variant_constraints = 14291;
        public static final int Variant_region_heightLessThan = 14292;
        public static final int Variant_region_heightMoreThan = 14293;
        public static final int Variant_region_widthLessThan = 14294;
        public static final int Variant_region_widthMoreThan = 14295;
        /**
         * The four VectorDrawable groups are listed as ClipPath, Group, Path, then the plain
         * group, but the plain group is numbered first. VectorDrawable takes 14296 to 14304,
         * ClipPath 14305 to 14306, Group 14307 to 14314 and Path 14315 to 14327.
         */
        public static final int VectorDrawableClipPath_android_name = 14305;
        public static final int VectorDrawableClipPath_vc_pathData = 14306;
        public static final int VectorDrawableGroup_android_name = 14307;
        public static final int VectorDrawableGroup_android_pivotX = 14308;
        public static final int VectorDrawableGroup_android_pivotY = 14309;
        public static final int VectorDrawableGroup_android_rotation = 14312;
        public static final int VectorDrawableGroup_android_scaleX = 14310;
        public static final int VectorDrawableGroup_android_scaleY = 14311;
        public static final int VectorDrawableGroup_vc_translateX = 14313;
        public static final int VectorDrawableGroup_vc_translateY = 14314;
        public static final int VectorDrawablePath_android_name = 14315;
        public static final int VectorDrawablePath_vc_fillAlpha = 14316;
        public static final int VectorDrawablePath_vc_fillColor = 14317;
        public static final int VectorDrawablePath_vc_pathData = 14318;
        public static final int VectorDrawablePath_vc_strokeAlpha = 14319;
        public static final int VectorDrawablePath_vc_strokeColor = 14320;
        public static final int VectorDrawablePath_vc_strokeLineCap = 14321;
        public static final int VectorDrawablePath_vc_strokeLineJoin = 14322;
        public static final int VectorDrawablePath_vc_strokeMiterLimit = 14323;
        public static final int VectorDrawablePath_vc_strokeWidth = 14324;
        public static final int VectorDrawablePath_vc_trimPathEnd = 14325;
        public static final int VectorDrawablePath_vc_trimPathOffset = 14326;
        public static final int VectorDrawablePath_vc_trimPathStart = 14327;
        public static final int VectorDrawable_android_alpha = 14299;
        public static final int VectorDrawable_android_height = 14297;
        public static final int VectorDrawable_android_name = 14296;
        public static final int VectorDrawable_android_width = 14298;
        public static final int VectorDrawable_vc_autoMirrored = 14300;
        public static final int VectorDrawable_vc_tint = 14301;
        public static final int VectorDrawable_vc_tintMode = 14302;
        public static final int VectorDrawable_vc_viewportHeight = 14303;
        public static final int VectorDrawable_vc_viewportWidth = 14304;
        /**
         * The View group spans 14328 to 14358. Its android_ entries take 14328 to 14355, starting
         * with theme. paddingEnd, paddingStart and theme, which lack the prefix, take 14356 to
         * 14358. View_theme and View_android_theme are distinct fields with distinct values.
         */
        public static final int View_android_background = 14331;
        public static final int View_android_backgroundTint = 14354;
        public static final int View_android_backgroundTintMode = 14355;
        public static final int View_android_elevation = 14353;
        public static final int View_android_fadeScrollbars = 14346;
        public static final int View_android_fadingEdgeLength = 14339;
        public static final int View_android_focusable = 14337;
        public static final int View_android_layoutDirection = 14350;
        public static final int View_android_minHeight = 14342;
        public static final int View_android_minWidth = 14341;
        public static final int View_android_padding = 14332;
        public static final int View_android_paddingBottom = 14336;
        public static final int View_android_paddingEnd = 14352;
        public static final int View_android_paddingLeft = 14333;
        public static final int View_android_paddingRight = 14335;
        public static final int View_android_paddingStart = 14351;
        public static final int View_android_paddingTop = 14334;
        public static final int View_android_requiresFadingEdge = 14347;
        public static final int View_android_scrollbarDefaultDelayBeforeFade = 14345;
        public static final int View_android_scrollbarFadeDuration = 14344;
        public static final int View_android_scrollbarSize = 14329;
        public static final int View_android_scrollbarStyle = 14330;
        public static final int View_android_soundEffectsEnabled = 14343;
        public static final int View_android_src = 14340;
        public static final int View_android_textAlignment = 14349;
        public static final int View_android_textDirection = 14348;
        public static final int View_android_theme = 14328;
        public static final int View_android_visibility = 14338;
        public static final int View_paddingEnd = 14356;
        public static final int View_paddingStart = 14357;
        public static final int View_theme = 14358;
        public static final int ViewBackgroundHelper_android_background = 14359;
        public static final int ViewBackgroundHelper_backgroundTint = 14360;
        public static final int ViewBackgroundHelper_backgroundTintMode = 14361;
        public static final int ViewPager2_android_orientation = 14362;
        public static final int ViewStubCompat_android_id = 14363;
        public static final int ViewStubCompat_android_inflatedId = 14365;
        public static final int ViewStubCompat_android_layout = 14364;
        /**
         * android_id at 14366 comes before SharedValue at 14367, although it is listed after it.
         * Once more the android_ entry gets the lowest number in its group.
         */
        public static final int ViewTransition_SharedValue = 14367;
        public static final int ViewTransition_SharedValueId = 14368;
        public static final int ViewTransition_android_id = 14366;
        public static final int ViewTransition_clearsTag = 14369;
        public static final int ViewTransition_duration = 14370;
        public static final int ViewTransition_ifTagNotSet = 14371;
        public static final int ViewTransition_ifTagSet = 14372;
        public static final int ViewTransition_motionInterpolator = 14373;
        public static final int ViewTransition_motionTarget = 14374;
        public static final int ViewTransition_onStateTransition = 14375;
        public static final int ViewTransition_pathMotionArc = 14376;
        public static final int ViewTransition_setsTag = 14377;
        public static final int ViewTransition_transitionDisable = 14378;
        public static final int ViewTransition_upDuration = 14379;
        public static final int ViewTransition_viewTransitionMode = 14380;
        public static final int YearPicker_dp_animDuration = 14381;
        public static final int YearPicker_dp_fontFamily = 14382;
        public static final int YearPicker_dp_inInterpolator = 14383;
        public static final int YearPicker_dp_outInterpolator = 14384;
        public static final int YearPicker_dp_selectionColor = 14385;
        public static final int YearPicker_dp_textColor = 14386;
        public static final int YearPicker_dp_textHighlightColor = 14387;
        public static final int YearPicker_dp_textStyle = 14388;
        public static final int YearPicker_dp_year = 14389;
        public static final int YearPicker_dp_yearItemHeight = 14390;
        public static final int YearPicker_dp_yearMax = 14391;
        public static final int YearPicker_dp_yearMin = 14392;
        public static final int YearPicker_dp_yearTextSize = 14393;
        /**
         * This group and the next two occupy 14394 to 14407 with no gaps, taking six, six and two
         * values in listing order.
         */
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 14394;
        public static final int com_facebook_like_view_com_facebook_foreground_color = 14395;
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 14396;
        public static final int com_facebook_like_view_com_facebook_object_id = 14397;
        public static final int com_facebook_like_view_com_facebook_object_type = 14398;
        public static final int com_facebook_like_view_com_facebook_style = 14399;
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 14400;
        public static final int com_facebook_login_view_com_facebook_login_button_radius = 14401;
        public static final int com_facebook_login_view_com_facebook_login_button_transparency = 14402;
        public static final int com_facebook_login_view_com_facebook_login_text = 14403;
        public static final int com_facebook_login_view_com_facebook_logout_text = 14404;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 14405;
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 14406;
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 14407;
        public static final int include_constraintSet = 14408;
        /**
         * The last styleable group spans 14409 to 14414. Its four android_ entries take 14409 to
         * 14412 in the order textAppearance, textSize, textColor, gravity. The two ticker_ entries
         * end the class.
         */
        public static final int ticker_TickerView_android_gravity = 14412;
        public static final int ticker_TickerView_android_textAppearance = 14409;
        public static final int ticker_TickerView_android_textColor = 14411;
        public static final int ticker_TickerView_android_textSize = 14410;
        public static final int ticker_TickerView_ticker_animateMeasurementChange = 14413;
        public static final int ticker_TickerView_ticker_animationDuration = 14414;
    }

    /**
     * Values run from 9786 to 9848, with 10088 and 10089 set apart, and each value is used once.
     * Listing order again differs from numbering, so the same rule holds: look fields up by name,
     * never by position or offset.
     */
    public static final class style {
        public static final int AVLoadingIndicatorView = 9786;
        public static final int AVLoadingIndicatorView_Large = 9787;
        public static final int AVLoadingIndicatorView_Small = 9788;
        public static final int ActionMode = 9789;
        /**
         * AlertDialogTheme is 9792, after AlertDialog_AppCompat at 9790 and
         * AlertDialog_AppCompat_Light at 9791, although it is listed before them. Throughout this
         * class, a name continuing with an underscore is numbered ahead of a longer name that
         * continues with a letter.
         */
        public static final int AlertDialogTheme = 9792;
        public static final int AlertDialog_AppCompat = 9790;
        public static final int AlertDialog_AppCompat_Light = 9791;
        public static final int Animation_AppCompat_Dialog = 9793;
        public static final int Animation_AppCompat_DropDownUp = 9794;
        public static final int Animation_AppCompat_Tooltip = 9795;
        public static final int Animation_Design_BottomSheetDialog = 9796;
        public static final int Animation_Material3_BottomSheetDialog = 9797;
        public static final int Animation_Material3_SideSheetDialog = 9798;
        public static final int Animation_Material3_SideSheetDialog_Left = 9799;
        public static final int Animation_Material3_SideSheetDialog_Right = 9800;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 9801;
        public static final int AppBaseTheme = 9802;
        public static final int AppTheme = 9803;
        /**
         * AppThemeSplash at 9806 follows AppTheme_Base at 9804 and AppTheme_DropDownList at 9805,
         * although it is listed between them and AppTheme.
         */
        public static final int AppThemeSplash = 9806;
        public static final int AppTheme_Base = 9804;
        public static final int AppTheme_DropDownList = 9805;
        /**
         * These two sit far from their neighbours, at 10088 and 10089, while
         * Base_AlertDialog_AppCompat picks up the main run again at 9807. Anything that assumes
         * style values are dense between 9786 and 9848 will miss them.
         */
        public static final int BaseAppTheme = 10088;
        public static final int BasePreferenceThemeOverlay = 10089;
        public static final int Base_AlertDialog_AppCompat = 9807;
        public static final int Base_AlertDialog_AppCompat_Light = 9808;
        public static final int Base_Animation_AppCompat_Dialog = 9809;
        public static final int Base_Animation_AppCompat_DropDownUp = 9810;
        public static final int Base_Animation_AppCompat_Tooltip = 9811;
        public static final int Base_CardView = 9812;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 9814;
        public static final int Base_DialogWindowTitle_AppCompat = 9813;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 9815;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 9816;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 9817;
        public static final int Base_TextAppearance_AppCompat = 9818;
        public static final int Base_TextAppearance_AppCompat_Body1 = 9819;
        public static final int Base_TextAppearance_AppCompat_Body2 = 9820;
        public static final int Base_TextAppearance_AppCompat_Button = 9821;
        public static final int Base_TextAppearance_AppCompat_Caption = 9822;
        public static final int Base_TextAppearance_AppCompat_Display1 = 9823;
        public static final int Base_TextAppearance_AppCompat_Display2 = 9824;
        public static final int Base_TextAppearance_AppCompat_Display3 = 9825;
        public static final int Base_TextAppearance_AppCompat_Display4 = 9826;
        public static final int Base_TextAppearance_AppCompat_Headline = 9827;
        public static final int Base_TextAppearance_AppCompat_Inverse = 9828;
        public static final int Base_TextAppearance_AppCompat_Large = 9829;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 9830;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 9831;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 9832;
        public static final int Base_TextAppearance_AppCompat_Medium = 9833;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 9834;
        public static final int Base_TextAppearance_AppCompat_Menu = 9835;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 9836;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 9837;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 9838;
        public static final int Base_TextAppearance_AppCompat_Small = 9839;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 9840;
        public static final int Base_TextAppearance_AppCompat_Subhead = 9841;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 9842;
        public static final int Base_TextAppearance_AppCompat_Title = 9843;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 9844;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 9845;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 9846;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 9847;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 9848;
    }
}
