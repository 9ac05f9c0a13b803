/*
 * Reacts to a connectivity broadcast. It first forwards the current connection type to the
 * UIBroadcastReceiver singleton. On a mobile connection it then stops a running backup. Otherwise
 * it hands the change to AppUtil.handleConnectivityChanges, unless auto upload is set to
 * On_Schedule.
 */
package com.obrono.intelli.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;

public class ConnectivityReceiver extends BroadcastReceiver {
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;

        UIBroadcastReceiver.getInstance(mContext).notifyConnectionStatusChanged(AppUtil.getInternetConnectionType(mContext));

        if (AppUtil.getInternetConnectionType(mContext) == Enumeration.Connection.Mobile) {
            if (BackupControlUtil.isBackupRunning(mContext)) {
                // This class is passed to BackupControlUtil as the caller that requested the stop.
                BackupControlUtil.stopBackupService(mContext, ConnectivityReceiver.class);
            }
        } else {
            /*If auto upload is not scheduled, try to handle connectivity changes */
            if (BackupControlUtil.getAutoUploadStatus(mContext) != Enumeration.AutoUploadStatus.On_Schedule) {
                AppUtil.handleConnectivityChanges(mContext, this.getClass());
            }
        }
    }
}
