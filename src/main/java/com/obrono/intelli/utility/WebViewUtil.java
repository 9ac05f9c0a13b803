package com.obrono.intelli.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.obrono.intelli.fragments.MaterialDialog;

public class WebViewUtil {

    public static final String AMAZON_URL = "http://www.amazon.com/gp/mas/dl/android?p=";
    public static final String PLAY_GOOGLE_URL = "http://play.google.com/store/apps/details?id=";


    public static void showGooglePlayPage(Context context, String packageName) {
        show(context, PLAY_GOOGLE_URL + packageName);
    }

    public static void showGooglePlayPage(FragmentActivity context,
                                          String packageName) {
        show(context, PLAY_GOOGLE_URL + packageName);
    }

    public static void showAmazonPage(FragmentActivity context, String packageName) {
        show(context, AMAZON_URL + packageName);
    }

    public static void rate(FragmentActivity context) {
        showGooglePlayPage(context, AppUtil.getCurrentAppPackageName());
    }

    public static void rate(FragmentActivity context, String packageName) {
        showGooglePlayPage(context, packageName);
    }


    public static void show(Context context, String url) {
        // The cast throws ClassCastException for a non-FragmentActivity context, before show's try
        // block, so no dialog appears.
        show((FragmentActivity) context, url);
    }

    public static void show(FragmentActivity context, String url) {
        try {
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
            Intent tweetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            tweetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(tweetIntent);
        } catch (Exception e) {
            MaterialDialog.showAppNotFoundForBrowser(context);
        }
    }
}
