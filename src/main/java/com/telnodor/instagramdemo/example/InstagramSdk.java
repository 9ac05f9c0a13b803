/*
 * Holds Instagram app credentials and launches InstagramActivity with them; the result comes back
 * to the calling activity under instagramRequestCode.
 */
package com.telnodor.instagramdemo.example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class InstagramSdk {

    /**
     * These are static, so every instance shares the values from the most recent constructor call.
     */
    public static String CLIENT_ID;
    public static String CLIENT_SECRET;
    public static String CALLBACK_URL;
    public static int instagramRequestCode = 30;
    private Activity activity;

    public InstagramSdk(Context context, String clientId, String clientSecret, String callbackUrl) {
        // The context must be an Activity; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
        CLIENT_ID = clientId;
        CLIENT_SECRET = clientSecret;
        CALLBACK_URL = callbackUrl;
    }

    public void authenticateService(){
        try {
            Intent instagramIntent = new Intent(activity, InstagramActivity.class);
            instagramIntent.putExtra("CLIENT_ID", CLIENT_ID);
            instagramIntent.putExtra("CLIENT_SECRET", CLIENT_SECRET);
            instagramIntent.putExtra("CALLBACK_URL", CALLBACK_URL);

            activity.startActivityForResult(instagramIntent, instagramRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
