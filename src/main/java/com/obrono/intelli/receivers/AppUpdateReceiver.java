package com.obrono.intelli.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.SharedPrefUtil;

/**
 * Receive notification when the app is updated
 */
public class AppUpdateReceiver extends BroadcastReceiver {
    final private String TAG = this.getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        G9Log oLog = G9Log.getInstance(context, getClass());
        oLog.Log(TAG, " :: onReceive was called :: ");

        // Only a replacement of this app's own package is handled; when a data URI is present, its
        // scheme-specific part carries the package name of the replaced app.
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())
                && (intent.getData() == null
                || context.getPackageName().equals(intent.getData().getSchemeSpecificPart()))) {

            // Re-arms the scheduled job one second after the update.
            AppUtil.startJobScheduled(context, 1000L, true);

            oLog.Log(TAG, "Last saved version of app :: " + SharedPrefUtil.getAppVersion(context));
            oLog.Log(TAG, "new  version of app :: 1.5.2");

            AppUtil.updatePushDeviceID(context, false);
        }
    }
}
