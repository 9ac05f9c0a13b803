/**
 * R2 holds only int constants, grouped by nested class. Every field is static final with a literal
 * initializer, so each is a compile-time constant that javac copies into any class reading it.
 * Changing a value here has no effect on callers compiled earlier until they are rebuilt too. The
 * class is final, so it cannot be extended. The implicit constructor still allows instances, but
 * they carry no state.
 */
public final class R2 {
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
