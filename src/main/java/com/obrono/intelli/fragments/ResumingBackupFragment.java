/*
 * Lists the contacts, call-log and message exports stored on the server for this machine and
 * restores the ones the user picks, as a step of the initial wizard. onResume decides the path: a
 * stored successful restore skips ahead, a return from the default-SMS-app screen finishes that
 * pending restore, and otherwise refreshRestoreList fetches the server list once the device DB
 * flag is set and RestoreService is idle. The fetched list is filtered and cached, then
 * checkStatusAndRestore either shows it in an adapter or, with forceRestore, restores everything.
 * A restore passes through handleSaveAndRestore for permissions and checkSMSDefaultAppAndRestore
 * for the default SMS app, then saveAndRestore starts the service. Progress comes back through
 * UIBroadcastReceiver callbacks, which run only between onResume and onPause.
 */
package com.obrono.intelli.fragments;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Telephony.Sms;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.obrono.intelli.R;
import com.obrono.intelli.activities.DashboardActivity;
import com.obrono.intelli.activities.InitialWizardActivity;
import com.obrono.intelli.activities.InitialWizardListener;
import com.obrono.intelli.adapters.ResumingBackupSelectionAdapter;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.customviews.onDialogListener;
import com.obrono.intelli.entities.BackupStatus;
import com.obrono.intelli.entities.DataSelectionsPermissionListener;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.entities.UIBroadcastReceiverStatus;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.enumerations.Enumeration.FileType;
import com.obrono.intelli.enumerations.Enumeration.RestoreResult;
import com.obrono.intelli.enumerations.Enumeration.RestoreStatus;
import com.obrono.intelli.receivers.UIBroadcastReceiver;
import com.obrono.intelli.services.RestoreService;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.ChangeSmsApp;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.PermissionUtil;
import com.obrono.intelli.utility.PermissionUtil.GPermissions;
import com.obrono.intelli.utility.RestoreUtility;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.zoolz_inteli_apis.GetHotStorageDownloadLinks_API;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;
import com.rey.material.app.DialogFragment;
import com.rey.material.widget.Button;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;

/**
 * Listens to three sources: status broadcasts from the backup and restore services, permission
 * requests raised by adapter rows, and the ChangeSmsApp dialog. The annotated view fields stay
 * null until ButterKnife binds them in onCreateView.
 */
public class ResumingBackupFragment extends BaseFragment implements UIBroadcastReceiverStatus, DataSelectionsPermissionListener, ChangeSmsApp.ChangeSmsAppCallBack {

    @BindView(R.id.resume_progress_parent_view)
    View mRestoreProgressParentView;
    @BindView(R.id.tv_resuming_backup_hint)
    TextView tv_fragment_hint;
    @BindView(R.id.tv_resuming_device_title)
    TextView tv_fragment_title;
    @BindView(R.id.tv_resuming_device_description)
    TextView tv_fragment_description;
    @BindView(R.id.restore_total_progress_bar)
    RoundCornerProgressBar mTotalProgressBar;
    @BindView(R.id.restore_progress_percentage_text)
    TextView mRestorePercentageText;
    @BindView(R.id.fragment_restore_progress_counter)
    TextView mCurrentProgressCounter;
    @BindView(R.id.fragment_restore_progresssize)
    TextView mCurrentProgressSize;
    @BindView(R.id.fragment_restore_current_file_name)
    TextView mCurrentFileName;
    @BindView(R.id.resuming_spinKit_view)
    SpinKitView mIndeterminateProgressView;
    @BindView(R.id.resuming_determinite_progress_parent_view)
    View mDeterminateProgressParentView;
    @BindView(R.id.btn_resuming_backup_cancel_btn)
    Button mCancelRestoreButton;
    @BindView(R.id.btn_resuming_backup_restore_btn)
    Button mRestoreButton;
    @BindView(R.id.aor_btn_skip_backup_activation)
    Button mSkipButton;

    @BindView(R.id.fragment_import_progress_count)
    TextView mImportProgressCount;
    @BindView(R.id.rcp_resuming_importing_progress_bar)
    RoundCornerProgressBar mImportProgressBar;

    @BindView(R.id.rv_resuming_backup_restore_selection)
    RecyclerView mResumeDeviceRecylcer;
    @BindView(R.id.resuming_restore_selection_parent_view)
    View mRestoreSelectionView;

    /**
     * Looked up by id rather than bound; it stays hidden until handleErrorView fills it and shows
     * it.
     */
    View mErrorView;
    /**
     * Set only when the host activity implements the interface; while null, restoreFinished and
     * the fallback on a failed request do nothing.
     */
    InitialWizardListener mWizardListener = null;

    /**
     * Created only on the non-forced branch of checkStatusAndRestore, so the restore button and
     * onPermissionRequested depend on the list having been shown first.
     */
    ResumingBackupSelectionAdapter mAdapter;
    UIBroadcastReceiver mUIBroadcastReceiver;

    /**
     * Read from shared preferences in onResume and set to true in OnRestoreSendStats;
     * OnRestoreProgressUpdate uses it to choose between the percentage views and the spinner.
     */
    boolean dbDownloadFinished;

    /**
     * Cache of the filtered server list. When it is non-empty, refreshRestoreList reuses it
     * without a request; a failed response empties it so that a retry fetches again.
     */
    ArrayList<G9RestoreObject> mFilesThatCanBeRestored = new ArrayList<>();

    /**
     * Filled in onViewCreated and checked by filterRestoreList; Messages is added only on devices
     * that report an IMEI.
     */
    ArrayList<FileType> filesThatAreAllowed = new ArrayList<>();
    /**
     * When true, checkStatusAndRestore selects every available file and restores without showing
     * the selection list.
     */
    boolean forceRestore = false;


    /**
     * Request code for the change-default-SMS-app intent, matched again in onActivityResult.
     */
    private int SMS_APP_CHANGED_TO_ZOOLZ = 552;
    /**
     * Holds the selection while the user is asked to change the default SMS app; onResume or
     * onCancelChangeSmsApp restores it later.
     */
    private ArrayList<G9RestoreObject> filesToBeRestoredAfterSMSDefaultApp = new ArrayList<>();
    /**
     * Set by onActivityResult so that the next onResume settles the SMS-app outcome instead of
     * refreshing the list.
     */
    private boolean skippResumeAfterSMSDefaultApp = false;

    //region <<lifeCycle>>
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getActivity already returns the host after super.onAttach, so the cast is done only when
        // the host implements the wizard interface.
        if (getActivity() instanceof InitialWizardListener) {
            mWizardListener = (InitialWizardListener) getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on every creation, so a recreated fragment shows the selection list instead of
        // restoring everything.
        forceRestore = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.resuming_backup_fragment, container, false);
        // Must come before the listeners below are set, because the bound fields are null until
        // this call.
        ButterKnife.bind(this, v);
        // handle error visibility
        mErrorView = v.findViewById(R.id.resume_backup_error_view);
        //initializing view
        mErrorView.setVisibility(View.GONE);
        // The spinner stays up until the server list arrives or an error or skip replaces the
        // screen.
        mIndeterminateProgressView.setVisibility(View.VISIBLE);
        mRestoreSelectionView.setVisibility(View.GONE);
        mCancelRestoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleResumeRestoreProcessCancellation();
            }
        });
        mSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToNextFragment();
            }
        });
        mRestoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies every adapter item, selected or not; the later steps keep only the items
                // whose isSelected flag is set.
                ArrayList<G9RestoreObject> selectedObjects = new ArrayList<>(mAdapter.getItemsList());
                handleSaveAndRestore(selectedObjects);
            }
        });

        // Hidden until saveAndRestore starts a restore that can be cancelled.
        mCancelRestoreButton.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("ResumeFragment", "OnCreate Called");
        //hide restore button
        mRestoreButton.setVisibility(View.GONE);

        //handle not allowed file types
        filesThatAreAllowed.add(FileType.Contacts);
        //just devices with IMEI are allowed to restore SMS
        if (AppUtil.bDeviceHasIMEICode(mContext)) {
            filesThatAreAllowed.add(FileType.Messages);
        }
        filesThatAreAllowed.add(FileType.CallLog);

        // An active machine gets the resuming wording with a hint; any other status gets the
        // retrieving wording and no hint.
        if (mMachineInfoUtil.getMchStatus() == Enumeration.MachineStatus.Active) {
            tv_fragment_title.setText(getString(R.string.resuming_device_title));
            tv_fragment_description.setText(getString(R.string.resuming_device_description));
            tv_fragment_hint.setText(getString(R.string.resume_device_hint));
        } else {
            tv_fragment_title.setText(getString(R.string.retrieving_title));
            tv_fragment_description.setText(getString(R.string.retrieving_message));
            tv_fragment_hint.setVisibility(View.GONE);
        }

        if (!SharedPrefUtil.wasNewDeviceDBDownloaded(mContext)) {
            mIndeterminateProgressView.setVisibility(View.VISIBLE);
        }

        // The determinate progress block appears only once saveAndRestore has started a restore.
        mDeterminateProgressParentView.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Obtained here but started in onResume and stopped in onPause, so callbacks arrive only
        // while the fragment is in the foreground.
        mUIBroadcastReceiver = UIBroadcastReceiver.getInstance(mContext);
    }

    @Override
    public void onResume() {
        Log.d("ResumeFragment", "OnResume Called");

        mTracker.registerScreen("Resuming Device Screen");
        // Started before the checks below so that progress from an already running RestoreService
        // reaches this fragment.
        if (mUIBroadcastReceiver != null) {
            mUIBroadcastReceiver.start(this);
        }

        // A previous successful restore means there is nothing to offer, so the wizard moves
        // straight on.
        if (SharedPrefUtil.getPreviousRestoreResult(mContext) == RestoreResult.RESTORE_SUCCESS) {
            goToNextFragment();
        } else {

            // The flag is cleared first so that later resumes take the normal path. The saved list
            // is restored only if this app is now the default SMS package; otherwise
            // onCancelChangeSmsApp restores it without the Messages items.
            if (skippResumeAfterSMSDefaultApp) {
                skippResumeAfterSMSDefaultApp = false;
                if (AppUtil.bDeviceHasIMEICode(mContext)) {
                    String packageName = Sms.getDefaultSmsPackage(mContext);
                    if (packageName != null && packageName.equals(AppUtil.getCurrentAppPackageName())) {
                        saveAndRestore(filesToBeRestoredAfterSMSDefaultApp);
                    } else {
                        onCancelChangeSmsApp();
                    }
                } else {
                    onCancelChangeSmsApp();
                }
            } else {
                // The assignment stores the download flag for OnRestoreProgressUpdate. While
                // RestoreService runs, the refresh is skipped, so the progress views are not
                // replaced by the selection list.
                if ((dbDownloadFinished = SharedPrefUtil.wasNewDeviceDBDownloaded(mContext)) && !RestoreService.isServiceRunning()) {
                    refreshRestoreList();
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Paired with start in onResume; onDestroy stops it again and drops the reference.
        if (mUIBroadcastReceiver != null) {
            mUIBroadcastReceiver.stop();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mUIBroadcastReceiver != null) {
            mUIBroadcastReceiver.stop();
            mUIBroadcastReceiver = null;
        }
        super.onDestroy();
    }
    //endregion


    //region <<Interface Methods>>
    @Override
    public void OnDashboardStatusUpdate() {

    }

    @Override
    public void OnBackupStatusUpdate(BackupStatus psStatus, FileType fType, String pcFileName, long lFileSize) {

    }

    @Override
    public void OnForceAuthUserCalled() {

    }

    @Override
    public void OnRestoreSendStats(int nRestoredSize, int nTotalRestoredFiles, int mSkippedRestoreFiles, long uElapsedRestoreTime) {
        // Unless the DB download is already marked finished and the stored result is a success,
        // this marks the download finished, clears the pending upload, pending restore and
        // favorite lists and the discover cache, and then refreshes the restore list. Otherwise
        // the wizard moves on.
        if (!dbDownloadFinished || SharedPrefUtil.getPreviousRestoreResult(mContext) != RestoreResult.RESTORE_SUCCESS) {
            dbDownloadFinished = true;
            //reset pending and favorite files
            DataStorage dataStorage = new DataStorage(mContext);
            dataStorage.clearUploadPendingFiles();
            dataStorage.clearRestorePendingFiles();
            dataStorage.clearFavoritsFiles();
            //reset discover data
            DataStorage.clearDiscoverCachedData(mContext, null);
            // If a list was cached earlier, the refresh goes straight to checkStatusAndRestore
            // without another request.
            refreshRestoreList();
        } else {
            goToNextFragment();
        }

    }

    @Override
    public void OnRestoreProgressUpdate() {
        // The stats are strings at fixed positions 0 to 10. Positions 9 and 10 are ordinals into
        // RestoreStatus and FileType, and every other value is parsed as a number.
        if (RestoreService.getProgressStats().size() > 0) {
            String importFileName = RestoreService.getProgressStats().get(0);
            long importFileSize = Long.parseLong(RestoreService.getProgressStats().get(1));
            long importFileDownloadedSize = Long.parseLong(RestoreService.getProgressStats().get(2));
            long importFileInRestoreQueue = Long.parseLong(RestoreService.getProgressStats().get(3));
            long totalFileSize = Long.parseLong(RestoreService.getProgressStats().get(4));
            int currentFileIndex = Integer.parseInt(RestoreService.getProgressStats().get(5));
            int maxFileIndex = Integer.parseInt(RestoreService.getProgressStats().get(6));
            int importingCurrentIndex = Integer.parseInt(RestoreService.getProgressStats().get(7));
            int importingTotalSize = Integer.parseInt(RestoreService.getProgressStats().get(8));
            RestoreStatus restoreStatus = RestoreStatus.values()[Integer.parseInt(RestoreService.getProgressStats().get(9))];
            FileType restoredFileType = FileType.values()[Integer.parseInt(RestoreService.getProgressStats().get(10))];


            if (dbDownloadFinished) {

                //Handling extracting progress
                if (totalFileSize == 0) {
                    totalFileSize = 1;
                }
                mImportProgressCount.setVisibility(View.GONE);
                mImportProgressBar.setVisibility(View.GONE);
                mTotalProgressBar.setMax(100);
                // Percentage of bytes = (queued size + current file size) * 100 / total. For
                // example, 300 + 200 of 1000 gives 50, which appears as "50%".
                mTotalProgressBar.setProgress((importFileInRestoreQueue + importFileSize) * 100 / totalFileSize);
                // The text reads back the bar's stored progress, cast to int, so the label and the
                // bar always agree.
                mRestorePercentageText.setText(String.format(Locale.US, "%d%%", (int) mTotalProgressBar.getProgress()));
                mCurrentFileName.setText(parseExportedTypeFileName(importFileName));
                mCurrentProgressCounter.setText(String.format(Locale.US, "%d/%d", currentFileIndex, maxFileIndex));
                mCurrentProgressSize.setText(String.format(Locale.US, "%s/%s", AppUtil.formatSize(importFileInRestoreQueue + importFileSize), AppUtil.formatSize(totalFileSize)));
            } else {
                mIndeterminateProgressView.setVisibility(View.VISIBLE);
            }

            //Handling importing progress
            if (importingCurrentIndex > 0) {
                mImportProgressBar.setVisibility(View.VISIBLE);
                mImportProgressCount.setVisibility(View.VISIBLE);
                mImportProgressBar.setMax(importingTotalSize);
                mImportProgressBar.setProgress(importingCurrentIndex);
                mImportProgressCount.setText(String.format(Locale.US, "%s %d/%d", getString(R.string.general_importing), (int) importingCurrentIndex, importingTotalSize));
            }
        }
    }

    @Override
    public void onImportProgress(FileType fileType, int currentIndex, int totalFiles) {
    }

    @Override
    public void onChangeConnectivityType(int pnNewConnectivityType) {

    }

    //endregion


    //region <<Helper Methods>>

    private int getNumberOfContacts() {
        // Counts raw contact rows, one per account copy of a contact. The result is 0 when the
        // query returns null or throws, and the cursor is closed in finally either way.
        int numOfContacts = 0;
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, null, null, null, null);
            numOfContacts = cursor == null ? 0 : cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtil.closeRes(cursor);
        }
        return numOfContacts;
    }

    /**
     * Hands a finishing task to the wizard host, which decides when it runs. The task dismisses
     * the progress dialog, opens the dashboard, marks the user logged in and backup activated, and
     * cancels the restore notification.
     */
    public void restoreFinished() {
        Runnable finishAndlogUserIn = new Runnable() {
            @Override
            public void run() {
                vRemoveProgressDialog();
                // The dashboard is started only when it is not already running, so no second copy
                // is opened.
                if (!DashboardActivity.isActivityRunning)
                    startActivity(new Intent(mContext, DashboardActivity.class));

                SharedPrefUtil.setUserRegistrationStatus(mContext, Enumeration.UserRegistrationStatus.LoggedIn);
                SharedPrefUtil.setIsCurrentDeviceBackupActivated(mContext, true);
                removeNotification();
            }
        };

        if (mWizardListener != null) {
            mWizardListener.onFinishInitialWizard(true, finishAndlogUserIn);
        }
    }

    public void refreshRestoreList() {
        // Skip is offered while the list loads or fails, so the user is never stuck on this
        // screen.
        mSkipButton.setVisibility(View.VISIBLE);
        //check previous results
        if (mFilesThatCanBeRestored.size() > 0) {
            //we already have the files that can be restored
            checkStatusAndRestore();
        } else {
            //start getting restore list
            ArrayList<String> parameter = new ArrayList<>();
            // The four strings, the 0 and the 10000L are passed unchanged to setHeaderParameters
            // together with the machine GUID.
            parameter.add("1/10");
            parameter.add("1/30");
            parameter.add("1/20");
            parameter.add("1/80");
            final GetHotStorageDownloadLinks_API mGetDownloadLinksAPI = new GetHotStorageDownloadLinks_API(mContext);
            mGetDownloadLinksAPI.usingFileHashes(false);
            mGetDownloadLinksAPI.setHeaderParameters(mMachineInfoUtil.getMchGUID(), 0, 10000L, parameter);
            mGetDownloadLinksAPI.setListener(new ResponseListener() {
                @Override
                public void onSuccessResponse(ServerResponse response) {
                    // The response can arrive after the fragment has left its activity; the check
                    // keeps the callback from touching views or the context then.
                    if (isAdded() && getActivity() != null) {
                        // The result is filtered to the allowed types and cached before deciding
                        // between the list, a forced restore or moving on.
                        mFilesThatCanBeRestored = filterRestoreList(mGetDownloadLinksAPI.getFileList());
                        checkStatusAndRestore();
                    }
                }

                @Override
                public void onFailedResponse(ServerResponse response) {
                    if (isAdded() && getActivity() != null) {
                        mFilesThatCanBeRestored.clear();
                        mIndeterminateProgressView.setVisibility(View.GONE);

                        // Server error code 2012 skips the error view. Instead the wizard finishes
                        // with a task that only dismisses the dialog and opens the dashboard,
                        // without setting the login and backup-activated flags that
                        // restoreFinished sets.
                        if (response.getServerErrorCode() != 2012) {
                            handleErrorView();
                        } else {
                            //notify activity for FALLBACK
                            if (mWizardListener != null) {
                                Runnable finishAndlogUserIn = new Runnable() {
                                    @Override
                                    public void run() {
                                        vRemoveProgressDialog();
                                        if (!DashboardActivity.isActivityRunning)
                                            startActivity(new Intent(mContext, DashboardActivity.class));
                                    }
                                };
                                mWizardListener.onFinishInitialWizard(true, finishAndlogUserIn);
                            }
                        }
                    }
                }
            }).sendRequest();
        }
    }

    @Override
    public void onPermissionRequested(final FileType type, GPermissions[] permissions) {
        // Called by an adapter row that needs permissions. On grant, it hides the host's
        // permission-denied view, marks the row of that type as selected and redraws the whole
        // list. The casts require the host to be an InitialWizardActivity.
        mPermissionUtil.grantPermission(((BaseFragmentActivity) getActivity()), false, new PermissionUtil.onPermissionResultListener() {
            @Override
            public void onPermissionGranted() {
                if (isAdded() && getActivity() != null) {

                    if (((InitialWizardActivity) getActivity()).mPermissionDeniedView != null) {
                        ((InitialWizardActivity) getActivity()).mPermissionDeniedView.setVisibility(View.GONE);
                    }

                    // Null when the list has no row of this type, in which case only the redraw
                    // happens.
                    G9RestoreObject mItem = mAdapter.getItemsByType(type);
                    if (mItem != null) {
                        mItem.setIsSelected(true);
                    }

                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPermissionDenied() {
                if (isAdded() && getActivity() != null) {
                    showToast(getString(R.string.permissions_not_granted_toast_msg));
                }
            }
        }, permissions);
    }

    private void checkStatusAndRestore() {
        // Without forceRestore the available files are listed for the user to choose from; with
        // nothing available the wizard moves on.
        if (mFilesThatCanBeRestored.size() > 0) {
            //we have files that can be restored
            mIndeterminateProgressView.setVisibility(View.GONE);
            //check if it is a resuming or toggling error
            if (forceRestore) {
                // Marking every item selected makes the selection filters further down keep all of
                // them.
                ArrayList<G9RestoreObject> allList = new ArrayList<>();
                for (G9RestoreObject mItem : mFilesThatCanBeRestored) {
                    mItem.setIsSelected(true);
                    allList.add(mItem);
                }
                handleSaveAndRestore(allList);
            } else {
                // A new adapter is built each time, with this fragment as its permission listener.
                mAdapter = new ResumingBackupSelectionAdapter(mContext, mFilesThatCanBeRestored, this);
                mResumeDeviceRecylcer.setAdapter(mAdapter);
                mRestoreSelectionView.setVisibility(View.VISIBLE);
                mRestoreButton.setVisibility(View.VISIBLE);
            }
        } else {
            //skip to next backup
            goToNextFragment();
        }
    }

    private void handleSaveAndRestore(final ArrayList<G9RestoreObject> restoreList) {
        //handling permission
        ArrayList<GPermissions> permissionList = new ArrayList<>();

        // Gathers permissions only from selected items; overlapping permissions from several items
        // are passed on as they are.
        for (G9RestoreObject mItem : restoreList) {
            if (mItem.getIsSelected()) {
                permissionList.addAll(mItem.getObjectPermissions());
            }
        }

        // If everything is already granted, the restore continues at once. Otherwise it continues
        // only after a grant; a denial shows a toast and leaves the selection unchanged.
        if (mPermissionUtil.checkIfAllPermissionsGranted(permissionList)) {
            checkSMSDefaultAppAndRestore(restoreList);
        } else {
            mPermissionUtil.grantPermission(((BaseFragmentActivity) getActivity()), false, new PermissionUtil.onPermissionResultListener() {
                @Override
                public void onPermissionGranted() {
                    // Uses the same list captured at click time, so later changes to the adapter
                    // do not affect this request.
                    checkSMSDefaultAppAndRestore(restoreList);
                }

                @Override
                public void onPermissionDenied() {
                    showToast(getString(R.string.permissions_not_granted_toast_msg));
                }
            }, permissionList);
        }
    }

    /**
     * Styles the error view and picks the message by connectivity: no connection gives the offline
     * text, anything else the general error.
     */
    private void handleErrorView() {
        TextView mMessageText = (TextView) mErrorView.findViewById(R.id.tv_general_ErrMessage);
        MaterialButton mRetry = (MaterialButton) mErrorView.findViewById(R.id.btn_general_Err_retry);
        mErrorView.setBackgroundColor(getResources().getColor(R.color.login_bg_background));
        mMessageText.setTextColor(getResources().getColor(R.color.white));
        if (!AppUtil.isInternetConnectionsAvailble(mContext)) {
            mMessageText.setText(mContext.getString(R.string.connection_NoInternetConnection));
        } else {
            mMessageText.setText(mContext.getString(R.string.general_GeneralError_msg));
        }
        mRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the failed response emptied the cache, a retry sends a new request.
                refreshRestoreList();
            }
        });
        mErrorView.setVisibility(View.VISIBLE);
    }

    private void checkSMSDefaultAppAndRestore(ArrayList<G9RestoreObject> restoreList) {
        ArrayList<G9RestoreObject> selectedItemsList = new ArrayList<>();
        boolean requestSMSDefaultApp = false;
        // Keeps only the selected items and notes whether any of them is Messages, which requires
        // the default-SMS-app check below.
        for (G9RestoreObject mItem : restoreList) {
            if (mItem.getIsSelected()) {
                // Rewrites the server path to point at the exported file for that type; this
                // mutates the item, and a path that already points at that file is kept as is.
                mItem.setServerPath(getExportedTypePath(mItem));
                selectedItemsList.add(mItem);
                if (mItem.getFileType() == FileType.Messages) {
                    requestSMSDefaultApp = true;
                }
            }
        }

        //check if is phone and have messages
        if (AppUtil.bDeviceHasIMEICode(mContext) && requestSMSDefaultApp && !AppUtil.getCurrentAppPackageName().equals(Sms.getDefaultSmsPackage(mContext))) {
            // The selection is stored for the SMS-app callbacks and onResume, which restore it
            // after the user answers.
            ChangeSmsApp.showInstance(getActivity(), this);
            filesToBeRestoredAfterSMSDefaultApp = selectedItemsList;
        } else {
            // No switch is needed when the device has no IMEI, no messages are selected, or this
            // app is already the default SMS app.
            saveAndRestore(selectedItemsList);
        }
    }

    private void saveAndRestore(ArrayList<G9RestoreObject> selectedItemsList) {
        // An empty list starts nothing and only shows a toast; for example, cancelling the SMS
        // switch with only Messages selected ends here.
        if (selectedItemsList.size() > 0) {
            mRestoreButton.setVisibility(View.GONE);
            // Called before startRestore so that this restore runs without service notifications.
            RestoreService.doNotShowNotifications();
            RestoreUtility.startRestore(mContext, selectedItemsList, false, mMachineInfoUtil.getMchGUID(), false, false);
            // Swaps the screen to progress mode: cancel appears, and skip, restore and the
            // selection list are hidden.
            mCancelRestoreButton.setVisibility(View.VISIBLE);
            mSkipButton.setVisibility(View.GONE);
            mRestoreButton.setVisibility(View.GONE);
            mRestoreSelectionView.setVisibility(View.GONE);
            mDeterminateProgressParentView.setVisibility(View.VISIBLE);
        } else {
            //inform user that at least 1 item must be selected
            showToast(getString(R.string.toast_no_items_selected));
        }
    }

    private String getExportedTypePath(G9RestoreObject mItem) {
        // Maps the file type to its export file name. For example, Contacts with server path
        // "/d/x" becomes "/d/x/contacts.contacts", and a path that already ends with that name is
        // returned unchanged. Any other type returns an empty string.
        String exportedFileName = "";
        switch (mItem.getFileType()) {
            case Contacts:
                exportedFileName = "/contacts.contacts";
                break;
            case CallLog:
                exportedFileName = "/calllogs.calllogs";
                break;
            case Messages:
                exportedFileName = "/messages.messages";
                break;
        }
        if (exportedFileName.isEmpty())
            return "";
        String serverPath = String.valueOf(mItem.getServerPath());
        return serverPath.endsWith(exportedFileName) ? serverPath : (serverPath + exportedFileName);
    }

    private ArrayList<G9RestoreObject> filterRestoreList(ArrayList<G9RestoreObject> remoteList) {
        // Keeps all allowed items except Messages and CallLog, of which it keeps one each. The
        // first one seen is kept unless a later one has the "messages" or "calllogs" extension, in
        // which case the last such file wins.
        ArrayList<G9RestoreObject> filteredList = new ArrayList<>();
        G9RestoreObject mCalllogItems = null;
        G9RestoreObject mMessageItems = null;

        for (G9RestoreObject mItem : remoteList) {

            if (filesThatAreAllowed.contains(mItem.getFileType())) {
                //keep a single messages file and a single calllog file
                if (mItem.getFileType() == FileType.Messages || mItem.getFileType() == FileType.CallLog) {

                    // Without an IMEI, neither Messages nor CallLog items are kept, even though
                    // CallLog is in the allowed list.
                    if (AppUtil.bDeviceHasIMEICode(mContext)) {
                        if (mItem.getFileType() == FileType.Messages && (FilenameUtils.getExtension(mItem.getObjectName()).toLowerCase(Locale.getDefault()).equals("messages") || mMessageItems == null)) {
                            mMessageItems = mItem;
                        } else if (mItem.getFileType() == FileType.CallLog && (FilenameUtils.getExtension(mItem.getObjectName()).toLowerCase(Locale.getDefault()).equals("calllogs") || mCalllogItems == null)) {
                            mCalllogItems = mItem;
                        }
                    }
                } else {
                    filteredList.add(mItem);
                }
            }
        }

        // Call log and messages are added after all other kept items, the call log first.
        if (mCalllogItems != null) {
            filteredList.add(mCalllogItems);
        }

        if (mMessageItems != null) {
            filteredList.add(mMessageItems);
        }

        return filteredList;
    }

    private String parseExportedTypeFileName(String pcOriginFileName) {
        // Maps known export file names to a readable progress label; any other name becomes the
        // restoring text followed by the raw name.
        String parsedFileName;

        switch (pcOriginFileName) {
            case "calllogs.calllogs":
            case "jsoncalllog.jsoncalllog":
                parsedFileName = getString(R.string.callog_resume_progress_text);
                break;
            case "contacts.contacts":
                parsedFileName = getString(R.string.contacts_resume_progress_text);
                break;
            case "jsonmessages.jsonmessages":
            case "messages.messages":
                parsedFileName = getString(R.string.messages_resume_progress_text);
                break;
            default:
                parsedFileName = mContext.getString(R.string.general_restoring) + " " + pcOriginFileName;
                break;
        }

        return parsedFileName;
    }

    private void removeNotification() {
        // Cancels the notification with the fixed id 167; this does nothing if no such
        // notification is showing.
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(167);
    }


    @Override
    public void onChangeSmsApp() {
        // Saves the current default SMS package before asking the system to make this app the
        // default, so it can be read back later. The answer comes back in onActivityResult.
        String mPrevSmsApp = Sms.getDefaultSmsPackage(mContext);
        SharedPrefUtil.setCurrentDefaultSMSApp(mContext, mPrevSmsApp);
        Intent mChangeSMSAppIntent = new Intent(Sms.Intents.ACTION_CHANGE_DEFAULT);
        mChangeSMSAppIntent.putExtra(Sms.Intents.EXTRA_PACKAGE_NAME, mContext.getPackageName());
        startActivityForResult(mChangeSMSAppIntent, SMS_APP_CHANGED_TO_ZOOLZ);
    }

    @Override
    public void onCancelChangeSmsApp() {
        // Drops every Messages item from the saved selection and restores the rest; if nothing
        // remains, saveAndRestore only shows a toast.
        ArrayList<G9RestoreObject> newFilesToBeRestored = new ArrayList<>();
        for (G9RestoreObject mItem : filesToBeRestoredAfterSMSDefaultApp) {
            if (mItem.getFileType() != FileType.Messages) {
                newFilesToBeRestored.add(mItem);
            }
        }
        saveAndRestore(newFilesToBeRestored);
    }

    private void handleResumeRestoreProcessCancellation() {
        // Asks for confirmation first. Yes stops RestoreService and moves the wizard on; No only
        // closes the dialog, and the restore continues.
        String firstText = getString(R.string.are_you_sure);
        String secondText = getString(R.string.end_restore_dialog);
        String btnYesText = getString(R.string.general_yes);
        String btnNoText = getString(R.string.general_no);

        ShowDialog(firstText, secondText, btnYesText, btnNoText, new onDialogListener() {
            @Override
            public void onPositiveClickListener(DialogFragment dialog) {
                super.onPositiveClickListener(dialog);
                dialog.dismiss();

                //stop service
                RestoreService.StopService(mContext);
                goToNextFragment();
            }

            @Override
            public void onNegativeClickListener(DialogFragment dialog) {
                super.onNegativeClickListener(dialog);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is set for any result code, because onResume checks the actual default SMS
        // package instead of trusting the result.
        if (requestCode == SMS_APP_CHANGED_TO_ZOOLZ) {
            skippResumeAfterSMSDefaultApp = true;
        }
    }

    public void goToNextFragment() {
        // Reached from skip, cancel, an empty list, a previous success and the stats callback; it
        // needs the host to be an InitialWizardActivity.
        DataSelectionsFragment restoreFragment = new DataSelectionsFragment();
        ((InitialWizardActivity) getActivity()).replaceFragment(restoreFragment);
    }
    //endregion
}
