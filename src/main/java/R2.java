import androidx.annotation.ColorRes;

public final class R2 {
    /**
     * Every field in this class is a static final int set from a literal, so Java treats each one as a
     * compile-time constant. Classes that read one copy the number into their own compiled code. A
     * changed value therefore reaches only the classes recompiled against the new file, and stale
     * copies elsewhere keep the old number. Because the values are constants, they can also serve as
     * switch case labels and annotation arguments.
     */
    /**
     * The values in this class fill the range 11328 to 11668 with no gaps, and each number is used
     * exactly once: 341 names for 341 numbers. If two names shared a value, they could not both
     * appear as case labels in one switch, since Java rejects duplicate case constants. Code
     * comparing against one name would also match the other.
     */
    /**
     * R2 has no fields or methods of its own. Every value lives in the nested styleable class and is
     * reached as R2.styleable followed by the name.
     */
    /**
     * Each name is a group prefix and an attribute joined by an underscore, such as BottomAppBar
     * and fabCradleMargin. Within a group the values form one unbroken run. The next group starts
     * one above the previous group's highest value: BottomAppBar ends at 11695 and BottomBar
     * begins at 11696. The one break in this is the jump to ConstraintLayout_Layout. The lowercase
     * class name is used as it stands and must match every reference written as R2.styleable.
     */
    // This file is an excerpt of the class R2. It holds a section of the nested styleable
    // class, which declares integer constants for view attribute indices.
    /**
     * Every field here is a static final int set from a literal, so each one is a compile-time
     * constant. javac copies the number into any class that reads it. If a value changes, every
     * user must be recompiled, or it keeps the old number. Being constant is also what lets these
     * names serve as switch case labels and annotation element values, which a non-final field
     * could not.
     */
    /**
     * Every field is a static final int set from a constant, so each one is a compile-time constant.
     * That lets it serve as a switch case label or an annotation argument, but it also means javac
     * copies the number into each class that uses it. A changed value only reaches those classes once
     * they are recompiled.
     */
    /**
     * Within this class the values run from 0x32d8 to 0x343e with no gap and no repeat, which
     * gives 359 fields for 359 values. A new entry needs a value outside that run, or the run has
     * to be renumbered. Two fields sharing a value would become duplicate case labels in any
     * switch that lists both, and that fails to compile.
     */
    /**
     * Every member here is a static final int with a constant initializer. The compiler therefore
     * inlines each value into any class that reads it, and the names can serve as switch case labels
     * and annotation arguments. Changing a value here has no effect on already compiled users until
     * they are rebuilt.
     */
    /**
     * Each name is a group prefix, an underscore and an attribute name. The 366 values below are
     * all distinct and fill every integer from 13742 through 14107 with no gap. Two equal values
     * would make a switch over these names fail to compile with a duplicate case label.
     */
    /**
     * Holds only compile-time int constants, grouped into nested classes. Each field is static final
     * with a literal value, so javac copies the number into every class that reads it. A changed value
     * therefore reaches a caller only after that caller is recompiled too. The same rule lets these
     * fields serve as switch case labels and annotation arguments, which a non-constant field could
     * not.
     */
    /**
     * Values in this class fill one unbroken run from 14108 to 14414, and each value is used once.
     * The run does not overlap the style values below, so within this file a number alone tells
     * which nested class it belongs to. Fields are listed alphabetically by name, but their
     * numbers do not follow that order. Inside each prefix group, entries whose name carries
     * android_ take the lowest numbers and the rest follow. Never compute one field from another
     * by adding an offset based on where it sits in this listing.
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
        /**
         * Every field here is static final int with a literal initializer, which makes it a
         * compile-time constant in Java. Code that reads one gets the number copied into its own
         * class file when it is compiled. Changing a value here therefore has no effect on already
         * compiled users until they are compiled again. Because they are constants, these fields
         * may also serve as case labels in a switch and as annotation element values. Each value
         * in the class is distinct. Two equal values used as case labels in one switch would not
         * compile, and two names sharing a number could not be told apart at run time.
         */
        public static final int BaseProgressIndicator_wavelengthIndeterminate = 11669;
        public static final int BezelImageView_biv_drawCircularShadow = 11670;
        public static final int BezelImageView_biv_maskDrawable = 11671;
        public static final int BezelImageView_biv_selectorOnPress = 11672;
        public static final int BezelImageView_borderDrawable = 11673;
        public static final int BezelImageView_desaturateOnPress = 11674;
        public static final int BezelImageView_maskDrawable = 11675;
        public static final int BlurredImageView_downSampling = 11676;
        public static final int BlurredImageView_keepOriginal = 11677;
        public static final int BlurredImageView_radius = 11678;
        /**
         * BottomAppBar spans 11679 to 11695, seventeen values for seventeen names. Every value is
         * written out as a literal, so inserting an entry does not shift any other value by
         * itself. Giving a new entry a number already in use would break the rule that each value
         * is distinct.
         */
        public static final int BottomAppBar_addElevationShadow = 11679;
        public static final int BottomAppBar_backgroundTint = 11680;
        public static final int BottomAppBar_elevation = 11681;
        public static final int BottomAppBar_fabAlignmentMode = 11682;
        public static final int BottomAppBar_fabAlignmentModeEndMargin = 11683;
        public static final int BottomAppBar_fabAnchorMode = 11684;
        public static final int BottomAppBar_fabAnimationMode = 11685;
        public static final int BottomAppBar_fabCradleMargin = 11686;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 11687;
        public static final int BottomAppBar_fabCradleVerticalOffset = 11688;
        public static final int BottomAppBar_hideOnScroll = 11689;
        public static final int BottomAppBar_menuAlignmentMode = 11690;
        public static final int BottomAppBar_navigationIconTint = 11691;
        public static final int BottomAppBar_paddingBottomSystemWindowInsets = 11692;
        public static final int BottomAppBar_paddingLeftSystemWindowInsets = 11693;
        public static final int BottomAppBar_paddingRightSystemWindowInsets = 11694;
        public static final int BottomAppBar_removeEmbeddedFabElevation = 11695;
        public static final int BottomBar_max_tab_count = 11696;
        public static final int BottomBar_more_icon_resource = 11697;
        public static final int BottomBar_selected_tab_text_color = 11698;
        public static final int BottomBar_tab_bg_color = 11699;
        public static final int BottomBar_tab_resource = 11700;
        /**
         * BottomNavigationView_android_minHeight takes the group's lowest value, 11701, ahead of
         * the unprefixed entries at 11702 to 11705. In this class, wherever a group has android_
         * entries, they always hold its lowest values.
         */
        public static final int BottomNavigationView_android_minHeight = 11701;
        public static final int BottomNavigationView_compatShadowEnabled = 11702;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 11703;
        public static final int BottomNavigationView_shapeAppearance = 11704;
        public static final int BottomNavigationView_shapeAppearanceOverlay = 11705;
        /**
         * These three android_ entries are declared in name order but hold their values in
         * reverse: android_elevation is 11708, android_maxHeight is 11707 and android_maxWidth is
         * 11706. Sorting these lines by value, or renumbering them to match their position,
         * changes what each name refers to for every class that reads it.
         */
        public static final int BottomSheetBehavior_Layout_android_elevation = 11708;
        public static final int BottomSheetBehavior_Layout_android_maxHeight = 11707;
        public static final int BottomSheetBehavior_Layout_android_maxWidth = 11706;
        public static final int BottomSheetBehavior_Layout_backgroundTint = 11709;
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 11710;
        public static final int BottomSheetBehavior_Layout_behavior_draggableOnNestedScroll = 11711;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 11712;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 11713;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 11714;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 11715;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 11716;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 11717;
        public static final int BottomSheetBehavior_Layout_behavior_significantVelocityThreshold = 11718;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 11719;
        public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 11720;
        public static final int BottomSheetBehavior_Layout_marginLeftSystemWindowInsets = 11721;
        public static final int BottomSheetBehavior_Layout_marginRightSystemWindowInsets = 11722;
        public static final int BottomSheetBehavior_Layout_marginTopSystemWindowInsets = 11723;
        public static final int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 11724;
        public static final int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 11725;
        public static final int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 11726;
        public static final int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 11727;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 11728;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 11729;
        public static final int BottomSheetBehavior_Layout_shouldRemoveExpandedCorners = 11730;
        public static final int BottomSheetDialog_android_layout_height = 11731;
        public static final int BottomSheetDialog_bsd_cancelable = 11732;
        public static final int BottomSheetDialog_bsd_canceledOnTouchOutside = 11733;
        public static final int BottomSheetDialog_bsd_dimAmount = 11734;
        public static final int BottomSheetDialog_bsd_inDuration = 11735;
        public static final int BottomSheetDialog_bsd_inInterpolator = 11736;
        public static final int BottomSheetDialog_bsd_outDuration = 11737;
        public static final int BottomSheetDialog_bsd_outInterpolator = 11738;
        public static final int ButtonBarLayout_allowStacking = 11739;
        public static final int Capability_queryPatterns = 11740;
        public static final int Capability_shortcutMatchRequired = 11741;
        /**
         * android_minWidth is 11742, below android_minHeight at 11743, even though it is declared
         * second. The unprefixed CardView entries then run from 11744 to 11754.
         */
        public static final int CardView_android_minHeight = 11743;
        public static final int CardView_android_minWidth = 11742;
        public static final int CardView_cardBackgroundColor = 11744;
        public static final int CardView_cardCornerRadius = 11745;
        public static final int CardView_cardElevation = 11746;
        public static final int CardView_cardMaxElevation = 11747;
        public static final int CardView_cardPreventCornerOverlap = 11748;
        public static final int CardView_cardUseCompatPadding = 11749;
        public static final int CardView_contentPadding = 11750;
        public static final int CardView_contentPaddingBottom = 11751;
        public static final int CardView_contentPaddingLeft = 11752;
        public static final int CardView_contentPaddingRight = 11753;
        public static final int CardView_contentPaddingTop = 11754;
        public static final int Carousel_carousel_alignment = 11755;
        public static final int Carousel_carousel_backwardTransition = 11756;
        public static final int Carousel_carousel_emptyViewsBehavior = 11757;
        public static final int Carousel_carousel_firstView = 11758;
        public static final int Carousel_carousel_forwardTransition = 11759;
        public static final int Carousel_carousel_infinite = 11760;
        public static final int Carousel_carousel_nextState = 11761;
        public static final int Carousel_carousel_previousState = 11762;
        public static final int Carousel_carousel_touchUpMode = 11763;
        public static final int Carousel_carousel_touchUp_dampeningFactor = 11764;
        public static final int Carousel_carousel_touchUp_velocityThreshold = 11765;
        public static final int CheckBoxDrawable_cbd_animDuration = 11766;
        public static final int CheckBoxDrawable_cbd_boxSize = 11767;
        public static final int CheckBoxDrawable_cbd_cornerRadius = 11768;
        public static final int CheckBoxDrawable_cbd_height = 11769;
        public static final int CheckBoxDrawable_cbd_strokeColor = 11770;
        public static final int CheckBoxDrawable_cbd_strokeSize = 11771;
        public static final int CheckBoxDrawable_cbd_tickColor = 11772;
        public static final int CheckBoxDrawable_cbd_width = 11773;
        /**
         * The android_ values fall as the names rise: android_disableDependentsState is 11776,
         * android_summaryOff is 11775 and android_summaryOn is 11774. The unprefixed names of the
         * same attributes continue at 11777 to 11779. A name with android_ and the same name
         * without it are two separate values, and the two must not be swapped.
         */
        public static final int CheckBoxPreference_android_disableDependentsState = 11776;
        public static final int CheckBoxPreference_android_summaryOff = 11775;
        public static final int CheckBoxPreference_android_summaryOn = 11774;
        public static final int CheckBoxPreference_disableDependentsState = 11777;
        public static final int CheckBoxPreference_summaryOff = 11778;
        public static final int CheckBoxPreference_summaryOn = 11779;
        public static final int CheckedTextView_android_checkMark = 11780;
        public static final int CheckedTextView_checkMarkCompat = 11781;
        public static final int CheckedTextView_checkMarkTint = 11782;
        public static final int CheckedTextView_checkMarkTintMode = 11783;
        /**
         * The seven android_ entries of Chip take 11784 to 11790 in an order unrelated to their
         * listing. android_textAppearance is the lowest at 11784, and android_checkable, listed
         * first, is the highest at 11790. Chip_checkedIcon then follows at 11791, and each later
         * Chip entry is one more than the line above it, up to Chip_textStartPadding at 11825.
         */
        public static final int Chip_android_checkable = 11790;
        public static final int Chip_android_ellipsize = 11787;
        public static final int Chip_android_maxWidth = 11788;
        public static final int Chip_android_text = 11789;
        public static final int Chip_android_textAppearance = 11784;
        public static final int Chip_android_textColor = 11786;
        public static final int Chip_android_textSize = 11785;
        public static final int Chip_checkedIcon = 11791;
        public static final int Chip_checkedIconEnabled = 11792;
        public static final int Chip_checkedIconTint = 11793;
        public static final int Chip_checkedIconVisible = 11794;
        public static final int Chip_chipBackgroundColor = 11795;
        public static final int Chip_chipCornerRadius = 11796;
        public static final int Chip_chipEndPadding = 11797;
        public static final int Chip_chipIcon = 11798;
        public static final int Chip_chipIconEnabled = 11799;
        public static final int Chip_chipIconSize = 11800;
        public static final int Chip_chipIconTint = 11801;
        public static final int Chip_chipIconVisible = 11802;
        public static final int Chip_chipMinHeight = 11803;
        public static final int Chip_chipMinTouchTargetSize = 11804;
        public static final int Chip_chipStartPadding = 11805;
        public static final int Chip_chipStrokeColor = 11806;
        public static final int Chip_chipStrokeWidth = 11807;
        public static final int Chip_chipSurfaceColor = 11808;
        public static final int Chip_closeIcon = 11809;
        public static final int Chip_closeIconEnabled = 11810;
        public static final int Chip_closeIconEndPadding = 11811;
        public static final int Chip_closeIconSize = 11812;
        public static final int Chip_closeIconStartPadding = 11813;
        public static final int Chip_closeIconTint = 11814;
        public static final int Chip_closeIconVisible = 11815;
        public static final int Chip_ensureMinTouchTargetSize = 11816;
        public static final int Chip_hideMotionSpec = 11817;
        public static final int Chip_iconEndPadding = 11818;
        public static final int Chip_iconStartPadding = 11819;
        public static final int Chip_rippleColor = 11820;
        public static final int Chip_shapeAppearance = 11821;
        public static final int Chip_shapeAppearanceOverlay = 11822;
        public static final int Chip_showMotionSpec = 11823;
        public static final int Chip_textEndPadding = 11824;
        public static final int Chip_textStartPadding = 11825;
        public static final int ChipGroup_checkedChip = 11826;
        public static final int ChipGroup_chipSpacing = 11827;
        public static final int ChipGroup_chipSpacingHorizontal = 11828;
        public static final int ChipGroup_chipSpacingVertical = 11829;
        public static final int ChipGroup_selectionRequired = 11830;
        public static final int ChipGroup_singleLine = 11831;
        public static final int ChipGroup_singleSelection = 11832;
        public static final int CircleImageView_civ_border_color = 11833;
        public static final int CircleImageView_civ_border_overlay = 11834;
        public static final int CircleImageView_civ_border_width = 11835;
        public static final int CircleImageView_civ_fill_color = 11836;
        public static final int CircleProgress_circle_finished_color = 11837;
        public static final int CircleProgress_circle_max = 11838;
        public static final int CircleProgress_circle_prefix_text = 11839;
        public static final int CircleProgress_circle_progress = 11840;
        public static final int CircleProgress_circle_suffix_text = 11841;
        public static final int CircleProgress_circle_text_color = 11842;
        public static final int CircleProgress_circle_text_size = 11843;
        public static final int CircleProgress_circle_unfinished_color = 11844;
        public static final int CircularProgressBar_cpb_background_progressbar_color = 11845;
        public static final int CircularProgressBar_cpb_background_progressbar_color_direction = 11846;
        public static final int CircularProgressBar_cpb_background_progressbar_color_end = 11847;
        public static final int CircularProgressBar_cpb_background_progressbar_color_start = 11848;
        public static final int CircularProgressBar_cpb_background_progressbar_width = 11849;
        public static final int CircularProgressBar_cpb_indeterminate_mode = 11850;
        public static final int CircularProgressBar_cpb_progress = 11851;
        public static final int CircularProgressBar_cpb_progress_direction = 11852;
        public static final int CircularProgressBar_cpb_progress_max = 11853;
        public static final int CircularProgressBar_cpb_progressbar_color = 11854;
        public static final int CircularProgressBar_cpb_progressbar_color_direction = 11855;
        public static final int CircularProgressBar_cpb_progressbar_color_end = 11856;
        public static final int CircularProgressBar_cpb_progressbar_color_start = 11857;
        public static final int CircularProgressBar_cpb_progressbar_width = 11858;
        public static final int CircularProgressBar_cpb_round_border = 11859;
        public static final int CircularProgressBar_cpb_start_angle = 11860;
        public static final int CircularProgressDrawable_cpd_inAnimDuration = 11861;
        public static final int CircularProgressDrawable_cpd_inStepColors = 11862;
        public static final int CircularProgressDrawable_cpd_inStepPercent = 11863;
        public static final int CircularProgressDrawable_cpd_initialAngle = 11864;
        public static final int CircularProgressDrawable_cpd_keepDuration = 11865;
        public static final int CircularProgressDrawable_cpd_maxSweepAngle = 11866;
        public static final int CircularProgressDrawable_cpd_minSweepAngle = 11867;
        public static final int CircularProgressDrawable_cpd_outAnimDuration = 11868;
        public static final int CircularProgressDrawable_cpd_padding = 11869;
        public static final int CircularProgressDrawable_cpd_reverse = 11870;
        public static final int CircularProgressDrawable_cpd_rotateDuration = 11871;
        public static final int CircularProgressDrawable_cpd_strokeColor = 11872;
        public static final int CircularProgressDrawable_cpd_strokeColors = 11873;
        public static final int CircularProgressDrawable_cpd_strokeSecondaryColor = 11874;
        public static final int CircularProgressDrawable_cpd_strokeSize = 11875;
        public static final int CircularProgressDrawable_cpd_transformDuration = 11876;
        public static final int CircularProgressDrawable_cpd_transformInterpolator = 11877;
        public static final int CircularProgressDrawable_pv_progress = 11878;
        public static final int CircularProgressDrawable_pv_progressMode = 11879;
        public static final int CircularProgressDrawable_pv_secondaryProgress = 11880;
        public static final int CircularProgressIndicator_indeterminateAnimationTypeCircular = 11881;
        public static final int CircularProgressIndicator_indeterminateTrackVisible = 11882;
        public static final int CircularProgressIndicator_indicatorDirectionCircular = 11883;
        public static final int CircularProgressIndicator_indicatorInset = 11884;
        public static final int CircularProgressIndicator_indicatorSize = 11885;
        public static final int ClockFaceView_clockFaceBackgroundColor = 11886;
        public static final int ClockFaceView_clockNumberTextColor = 11887;
        public static final int ClockHandView_clockHandColor = 11888;
        public static final int ClockHandView_materialCircleRadius = 11889;
        public static final int ClockHandView_selectorSize = 11890;
        public static final int CollapsingToolbarLayout_collapsedSubtitleTextAppearance = 11891;
        public static final int CollapsingToolbarLayout_collapsedSubtitleTextColor = 11892;
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 11893;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 11894;
        public static final int CollapsingToolbarLayout_collapsedTitleTextColor = 11895;
        public static final int CollapsingToolbarLayout_contentScrim = 11896;
        public static final int CollapsingToolbarLayout_expandedSubtitleTextAppearance = 11897;
        public static final int CollapsingToolbarLayout_expandedSubtitleTextColor = 11898;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 11899;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 11900;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 11901;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 11902;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 11903;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 11904;
        public static final int CollapsingToolbarLayout_expandedTitleSpacing = 11905;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 11906;
        public static final int CollapsingToolbarLayout_expandedTitleTextColor = 11907;
        public static final int CollapsingToolbarLayout_extraMultilineHeightEnabled = 11908;
        public static final int CollapsingToolbarLayout_forceApplySystemWindowInsetTop = 11909;
        public static final int CollapsingToolbarLayout_maxLines = 11910;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 11911;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 11912;
        public static final int CollapsingToolbarLayout_statusBarScrim = 11913;
        public static final int CollapsingToolbarLayout_subtitle = 11914;
        public static final int CollapsingToolbarLayout_title = 11915;
        public static final int CollapsingToolbarLayout_titleCollapseMode = 11916;
        public static final int CollapsingToolbarLayout_titleEnabled = 11917;
        public static final int CollapsingToolbarLayout_titlePositionInterpolator = 11918;
        public static final int CollapsingToolbarLayout_titleTextEllipsize = 11919;
        public static final int CollapsingToolbarLayout_toolbarId = 11920;
        /**
         * CollapsingToolbarLayout_Layout is a group of its own, separate from
         * CollapsingToolbarLayout. Its numbering still continues directly at 11921, after
         * CollapsingToolbarLayout_toolbarId at 11920.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 11921;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 11922;
        /**
         * Here the android_ entries come first by value: android_color is 11923, android_alpha is
         * 11924 and android_lStar is 11925. The unprefixed alpha and lStar follow at 11926 and
         * 11927, so alpha and android_alpha are different constants, two apart.
         */
        public static final int ColorStateListItem_alpha = 11926;
        public static final int ColorStateListItem_android_alpha = 11924;
        public static final int ColorStateListItem_android_color = 11923;
        public static final int ColorStateListItem_android_lStar = 11925;
        public static final int ColorStateListItem_lStar = 11927;
        public static final int CompoundButton_android_button = 11928;
        public static final int CompoundButton_buttonCompat = 11929;
        public static final int CompoundButton_buttonTint = 11930;
        public static final int CompoundButton_buttonTintMode = 11931;
        /**
         * ConstraintLayout_Layout starts at 12056, not at 11932, the value after
         * CompoundButton_buttonTintMode. A value therefore cannot be worked out by adding one to
         * the entry declared before it; each has to be read from its own initializer. Within this
         * group the twenty-five android_ entries hold 12056 to 12080 in their own order:
         * android_orientation is 12056, android_layout_width is 12063 and
         * android_layout_marginVertical is 12080. The remaining entries continue from 12081 in
         * declaration order and end at 12115, sixty values in all.
         */
        public static final int ConstraintLayout_Layout_android_elevation = 12078;
        public static final int ConstraintLayout_Layout_android_layout_height = 12064;
        public static final int ConstraintLayout_Layout_android_layout_margin = 12065;
        public static final int ConstraintLayout_Layout_android_layout_marginBottom = 12069;
        public static final int ConstraintLayout_Layout_android_layout_marginEnd = 12077;
        public static final int ConstraintLayout_Layout_android_layout_marginHorizontal = 12079;
        public static final int ConstraintLayout_Layout_android_layout_marginLeft = 12066;
        public static final int ConstraintLayout_Layout_android_layout_marginRight = 12068;
        public static final int ConstraintLayout_Layout_android_layout_marginStart = 12076;
        public static final int ConstraintLayout_Layout_android_layout_marginTop = 12067;
        public static final int ConstraintLayout_Layout_android_layout_marginVertical = 12080;
        public static final int ConstraintLayout_Layout_android_layout_width = 12063;
        public static final int ConstraintLayout_Layout_android_maxHeight = 12071;
        public static final int ConstraintLayout_Layout_android_maxWidth = 12070;
        public static final int ConstraintLayout_Layout_android_minHeight = 12073;
        public static final int ConstraintLayout_Layout_android_minWidth = 12072;
        public static final int ConstraintLayout_Layout_android_orientation = 12056;
        public static final int ConstraintLayout_Layout_android_padding = 12057;
        public static final int ConstraintLayout_Layout_android_paddingBottom = 12061;
        public static final int ConstraintLayout_Layout_android_paddingEnd = 12075;
        public static final int ConstraintLayout_Layout_android_paddingLeft = 12058;
        public static final int ConstraintLayout_Layout_android_paddingRight = 12060;
        public static final int ConstraintLayout_Layout_android_paddingStart = 12074;
        public static final int ConstraintLayout_Layout_android_paddingTop = 12059;
        public static final int ConstraintLayout_Layout_android_visibility = 12062;
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 12081;
        public static final int ConstraintLayout_Layout_barrierDirection = 12082;
        public static final int ConstraintLayout_Layout_barrierMargin = 12083;
        public static final int ConstraintLayout_Layout_chainUseRtl = 12084;
        public static final int ConstraintLayout_Layout_circularflow_angles = 12085;
        public static final int ConstraintLayout_Layout_circularflow_defaultAngle = 12086;
        public static final int ConstraintLayout_Layout_circularflow_defaultRadius = 12087;
        public static final int ConstraintLayout_Layout_circularflow_radiusInDP = 12088;
        public static final int ConstraintLayout_Layout_circularflow_viewCenter = 12089;
        public static final int ConstraintLayout_Layout_constraintSet = 12090;
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 12091;
        public static final int ConstraintLayout_Layout_constraint_referenced_tags = 12092;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 12093;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 12094;
        public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 12095;
        public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 12096;
        public static final int ConstraintLayout_Layout_flow_horizontalAlign = 12097;
        public static final int ConstraintLayout_Layout_flow_horizontalBias = 12098;
        public static final int ConstraintLayout_Layout_flow_horizontalGap = 12099;
        public static final int ConstraintLayout_Layout_flow_horizontalStyle = 12100;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 12101;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 12102;
        public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 12103;
        public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 12104;
        public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 12105;
        public static final int ConstraintLayout_Layout_flow_verticalAlign = 12106;
        public static final int ConstraintLayout_Layout_flow_verticalBias = 12107;
        public static final int ConstraintLayout_Layout_flow_verticalGap = 12108;
        public static final int ConstraintLayout_Layout_flow_verticalStyle = 12109;
        public static final int ConstraintLayout_Layout_flow_wrapMode = 12110;
        public static final int ConstraintLayout_Layout_guidelineUseRtl = 12111;
        public static final int ConstraintLayout_Layout_layoutDescription = 12112;
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 12113;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 12114;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 12115;
        /**
         * The constants below take every value from 0x3176 through 0x32D7 exactly once: 354 names
         * for 354 numbers, with no gaps and no repeats. A new name given a number in this range
         * would share it with a name already here. Two such names used as case labels in one
         * switch would not compile, because the labels would be duplicates.
         */
        public static final int GestureFrameLayout_gest_movementAreaHeight = 0x00003176;
        public static final int GestureFrameLayout_gest_movementAreaWidth = 0x00003177;
        /**
         * The same suffix gets a different number in each group. gest_overscrollX is 0x3178 here,
         * 0x318E under GestureImageView and 0x31A4 under GestureView. The group prefix is part of
         * what a constant means, not just the attribute name.
         */
        public static final int GestureFrameLayout_gest_overscrollX = 0x00003178;
        public static final int GestureFrameLayout_gest_overscrollY = 0x00003179;
        public static final int GestureFrameLayout_gest_overzoomFactor = 0x0000317A;
        public static final int GestureFrameLayout_gest_panEnabled = 0x0000317B;
        public static final int GestureFrameLayout_gest_restrictRotation = 0x0000317C;
        public static final int GestureFrameLayout_gest_rotationEnabled = 0x0000317D;
        public static final int GestureFrameLayout_gest_zoomEnabled = 0x0000317E;
        /**
         * GestureImageView and GestureView list the same 22 suffixes in the same order. Each
         * GestureView value is its GestureImageView twin plus 0x16 (22); for example,
         * gest_animationDuration is 0x317F here and 0x3195 under GestureView. The two sets are not
         * interchangeable, so use the one for the group being read.
         */
        public static final int GestureImageView_gest_animationDuration = 0x0000317F;
        public static final int GestureImageView_gest_boundsType = 0x00003180;
        public static final int GestureImageView_gest_disableBounds = 0x00003181;
        public static final int GestureImageView_gest_disableGestures = 0x00003182;
        public static final int GestureImageView_gest_doubleTapEnabled = 0x00003183;
        public static final int GestureImageView_gest_doubleTapZoom = 0x00003184;
        public static final int GestureImageView_gest_exitEnabled = 0x00003185;
        public static final int GestureImageView_gest_fillViewport = 0x00003186;
        public static final int GestureImageView_gest_fitMethod = 0x00003187;
        public static final int GestureImageView_gest_flingEnabled = 0x00003188;
        public static final int GestureImageView_gest_gravity = 0x00003189;
        public static final int GestureImageView_gest_maxZoom = 0x0000318A;
        public static final int GestureImageView_gest_minZoom = 0x0000318B;
        public static final int GestureImageView_gest_movementAreaHeight = 0x0000318C;
        public static final int GestureImageView_gest_movementAreaWidth = 0x0000318D;
        public static final int GestureImageView_gest_overscrollX = 0x0000318E;
        public static final int GestureImageView_gest_overscrollY = 0x0000318F;
        public static final int GestureImageView_gest_overzoomFactor = 0x00003190;
        public static final int GestureImageView_gest_panEnabled = 0x00003191;
        public static final int GestureImageView_gest_restrictRotation = 0x00003192;
        public static final int GestureImageView_gest_rotationEnabled = 0x00003193;
        public static final int GestureImageView_gest_zoomEnabled = 0x00003194;
        public static final int GestureView_gest_animationDuration = 0x00003195;
        public static final int GestureView_gest_boundsType = 0x00003196;
        public static final int GestureView_gest_disableBounds = 0x00003197;
        public static final int GestureView_gest_disableGestures = 0x00003198;
        public static final int GestureView_gest_doubleTapEnabled = 0x00003199;
        public static final int GestureView_gest_doubleTapZoom = 0x0000319A;
        public static final int GestureView_gest_exitEnabled = 0x0000319B;
        public static final int GestureView_gest_fillViewport = 0x0000319C;
        public static final int GestureView_gest_fitMethod = 0x0000319D;
        public static final int GestureView_gest_flingEnabled = 0x0000319E;
        public static final int GestureView_gest_gravity = 0x0000319F;
        public static final int GestureView_gest_maxZoom = 0x000031A0;
        public static final int GestureView_gest_minZoom = 0x000031A1;
        public static final int GestureView_gest_movementAreaHeight = 0x000031A2;
        public static final int GestureView_gest_movementAreaWidth = 0x000031A3;
        public static final int GestureView_gest_overscrollX = 0x000031A4;
        public static final int GestureView_gest_overscrollY = 0x000031A5;
        public static final int GestureView_gest_overzoomFactor = 0x000031A6;
        public static final int GestureView_gest_panEnabled = 0x000031A7;
        public static final int GestureView_gest_restrictRotation = 0x000031A8;
        public static final int GestureView_gest_rotationEnabled = 0x000031A9;
        public static final int GestureView_gest_zoomEnabled = 0x000031AA;
        public static final int GifTextureView_gifSource = 0x000031AB;
        public static final int GifTextureView_isOpaque = 0x000031AC;
        public static final int GifView_freezesAnimation = 0x000031AD;
        public static final int GifView_loopCount = 0x000031AE;
        /**
         * The GradientColorItem lines sit above the GradientColor ones because 'I' sorts before
         * '_' in character order. Their values, 0x31BB and 0x31BC, still come after all twelve
         * GradientColor values, 0x31AF to 0x31BA. Line order and numeric order differ, so moving
         * lines neither requires nor implies renumbering.
         */
        public static final int GradientColorItem_android_color = 0x000031BB;
        public static final int GradientColorItem_android_offset = 0x000031BC;
        /**
         * Within GradientColor the numbers do not follow the names. startColor is lowest at
         * 0x31AF, followed by endColor at 0x31B0 and type at 0x31B1, while centerColor, listed
         * first, is 0x31B6. An alphabetically earlier name does not have a smaller value.
         */
        public static final int GradientColor_android_centerColor = 0x000031B6;
        public static final int GradientColor_android_centerX = 0x000031B2;
        public static final int GradientColor_android_centerY = 0x000031B3;
        public static final int GradientColor_android_endColor = 0x000031B0;
        public static final int GradientColor_android_endX = 0x000031B9;
        public static final int GradientColor_android_endY = 0x000031BA;
        public static final int GradientColor_android_gradientRadius = 0x000031B4;
        public static final int GradientColor_android_startColor = 0x000031AF;
        public static final int GradientColor_android_startX = 0x000031B7;
        public static final int GradientColor_android_startY = 0x000031B8;
        public static final int GradientColor_android_tileMode = 0x000031B5;
        public static final int GradientColor_android_type = 0x000031B1;
        public static final int IconRoundCornerProgress_rcIconBackgroundColor = 0x000031BD;
        public static final int IconRoundCornerProgress_rcIconHeight = 0x000031BE;
        public static final int IconRoundCornerProgress_rcIconPadding = 0x000031BF;
        public static final int IconRoundCornerProgress_rcIconPaddingBottom = 0x000031C0;
        public static final int IconRoundCornerProgress_rcIconPaddingLeft = 0x000031C1;
        public static final int IconRoundCornerProgress_rcIconPaddingRight = 0x000031C2;
        public static final int IconRoundCornerProgress_rcIconPaddingTop = 0x000031C3;
        public static final int IconRoundCornerProgress_rcIconSize = 0x000031C4;
        public static final int IconRoundCornerProgress_rcIconSrc = 0x000031C5;
        public static final int IconRoundCornerProgress_rcIconWidth = 0x000031C6;
        public static final int Iconics_ico_background_color = 0x000031C7;
        public static final int Iconics_ico_color = 0x000031C8;
        public static final int Iconics_ico_contour_color = 0x000031C9;
        public static final int Iconics_ico_contour_width = 0x000031CA;
        public static final int Iconics_ico_corner_radius = 0x000031CB;
        public static final int Iconics_ico_icon = 0x000031CC;
        public static final int Iconics_ico_offset_x = 0x000031CD;
        public static final int Iconics_ico_offset_y = 0x000031CE;
        public static final int Iconics_ico_padding = 0x000031CF;
        public static final int Iconics_ico_size = 0x000031D0;
        public static final int ImageFilterView_altSrc = 0x000031D1;
        public static final int ImageFilterView_blendSrc = 0x000031D2;
        public static final int ImageFilterView_brightness = 0x000031D3;
        public static final int ImageFilterView_contrast = 0x000031D4;
        public static final int ImageFilterView_crossfade = 0x000031D5;
        public static final int ImageFilterView_imagePanX = 0x000031D6;
        public static final int ImageFilterView_imagePanY = 0x000031D7;
        public static final int ImageFilterView_imageRotate = 0x000031D8;
        public static final int ImageFilterView_imageZoom = 0x000031D9;
        public static final int ImageFilterView_overlay = 0x000031DA;
        public static final int ImageFilterView_round = 0x000031DB;
        public static final int ImageFilterView_roundPercent = 0x000031DC;
        public static final int ImageFilterView_saturation = 0x000031DD;
        public static final int ImageFilterView_warmth = 0x000031DE;
        public static final int Insets_marginLeftSystemWindowInsets = 0x000031DF;
        public static final int Insets_marginRightSystemWindowInsets = 0x000031E0;
        public static final int Insets_marginTopSystemWindowInsets = 0x000031E1;
        public static final int Insets_paddingBottomSystemWindowInsets = 0x000031E2;
        public static final int Insets_paddingLeftSystemWindowInsets = 0x000031E3;
        public static final int Insets_paddingRightSystemWindowInsets = 0x000031E4;
        public static final int Insets_paddingStartSystemWindowInsets = 0x000031E5;
        public static final int Insets_paddingTopSystemWindowInsets = 0x000031E6;
        /**
         * In every group below that has android_ names, those names take the lowest values of the
         * group's run, in an order unrelated to spelling. Here alpha is first at 0x31E7 and
         * elevation last at 0x31F2, and curveFit then starts the unprefixed names at 0x31F3.
         */
        public static final int KeyAttribute_android_alpha = 0x000031E7;
        public static final int KeyAttribute_android_elevation = 0x000031F2;
        public static final int KeyAttribute_android_rotation = 0x000031EE;
        public static final int KeyAttribute_android_rotationX = 0x000031EF;
        public static final int KeyAttribute_android_rotationY = 0x000031F0;
        public static final int KeyAttribute_android_scaleX = 0x000031EC;
        public static final int KeyAttribute_android_scaleY = 0x000031ED;
        public static final int KeyAttribute_android_transformPivotX = 0x000031E8;
        public static final int KeyAttribute_android_transformPivotY = 0x000031E9;
        public static final int KeyAttribute_android_translationX = 0x000031EA;
        public static final int KeyAttribute_android_translationY = 0x000031EB;
        public static final int KeyAttribute_android_translationZ = 0x000031F1;
        public static final int KeyAttribute_curveFit = 0x000031F3;
        public static final int KeyAttribute_framePosition = 0x000031F4;
        public static final int KeyAttribute_motionProgress = 0x000031F5;
        public static final int KeyAttribute_motionTarget = 0x000031F6;
        public static final int KeyAttribute_transformPivotTarget = 0x000031F7;
        public static final int KeyAttribute_transitionEasing = 0x000031F8;
        public static final int KeyAttribute_transitionPathRotate = 0x000031F9;
        /**
         * KeyCycle repeats most of the KeyAttribute android_ names but has no transformPivotX or
         * transformPivotY. Its android_ run is ten values, 0x31FA to 0x3203, against twelve for
         * KeyAttribute, so a name's position in one group says nothing about its position in the
         * other.
         */
        public static final int KeyCycle_android_alpha = 0x000031FA;
        public static final int KeyCycle_android_elevation = 0x00003203;
        public static final int KeyCycle_android_rotation = 0x000031FF;
        public static final int KeyCycle_android_rotationX = 0x00003200;
        public static final int KeyCycle_android_rotationY = 0x00003201;
        public static final int KeyCycle_android_scaleX = 0x000031FD;
        public static final int KeyCycle_android_scaleY = 0x000031FE;
        public static final int KeyCycle_android_translationX = 0x000031FB;
        public static final int KeyCycle_android_translationY = 0x000031FC;
        public static final int KeyCycle_android_translationZ = 0x00003202;
        public static final int KeyCycle_curveFit = 0x00003204;
        public static final int KeyCycle_framePosition = 0x00003205;
        public static final int KeyCycle_motionProgress = 0x00003206;
        public static final int KeyCycle_motionTarget = 0x00003207;
        public static final int KeyCycle_transitionEasing = 0x00003208;
        public static final int KeyCycle_transitionPathRotate = 0x00003209;
        public static final int KeyCycle_waveOffset = 0x0000320A;
        public static final int KeyCycle_wavePeriod = 0x0000320B;
        public static final int KeyCycle_wavePhase = 0x0000320C;
        public static final int KeyCycle_waveShape = 0x0000320D;
        public static final int KeyCycle_waveVariesBy = 0x0000320E;
        public static final int KeyPosition_curveFit = 0x0000320F;
        public static final int KeyPosition_drawPath = 0x00003210;
        public static final int KeyPosition_framePosition = 0x00003211;
        public static final int KeyPosition_keyPositionType = 0x00003212;
        public static final int KeyPosition_motionTarget = 0x00003213;
        public static final int KeyPosition_pathMotionArc = 0x00003214;
        public static final int KeyPosition_percentHeight = 0x00003215;
        public static final int KeyPosition_percentWidth = 0x00003216;
        public static final int KeyPosition_percentX = 0x00003217;
        public static final int KeyPosition_percentY = 0x00003218;
        public static final int KeyPosition_sizePercent = 0x00003219;
        public static final int KeyPosition_transitionEasing = 0x0000321A;
        /**
         * KeyTimeCycle has the same ten android_ names as KeyCycle, in the same numeric order,
         * from 0x321B to 0x3224. Its unprefixed names differ from KeyCycle's, though: waveDecay is
         * here, and waveVariesBy is not.
         */
        public static final int KeyTimeCycle_android_alpha = 0x0000321B;
        public static final int KeyTimeCycle_android_elevation = 0x00003224;
        public static final int KeyTimeCycle_android_rotation = 0x00003220;
        public static final int KeyTimeCycle_android_rotationX = 0x00003221;
        public static final int KeyTimeCycle_android_rotationY = 0x00003222;
        public static final int KeyTimeCycle_android_scaleX = 0x0000321E;
        public static final int KeyTimeCycle_android_scaleY = 0x0000321F;
        public static final int KeyTimeCycle_android_translationX = 0x0000321C;
        public static final int KeyTimeCycle_android_translationY = 0x0000321D;
        public static final int KeyTimeCycle_android_translationZ = 0x00003223;
        public static final int KeyTimeCycle_curveFit = 0x00003225;
        public static final int KeyTimeCycle_framePosition = 0x00003226;
        public static final int KeyTimeCycle_motionProgress = 0x00003227;
        public static final int KeyTimeCycle_motionTarget = 0x00003228;
        public static final int KeyTimeCycle_transitionEasing = 0x00003229;
        public static final int KeyTimeCycle_transitionPathRotate = 0x0000322A;
        public static final int KeyTimeCycle_waveDecay = 0x0000322B;
        public static final int KeyTimeCycle_waveOffset = 0x0000322C;
        public static final int KeyTimeCycle_wavePeriod = 0x0000322D;
        public static final int KeyTimeCycle_wavePhase = 0x0000322E;
        public static final int KeyTimeCycle_waveShape = 0x0000322F;
        public static final int KeyTrigger_framePosition = 0x00003230;
        public static final int KeyTrigger_motionTarget = 0x00003231;
        public static final int KeyTrigger_motion_postLayoutCollision = 0x00003232;
        public static final int KeyTrigger_motion_triggerOnCollision = 0x00003233;
        public static final int KeyTrigger_onCross = 0x00003234;
        public static final int KeyTrigger_onNegativeCross = 0x00003235;
        public static final int KeyTrigger_onPositiveCross = 0x00003236;
        public static final int KeyTrigger_triggerId = 0x00003237;
        public static final int KeyTrigger_triggerReceiver = 0x00003238;
        public static final int KeyTrigger_triggerSlack = 0x00003239;
        public static final int KeyTrigger_viewTransitionOnCross = 0x0000323A;
        public static final int KeyTrigger_viewTransitionOnNegativeCross = 0x0000323B;
        public static final int KeyTrigger_viewTransitionOnPositiveCross = 0x0000323C;
        /**
         * Layout's android_ run starts with orientation at 0x323D, then width and height, then
         * margins left, top, right, bottom, start and end through 0x3245. The first unprefixed
         * name, barrierAllowsGoneWidgets, is 0x3246.
         */
        public static final int Layout_android_layout_height = 0x0000323F;
        public static final int Layout_android_layout_marginBottom = 0x00003243;
        public static final int Layout_android_layout_marginEnd = 0x00003245;
        public static final int Layout_android_layout_marginLeft = 0x00003240;
        public static final int Layout_android_layout_marginRight = 0x00003242;
        public static final int Layout_android_layout_marginStart = 0x00003244;
        public static final int Layout_android_layout_marginTop = 0x00003241;
        public static final int Layout_android_layout_width = 0x0000323E;
        public static final int Layout_android_orientation = 0x0000323D;
        public static final int Layout_barrierAllowsGoneWidgets = 0x00003246;
        public static final int Layout_barrierDirection = 0x00003247;
        public static final int Layout_barrierMargin = 0x00003248;
        public static final int Layout_chainUseRtl = 0x00003249;
        public static final int Layout_constraint_referenced_ids = 0x0000324A;
        public static final int Layout_constraint_referenced_tags = 0x0000324B;
        public static final int Layout_guidelineUseRtl = 0x0000324C;
        public static final int Layout_layout_constrainedHeight = 0x0000324D;
        public static final int Layout_layout_constrainedWidth = 0x0000324E;
        public static final int Layout_layout_constraintBaseline_creator = 0x0000324F;
        public static final int Layout_layout_constraintBaseline_toBaselineOf = 0x00003250;
        public static final int Layout_layout_constraintBaseline_toBottomOf = 0x00003251;
        public static final int Layout_layout_constraintBaseline_toTopOf = 0x00003252;
        public static final int Layout_layout_constraintBottom_creator = 0x00003253;
        public static final int Layout_layout_constraintBottom_toBottomOf = 0x00003254;
        public static final int Layout_layout_constraintBottom_toTopOf = 0x00003255;
        public static final int Layout_layout_constraintCircle = 0x00003256;
        public static final int Layout_layout_constraintCircleAngle = 0x00003257;
        public static final int Layout_layout_constraintCircleRadius = 0x00003258;
        public static final int Layout_layout_constraintDimensionRatio = 0x00003259;
        public static final int Layout_layout_constraintEnd_toEndOf = 0x0000325A;
        public static final int Layout_layout_constraintEnd_toStartOf = 0x0000325B;
        public static final int Layout_layout_constraintGuide_begin = 0x0000325C;
        public static final int Layout_layout_constraintGuide_end = 0x0000325D;
        public static final int Layout_layout_constraintGuide_percent = 0x0000325E;
        public static final int Layout_layout_constraintHeight = 0x0000325F;
        public static final int Layout_layout_constraintHeight_default = 0x00003260;
        public static final int Layout_layout_constraintHeight_max = 0x00003261;
        public static final int Layout_layout_constraintHeight_min = 0x00003262;
        public static final int Layout_layout_constraintHeight_percent = 0x00003263;
        public static final int Layout_layout_constraintHorizontal_bias = 0x00003264;
        public static final int Layout_layout_constraintHorizontal_chainStyle = 0x00003265;
        public static final int Layout_layout_constraintHorizontal_weight = 0x00003266;
        public static final int Layout_layout_constraintLeft_creator = 0x00003267;
        public static final int Layout_layout_constraintLeft_toLeftOf = 0x00003268;
        public static final int Layout_layout_constraintLeft_toRightOf = 0x00003269;
        public static final int Layout_layout_constraintRight_creator = 0x0000326A;
        public static final int Layout_layout_constraintRight_toLeftOf = 0x0000326B;
        public static final int Layout_layout_constraintRight_toRightOf = 0x0000326C;
        public static final int Layout_layout_constraintStart_toEndOf = 0x0000326D;
        public static final int Layout_layout_constraintStart_toStartOf = 0x0000326E;
        public static final int Layout_layout_constraintTop_creator = 0x0000326F;
        public static final int Layout_layout_constraintTop_toBottomOf = 0x00003270;
        public static final int Layout_layout_constraintTop_toTopOf = 0x00003271;
        public static final int Layout_layout_constraintVertical_bias = 0x00003272;
        public static final int Layout_layout_constraintVertical_chainStyle = 0x00003273;
        public static final int Layout_layout_constraintVertical_weight = 0x00003274;
        public static final int Layout_layout_constraintWidth = 0x00003275;
        public static final int Layout_layout_constraintWidth_default = 0x00003276;
        public static final int Layout_layout_constraintWidth_max = 0x00003277;
        public static final int Layout_layout_constraintWidth_min = 0x00003278;
        public static final int Layout_layout_constraintWidth_percent = 0x00003279;
        public static final int Layout_layout_editor_absoluteX = 0x0000327A;
        public static final int Layout_layout_editor_absoluteY = 0x0000327B;
        public static final int Layout_layout_goneMarginBaseline = 0x0000327C;
        public static final int Layout_layout_goneMarginBottom = 0x0000327D;
        public static final int Layout_layout_goneMarginEnd = 0x0000327E;
        public static final int Layout_layout_goneMarginLeft = 0x0000327F;
        public static final int Layout_layout_goneMarginRight = 0x00003280;
        public static final int Layout_layout_goneMarginStart = 0x00003281;
        public static final int Layout_layout_goneMarginTop = 0x00003282;
        public static final int Layout_layout_marginBaseline = 0x00003283;
        public static final int Layout_layout_wrapBehaviorInParent = 0x00003284;
        public static final int Layout_maxHeight = 0x00003285;
        public static final int Layout_maxWidth = 0x00003286;
        public static final int Layout_minHeight = 0x00003287;
        public static final int Layout_minWidth = 0x00003288;
        public static final int LineMorphingDrawable_lmd_animDuration = 0x00003289;
        public static final int LineMorphingDrawable_lmd_clockwise = 0x0000328A;
        public static final int LineMorphingDrawable_lmd_curState = 0x0000328B;
        public static final int LineMorphingDrawable_lmd_height = 0x0000328C;
        public static final int LineMorphingDrawable_lmd_interpolator = 0x0000328D;
        public static final int LineMorphingDrawable_lmd_layoutDirection = 0x0000328E;
        public static final int LineMorphingDrawable_lmd_padding = 0x0000328F;
        public static final int LineMorphingDrawable_lmd_paddingBottom = 0x00003290;
        public static final int LineMorphingDrawable_lmd_paddingLeft = 0x00003291;
        public static final int LineMorphingDrawable_lmd_paddingRight = 0x00003292;
        public static final int LineMorphingDrawable_lmd_paddingTop = 0x00003293;
        public static final int LineMorphingDrawable_lmd_state = 0x00003294;
        public static final int LineMorphingDrawable_lmd_strokeCap = 0x00003295;
        public static final int LineMorphingDrawable_lmd_strokeColor = 0x00003296;
        public static final int LineMorphingDrawable_lmd_strokeJoin = 0x00003297;
        public static final int LineMorphingDrawable_lmd_strokeSize = 0x00003298;
        public static final int LineMorphingDrawable_lmd_width = 0x00003299;
        /**
         * The LinearLayoutCompat_Layout lines come first because 'L' sorts before 'a', yet they
         * hold the last values of the run, 0x32A3 to 0x32A6, after showDividers at 0x32A2.
         * LinearLayoutCompat_Layout_android_layout_height (0x32A5) and
         * LinearLayoutCompat_android_orientation (0x329B) carry different prefixes and are
         * separate constants.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 0x000032A3;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 0x000032A5;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 0x000032A6;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 0x000032A4;
        public static final int LinearLayoutCompat_android_baselineAligned = 0x0000329C;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 0x0000329D;
        public static final int LinearLayoutCompat_android_gravity = 0x0000329A;
        public static final int LinearLayoutCompat_android_orientation = 0x0000329B;
        public static final int LinearLayoutCompat_android_weightSum = 0x0000329E;
        public static final int LinearLayoutCompat_divider = 0x0000329F;
        public static final int LinearLayoutCompat_dividerPadding = 0x000032A0;
        public static final int LinearLayoutCompat_measureWithLargestChild = 0x000032A1;
        public static final int LinearLayoutCompat_showDividers = 0x000032A2;
        /**
         * This group mixes the lpd_ and pv_ prefixes, but all seventeen names share the
         * LinearProgressDrawable prefix and run from 0x32A7 to 0x32B7 without a break. The three
         * pv_ names take the last three values.
         */
        public static final int LinearProgressDrawable_lpd_inAnimDuration = 0x000032A7;
        public static final int LinearProgressDrawable_lpd_keepDuration = 0x000032A8;
        public static final int LinearProgressDrawable_lpd_maxLineWidth = 0x000032A9;
        public static final int LinearProgressDrawable_lpd_minLineWidth = 0x000032AA;
        public static final int LinearProgressDrawable_lpd_outAnimDuration = 0x000032AB;
        public static final int LinearProgressDrawable_lpd_reverse = 0x000032AC;
        public static final int LinearProgressDrawable_lpd_strokeColor = 0x000032AD;
        public static final int LinearProgressDrawable_lpd_strokeColors = 0x000032AE;
        public static final int LinearProgressDrawable_lpd_strokeSecondaryColor = 0x000032AF;
        public static final int LinearProgressDrawable_lpd_strokeSize = 0x000032B0;
        public static final int LinearProgressDrawable_lpd_transformDuration = 0x000032B1;
        public static final int LinearProgressDrawable_lpd_transformInterpolator = 0x000032B2;
        public static final int LinearProgressDrawable_lpd_travelDuration = 0x000032B3;
        public static final int LinearProgressDrawable_lpd_verticalAlign = 0x000032B4;
        public static final int LinearProgressDrawable_pv_progress = 0x000032B5;
        public static final int LinearProgressDrawable_pv_progressMode = 0x000032B6;
        public static final int LinearProgressDrawable_pv_secondaryProgress = 0x000032B7;
        public static final int LinearProgressIndicator_indeterminateAnimationType = 0x000032B8;
        public static final int LinearProgressIndicator_indicatorDirectionLinear = 0x000032B9;
        public static final int LinearProgressIndicator_trackStopIndicatorSize = 0x000032BA;
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 0x000032BB;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 0x000032BC;
        public static final int ListPreference_android_entries = 0x000032BD;
        public static final int ListPreference_android_entryValues = 0x000032BE;
        /**
         * ListPreference has both android_entries (0x32BD) and entries (0x32BF), and likewise both
         * android_entryValues (0x32BE) and entryValues (0x32C0). Each pair is two separate
         * constants, and one cannot stand in for the other.
         */
        public static final int ListPreference_entries = 0x000032BF;
        public static final int ListPreference_entryValues = 0x000032C0;
        public static final int ListPreference_useSimpleSummaryProvider = 0x000032C1;
        public static final int LoadingImageView_circleCrop = 0x000032C2;
        public static final int LoadingImageView_imageAspectRatio = 0x000032C3;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0x000032C4;
        public static final int LoadingIndicator_containerColor = 0x000032C5;
        public static final int LoadingIndicator_containerHeight = 0x000032C6;
        public static final int LoadingIndicator_containerWidth = 0x000032C7;
        public static final int LoadingIndicator_indicatorColor = 0x000032C8;
        public static final int LoadingIndicator_indicatorSize = 0x000032C9;
        /**
         * As with GradientColorItem, the MaterialAlertDialogTheme lines sort above
         * MaterialAlertDialog because 'T' precedes '_'. Their values, 0x32CF to 0x32D4, still
         * follow the MaterialAlertDialog run of 0x32CA to 0x32CE.
         */
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 0x000032CF;
        public static final int MaterialAlertDialogTheme_materialAlertDialogButtonSpacerVisibility = 0x000032D0;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 0x000032D1;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 0x000032D2;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 0x000032D3;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 0x000032D4;
        public static final int MaterialAlertDialog_backgroundInsetBottom = 0x000032CA;
        public static final int MaterialAlertDialog_backgroundInsetEnd = 0x000032CB;
        public static final int MaterialAlertDialog_backgroundInsetStart = 0x000032CC;
        public static final int MaterialAlertDialog_backgroundInsetTop = 0x000032CD;
        public static final int MaterialAlertDialog_backgroundTint = 0x000032CE;
        /**
         * The two android_ names take 0x32D5 and 0x32D6, ahead of dropDownBackgroundTint at
         * 0x32D7, the highest value below.
         */
        public static final int MaterialAutoCompleteTextView_android_inputType = 0x000032D5;
        public static final int MaterialAutoCompleteTextView_android_popupElevation = 0x000032D6;
        public static final int MaterialAutoCompleteTextView_dropDownBackgroundTint = 0x000032D7;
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
    // Resource-ID constants; the nested style class holds the IDs of style resources.
    /**
     * Every field is a static final int set from a literal, so it is a compile-time constant. javac
     * copies the number into each class that reads it. Changing a value here does not reach callers
     * that are already compiled until they are recompiled too. The fields can also serve as switch
     * case labels, where two equal values would stop compilation. That is one reason to keep every
     * number distinct: no two fields in this class share one.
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

    /**
     * The MaterialAlertDialog entries are numbered after the Material_ block declared further
     * down, which spans 10151 to 10219. A new value must stay clear of both blocks.
     */
    public static final int MaterialAlertDialog_Material3_Animation = 10221;

    public static final int MaterialAlertDialog_Material3_Body_Text = 10222;

    public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 10223;

    public static final int MaterialAlertDialog_Material3_Title_Icon = 10224;

    public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 10225;

    public static final int MaterialAlertDialog_Material3_Title_Panel = 10226;

    public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 10227;

    public static final int MaterialAlertDialog_Material3_Title_Text = 10228;

    public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 10229;

    public static final int MaterialAlertDialog_MaterialComponents = 10230;

    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 10231;

    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 10232;

    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 10233;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 10234;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 10235;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 10236;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 10237;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 10238;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 10239;

    public static final int MaterialBaseBaseTheme = 10240;

    public static final int MaterialBaseBaseTheme_Light = 10241;

    public static final int MaterialBaseBaseTheme_Light_DarkToolbar = 10242;

    public static final int MaterialBaseTheme = 10243;

    public static final int MaterialBaseTheme_AlertDialog = 10244;

    public static final int MaterialBaseTheme_Dialog = 10245;

    public static final int MaterialBaseTheme_Light = 10246;

    public static final int MaterialBaseTheme_Light_AlertDialog = 10247;

    public static final int MaterialBaseTheme_Light_DarkToolbar = 10248;

    public static final int MaterialBaseTheme_Light_Dialog = 10249;

    public static final int MaterialDialogStyle = 10250;

    /**
     * MaterialDrawer_DrawerArrowStyle (10251) and its Light variant (10252) are numbered before
     * MaterialDrawerTheme (10253), and in this run the file order matches the numbers.
     */
    public static final int MaterialDrawer_DrawerArrowStyle = 10251;

    public static final int MaterialDrawer_Light_DrawerArrowStyle = 10252;

    public static final int MaterialDrawerTheme = 10253;

    public static final int MaterialDrawerTheme_ActionBar = 10254;

    public static final int MaterialDrawerTheme_ActionBar_TranslucentStatus = 10255;

    public static final int MaterialDrawerTheme_Light = 10256;

    public static final int MaterialDrawerTheme_Light_ActionBar = 10257;

    public static final int MaterialDrawerTheme_Light_ActionBar_TranslucentStatus = 10258;

    public static final int MaterialDrawerTheme_Light_DarkToolbar = 10259;

    public static final int MaterialDrawerTheme_Light_DarkToolbar_ActionBar = 10260;

    public static final int MaterialDrawerTheme_Light_DarkToolbar_ActionBar_TranslucentStatus = 10261;

    public static final int MaterialDrawerTheme_Light_DarkToolbar_TranslucentStatus = 10262;

    public static final int MaterialDrawerTheme_Light_TranslucentStatus = 10263;

    public static final int MaterialDrawerTheme_TranslucentStatus = 10264;

    public static final int MaterialSearchViewStyle = 10265;

    public static final int MaterialTheme = 10266;

    public static final int MaterialTheme_ActionBar = 10267;

    public static final int MaterialTheme_ActionBar_DayNight = 10268;

    public static final int MaterialTheme_ActionBar_TranslucentStatus = 10269;

    public static final int MaterialTheme_ActionBar_TranslucentStatus_DayNight = 10270;

    public static final int MaterialTheme_DarkToolbar_ActionBar_DayNight = 10271;

    public static final int MaterialTheme_DarkToolbar_ActionBar_TranslucentStatus_DayNight = 10272;

    public static final int MaterialTheme_DarkToolbar_DayNight = 10273;

    public static final int MaterialTheme_DarkToolbar_TranslucentStatus_DayNight = 10274;

    public static final int MaterialTheme_DayNight = 10275;

    public static final int MaterialTheme_Light = 10276;

    public static final int MaterialTheme_Light_ActionBar = 10277;

    public static final int MaterialTheme_Light_ActionBar_DarkToolbar_TranslucentStatus = 10278;

    public static final int MaterialTheme_Light_ActionBar_TranslucentStatus = 10279;

    public static final int MaterialTheme_Light_DarkToolbar = 10280;

    public static final int MaterialTheme_Light_DarkToolbar_ActionBar = 10281;

    public static final int MaterialTheme_Light_DarkToolbar_ActionBar_TranslucentStatus = 10282;

    public static final int MaterialTheme_Light_DarkToolbar_TranslucentStatus = 10283;

    public static final int MaterialTheme_Light_TranslucentStatus = 10284;

    public static final int MaterialTheme_TranslucentStatus = 10285;

    public static final int MaterialTheme_TranslucentStatus_DayNight = 10286;

    /**
     * Declaration order does not follow the numbers. Material_App is 10151, the lowest value in
     * the class, yet it comes after MaterialTheme_TranslucentStatus_DayNight at 10286. Look a
     * value up by name, never by its position or by a neighbour's number.
     */
    public static final int Material_App = 10151;

    public static final int Material_App_BottomSheetDialog = 10152;

    public static final int Material_App_Dialog = 10153;

    public static final int Material_App_Dialog_DatePicker = 10154;

    public static final int Material_App_Dialog_DatePicker_Light = 10155;

    public static final int Material_App_Dialog_Light = 10156;

    public static final int Material_App_Dialog_Simple = 10157;

    public static final int Material_App_Dialog_Simple_Light = 10158;

    public static final int Material_App_Dialog_TimePicker = 10159;

    public static final int Material_App_Dialog_TimePicker_Light = 10160;

    public static final int Material_Drawable = 10161;

    public static final int Material_Drawable_CheckBox = 10162;

    public static final int Material_Drawable_CircularProgress = 10163;

    public static final int Material_Drawable_CircularProgress_Determinate = 10164;

    public static final int Material_Drawable_LinearProgress = 10165;

    public static final int Material_Drawable_LinearProgress_Buffer = 10166;

    public static final int Material_Drawable_LinearProgress_Determinate = 10167;

    public static final int Material_Drawable_LinearProgress_Query = 10168;

    public static final int Material_Drawable_NavigationDrawer = 10169;

    public static final int Material_Drawable_NavigationDrawerIcon = 10171;

    public static final int Material_Drawable_NavigationDrawerIcon_Light = 10172;

    /**
     * Material_Drawable_NavigationDrawer_Light is 10170, one below
     * Material_Drawable_NavigationDrawerIcon at 10171, though it is declared after both Icon
     * entries. In the numbering, a name with an underscore at the first differing character gets
     * the lower number than a name with a letter there. MessengerButton_Blue (10288) and
     * MessengerButtonText (10294) follow the same pattern.
     */
    public static final int Material_Drawable_NavigationDrawer_Light = 10170;

    public static final int Material_Drawable_RadioButton = 10173;

    public static final int Material_Drawable_Ripple = 10174;

    public static final int Material_Drawable_Ripple_Touch = 10175;

    public static final int Material_Drawable_Ripple_Touch_Light = 10176;

    public static final int Material_Drawable_Ripple_Touch_MatchView = 10177;

    public static final int Material_Drawable_Ripple_Touch_MatchView_Light = 10178;

    public static final int Material_Drawable_Ripple_Wave = 10179;

    public static final int Material_Drawable_Ripple_Wave_Light = 10180;

    public static final int Material_DrawerArrowStyle = 10181;

    public static final int Material_Light_DrawerArrowStyle = 10182;

    public static final int Material_TextAppearance = 10183;

    public static final int Material_TextAppearance_SimpleDialog = 10184;

    public static final int Material_TextAppearance_SimpleDialog_Light = 10185;

    public static final int Material_Widget = 10186;

    public static final int Material_Widget_DatePicker = 10187;

    public static final int Material_Widget_DatePicker_Light = 10188;

    public static final int Material_Widget_EditText = 10189;

    public static final int Material_Widget_EditText_Light = 10190;

    public static final int Material_Widget_FloatingActionButton = 10191;

    public static final int Material_Widget_FloatingActionButton_Light = 10192;

    public static final int Material_Widget_FloatingActionButton_Mini = 10193;

    public static final int Material_Widget_FloatingActionButton_Mini_Light = 10194;

    public static final int Material_Widget_ProgressView = 10195;

    public static final int Material_Widget_ProgressView_Circular = 10196;

    public static final int Material_Widget_ProgressView_Circular_Determinate = 10197;

    public static final int Material_Widget_ProgressView_Linear = 10198;

    public static final int Material_Widget_ProgressView_Linear_Buffer = 10199;

    public static final int Material_Widget_ProgressView_Linear_Determinate = 10200;

    public static final int Material_Widget_ProgressView_Linear_Query = 10201;

    public static final int Material_Widget_Slider = 10202;

    public static final int Material_Widget_Slider_Discrete = 10203;

    public static final int Material_Widget_SnackBar = 10204;

    public static final int Material_Widget_SnackBar_Mobile = 10205;

    public static final int Material_Widget_SnackBar_Mobile_MultiLine = 10206;

    public static final int Material_Widget_SnackBar_Tablet = 10207;

    public static final int Material_Widget_SnackBar_Tablet_MultiLine = 10208;

    public static final int Material_Widget_Spinner = 10209;

    public static final int Material_Widget_Spinner_Light = 10210;

    public static final int Material_Widget_Switch = 10211;

    public static final int Material_Widget_TabPageIndicator = 10212;

    public static final int Material_Widget_TabPageIndicator_Fixed = 10213;

    public static final int Material_Widget_TabPageIndicator_Fixed_Light = 10214;

    public static final int Material_Widget_TabPageIndicator_Light = 10215;

    public static final int Material_Widget_TimePicker = 10216;

    public static final int Material_Widget_TimePicker_Light = 10217;

    public static final int Material_Widget_YearPicker = 10218;

    public static final int Material_Widget_YearPicker_Light = 10219;

    public static final int MessengerButton = 10287;

    /**
     * The MessengerButtonText family runs 10294 to 10300. It is declared ahead of the
     * MessengerButton_ entries, which fill 10288 to 10293 directly after MessengerButton at 10287.
     */
    public static final int MessengerButtonText = 10294;

    public static final int MessengerButtonText_Blue = 10295;

    public static final int MessengerButtonText_Blue_Large = 10296;

    public static final int MessengerButtonText_Blue_Small = 10297;

    public static final int MessengerButtonText_White = 10298;

    public static final int MessengerButtonText_White_Large = 10299;

    public static final int MessengerButtonText_White_Small = 10300;

    public static final int MessengerButton_Blue = 10288;

    public static final int MessengerButton_Blue_Large = 10289;

    public static final int MessengerButton_Blue_Small = 10290;

    public static final int MessengerButton_White = 10291;

    public static final int MessengerButton_White_Large = 10292;

    public static final int MessengerButton_White_Small = 10293;

    public static final int Motion_Material3_Spring_Standard_Default_Effects = 10301;

    public static final int Motion_Material3_Spring_Standard_Default_Spacial = 10302;

    public static final int Motion_Material3_Spring_Standard_Fast_Effects = 10303;

    public static final int Motion_Material3_Spring_Standard_Fast_Spacial = 10304;

    public static final int Motion_Material3_Spring_Standard_Slow_Effects = 10305;

    public static final int Motion_Material3_Spring_Standard_Slow_Spacial = 10306;

    public static final int Name = 10307;

    public static final int NavigationMenuTextAppearance = 10308;

    public static final int NewButtonStyle = 10309;

    public static final int NewButtonStyleCosmic = 10310;

    public static final int NumberProgressBar_Beauty_Red = 10311;

    public static final int NumberProgressBar_Default = 10312;

    public static final int NumberProgressBar_Funny_Orange = 10313;

    public static final int NumberProgressBar_Grace_Yellow = 10314;

    public static final int NumberProgressBar_Passing_Green = 10315;

    public static final int NumberProgressBar_Relax_Blue = 10316;

    public static final int NumberProgressBar_Twinkle_Night = 10317;

    public static final int NumberProgressBar_Warning_Red = 10318;

    public static final int Platform_AppCompat = 10319;

    public static final int Platform_AppCompat_Light = 10320;

    public static final int Platform_MaterialComponents = 10321;

    public static final int Platform_MaterialComponents_Dialog = 10322;

    public static final int Platform_MaterialComponents_Light = 10323;

    public static final int Platform_MaterialComponents_Light_Dialog = 10324;

    public static final int Platform_ThemeOverlay_AppCompat = 10325;

    public static final int Platform_ThemeOverlay_AppCompat_Dark = 10326;

    public static final int Platform_ThemeOverlay_AppCompat_Light = 10327;

    public static final int Platform_V21_AppCompat = 10328;

    public static final int Platform_V21_AppCompat_Light = 10329;

    public static final int Platform_V25_AppCompat = 10330;

    public static final int Platform_V25_AppCompat_Light = 10331;

    public static final int Platform_Widget_AppCompat_Spinner = 10332;

    public static final int PopupMenu = 10333;

    public static final int Preference = 10334;

    /**
     * PreferenceCategoryTitleTextStyle starts at 10356 because the Preference_ entries declared
     * further down take 10335 to 10355 first, right after Preference at 10334.
     */
    public static final int PreferenceCategoryTitleTextStyle = 10356;

    public static final int PreferenceFragment = 10357;

    /**
     * PreferenceFragmentList is 10359, one above PreferenceFragment_Material, which is declared
     * below it at 10358.
     */
    public static final int PreferenceFragmentList = 10359;

    public static final int PreferenceFragmentList_Material = 10360;

    public static final int PreferenceFragment_Material = 10358;

    public static final int PreferenceSummaryTextStyle = 10361;

    public static final int PreferenceThemeOverlay = 10362;

    public static final int PreferenceThemeOverlay_v14 = 10363;

    public static final int PreferenceThemeOverlay_v14_Material = 10364;

    public static final int Preference_Category = 10335;

    public static final int Preference_Category_Material = 10336;

    public static final int Preference_CheckBoxPreference = 10337;

    public static final int Preference_CheckBoxPreference_Material = 10338;

    public static final int Preference_DialogPreference = 10339;

    public static final int Preference_DialogPreference_EditTextPreference = 10340;

    public static final int Preference_DialogPreference_EditTextPreference_Material = 10341;

    public static final int Preference_DialogPreference_Material = 10342;

    public static final int Preference_DropDown = 10343;

    public static final int Preference_DropDown_Material = 10344;

    public static final int Preference_Information = 10345;

    public static final int Preference_Information_Material = 10346;

    public static final int Preference_Material = 10347;

    public static final int Preference_PreferenceScreen = 10348;

    public static final int Preference_PreferenceScreen_Material = 10349;

    public static final int Preference_SeekBarPreference = 10350;

    public static final int Preference_SeekBarPreference_Material = 10351;

    public static final int Preference_SwitchPreference = 10352;

    /**
     * The two SwitchPreferenceCompat entries (10354 and 10355) come before
     * Preference_SwitchPreference_Material in the file but after it in the numbering, since that
     * entry is 10353.
     */
    public static final int Preference_SwitchPreferenceCompat = 10354;

    public static final int Preference_SwitchPreferenceCompat_Material = 10355;

    public static final int Preference_SwitchPreference_Material = 10353;

    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 10365;

    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 10366;

    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 10367;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 10368;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 10369;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 10370;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 10371;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 10372;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 10373;

    /**
     * SearchView_MagIcon is 10379, higher than the five Search_DropDown entries declared below it
     * (10374 to 10378).
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 10379;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 10374;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 10375;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 10376;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 10377;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 10378;

    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 10380;

    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 10381;

    public static final int SelectedPlan = 10382;

    /**
     * The ShapeAppearanceOverlay entries (10428 to 10446) are declared first but numbered after
     * the ShapeAppearance_ entries below them (10383 to 10427).
     */
    public static final int ShapeAppearanceOverlay_Material3_Button = 10428;

    public static final int ShapeAppearanceOverlay_Material3_Chip = 10429;

    public static final int ShapeAppearanceOverlay_Material3_Corner_Bottom = 10430;

    public static final int ShapeAppearanceOverlay_Material3_Corner_Left = 10431;

    public static final int ShapeAppearanceOverlay_Material3_Corner_Right = 10432;

    public static final int ShapeAppearanceOverlay_Material3_Corner_Top = 10433;

    public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 10434;

    public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 10435;

    public static final int ShapeAppearanceOverlay_Material3_SearchBar = 10436;

    public static final int ShapeAppearanceOverlay_Material3_SearchView = 10437;

    public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 10438;

    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 10439;

    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 10440;

    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 10441;

    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 10442;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 10443;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 10444;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 10445;

    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 10446;

    public static final int ShapeAppearance_M3_Comp_Badge_Large_Shape = 10383;

    public static final int ShapeAppearance_M3_Comp_Badge_Shape = 10384;

    public static final int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 10385;

    /**
     * Button_Small (10386) is numbered before ButtonGroup (10387), matching the underscore-first
     * pattern. Here the file order agrees with it.
     */
    public static final int ShapeAppearance_M3_Comp_Button_Small_Container_Shape_Round = 10386;

    public static final int ShapeAppearance_M3_Comp_ButtonGroup_Connected_Small_Container_Shape = 10387;

    public static final int ShapeAppearance_M3_Comp_DatePicker_Modal_Date_Container_Shape = 10388;

    public static final int ShapeAppearance_M3_Comp_IconButton_Small_Container_Shape_Round = 10389;

    public static final int ShapeAppearance_M3_Comp_NavigationBar_ActiveIndicator_Shape = 10390;

    public static final int ShapeAppearance_M3_Comp_NavigationBar_Container_Shape = 10391;

    public static final int ShapeAppearance_M3_Comp_NavigationDrawer_ActiveIndicator_Shape = 10392;

    public static final int ShapeAppearance_M3_Comp_NavigationRail_ActiveIndicator_Shape = 10393;

    public static final int ShapeAppearance_M3_Comp_NavigationRail_Container_Shape = 10394;

    public static final int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = 10395;

    public static final int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = 10396;

    public static final int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = 10397;

    public static final int ShapeAppearance_M3_Comp_Sheet_Side_Docked_Container_Shape = 10398;

    public static final int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 10399;

    public static final int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 10400;

    public static final int ShapeAppearance_M3_Comp_Switch_Track_Shape = 10401;

    public static final int ShapeAppearance_M3_Comp_Toolbar_Floating_Container_Shape = 10402;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 10403;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 10404;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Full = 10405;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large = 10406;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 10407;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_None = 10408;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Small = 10409;

    public static final int ShapeAppearance_Material3_Corner_ExtraLarge = 10410;

    public static final int ShapeAppearance_Material3_Corner_ExtraSmall = 10411;

    public static final int ShapeAppearance_Material3_Corner_Full = 10412;

    public static final int ShapeAppearance_Material3_Corner_Large = 10413;

    public static final int ShapeAppearance_Material3_Corner_Medium = 10414;

    public static final int ShapeAppearance_Material3_Corner_None = 10415;

    public static final int ShapeAppearance_Material3_Corner_Small = 10416;

    public static final int ShapeAppearance_Material3_LargeComponent = 10417;

    public static final int ShapeAppearance_Material3_MediumComponent = 10418;

    public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 10419;

    public static final int ShapeAppearance_Material3_SmallComponent = 10420;

    public static final int ShapeAppearance_Material3_Tooltip = 10421;

    public static final int ShapeAppearance_MaterialComponents = 10422;

    public static final int ShapeAppearance_MaterialComponents_Badge = 10423;

    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 10424;

    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 10425;

    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 10426;

    public static final int ShapeAppearance_MaterialComponents_Tooltip = 10427;

    public static final int SimpleDialogLight = 10447;

    public static final int Social = 10448;

    public static final int SpinKitView = 10449;

    public static final int SpinKitView_ChasingDots = 10450;

    public static final int SpinKitView_Circle = 10451;

    public static final int SpinKitView_CubeGrid = 10452;

    public static final int SpinKitView_DoubleBounce = 10453;

    public static final int SpinKitView_FadingCircle = 10454;

    public static final int SpinKitView_FoldingCube = 10455;

    public static final int SpinKitView_Large = 10456;

    public static final int SpinKitView_Large_ChasingDots = 10457;

    public static final int SpinKitView_Large_Circle = 10458;

    public static final int SpinKitView_Large_CubeGrid = 10459;

    public static final int SpinKitView_Large_DoubleBounce = 10460;

    public static final int SpinKitView_Large_FadingCircle = 10461;

    public static final int SpinKitView_Large_FoldingCube = 10462;

    public static final int SpinKitView_Large_MultiplePulse = 10463;

    /**
     * This last declaration, 10464, is also the highest value in the class. Taken with
     * Material_App at 10151, the numbers here lie between those two.
     */
    public static final int SpinKitView_Large_MultiplePulseRing = 10464;
    }
    /**
     * Every field here is a static final int set from a literal, so it is a compile-time constant.
     * Java copies its value into each class that reads it. Changing a number therefore has no effect
     * on already compiled callers until they are recompiled too. Because they are constants, these
     * fields can also serve as switch case labels and annotation arguments.
     */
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
    /**
     * R2 holds only int constants, grouped into nested classes. Every field is public static final
     * with a literal initialiser, so each one is a compile-time constant that javac copies into every
     * class that reads it. After any number here changes, all code that uses it must be recompiled, or
     * it keeps using the old value with no error.
     */
    /**
     * Callers write R2.color.name, so renaming this nested class or any field breaks them at
     * compile time. Changing a number breaks nothing at compile time, which makes renumbering the
     * riskier edit. No two fields in this class share a value, and any new field must keep it that
     * way.
     */
    /**
     * Every field below is a static final int initialised with a literal, so each one is a
     * compile-time constant. Code that reads a field keeps a copy of the number, not a reference to
     * the field. If a value here changes, any caller compiled against the old value keeps using the
     * old number until it is recompiled. Because they are constants, these fields can also be used in
     * annotation arguments and in switch case labels, which a non-final field cannot.
     */
    /**
     * The values in this class run without gaps from 3208 to 3665, so there are 3665 - 3208 + 1 =
     * 458 entries. Each value is exactly one more than the one before, and no two names share a
     * value. So a value maps back to exactly one name, and a name's position in the list fixes its
     * value.
     */
    public static final class color {
        // Material 3 - сист. цвета
        public static final int m3_sys_color_light_primary = 2976;
        public static final int m3_sys_color_light_on_primary = 2966;
        public static final int m3_sys_color_light_primary_container = 2977;
        public static final int m3_sys_color_light_on_primary_container = 2967;
        public static final int m3_sys_color_light_inverse_primary = 2961;

        /**
         * The role groups interleave in number. light_secondary is 2978 and
         * light_secondary_container is 2979, directly after light_primary_container at 2977, while
         * light_on_secondary at 2968 sits in the on_ run from 2963 to 2973.
         */
        public static final int m3_sys_color_light_secondary = 2978;
        public static final int m3_sys_color_light_on_secondary = 2968;
        public static final int m3_sys_color_light_secondary_container = 2979;
        public static final int m3_sys_color_light_on_secondary_container = 2969;

        public static final int m3_sys_color_light_tertiary = 2989;
        public static final int m3_sys_color_light_on_tertiary = 2972;
        public static final int m3_sys_color_light_tertiary_container = 2990;
        public static final int m3_sys_color_light_on_tertiary_container = 2973;

        public static final int m3_sys_color_light_error = 2958;
        public static final int m3_sys_color_light_on_error = 2964;
        public static final int m3_sys_color_light_error_container = 2959;
        public static final int m3_sys_color_light_on_error_container = 2965;

        public static final int m3_sys_color_light_background = 2957;
        public static final int m3_sys_color_light_on_background = 2963;

        /**
         * The surface family is split by sort order. light_surface is 2980, then
         * light_surface_bright through light_surface_container_lowest follow from 2981 to 2986,
         * then light_surface_dim is 2987 and light_surface_variant is 2988. So the seven fields
         * declared below are not numbered in the order they are listed.
         */
        public static final int m3_sys_color_light_surface = 2980;
        public static final int m3_sys_color_light_on_surface = 2970;
        public static final int m3_sys_color_light_surface_variant = 2988;
        public static final int m3_sys_color_light_on_surface_variant = 2971;
        public static final int m3_sys_color_light_inverse_surface = 2962;
        public static final int m3_sys_color_light_inverse_on_surface = 2960;

        public static final int m3_sys_color_light_outline = 2974;
        public static final int m3_sys_color_light_outline_variant = 2975;

        public static final int m3_sys_color_light_surface_bright = 2981;
        public static final int m3_sys_color_light_surface_dim = 2987;
        public static final int m3_sys_color_light_surface_container = 2982;
        public static final int m3_sys_color_light_surface_container_high = 2983;
        public static final int m3_sys_color_light_surface_container_highest = 2984;
        public static final int m3_sys_color_light_surface_container_low = 2985;
        public static final int m3_sys_color_light_surface_container_lowest = 2986;

        /**
         * The dark block lies between 2845 and 2876, below every light value, because "dark" sorts
         * before "dynamic" and "light". Within the block the same string order applies:
         * dark_error_container is 2845, the inverse_ fields are 2846 to 2848, and
         * dark_tertiary_container is highest at 2876.
         */
        public static final int m3_sys_color_dark_primary = 2862;
        public static final int m3_sys_color_dark_on_primary = 2852;
        public static final int m3_sys_color_dark_primary_container = 2863;
        public static final int m3_sys_color_dark_on_primary_container = 2853;
        public static final int m3_sys_color_dark_inverse_primary = 2847;

        public static final int m3_sys_color_dark_secondary = 2864;
        public static final int m3_sys_color_dark_on_secondary = 2854;
        public static final int m3_sys_color_dark_secondary_container = 2865;
        public static final int m3_sys_color_dark_on_secondary_container = 2855;

        public static final int m3_sys_color_dark_tertiary = 2875;
        public static final int m3_sys_color_dark_on_tertiary = 2858;
        public static final int m3_sys_color_dark_tertiary_container = 2876;
        public static final int m3_sys_color_dark_on_tertiary_container = 2859;

        public static final int m3_sys_color_dark_on_error = 2850;
        public static final int m3_sys_color_dark_error_container = 2845;
        public static final int m3_sys_color_dark_on_error_container = 2851;

        public static final int m3_sys_color_dark_on_background = 2849;

        public static final int m3_sys_color_dark_surface = 2866;
        public static final int m3_sys_color_dark_on_surface = 2856;
        public static final int m3_sys_color_dark_surface_variant = 2874;
        public static final int m3_sys_color_dark_on_surface_variant = 2857;
        public static final int m3_sys_color_dark_inverse_surface = 2848;
        public static final int m3_sys_color_dark_inverse_on_surface = 2846;

        public static final int m3_sys_color_dark_outline = 2860;
        public static final int m3_sys_color_dark_outline_variant = 2861;

        public static final int m3_sys_color_dark_surface_bright = 2867;
        public static final int m3_sys_color_dark_surface_dim = 2873;
        public static final int m3_sys_color_dark_surface_container = 2868;
        public static final int m3_sys_color_dark_surface_container_high = 2869;
        public static final int m3_sys_color_dark_surface_container_highest = 2870;
        public static final int m3_sys_color_dark_surface_container_low = 2871;
        public static final int m3_sys_color_dark_surface_container_lowest = 2872;


        /**
         * The dynamic light block uses 2911 to 2944. It comes after the dynamic dark block, from
         * 2877 to 2910, because "dark" sorts before "light", and before the dynamic fixed fields
         * that start at 2945.
         */
        public static final int m3_sys_color_dynamic_light_primary = 2930;
        public static final int m3_sys_color_dynamic_light_on_primary = 2920;
        public static final int m3_sys_color_dynamic_light_primary_container = 2931;
        public static final int m3_sys_color_dynamic_light_on_primary_container = 2921;
        public static final int m3_sys_color_dynamic_light_inverse_primary = 2915;

        public static final int m3_sys_color_dynamic_light_secondary = 2932;
        public static final int m3_sys_color_dynamic_light_on_secondary = 2922;
        public static final int m3_sys_color_dynamic_light_secondary_container = 2933;
        public static final int m3_sys_color_dynamic_light_on_secondary_container = 2923;

        public static final int m3_sys_color_dynamic_light_tertiary = 2943;
        public static final int m3_sys_color_dynamic_light_on_tertiary = 2926;
        public static final int m3_sys_color_dynamic_light_tertiary_container = 2944;
        public static final int m3_sys_color_dynamic_light_on_tertiary_container = 2927;

        public static final int m3_sys_color_dynamic_light_error = 2912;
        public static final int m3_sys_color_dynamic_light_on_error = 2918;
        public static final int m3_sys_color_dynamic_light_error_container = 2913;
        public static final int m3_sys_color_dynamic_light_on_error_container = 2919;

        public static final int m3_sys_color_dynamic_light_background = 2911;
        public static final int m3_sys_color_dynamic_light_on_background = 2917;

        public static final int m3_sys_color_dynamic_light_surface = 2934;
        public static final int m3_sys_color_dynamic_light_on_surface = 2924;
        public static final int m3_sys_color_dynamic_light_surface_variant = 2942;
        public static final int m3_sys_color_dynamic_light_on_surface_variant = 2925;
        public static final int m3_sys_color_dynamic_light_inverse_surface = 2916;
        public static final int m3_sys_color_dynamic_light_inverse_on_surface = 2914;

        public static final int m3_sys_color_dynamic_light_outline = 2928;
        public static final int m3_sys_color_dynamic_light_outline_variant = 2929;

        public static final int m3_sys_color_dynamic_light_surface_bright = 2935;
        public static final int m3_sys_color_dynamic_light_surface_dim = 2941;
        public static final int m3_sys_color_dynamic_light_surface_container = 2936;
        public static final int m3_sys_color_dynamic_light_surface_container_high = 2937;
        public static final int m3_sys_color_dynamic_light_surface_container_highest = 2938;
        public static final int m3_sys_color_dynamic_light_surface_container_low = 2939;
        public static final int m3_sys_color_dynamic_light_surface_container_lowest = 2940;

        /**
         * The dynamic dark block fills 2877 to 2910, between plain dark, which ends at 2876, and
         * dynamic light, which starts at 2911. dynamic_dark_background is its lowest value and
         * dynamic_dark_tertiary_container its highest.
         */
        public static final int m3_sys_color_dynamic_dark_primary = 2896;
        public static final int m3_sys_color_dynamic_dark_on_primary = 2886;
        public static final int m3_sys_color_dynamic_dark_primary_container = 2897;
        public static final int m3_sys_color_dynamic_dark_on_primary_container = 2887;
        public static final int m3_sys_color_dynamic_dark_inverse_primary = 2881;

        public static final int m3_sys_color_dynamic_dark_secondary = 2898;
        public static final int m3_sys_color_dynamic_dark_on_secondary = 2888;
        public static final int m3_sys_color_dynamic_dark_secondary_container = 2899;
        public static final int m3_sys_color_dynamic_dark_on_secondary_container = 2889;

        public static final int m3_sys_color_dynamic_dark_tertiary = 2909;
        public static final int m3_sys_color_dynamic_dark_on_tertiary = 2892;
        public static final int m3_sys_color_dynamic_dark_tertiary_container = 2910;
        public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 2893;

        public static final int m3_sys_color_dynamic_dark_error = 2878;
        public static final int m3_sys_color_dynamic_dark_on_error = 2884;
        public static final int m3_sys_color_dynamic_dark_error_container = 2879;
        public static final int m3_sys_color_dynamic_dark_on_error_container = 2885;

        public static final int m3_sys_color_dynamic_dark_background = 2877;
        public static final int m3_sys_color_dynamic_dark_on_background = 2883;

        public static final int m3_sys_color_dynamic_dark_surface = 2900;
        public static final int m3_sys_color_dynamic_dark_on_surface = 2890;
        public static final int m3_sys_color_dynamic_dark_surface_variant = 2908;
        public static final int m3_sys_color_dynamic_dark_on_surface_variant = 2891;
        public static final int m3_sys_color_dynamic_dark_inverse_surface = 2882;
        public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 2880;

        public static final int m3_sys_color_dynamic_dark_outline = 2894;
        public static final int m3_sys_color_dynamic_dark_outline_variant = 2895;

        public static final int m3_sys_color_dynamic_dark_surface_bright = 2901;
        public static final int m3_sys_color_dynamic_dark_surface_dim = 2907;
        public static final int m3_sys_color_dynamic_dark_surface_container = 2902;
        public static final int m3_sys_color_dynamic_dark_surface_container_high = 2903;
        public static final int m3_sys_color_dynamic_dark_surface_container_highest = 2904;
        public static final int m3_sys_color_dynamic_dark_surface_container_low = 2905;
        public static final int m3_sys_color_dynamic_dark_surface_container_lowest = 2906;

        /**
         * The dynamic on_ fixed fields, 2945 to 2950, come before the dynamic primary, secondary
         * and tertiary fixed fields, 2951 to 2956, because "on_" sorts before "primary". Each
         * _variant entry is one above its base name, since the base name is a prefix of it.
         */
        public static final int m3_sys_color_dynamic_on_primary_fixed = 2945;
        public static final int m3_sys_color_dynamic_on_primary_fixed_variant = 2946;
        public static final int m3_sys_color_dynamic_on_secondary_fixed = 2947;
        public static final int m3_sys_color_dynamic_on_secondary_fixed_variant = 2948;
        public static final int m3_sys_color_dynamic_on_tertiary_fixed = 2949;
        public static final int m3_sys_color_dynamic_on_tertiary_fixed_variant = 2950;

        public static final int m3_sys_color_dynamic_primary_fixed = 2951;
        public static final int m3_sys_color_dynamic_primary_fixed_dim = 2952;
        public static final int m3_sys_color_dynamic_secondary_fixed = 2953;
        public static final int m3_sys_color_dynamic_secondary_fixed_dim = 2954;
        public static final int m3_sys_color_dynamic_tertiary_fixed = 2955;
        public static final int m3_sys_color_dynamic_tertiary_fixed_dim = 2956;

        /**
         * These fixed fields without "dynamic" run from 2991 to 3002, above every light value,
         * which ends at 2990. That follows from "light" sorting before "on_" and "primary" under
         * the same string order.
         */
        public static final int m3_sys_color_on_primary_fixed = 2991;
        public static final int m3_sys_color_on_primary_fixed_variant = 2992;
        public static final int m3_sys_color_on_secondary_fixed = 2993;
        public static final int m3_sys_color_on_secondary_fixed_variant = 2994;
        public static final int m3_sys_color_on_tertiary_fixed = 2995;
        public static final int m3_sys_color_on_tertiary_fixed_variant = 2996;

        /**
         * A _dim entry is always one above its base, for example primary_fixed at 2997 and
         * primary_fixed_dim at 2998. A name that only adds a suffix sorts directly after the
         * shorter name.
         */
        public static final int m3_sys_color_primary_fixed = 2997;
        public static final int m3_sys_color_primary_fixed_dim = 2998;
        public static final int m3_sys_color_secondary_fixed = 2999;
        public static final int m3_sys_color_secondary_fixed_dim = 3000;
        public static final int m3_sys_color_tertiary_fixed = 3001;
        public static final int m3_sys_color_tertiary_fixed_dim = 3002;

        /**
         * From here to the end, declaration order matches sorted order. The values rise by exactly
         * one per line, from 3003 to 3207 across 205 fields with no gaps. A name inserted anywhere
         * in this run, with that order kept, moves every later field up by one.
         */
        public static final int m3_tabs_icon_color = 3003;
        public static final int m3_tabs_icon_color_secondary = 3004;
        public static final int m3_tabs_ripple_color = 3005;
        public static final int m3_tabs_ripple_color_secondary = 3006;
        public static final int m3_tabs_text_color = 3007;
        public static final int m3_tabs_text_color_secondary = 3008;
        public static final int m3_text_button_background_color_selector = 3009;
        public static final int m3_text_button_foreground_color_selector = 3010;
        public static final int m3_text_button_ripple_color_selector = 3011;
        public static final int m3_textfield_filled_background_color = 3012;
        public static final int m3_textfield_indicator_text_color = 3013;
        public static final int m3_textfield_input_text_color = 3014;
        public static final int m3_textfield_label_color = 3015;
        public static final int m3_textfield_stroke_color = 3016;
        public static final int m3_timepicker_button_background_color = 3017;
        public static final int m3_timepicker_button_ripple_color = 3018;
        public static final int m3_timepicker_button_text_color = 3019;
        public static final int m3_timepicker_clock_text_color = 3020;
        public static final int m3_timepicker_display_background_color = 3021;
        public static final int m3_timepicker_display_ripple_color = 3022;
        public static final int m3_timepicker_display_text_color = 3023;
        public static final int m3_timepicker_secondary_text_button_ripple_color = 3024;
        public static final int m3_timepicker_secondary_text_button_text_color = 3025;
        public static final int m3_timepicker_time_input_stroke_color = 3026;
        public static final int m3_tonal_button_ripple_color_selector = 3027;
        /**
         * main_filter_color is 3028. It sits between m3_tonal_button_ripple_color_selector at 3027
         * and material_blue_grey_800 at 3030 because the character '3' sorts before 'a', and
         * "main" sorts before "material".
         */
        public static final int main_filter_color = 3028;
        public static final int main_filter_color_transparent = 3029;
        public static final int material_blue_grey_800 = 3030;
        public static final int material_blue_grey_900 = 3031;
        public static final int material_blue_grey_950 = 3032;
        public static final int material_cursor_color = 3033;
        public static final int material_deep_teal_200 = 3034;
        public static final int material_deep_teal_500 = 3035;
        public static final int material_divider_color = 3036;
        public static final int material_drawer_accent = 3037;
        public static final int material_drawer_background = 3038;
        public static final int material_drawer_dark_background = 3039;
        public static final int material_drawer_dark_divider = 3040;
        public static final int material_drawer_dark_header_selection_text = 3041;
        public static final int material_drawer_dark_hint_icon = 3042;
        public static final int material_drawer_dark_hint_text = 3043;
        public static final int material_drawer_dark_primary_icon = 3044;
        public static final int material_drawer_dark_primary_text = 3045;
        public static final int material_drawer_dark_secondary_text = 3046;
        public static final int material_drawer_dark_selected = 3047;
        public static final int material_drawer_dark_selected_text = 3048;
        public static final int material_drawer_divider = 3049;
        public static final int material_drawer_header_selection_text = 3050;
        public static final int material_drawer_hint_icon = 3051;
        public static final int material_drawer_hint_text = 3052;
        public static final int material_drawer_primary = 3053;
        public static final int material_drawer_primary_dark = 3054;
        public static final int material_drawer_primary_icon = 3055;
        public static final int material_drawer_primary_light = 3056;
        public static final int material_drawer_primary_text = 3057;
        public static final int material_drawer_secondary_text = 3058;
        public static final int material_drawer_selected = 3059;
        public static final int material_drawer_selected_text = 3060;
        /**
         * The error colours under material_dynamic_color are ordered dark before light, like the
         * m3_sys blocks above. The four dark fields are 3061 to 3064 and the four light fields are
         * 3065 to 3068.
         */
        public static final int material_dynamic_color_dark_error = 3061;
        public static final int material_dynamic_color_dark_error_container = 3062;
        public static final int material_dynamic_color_dark_on_error = 3063;
        public static final int material_dynamic_color_dark_on_error_container = 3064;
        public static final int material_dynamic_color_light_error = 3065;
        public static final int material_dynamic_color_light_error_container = 3066;
        public static final int material_dynamic_color_light_on_error = 3067;
        public static final int material_dynamic_color_light_on_error_container = 3068;
        /**
         * Tone suffixes are compared as text, not as numbers. neutral0, neutral10, neutral100 and
         * neutral20 get 3069, 3070, 3071 and 3072, so neutral100 falls between 10 and 20. Any new
         * tone is placed by its characters, and the primary, secondary, tertiary and
         * neutral_variant runs below follow the same pattern.
         */
        public static final int material_dynamic_neutral0 = 3069;
        public static final int material_dynamic_neutral10 = 3070;
        public static final int material_dynamic_neutral100 = 3071;
        public static final int material_dynamic_neutral20 = 3072;
        public static final int material_dynamic_neutral30 = 3073;
        public static final int material_dynamic_neutral40 = 3074;
        public static final int material_dynamic_neutral50 = 3075;
        public static final int material_dynamic_neutral60 = 3076;
        public static final int material_dynamic_neutral70 = 3077;
        public static final int material_dynamic_neutral80 = 3078;
        public static final int material_dynamic_neutral90 = 3079;
        public static final int material_dynamic_neutral95 = 3080;
        public static final int material_dynamic_neutral99 = 3081;
        /**
         * neutral_variant0 is 3082, after neutral99 at 3081, because every plain neutral name has
         * a digit where this one has '_'. Digits sort before the underscore.
         */
        public static final int material_dynamic_neutral_variant0 = 3082;
        public static final int material_dynamic_neutral_variant10 = 3083;
        public static final int material_dynamic_neutral_variant100 = 3084;
        public static final int material_dynamic_neutral_variant20 = 3085;
        public static final int material_dynamic_neutral_variant30 = 3086;
        public static final int material_dynamic_neutral_variant40 = 3087;
        public static final int material_dynamic_neutral_variant50 = 3088;
        public static final int material_dynamic_neutral_variant60 = 3089;
        public static final int material_dynamic_neutral_variant70 = 3090;
        public static final int material_dynamic_neutral_variant80 = 3091;
        public static final int material_dynamic_neutral_variant90 = 3092;
        public static final int material_dynamic_neutral_variant95 = 3093;
        public static final int material_dynamic_neutral_variant99 = 3094;
        public static final int material_dynamic_primary0 = 3095;
        public static final int material_dynamic_primary10 = 3096;
        public static final int material_dynamic_primary100 = 3097;
        public static final int material_dynamic_primary20 = 3098;
        public static final int material_dynamic_primary30 = 3099;
        public static final int material_dynamic_primary40 = 3100;
        public static final int material_dynamic_primary50 = 3101;
        public static final int material_dynamic_primary60 = 3102;
        public static final int material_dynamic_primary70 = 3103;
        public static final int material_dynamic_primary80 = 3104;
        public static final int material_dynamic_primary90 = 3105;
        public static final int material_dynamic_primary95 = 3106;
        public static final int material_dynamic_primary99 = 3107;
        public static final int material_dynamic_secondary0 = 3108;
        public static final int material_dynamic_secondary10 = 3109;
        public static final int material_dynamic_secondary100 = 3110;
        public static final int material_dynamic_secondary20 = 3111;
        public static final int material_dynamic_secondary30 = 3112;
        public static final int material_dynamic_secondary40 = 3113;
        public static final int material_dynamic_secondary50 = 3114;
        public static final int material_dynamic_secondary60 = 3115;
        public static final int material_dynamic_secondary70 = 3116;
        public static final int material_dynamic_secondary80 = 3117;
        public static final int material_dynamic_secondary90 = 3118;
        public static final int material_dynamic_secondary95 = 3119;
        public static final int material_dynamic_secondary99 = 3120;
        public static final int material_dynamic_tertiary0 = 3121;
        public static final int material_dynamic_tertiary10 = 3122;
        public static final int material_dynamic_tertiary100 = 3123;
        public static final int material_dynamic_tertiary20 = 3124;
        public static final int material_dynamic_tertiary30 = 3125;
        public static final int material_dynamic_tertiary40 = 3126;
        public static final int material_dynamic_tertiary50 = 3127;
        public static final int material_dynamic_tertiary60 = 3128;
        public static final int material_dynamic_tertiary70 = 3129;
        public static final int material_dynamic_tertiary80 = 3130;
        public static final int material_dynamic_tertiary90 = 3131;
        public static final int material_dynamic_tertiary95 = 3132;
        public static final int material_dynamic_tertiary99 = 3133;
        /**
         * The grey shades follow character order too. grey_50 is 3136, after grey_300 at 3135 and
         * before grey_600 at 3137, because '5' sorts after '3' and before '6'.
         */
        public static final int material_grey_100 = 3134;
        public static final int material_grey_300 = 3135;
        public static final int material_grey_50 = 3136;
        public static final int material_grey_600 = 3137;
        public static final int material_grey_800 = 3138;
        public static final int material_grey_850 = 3139;
        public static final int material_grey_900 = 3140;
        public static final int material_harmonized_color_error = 3141;
        public static final int material_harmonized_color_error_container = 3142;
        public static final int material_harmonized_color_on_error = 3143;
        public static final int material_harmonized_color_on_error_container = 3144;
        /**
         * Within each of these on_ families, "disabled" sorts before "emphasis". So
         * on_background_disabled is 3145, the lowest of its three, and the same order repeats for
         * on_primary and on_surface.
         */
        public static final int material_on_background_disabled = 3145;
        public static final int material_on_background_emphasis_high_type = 3146;
        public static final int material_on_background_emphasis_medium = 3147;
        public static final int material_on_primary_disabled = 3148;
        public static final int material_on_primary_emphasis_high_type = 3149;
        public static final int material_on_primary_emphasis_medium = 3150;
        public static final int material_on_surface_disabled = 3151;
        public static final int material_on_surface_emphasis_high_type = 3152;
        public static final int material_on_surface_emphasis_medium = 3153;
        public static final int material_on_surface_stroke = 3154;
        /**
         * The double underscore sorts before "color" because '_' comes before the lowercase
         * letters in character order. That puts personalized__highlighted_text at 3155 ahead of
         * personalized_color_background at 3157.
         */
        public static final int material_personalized__highlighted_text = 3155;
        public static final int material_personalized__highlighted_text_inverse = 3156;
        /**
         * Under personalized_color, the text_ fields come last, from 3198 to 3202, after
         * tertiary_container at 3197, because "text" sorts after "tertiary".
         */
        public static final int material_personalized_color_background = 3157;
        public static final int material_personalized_color_control_activated = 3158;
        public static final int material_personalized_color_control_highlight = 3159;
        public static final int material_personalized_color_control_normal = 3160;
        public static final int material_personalized_color_error = 3161;
        public static final int material_personalized_color_error_container = 3162;
        public static final int material_personalized_color_on_background = 3163;
        public static final int material_personalized_color_on_error = 3164;
        public static final int material_personalized_color_on_error_container = 3165;
        public static final int material_personalized_color_on_primary = 3166;
        public static final int material_personalized_color_on_primary_container = 3167;
        public static final int material_personalized_color_on_secondary = 3168;
        public static final int material_personalized_color_on_secondary_container = 3169;
        public static final int material_personalized_color_on_surface = 3170;
        public static final int material_personalized_color_on_surface_inverse = 3171;
        public static final int material_personalized_color_on_surface_variant = 3172;
        public static final int material_personalized_color_on_tertiary = 3173;
        public static final int material_personalized_color_on_tertiary_container = 3174;
        public static final int material_personalized_color_outline = 3175;
        public static final int material_personalized_color_outline_variant = 3176;
        public static final int material_personalized_color_primary = 3177;
        public static final int material_personalized_color_primary_container = 3178;
        public static final int material_personalized_color_primary_inverse = 3179;
        public static final int material_personalized_color_primary_text = 3180;
        public static final int material_personalized_color_primary_text_inverse = 3181;
        public static final int material_personalized_color_secondary = 3182;
        public static final int material_personalized_color_secondary_container = 3183;
        public static final int material_personalized_color_secondary_text = 3184;
        public static final int material_personalized_color_secondary_text_inverse = 3185;
        public static final int material_personalized_color_surface = 3186;
        public static final int material_personalized_color_surface_bright = 3187;
        public static final int material_personalized_color_surface_container = 3188;
        public static final int material_personalized_color_surface_container_high = 3189;
        public static final int material_personalized_color_surface_container_highest = 3190;
        public static final int material_personalized_color_surface_container_low = 3191;
        public static final int material_personalized_color_surface_container_lowest = 3192;
        public static final int material_personalized_color_surface_dim = 3193;
        public static final int material_personalized_color_surface_inverse = 3194;
        public static final int material_personalized_color_surface_variant = 3195;
        public static final int material_personalized_color_tertiary = 3196;
        public static final int material_personalized_color_tertiary_container = 3197;
        public static final int material_personalized_color_text_hint_foreground_inverse = 3198;
        public static final int material_personalized_color_text_primary_inverse = 3199;
        public static final int material_personalized_color_text_primary_inverse_disable_only = 3200;
        public static final int material_personalized_color_text_secondary_and_tertiary_inverse = 3201;
        public static final int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 3202;
        /**
         * The fields from personalized_hint_foreground onward, 3203 to 3206, follow the whole
         * personalized_color run, which ends at 3202, because 'h' and 'p' sort after 'c'.
         */
        public static final int material_personalized_hint_foreground = 3203;
        public static final int material_personalized_hint_foreground_inverse = 3204;
        public static final int material_personalized_primary_inverse_text_disable_only = 3205;
        public static final int material_personalized_primary_text_disable_only = 3206;
        /**
         * The last field has the highest value in the class, 3207. A name that sorts after it can
         * take the next number without changing any earlier field.
         */
        public static final int material_slider_active_tick_marks_color = 3207;

        @ColorRes
        public static final int material_slider_active_track_color = 3208;

        @ColorRes
        public static final int material_slider_halo_color = 3209;

        @ColorRes
        public static final int material_slider_inactive_tick_marks_color = 3210;

        @ColorRes
        public static final int material_slider_inactive_track_color = 3211;

        @ColorRes
        public static final int material_slider_thumb_color = 3212;

        @ColorRes
        public static final int material_timepicker_button_background = 3213;

        @ColorRes
        public static final int material_timepicker_button_stroke = 3214;

        @ColorRes
        public static final int material_timepicker_clock_text_color = 3215;

        @ColorRes
        public static final int material_timepicker_clockface = 3216;

        @ColorRes
        public static final int material_timepicker_modebutton_tint = 3217;

        @ColorRes
        public static final int materialize_accent = 3218;

        @ColorRes
        public static final int materialize_primary = 3219;

        @ColorRes
        public static final int materialize_primary_dark = 3220;

        @ColorRes
        public static final int materialize_primary_light = 3221;

        @ColorRes
        public static final int md_amber_100 = 3222;

        @ColorRes
        public static final int md_amber_200 = 3223;

        @ColorRes
        public static final int md_amber_300 = 3224;

        @ColorRes
        public static final int md_amber_400 = 3225;

        /**
         * Because sorting is by character, md_amber_50 falls after md_amber_400 and before
         * md_amber_500. "50" beats "400" at the first character because '5' comes after '4'. "50"
         * comes before "500" because it is a prefix of it. The same pattern repeats in every
         * md_*_50 entry below, so shade order cannot be read from value order.
         */
        @ColorRes
        public static final int md_amber_50 = 3226;

        @ColorRes
        public static final int md_amber_500 = 3227;

        @ColorRes
        public static final int md_amber_600 = 3228;

        @ColorRes
        public static final int md_amber_700 = 3229;

        @ColorRes
        public static final int md_amber_800 = 3230;

        @ColorRes
        public static final int md_amber_900 = 3231;

        /**
         * The A-prefixed shades come after _900 because 'A' is code 65 and '9' is code 57. So in
         * every palette, A100 to A700 always sit in the last four slots of that palette's run.
         */
        @ColorRes
        public static final int md_amber_A100 = 3232;

        @ColorRes
        public static final int md_amber_A200 = 3233;

        @ColorRes
        public static final int md_amber_A400 = 3234;

        @ColorRes
        public static final int md_amber_A700 = 3235;

        /**
         * md_black_1000 sits between the amber and blue runs only because "black" sorts before
         * "blue" ('a' before 'u'). It belongs to no palette run. Its trailing 1000 does not place
         * it after any 900 shade.
         */
        @ColorRes
        public static final int md_black_1000 = 3236;

        @ColorRes
        public static final int md_blue_100 = 3237;

        @ColorRes
        public static final int md_blue_200 = 3238;

        @ColorRes
        public static final int md_blue_300 = 3239;

        @ColorRes
        public static final int md_blue_400 = 3240;

        @ColorRes
        public static final int md_blue_50 = 3241;

        @ColorRes
        public static final int md_blue_500 = 3242;

        @ColorRes
        public static final int md_blue_600 = 3243;

        @ColorRes
        public static final int md_blue_700 = 3244;

        @ColorRes
        public static final int md_blue_800 = 3245;

        @ColorRes
        public static final int md_blue_900 = 3246;

        @ColorRes
        public static final int md_blue_A100 = 3247;

        @ColorRes
        public static final int md_blue_A200 = 3248;

        @ColorRes
        public static final int md_blue_A400 = 3249;

        @ColorRes
        public static final int md_blue_A700 = 3250;

        /**
         * md_blue_grey_* follows md_blue_A700 because, after the shared "md_blue_" prefix, 'g'
         * (103) sorts after 'A' (65). So blue and blue_grey are two separate consecutive runs, and
         * the values for "blue" alone stop at 3250.
         */
        @ColorRes
        public static final int md_blue_grey_100 = 3251;

        @ColorRes
        public static final int md_blue_grey_200 = 3252;

        @ColorRes
        public static final int md_blue_grey_300 = 3253;

        @ColorRes
        public static final int md_blue_grey_400 = 3254;

        @ColorRes
        public static final int md_blue_grey_50 = 3255;

        @ColorRes
        public static final int md_blue_grey_500 = 3256;

        @ColorRes
        public static final int md_blue_grey_600 = 3257;

        @ColorRes
        public static final int md_blue_grey_700 = 3258;

        @ColorRes
        public static final int md_blue_grey_800 = 3259;

        @ColorRes
        public static final int md_blue_grey_900 = 3260;

        @ColorRes
        public static final int md_brown_100 = 3261;

        @ColorRes
        public static final int md_brown_200 = 3262;

        @ColorRes
        public static final int md_brown_300 = 3263;

        @ColorRes
        public static final int md_brown_400 = 3264;

        @ColorRes
        public static final int md_brown_50 = 3265;

        @ColorRes
        public static final int md_brown_500 = 3266;

        @ColorRes
        public static final int md_brown_600 = 3267;

        @ColorRes
        public static final int md_brown_700 = 3268;

        @ColorRes
        public static final int md_brown_800 = 3269;

        @ColorRes
        public static final int md_brown_900 = 3270;

        @ColorRes
        public static final int md_cyan_100 = 3271;

        @ColorRes
        public static final int md_cyan_200 = 3272;

        @ColorRes
        public static final int md_cyan_300 = 3273;

        @ColorRes
        public static final int md_cyan_400 = 3274;

        @ColorRes
        public static final int md_cyan_50 = 3275;

        @ColorRes
        public static final int md_cyan_500 = 3276;

        @ColorRes
        public static final int md_cyan_600 = 3277;

        @ColorRes
        public static final int md_cyan_700 = 3278;

        @ColorRes
        public static final int md_cyan_800 = 3279;

        @ColorRes
        public static final int md_cyan_900 = 3280;

        @ColorRes
        public static final int md_cyan_A100 = 3281;

        @ColorRes
        public static final int md_cyan_A200 = 3282;

        @ColorRes
        public static final int md_cyan_A400 = 3283;

        @ColorRes
        public static final int md_cyan_A700 = 3284;

        /**
         * The md_dark_* role names lie between the cyan and deep_orange palettes only because of
         * their spelling. Telling a role entry from a palette entry needs the name, not the value.
         */
        @ColorRes
        public static final int md_dark_appbar = 3285;

        @ColorRes
        public static final int md_dark_background = 3286;

        @ColorRes
        public static final int md_dark_cards = 3287;

        @ColorRes
        public static final int md_dark_dialogs = 3288;

        @ColorRes
        public static final int md_dark_disabled = 3289;

        @ColorRes
        public static final int md_dark_dividers = 3290;

        @ColorRes
        public static final int md_dark_primary_icon = 3291;

        @ColorRes
        public static final int md_dark_primary_text = 3292;

        @ColorRes
        public static final int md_dark_secondary = 3293;

        @ColorRes
        public static final int md_dark_statusbar = 3294;

        @ColorRes
        public static final int md_deep_orange_100 = 3295;

        @ColorRes
        public static final int md_deep_orange_200 = 3296;

        @ColorRes
        public static final int md_deep_orange_300 = 3297;

        @ColorRes
        public static final int md_deep_orange_400 = 3298;

        @ColorRes
        public static final int md_deep_orange_50 = 3299;

        @ColorRes
        public static final int md_deep_orange_500 = 3300;

        @ColorRes
        public static final int md_deep_orange_600 = 3301;

        @ColorRes
        public static final int md_deep_orange_700 = 3302;

        @ColorRes
        public static final int md_deep_orange_800 = 3303;

        @ColorRes
        public static final int md_deep_orange_900 = 3304;

        @ColorRes
        public static final int md_deep_orange_A100 = 3305;

        @ColorRes
        public static final int md_deep_orange_A200 = 3306;

        @ColorRes
        public static final int md_deep_orange_A400 = 3307;

        @ColorRes
        public static final int md_deep_orange_A700 = 3308;

        @ColorRes
        public static final int md_deep_purple_100 = 3309;

        @ColorRes
        public static final int md_deep_purple_200 = 3310;

        @ColorRes
        public static final int md_deep_purple_300 = 3311;

        @ColorRes
        public static final int md_deep_purple_400 = 3312;

        @ColorRes
        public static final int md_deep_purple_50 = 3313;

        @ColorRes
        public static final int md_deep_purple_500 = 3314;

        @ColorRes
        public static final int md_deep_purple_600 = 3315;

        @ColorRes
        public static final int md_deep_purple_700 = 3316;

        @ColorRes
        public static final int md_deep_purple_800 = 3317;

        @ColorRes
        public static final int md_deep_purple_900 = 3318;

        @ColorRes
        public static final int md_deep_purple_A100 = 3319;

        @ColorRes
        public static final int md_deep_purple_A200 = 3320;

        @ColorRes
        public static final int md_deep_purple_A400 = 3321;

        @ColorRes
        public static final int md_deep_purple_A700 = 3322;

        @ColorRes
        public static final int md_green_100 = 3323;

        @ColorRes
        public static final int md_green_200 = 3324;

        @ColorRes
        public static final int md_green_300 = 3325;

        @ColorRes
        public static final int md_green_400 = 3326;

        @ColorRes
        public static final int md_green_50 = 3327;

        @ColorRes
        public static final int md_green_500 = 3328;

        @ColorRes
        public static final int md_green_600 = 3329;

        @ColorRes
        public static final int md_green_700 = 3330;

        @ColorRes
        public static final int md_green_800 = 3331;

        @ColorRes
        public static final int md_green_900 = 3332;

        @ColorRes
        public static final int md_green_A100 = 3333;

        @ColorRes
        public static final int md_green_A200 = 3334;

        @ColorRes
        public static final int md_green_A400 = 3335;

        @ColorRes
        public static final int md_green_A700 = 3336;

        @ColorRes
        public static final int md_grey_100 = 3337;

        @ColorRes
        public static final int md_grey_200 = 3338;

        @ColorRes
        public static final int md_grey_300 = 3339;

        @ColorRes
        public static final int md_grey_400 = 3340;

        @ColorRes
        public static final int md_grey_50 = 3341;

        @ColorRes
        public static final int md_grey_500 = 3342;

        @ColorRes
        public static final int md_grey_600 = 3343;

        @ColorRes
        public static final int md_grey_700 = 3344;

        @ColorRes
        public static final int md_grey_800 = 3345;

        /**
         * md_grey_850 is the only 850 shade in this class. It lands between 800 and 900 by
         * character order. That makes the grey run one entry longer than the other full palettes:
         * 11 entries before its A shades would come, and none follow.
         */
        @ColorRes
        public static final int md_grey_850 = 3346;

        @ColorRes
        public static final int md_grey_900 = 3347;

        @ColorRes
        public static final int md_indigo_100 = 3348;

        @ColorRes
        public static final int md_indigo_200 = 3349;

        @ColorRes
        public static final int md_indigo_300 = 3350;

        @ColorRes
        public static final int md_indigo_400 = 3351;

        @ColorRes
        public static final int md_indigo_50 = 3352;

        @ColorRes
        public static final int md_indigo_500 = 3353;

        @ColorRes
        public static final int md_indigo_600 = 3354;

        @ColorRes
        public static final int md_indigo_700 = 3355;

        @ColorRes
        public static final int md_indigo_800 = 3356;

        @ColorRes
        public static final int md_indigo_900 = 3357;

        @ColorRes
        public static final int md_indigo_A100 = 3358;

        @ColorRes
        public static final int md_indigo_A200 = 3359;

        @ColorRes
        public static final int md_indigo_A400 = 3360;

        @ColorRes
        public static final int md_indigo_A700 = 3361;

        /**
         * The md_light_* names span 3362 to 3399 and mix role entries (appbar, background, cards,
         * and so on) with the light_blue and light_green palettes. A check on a value range cannot
         * pick out one family here.
         */
        @ColorRes
        public static final int md_light_appbar = 3362;

        @ColorRes
        public static final int md_light_background = 3363;

        /**
         * light_blue sorts after light_background because 'l' comes after 'a' at the second
         * letter. It sorts before light_cards because 'b' comes before 'c'. The role names
         * therefore sit on both sides of this palette.
         */
        @ColorRes
        public static final int md_light_blue_100 = 3364;

        @ColorRes
        public static final int md_light_blue_200 = 3365;

        @ColorRes
        public static final int md_light_blue_300 = 3366;

        @ColorRes
        public static final int md_light_blue_400 = 3367;

        @ColorRes
        public static final int md_light_blue_50 = 3368;

        @ColorRes
        public static final int md_light_blue_500 = 3369;

        @ColorRes
        public static final int md_light_blue_600 = 3370;

        @ColorRes
        public static final int md_light_blue_700 = 3371;

        @ColorRes
        public static final int md_light_blue_800 = 3372;

        @ColorRes
        public static final int md_light_blue_900 = 3373;

        @ColorRes
        public static final int md_light_blue_A100 = 3374;

        @ColorRes
        public static final int md_light_blue_A200 = 3375;

        @ColorRes
        public static final int md_light_blue_A400 = 3376;

        @ColorRes
        public static final int md_light_blue_A700 = 3377;

        @ColorRes
        public static final int md_light_cards = 3378;

        @ColorRes
        public static final int md_light_dialogs = 3379;

        @ColorRes
        public static final int md_light_disabled = 3380;

        @ColorRes
        public static final int md_light_dividers = 3381;

        /**
         * light_green comes after light_dividers and before light_primary_icon by first differing
         * letter ('g' after 'd', before 'p'). The four role names that follow this run continue
         * the md_light_* block to 3399.
         */
        @ColorRes
        public static final int md_light_green_100 = 3382;

        @ColorRes
        public static final int md_light_green_200 = 3383;

        @ColorRes
        public static final int md_light_green_300 = 3384;

        @ColorRes
        public static final int md_light_green_400 = 3385;

        @ColorRes
        public static final int md_light_green_50 = 3386;

        @ColorRes
        public static final int md_light_green_500 = 3387;

        @ColorRes
        public static final int md_light_green_600 = 3388;

        @ColorRes
        public static final int md_light_green_700 = 3389;

        @ColorRes
        public static final int md_light_green_800 = 3390;

        @ColorRes
        public static final int md_light_green_900 = 3391;

        @ColorRes
        public static final int md_light_green_A100 = 3392;

        @ColorRes
        public static final int md_light_green_A200 = 3393;

        @ColorRes
        public static final int md_light_green_A400 = 3394;

        @ColorRes
        public static final int md_light_green_A700 = 3395;

        @ColorRes
        public static final int md_light_primary_icon = 3396;

        @ColorRes
        public static final int md_light_primary_text = 3397;

        @ColorRes
        public static final int md_light_secondary = 3398;

        @ColorRes
        public static final int md_light_statusbar = 3399;

        @ColorRes
        public static final int md_lime_100 = 3400;

        @ColorRes
        public static final int md_lime_200 = 3401;

        @ColorRes
        public static final int md_lime_300 = 3402;

        @ColorRes
        public static final int md_lime_400 = 3403;

        @ColorRes
        public static final int md_lime_50 = 3404;

        @ColorRes
        public static final int md_lime_500 = 3405;

        @ColorRes
        public static final int md_lime_600 = 3406;

        @ColorRes
        public static final int md_lime_700 = 3407;

        @ColorRes
        public static final int md_lime_800 = 3408;

        @ColorRes
        public static final int md_lime_900 = 3409;

        @ColorRes
        public static final int md_lime_A100 = 3410;

        @ColorRes
        public static final int md_lime_A200 = 3411;

        @ColorRes
        public static final int md_lime_A400 = 3412;

        @ColorRes
        public static final int md_lime_A700 = 3413;

        @ColorRes
        public static final int md_orange_100 = 3414;

        @ColorRes
        public static final int md_orange_200 = 3415;

        @ColorRes
        public static final int md_orange_300 = 3416;

        @ColorRes
        public static final int md_orange_400 = 3417;

        @ColorRes
        public static final int md_orange_50 = 3418;

        @ColorRes
        public static final int md_orange_500 = 3419;

        @ColorRes
        public static final int md_orange_600 = 3420;

        @ColorRes
        public static final int md_orange_700 = 3421;

        @ColorRes
        public static final int md_orange_800 = 3422;

        @ColorRes
        public static final int md_orange_900 = 3423;

        @ColorRes
        public static final int md_orange_A100 = 3424;

        @ColorRes
        public static final int md_orange_A200 = 3425;

        @ColorRes
        public static final int md_orange_A400 = 3426;

        @ColorRes
        public static final int md_orange_A700 = 3427;

        @ColorRes
        public static final int md_pink_100 = 3428;

        @ColorRes
        public static final int md_pink_200 = 3429;

        @ColorRes
        public static final int md_pink_300 = 3430;

        @ColorRes
        public static final int md_pink_400 = 3431;

        @ColorRes
        public static final int md_pink_50 = 3432;

        @ColorRes
        public static final int md_pink_500 = 3433;

        @ColorRes
        public static final int md_pink_600 = 3434;

        @ColorRes
        public static final int md_pink_700 = 3435;

        @ColorRes
        public static final int md_pink_800 = 3436;

        @ColorRes
        public static final int md_pink_900 = 3437;

        @ColorRes
        public static final int md_pink_A100 = 3438;

        @ColorRes
        public static final int md_pink_A200 = 3439;

        @ColorRes
        public static final int md_pink_A400 = 3440;

        @ColorRes
        public static final int md_pink_A700 = 3441;

        @ColorRes
        public static final int md_purple_100 = 3442;

        @ColorRes
        public static final int md_purple_200 = 3443;

        @ColorRes
        public static final int md_purple_300 = 3444;

        @ColorRes
        public static final int md_purple_400 = 3445;

        @ColorRes
        public static final int md_purple_50 = 3446;

        @ColorRes
        public static final int md_purple_500 = 3447;

        @ColorRes
        public static final int md_purple_600 = 3448;

        @ColorRes
        public static final int md_purple_700 = 3449;

        @ColorRes
        public static final int md_purple_800 = 3450;

        @ColorRes
        public static final int md_purple_900 = 3451;

        @ColorRes
        public static final int md_purple_A100 = 3452;

        @ColorRes
        public static final int md_purple_A200 = 3453;

        @ColorRes
        public static final int md_purple_A400 = 3454;

        @ColorRes
        public static final int md_purple_A700 = 3455;

        @ColorRes
        public static final int md_red_100 = 3456;

        @ColorRes
        public static final int md_red_200 = 3457;

        @ColorRes
        public static final int md_red_300 = 3458;

        @ColorRes
        public static final int md_red_400 = 3459;

        @ColorRes
        public static final int md_red_50 = 3460;

        @ColorRes
        public static final int md_red_500 = 3461;

        @ColorRes
        public static final int md_red_600 = 3462;

        @ColorRes
        public static final int md_red_700 = 3463;

        @ColorRes
        public static final int md_red_800 = 3464;

        @ColorRes
        public static final int md_red_900 = 3465;

        @ColorRes
        public static final int md_red_A100 = 3466;

        @ColorRes
        public static final int md_red_A200 = 3467;

        @ColorRes
        public static final int md_red_A400 = 3468;

        @ColorRes
        public static final int md_red_A700 = 3469;

        @ColorRes
        public static final int md_teal_100 = 3470;

        @ColorRes
        public static final int md_teal_200 = 3471;

        @ColorRes
        public static final int md_teal_300 = 3472;

        @ColorRes
        public static final int md_teal_400 = 3473;

        @ColorRes
        public static final int md_teal_50 = 3474;

        @ColorRes
        public static final int md_teal_500 = 3475;

        @ColorRes
        public static final int md_teal_600 = 3476;

        @ColorRes
        public static final int md_teal_700 = 3477;

        @ColorRes
        public static final int md_teal_800 = 3478;

        @ColorRes
        public static final int md_teal_900 = 3479;

        @ColorRes
        public static final int md_teal_A100 = 3480;

        @ColorRes
        public static final int md_teal_A200 = 3481;

        @ColorRes
        public static final int md_teal_A400 = 3482;

        @ColorRes
        public static final int md_teal_A700 = 3483;

        @ColorRes
        public static final int md_white_1000 = 3484;

        @ColorRes
        public static final int md_yellow_100 = 3485;

        @ColorRes
        public static final int md_yellow_200 = 3486;

        @ColorRes
        public static final int md_yellow_300 = 3487;

        @ColorRes
        public static final int md_yellow_400 = 3488;

        @ColorRes
        public static final int md_yellow_50 = 3489;

        @ColorRes
        public static final int md_yellow_500 = 3490;

        @ColorRes
        public static final int md_yellow_600 = 3491;

        @ColorRes
        public static final int md_yellow_700 = 3492;

        @ColorRes
        public static final int md_yellow_800 = 3493;

        @ColorRes
        public static final int md_yellow_900 = 3494;

        @ColorRes
        public static final int md_yellow_A100 = 3495;

        @ColorRes
        public static final int md_yellow_A200 = 3496;

        @ColorRes
        public static final int md_yellow_A400 = 3497;

        @ColorRes
        public static final int md_yellow_A700 = 3498;

        /**
         * The mtrl_* names start here, after every md_* name, because 't' (116) sorts after 'd'
         * (100) at the second character. They end at 3553.
         */
        @ColorRes
        public static final int mtrl_btn_bg_color_selector = 3499;

        @ColorRes
        public static final int mtrl_btn_ripple_color = 3500;

        @ColorRes
        public static final int mtrl_btn_stroke_color_selector = 3501;

        @ColorRes
        public static final int mtrl_btn_text_btn_bg_color_selector = 3502;

        @ColorRes
        public static final int mtrl_btn_text_btn_ripple_color = 3503;

        @ColorRes
        public static final int mtrl_btn_text_color_disabled = 3504;

        @ColorRes
        public static final int mtrl_btn_text_color_selector = 3505;

        @ColorRes
        public static final int mtrl_btn_transparent_bg_color = 3506;

        @ColorRes
        public static final int mtrl_calendar_item_stroke_color = 3507;

        @ColorRes
        public static final int mtrl_calendar_selected_range = 3508;

        @ColorRes
        public static final int mtrl_card_view_foreground = 3509;

        @ColorRes
        public static final int mtrl_card_view_ripple = 3510;

        @ColorRes
        public static final int mtrl_chip_background_color = 3511;

        @ColorRes
        public static final int mtrl_chip_close_icon_tint = 3512;

        @ColorRes
        public static final int mtrl_chip_surface_color = 3513;

        @ColorRes
        public static final int mtrl_chip_text_color = 3514;

        @ColorRes
        public static final int mtrl_choice_chip_background_color = 3515;

        @ColorRes
        public static final int mtrl_choice_chip_ripple_color = 3516;

        @ColorRes
        public static final int mtrl_choice_chip_text_color = 3517;

        @ColorRes
        public static final int mtrl_error = 3518;

        @ColorRes
        public static final int mtrl_fab_bg_color_selector = 3519;

        @ColorRes
        public static final int mtrl_fab_icon_text_color_selector = 3520;

        @ColorRes
        public static final int mtrl_fab_ripple_color = 3521;

        @ColorRes
        public static final int mtrl_filled_background_color = 3522;

        @ColorRes
        public static final int mtrl_filled_icon_tint = 3523;

        @ColorRes
        public static final int mtrl_filled_stroke_color = 3524;

        @ColorRes
        public static final int mtrl_indicator_text_color = 3525;

        @ColorRes
        public static final int mtrl_navigation_bar_colored_item_tint = 3526;

        @ColorRes
        public static final int mtrl_navigation_bar_colored_ripple_color = 3527;

        @ColorRes
        public static final int mtrl_navigation_bar_item_tint = 3528;

        @ColorRes
        public static final int mtrl_navigation_bar_ripple_color = 3529;

        @ColorRes
        public static final int mtrl_navigation_item_background_color = 3530;

        @ColorRes
        public static final int mtrl_navigation_item_icon_tint = 3531;

        @ColorRes
        public static final int mtrl_navigation_item_text_color = 3532;

        @ColorRes
        public static final int mtrl_on_primary_text_btn_text_color_selector = 3533;

        @ColorRes
        public static final int mtrl_on_surface_ripple_color = 3534;

        @ColorRes
        public static final int mtrl_outlined_icon_tint = 3535;

        @ColorRes
        public static final int mtrl_outlined_stroke_color = 3536;

        @ColorRes
        public static final int mtrl_popupmenu_overlay_color = 3537;

        @ColorRes
        public static final int mtrl_scrim_color = 3538;

        @ColorRes
        public static final int mtrl_switch_thumb_icon_tint = 3539;

        @ColorRes
        public static final int mtrl_switch_thumb_tint = 3540;

        @ColorRes
        public static final int mtrl_switch_track_decoration_tint = 3541;

        @ColorRes
        public static final int mtrl_switch_track_tint = 3542;

        @ColorRes
        public static final int mtrl_tabs_colored_ripple_color = 3543;

        @ColorRes
        public static final int mtrl_tabs_icon_color_selector = 3544;

        @ColorRes
        public static final int mtrl_tabs_icon_color_selector_colored = 3545;

        @ColorRes
        public static final int mtrl_tabs_legacy_text_color_selector = 3546;

        @ColorRes
        public static final int mtrl_tabs_ripple_color = 3547;

        @ColorRes
        public static final int mtrl_text_btn_text_color_selector = 3548;

        @ColorRes
        public static final int mtrl_textinput_default_box_stroke_color = 3549;

        @ColorRes
        public static final int mtrl_textinput_disabled_color = 3550;

        @ColorRes
        public static final int mtrl_textinput_filled_box_default_background_color = 3551;

        @ColorRes
        public static final int mtrl_textinput_focused_box_stroke_color = 3552;

        @ColorRes
        public static final int mtrl_textinput_hovered_box_stroke_color = 3553;

        /**
         * The camelCase names beginning with "my" follow mtrl_* because 'y' sorts after 't'.
         * Within them, every myAccent* name comes before every myPrimary* name, because 'A' (65)
         * sorts before 'P' (80).
         */
        @ColorRes
        public static final int myAccentBlueGrayColor = 3554;

        @ColorRes
        public static final int myAccentDarkBlueGrayColor = 3555;

        /**
         * Inside the myAccent* group, Dark* names come before DeepOrange because "Dar" and "Dee"
         * differ at 'a' versus 'e'. The plain, Dark and Light variants of one hue are therefore
         * not next to each other in value.
         */
        @ColorRes
        public static final int myAccentDarkDeepOrangeColor = 3556;

        @ColorRes
        public static final int myAccentDarkGreenColor = 3557;

        @ColorRes
        public static final int myAccentDarkIndigoColor = 3558;

        @ColorRes
        public static final int myAccentDarkOrangeColor = 3559;

        @ColorRes
        public static final int myAccentDarkPinkColor = 3560;

        @ColorRes
        public static final int myAccentDarkPurpleColor = 3561;

        @ColorRes
        public static final int myAccentDeepOrangeColor = 3562;

        @ColorRes
        public static final int myAccentGreenColor = 3563;

        @ColorRes
        public static final int myAccentIndigoColor = 3564;

        @ColorRes
        public static final int myAccentLightBlueGrayColor = 3565;

        @ColorRes
        public static final int myAccentLightDeepOrangeColor = 3566;

        @ColorRes
        public static final int myAccentLightGreenColor = 3567;

        @ColorRes
        public static final int myAccentLightIndigoColor = 3568;

        @ColorRes
        public static final int myAccentLightOrangeColor = 3569;

        @ColorRes
        public static final int myAccentLightPinkColor = 3570;

        @ColorRes
        public static final int myAccentLightPurpleColor = 3571;

        @ColorRes
        public static final int myAccentOrangeColor = 3572;

        @ColorRes
        public static final int myAccentPinkColor = 3573;

        @ColorRes
        public static final int myAccentPurpleColor = 3574;

        @ColorRes
        public static final int myPrimaryBlueGrayColor = 3575;

        @ColorRes
        public static final int myPrimaryDarkBlueGrayColor = 3576;

        @ColorRes
        public static final int myPrimaryDarkDeepOrangeColor = 3577;

        @ColorRes
        public static final int myPrimaryDarkGreenColor = 3578;

        @ColorRes
        public static final int myPrimaryDarkIndigoColor = 3579;

        @ColorRes
        public static final int myPrimaryDarkOrangeColor = 3580;

        @ColorRes
        public static final int myPrimaryDarkPinkColor = 3581;

        @ColorRes
        public static final int myPrimaryDarkPurpleColor = 3582;

        @ColorRes
        public static final int myPrimaryDeepOrangeColor = 3583;

        @ColorRes
        public static final int myPrimaryGreenColor = 3584;

        @ColorRes
        public static final int myPrimaryIndigoColor = 3585;

        @ColorRes
        public static final int myPrimaryLightBlueGrayColor = 3586;

        @ColorRes
        public static final int myPrimaryLightDeepOrangeColor = 3587;

        @ColorRes
        public static final int myPrimaryLightGreenColor = 3588;

        @ColorRes
        public static final int myPrimaryLightIndigoColor = 3589;

        @ColorRes
        public static final int myPrimaryLightOrangeColor = 3590;

        @ColorRes
        public static final int myPrimaryLightPinkColor = 3591;

        @ColorRes
        public static final int myPrimaryLightPurpleColor = 3592;

        @ColorRes
        public static final int myPrimaryOrangeColor = 3593;

        @ColorRes
        public static final int myPrimaryPinkColor = 3594;

        @ColorRes
        public static final int myPrimaryPurpleColor = 3595;

        @ColorRes
        public static final int nav_item_colors = 3596;

        @ColorRes
        public static final int nav_item_text_colors = 3597;

        @ColorRes
        public static final int notification_action_color_filter = 3598;

        @ColorRes
        public static final int notification_icon_bg_color = 3599;

        @ColorRes
        public static final int notification_material_background_media_default_color = 3600;

        @ColorRes
        public static final int orange = 3601;

        @ColorRes
        public static final int platinum = 3602;

        @ColorRes
        public static final int police_blue = 3603;

        @ColorRes
        public static final int preference_fallback_accent_color = 3604;

        @ColorRes
        public static final int primary = 3605;

        @ColorRes
        public static final int primary_dark = 3606;

        /**
         * The *_material_dark and *_material_light pairs always take consecutive values with dark
         * first, because "dark" sorts before "light". The primary_dark and primary_light names
         * here are spread apart by that same rule.
         */
        @ColorRes
        public static final int primary_dark_material_dark = 3607;

        @ColorRes
        public static final int primary_dark_material_light = 3608;

        @ColorRes
        public static final int primary_light = 3609;

        @ColorRes
        public static final int primary_material_dark = 3610;

        @ColorRes
        public static final int primary_material_light = 3611;

        @ColorRes
        public static final int primary_text_default_material_dark = 3612;

        @ColorRes
        public static final int primary_text_default_material_light = 3613;

        @ColorRes
        public static final int primary_text_disabled_material_dark = 3614;

        @ColorRes
        public static final int primary_text_disabled_material_light = 3615;

        @ColorRes
        public static final int progress_orange = 3616;

        @ColorRes
        public static final int purple = 3617;

        @ColorRes
        public static final int raisin_black = 3618;

        @ColorRes
        public static final int red = 3619;

        @ColorRes
        public static final int ripple_material_dark = 3620;

        @ColorRes
        public static final int ripple_material_light = 3621;

        @ColorRes
        public static final int round_corner_progress_bar_background_default = 3622;

        @ColorRes
        public static final int round_corner_progress_bar_progress_default = 3623;

        @ColorRes
        public static final int round_corner_progress_bar_secondary_progress_default = 3624;

        @ColorRes
        public static final int search_layover_bg = 3625;

        @ColorRes
        public static final int secondary_text_default_material_dark = 3626;

        @ColorRes
        public static final int secondary_text_default_material_light = 3627;

        @ColorRes
        public static final int secondary_text_disabled_material_dark = 3628;

        @ColorRes
        public static final int secondary_text_disabled_material_light = 3629;

        @ColorRes
        public static final int selected_filter_color = 3630;

        @ColorRes
        public static final int selection_background_color = 3631;

        @ColorRes
        public static final int slate_gray = 3632;

        @ColorRes
        public static final int stroke = 3633;

        @ColorRes
        public static final int success_green = 3634;

        @ColorRes
        public static final int switch_color = 3635;

        @ColorRes
        public static final int switch_thumb_color = 3636;

        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 3637;

        @ColorRes
        public static final int switch_thumb_disabled_material_light = 3638;

        @ColorRes
        public static final int switch_thumb_material_dark = 3639;

        @ColorRes
        public static final int switch_thumb_material_light = 3640;

        @ColorRes
        public static final int switch_thumb_normal_material_dark = 3641;

        @ColorRes
        public static final int switch_thumb_normal_material_light = 3642;

        @ColorRes
        public static final int switch_track_color = 3643;

        @ColorRes
        public static final int switch_track_decoration_tint = 3644;

        @ColorRes
        public static final int tab_text_colors = 3645;

        /**
         * textColorHighlight comes before text_black because 'C' (67) sorts before '_' (95).
         * Uppercase letters and digits sort ahead of the underscore, and lowercase letters sort
         * after it. Mixed-case names therefore do not group with their snake_case neighbours.
         */
        @ColorRes
        public static final int textColorHighlight = 3646;

        @ColorRes
        public static final int text_black = 3647;

        @ColorRes
        public static final int text_input_stroke_color = 3648;

        @ColorRes
        public static final int text_input_stroke_selector = 3649;

        @ColorRes
        public static final int textview_color_blue = 3650;

        @ColorRes
        public static final int textview_color_link = 3651;

        @ColorRes
        public static final int textview_color_primary = 3652;

        @ColorRes
        public static final int textview_color_secondary = 3653;

        @ColorRes
        public static final int tooltip_background_dark = 3654;

        @ColorRes
        public static final int tooltip_background_light = 3655;

        @ColorRes
        public static final int track_color = 3656;

        /**
         * transparent, transparent_colorPrimary and transparent_white take consecutive values. A
         * name is always ordered before any longer name it is a prefix of.
         */
        @ColorRes
        public static final int transparent = 3657;

        @ColorRes
        public static final int transparent_colorPrimary = 3658;

        @ColorRes
        public static final int transparent_white = 3659;

        @ColorRes
        public static final int twitter_color = 3660;

        /**
         * white comes after twitter_color because 'h' sorts after 'w' is false. The order is
         * decided at the second letter of the two names, where 'w' (119) sorts before 'h' (104) is
         * false, so the comparison is "tw" versus "wh": 't' (116) sorts before 'w' (119).
         */
        @ColorRes
        public static final int white = 3661;

        @ColorRes
        public static final int white_alpha100 = 3662;

        @ColorRes
        public static final int window_background = 3663;

        @ColorRes
        public static final int window_background_dark_2 = 3664;

        /**
         * This is the highest value in the class. A name that sorts after window_background_test
         * would take 3666, and one that sorts before it pushes this value up by one.
         */
        @ColorRes
        public static final int window_background_test = 3665;
    }
    /**
     * R2 holds only int constants, grouped by nested class. Every field is static final with a literal
     * initializer, so each is a compile-time constant that javac copies into any class reading it.
     * Changing a value here has no effect on callers compiled earlier until they are rebuilt too. The
     * class is final, so it cannot be extended. The implicit constructor still allows instances, but
     * they carry no state.
     */
    /**
     * Each constant here is an int key, not the flag it names. Every value in this class is
     * nonzero (0x88e to 0x8ac), so testing one against 0 or reading it as true or false says
     * nothing about the setting; the setting has to be looked up through the key. The nested name
     * bool is a legal identifier because the Java keyword is boolean.
     */
    public static final class bool {
        /**
         * The 31 keys run without gaps from 0x88e to 0x8ac (0x8ac - 0x88e = 30 steps, plus the
         * first). There is one key per name, in ASCII order of the names. Adding a name in the
         * middle while keeping the run dense would shift every later key by one, so every class
         * that copied an old value would then hold a different key.
         */
        public static final int EnableDeleteAccount = 0x0000088e;
        public static final int IsMultiTenant = 0x0000088f;
        public static final int IsReseller = 0x00000890;
        public static final int IsResellerHasData = 0x00000891;
        public static final int IsTablet = 0x00000892;
        public static final int IsTablet7Inch = 0x00000893;
        public static final int IsUnderAOS = 0x00000894;
        /**
         * Here the order moves from capitalised names to lowercase ones, because in ASCII every
         * uppercase letter sorts before every lowercase one. The values keep climbing by exactly
         * one across that switch (IsUnderAOS 0x894, then this name 0x895).
         */
        public static final int abc_action_bar_embed_tabs = 0x00000895;
        public static final int abc_config_actionMenuItemAllCaps = 0x00000896;
        public static final int config_materialPreferenceIconSpaceReserved = 0x00000897;
        public static final int enable_AI = 0x00000898;
        public static final int enable_AI_Description = 0x00000899;
        public static final int enable_Ads = 0x0000089a;
        public static final int enable_ChromeCast = 0x0000089b;
        public static final int enable_DailyGift = 0x0000089c;
        public static final int enable_EarnFreeSpace = 0x0000089d;
        public static final int enable_EasterEgg = 0x0000089e;
        public static final int enable_Google_Purchase = 0x0000089f;
        public static final int enable_InviteFriends = 0x000008a0;
        public static final int enable_OCR = 0x000008a1;
        public static final int enable_SignUp = 0x000008a2;
        public static final int enable_SocialMedia_SignIn = 0x000008a3;
        public static final int enable_StorageFull_SpecialOffer = 0x000008a4;
        public static final int enable_connect_services = 0x000008a5;
        public static final int enable_lifeMojis = 0x000008a6;
        public static final int enable_system_alarm_service_default = 0x000008a7;
        public static final int enable_system_foreground_service_default = 0x000008a8;
        public static final int enable_system_job_service_default = 0x000008a9;
        public static final int enable_whats_new = 0x000008aa;
        public static final int mtrl_btn_textappearance_all_caps = 0x000008ab;
        /**
         * This is the last bool key, 0x8ac. No value in this class falls inside the attr range
         * below (0x6f to 0x244), so a key taken from one nested class never equals a key taken
         * from the other.
         */
        public static final int workmanager_test_configuration = 0x000008ac;
    }
    /**
     * 470 keys run from 0x6f to 0x244 inclusive (0x244 - 0x6f = 469, plus one), ascending by one
     * in ASCII name order with no repeats and no gaps. Because the fields are constant expressions
     * they can serve as case labels in a switch. Two equal values in one switch would not compile,
     * so the keys staying distinct is what lets such switches exist.
     */
    public static final class attr {
        /**
         * SharedValue, SharedValueId and the SpinKit names come before actionBarDivider only
         * because uppercase letters sort ahead of lowercase ones.
         */
        public static final int SharedValue = 0x0000006f;
        public static final int SharedValueId = 0x00000070;
        /**
         * SpinKitViewStyle (0x71) comes before SpinKit_Color (0x72) because 'V' (0x56) sorts below
         * '_' (0x5F). The same rule places arcMode and arcProgressStyle ahead of arc_angle further
         * down.
         */
        public static final int SpinKitViewStyle = 0x00000071;
        public static final int SpinKit_Color = 0x00000072;
        public static final int SpinKit_Style = 0x00000073;
        public static final int actionBarDivider = 0x00000074;
        public static final int actionBarItemBackground = 0x00000075;
        public static final int actionBarPopupTheme = 0x00000076;
        public static final int actionBarSize = 0x00000077;
        public static final int actionBarSplitStyle = 0x00000078;
        public static final int actionBarStyle = 0x00000079;
        public static final int actionBarTabBarStyle = 0x0000007a;
        public static final int actionBarTabStyle = 0x0000007b;
        public static final int actionBarTabTextStyle = 0x0000007c;
        public static final int actionBarTheme = 0x0000007d;
        public static final int actionBarWidgetTheme = 0x0000007e;
        public static final int actionButtonStyle = 0x0000007f;
        public static final int actionDropDownStyle = 0x00000080;
        public static final int actionLayout = 0x00000081;
        public static final int actionMenuTextAppearance = 0x00000082;
        public static final int actionMenuTextColor = 0x00000083;
        public static final int actionModeBackground = 0x00000084;
        public static final int actionModeCloseButtonStyle = 0x00000085;
        public static final int actionModeCloseContentDescription = 0x00000086;
        public static final int actionModeCloseDrawable = 0x00000087;
        public static final int actionModeCopyDrawable = 0x00000088;
        public static final int actionModeCutDrawable = 0x00000089;
        public static final int actionModeFindDrawable = 0x0000008a;
        public static final int actionModePasteDrawable = 0x0000008b;
        public static final int actionModePopupWindowStyle = 0x0000008c;
        public static final int actionModeSelectAllDrawable = 0x0000008d;
        public static final int actionModeShareDrawable = 0x0000008e;
        public static final int actionModeSplitBackground = 0x0000008f;
        public static final int actionModeStyle = 0x00000090;
        public static final int actionModeTheme = 0x00000091;
        public static final int actionModeWebSearchDrawable = 0x00000092;
        public static final int actionOverflowButtonStyle = 0x00000093;
        public static final int actionOverflowMenuStyle = 0x00000094;
        public static final int actionProviderClass = 0x00000095;
        public static final int actionTextColorAlpha = 0x00000096;
        public static final int actionViewClass = 0x00000097;
        public static final int activeIndicatorLabelPadding = 0x00000098;
        public static final int activityAction = 0x00000099;
        public static final int activityChooserViewStyle = 0x0000009a;
        public static final int activityName = 0x0000009b;
        /**
         * adSize (0x9c) comes before adSizes (0x9d) because a name always sorts before any longer
         * name that starts with it.
         */
        public static final int adSize = 0x0000009c;
        public static final int adSizes = 0x0000009d;
        public static final int adUnitId = 0x0000009e;
        /**
         * ad_marker_color follows adUnitId because 'U' (0x55) sorts below '_' (0x5F) at the third
         * character.
         */
        public static final int ad_marker_color = 0x0000009f;
        public static final int ad_marker_width = 0x000000a0;
        public static final int addElevationShadow = 0x000000a1;
        public static final int adjustable = 0x000000a2;
        public static final int alertDialogButtonGroupStyle = 0x000000a3;
        public static final int alertDialogCenterButtons = 0x000000a4;
        public static final int alertDialogStyle = 0x000000a5;
        public static final int alertDialogTheme = 0x000000a6;
        public static final int allowDividerAbove = 0x000000a7;
        public static final int allowDividerAfterLastItem = 0x000000a8;
        public static final int allowDividerBelow = 0x000000a9;
        public static final int allowStacking = 0x000000aa;
        public static final int alpha = 0x000000ab;
        public static final int alphabeticModifiers = 0x000000ac;
        public static final int altSrc = 0x000000ad;
        public static final int alwaysExpand = 0x000000ae;
        public static final int animateCircleAngleTo = 0x000000af;
        public static final int animateMenuItems = 0x000000b0;
        public static final int animateNavigationIcon = 0x000000b1;
        public static final int animateRelativeTo = 0x000000b2;
        public static final int animationMode = 0x000000b3;
        public static final int animation_enabled = 0x000000b4;
        public static final int appBarLayoutStyle = 0x000000b5;
        public static final int applyMotionScene = 0x000000b6;
        /**
         * arcMode (0xb7) and arcProgressStyle (0xb8) sit ahead of the arc_ run starting at 0xb9,
         * since 'M' and 'P' both sort below '_'.
         */
        public static final int arcMode = 0x000000b7;
        public static final int arcProgressStyle = 0x000000b8;
        public static final int arc_angle = 0x000000b9;
        public static final int arc_bottom_text = 0x000000ba;
        public static final int arc_bottom_text_color = 0x000000bb;
        public static final int arc_bottom_text_size = 0x000000bc;
        public static final int arc_finished_color = 0x000000bd;
        public static final int arc_max = 0x000000be;
        public static final int arc_progress = 0x000000bf;
        public static final int arc_stroke_width = 0x000000c0;
        public static final int arc_suffix_text = 0x000000c1;
        public static final int arc_suffix_text_padding = 0x000000c2;
        public static final int arc_suffix_text_size = 0x000000c3;
        public static final int arc_text_color = 0x000000c4;
        public static final int arc_text_size = 0x000000c5;
        public static final int arc_unfinished_color = 0x000000c6;
        public static final int arrowHeadLength = 0x000000c7;
        public static final int arrowShaftLength = 0x000000c8;
        public static final int artwork_display_mode = 0x000000c9;
        public static final int aspect = 0x000000ca;
        public static final int attributeName = 0x000000cb;
        public static final int autoAdjustToWithinGrandparentBounds = 0x000000cc;
        public static final int autoCompleteMode = 0x000000cd;
        public static final int autoCompleteTextViewStyle = 0x000000ce;
        public static final int autoShowKeyboard = 0x000000cf;
        public static final int autoSizeMaxTextSize = 0x000000d0;
        public static final int autoSizeMinTextSize = 0x000000d1;
        public static final int autoSizePresetSizes = 0x000000d2;
        public static final int autoSizeStepGranularity = 0x000000d3;
        public static final int autoSizeTextType = 0x000000d4;
        public static final int autoTransition = 0x000000d5;
        public static final int auto_show = 0x000000d6;
        public static final int backHandlingEnabled = 0x000000d7;
        /**
         * Short plain names such as background (0xd8) are keys like all the others. The field name
         * is the only stable link to what a key denotes: renaming a field breaks every reference
         * to it by name, and renumbering changes values that callers may have already copied.
         */
        public static final int background = 0x000000d8;
        public static final int backgroundColor = 0x000000d9;
        public static final int backgroundInsetBottom = 0x000000da;
        public static final int backgroundInsetEnd = 0x000000db;
        public static final int backgroundInsetStart = 0x000000dc;
        public static final int backgroundInsetTop = 0x000000dd;
        public static final int backgroundOverlayColorAlpha = 0x000000de;
        public static final int backgroundSplit = 0x000000df;
        public static final int backgroundStacked = 0x000000e0;
        public static final int backgroundTint = 0x000000e1;
        public static final int backgroundTintMode = 0x000000e2;
        public static final int badgeFixedEdge = 0x000000e3;
        public static final int badgeGravity = 0x000000e4;
        public static final int badgeHeight = 0x000000e5;
        public static final int badgeRadius = 0x000000e6;
        public static final int badgeShapeAppearance = 0x000000e7;
        public static final int badgeShapeAppearanceOverlay = 0x000000e8;
        public static final int badgeStyle = 0x000000e9;
        public static final int badgeText = 0x000000ea;
        public static final int badgeTextAppearance = 0x000000eb;
        public static final int badgeTextColor = 0x000000ec;
        public static final int badgeVerticalPadding = 0x000000ed;
        public static final int badgeWidePadding = 0x000000ee;
        public static final int badgeWidth = 0x000000ef;
        public static final int badgeWithTextHeight = 0x000000f0;
        public static final int badgeWithTextRadius = 0x000000f1;
        public static final int badgeWithTextShapeAppearance = 0x000000f2;
        public static final int badgeWithTextShapeAppearanceOverlay = 0x000000f3;
        public static final int badgeWithTextWidth = 0x000000f4;
        public static final int barLength = 0x000000f5;
        public static final int bar_gravity = 0x000000f6;
        public static final int bar_height = 0x000000f7;
        public static final int barrierAllowsGoneWidgets = 0x000000f8;
        public static final int barrierDirection = 0x000000f9;
        public static final int barrierMargin = 0x000000fa;
        public static final int behavior_autoHide = 0x000000fb;
        public static final int behavior_autoShrink = 0x000000fc;
        public static final int behavior_draggable = 0x000000fd;
        public static final int behavior_draggableOnNestedScroll = 0x000000fe;
        public static final int behavior_expandedOffset = 0x000000ff;
        /**
         * The run crosses from 0xff (behavior_expandedOffset) to 0x100 here. The fields are int,
         * so nothing wraps. Code that narrows these keys to a byte would turn 0x100 into 0 and
         * 0xff into -1, however.
         */
        public static final int behavior_fitToContents = 0x00000100;
        public static final int behavior_halfExpandedRatio = 0x00000101;
        public static final int behavior_hideable = 0x00000102;
        public static final int behavior_overlapTop = 0x00000103;
        public static final int behavior_peekHeight = 0x00000104;
        public static final int behavior_saveFlags = 0x00000105;
        public static final int behavior_significantVelocityThreshold = 0x00000106;
        public static final int behavior_skipCollapsed = 0x00000107;
        public static final int biv_drawCircularShadow = 0x00000108;
        public static final int biv_maskDrawable = 0x00000109;
        public static final int biv_selectorOnPress = 0x0000010a;
        public static final int blendSrc = 0x0000010b;
        public static final int borderDrawable = 0x0000010c;
        public static final int borderRound = 0x0000010d;
        public static final int borderRoundPercent = 0x0000010e;
        public static final int borderWidth = 0x0000010f;
        public static final int borderlessButtonStyle = 0x00000110;
        public static final int bottomAppBarStyle = 0x00000111;
        public static final int bottomInsetScrimEnabled = 0x00000112;
        public static final int bottomNavigationStyle = 0x00000113;
        public static final int bottomSheetDialogTheme = 0x00000114;
        public static final int bottomSheetDragHandleStyle = 0x00000115;
        public static final int bottomSheetStyle = 0x00000116;
        public static final int boxBackgroundColor = 0x00000117;
        public static final int boxBackgroundMode = 0x00000118;
        public static final int boxCollapsedPaddingTop = 0x00000119;
        public static final int boxCornerRadiusBottomEnd = 0x0000011a;
        public static final int boxCornerRadiusBottomStart = 0x0000011b;
        public static final int boxCornerRadiusTopEnd = 0x0000011c;
        public static final int boxCornerRadiusTopStart = 0x0000011d;
        public static final int boxStrokeColor = 0x0000011e;
        public static final int boxStrokeErrorColor = 0x0000011f;
        public static final int boxStrokeWidth = 0x00000120;
        public static final int boxStrokeWidthFocused = 0x00000121;
        public static final int brightness = 0x00000122;
        public static final int bsd_cancelable = 0x00000123;
        public static final int bsd_canceledOnTouchOutside = 0x00000124;
        public static final int bsd_dimAmount = 0x00000125;
        public static final int bsd_inDuration = 0x00000126;
        public static final int bsd_inInterpolator = 0x00000127;
        public static final int bsd_outDuration = 0x00000128;
        public static final int bsd_outInterpolator = 0x00000129;
        public static final int buffered_color = 0x0000012a;
        public static final int buttonBarButtonStyle = 0x0000012b;
        public static final int buttonBarNegativeButtonStyle = 0x0000012c;
        public static final int buttonBarNeutralButtonStyle = 0x0000012d;
        public static final int buttonBarPositiveButtonStyle = 0x0000012e;
        public static final int buttonBarStyle = 0x0000012f;
        public static final int buttonCompat = 0x00000130;
        public static final int buttonGravity = 0x00000131;
        public static final int buttonIcon = 0x00000132;
        public static final int buttonIconDimen = 0x00000133;
        public static final int buttonIconTint = 0x00000134;
        public static final int buttonIconTintMode = 0x00000135;
        public static final int buttonPanelSideLayout = 0x00000136;
        public static final int buttonSize = 0x00000137;
        public static final int buttonSizeChange = 0x00000138;
        public static final int buttonStyle = 0x00000139;
        public static final int buttonStyleSmall = 0x0000013a;
        public static final int buttonTint = 0x0000013b;
        public static final int buttonTintMode = 0x0000013c;
        public static final int cardBackgroundColor = 0x0000013d;
        public static final int cardCornerRadius = 0x0000013e;
        public static final int cardElevation = 0x0000013f;
        public static final int cardForegroundColor = 0x00000140;
        public static final int cardMaxElevation = 0x00000141;
        public static final int cardPreventCornerOverlap = 0x00000142;
        public static final int cardUseCompatPadding = 0x00000143;
        public static final int cardViewStyle = 0x00000144;
        public static final int carousel_alignment = 0x00000145;
        public static final int carousel_backwardTransition = 0x00000146;
        public static final int carousel_emptyViewsBehavior = 0x00000147;
        public static final int carousel_firstView = 0x00000148;
        public static final int carousel_forwardTransition = 0x00000149;
        public static final int carousel_infinite = 0x0000014a;
        public static final int carousel_nextState = 0x0000014b;
        public static final int carousel_previousState = 0x0000014c;
        public static final int carousel_touchUpMode = 0x0000014d;
        public static final int carousel_touchUp_dampeningFactor = 0x0000014e;
        public static final int carousel_touchUp_velocityThreshold = 0x0000014f;
        public static final int cbd_animDuration = 0x00000150;
        public static final int cbd_boxSize = 0x00000151;
        public static final int cbd_cornerRadius = 0x00000152;
        public static final int cbd_height = 0x00000153;
        public static final int cbd_strokeColor = 0x00000154;
        public static final int cbd_strokeSize = 0x00000155;
        public static final int cbd_tickColor = 0x00000156;
        public static final int cbd_width = 0x00000157;
        public static final int centerIfNoTextEnabled = 0x00000158;
        public static final int chainUseRtl = 0x00000159;
        public static final int checkBoxPreferenceStyle = 0x0000015a;
        public static final int checkMarkCompat = 0x0000015b;
        public static final int checkMarkTint = 0x0000015c;
        public static final int checkMarkTintMode = 0x0000015d;
        public static final int checkboxStyle = 0x0000015e;
        public static final int checkedButton = 0x0000015f;
        public static final int checkedChip = 0x00000160;
        public static final int checkedIcon = 0x00000161;
        public static final int checkedIconEnabled = 0x00000162;
        public static final int checkedIconGravity = 0x00000163;
        public static final int checkedIconMargin = 0x00000164;
        public static final int checkedIconSize = 0x00000165;
        public static final int checkedIconTint = 0x00000166;
        public static final int checkedIconVisible = 0x00000167;
        public static final int checkedState = 0x00000168;
        public static final int checkedTextViewStyle = 0x00000169;
        public static final int chipBackgroundColor = 0x0000016a;
        public static final int chipCornerRadius = 0x0000016b;
        public static final int chipEndPadding = 0x0000016c;
        public static final int chipGroupStyle = 0x0000016d;
        public static final int chipIcon = 0x0000016e;
        public static final int chipIconEnabled = 0x0000016f;
        public static final int chipIconSize = 0x00000170;
        public static final int chipIconTint = 0x00000171;
        public static final int chipIconVisible = 0x00000172;
        public static final int chipMinHeight = 0x00000173;
        public static final int chipMinTouchTargetSize = 0x00000174;
        public static final int chipSpacing = 0x00000175;
        public static final int chipSpacingHorizontal = 0x00000176;
        public static final int chipSpacingVertical = 0x00000177;
        public static final int chipStandaloneStyle = 0x00000178;
        public static final int chipStartPadding = 0x00000179;
        public static final int chipStrokeColor = 0x0000017a;
        public static final int chipStrokeWidth = 0x0000017b;
        public static final int chipStyle = 0x0000017c;
        public static final int chipSurfaceColor = 0x0000017d;
        public static final int circleCrop = 0x0000017e;
        public static final int circleProgressStyle = 0x0000017f;
        public static final int circleRadius = 0x00000180;
        public static final int circle_finished_color = 0x00000181;
        public static final int circle_max = 0x00000182;
        public static final int circle_prefix_text = 0x00000183;
        public static final int circle_progress = 0x00000184;
        public static final int circle_suffix_text = 0x00000185;
        public static final int circle_text_color = 0x00000186;
        public static final int circle_text_size = 0x00000187;
        public static final int circle_unfinished_color = 0x00000188;
        public static final int circularProgressIndicatorStyle = 0x00000189;
        public static final int circularflow_angles = 0x0000018a;
        public static final int circularflow_defaultAngle = 0x0000018b;
        public static final int circularflow_defaultRadius = 0x0000018c;
        public static final int circularflow_radiusInDP = 0x0000018d;
        public static final int circularflow_viewCenter = 0x0000018e;
        public static final int civ_border_color = 0x0000018f;
        public static final int civ_border_overlay = 0x00000190;
        public static final int civ_border_width = 0x00000191;
        public static final int civ_fill_color = 0x00000192;
        public static final int clearTop = 0x00000193;
        public static final int clearsTag = 0x00000194;
        public static final int clickAction = 0x00000195;
        public static final int clockFaceBackgroundColor = 0x00000196;
        public static final int clockHandColor = 0x00000197;
        public static final int clockIcon = 0x00000198;
        public static final int clockNumberTextColor = 0x00000199;
        public static final int closeIcon = 0x0000019a;
        public static final int closeIconEnabled = 0x0000019b;
        public static final int closeIconEndPadding = 0x0000019c;
        public static final int closeIconSize = 0x0000019d;
        public static final int closeIconStartPadding = 0x0000019e;
        public static final int closeIconTint = 0x0000019f;
        public static final int closeIconVisible = 0x000001a0;
        public static final int closeItemLayout = 0x000001a1;
        public static final int collapseContentDescription = 0x000001a2;
        public static final int collapseIcon = 0x000001a3;
        public static final int collapsedItemMinHeight = 0x000001a4;
        public static final int collapsedSize = 0x000001a5;
        public static final int collapsedSubtitleTextAppearance = 0x000001a6;
        public static final int collapsedSubtitleTextColor = 0x000001a7;
        public static final int collapsedTitleGravity = 0x000001a8;
        public static final int collapsedTitleTextAppearance = 0x000001a9;
        public static final int collapsedTitleTextColor = 0x000001aa;
        public static final int collapsingToolbarLayoutLargeSize = 0x000001ab;
        public static final int collapsingToolbarLayoutLargeStyle = 0x000001ac;
        public static final int collapsingToolbarLayoutLargeWithSubtitleSize = 0x000001ad;
        public static final int collapsingToolbarLayoutMediumSize = 0x000001ae;
        public static final int collapsingToolbarLayoutMediumStyle = 0x000001af;
        public static final int collapsingToolbarLayoutMediumWithSubtitleSize = 0x000001b0;
        public static final int collapsingToolbarLayoutStyle = 0x000001b1;
        /**
         * color (0x1b2) comes before colorAccent by the prefix rule. content (0x21e) and
         * contentDescription (0x21f) follow the same rule.
         */
        public static final int color = 0x000001b2;
        public static final int colorAccent = 0x000001b3;
        public static final int colorAccentDark = 0x000001b4;
        public static final int colorAccentLight = 0x000001b5;
        public static final int colorBackgroundFloating = 0x000001b6;
        public static final int colorButtonNormal = 0x000001b7;
        public static final int colorContainer = 0x000001b8;
        public static final int colorContainerChecked = 0x000001b9;
        public static final int colorContainerUnchecked = 0x000001ba;
        public static final int colorControlActivated = 0x000001bb;
        public static final int colorControlHighlight = 0x000001bc;
        public static final int colorControlNormal = 0x000001bd;
        public static final int colorError = 0x000001be;
        public static final int colorErrorContainer = 0x000001bf;
        public static final int colorOnBackground = 0x000001c0;
        public static final int colorOnContainer = 0x000001c1;
        public static final int colorOnContainerChecked = 0x000001c2;
        public static final int colorOnContainerUnchecked = 0x000001c3;
        public static final int colorOnError = 0x000001c4;
        public static final int colorOnErrorContainer = 0x000001c5;
        public static final int colorOnPrimary = 0x000001c6;
        public static final int colorOnPrimaryContainer = 0x000001c7;
        public static final int colorOnPrimaryFixed = 0x000001c8;
        public static final int colorOnPrimaryFixedVariant = 0x000001c9;
        public static final int colorOnPrimarySurface = 0x000001ca;
        public static final int colorOnSecondary = 0x000001cb;
        public static final int colorOnSecondaryContainer = 0x000001cc;
        public static final int colorOnSecondaryFixed = 0x000001cd;
        public static final int colorOnSecondaryFixedVariant = 0x000001ce;
        public static final int colorOnSurface = 0x000001cf;
        public static final int colorOnSurfaceInverse = 0x000001d0;
        public static final int colorOnSurfaceVariant = 0x000001d1;
        public static final int colorOnTertiary = 0x000001d2;
        public static final int colorOnTertiaryContainer = 0x000001d3;
        public static final int colorOnTertiaryFixed = 0x000001d4;
        public static final int colorOnTertiaryFixedVariant = 0x000001d5;
        public static final int colorOutline = 0x000001d6;
        public static final int colorOutlineVariant = 0x000001d7;
        public static final int colorPrimary = 0x000001d8;
        public static final int colorPrimaryContainer = 0x000001d9;
        public static final int colorPrimaryDark = 0x000001da;
        public static final int colorPrimaryFixed = 0x000001db;
        public static final int colorPrimaryFixedDim = 0x000001dc;
        public static final int colorPrimaryInverse = 0x000001dd;
        public static final int colorPrimaryLight = 0x000001de;
        public static final int colorPrimarySurface = 0x000001df;
        public static final int colorPrimaryVariant = 0x000001e0;
        public static final int colorScheme = 0x000001e1;
        public static final int colorSecondary = 0x000001e2;
        public static final int colorSecondaryContainer = 0x000001e3;
        public static final int colorSecondaryFixed = 0x000001e4;
        public static final int colorSecondaryFixedDim = 0x000001e5;
        public static final int colorSecondaryVariant = 0x000001e6;
        public static final int colorSurface = 0x000001e7;
        public static final int colorSurfaceBright = 0x000001e8;
        public static final int colorSurfaceContainer = 0x000001e9;
        public static final int colorSurfaceContainerHigh = 0x000001ea;
        public static final int colorSurfaceContainerHighest = 0x000001eb;
        public static final int colorSurfaceContainerLow = 0x000001ec;
        public static final int colorSurfaceContainerLowest = 0x000001ed;
        public static final int colorSurfaceDim = 0x000001ee;
        public static final int colorSurfaceInverse = 0x000001ef;
        public static final int colorSurfaceVariant = 0x000001f0;
        public static final int colorSwitchThumbNormal = 0x000001f1;
        public static final int colorTertiary = 0x000001f2;
        public static final int colorTertiaryContainer = 0x000001f3;
        public static final int colorTertiaryFixed = 0x000001f4;
        public static final int colorTertiaryFixedDim = 0x000001f5;
        /**
         * The next fourteen names, up to 0x203, sort after colorTertiaryFixedDim because 'm' comes
         * after 'l' in the third character. They are ordinary keys in the same dense run.
         */
        public static final int com_facebook_auxiliary_view_position = 0x000001f6;
        public static final int com_facebook_confirm_logout = 0x000001f7;
        public static final int com_facebook_foreground_color = 0x000001f8;
        public static final int com_facebook_horizontal_alignment = 0x000001f9;
        public static final int com_facebook_is_cropped = 0x000001fa;
        public static final int com_facebook_login_button_radius = 0x000001fb;
        public static final int com_facebook_login_button_transparency = 0x000001fc;
        public static final int com_facebook_login_text = 0x000001fd;
        public static final int com_facebook_logout_text = 0x000001fe;
        public static final int com_facebook_object_id = 0x000001ff;
        public static final int com_facebook_object_type = 0x00000200;
        public static final int com_facebook_preset_size = 0x00000201;
        public static final int com_facebook_style = 0x00000202;
        public static final int com_facebook_tooltip_mode = 0x00000203;
        public static final int commitIcon = 0x00000204;
        public static final int compatShadowEnabled = 0x00000205;
        public static final int constraintRotate = 0x00000206;
        public static final int constraintSet = 0x00000207;
        public static final int constraintSetEnd = 0x00000208;
        public static final int constraintSetStart = 0x00000209;
        /**
         * constraint_referenced_ids (0x20a) sorts after constraintSetStart (0x209) because '_'
         * (0x5F) is above 'S' (0x53). It sorts before constraints (0x20c) because '_' is below 's'
         * (0x73).
         */
        public static final int constraint_referenced_ids = 0x0000020a;
        public static final int constraint_referenced_tags = 0x0000020b;
        public static final int constraints = 0x0000020c;
        public static final int containerColor = 0x0000020d;
        public static final int containerHeight = 0x0000020e;
        public static final int containerIconPadding = 0x0000020f;
        public static final int containerIconSize = 0x00000210;
        public static final int containerInsetBottom = 0x00000211;
        public static final int containerInsetLeft = 0x00000212;
        public static final int containerInsetRight = 0x00000213;
        public static final int containerInsetTop = 0x00000214;
        public static final int containerPaddingBottom = 0x00000215;
        public static final int containerPaddingEnd = 0x00000216;
        public static final int containerPaddingStart = 0x00000217;
        public static final int containerPaddingTop = 0x00000218;
        public static final int containerShapeChecked = 0x00000219;
        public static final int containerShapeDefault = 0x0000021a;
        public static final int containerShapePressed = 0x0000021b;
        public static final int containerStrokeWidth = 0x0000021c;
        public static final int containerWidth = 0x0000021d;
        public static final int content = 0x0000021e;
        public static final int contentDescription = 0x0000021f;
        public static final int contentInsetEnd = 0x00000220;
        public static final int contentInsetEndWithActions = 0x00000221;
        public static final int contentInsetLeft = 0x00000222;
        public static final int contentInsetRight = 0x00000223;
        public static final int contentInsetStart = 0x00000224;
        public static final int contentInsetStartWithNavigation = 0x00000225;
        public static final int contentMarginTop = 0x00000226;
        public static final int contentPadding = 0x00000227;
        public static final int contentPaddingBottom = 0x00000228;
        public static final int contentPaddingEnd = 0x00000229;
        public static final int contentPaddingLeft = 0x0000022a;
        public static final int contentPaddingRight = 0x0000022b;
        public static final int contentPaddingStart = 0x0000022c;
        public static final int contentPaddingTop = 0x0000022d;
        public static final int contentScrim = 0x0000022e;
        public static final int contrast = 0x0000022f;
        public static final int controlBackground = 0x00000230;
        public static final int controller_layout_id = 0x00000231;
        public static final int coordinatorLayoutStyle = 0x00000232;
        public static final int coplanarSiblingViewId = 0x00000233;
        public static final int cornerFamily = 0x00000234;
        public static final int cornerFamilyBottomLeft = 0x00000235;
        public static final int cornerFamilyBottomRight = 0x00000236;
        public static final int cornerFamilyTopLeft = 0x00000237;
        public static final int cornerFamilyTopRight = 0x00000238;
        public static final int cornerRadius = 0x00000239;
        public static final int cornerSize = 0x0000023a;
        public static final int cornerSizeBottomLeft = 0x0000023b;
        public static final int cornerSizeBottomRight = 0x0000023c;
        public static final int cornerSizeTopLeft = 0x0000023d;
        public static final int cornerSizeTopRight = 0x0000023e;
        public static final int counterEnabled = 0x0000023f;
        public static final int counterMaxLength = 0x00000240;
        public static final int counterOverflowTextAppearance = 0x00000241;
        public static final int counterOverflowTextColor = 0x00000242;
        public static final int counterTextAppearance = 0x00000243;
        /**
         * This is the last attr key, 0x244. A new name that sorts after counterTextColor could
         * take 0x245 and leave every existing key unchanged. Inserting a name anywhere earlier
         * while keeping the run dense moves every key after it.
         */
        public static final int counterTextColor = 0x00000244;
    }
}
