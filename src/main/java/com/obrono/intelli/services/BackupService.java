/*
 * Runs one backup pass in the background. onStartCommand loads the per-category upload objects
 * from DataStorage and builds a scanner, dedup and upload manager that all report back to this
 * service. A worker thread then reports the start, handles pending transactions, fetches user
 * flags and starts the scan. When the scan finishes, pending files are sorted, early photos are
 * flagged as priority and uploaded, and onUploadFinished ends the pass with stopSelf, which leads
 * to onDestroy reporting the outcome and releasing resources. The static maps are shared with UI
 * code through getBackupObjectsMap under a static read-write lock, while the upload and export
 * callbacks change them under the write lock and then broadcast status.
 */
package com.obrono.intelli.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obrono.intelli.R;
import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.AccountStatus;
import com.obrono.intelli.entities.BackupServiceControls;
import com.obrono.intelli.entities.BackupStatus;
import com.obrono.intelli.entities.ExportedTypesListener;
import com.obrono.intelli.entities.FileInfo;
import com.obrono.intelli.entities.G9UIObject;
import com.obrono.intelli.entities.ScannerManagerStatus;
import com.obrono.intelli.entities.SelectionObjects.G9SelectionObject;
import com.obrono.intelli.entities.UploadObjects.G9UploadObject;
import com.obrono.intelli.entities.UploadObjects.PhotosUB;
import com.obrono.intelli.entities.UploadObjects.VideosUB;
import com.obrono.intelli.entities.UploadStatus;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.DedupManager;
import com.obrono.intelli.managers.G9NotificationManager;
import com.obrono.intelli.managers.ScannerManager;
import com.obrono.intelli.managers.UploadManager;
import com.obrono.intelli.receivers.UIBroadcastReceiver;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.PendingTransactions;
import com.obrono.intelli.utility.PermissionUtil;
import com.obrono.intelli.utility.SessionInfoUtils.AccountInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.zoolz_inteli_apis.GetUserFlags_API;
import com.obrono.intelli.zoolz_inteli_apis.UpdateBackupDate_Api;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Implements the four listener interfaces so the managers built in onStartCommand can call back
 * into it; the service passes itself as those listeners.
 */
public class BackupService extends Service implements ScannerManagerStatus, UploadStatus, BackupServiceControls, ExportedTypesListener {

    private static final int mId = 166;
    private DataStorage mDataStorage;
    private G9Log mG9Log;
    private G9NotificationManager mNotificationManager;
    private UserInfoUtil mUserInfoUtil;
    /*****************************
     * THIS MAP IS THE ONE THAT HOLDS CURRENT INFO ON UPLOADS, EXPORTS, DEDUPLICATION
     * *************************/
    static LinkedHashMap<Enumeration.FileType, G9UploadObject> mObjectsToUploadMap;
    /**
     * Keyed by the same FileType as mObjectsToUploadMap. It is filled in handleOnStartCommand,
     * refreshed from the upload objects in getBackupObjectsMap, and set to null in onDestroy.
     */
    static LinkedHashMap<Enumeration.FileType, G9UIObject> mUIObjects;

    /**
     * Public static flag other components can read without binding. It is set true in
     * onStartCommand and false at the very end of onDestroy.
     */
    public static boolean IsRunning = false;
    /**
     * Set by forceStopBackupService and checked in startDedupAndUpload, so a stop requested before
     * the scan finishes skips the upload step.
     */
    private boolean isServiceStopping = false;
    /**
     * Set only by the stop broadcast. onDestroy then clears the resume status even when pending
     * files remain.
     */
    private boolean forceStopped = false;
    private ScannerManager scannerManager;
    private DedupManager mDedupManager;
    private UploadManager mUploadManager;
    /**
     * Updated in onCategoryUploadStarted and sent with every later file and category broadcast. It
     * stays NotSet until the first category starts.
     */
    private Enumeration.FileType mCurrentlyUploadingCategory = Enumeration.FileType.NotSet;
    private PowerManager.WakeLock wakeLock;

    /**
     * Static because getBackupObjectsMap is static and reads the static maps without a service
     * instance; every writer and that reader go through this one lock.
     */
    private static ReadWriteLock rwl = new ReentrantReadWriteLock();


    /**
     * Set on the worker thread when no photo had been uploaded before this run. onDestroy uses it
     * to decide whether to send FIRST_BACKUP_FINISHED_BROADCAST.
     */
    private boolean isFirstBackupPhotosEver = false;


    /**
     * Both actions are prefixed with the app's package name. The stop action is handled by
     * serviceStoppedReceiver; the first-backup action is sent from onDestroy.
     */
    public static final String STOP_BACKUP_SERVICE_BROADCAST = AppUtil.getCurrentAppPackageName() + ".stopBackupService";
    public static final String FIRST_BACKUP_FINISHED_BROADCAST = AppUtil.getCurrentAppPackageName() + ".FirstBackupFinished";

    public BackupService() {

    }



    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Promotion happens here, before any start request is handled, so the foreground
        // notification is posted as early as possible.
        promoteToForegroundIfPossible();
    }

    /**
     * Attempts to promote the service to a foreground service if allowed.
     * This is important for longer running background operations, but is not critical
     * to the core functionality.
     */
    private void promoteToForegroundIfPossible() {
        try {
            // Create the notification channel (required for Android O and above)
            NotificationChannel channel = new NotificationChannel(
                    "GENIESOFT_BACKUP_NOTIFICATION_CHANNEL",
                    getString(R.string.title_notifications),
                    NotificationManager.IMPORTANCE_HIGH);
            // Clearing the sound keeps the high-importance channel silent.
            channel.setSound(null, null);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Calling createNotificationChannel again with an existing id does not create a second
            // channel, so repeated service creation is harmless.
            notificationManager.createNotificationChannel(channel);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,
                    "GENIESOFT_BACKUP_NOTIFICATION_CHANNEL")
                    .setSmallIcon(R.drawable.notification_logo_blue)
                    .setContentTitle(getString(R.string.foreground_backup_service_notification_title))
                    .setContentText(getString(R.string.foreground_backup_service_notification_message));

            Notification notification = notificationBuilder.build();

            // Android Q and above take the foreground service type as well
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // Notification id 1 identifies the foreground notification. The data-sync type
                // passed here must be a type declared for this service in the manifest.
                startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(1, notification);
            }

            // On the call from onCreate, mG9Log is not yet assigned (that happens below), so
            // neither the success message nor the failure messages are logged then.
            if (mG9Log != null) {
                mG9Log.Log("BackupService promoted to foreground successfully");
            }
        } catch (Exception e) {
            // Log the error but don't rethrow - allow service to continue as background service
            if (mG9Log != null) {
                mG9Log.Log("Could not promote BackupService to foreground: " + e.getMessage());
                mG9Log.Log("Service will continue running in background mode");
            }
        }

        // These helpers are created after the foreground attempt, whether or not it succeeded, so
        // onStartCommand and the worker thread can rely on them.
        mDataStorage = new DataStorage(this);
        mG9Log = G9Log.getInstance(this, getClass());
        mUserInfoUtil = new UserInfoUtil(this);
        mG9Log.Log("BackupService::onCreate");

    }

    @Override
    public void stopService() {

    }

    /**
     * Runs on every start request and builds new managers each time. Returns
     * START_STICKY, so the system may restart the service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The resume status set true here is cleared in onDestroy only when no pending files
        // remain or the run was force-stopped.
        setServiceRunning(true);
        SharedPrefUtil.setBackupRunning(this, true);
        SharedPrefUtil.setResumeBackupStatus(this, true);
        // On API 33 and above the receiver is a context-registered, non-exported receiver. Below
        // that it listens on LocalBroadcastManager, so senders must use the matching mechanism.
        // onDestroy unregisters through the same branch.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(serviceStoppedReceiver, new IntentFilter(STOP_BACKUP_SERVICE_BROADCAST), Context.RECEIVER_NOT_EXPORTED);
        } else {
            LocalBroadcastManager.getInstance(this).registerReceiver(serviceStoppedReceiver, new IntentFilter(STOP_BACKUP_SERVICE_BROADCAST));
        }
        // A new notification helper is built on each start request and is used by the finish,
        // update and storage notifications.
        mNotificationManager = new G9NotificationManager(this);

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Acquired once per service, with no timeout; a later start request keeps the same lock.
        // onDestroy is the only release, so every path has to end in stopSelf.
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BackupService");
            wakeLock.acquire();
        }


        boolean photosDcimOnly = false;
        boolean videoDcimOnly = false;
        // Replaces the static map with the stored one. The DCIM-only options are read from the
        // Photos and Video entries, which must be PhotosUB and VideosUB. A missing entry leaves
        // its option false.
        mObjectsToUploadMap = mDataStorage.getUploadObjectsMap();
        if (mObjectsToUploadMap.keySet().contains(Enumeration.FileType.Photos)) {
            photosDcimOnly = ((PhotosUB) mObjectsToUploadMap.get(Enumeration.FileType.Photos)).getDCIMOnly();
        }
        if (mObjectsToUploadMap.keySet().contains(Enumeration.FileType.Video)) {
            videoDcimOnly = ((VideosUB) mObjectsToUploadMap.get(Enumeration.FileType.Video)).getDCIMOnly();
        }

        // The order matters: the upload manager needs the dedup manager and the scanner's exported
        // listener, so it is built last. This service is passed as the listener in each
        // constructor.
        scannerManager = new ScannerManager(this, this, mObjectsToUploadMap, true, photosDcimOnly, videoDcimOnly, this);
        mDedupManager = new DedupManager(this, this);
        mUploadManager = new UploadManager(this, this, mDedupManager, scannerManager.getExportedScannerListener());
        // A fresh UI map is created here and filled at once by handleOnStartCommand.
        mUIObjects = new LinkedHashMap<>();

        handleOnStartCommand();
        return START_STICKY;
    }

    public static void setServiceRunning(boolean isRunning) {
        IsRunning = isRunning;
    }

    public static boolean isServiceRunning() {
        return IsRunning;
    }


    /**
     * forceStopped is set before the stop requests, so onDestroy sees it whichever way the run
     * ends.
     */
    BroadcastReceiver serviceStoppedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            forceStopped = true;
            forceStopBackupService();
        }
    };

    /**
     * The UI snapshot is built synchronously on the calling thread. The network-bound setup then
     * runs on a new thread, because its requests use the synchronous HTTP client. That thread ends
     * after starting the scan, and the scanner callbacks drive the rest of the work.
     */
    private void handleOnStartCommand() {


        //Copy information stored within map above in order to be sent to the UI
        Iterator<G9UploadObject> iterator = mObjectsToUploadMap.values().iterator();
        while (iterator.hasNext()) {
            G9UploadObject uploadObject = iterator.next();
            // One UI object is created per folder type. An upload object with a folder type
            // already seen overwrites the earlier entry.
            G9UIObject uiObject = new G9UIObject(uploadObject.getFolderType());
            uiObject.setImageResId(uploadObject.getDrawableResID());
            uiObject.setObjectOrder(uploadObject.getSortOrder());
            uiObject.setProgressPercentage(uploadObject.getProgressPercentage());
            uiObject.setObjectStatus(uploadObject.getCurrentStatus());
            uiObject.setStatusStringText(uploadObject.getCurrentStatusString(this));
            uiObject.setObjectName(getString(uploadObject.getNameResID()));
            mUIObjects.put(uploadObject.getFolderType(), uiObject);
        }

        Thread handleBackupServiceThread = new Thread(new Runnable() {
            @Override
            public void run() {

                mG9Log.Log("BackupService:: handleStart ::Start");

                // Only starts the token request; the result arrives later on the task listener and
                // does not hold up the backup.
                initializeFirebaseTokenInService();

                // A count of zero means this run will upload the first photo ever; the value is
                // read again in onDestroy.
                if (DataStorage.getUploadedMediaFilesCount(BackupService.this, Enumeration.FileType.Photos) == 0) {
                    isFirstBackupPhotosEver = true;
                }

                UIBroadcastReceiver.getInstance(BackupService.this).sendBackupStatus(BackupService.this, BackupStatus.BACKUP_STARTED, null);

                PendingTransactions pendingTransactions = new PendingTransactions(BackupService.this);
                // Pending transactions are handled before the user flags request and before
                // scanning.
                pendingTransactions.HandlePendingTransactions();


                GetUserFlags_API userFlagsApi = new GetUserFlags_API(BackupService.this);
                // The synchronous client makes sendRequest finish before the code below runs on
                // this worker thread.
                userFlagsApi.useSyncHTTPClient();
                userFlagsApi.setCanStartBackup(false);
                userFlagsApi.sendRequest();


                ArrayList<FileInfo> pendingUploads = mDataStorage.getUploadPendingFiles();
                // The total sums getObjectSize over every category. For example, Photos at 300 and
                // Video at 200 report 500, together with the pending file count.
                long totalUploadSize = 0;
                Iterator<G9UploadObject> listIterator = mObjectsToUploadMap.values().iterator();
                while (listIterator.hasNext()) {
                    G9UploadObject uploadObject = listIterator.next();
                    totalUploadSize += uploadObject.getObjectSize();
                }

                if (pendingUploads.size() == 0) {
                    // This is new Backup. We will Report Backup Started
                    BackupControlUtil.reportStatus(BackupService.this, Enumeration.ReportStatusType.BackupStarted, pendingUploads.size(), totalUploadSize, pendingUploads.size());
                } else {
                    // This is backup Resumed. We will Report Backup Resumed
                    BackupControlUtil.reportStatus(BackupService.this, Enumeration.ReportStatusType.BackupResumed, pendingUploads.size(), totalUploadSize, pendingUploads.size());
                }

                // Call to Scan Folders
                if (!mUserInfoUtil.getIsMandatoryUpdate()) {
                    // Scan results arrive through onScanStarted, onScanUpdate and onScanFinished,
                    // and the upload starts from onScanFinished.
                    scannerManager.startScan(true);
                } else {
                    // With a mandatory update pending, no scan runs. onUploadFinished is called
                    // directly so the pass still reaches stopSelf and onDestroy.
                    mNotificationManager.vShowAppNeedsUpdateNotification();
                    onUploadFinished();
                }
            }
        });

        handleBackupServiceThread.start();
    }

    /**
     * Only requests a stop: the dedup and upload managers are null-checked and asked to stop, and
     * nothing here calls stopSelf. isServiceStopping is set first, so a later startDedupAndUpload
     * skips uploading.
     */
    public void forceStopBackupService() {
        isServiceStopping = true;
        mG9Log.Log("--0Backup Service", "Stop Service Requested");
        // Stop Scanning Process
        scannerManager.stopScanner();
        if (mDedupManager != null) {
            mG9Log.Log("--0Backup Service", "Requesting DedupManager Stop");
            mDedupManager.stopDedupe();
        }
        if (mUploadManager != null) {
            mG9Log.Log("--0Backup Service", "Requesting UploadManager Stop");
            mUploadManager.stopUploading();
        }
    }

    @Override
    public void onScanStarted() {

        // Only relays the scanner state to the UI, with no map changes and no lock.
        UIBroadcastReceiver.getInstance(this).sendBackupStatus(this, BackupStatus.SCANNER_STARTED, null);

    }

    @Override
    public void onScanUpdate(LinkedHashMap mObjectsToUploadMap) {

        UIBroadcastReceiver.getInstance(this).sendBackupStatus(this, BackupStatus.SCANNER_UPDATED, null);

    }

    /**
     * Marks each category in the static map PRE_UPLOAD if it has files and NO_CHANGE otherwise,
     * under the write lock. Then it hands the scanner's map to startDedupAndUpload. The upload
     * runs on the caller's thread after the lock is released, so UI reads through
     * getBackupObjectsMap are not blocked for the whole upload.
     */
    @Override
    public void onScanFinished(LinkedHashMap tempListObjectsToUploadMap) {

        try {

            UIBroadcastReceiver.getInstance(this).sendBackupStatus(this, BackupStatus.SCANNER_FINISHED, null);

            BackupService.rwl.writeLock().lock();
            for (G9UploadObject uploadObject : mObjectsToUploadMap.values()) {
                if (uploadObject.getObjectCount() > 0) {
                    uploadObject.setCurrentStatus(Enumeration.UploadObjectStatus.PRE_UPLOAD);
                    uploadObject.getObjectSize();
                } else {
                    uploadObject.setCurrentStatus(Enumeration.UploadObjectStatus.NO_CHANGE);
                }
            }
        } finally {
            BackupService.rwl.writeLock().unlock();

            startDedupAndUpload(tempListObjectsToUploadMap);

        }

    }

    /**
     * Both branches end in onUploadFinished, which ends in stopSelf, so every finished scan ends
     * the service. On the upload branch, onUploadFinished is called as soon as
     * uploadFilesWithoutDedup returns.
     */
    private void startDedupAndUpload(LinkedHashMap<Enumeration.FileType, G9UploadObject> listObjectsToUploadMap) {

        // The stop flag and the auto-upload conditions are checked once, when the scan finishes;
        // they are not re-checked during the upload.
        if (!isServiceStopping && BackupControlUtil.areAutoUploadConditionsMet(this)) {

                /* First Step -> Sort all the files within folders */
            sortUploadMap(listObjectsToUploadMap);

                /* Second Step -> Give priority to the first photos while fewer than 20 have been uploaded */

            setPriorityFlagIfNeeded(listObjectsToUploadMap);
                /* Third Step -> Upload the files without deduplication */

            onUploadStarted();// Will report status within


            if (mUploadManager != null) {
                mUploadManager.uploadFilesWithoutDedup(listObjectsToUploadMap);
            }

            onUploadFinished();

        } else {
            // Stopping or upload conditions not met: finish right away
            onUploadFinished();
        }
    }

    /**
     * Runs after sortUploadMap, so the flagged photos are the most recently modified pending ones.
     * The cursor over already uploaded photos is closed whether or not any file was flagged.
     */
    private void setPriorityFlagIfNeeded(LinkedHashMap<Enumeration.FileType, G9UploadObject> listObjectsToUploadMap) {
        if (listObjectsToUploadMap.get(Enumeration.FileType.Photos) != null) {
            Cursor uploadedFilesCursor = DBManager.getInstance(this).getUploadedFiles(Enumeration.FileType.Photos, 0);
            if (uploadedFilesCursor != null) {
                if (uploadedFilesCursor.getCount() < 20) {
                    //Flag pending photos until 20 photos in total are uploaded
                    ArrayList<FileInfo> listOfFiles = listObjectsToUploadMap.get(Enumeration.FileType.Photos).getPendingFileList();
                    // For example, with 15 photos already uploaded and 8 pending, min(20 - 15, 8)
                    // = 5, so the first 5 pending photos are flagged. With 25 uploaded, this block
                    // is skipped.
                    int numberOfPrioritizedFiles = Math.min(20 - uploadedFilesCursor.getCount(), listOfFiles.size());
                    for (int i = 0; i < numberOfPrioritizedFiles; i++) {
                        listOfFiles.get(i).setPriorityFile(true);
                    }
                }
                uploadedFilesCursor.close();
            }
        }
    }

    /**
     * Sorts each category's pending list in place, newest first. The comparator returns 1 when the
     * first file is older, which places it after the other. For example, modified times 100, 300
     * and 200 become 300, 200 and 100. Null entries compare equal, and Collections.sort is stable,
     * so ties keep their order.
     */
    private static void sortUploadMap(LinkedHashMap<Enumeration.FileType, G9UploadObject> listObjectsToUploadMap) {
        Iterator<G9UploadObject> iterator = listObjectsToUploadMap.values().iterator();
        while (iterator.hasNext()) {
            G9UploadObject uploadObject = iterator.next();
            Collections.sort(uploadObject.getPendingFileList(), new Comparator<FileInfo>() {
                @Override
                public int compare(FileInfo fileOne, FileInfo fileTwo) {
                    if (fileOne != null && fileTwo != null) {
                        if (fileOne.getLastDateModified() < fileTwo.getLastDateModified()) {
                            return 1;
                        }
                        if (fileOne.getLastDateModified() > fileTwo.getLastDateModified()) {
                            return -1;
                        }
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * The order of steps matters: running flags and cleanup come first, then the resume status,
     * totals, notification and report. Managers, the wake lock and the receiver are released after
     * that, the shared maps are cleared under the lock, and IsRunning is set false last.
     */
    @Override
    public void onDestroy() {

        SharedPrefUtil.setBackupRunning(this, false);
        BackupControlUtil.cleanUpAfterBackupFinish(this);

        UIBroadcastReceiver.getInstance(this).sendBackupStatus(this, BackupStatus.SERVICE_STOPPED);

        SharedPrefUtil.setshouldRefreshDashboard(this, true);

        // Otherwise the resume status stays true as set in onStartCommand, marking pending work
        // left over.
        if (mDataStorage.getUploadPendingFiles().size() == 0 || forceStopped) {
            SharedPrefUtil.setResumeBackupStatus(this, false);
        }

        // Size is the sum of the bytes added per finished file in onSingleFileUploadFinished.
        // Count is the sum of uploadedCount, which onSingleFileUploadStarted raises when each file
        // starts.
        long totalUploadedSize = 0;
        int totalFilesUploaded = 0;
        // The static map is null if no start request assigned it, or if an earlier onDestroy
        // already cleared it.
        if (mObjectsToUploadMap != null) {
            Iterator<G9UploadObject> listIterator = mObjectsToUploadMap.values().iterator();
            while (listIterator.hasNext()) {
                G9UploadObject uploadObject = listIterator.next();
                totalUploadedSize += uploadObject.getCategoryProgress();
                totalFilesUploaded += uploadObject.getUploadedCount();
            }
        }

        showFinishNotification();

        // The first-backup broadcast needs three things: no pending files, at least one uploaded
        // photo now, and zero before this run started.
        if (mDataStorage.getUploadPendingFiles().size() == 0) {
            // This Service Will Destroy Itself and Uploaded all Photos. We will Report Backup Stopped

            if (DataStorage.getUploadedMediaFilesCount(BackupService.this, Enumeration.FileType.Photos) > 0 && isFirstBackupPhotosEver) {
                SharedPrefUtil.setFirstBackupFinished(BackupService.this, true);
                Intent intent = new Intent(FIRST_BACKUP_FINISHED_BROADCAST);
                // setPackage limits delivery of the broadcast to this app.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            }

            BackupControlUtil.reportStatus(this, Enumeration.ReportStatusType.BackupStopped, totalFilesUploaded, totalUploadedSize, mDataStorage.getUploadPendingFiles().size());

        } else {
            // This Service Will Destroy Itself and did not Uploaded all photos. We will Report Backup Paused
            BackupControlUtil.reportStatus(this, Enumeration.ReportStatusType.BackupPaused, totalFilesUploaded, totalUploadedSize, mDataStorage.getUploadPendingFiles().size());
        }

        // The upload manager gets its cleanup call before the reference is dropped.
        mDedupManager = null;
        if (mUploadManager != null) {
            mUploadManager.cleanupAndCloseExportedTypes();
        }
        mUploadManager = null;

        // Releases the wake lock acquired in onStartCommand.
        wakeLock.release();
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            unregisterReceiver(serviceStoppedReceiver);
        } else {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(serviceStoppedReceiver);
        }

        // Both maps are cleared under the write lock. getBackupObjectsMap, which checks for null,
        // then sees either the full data or nothing.
        try {
            rwl.writeLock().lock();
            mObjectsToUploadMap = null;
            mUIObjects = null;
            rwl.writeLock().unlock();
        } finally {
            mG9Log.Log("--0BackupService:  ", "-- Service Stopped --");
            // Runs in finally, so IsRunning is reset and super.onDestroy is called even if
            // clearing the maps throws.
            setServiceRunning(false);
            super.onDestroy();
        }
    }

    @Override
    public void onUploadStarted() {

        UIBroadcastReceiver.getInstance(this).sendBackupStatus(this, BackupStatus.UPLOAD_STARTED, null);
    }

    /**
     * Reached from the worker thread when an update is mandatory, or from startDedupAndUpload. It
     * sleeps 100 ms before broadcasting BACKUP_FINISHED. FirstRefresh is changed only while still
     * NotSet, so later runs keep the stored value. If a connection is available, stopSelf waits
     * for the user info response; if not, it runs at once.
     */
    @Override
    public void onUploadFinished() {
        try {

            Thread.sleep(100);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        UIBroadcastReceiver.getInstance(this).sendBackupStatus(this, BackupStatus.BACKUP_FINISHED);

        if (SharedPrefUtil.getFirstRefreshAfterBackup(this) == Enumeration.FirstRefresh.NotSet.ordinal()) {
            SharedPrefUtil.setFirstRefreshAfterBackup(this, Enumeration.FirstRefresh.True);
        }

        AutoDeleteService.startAutoDelete(this);
        mG9Log.Log("--0BackupService:  ", "-- Upload Complete --");

        if (AppUtil.isInternetConnectionsAvailble(this)) {
            if (mUploadManager != null) {
                // The database file upload and the synchronous backup date request both finish
                // before the user info request is sent.
                mUploadManager.uploadDataBaseFile();
            }
            UpdateBackupDate_Api updateBackupDateApi = new UpdateBackupDate_Api(this);
            updateBackupDateApi.setHeaderParameters();
            updateBackupDateApi.useSyncHTTPClient();
            updateBackupDateApi.sendRequest();

            AppUtil.sGetUserInfo(this, true, true, new ResponseListener() {
                @Override
                public void onSuccessResponse(ServerResponse serverResponse) {
                    // Only the cold-storage status shows a notification in this listener. Both
                    // listener paths call stopSelf, so the service stops whether the request
                    // succeeds or fails.
                    if (new AccountInfoUtil(BackupService.this).getAccountStatus() == AccountStatus.INSTANT_STORAGE_ALMOST_FULL) {

                    } else if (new AccountInfoUtil(BackupService.this).getAccountStatus() == AccountStatus.COLD_STORAGE_ALMOST_FULL) {
                        mNotificationManager.vShowNotification(Enumeration.NotificationType.ColdStorageAlmostFull);
                    }
                    BackupService.this.stopSelf();
                }

                @Override
                public void onFailedResponse(ServerResponse response) {
                    BackupService.this.stopSelf();
                    super.onFailedResponse(response);
                }
            });
        } else {
            stopSelf();
        }

    }

    /**
     * Called from onDestroy. If any selected type's permissions or the storage permission are
     * missing, the permission-denied notice is shown. Otherwise the completion notice appears only
     * when files were uploaded since the backup run timestamp and none are pending.
     */
    private void showFinishNotification() {
        PermissionUtil permissionUtil = new PermissionUtil(this);
        if (!permissionUtil.checkIfAllPermissionsGranted(getSelectedTypesPermissions()) || !permissionUtil.checkIfAllPermissionsGranted(PermissionUtil.GPermissions.STORAGE_PERMISSION)) {
            mNotificationManager.vShowNotification(Enumeration.NotificationType.PermissionDenied, null);
        } else {
            if (DataStorage.getUploadedFilesCount(this, SharedPrefUtil.getBackupRunTimestamp(this)) > 0) {
                if (mDataStorage.getUploadPendingFilesCount() == 0) {
                    mNotificationManager.vShowNotification(Enumeration.NotificationType.UploadCompleted, SharedPrefUtil.getBackupRunTimestamp(this));
                }
            }
        }
    }


    /**
     * Collects the permissions of every selection whose status is true. A permission shared by two
     * selections appears twice, which does not change the all-granted check.
     */
    private ArrayList<PermissionUtil.GPermissions> getSelectedTypesPermissions() {
        ArrayList<PermissionUtil.GPermissions> permissionsList = new ArrayList<>();
        for (G9SelectionObject selectionObject : mDataStorage.getCurrentDataSelections().values()) {
            if (selectionObject.getSelectionStatus()) {
                permissionsList.addAll(selectionObject.getObjectPermissions());
            }
        }
        return permissionsList;
    }

    /**
     * If the type has no upload object, mCurrentlyUploadingCategory keeps its earlier value, and
     * the broadcast after unlocking reports that value.
     */
    @Override
    public void onCategoryUploadStarted(Enumeration.FileType objectFolderType) {
        try {
            BackupService.rwl.writeLock().lock();
            G9UploadObject uploadObject;
            if (mObjectsToUploadMap != null) {
                uploadObject = mObjectsToUploadMap.get(objectFolderType);
                if (uploadObject != null) {
                    mCurrentlyUploadingCategory = uploadObject.getFolderType();
                    uploadObject.setCurrentStatus(Enumeration.UploadObjectStatus.BEING_UPLOADED);
                }
            }
        } finally {
            BackupService.rwl.writeLock().unlock();
            UIBroadcastReceiver.getInstance(this).sendBackupStatus(this, BackupStatus.UPLOAD_CATEGORY_STARTED, mCurrentlyUploadingCategory);

        }
    }

    /**
     * The broadcast carries mCurrentlyUploadingCategory rather than the objectFolderType argument.
     */
    @Override
    public void onCategoryUploadFinished(Enumeration.FileType objectFolderType) {
        try {
            BackupService.rwl.writeLock().lock();
            G9UploadObject uploadObject = mObjectsToUploadMap.get(objectFolderType);
            if (uploadObject != null) {
                uploadObject.setCurrentStatus(Enumeration.UploadObjectStatus.UPLOAD_FINISHED);
            }
        } finally {
            BackupService.rwl.writeLock().unlock();
            UIBroadcastReceiver.getInstance(this).sendBackupStatus(this, BackupStatus.UPLOAD_CATEGORY_FINISHED, mCurrentlyUploadingCategory);

        }
    }

    /**
     * The uploaded count rises when a file starts, not when it finishes. The display name is the
     * text after the last slash: "/sdcard/DCIM/a.jpg" gives "a.jpg", and a path without a slash is
     * kept whole because lastIndexOf returns -1.
     */
    @Override
    public void onSingleFileUploadStarted(String fileName, Enumeration.FileType objectFolderType, long bytesSent) {
        String displayName = fileName.substring(fileName.lastIndexOf("/") + 1);

        try {
            BackupService.rwl.writeLock().lock();
            G9UploadObject uploadObject = mObjectsToUploadMap.get(objectFolderType);
            uploadObject.setUploadedCount(uploadObject.getUploadedCount() + 1);
            uploadObject.setFileProgress(0);
            uploadObject.setCurrentStatus(Enumeration.UploadObjectStatus.BEING_UPLOADED);
            mG9Log.Log("Upload Started for File: " + fileName);
        } finally {
            BackupService.rwl.writeLock().unlock();
            UIBroadcastReceiver.getInstance(this).sendBackupStatus(this, BackupStatus.UPLOAD_FILE_STARTED, mCurrentlyUploadingCategory, displayName, 0);

        }
    }

    /**
     * The percentage uses integer division: 512 bytes sent of 2048 gives 51200 / 2048 = 25. If the
     * map or the category is missing, the broadcast still goes out, with progress 0.
     */
    @Override
    public void onSingleFileUploadProgress(String filePath, Enumeration.FileType objectFolderType, long currentBytesSent, long fileSize) {

        long fileProgress = 0;
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

        try {
            BackupService.rwl.writeLock().lock();
            G9UploadObject uploadObject;
            if (mObjectsToUploadMap != null) {
                uploadObject = mObjectsToUploadMap.get(objectFolderType);
                if (uploadObject != null) {
                    uploadObject.setFileProgress(currentBytesSent);
                    uploadObject.setCurrentStatus(Enumeration.UploadObjectStatus.BEING_UPLOADED);
                    fileProgress = (currentBytesSent * 100) / fileSize;
                }
            }

        } finally {
            BackupService.rwl.writeLock().unlock();

            UIBroadcastReceiver.getInstance(this).sendBackupStatus(this, BackupStatus.UPLOAD_FILE_UPDATED, mCurrentlyUploadingCategory, fileName, fileProgress);

        }
    }

    /**
     * Adds the whole file size to the category progress that onDestroy later sums, and broadcasts
     * the file at 100 percent.
     */
    @Override
    public void onSingleFileUploadFinished(String filePath, Enumeration.FileType objectFolderType, long fileSize) {
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

        try {
            BackupService.rwl.writeLock().lock();
            G9UploadObject uploadObject = mObjectsToUploadMap.get(objectFolderType);
            uploadObject.setCategoryProgress(uploadObject.getCategoryProgress() + fileSize);
            uploadObject.setFileProgress(0);
            uploadObject.setCurrentStatus(Enumeration.UploadObjectStatus.BEING_UPLOADED);
            mG9Log.Log("Upload Finished for File: " + filePath + " Total Size is " + uploadObject.getObjectSize());
        } finally {
            BackupService.rwl.writeLock().unlock();

            UIBroadcastReceiver.getInstance(this).sendBackupStatus(this, BackupStatus.UPLOAD_FILE_UPDATED, mCurrentlyUploadingCategory, fileName, 100);
        }
    }

    /**
     * The export callbacks move a category through PRE_EXPORTING, BEING_EXPORTED and
     * FINISHED_EXPORTING. Each one broadcasts UPLOAD_PROGRESS with its own type argument.
     */
    @Override
    public void onExportStarted(Enumeration.FileType objectFolderType) {
        try {
            BackupService.rwl.writeLock().lock();
            G9UploadObject uploadObject = mObjectsToUploadMap.get(objectFolderType);
            uploadObject.setFolderType(objectFolderType);
            uploadObject.setFileProgress(0);
            uploadObject.setCurrentStatus(Enumeration.UploadObjectStatus.PRE_EXPORTING);
        } finally {
            BackupService.rwl.writeLock().unlock();
            UIBroadcastReceiver.getInstance(this).sendBackupStatus(this, BackupStatus.UPLOAD_PROGRESS, objectFolderType);
        }
    }

    @Override
    public void onExportProgress(Enumeration.FileType objectFolderType, int noItemsExported, int totalNoItems) {

        try {
            BackupService.rwl.writeLock().lock();
            G9UploadObject uploadObject = mObjectsToUploadMap.get(objectFolderType);
            uploadObject.setFolderType(objectFolderType);
            uploadObject.setExportProgress(noItemsExported);
            uploadObject.setCurrentStatus(Enumeration.UploadObjectStatus.BEING_EXPORTED);
            // The object count is replaced by the exporter's total on every progress call.
            uploadObject.setObjectCount(totalNoItems);
        } finally {
            BackupService.rwl.writeLock().unlock();
            UIBroadcastReceiver.getInstance(this).sendBackupStatus(this, BackupStatus.UPLOAD_PROGRESS, objectFolderType);
        }
    }

    @Override
    public void onExportFinished(Enumeration.FileType objectFolderType, long itemSize) {

        try {
            BackupService.rwl.writeLock().lock();
            G9UploadObject uploadObject = mObjectsToUploadMap.get(objectFolderType);
            uploadObject.setFolderType(objectFolderType);
            // The size reported by the exporter replaces the category's object size.
            uploadObject.setObjectSize(itemSize);
            uploadObject.setCurrentStatus(Enumeration.UploadObjectStatus.FINISHED_EXPORTING);
        } finally {
            BackupService.rwl.writeLock().unlock();
            UIBroadcastReceiver.getInstance(this).sendBackupStatus(this, BackupStatus.UPLOAD_PROGRESS, objectFolderType);
        }
    }

    /**
     * Under the read lock, refreshes the UI objects that already exist from their upload objects;
     * types missing from mUIObjects are not added. The returned list is new, but it holds the same
     * G9UIObject instances, which later calls update in place.
     */
    public static ArrayList<G9UIObject> getBackupObjectsMap(Context context) {
        try {
            BackupService.rwl.readLock().lock();
            if (mObjectsToUploadMap != null && mUIObjects != null) {
                G9UIObject uiObject;
                Iterator<G9UploadObject> iterator = mObjectsToUploadMap.values().iterator();
                while (iterator.hasNext()) {
                    G9UploadObject uploadObject = iterator.next();
                    uiObject = mUIObjects.get(uploadObject.getFolderType());
                    if (uiObject != null) {
                        uiObject.setImageResId(uploadObject.getDrawableResID());
                        uiObject.setObjectOrder(uploadObject.getSortOrder());
                        uiObject.setProgressPercentage(uploadObject.getProgressPercentage());
                        uiObject.setObjectStatus(uploadObject.getCurrentStatus());
                        uiObject.setStatusStringText(uploadObject.getCurrentStatusString(context));
                        uiObject.setObjectName(context.getString(uploadObject.getNameResID()));
                        uiObject.setObjectBackupFinished(uploadObject.isUploadObjectBackupFinished());
                    }
                }
            }
        } finally {
            BackupService.rwl.readLock().unlock();

            // Returning from here also discards any error raised while refreshing the UI objects
            if (mUIObjects != null) {
                return new ArrayList<>(mUIObjects.values());
            } else {
                return new ArrayList<>();
            }
        }
    }

    /**
     * Reuses the default FirebaseApp, or initializes it when getInstance throws
     * IllegalStateException; a null initializeApp result ends the method. The token request is
     * asynchronous, and its listener only logs the outcome. Exceptions are logged and never
     * rethrown, so the backup continues.
     */
    private void initializeFirebaseTokenInService() {
        try {
            // Check if Firebase is already initialized
            try {
                FirebaseApp.getInstance();
            } catch (IllegalStateException e) {
                // Firebase not initialized, try to initialize it
                FirebaseApp app = FirebaseApp.initializeApp(this);
                if (app == null) {
                    Log.e("Firebase", "Failed to initialize Firebase in BackupService");
                    mG9Log.Log("BackupService:: Firebase initialization failed");
                    return;
                }
            }

            // Get the Firebase token
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            if (!task.isSuccessful()) {
                                Log.w("FCM", "Fetching FCM registration token failed in BackupService", task.getException());
                                mG9Log.Log("BackupService:: Failed to get Firebase token");
                                return;
                            }

                            String token = task.getResult();
                            mG9Log.Log("BackupService:: Google device Token: " + token);
                            Log.d("FCM", "FCM Registration Token in BackupService: " + token);
                        }
                    });
        } catch (Exception e) {
            Log.e("Firebase", "Error initializing Firebase token in BackupService: " + e.getMessage(), e);
            mG9Log.Log("BackupService:: Exception during Firebase token initialization: " + e.getMessage());
        }
    }
}
