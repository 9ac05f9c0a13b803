/*
 * A singleton that, once start has registered it, listens for broadcasts whose action is
 * EXTRA_USER_FLAGS_RECEIVER. It calls the listener's onUpdateAvailable when the change type extra
 * equals EXTRA_UPDATE_AVAILABLE. start stores the listener and registers only once, guarded by a
 * static flag, and stop unregisters only once.
 */
package com.obrono.intelli.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.obrono.intelli.entities.onUserFlagsChangedReceiver;

public class UserFlagsReceiver extends BroadcastReceiver {
    /**
     * This string is used as the intent action, not as an extra key, so senders must set it as the
     * action.
     */
    public static final String EXTRA_USER_FLAGS_RECEIVER = "EXTRA_USER_FLAGS_RECEIVER";
    public static final String EXTRA_CHANGE_TYPE = "EXTRA_CHANGE_TYPE";
    public static final String EXTRA_UPDATE_AVAILABLE = "EXTRA_UPDATE_AVAILABLE";

    Context mContext;
    onUserFlagsChangedReceiver mListener;

    static UserFlagsReceiver instance;

    private static boolean sIsReceiverRunning = false;

    /**
     * The context from the first call is kept for registering and unregistering; contexts passed
     * in later calls are ignored.
     */
    public static synchronized UserFlagsReceiver getInstance(Context context) {
        if (instance == null) {
            instance = new UserFlagsReceiver(context);
        }
        return instance;
    }

    private UserFlagsReceiver(Context context) {
        mContext = context;
    }

    /**
     * The listener is replaced on every call, so the most recent caller receives onUpdateAvailable
     * even when the receiver is already registered.
     */
    public void start(onUserFlagsChangedReceiver oOnUserFlagsChangedReceiver) {
        try {
            this.mListener = oOnUserFlagsChangedReceiver;
            if (sIsReceiverRunning)
                return;

            sIsReceiverRunning = true;
            // Android 13 and later register the receiver as not exported; older versions register
            // it with no export flag and no permission.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
                mContext.registerReceiver(this, new IntentFilter(EXTRA_USER_FLAGS_RECEIVER), Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(this, new IntentFilter(EXTRA_USER_FLAGS_RECEIVER));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (!sIsReceiverRunning)
                return;

            sIsReceiverRunning = false;

            mContext.unregisterReceiver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other change types are ignored, and mListener is used without a check, so start must
        // have supplied a listener before a matching broadcast arrives.
        if (intent.hasExtra(EXTRA_CHANGE_TYPE)) {
            if (intent.getStringExtra(EXTRA_CHANGE_TYPE).equals(EXTRA_UPDATE_AVAILABLE)) {
                mListener.onUpdateAvailable();
            }
        }
    }
}
