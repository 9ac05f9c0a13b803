/**
 * R2 holds only int constants, grouped into nested classes. Every field is public static final
 * with a literal initialiser, so each one is a compile-time constant that javac copies into every
 * class that reads it. After any number here changes, all code that uses it must be recompiled, or
 * it keeps using the old value with no error.
 */
public final class R2 {

    /**
     * Callers write R2.color.name, so renaming this nested class or any field breaks them at
     * compile time. Changing a number breaks nothing at compile time, which makes renumbering the
     * riskier edit. No two fields in this class share a value, and any new field must keep it that
     * way.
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

    }
}
