/*
 * Handles scheduled alarm broadcasts by reading an integer alarm type from the intent extras and
 * branching on it. Every broadcast first resets the schedule alarms if needed. The auto-upload
 * reminder shows notifications and starts a backup when the last backup is at least two days old.
 * The daily gift and special offer types only show notifications, and the special offer type
 * chains a second alarm. Any other type resumes a backup. Types are compared by
 * Enumeration.AlarmType ordinal, so the sender must store that ordinal under EXTRA_ALARM_TYPE.
 */
package com.obrono.intelli.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obrono.intelli.R;
import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.AccountStatus;
import com.obrono.intelli.entities.ServicesSDK.BasesServicesUtils;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.G9NotificationManager;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.ScheduleTimeUtil;
import com.obrono.intelli.utility.SessionInfoUtils.AccountInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;

import java.util.ArrayList;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Extra key read in onReceive; its int value is matched against AlarmType ordinals.
     */
    public static final String EXTRA_ALARM_TYPE = "AlarmType";

    private AccountInfoUtil mAccountInfoUtil;
    private G9NotificationManager oG9NotificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        oG9NotificationManager = new G9NotificationManager(context);
        G9Log mG9Log = G9Log.getInstance(context, getClass());
        mG9Log.Log("AlarmReceiver: onReceive was called");
        // This runs on every broadcast, before the extras are checked, so it happens even when the
        // intent carries no extras.
        ScheduleTimeUtil.resetScheduleAlarmsIfNeeded(context);

        mAccountInfoUtil = new AccountInfoUtil(context);

        Bundle b = intent.getExtras();
        if (b != null) {
            mG9Log.Log("AlarmReceiver: Alex");
            // Bundle.getInt returns 0 when the key is absent, so extras without an alarm type are
            // matched as the type whose ordinal is 0.
            int alarmType = b.getInt(EXTRA_ALARM_TYPE);

            if (alarmType == Enumeration.AlarmType.AutoUploadReminder.ordinal()) {
                //--auto-upload reminder-----------------------------------
                oG9NotificationManager.vShowNotification(Enumeration.NotificationType.AutoUploadReminder);

                if (!AppUtil.isAOSBoxHomeFlavor()) {
                    // The service notification is shown only when this list is non-empty, and the
                    // preference flag then records that it has been shown.
                    ArrayList<BasesServicesUtils.ServiceType> oServicesListNotInstalled = oG9NotificationManager.shouldShownServiceNotification();
                    if (oServicesListNotInstalled.size() > 0) {
                        oG9NotificationManager.vShowNotification(Enumeration.NotificationType.ServiceNotification, oServicesListNotInstalled);
                        SharedPrefUtil.setIsServiceNotificationShownBefore(context, true);
                    }
                }

                long lastBackupDate = DBManager.getInstance(context).getLastBackupDate();
                long currentDate = System.currentTimeMillis();
                // Integer division by the milliseconds in a day gives whole elapsed days,
                // truncated. For example, 60 hours gives 216000000 / 86400000 = 2, so the backup
                // branch runs, while 47 hours gives 1 and it does not.
                long daysSinceBackup = (currentDate - lastBackupDate) / (24 * 3600 * 1000);

                if (daysSinceBackup != 0 && daysSinceBackup >= 2 && BackupControlUtil.isAutoUploadEnabled(context)) {
                    mG9Log.Log("AlarmReceiver :: Backup didn't run from more than two days");
                    mG9Log.Log("AlarmReceiver :: is Mobile data connected = " + (AppUtil.getInternetConnectionType(context) == Enumeration.Connection.Mobile));
                    // Starts the backup service now and also schedules the backup job through
                    // AppUtil.
                    BackupControlUtil.startBackupService(context, true, getClass());
                    AppUtil.startJobScheduled(context, 1000, true);
                }
            } else if (alarmType == Enumeration.AlarmType.DailyGift.ordinal()) {
                oG9NotificationManager.vShowDailyGiftNotification();
            } else if (alarmType == Enumeration.AlarmType.SpecialOffer.ordinal()) {
                // Special offer notifications appear only while the account status is
                // STORAGE_FULL; for any other status the alarm is dropped and no follow-up alarm
                // is set.
                if (mAccountInfoUtil.getAccountStatus() == AccountStatus.STORAGE_FULL) {
                    // The "notificationType" extra chains two stages. "4Hours" shows the first
                    // message and sets a new SpecialOffer alarm tagged "20Hours", passing the last
                    // dialog date and 72000000 ms (20 hours). "20Hours" shows the second message
                    // and schedules nothing more.
                    if (b.getString("notificationType").toString().equals("4Hours")) {
                        oG9NotificationManager.vShowNotification(Enumeration.NotificationType.SpecialOffer, context.getResources().getString(R.string.Special_Offer_Notification_Content_4Days));
                        ScheduleTimeUtil.setSpecialOfferAlarm(context, Enumeration.AlarmType.SpecialOffer, SharedPrefUtil.getLastSpecialOfferDialogShownDate(context),
                                72000000L, "20Hours");
                    } else if (b.getString("notificationType").toString().equals("20Hours")) {
                        oG9NotificationManager.vShowNotification(Enumeration.NotificationType.SpecialOffer, context.getResources().getString(R.string.Special_Offer_Notification_Content_20Days));
                    }
                }
            } else {
                // Any alarm type not matched above marks the backup for resuming before the backup
                // service is started.
                SharedPrefUtil.setResumeBackupStatus(context, true);
                mG9Log.Log("AlarmReceiver: Attempting to start Backup Service ...");
                BackupControlUtil.startBackupService(context, true, getClass());
            }
        }
    }

}
