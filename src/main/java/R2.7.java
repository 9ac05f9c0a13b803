// Resource-ID constants; the nested style class holds the IDs of style resources.
public final class R2 {

  /**
   * Every field is a static final int set from a literal, so it is a compile-time constant. javac
   * copies the number into each class that reads it. Changing a value here does not reach callers
   * that are already compiled until they are recompiled too. The fields can also serve as switch
   * case labels, where two equal values would stop compilation. That is one reason to keep every
   * number distinct: no two fields in this class share one.
   */
  public static final class style {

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
}
