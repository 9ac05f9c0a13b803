/**
 * Every field in this class is a static final int set from a literal, so Java treats each one as a
 * compile-time constant. Classes that read one copy the number into their own compiled code. A
 * changed value therefore reaches only the classes recompiled against the new file, and stale
 * copies elsewhere keep the old number. Because the values are constants, they can also serve as
 * switch case labels and annotation arguments.
 */
public final class R2 {

    /**
     * The values in this class fill the range 11328 to 11668 with no gaps, and each number is used
     * exactly once: 341 names for 341 numbers. If two names shared a value, they could not both
     * appear as case labels in one switch, since Java rejects duplicate case constants. Code
     * comparing against one name would also match the other.
     */
    public static final class styleable {

        /**
         * The first entry holds the lowest value in the block. The lines are grouped by the prefix
         * before the first underscore, but line order does not reliably follow value order. Look
         * up a value by its name, never by its position in this list.
         */
        public static final int AVLoadingIndicatorView_indicatorColor = 11328;
        public static final int AVLoadingIndicatorView_indicatorName = 11329;
        public static final int AVLoadingIndicatorView_maxHeight = 11330;
        public static final int AVLoadingIndicatorView_maxWidth = 11331;
        public static final int AVLoadingIndicatorView_minHeight = 11332;
        public static final int AVLoadingIndicatorView_minWidth = 11333;
        public static final int ActionBar_background = 11334;
        public static final int ActionBar_backgroundSplit = 11335;
        public static final int ActionBar_backgroundStacked = 11336;
        public static final int ActionBar_contentInsetEnd = 11337;
        public static final int ActionBar_contentInsetEndWithActions = 11338;
        public static final int ActionBar_contentInsetLeft = 11339;
        public static final int ActionBar_contentInsetRight = 11340;
        public static final int ActionBar_contentInsetStart = 11341;
        public static final int ActionBar_contentInsetStartWithNavigation = 11342;
        public static final int ActionBar_customNavigationLayout = 11343;
        public static final int ActionBar_displayOptions = 11344;
        public static final int ActionBar_divider = 11345;
        public static final int ActionBar_elevation = 11346;
        public static final int ActionBar_height = 11347;
        public static final int ActionBar_hideOnContentScroll = 11348;
        public static final int ActionBar_homeAsUpIndicator = 11349;
        public static final int ActionBar_homeLayout = 11350;
        public static final int ActionBar_icon = 11351;
        public static final int ActionBar_indeterminateProgressStyle = 11352;
        public static final int ActionBar_itemPadding = 11353;
        public static final int ActionBar_logo = 11354;
        public static final int ActionBar_navigationMode = 11355;
        public static final int ActionBar_popupTheme = 11356;
        public static final int ActionBar_progressBarPadding = 11357;
        public static final int ActionBar_progressBarStyle = 11358;
        public static final int ActionBar_subtitle = 11359;
        public static final int ActionBar_subtitleTextStyle = 11360;
        public static final int ActionBar_title = 11361;
        public static final int ActionBar_titleTextStyle = 11362;
        /**
         * This group shares the ActionBar stem but is a separate name with its own value, 11363.
         * That is one more than ActionBar_titleTextStyle. It is not part of the ActionBar_ run
         * that precedes it.
         */
        public static final int ActionBarLayout_android_layout_gravity = 11363;
        public static final int ActionMenuItemView_android_minWidth = 11364;
        public static final int ActionMode_background = 11365;
        public static final int ActionMode_backgroundSplit = 11366;
        public static final int ActionMode_closeItemLayout = 11367;
        public static final int ActionMode_height = 11368;
        public static final int ActionMode_subtitleTextStyle = 11369;
        public static final int ActionMode_titleTextStyle = 11370;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 11371;
        public static final int ActivityChooserView_initialActivityCount = 11372;
        public static final int ActivityFilter_activityAction = 11373;
        public static final int ActivityFilter_activityName = 11374;
        public static final int ActivityRule_alwaysExpand = 11375;
        public static final int AdsAttrs_adSize = 11376;
        public static final int AdsAttrs_adSizes = 11377;
        public static final int AdsAttrs_adUnitId = 11378;
        public static final int AlertDialog_android_layout = 11379;
        public static final int AlertDialog_buttonIconDimen = 11380;
        public static final int AlertDialog_buttonPanelSideLayout = 11381;
        public static final int AlertDialog_listItemLayout = 11382;
        public static final int AlertDialog_listLayout = 11383;
        public static final int AlertDialog_multiChoiceItemLayout = 11384;
        public static final int AlertDialog_showTitle = 11385;
        public static final int AlertDialog_singleChoiceItemLayout = 11386;
        /**
         * Within this group the values do not rise in line order. dither is 11387, visible 11388,
         * variablePadding 11389, constantSize 11390, enterFadeDuration 11391 and exitFadeDuration
         * 11392. So constantSize, listed first, is the fourth value of the group, not the first.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 11390;
        public static final int AnimatedStateListDrawableCompat_android_dither = 11387;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 11391;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 11392;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 11389;
        public static final int AnimatedStateListDrawableCompat_android_visible = 11388;
        /**
         * id is 11393 and drawable is 11394, the reverse of their line order.
         */
        public static final int AnimatedStateListDrawableItem_android_drawable = 11394;
        public static final int AnimatedStateListDrawableItem_android_id = 11393;
        public static final int AnimatedStateListDrawableTransition_android_drawable = 11395;
        /**
         * The transition group runs drawable 11395, toId 11396, fromId 11397, reversible 11398.
         * The two id entries are listed in the opposite order to their values.
         */
        public static final int AnimatedStateListDrawableTransition_android_fromId = 11397;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 11398;
        public static final int AnimatedStateListDrawableTransition_android_toId = 11396;
        /**
         * AnimatedVectorDrawable_android_drawable on the line below holds 11399. That is lower
         * than both Target entries here (11400 and 11401), even though it is listed after them.
         */
        public static final int AnimatedVectorDrawableTarget_android_animation = 11401;
        public static final int AnimatedVectorDrawableTarget_android_name = 11400;
        public static final int AnimatedVectorDrawable_android_drawable = 11399;
        /**
         * The Animator values follow their own order: interpolator 11402, duration 11403,
         * startOffset 11404, repeatCount 11405, repeatMode 11406, valueFrom 11407, valueTo 11408.
         * The one entry without the android_ prefix, vc_valueType, comes last at 11409.
         */
        public static final int Animator_android_duration = 11403;
        public static final int Animator_android_interpolator = 11402;
        public static final int Animator_android_repeatCount = 11405;
        public static final int Animator_android_repeatMode = 11406;
        public static final int Animator_android_startOffset = 11404;
        public static final int Animator_android_valueFrom = 11407;
        public static final int Animator_android_valueTo = 11408;
        public static final int Animator_vc_valueType = 11409;
        /**
         * These three Layout entries hold 11423 to 11425, the highest values of all the
         * AppBarLayout names. They come after AppBarLayout itself (11410 to 11418) and
         * AppBarLayoutStates (11419 to 11422), although they are listed first.
         */
        public static final int AppBarLayout_Layout_layout_scrollEffect = 11423;
        public static final int AppBarLayout_Layout_layout_scrollFlags = 11424;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 11425;
        /**
         * Here the android_ entries take the lowest values of the group: background 11410,
         * touchscreenBlocksFocus 11411, keyboardNavigationCluster 11412. The unprefixed names
         * follow from elevation at 11413.
         */
        public static final int AppBarLayout_android_background = 11410;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 11412;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 11411;
        public static final int AppBarLayout_elevation = 11413;
        public static final int AppBarLayout_expanded = 11414;
        public static final int AppBarLayout_liftOnScroll = 11415;
        public static final int AppBarLayout_liftOnScrollColor = 11416;
        public static final int AppBarLayout_liftOnScrollTargetViewId = 11417;
        public static final int AppBarLayout_statusBarForeground = 11418;
        public static final int AppBarLayoutStates_state_collapsed = 11419;
        public static final int AppBarLayoutStates_state_collapsible = 11420;
        public static final int AppBarLayoutStates_state_liftable = 11421;
        public static final int AppBarLayoutStates_state_lifted = 11422;
        public static final int AppCompatImageView_android_src = 11426;
        public static final int AppCompatImageView_srcCompat = 11427;
        public static final int AppCompatImageView_tint = 11428;
        public static final int AppCompatImageView_tintMode = 11429;
        public static final int AppCompatSeekBar_android_thumb = 11430;
        public static final int AppCompatSeekBar_tickMark = 11431;
        public static final int AppCompatSeekBar_tickMarkTint = 11432;
        public static final int AppCompatSeekBar_tickMarkTintMode = 11433;
        /**
         * The helper's values start with textAppearance at 11434, then drawableTop 11435, Bottom
         * 11436, Left 11437, Right 11438, Start 11439, End 11440. Listing the lines alphabetically
         * hides that order.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 11436;
        public static final int AppCompatTextHelper_android_drawableEnd = 11440;
        public static final int AppCompatTextHelper_android_drawableLeft = 11437;
        public static final int AppCompatTextHelper_android_drawableRight = 11438;
        public static final int AppCompatTextHelper_android_drawableStart = 11439;
        public static final int AppCompatTextHelper_android_drawableTop = 11435;
        public static final int AppCompatTextHelper_android_textAppearance = 11434;
        /**
         * AppCompatTextView_android_textAppearance (11441) and
         * AppCompatTextHelper_android_textAppearance (11434) share a suffix but are different
         * constants. The group prefix is part of each name's identity.
         */
        public static final int AppCompatTextView_android_textAppearance = 11441;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 11442;
        public static final int AppCompatTextView_autoSizeMinTextSize = 11443;
        public static final int AppCompatTextView_autoSizePresetSizes = 11444;
        public static final int AppCompatTextView_autoSizeStepGranularity = 11445;
        public static final int AppCompatTextView_autoSizeTextType = 11446;
        public static final int AppCompatTextView_drawableBottomCompat = 11447;
        public static final int AppCompatTextView_drawableEndCompat = 11448;
        public static final int AppCompatTextView_drawableLeftCompat = 11449;
        public static final int AppCompatTextView_drawableRightCompat = 11450;
        public static final int AppCompatTextView_drawableStartCompat = 11451;
        public static final int AppCompatTextView_drawableTint = 11452;
        public static final int AppCompatTextView_drawableTintMode = 11453;
        public static final int AppCompatTextView_drawableTopCompat = 11454;
        public static final int AppCompatTextView_emojiCompatEnabled = 11455;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 11456;
        public static final int AppCompatTextView_fontFamily = 11457;
        public static final int AppCompatTextView_fontVariationSettings = 11458;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 11459;
        public static final int AppCompatTextView_lineHeight = 11460;
        public static final int AppCompatTextView_textAllCaps = 11461;
        public static final int AppCompatTextView_textLocale = 11462;
        /**
         * The AppCompatTheme block starts at 11465 with this entry. The two android_ entries
         * further down hold the lower values 11463 (windowIsFloating) and 11464
         * (windowAnimationStyle), so the group actually spans 11463 to 11589.
         */
        public static final int AppCompatTheme_actionBarDivider = 11465;
        public static final int AppCompatTheme_actionBarItemBackground = 11466;
        public static final int AppCompatTheme_actionBarPopupTheme = 11467;
        public static final int AppCompatTheme_actionBarSize = 11468;
        public static final int AppCompatTheme_actionBarSplitStyle = 11469;
        public static final int AppCompatTheme_actionBarStyle = 11470;
        public static final int AppCompatTheme_actionBarTabBarStyle = 11471;
        public static final int AppCompatTheme_actionBarTabStyle = 11472;
        public static final int AppCompatTheme_actionBarTabTextStyle = 11473;
        public static final int AppCompatTheme_actionBarTheme = 11474;
        public static final int AppCompatTheme_actionBarWidgetTheme = 11475;
        public static final int AppCompatTheme_actionButtonStyle = 11476;
        public static final int AppCompatTheme_actionDropDownStyle = 11477;
        public static final int AppCompatTheme_actionMenuTextAppearance = 11478;
        public static final int AppCompatTheme_actionMenuTextColor = 11479;
        public static final int AppCompatTheme_actionModeBackground = 11480;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 11481;
        public static final int AppCompatTheme_actionModeCloseContentDescription = 11482;
        public static final int AppCompatTheme_actionModeCloseDrawable = 11483;
        public static final int AppCompatTheme_actionModeCopyDrawable = 11484;
        public static final int AppCompatTheme_actionModeCutDrawable = 11485;
        public static final int AppCompatTheme_actionModeFindDrawable = 11486;
        public static final int AppCompatTheme_actionModePasteDrawable = 11487;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 11488;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 11489;
        public static final int AppCompatTheme_actionModeShareDrawable = 11490;
        public static final int AppCompatTheme_actionModeSplitBackground = 11491;
        public static final int AppCompatTheme_actionModeStyle = 11492;
        public static final int AppCompatTheme_actionModeTheme = 11493;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 11494;
        public static final int AppCompatTheme_actionOverflowButtonStyle = 11495;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 11496;
        public static final int AppCompatTheme_activityChooserViewStyle = 11497;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 11498;
        public static final int AppCompatTheme_alertDialogCenterButtons = 11499;
        public static final int AppCompatTheme_alertDialogStyle = 11500;
        public static final int AppCompatTheme_alertDialogTheme = 11501;
        /**
         * This entry is 11464, one above windowIsFloating on the next line at 11463. Both sit
         * below every unprefixed AppCompatTheme value.
         */
        public static final int AppCompatTheme_android_windowAnimationStyle = 11464;
        public static final int AppCompatTheme_android_windowIsFloating = 11463;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 11502;
        public static final int AppCompatTheme_borderlessButtonStyle = 11503;
        public static final int AppCompatTheme_buttonBarButtonStyle = 11504;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 11505;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 11506;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 11507;
        public static final int AppCompatTheme_buttonBarStyle = 11508;
        public static final int AppCompatTheme_buttonStyle = 11509;
        public static final int AppCompatTheme_buttonStyleSmall = 11510;
        public static final int AppCompatTheme_checkboxStyle = 11511;
        public static final int AppCompatTheme_checkedTextViewStyle = 11512;
        public static final int AppCompatTheme_colorAccent = 11513;
        public static final int AppCompatTheme_colorBackgroundFloating = 11514;
        public static final int AppCompatTheme_colorButtonNormal = 11515;
        public static final int AppCompatTheme_colorControlActivated = 11516;
        public static final int AppCompatTheme_colorControlHighlight = 11517;
        public static final int AppCompatTheme_colorControlNormal = 11518;
        public static final int AppCompatTheme_colorError = 11519;
        public static final int AppCompatTheme_colorPrimary = 11520;
        public static final int AppCompatTheme_colorPrimaryDark = 11521;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 11522;
        public static final int AppCompatTheme_controlBackground = 11523;
        public static final int AppCompatTheme_dialogCornerRadius = 11524;
        public static final int AppCompatTheme_dialogPreferredPadding = 11525;
        public static final int AppCompatTheme_dialogTheme = 11526;
        public static final int AppCompatTheme_dividerHorizontal = 11527;
        public static final int AppCompatTheme_dividerVertical = 11528;
        public static final int AppCompatTheme_dropDownListViewStyle = 11529;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 11530;
        public static final int AppCompatTheme_editTextBackground = 11531;
        public static final int AppCompatTheme_editTextColor = 11532;
        public static final int AppCompatTheme_editTextStyle = 11533;
        /**
         * AppCompatTheme_homeAsUpIndicator (11534) and ActionBar_homeAsUpIndicator (11349) are
         * separate constants with different values. Using one in place of the other compiles
         * without error.
         */
        public static final int AppCompatTheme_homeAsUpIndicator = 11534;
        public static final int AppCompatTheme_imageButtonStyle = 11535;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 11536;
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 11537;
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 11538;
        public static final int AppCompatTheme_listDividerAlertDialog = 11539;
        public static final int AppCompatTheme_listMenuViewStyle = 11540;
        public static final int AppCompatTheme_listPopupWindowStyle = 11541;
        public static final int AppCompatTheme_listPreferredItemHeight = 11542;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 11543;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 11544;
        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 11545;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 11546;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 11547;
        public static final int AppCompatTheme_listPreferredItemPaddingStart = 11548;
        public static final int AppCompatTheme_panelBackground = 11549;
        public static final int AppCompatTheme_panelMenuListTheme = 11550;
        public static final int AppCompatTheme_panelMenuListWidth = 11551;
        public static final int AppCompatTheme_popupMenuStyle = 11552;
        public static final int AppCompatTheme_popupWindowStyle = 11553;
        public static final int AppCompatTheme_radioButtonStyle = 11554;
        public static final int AppCompatTheme_ratingBarStyle = 11555;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 11556;
        public static final int AppCompatTheme_ratingBarStyleSmall = 11557;
        public static final int AppCompatTheme_searchViewStyle = 11558;
        public static final int AppCompatTheme_seekBarStyle = 11559;
        public static final int AppCompatTheme_selectableItemBackground = 11560;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 11561;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 11562;
        public static final int AppCompatTheme_spinnerStyle = 11563;
        public static final int AppCompatTheme_switchStyle = 11564;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 11565;
        public static final int AppCompatTheme_textAppearanceListItem = 11566;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 11567;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 11568;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 11569;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 11570;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 11571;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 11572;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 11573;
        public static final int AppCompatTheme_textColorSearchUrl = 11574;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 11575;
        public static final int AppCompatTheme_toolbarStyle = 11576;
        public static final int AppCompatTheme_tooltipForegroundColor = 11577;
        public static final int AppCompatTheme_tooltipFrameBackground = 11578;
        public static final int AppCompatTheme_viewInflaterClass = 11579;
        public static final int AppCompatTheme_windowActionBar = 11580;
        public static final int AppCompatTheme_windowActionBarOverlay = 11581;
        public static final int AppCompatTheme_windowActionModeOverlay = 11582;
        public static final int AppCompatTheme_windowFixedHeightMajor = 11583;
        public static final int AppCompatTheme_windowFixedHeightMinor = 11584;
        public static final int AppCompatTheme_windowFixedWidthMajor = 11585;
        public static final int AppCompatTheme_windowFixedWidthMinor = 11586;
        public static final int AppCompatTheme_windowMinWidthMajor = 11587;
        public static final int AppCompatTheme_windowMinWidthMinor = 11588;
        public static final int AppCompatTheme_windowNoTitle = 11589;
        public static final int ArcMenu_menu_animation_time = 11590;
        public static final int ArcMenu_menu_color = 11591;
        public static final int ArcMenu_menu_elevation = 11592;
        public static final int ArcMenu_menu_margin = 11593;
        public static final int ArcMenu_menu_open = 11594;
        public static final int ArcMenu_menu_radius = 11595;
        public static final int ArcMenu_menu_ripple_color = 11596;
        public static final int ArcMenu_menu_scr = 11597;
        public static final int ArcProgress_arc_angle = 11598;
        public static final int ArcProgress_arc_bottom_text = 11599;
        public static final int ArcProgress_arc_bottom_text_color = 11600;
        public static final int ArcProgress_arc_bottom_text_size = 11601;
        public static final int ArcProgress_arc_finished_color = 11602;
        public static final int ArcProgress_arc_max = 11603;
        public static final int ArcProgress_arc_progress = 11604;
        public static final int ArcProgress_arc_stroke_width = 11605;
        public static final int ArcProgress_arc_suffix_text = 11606;
        public static final int ArcProgress_arc_suffix_text_padding = 11607;
        public static final int ArcProgress_arc_suffix_text_size = 11608;
        public static final int ArcProgress_arc_text_color = 11609;
        public static final int ArcProgress_arc_text_size = 11610;
        public static final int ArcProgress_arc_unfinished_color = 11611;
        public static final int AspectRatioFrameLayout_resize_mode = 11612;
        /**
         * The values in this group rise in a different order from the lines: completionHint 11613,
         * completionThreshold 11614, popupBackground 11615, dropDownWidth 11616, dropDownAnchor
         * 11617, dropDownHeight 11618, dropDownHorizontalOffset 11619, dropDownVerticalOffset
         * 11620. For example, dropDownWidth is three above completionHint but appears near the end
         * of the list.
         */
        public static final int AutoCompleteTextView_android_completionHint = 11613;
        public static final int AutoCompleteTextView_android_completionThreshold = 11614;
        public static final int AutoCompleteTextView_android_dropDownAnchor = 11617;
        public static final int AutoCompleteTextView_android_dropDownHeight = 11618;
        public static final int AutoCompleteTextView_android_dropDownHorizontalOffset = 11619;
        public static final int AutoCompleteTextView_android_dropDownVerticalOffset = 11620;
        public static final int AutoCompleteTextView_android_dropDownWidth = 11616;
        public static final int AutoCompleteTextView_android_popupBackground = 11615;
        public static final int AutofitTextView_minTextSize = 11621;
        public static final int AutofitTextView_precision = 11622;
        public static final int AutofitTextView_sizeToFit = 11623;
        /**
         * These two names differ only by the android_ prefix, and their values differ by one
         * (11624 and 11625). They are distinct constants and cannot be swapped for each other.
         */
        public static final int BackgroundStyle_android_selectableItemBackground = 11624;
        public static final int BackgroundStyle_selectableItemBackground = 11625;
        public static final int Badge_autoAdjustToWithinGrandparentBounds = 11626;
        public static final int Badge_backgroundColor = 11627;
        public static final int Badge_badgeFixedEdge = 11628;
        public static final int Badge_badgeGravity = 11629;
        public static final int Badge_badgeHeight = 11630;
        public static final int Badge_badgeRadius = 11631;
        public static final int Badge_badgeShapeAppearance = 11632;
        public static final int Badge_badgeShapeAppearanceOverlay = 11633;
        public static final int Badge_badgeText = 11634;
        public static final int Badge_badgeTextAppearance = 11635;
        public static final int Badge_badgeTextColor = 11636;
        public static final int Badge_badgeVerticalPadding = 11637;
        public static final int Badge_badgeWidePadding = 11638;
        public static final int Badge_badgeWidth = 11639;
        public static final int Badge_badgeWithTextHeight = 11640;
        public static final int Badge_badgeWithTextRadius = 11641;
        public static final int Badge_badgeWithTextShapeAppearance = 11642;
        public static final int Badge_badgeWithTextShapeAppearanceOverlay = 11643;
        public static final int Badge_badgeWithTextWidth = 11644;
        public static final int Badge_horizontalOffset = 11645;
        public static final int Badge_horizontalOffsetWithText = 11646;
        public static final int Badge_largeFontVerticalOffsetAdjustment = 11647;
        public static final int Badge_maxCharacterCount = 11648;
        public static final int Badge_maxNumber = 11649;
        public static final int Badge_number = 11650;
        public static final int Badge_offsetAlignmentMode = 11651;
        public static final int Badge_verticalOffset = 11652;
        public static final int Badge_verticalOffsetWithText = 11653;
        public static final int BaseProgressIndicator_android_indeterminate = 11654;
        public static final int BaseProgressIndicator_hideAnimationBehavior = 11655;
        public static final int BaseProgressIndicator_indeterminateAnimatorDurationScale = 11656;
        /**
         * BaseProgressIndicator_indicatorColor (11657) and AVLoadingIndicatorView_indicatorColor
         * (11328) end in the same word but are unrelated values.
         */
        public static final int BaseProgressIndicator_indicatorColor = 11657;
        public static final int BaseProgressIndicator_indicatorTrackGapSize = 11658;
        public static final int BaseProgressIndicator_minHideDelay = 11659;
        public static final int BaseProgressIndicator_showAnimationBehavior = 11660;
        public static final int BaseProgressIndicator_showDelay = 11661;
        public static final int BaseProgressIndicator_trackColor = 11662;
        public static final int BaseProgressIndicator_trackCornerRadius = 11663;
        public static final int BaseProgressIndicator_trackThickness = 11664;
        public static final int BaseProgressIndicator_waveAmplitude = 11665;
        public static final int BaseProgressIndicator_waveSpeed = 11666;
        public static final int BaseProgressIndicator_wavelength = 11667;
        /**
         * This is the highest value in the block, 11668. A new name given the next number would
         * extend the run to 11669, and any number already listed here would create a duplicate.
         */
        public static final int BaseProgressIndicator_wavelengthDeterminate = 11668;
    }
}
