/*
 * Shows restore progress for a restore run by RestoreService and, once a restore result has been
 * stored, replaces it with a finish dialog. The UIBroadcastReceiver is started in onStart and
 * stopped in onStop. While it runs, its progress callback makes the fragment read
 * RestoreService.getProgressStats() and refresh the bars and labels. Both onResume and the stats
 * callback check SharedPrefUtil for a stored result: if one is there, the progress view is hidden,
 * the restore notification is cancelled and an OK dialog is shown. A switch to mobile data asks
 * the host RestoreProgressActivity to show a warning dialog, unless one is already showing.
 */
package com.obrono.intelli.fragments;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.obrono.intelli.R;
import com.obrono.intelli.activities.DashboardActivity;
import com.obrono.intelli.activities.RestoreProgressActivity;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.customviews.onDialogListener;
import com.obrono.intelli.entities.BackupStatus;
import com.obrono.intelli.entities.UIBroadcastReceiverStatus;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.enumerations.Enumeration.Connection;
import com.obrono.intelli.enumerations.Enumeration.FileType;
import com.obrono.intelli.enumerations.Enumeration.RestoreStatus;
import com.obrono.intelli.receivers.UIBroadcastReceiver;
import com.obrono.intelli.services.RestoreService;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.google.android.material.button.MaterialButton;
import com.rey.material.app.DialogFragment;

import java.util.ArrayList;
import java.util.Locale;

public class RestoreProgressFragment extends BaseFragment implements UIBroadcastReceiverStatus {

    long mTotalRestoreSize;
    int mTotalCount;
    int mSuccessCount;
    int mFailedCount;
    UIBroadcastReceiver mUIBroadcastReceiver;

    @BindView(R.id.progress_layout_root_view)
    View mRootView;
    @BindView(R.id.retry_view)
    View mRootRetryView;
    @BindView(R.id.rl_restore_progress_bars)
    View mRootRestoreProgressView;
    @BindView(R.id.mCancelRestoreButton)
    MaterialButton mCancelRestoreButton;
    @BindView(R.id.fragment_restore_current_file_name)
    TextView mCurrentFileName;
    @BindView(R.id.restore_progress_count)
    TextView restore_progress_count;
    @BindView(R.id.fragment_restore_progress_size)
    TextView fragment_restore_progress_size;
    @BindView(R.id.fragment_import_progress_count)
    TextView mImportProgressCount;
    @BindView(R.id.fragment_restore_import_progress_bar)
    RoundCornerProgressBar mImportProgressBar;
    @BindView(R.id.restore_total_progress_bar)
    RoundCornerProgressBar mTotalProgressBar;
    private int SMS_APP_CHANGED_TO_ZOOLZ = 552;

    /**
     * Set from index 10 of the latest progress stats; stays null if no progress update has been
     * parsed, so the SMS prompt after a successful restore cannot appear then.
     */
    private Enumeration.FileType mFileType = null;
    /**
     * Becomes true after the first finish dialog; a later call to handleRestoreFinishedDialog then
     * finishes the activity or restarts the app first.
     */
    private boolean isDialogVisible = false;

    /**
     * Cleared on every OK path of the finish dialog, so the default-SMS-app prompt appears at most
     * once per fragment instance.
     */
    private boolean isChangeSMSAPPDialogDisplayed = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.registerScreen("Restore DOWNLOADING Screen");
        // Any stored result other than NOT_SET means a restore has ended, so the finish dialog is
        // shown instead of refreshing progress.
        if (SharedPrefUtil.getPreviousRestoreResult(mContext) != Enumeration.RestoreResult.NOT_SET)
            handleRestoreFinishedDialog();
        else
            OnRestoreProgressUpdate();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_restore_progress_fragment, container, false);
        ButterKnife.bind(this, root);
        // Cancel goes through the activity's back handling; this fragment's own onBackPressed just
        // returns false.
        mCancelRestoreButton.setOnClickListener(view -> getActivity().onBackPressed());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with stop() in onStop, so this fragment acts as the receiver's listener between
        // onStart and onStop.
        mUIBroadcastReceiver = UIBroadcastReceiver.getInstance(mContext);
        mUIBroadcastReceiver.start(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mUIBroadcastReceiver.stop();
    }

    @Override
    public void OnBackupStatusUpdate(BackupStatus backupStatus, Enumeration.FileType fileType, String fileName, long totalFiles) {

    }

    @Override
    public void OnRestoreSendStats(int successCount, int failedCount, int skippedCount, long totalSize) {
        // The counts and size are ignored; this callback only serves as a trigger to check whether
        // a result has been stored.
        if (SharedPrefUtil.getPreviousRestoreResult(mContext) != Enumeration.RestoreResult.NOT_SET) {
            handleRestoreFinishedDialog();
        }
    }

    /**
     * Known data file names map to fixed labels whatever the status; any other name gets a
     * retrying or restoring prefix, e.g. "a.jpg" while RETRYING shows the retrying text, a space,
     * then "a.jpg".
     */
    private String parseFileNameForDisplay(Enumeration.RestoreStatus restoreStatus, String fileName) {
        switch (fileName) {
            case "messages.messages":
            case "jsonmessages.jsonmessages":
                fileName = getString(R.string.messages_resume_progress_text);
                break;
            case "contacts.contacts":
                fileName = getString(R.string.contacts_resume_progress_text);
                break;
            case "jsoncalllog.jsoncalllog":
            case "calllogs.calllogs":
                fileName = getString(R.string.callog_resume_progress_text);
                break;
            case "calendars.calendars":
            case "calendar.calendar":
                fileName = getString(R.string.calendar_resume_progress_text);
                break;
            default:
                if (restoreStatus == Enumeration.RestoreStatus.RETRYING)
                    fileName = mContext.getString(R.string.general_retrying) + " " + fileName;
                else
                    fileName = mContext.getString(R.string.general_restoring) + " " + fileName;
                break;
        }
        return fileName;
    }

    @Override
    public void OnRestoreProgressUpdate() {
        // Entries are strings by position: 0 name, 1 bytes done in the current file, 3 bytes from
        // earlier files, 4 total bytes, 5 and 6 current and total file counts, 7 and 8 imported
        // and total contacts, 9 status ordinal, 10 file type ordinal.
        ArrayList<String> list = RestoreService.getProgressStats();
        // An empty list means no stats yet, so the screen keeps its current state.
        if (list.size() <= 0) return;
        String fileName = list.get(0);
        long doneFileBytes = Long.parseLong(list.get(1));
        Long.parseLong(list.get(2));
        long previousBytes = Long.parseLong(list.get(3));
        long totalBytes = Long.parseLong(list.get(4));
        int currentFile = Integer.parseInt(list.get(5));
        int totalFiles = Integer.parseInt(list.get(6));
        int importedContacts = Integer.parseInt(list.get(7));
        int totalContactsToImport = Integer.parseInt(list.get(8));
        // Status and file type are rebuilt from enum ordinals, so the sender's ordinals must match
        // these enums' declaration order.
        RestoreStatus restoreStatus = RestoreStatus.values()[Integer.parseInt(list.get(9))];

        mFileType = Enumeration.FileType.values()[Integer.parseInt(list.get(10))];

        // While retrying, the retry view is shown and the progress area is dimmed to half opacity.
        if (RestoreStatus.RETRYING == restoreStatus) {
            mRootRetryView.setVisibility(View.VISIBLE);
            mRootRestoreProgressView.setAlpha(0.5f);
        } else {
            mRootRetryView.setVisibility(View.GONE);
            mRootRestoreProgressView.setAlpha(1);
        }
        // A RESTORE_FINISHED status leaves the progress widgets as they are; the stored-result
        // dialog handles the end state.
        if (RestoreStatus.RESTORE_FINISHED != restoreStatus) {
            // Returns before touching any view when the bound views are missing.
            if (mRootView == null) return;
            // Prevents division by zero; a zero total is treated as 1 byte.
            if (totalBytes == 0L) totalBytes = 1;
            mTotalProgressBar.setMax(100f);
            // Percentage in long arithmetic, e.g. 30 done plus 20 previous of 200 total gives
            // 100*50/200 = 25.
            mTotalProgressBar.setProgress((100L * (doneFileBytes + previousBytes)) / totalBytes);
            mCurrentFileName.setText(parseFileNameForDisplay(restoreStatus, fileName));
            // Clamps the shown file number to the total, so current 6 of 5 shows "5/5".
            restore_progress_count.setText(String.format(Locale.US, "%d/%d", currentFile > totalFiles ? totalFiles : currentFile, totalFiles));
            fragment_restore_progress_size.setText(String.format(Locale.US, "%s/%s", AppUtil.formatSize(doneFileBytes + previousBytes), AppUtil.formatSize(totalBytes)));

            // The contacts import bar and count appear only once at least one item has been
            // imported and are hidden otherwise.
            if (importedContacts > 0) {
                mImportProgressBar.setVisibility(View.VISIBLE);
                mImportProgressCount.setVisibility(View.VISIBLE);
                mImportProgressBar.setMax(totalContactsToImport);
                mImportProgressBar.setProgress(importedContacts);
                mImportProgressCount.setText(String.format(Locale.US, "%s %d/%d", getString(R.string.general_importing), importedContacts, totalContactsToImport));
            } else {
                mImportProgressBar.setVisibility(View.GONE);
                mImportProgressCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onImportProgress(Enumeration.FileType fileType, int totalItemsToImport, int totalItemsImported) {

    }

    @Override
    public void OnForceAuthUserCalled() {
    }

    /**
     * Positive dismisses the mobile-data warning and the restore continues; negative backs out of
     * the activity before dismissing.
     */
    final onDialogListener mClickListener = new onDialogListener() {
        @Override
        public void onPositiveClickListener(DialogFragment dialog) {
            super.onPositiveClickListener(dialog);
            dialog.dismiss();
        }

        @Override
        public void onNegativeClickListener(DialogFragment dialog) {
            super.onNegativeClickListener(dialog);
            getActivity().onBackPressed();
            dialog.dismiss();
        }
    };

    @Override
    public void OnDashboardStatusUpdate() {
    }

    @Override
    public void onChangeConnectivityType(int ConnectivityType) throws InterruptedException {
        // The argument is compared with the ordinal of Connection.Mobile; other connection types
        // are ignored.
        if (ConnectivityType == Connection.Mobile.ordinal()) {
            // Of the three branches, only the one where a dialog exists and is showing does
            // nothing, so warnings do not stack on an open dialog.
            if (((BaseFragmentActivity) mContext).getDialogFragment() != null
                    && ((BaseFragmentActivity) mContext).getDialogFragment().getDialog() != null) {
                if (!((BaseFragmentActivity) mContext).getDialogFragment().getDialog().isShowing())
                    ((RestoreProgressActivity) getActivity()).showChangedMobileConnectionDialog();
            } else if (((BaseFragmentActivity) mContext).getDialogFragment() != null
                    && ((BaseFragmentActivity) mContext).getDialogFragment().getDialog() == null) {
                ((RestoreProgressActivity) getActivity()).showChangedMobileConnectionDialog();
            } else if (((BaseFragmentActivity) mContext).getDialogFragment() == null) {
                ((RestoreProgressActivity) getActivity()).showChangedMobileConnectionDialog();
            }
        }
    }

    /**
     * Shows the same warning through the activity's ShowDialog, using mClickListener for the two
     * buttons.
     */
    public void showChangedMobileConnectionDialog() {
        ((BaseFragmentActivity) mContext).ShowDialog(mContext.getString(R.string.warning_3g_detected_title),
                mContext.getString(R.string.warning_downloading_on_mobile),
                mContext.getString(R.string.continue_anyway), mContext.getString(R.string.general_stop),
                mClickListener);
    }

    @Override
    protected boolean onBackPressed() {
        return false;
    }

    /**
     * Called from onResume and OnRestoreSendStats, so it can run more than once for one result.
     */
    private void handleRestoreFinishedDialog() {
        if (isDialogVisible)
            handleFinishingActivity();
        // Hides the progress layout so only the result dialog is left.
        mRootView.setVisibility(View.GONE);
        removeNotification();
        // Title and message stay empty if the stored result is none of the three handled values.
        String title = "";
        String message = "";
        if (SharedPrefUtil.getPreviousRestoreResult(mContext) == Enumeration.RestoreResult.RESTORE_SUCCESS) {
            title = getString(R.string.restore_finished_success_title);
            message = getString(R.string.restore_finished_success_msg);

        } else if (SharedPrefUtil.getPreviousRestoreResult(mContext) == Enumeration.RestoreResult.RESTORE_NETWORK) {
            title = getString(R.string.restore_finished_failed_title);
            message = getString(R.string.restore_finished_failed_network_msg);

        } else if (SharedPrefUtil.getPreviousRestoreResult(mContext) == Enumeration.RestoreResult.RESTORE_FAILED) {
            title = getString(R.string.restore_finished_failed_title);
            message = getString(R.string.restore_finished_failed_msg);
        }

        ShowDialog(title, message, getString(R.string.general_OK), false, new onDialogListener() {
            @Override
            public void onPositiveClickListener(DialogFragment dialog) {
                super.onPositiveClickListener(dialog);
                dialog.dismiss();
                // After a successful restore whose last file type was Messages, the user is asked
                // to switch the default SMS app back; every other case just goes back.
                if (SharedPrefUtil.getPreviousRestoreResult(mContext) == Enumeration.RestoreResult.RESTORE_SUCCESS && isChangeSMSAPPDialogDisplayed) {
                    if (mFileType == FileType.Messages) {
                        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                        alertDialog.setTitle(getString(R.string.change_back_to_your_previous_default_sms_app));
                        alertDialog.setMessage(getString(R.string.make_sure_to_change_back_to_your_previous_default_sms_app));
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,
                                getString(R.string.general_OK),
                                        (dialog1, which) -> {
                                            // Leaves this screen, then opens the system
                                            // default-apps settings so the SMS app can be changed.
                                            requireActivity().onBackPressed();
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                                            startActivity(intent);
                                        });
                        isChangeSMSAPPDialogDisplayed = false;
                        alertDialog.show();
                        // AlertDialog creates its buttons only in show(), so the accent colour
                        // must be applied after that call.
                        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.defaultAccentColor));
                    } else {
                        isChangeSMSAPPDialogDisplayed = false;
                        requireActivity().onBackPressed();
                    }
                } else {
                    isChangeSMSAPPDialogDisplayed = false;
                    requireActivity().onBackPressed();
                }
            }
        });
        // Set after the dialog is requested, so the next call to this method takes the finishing
        // path first.
        isDialogVisible = true;
    }

    private void handleFinishingActivity() {
        // If the dashboard is still running, finishing this activity is enough to return to it;
        // otherwise the app is restarted.
        if (DashboardActivity.isActivityRunning && getActivity() != null) {
            Log.d("devuser", "handleFinishingActivity: finish");
            getActivity().finish();
        } else {
            AppUtil.restartApp(mContext);
        }
    }

    private void removeNotification() {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels whatever notification is posted under id 167; NotificationManager.cancel does
        // nothing if none is shown.
        notificationManager.cancel(167);
    }

}
