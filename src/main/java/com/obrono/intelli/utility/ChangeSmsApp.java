/*
 * Shows a two-button dialog built from string resources, with the app's name formatted into the
 * message, and passes the user's choice to a ChangeSmsAppCallBack. Each button closes the dialog
 * before it calls the callback.
 */
package com.obrono.intelli.utility;

import androidx.fragment.app.FragmentActivity;

import com.obrono.intelli.R;
import com.obrono.intelli.customviews.onDialogListener;
import com.rey.material.app.DialogFragment;

/**
 * Asks the user to make this app the default SMS app, which Android requires before messages can
 * be written back. The answer goes to the callback: onChangeSmsApp to go on with the switch,
 * onCancelChangeSmsApp to go on without messages.
 */
public class ChangeSmsApp {

    public interface ChangeSmsAppCallBack {
        void onChangeSmsApp();

        void onCancelChangeSmsApp();
    }

    public static void showInstance(FragmentActivity activity, final ChangeSmsAppCallBack callBack) {
        AppUtil.ShowDialog(activity.getSupportFragmentManager(),
                activity.getString(R.string.change_sms_app_dialog_title),
                String.format(activity.getString(R.string.change_sms_app_dialog_message), AppResUtil.getAppName(activity)),
                activity.getString(R.string.general_OK),
                activity.getString(R.string.general_Cancel),
                null,
                new onDialogListener() {
                    @Override
                    public void onPositiveClickListener(DialogFragment dialogFragment) {
                        // The listener's own handling runs first. The dialog is then dismissed, so
                        // the callback never runs while this dialog is still showing.
                        super.onPositiveClickListener(dialogFragment);
                        dialogFragment.dismiss();
                        callBack.onChangeSmsApp();
                    }

                    @Override
                    public void onNegativeClickListener(DialogFragment dialogFragment) {
                        super.onNegativeClickListener(dialogFragment);
                        dialogFragment.dismiss();
                        callBack.onCancelChangeSmsApp();
                    }
                }, false, -1000, null);
    }
}
