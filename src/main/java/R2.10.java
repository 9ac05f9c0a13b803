import androidx.annotation.ColorRes;

/**
 * Every field below is a static final int initialised with a literal, so each one is a
 * compile-time constant. Code that reads a field keeps a copy of the number, not a reference to
 * the field. If a value here changes, any caller compiled against the old value keeps using the
 * old number until it is recompiled. Because they are constants, these fields can also be used in
 * annotation arguments and in switch case labels, which a non-final field cannot.
 */
public final class R2 {
    /**
     * The values in this class run without gaps from 3208 to 3665, so there are 3665 - 3208 + 1 =
     * 458 entries. Each value is exactly one more than the one before, and no two names share a
     * value. So a value maps back to exactly one name, and a name's position in the list fixes its
     * value.
     */
    public static final class color {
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
}
