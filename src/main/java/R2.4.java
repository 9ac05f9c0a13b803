/**
 * Every field is a static final int set from a constant, so each one is a compile-time constant.
 * That lets it serve as a switch case label or an annotation argument, but it also means javac
 * copies the number into each class that uses it. A changed value only reaches those classes once
 * they are recompiled.
 */
public final class R2 {
    /**
     * Within this class the values run from 0x32d8 to 0x343e with no gap and no repeat, which
     * gives 359 fields for 359 values. A new entry needs a value outside that run, or the run has
     * to be renumbered. Two fields sharing a value would become duplicate case labels in any
     * switch that lists both, and that fails to compile.
     */
    public static final class styleable {
        /**
         * Values are not zero-based positions inside their group: this group's first entry is
         * 0x32d8, not 0. Each group's entries are consecutive, so the offset from the group's
         * first value gives the entry's place in the group. For example, simpleItems is 0x32db -
         * 0x32d8 = 3.
         */
        public static final int MaterialAutoCompleteTextView_simpleItemLayout = 0x32d8;
        public static final int MaterialAutoCompleteTextView_simpleItemSelectedColor = 0x32d9;
        public static final int MaterialAutoCompleteTextView_simpleItemSelectedRippleColor = 0x32da;
        public static final int MaterialAutoCompleteTextView_simpleItems = 0x32db;
        /**
         * The order of declarations is not the order of the numbers. MaterialButton_ is declared
         * below but numbered first, 0x32dc to 0x32f1 (22 values). This group comes next at 0x32f2
         * to 0x32f7, then MaterialButtonToggleGroup at 0x32f8 to 0x32ff. Read the value off the
         * field itself, never off the line above.
         */
        public static final int MaterialButtonGroup_android_enabled = 0x32f2;

        public static final int MaterialButtonGroup_android_spacing = 0x32f3;

        public static final int MaterialButtonGroup_buttonSizeChange = 0x32f4;

        public static final int MaterialButtonGroup_innerCornerSize = 0x32f5;

        public static final int MaterialButtonGroup_shapeAppearance = 0x32f6;

        public static final int MaterialButtonGroup_shapeAppearanceOverlay = 0x32f7;

        /**
         * This group shares attribute names with MaterialButtonGroup but not their numbers. For
         * example, android_enabled is 0x32f8 here and 0x32f2 there. Each constant stands for one
         * group and attribute pair, so one group's constant cannot stand in for another's.
         */
        public static final int MaterialButtonToggleGroup_android_enabled = 0x32f8;

        public static final int MaterialButtonToggleGroup_android_spacing = 0x32f9;

        public static final int MaterialButtonToggleGroup_checkedButton = 0x32fa;

        public static final int MaterialButtonToggleGroup_innerCornerSize = 0x32fb;

        public static final int MaterialButtonToggleGroup_selectionRequired = 0x32fc;

        public static final int MaterialButtonToggleGroup_shapeAppearance = 0x32fd;

        public static final int MaterialButtonToggleGroup_shapeAppearanceOverlay = 0x32fe;

        public static final int MaterialButtonToggleGroup_singleSelection = 0x32ff;

        /**
         * This group's android_ entries come first, in the fixed order background, left, right,
         * top, bottom, checkable, which is not alphabetical. The remaining entries run
         * alphabetically from backgroundTint at 0x32e2 to toggleCheckedStateOnClick at 0x32f1.
         */
        public static final int MaterialButton_android_background = 0x32dc;

        public static final int MaterialButton_android_insetLeft = 0x32dd;

        public static final int MaterialButton_android_insetRight = 0x32de;

        public static final int MaterialButton_android_insetTop = 0x32df;

        public static final int MaterialButton_android_insetBottom = 0x32e0;

        public static final int MaterialButton_android_checkable = 0x32e1;

        public static final int MaterialButton_backgroundTint = 0x32e2;

        public static final int MaterialButton_backgroundTintMode = 0x32e3;

        public static final int MaterialButton_cornerRadius = 0x32e4;

        public static final int MaterialButton_elevation = 0x32e5;

        public static final int MaterialButton_icon = 0x32e6;

        public static final int MaterialButton_iconGravity = 0x32e7;

        public static final int MaterialButton_iconPadding = 0x32e8;

        public static final int MaterialButton_iconSize = 0x32e9;

        public static final int MaterialButton_iconTint = 0x32ea;

        public static final int MaterialButton_iconTintMode = 0x32eb;

        public static final int MaterialButton_rippleColor = 0x32ec;

        /**
         * shapeAppearance is 0x32ed here and 0x331d under MaterialCardView, and other groups have
         * their own values as well. Passing another group's constant compiles without error but
         * names a different entry.
         */
        public static final int MaterialButton_shapeAppearance = 0x32ed;

        public static final int MaterialButton_shapeAppearanceOverlay = 0x32ee;

        public static final int MaterialButton_strokeColor = 0x32ef;

        public static final int MaterialButton_strokeWidth = 0x32f0;

        public static final int MaterialButton_toggleCheckedStateOnClick = 0x32f1;

        /**
         * This group is declared before MaterialCalendar but numbered after it: MaterialCalendar
         * holds 0x3300 to 0x330a and this group holds 0x330b to 0x3314. Its android_inset entries
         * keep the left, right, top, bottom order used under MaterialButton.
         */
        public static final int MaterialCalendarItem_android_insetLeft = 0x330b;

        public static final int MaterialCalendarItem_android_insetRight = 0x330c;

        public static final int MaterialCalendarItem_android_insetTop = 0x330d;

        public static final int MaterialCalendarItem_android_insetBottom = 0x330e;

        public static final int MaterialCalendarItem_itemFillColor = 0x330f;

        public static final int MaterialCalendarItem_itemShapeAppearance = 0x3310;

        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 0x3311;

        public static final int MaterialCalendarItem_itemStrokeColor = 0x3312;

        public static final int MaterialCalendarItem_itemStrokeWidth = 0x3313;

        public static final int MaterialCalendarItem_itemTextColor = 0x3314;

        /**
         * 0x3300 follows straight on from MaterialButtonToggleGroup_singleSelection at 0x32ff, so
         * the run crosses this hex boundary without a gap.
         */
        public static final int MaterialCalendar_android_windowFullscreen = 0x3300;

        public static final int MaterialCalendar_backgroundTint = 0x3301;

        public static final int MaterialCalendar_dayInvalidStyle = 0x3302;

        public static final int MaterialCalendar_daySelectedStyle = 0x3303;

        public static final int MaterialCalendar_dayStyle = 0x3304;

        public static final int MaterialCalendar_dayTodayStyle = 0x3305;

        public static final int MaterialCalendar_nestedScrollable = 0x3306;

        public static final int MaterialCalendar_rangeFillColor = 0x3307;

        public static final int MaterialCalendar_yearSelectedStyle = 0x3308;

        public static final int MaterialCalendar_yearStyle = 0x3309;

        public static final int MaterialCalendar_yearTodayStyle = 0x330a;

        public static final int MaterialCardView_android_checkable = 0x3315;

        public static final int MaterialCardView_cardForegroundColor = 0x3316;

        public static final int MaterialCardView_checkedIcon = 0x3317;

        public static final int MaterialCardView_checkedIconGravity = 0x3318;

        public static final int MaterialCardView_checkedIconMargin = 0x3319;

        public static final int MaterialCardView_checkedIconSize = 0x331a;

        public static final int MaterialCardView_checkedIconTint = 0x331b;

        public static final int MaterialCardView_rippleColor = 0x331c;

        public static final int MaterialCardView_shapeAppearance = 0x331d;

        public static final int MaterialCardView_shapeAppearanceOverlay = 0x331e;

        public static final int MaterialCardView_state_dragged = 0x331f;

        public static final int MaterialCardView_strokeColor = 0x3320;

        public static final int MaterialCardView_strokeWidth = 0x3321;

        public static final int MaterialCheckBox_android_button = 0x3322;

        public static final int MaterialCheckBox_buttonCompat = 0x3323;

        public static final int MaterialCheckBox_buttonIcon = 0x3324;

        public static final int MaterialCheckBox_buttonIconTint = 0x3325;

        public static final int MaterialCheckBox_buttonIconTintMode = 0x3326;

        public static final int MaterialCheckBox_buttonTint = 0x3327;

        public static final int MaterialCheckBox_centerIfNoTextEnabled = 0x3328;

        public static final int MaterialCheckBox_checkedState = 0x3329;

        public static final int MaterialCheckBox_errorAccessibilityLabel = 0x332a;

        public static final int MaterialCheckBox_errorShown = 0x332b;

        public static final int MaterialCheckBox_useMaterialThemeColors = 0x332c;

        /**
         * MaterialCheckBoxStates continues directly from MaterialCheckBox, whose last entry is
         * 0x332c, at 0x332d and 0x332e. The two groups are separate sets of numbers even though
         * one name starts with the other.
         */
        public static final int MaterialCheckBoxStates_state_error = 0x332d;

        public static final int MaterialCheckBoxStates_state_indeterminate = 0x332e;

        public static final int MaterialDivider_dividerColor = 0x332f;

        public static final int MaterialDivider_dividerInsetEnd = 0x3330;

        public static final int MaterialDivider_dividerInsetStart = 0x3331;

        public static final int MaterialDivider_dividerThickness = 0x3332;

        public static final int MaterialDivider_lastItemDecorated = 0x3333;

        public static final int MaterialDrawer_material_drawer_background = 0x3334;

        public static final int MaterialDrawer_material_drawer_divider = 0x3335;

        public static final int MaterialDrawer_material_drawer_header_selection_text = 0x3336;

        public static final int MaterialDrawer_material_drawer_hint_icon = 0x3337;

        public static final int MaterialDrawer_material_drawer_hint_text = 0x3338;

        public static final int MaterialDrawer_material_drawer_primary_icon = 0x3339;

        public static final int MaterialDrawer_material_drawer_primary_text = 0x333a;

        public static final int MaterialDrawer_material_drawer_secondary_text = 0x333b;

        public static final int MaterialDrawer_material_drawer_selected = 0x333c;

        public static final int MaterialDrawer_material_drawer_selected_text = 0x333d;

        public static final int MaterialDrawer_material_drawer_window_background = 0x333e;

        public static final int MaterialRadioButton_buttonTint = 0x333f;

        public static final int MaterialRadioButton_useMaterialThemeColors = 0x3340;

        public static final int MaterialSearchView_android_textColor = 0x3341;

        public static final int MaterialSearchView_android_textColorHint = 0x3342;

        public static final int MaterialSearchView_android_hint = 0x3343;

        public static final int MaterialSearchView_android_inputType = 0x3344;

        public static final int MaterialSearchView_searchBackIcon = 0x3345;

        public static final int MaterialSearchView_searchBackground = 0x3346;

        public static final int MaterialSearchView_searchCloseIcon = 0x3347;

        public static final int MaterialSearchView_searchSuggestionBackground = 0x3348;

        public static final int MaterialSearchView_searchSuggestionIcon = 0x3349;

        public static final int MaterialSearchView_searchVoiceIcon = 0x334a;

        public static final int MaterialShape_shapeAppearance = 0x334b;

        public static final int MaterialShape_shapeAppearanceOverlay = 0x334c;

        public static final int MaterialSpring_damping = 0x334d;

        public static final int MaterialSpring_stiffness = 0x334e;

        public static final int MaterialSwitch_thumbIcon = 0x334f;

        public static final int MaterialSwitch_thumbIconSize = 0x3350;

        public static final int MaterialSwitch_thumbIconTint = 0x3351;

        public static final int MaterialSwitch_thumbIconTintMode = 0x3352;

        public static final int MaterialSwitch_trackDecoration = 0x3353;

        public static final int MaterialSwitch_trackDecorationTint = 0x3354;

        public static final int MaterialSwitch_trackDecorationTintMode = 0x3355;

        /**
         * The android_ and unprefixed forms of an attribute are separate constants.
         * android_lineHeight is 0x3358 and lineHeight is 0x335a, and android_fontVariationSettings
         * and fontVariationSettings are 0x3357 and 0x3359. Using one in place of the other selects
         * a different entry.
         */
        public static final int MaterialTextAppearance_android_letterSpacing = 0x3356;

        public static final int MaterialTextAppearance_android_fontVariationSettings = 0x3357;

        public static final int MaterialTextAppearance_android_lineHeight = 0x3358;

        public static final int MaterialTextAppearance_fontVariationSettings = 0x3359;

        public static final int MaterialTextAppearance_lineHeight = 0x335a;

        public static final int MaterialTextView_android_textAppearance = 0x335b;

        /**
         * The same pairing appears again here with its own numbers: android_lineHeight is 0x335c
         * and lineHeight is 0x335d, not the MaterialTextAppearance values.
         */
        public static final int MaterialTextView_android_lineHeight = 0x335c;

        public static final int MaterialTextView_lineHeight = 0x335d;

        public static final int MaterialTimePicker_backgroundTint = 0x335e;

        public static final int MaterialTimePicker_clockIcon = 0x335f;

        public static final int MaterialTimePicker_keyboardIcon = 0x3360;

        public static final int MaterialToolbar_logoAdjustViewBounds = 0x3361;

        public static final int MaterialToolbar_logoScaleType = 0x3362;

        public static final int MaterialToolbar_navigationIconTint = 0x3363;

        public static final int MaterialToolbar_subtitleCentered = 0x3364;

        public static final int MaterialToolbar_titleCentered = 0x3365;

        /**
         * MenuGroup and MenuItem share attribute names but not values. For example,
         * android_enabled is 0x3366 here and 0x336d under MenuItem.
         */
        public static final int MenuGroup_android_enabled = 0x3366;

        public static final int MenuGroup_android_id = 0x3367;

        public static final int MenuGroup_android_visible = 0x3368;

        public static final int MenuGroup_android_menuCategory = 0x3369;

        public static final int MenuGroup_android_orderInCategory = 0x336a;

        public static final int MenuGroup_android_checkableBehavior = 0x336b;

        /**
         * The 13 android_ entries, 0x336c to 0x3378, keep a fixed order that is not alphabetical
         * (icon, enabled, id, checked and so on). After them the unprefixed entries run
         * alphabetically from actionLayout at 0x3379 to tooltipText at 0x3382.
         */
        public static final int MenuItem_android_icon = 0x336c;

        public static final int MenuItem_android_enabled = 0x336d;

        public static final int MenuItem_android_id = 0x336e;

        public static final int MenuItem_android_checked = 0x336f;

        public static final int MenuItem_android_visible = 0x3370;

        public static final int MenuItem_android_menuCategory = 0x3371;

        public static final int MenuItem_android_orderInCategory = 0x3372;

        public static final int MenuItem_android_title = 0x3373;

        public static final int MenuItem_android_titleCondensed = 0x3374;

        public static final int MenuItem_android_alphabeticShortcut = 0x3375;

        public static final int MenuItem_android_numericShortcut = 0x3376;

        public static final int MenuItem_android_checkable = 0x3377;

        public static final int MenuItem_android_onClick = 0x3378;

        public static final int MenuItem_actionLayout = 0x3379;

        public static final int MenuItem_actionProviderClass = 0x337a;

        public static final int MenuItem_actionViewClass = 0x337b;

        public static final int MenuItem_alphabeticModifiers = 0x337c;

        public static final int MenuItem_contentDescription = 0x337d;

        public static final int MenuItem_iconTint = 0x337e;

        public static final int MenuItem_iconTintMode = 0x337f;

        public static final int MenuItem_numericModifiers = 0x3380;

        public static final int MenuItem_showAsAction = 0x3381;

        public static final int MenuItem_tooltipText = 0x3382;

        /**
         * Here too the android_ entries come first (0x3383 to 0x3389), and the two unprefixed ones
         * follow at 0x338a and 0x338b.
         */
        public static final int MenuView_android_windowAnimationStyle = 0x3383;

        public static final int MenuView_android_itemTextAppearance = 0x3384;

        public static final int MenuView_android_horizontalDivider = 0x3385;

        public static final int MenuView_android_verticalDivider = 0x3386;

        public static final int MenuView_android_headerBackground = 0x3387;

        public static final int MenuView_android_itemBackground = 0x3388;

        public static final int MenuView_android_itemIconDisabledAlpha = 0x3389;

        public static final int MenuView_preserveIconSpacing = 0x338a;

        public static final int MenuView_subMenuArrow = 0x338b;

        public static final int MockView_mock_diagonalsColor = 0x338c;

        public static final int MockView_mock_label = 0x338d;

        public static final int MockView_mock_labelBackgroundColor = 0x338e;

        public static final int MockView_mock_labelColor = 0x338f;

        public static final int MockView_mock_showDiagonals = 0x3390;

        public static final int MockView_mock_showLabel = 0x3391;

        public static final int MorphButton_android_scaleType = 0x3392;

        public static final int MorphButton_vc_autoStartAnimation = 0x3393;

        public static final int MorphButton_vc_backgroundTint = 0x3394;

        public static final int MorphButton_vc_backgroundTintMode = 0x3395;

        public static final int MorphButton_vc_endDrawable = 0x3396;

        public static final int MorphButton_vc_foregroundTint = 0x3397;

        public static final int MorphButton_vc_foregroundTintMode = 0x3398;

        public static final int MorphButton_vc_startDrawable = 0x3399;

        public static final int Motion_animateCircleAngleTo = 0x339a;

        public static final int Motion_animateRelativeTo = 0x339b;

        public static final int Motion_drawPath = 0x339c;

        public static final int Motion_motionPathRotate = 0x339d;

        public static final int Motion_motionStagger = 0x339e;

        public static final int Motion_pathMotionArc = 0x339f;

        public static final int Motion_quantizeMotionInterpolator = 0x33a0;

        public static final int Motion_quantizeMotionPhase = 0x33a1;

        public static final int Motion_quantizeMotionSteps = 0x33a2;

        public static final int Motion_transitionEasing = 0x33a3;

        public static final int MotionEffect_motionEffect_alpha = 0x33a4;

        public static final int MotionEffect_motionEffect_end = 0x33a5;

        public static final int MotionEffect_motionEffect_move = 0x33a6;

        public static final int MotionEffect_motionEffect_start = 0x33a7;

        public static final int MotionEffect_motionEffect_strict = 0x33a8;

        public static final int MotionEffect_motionEffect_translationX = 0x33a9;

        public static final int MotionEffect_motionEffect_translationY = 0x33aa;

        public static final int MotionEffect_motionEffect_viewTransition = 0x33ab;

        public static final int MotionHelper_onHide = 0x33ac;

        public static final int MotionHelper_onShow = 0x33ad;

        public static final int MotionLabel_android_textSize = 0x33ae;

        public static final int MotionLabel_android_typeface = 0x33af;

        public static final int MotionLabel_android_textStyle = 0x33b0;

        public static final int MotionLabel_android_textColor = 0x33b1;

        public static final int MotionLabel_android_gravity = 0x33b2;

        public static final int MotionLabel_android_text = 0x33b3;

        public static final int MotionLabel_android_shadowRadius = 0x33b4;

        public static final int MotionLabel_android_fontFamily = 0x33b5;

        public static final int MotionLabel_android_autoSizeTextType = 0x33b6;

        public static final int MotionLabel_borderRound = 0x33b7;

        public static final int MotionLabel_borderRoundPercent = 0x33b8;

        public static final int MotionLabel_scaleFromTextSize = 0x33b9;

        public static final int MotionLabel_textBackground = 0x33ba;

        public static final int MotionLabel_textBackgroundPanX = 0x33bb;

        public static final int MotionLabel_textBackgroundPanY = 0x33bc;

        public static final int MotionLabel_textBackgroundRotate = 0x33bd;

        public static final int MotionLabel_textBackgroundZoom = 0x33be;

        public static final int MotionLabel_textOutlineColor = 0x33bf;

        public static final int MotionLabel_textOutlineThickness = 0x33c0;

        public static final int MotionLabel_textPanX = 0x33c1;

        public static final int MotionLabel_textPanY = 0x33c2;

        public static final int MotionLabel_textureBlurFactor = 0x33c3;

        public static final int MotionLabel_textureEffect = 0x33c4;

        public static final int MotionLabel_textureHeight = 0x33c5;

        public static final int MotionLabel_textureWidth = 0x33c6;

        public static final int MotionLayout_applyMotionScene = 0x33c7;

        public static final int MotionLayout_currentState = 0x33c8;

        public static final int MotionLayout_layoutDescription = 0x33c9;

        public static final int MotionLayout_motionDebug = 0x33ca;

        public static final int MotionLayout_motionProgress = 0x33cb;

        public static final int MotionLayout_showPaths = 0x33cc;

        public static final int MotionScene_defaultDuration = 0x33cd;

        public static final int MotionScene_layoutDuringTransition = 0x33ce;

        public static final int MotionTelltales_telltales_tailColor = 0x33cf;

        public static final int MotionTelltales_telltales_tailScale = 0x33d0;

        public static final int MotionTelltales_telltales_velocityMode = 0x33d1;

        /**
         * android_entries (0x33d2) and entries (0x33d4) are distinct constants, and so are the two
         * entryValues forms (0x33d3 and 0x33d5).
         */
        public static final int MultiSelectListPreference_android_entries = 0x33d2;

        public static final int MultiSelectListPreference_android_entryValues = 0x33d3;

        public static final int MultiSelectListPreference_entries = 0x33d4;

        public static final int MultiSelectListPreference_entryValues = 0x33d5;

        public static final int NavigationBarActiveIndicator_android_height = 0x33d6;

        public static final int NavigationBarActiveIndicator_android_width = 0x33d7;

        public static final int NavigationBarActiveIndicator_android_color = 0x33d8;

        public static final int NavigationBarActiveIndicator_expandedHeight = 0x33d9;

        public static final int NavigationBarActiveIndicator_expandedMarginHorizontal = 0x33da;

        public static final int NavigationBarActiveIndicator_expandedWidth = 0x33db;

        public static final int NavigationBarActiveIndicator_marginHorizontal = 0x33dc;

        public static final int NavigationBarActiveIndicator_shapeAppearance = 0x33dd;

        /**
         * NavigationBarView and NavigationView both define itemBackground, itemIconSize,
         * itemIconTint and menu, each with its own value. For example, menu is 0x33f5 here and
         * 0x3426 there.
         */
        public static final int NavigationBarView_activeIndicatorLabelPadding = 0x33de;

        public static final int NavigationBarView_backgroundTint = 0x33df;

        public static final int NavigationBarView_elevation = 0x33e0;

        public static final int NavigationBarView_horizontalItemTextAppearanceActive = 0x33e1;

        public static final int NavigationBarView_horizontalItemTextAppearanceInactive = 0x33e2;

        public static final int NavigationBarView_iconLabelHorizontalSpacing = 0x33e3;

        public static final int NavigationBarView_itemActiveIndicatorStyle = 0x33e4;

        public static final int NavigationBarView_itemBackground = 0x33e5;

        public static final int NavigationBarView_itemGravity = 0x33e6;

        public static final int NavigationBarView_itemIconGravity = 0x33e7;

        public static final int NavigationBarView_itemIconSize = 0x33e8;

        public static final int NavigationBarView_itemIconTint = 0x33e9;

        public static final int NavigationBarView_itemPaddingBottom = 0x33ea;

        public static final int NavigationBarView_itemPaddingTop = 0x33eb;

        public static final int NavigationBarView_itemRippleColor = 0x33ec;

        public static final int NavigationBarView_itemTextAppearanceActive = 0x33ed;

        public static final int NavigationBarView_itemTextAppearanceActiveBoldEnabled = 0x33ee;

        public static final int NavigationBarView_itemTextAppearanceInactive = 0x33ef;

        public static final int NavigationBarView_itemTextColor = 0x33f0;

        public static final int NavigationBarView_labelFontScalingEnabled = 0x33f1;

        public static final int NavigationBarView_labelMaxLines = 0x33f2;

        public static final int NavigationBarView_labelVisibilityMode = 0x33f3;

        public static final int NavigationBarView_measureBottomPaddingFromLabelBaseline = 0x33f4;

        public static final int NavigationBarView_menu = 0x33f5;

        public static final int NavigationDrawerDrawable_nd_icon = 0x33f6;

        public static final int NavigationDrawerDrawable_nd_ripple = 0x33f7;

        public static final int NavigationRailView_collapsedItemMinHeight = 0x33f8;

        public static final int NavigationRailView_contentMarginTop = 0x33f9;

        public static final int NavigationRailView_expanded = 0x33fa;

        public static final int NavigationRailView_expandedItemMinHeight = 0x33fb;

        public static final int NavigationRailView_expandedMaxWidth = 0x33fc;

        public static final int NavigationRailView_expandedMinWidth = 0x33fd;

        public static final int NavigationRailView_headerLayout = 0x33fe;

        public static final int NavigationRailView_headerMarginBottom = 0x33ff;

        /**
         * The run crosses 0x33ff to 0x3400 inside this group with no gap. NavigationRailView as a
         * whole covers 0x33f8 to 0x3408.
         */
        public static final int NavigationRailView_itemMinHeight = 0x3400;

        public static final int NavigationRailView_itemSpacing = 0x3401;

        public static final int NavigationRailView_menuGravity = 0x3402;

        public static final int NavigationRailView_paddingBottomSystemWindowInsets = 0x3403;

        public static final int NavigationRailView_paddingStartSystemWindowInsets = 0x3404;

        public static final int NavigationRailView_paddingTopSystemWindowInsets = 0x3405;

        public static final int NavigationRailView_scrollingEnabled = 0x3406;

        public static final int NavigationRailView_shapeAppearance = 0x3407;

        public static final int NavigationRailView_shapeAppearanceOverlay = 0x3408;

        /**
         * With 38 entries from 0x3409 to 0x342e, this is the largest group in the class. Its four
         * android_ entries come first and are not in alphabetical order.
         */
        public static final int NavigationView_android_layout_gravity = 0x3409;

        public static final int NavigationView_android_background = 0x340a;

        public static final int NavigationView_android_fitsSystemWindows = 0x340b;

        public static final int NavigationView_android_maxWidth = 0x340c;

        public static final int NavigationView_bottomInsetScrimEnabled = 0x340d;

        public static final int NavigationView_dividerInsetEnd = 0x340e;

        public static final int NavigationView_dividerInsetStart = 0x340f;

        public static final int NavigationView_drawerLayoutCornerSize = 0x3410;

        public static final int NavigationView_elevation = 0x3411;

        public static final int NavigationView_endInsetScrimEnabled = 0x3412;

        public static final int NavigationView_headerLayout = 0x3413;

        public static final int NavigationView_itemBackground = 0x3414;

        public static final int NavigationView_itemHorizontalPadding = 0x3415;

        public static final int NavigationView_itemIconPadding = 0x3416;

        public static final int NavigationView_itemIconSize = 0x3417;

        public static final int NavigationView_itemIconTint = 0x3418;

        public static final int NavigationView_itemMaxLines = 0x3419;

        public static final int NavigationView_itemRippleColor = 0x341a;

        public static final int NavigationView_itemShapeAppearance = 0x341b;

        public static final int NavigationView_itemShapeAppearanceOverlay = 0x341c;

        public static final int NavigationView_itemShapeFillColor = 0x341d;

        public static final int NavigationView_itemShapeInsetBottom = 0x341e;

        public static final int NavigationView_itemShapeInsetEnd = 0x341f;

        public static final int NavigationView_itemShapeInsetStart = 0x3420;

        public static final int NavigationView_itemShapeInsetTop = 0x3421;

        public static final int NavigationView_itemTextAppearance = 0x3422;

        public static final int NavigationView_itemTextAppearanceActiveBoldEnabled = 0x3423;

        public static final int NavigationView_itemTextColor = 0x3424;

        public static final int NavigationView_itemVerticalPadding = 0x3425;

        public static final int NavigationView_menu = 0x3426;

        public static final int NavigationView_shapeAppearance = 0x3427;

        public static final int NavigationView_shapeAppearanceOverlay = 0x3428;

        public static final int NavigationView_startInsetScrimEnabled = 0x3429;

        public static final int NavigationView_subheaderColor = 0x342a;

        public static final int NavigationView_subheaderInsetEnd = 0x342b;

        public static final int NavigationView_subheaderInsetStart = 0x342c;

        public static final int NavigationView_subheaderTextAppearance = 0x342d;

        public static final int NavigationView_topInsetScrimEnabled = 0x342e;

        public static final int NumberProgressBar_progress_current = 0x342f;

        public static final int NumberProgressBar_progress_max = 0x3430;

        public static final int NumberProgressBar_progress_reached_bar_height = 0x3431;

        public static final int NumberProgressBar_progress_reached_color = 0x3432;

        public static final int NumberProgressBar_progress_text_color = 0x3433;

        public static final int NumberProgressBar_progress_text_offset = 0x3434;

        public static final int NumberProgressBar_progress_text_size = 0x3435;

        public static final int NumberProgressBar_progress_text_visibility = 0x3436;

        public static final int NumberProgressBar_progress_unreached_bar_height = 0x3437;

        public static final int NumberProgressBar_progress_unreached_color = 0x3438;

        public static final int OnClick_clickAction = 0x3439;

        public static final int OnClick_targetId = 0x343a;

        public static final int OnSwipe_autoCompleteMode = 0x343b;

        public static final int OnSwipe_dragDirection = 0x343c;

        public static final int OnSwipe_dragScale = 0x343d;

        /**
         * 0x343e is the highest value in this class and closes the unbroken run that starts at
         * 0x32d8.
         */
        public static final int OnSwipe_dragThreshold = 0x343e;
    }
}
