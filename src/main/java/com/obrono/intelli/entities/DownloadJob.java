/*
 * Runs a download job that fetches the queued files for one job ID, retries each failed file,
 * records every result in the database and reports progress through notifications. start loads the
 * pending files for the job and startForFile takes a single file; both register a receiver that
 * cancels the job, then call startDownloading and finally tell the DownloadJobListener that the
 * job ended. startDownloading sorts the files, drives RestoreHandler for each one, counts
 * successes and failures, and then sends a completion broadcast and a finish notification.
 * RestoreHandler reports back through the listener callbacks at the bottom, and the optional
 * per-file listener receives the same events.
 */
package com.obrono.intelli.entities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obrono.intelli.R;
import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.G9NotificationManager;
import com.obrono.intelli.managers.RestoreHandler;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.MediaScanner;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A single instance is meant for one run: the counters, the cancel flag and the object list are
 * set up in the constructor and never reset, so running start or startForFile twice would add to
 * the old list and totals.
 */
public class DownloadJob implements ExportedTypesRestoreListener, RestoreHandlerListener {
    /**
     * The job ID is appended to this action, so a sender must use exactly jobCancelReceiverFilter
     * plus the ID to cancel one particular job.
     */
    public static final String jobCancelReceiverFilter = AppUtil.getCurrentAppPackageName() + ".stopDownloadJob";
    private final long mJobID;
    private Context mContext;
    private boolean mIsToDownloadFolder;
    private MediaScanner mediaScanner;
    private ArrayList<G9RestoreObject> mRestoreObjects;
    private RestoreHandler mRestoreHandler;
    private DownloadJobListener mListener;
    private G9NotificationManager mNotificationManager;
    private int mCurrentProgressCount;
    private long mCurrentProgressSize;
    private int totalRestoreCount;
    private boolean shouldUpdateNotification;
    private G9RestoreObject mCurrentObjectInstance;
    /**
     * Derived from the job ID so that each job gets its own notification, which is cleared on
     * cancel.
     */
    int notificationID;
    /**
     * When startDownloading gets this value, it skips its stop check entirely, so even a cancel or
     * a network give-up no longer ends the loop early.
     */
    public static final int RESUME_WITHOUT_JOBID = -1;
    private boolean mJobCancelled = false;
    private G9Log mG9Log;
    private int successCount = 0;
    private int failedCount = 0;
    private int failedNetworkCount = 0;
    private boolean showNotification = true;
    private long lastProgressUpdateTime = 0;

    BroadcastReceiver jobStoppedReceiver;

    /*
            to download single file add this listener
     */
    RestoreHandlerListener mProgressListener;

    public DownloadJob(Context context, long jobID, boolean isToDownloadFolder, boolean shouldUpdateNotification, DownloadJobListener listener) {
        mJobID = jobID;
        this.mContext = context;
        mIsToDownloadFolder = isToDownloadFolder;
        this.shouldUpdateNotification = shouldUpdateNotification;
        mediaScanner = new MediaScanner(mContext);
        mRestoreObjects = new ArrayList<>();
        mListener = listener;
        mG9Log = G9Log.getInstance(mContext, getClass());
        mRestoreHandler = new RestoreHandler(mContext, this, isToDownloadFolder);
        mNotificationManager = new G9NotificationManager(mContext);
        mCurrentProgressCount = 1;
        mCurrentProgressSize = 0;
        totalRestoreCount = 0;
        this.shouldUpdateNotification = shouldUpdateNotification;
        mCurrentObjectInstance = null;
        // The modulo keeps the value inside int range; for example, job ID 1700000000123 gives
        // notification ID 123.
        notificationID = (int) (mJobID % 1000000000);
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public void start() {
        jobStoppedReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                cancel();
            }
        };
        // On Android 13 and later the receiver is registered as not exported, so only this app's
        // own broadcasts can cancel the job.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(jobStoppedReceiver, new IntentFilter(jobCancelReceiverFilter + mJobID), Context.RECEIVER_NOT_EXPORTED);
        }else{
            mContext.registerReceiver(jobStoppedReceiver, new IntentFilter(jobCancelReceiverFilter + mJobID));
        }
        try {
            // The pending list is read once; files queued after this point are not picked up by
            // this run.
            mRestoreObjects.addAll(DataStorage.getDownloadPendingFiles(mContext, mJobID));
            totalRestoreCount = mRestoreObjects.size();
            if (totalRestoreCount > 0 && !mJobCancelled) {
                startDownloading(mJobID);
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so the finally block still runs and the listener
            // always hears onJobFinished.
            e.printStackTrace();
        } finally {
            // Unregistering here ties the cancel receiver's lifetime to this call, and start
            // returns only after the whole download loop has finished.
            mContext.unregisterReceiver(jobStoppedReceiver);
            mG9Log.Log("Download job with ID + " + mJobID, "Finished");
            if (mListener != null)
                mListener.onJobFinished(mJobID);
        }
    }


    //*** this function for download one file only  ***
    public void startForFile(G9RestoreObject g9RestoreObject, RestoreHandlerListener progressListener) {

        // When set, this listener receives a copy of every progress, finish and failure event for
        // the single file.
        mProgressListener = progressListener;

        jobStoppedReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                cancel();
            }
        };
        // Before Android 13 this path registers with LocalBroadcastManager, so a cancel must be
        // sent through LocalBroadcastManager to reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(jobStoppedReceiver, new IntentFilter(jobCancelReceiverFilter + mJobID), Context.RECEIVER_NOT_EXPORTED);
        }else {
            LocalBroadcastManager.getInstance(mContext).registerReceiver(jobStoppedReceiver, new IntentFilter(jobCancelReceiverFilter + mJobID));
        }
        try {
            mRestoreObjects.add(g9RestoreObject);
            totalRestoreCount = mRestoreObjects.size();
            if (totalRestoreCount > 0 && !mJobCancelled) {
                startDownloading(mJobID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mG9Log.Log("Download job with ID + " + mJobID, "Finished");
            if (mListener != null)
                mListener.onJobFinished(mJobID);
        }
    }

    private void startDownloading(long restoreJobDate) {
        // Sorts by size in descending order; for example, sizes 5, 20 and 10 are downloaded in the
        // order 20, 10, 5.
        Collections.sort(mRestoreObjects, new Comparator<G9RestoreObject>() {
            @Override
            public int compare(G9RestoreObject lhs, G9RestoreObject rhs) {
                if (lhs.getObjectSize() > rhs.getObjectSize()) {
                    return -1;
                } else if (lhs.getObjectSize() < rhs.getObjectSize()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        // Becomes false after five network failures in a row, which stops the loop at the next
        // file unless the job is resuming without a job ID.
        boolean continueDownload = true;

        for (int fileIndex = 0; fileIndex < mRestoreObjects.size(); fileIndex++) {
            try {
                G9RestoreObject nextObject = mRestoreObjects.get(fileIndex);

                // Stops when the job gave up on the network, was cancelled, or reached a file
                // whose restore job date differs from this job's ID.
                if ((!continueDownload || mJobCancelled || nextObject.getRestoreJobDate() != restoreJobDate) && (restoreJobDate != RESUME_WITHOUT_JOBID)) {
                    break;
                }

                mCurrentObjectInstance = nextObject;

                //Retry a failed download up to 3 times, sleeping 3 sec before each retry
                int tryCount = 0;
                ServerResponse downloadStateResult;

                // One first attempt plus up to three retries: tryCount is 1 after the first try,
                // and the loop repeats while it is 1, 2 or 3, so a file is tried at most four
                // times.
                do {
                    if (tryCount > 0) {
                        try {
                            Thread.sleep(3 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    downloadStateResult = mRestoreHandler.manageDownloadFile(nextObject);
                    // A cancel during a download leaves the loop at once, and the switch below
                    // then classifies whatever state that last attempt returned.
                    if (mJobCancelled)
                        break;

                    tryCount++;
                    // Each failed attempt resets the shown progress for the file to zero, so the
                    // next attempt starts from an empty bar.
                    if (downloadStateResult.getState() != ServerResponse.ResponseState.Success) {
                        // Broadcast UI Update
                        broadcastProgressUpdate(nextObject, 0, nextObject.getObjectSize(), nextObject.getFileType(), 0, 0);
                        if (mProgressListener != null) {
                            mProgressListener.onUpdateProgress(nextObject, 0, nextObject.getObjectSize(), false, nextObject.getFileType(), 0, 0);
                        }
                    }
                }
                while (downloadStateResult.getState() != ServerResponse.ResponseState.Success && tryCount <= 3);

                // NetworkError deliberately has no break and falls through, so it is also counted
                // and recorded as a failed file, just like ServiceError and GeneralError.
                switch (downloadStateResult.getState()) {
                    case Success:
                        // A success resets the streak counter, so only network failures in a row,
                        // with no success between them, can stop the job.
                        failedNetworkCount = 0;
                        //G9Download: On Success Remove Image From Not Downloaded
                        mCurrentProgressCount++;
                        mCurrentProgressSize += nextObject.getObjectSize();
                        // Broadcast UI Update
                        broadcastProgressUpdate(nextObject, 0, nextObject.getObjectSize(), nextObject.getFileType(), 0, 0);
                        if (mProgressListener != null) {
                            mProgressListener.onFinish(nextObject);
                        }
                        // The pending entry is removed only on success, so failed files stay
                        // queued for a later run.
                        DBManager.getInstance(mContext).deleteDownloadPendingItem(nextObject.getServerPath());
                        // Exported types are only removed from the pending list here; they are not
                        // recorded as restored and are not media-scanned.
                        if (!nextObject.isExportedType()) {
                            nextObject.setRestoreResult(Enumeration.RestoreResult.RESTORE_SUCCESS);
                            DBManager.getInstance(mContext).insertRestoredFiles(nextObject);
                            mediaScanner.scan(nextObject.getLocalPath());
                        }
                        successCount++;
                        break;
                    case NetworkError:
                        failedNetworkCount++;
                        // For example, if the third through seventh files all end with
                        // NetworkError, the fifth of them sets continueDownload to false and the
                        // loop stops before the eighth file.
                        if (failedNetworkCount >= 5)
                            continueDownload = false;
                    case ServiceError:
                    case GeneralError:
                        failedCount++;
                        if (!nextObject.isExportedType()) {
                            nextObject.setRestoreResult(Enumeration.RestoreResult.RESTORE_FAILED);
                            // The failure is stored with this job's ID as its restore job date,
                            // which links it to the run that tried it.
                            nextObject.setRestoreJobDate(restoreJobDate);
                            DBManager.getInstance(mContext).insertRestoredFiles(nextObject);
                        }
                        if (mProgressListener != null) {
                            mProgressListener.onFailed(downloadStateResult);
                        }
                        break;
                }
            } catch (Exception e) {
                mG9Log.Log("Download job with ID + " + mJobID, "startDownloading :: Exception while downloading File index = " + fileIndex +
                        ", Exception = " + AppUtil.getErrorMessage(getClass(), e));
            }
        }
        // The isSuccess extra reports only whether the job was cancelled; it stays true even when
        // some files failed.
        Intent i = new Intent();
        if (mJobCancelled) {
            mNotificationManager.clearNotification(notificationID);
            i.putExtra("isSuccess", false);
        } else {
            i.putExtra("isSuccess", true);
        }
        i.setAction("open_with_download_action");
        i.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(i);

        // The listener hears onJobFinished from start's or startForFile's finally block.
        if (showNotification)
            showFinishNotification();
    }

    /**
     * Sets the flag that the loop and the progress updates check, stops the transfer in progress
     * through RestoreHandler, and removes the progress notification.
     */
    public void cancel() {
        mRestoreHandler.stopRestore();
        mJobCancelled = true;
        mNotificationManager.clearNotification(notificationID);
    }

    /**
     * Only refreshes the notification and does nothing once the job is cancelled; the long sizes
     * are cast to int, and the last three arguments are ignored.
     */
    private void broadcastProgressUpdate(G9RestoreObject fileData, long currentSize, long totalSize, Enumeration.FileType fileType, int type, int count) {
        if (!mJobCancelled) {
            updateNotification((int) currentSize, (int) totalSize, fileData.getDisplayName(), mCurrentProgressCount, totalRestoreCount);
        }
    }

    private ArrayList<String> mNotificationDataObject;

    /**
     * Throttled to one update per 300 ms. Because lastProgressUpdateTime starts at 0, the first
     * call always passes; a call 120 ms after an accepted one is dropped.
     */
    private void updateNotification(int currentSize, int totalSize, String fileName, int currentCount, int totalCount) {
        boolean updateNotification = false;
        long timeDif = System.currentTimeMillis() - lastProgressUpdateTime;
        if (timeDif > 300) {
            lastProgressUpdateTime = System.currentTimeMillis();
            updateNotification = true;
        }
        if ((updateNotification) && shouldUpdateNotification) {
            String progressTitle = mContext.getString(R.string.general_downloading);
            mNotificationDataObject = new ArrayList<>();
            mNotificationDataObject.add(0, "Progress");
            mNotificationDataObject.add(1, String.valueOf(R.drawable.ic_cloud_download_white_24dp));
            mNotificationDataObject.add(2, progressTitle);//title
            // mCurrentProgressCount starts at 1 and grows only on success, so the text reads 1 out
            // of N while the first file downloads.
            mNotificationDataObject.add(3, mCurrentProgressCount + " " + mContext.getString(R.string.outOF) + " " + totalCount);//content
            mNotificationDataObject.add(4, String.valueOf(totalSize));//pMax
            mNotificationDataObject.add(5, String.valueOf(currentSize));//p
            // The notification data carries the full job ID here, not the shortened notificationID
            // field.
            mNotificationDataObject.add(6, String.valueOf(mJobID));//notificationID
            if (showNotification)
                mNotificationManager.vShowNotification(Enumeration.NotificationType.Download, mNotificationDataObject);
        }
    }

    /**
     * Builds the completion notification unless notifications are off for this job or the job was
     * cancelled. It also unregisters the cancel receiver, using the same API that was chosen for
     * registration on each Android version.
     */
    private void showFinishNotification() {
        if (shouldUpdateNotification && !mJobCancelled) {
            String title = mContext.getString(R.string.notification_download_completed);
            String message;
            // Any failed file switches the notification to the failure title and message, whatever
            // the number of successful files.
            if (failedCount > 0) {
                title = mContext.getString(R.string.download_finished_failed_title);
                message = mContext.getString(R.string.download_finished_failed_msg);
            } else {
                if (mRestoreObjects.size() == 1) {
                    message = mRestoreObjects.get(0).getDisplayName();
                } else {
                    message = mContext.getString(R.string.notification_message_downloaded_files_count, String.valueOf(mRestoreObjects.size()));
                }
            }
            mNotificationDataObject = new ArrayList<>();
            mNotificationDataObject.add(0, "Finished");
            mNotificationDataObject.add(1, String.valueOf(R.drawable.ic_cloud_download_white_24dp));
            mNotificationDataObject.add(2, title);//title
            mNotificationDataObject.add(3, message);//content
            mNotificationDataObject.add(4, String.valueOf(mJobID));
            // The local path is attached only when a single file was saved to the download folder
            // with no failures.
            if (mIsToDownloadFolder && failedCount == 0 && mRestoreObjects.size() == 1) {
                mNotificationDataObject.add(5, mRestoreObjects.get(0).getLocalPath());
            }
            mNotificationManager.vShowNotification(Enumeration.NotificationType.Download, mNotificationDataObject);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                mContext.unregisterReceiver(jobStoppedReceiver);
            else
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(jobStoppedReceiver);
        }
    }

    @Override
    public void onImportStarted(Enumeration.FileType fileType) {

    }

    @Override
    public void onImportProgress(Enumeration.FileType fileType, int currentSize, int totalSize) {
        // Reports the size already downloaded plus the size of the current file as the maximum,
        // with zero progress; it relies on mCurrentObjectInstance, which the download loop sets
        // before each file.
        updateNotification(0, (int) (mCurrentProgressSize + mCurrentObjectInstance.getObjectSize()),
                mCurrentObjectInstance.getDisplayName(), mCurrentProgressCount, totalRestoreCount);
    }

    @Override
    public void onImportFinished(Enumeration.FileType fileType) {

    }

    /**
     * Called by RestoreHandler during a transfer. It updates the notification and forwards the
     * event to the per-file listener, always with isRestoreFinished set to false.
     */
    @Override
    public void onUpdateProgress(G9RestoreObject fileData, long currentSize, long totalSize, boolean isRestoreFinished, Enumeration.FileType fileType, int type, int count) {
        broadcastProgressUpdate(fileData, currentSize, totalSize, fileType, type, count);

        if (mProgressListener != null) {
            mProgressListener.onUpdateProgress(fileData, currentSize, totalSize, false, fileType, type, count);
        }
    }

    /**
     * Only forwards the event; the database and the counters are updated in startDownloading once
     * manageDownloadFile returns.
     */
    @Override
    public void onFinish(G9RestoreObject file) {
        if (mProgressListener != null) {
            mProgressListener.onFinish(file);
        }
    }

    @Override
    public void onFailed(ServerResponse responseState) {
        if (mProgressListener != null) {
            mProgressListener.onFailed(responseState);
        }
    }
}
