/*
 * Grants a daily storage bonus or, if one was already requested, shows a timer dialog instead.
 * showDialog is the entry point: it reads the stored request flag and branches. The grant path
 * updates the local temporary bonus, notifies the listener, records the request time, schedules
 * the next alarm and shows the gift dialog with a short vibration. Only after that does it send
 * the bonus request to the server on a separate thread.
 */
package com.obrono.intelli.managers;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.ViewGroup;

import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.customviews.GiftDialog;
import com.obrono.intelli.entities.DailyGiftManagerListener;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppResUtil;
import com.obrono.intelli.utility.ScheduleTimeUtil;
import com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.zoolz_inteli_apis.BonusSpace_Api;

public class DailyGiftManager {
    BaseFragmentActivity mContext;
    DailyGiftManagerListener mListener;
    ViewGroup confettiView = null;
    int[] colors;
    /**
     * Result of the last preference check, refreshed on every showDialog call before branching.
     */
    private boolean wasDailyGiftGivenWithin24Hours = false;

    public DailyGiftManager(BaseFragmentActivity mContext, DailyGiftManagerListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
    }


    public void showDialog() {
        colors = new int[]{Color.WHITE, AppResUtil.getPrimaryLightColor(mContext), AppResUtil.getPrimaryLightColor(mContext)};

        wasDailyGiftGivenWithin24Hours = SharedPrefUtil.wasDailyGiftRequested(mContext);
        if (wasDailyGiftGivenWithin24Hours) {
            showTimerDialog();
        } else {
            showGiftDialog();
        }
    }

    private void showGiftDialog() {
        mContext.invalidateOptionsMenu();
        // The reward is added locally before the listener is notified and before the server
        // request is even started.
        new UserInfoUtil(mContext).addUserTempBonusSpace(Enumeration.BonusSpaceType.DailyBonusSpace.getRewardSize());

        if (mListener != null) {
            mListener.onGiftGiven();
        }

        //Save the last time the user requested a daily gift
        SharedPrefUtil.setLastTimeDailyGiftRequest(mContext, System.currentTimeMillis());

        //Schedule the daily gift alarm
        ScheduleTimeUtil.setDailyAlarm(mContext, Enumeration.AlarmType.DailyGift, System.currentTimeMillis());

        GiftDialog dialog = new GiftDialog(mContext, () -> {
        });
        // Vibrates once the dialog is visible. The pattern waits 0 ms, vibrates 100 ms, pauses 100
        // ms and vibrates 100 ms, and repeat index -1 plays it once.
        dialog.setOnShowListener((dialogInterface) -> {
            Vibrator vibr = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {0, 100, 100, 100};
            vibr.vibrate(pattern, -1);
        });
        dialog.show();
        // Called after show() and only starts a thread, so the network call does not hold up the
        // dialog.
        performDailyGift();
    }


    //region **CustomDialog_Timer
    private void showTimerDialog() {
        TimerCustomDialog dialog = new TimerCustomDialog(mContext);
        dialog.setOnConfirmClickListener((view) -> dialog.dismiss());
        dialog.show();
    }

    private void performDailyGift() {
        //send the bonus space request in another thread
        new Thread(new Runnable() {
            public void run() {
                BonusSpace_Api api = new BonusSpace_Api(mContext);
                // A synchronous client works here because the request already runs off the calling
                // thread.
                api.useSyncHTTPClient();
                api.setHeaderParameters(Enumeration.BonusSpaceType.DailyBonusSpace, Enumeration.BonusSpaceStorageType.Hot);
                api.sendRequest();
            }
        }).start();
    }

    /**
     * Formats a duration as "HH : MM : SS", wrapping hours at 24 and padding single digits with a
     * leading zero. Example: 3723000 ms gives 3723 s % 60 = 3, 62 min % 60 = 2 and 1 h, so "01 :
     * 02 : 03".
     */
    private String getMillisInTime(long millis) {
        String seconds = String.valueOf((int) (millis / 1000) % 60);
        String minutes = String.valueOf((int) (millis / (1000 * 60) % 60));
        String hours = String.valueOf((int) (millis / (1000 * 60 * 60) % 24));
        seconds = seconds.length() == 1 ? 0 + seconds : seconds;
        minutes = minutes.length() == 1 ? 0 + minutes : minutes;
        hours = hours.length() == 1 ? 0 + hours : hours;
        return hours + " : " + minutes + " : " + seconds;
    }
    //endregion
}
