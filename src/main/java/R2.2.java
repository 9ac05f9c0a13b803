/**
 * R2 has no fields or methods of its own. Every value lives in the nested styleable class and is
 * reached as R2.styleable followed by the name.
 */
public final class R2 {
    /**
     * Each name is a group prefix and an attribute joined by an underscore, such as BottomAppBar
     * and fabCradleMargin. Within a group the values form one unbroken run. The next group starts
     * one above the previous group's highest value: BottomAppBar ends at 11695 and BottomBar
     * begins at 11696. The one break in this is the jump to ConstraintLayout_Layout. The lowercase
     * class name is used as it stands and must match every reference written as R2.styleable.
     */
    public static final class styleable {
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
    }
}
