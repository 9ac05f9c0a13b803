package com.obrono.intelli.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.obrono.intelli.R;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.SessionInfoUtils.MultiTenantInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.ResellerInfoUtil;

import java.io.File;
import java.util.Calendar;

/**
 * Utility class to provide app resources like app name, company name etc. based on the brand.
 */
public class AppResUtil {

    public static String getAppName(Context mContext){
        String strAppName;
        // The same IsResellerHasData flag also decides getSupportEmail and getAppDesc, so reseller
        // data replaces all three strings together.
        if(mContext.getResources().getBoolean(R.bool.IsResellerHasData)){
            strAppName = new ResellerInfoUtil(mContext).getBrandName();
        }else {
            strAppName = mContext.getString(R.string.app_name);
        }
        return strAppName;
    }

    public static String getSupportEmail(Context mContext) {
        String strSupportEmail;
        if(mContext.getResources().getBoolean(R.bool.IsResellerHasData)) {
            strSupportEmail = new ResellerInfoUtil(mContext).getContactSupport();
        }else {
            strSupportEmail = mContext.getString(R.string.support_email);
        }
        return strSupportEmail;
    }

    public static Drawable getAppLogo(Context mContext) {
        Drawable drawable = null;

        // Only the Cosmic flavors look for a downloaded logo file in the intelli folder. Every
        // other flavor uses the bundled ic_icon.
        if (AppUtil.isCosmicFlavor() || AppUtil.isAOSCosmicFlavor() || AppUtil.isAOSCosmicFlavorTest()) {
            File universalLogoFile = new File(DataStorage.getZoolzIntelliFolder(mContext), "universal_logo_png");
            if (universalLogoFile.exists()) {
                drawable = Drawable.createFromPath(universalLogoFile.getPath());
                // createFromPath returns null when the file exists but cannot be decoded, so this
                // falls back to the bundled icon instead of returning null.
                if (drawable == null) {
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_icon);
                }
            } else {
                drawable = mContext.getResources().getDrawable(R.drawable.ic_icon);
            }
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_icon);
        }

        return drawable;
    }

    public static int getAppTheme(Context context) {
        // The flavor checks take precedence over the reseller's chosen color. Unlicloud maps to
        // the same style as a Blue reseller, and BoxHome always uses the base theme.
        if (AppUtil.isUnlicloudFlavor()) {
            return R.style.Theme_AppTheme_colors_light_blue_red;
        } else if (AppUtil.isBackupGuru()) {
            return R.style.Theme_AppTheme_colors_backup_guru;
        } else if (AppUtil.isSafepots()) {
            return R.style.Theme_AppTheme_colors_safepots;
        } else if (AppUtil.isAOSBoxHomeFlavor() || AppUtil.isAOSBoxHomeTestFlavor()) {
            return R.style.Theme_AppTheme;
        }
        Enumeration.AppThemeColors appThemeColor = new ResellerInfoUtil(context).getAppThemeColor();
        switch (appThemeColor) {
            case Blue:
                return R.style.Theme_AppTheme_colors_light_blue_red;
            case Cyan:
                return R.style.Theme_AppTheme_colors_cyan_pink;
            case Gray:
                return R.style.Theme_AppTheme_colors_blue_grey_orange;
            case Orange:
                return R.style.Theme_AppTheme_colors_deep_orange_green;
            case Charcoal:
                return R.style.Theme_AppTheme_colors_grey_light_green;
            case Pink:
                return R.style.Theme_AppTheme_colors_pink_yellow;
            case Purple:
                return R.style.Theme_AppTheme_colors_deep_purple_lime;
            case Teal:
                return R.style.Theme_AppTheme_colors_teal_amber;
            // Any color not listed above falls back to the base Theme_AppTheme.
            default:
                return R.style.Theme_AppTheme;
        }
    }

    public static int getPrimaryColor(Context context) {
        TypedValue typedValue = new TypedValue();
        // Passing true resolves references, so when the attribute points to a color resource, data
        // holds the final packed ARGB value rather than a resource id.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    public static int getAccentColor(Context context) {
        final TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent, value, true);
        return value.data;
    }

    public static int getPrimaryLightColor(Context context) {
        final TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimaryLight, value, true);
        return value.data;
    }

    public static int getPrimaryDarkColor(Context context) {
        final TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimaryDark, value, true);
        return value.data;
    }

    public static String getAppCopyrights(Context context) {
        String strAppCopyrights;
        ResellerInfoUtil resellerInfoUtil = new ResellerInfoUtil(context);
        // Partner resellers take the company name from the multi-tenant info, and all other
        // reseller types take it from the reseller info. In both cases the first format argument
        // is the current year from the device clock, for example "2025".
        if (resellerInfoUtil.getResellerType() == Enumeration.ResellerType.Partner) {
            MultiTenantInfoUtil multiTenantInfoUtil = new MultiTenantInfoUtil(context);
            strAppCopyrights = context.getString(R.string.setting_CopyRightsSummery, String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), multiTenantInfoUtil.getAppCompanyName());
        } else {
            strAppCopyrights = context.getString(R.string.setting_CopyRightsSummery, String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), resellerInfoUtil.getAppCompanyName());
        }
        return strAppCopyrights;
    }

    public static String getAppDesc(Context context) {
        String strAppDesc;
        if(context.getResources().getBoolean(R.bool.IsResellerHasData)){
            strAppDesc = new ResellerInfoUtil(context).getAppCompanyDescription();
        }else {
            strAppDesc = context.getString(R.string.app_desc);
        }
        return strAppDesc;
    }
}
