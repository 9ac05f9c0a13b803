/*
 * Logs that it received a broadcast, with the message "Boot Completed", and asks ScheduleTimeUtil
 * to reset schedule alarms if needed, but only when AppUtil reports a logged-in user.
 */
package com.obrono.intelli.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.ScheduleTimeUtil;

public class BootCompletedReceiver extends BroadcastReceiver {

    private G9Log mG9Log;

    public BootCompletedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            mG9Log = G9Log.getInstance(context, this.getClass());

            mG9Log.Log("BootCompletedReceiver : Boot Completed");

            //Reset Schedules only if user is logged in
            if (AppUtil.isLoggedInUser(context)) {
                ScheduleTimeUtil.resetScheduleAlarmsIfNeeded(context);
            }
        } catch (Exception ex) {
            mG9Log.Log("BootCompletedReceiver : Exception = " + AppUtil.getErrorMessage(this.getClass(), ex));
        } finally {
            // The logger field is cleared after every call, so the receiver holds no logger
            // reference between broadcasts.
            mG9Log = null;
        }
    }
}
