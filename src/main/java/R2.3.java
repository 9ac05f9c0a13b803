// This file is an excerpt of the class R2. It holds a section of the nested styleable
// class, which declares integer constants for view attribute indices.
public final class R2 {

    /**
     * Every field here is a static final int set from a literal, so each one is a compile-time
     * constant. javac copies the number into any class that reads it. If a value changes, every
     * user must be recompiled, or it keeps the old number. Being constant is also what lets these
     * names serve as switch case labels and annotation element values, which a non-final field
     * could not.
     */
    public static final class styleable {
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
    }
}
