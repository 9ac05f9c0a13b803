/*
 * Runs a restore of backed-up files as an Android foreground service. onStartCommand reads the
 * machine GUID and destination from the intent, and handleStartService, on a worker thread, stops
 * any running backup, collects restore objects from the pending table and from download-link
 * requests, then calls startDownloading to fetch them one by one through RestoreHandler with
 * retries. RestoreHandler progress callbacks feed broadcastProgressUpdate, which updates a static
 * stats list, the notification and UI broadcasts. Counters kept during the run decide, in
 * onDestroy, which final result is stored and which finish notification appears. Other components
 * start and stop the service through static helpers; stopping sends a package-restricted broadcast
 * that sets isServiceStopping, which the loops check between steps.
 */
package com.obrono.intelli.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.obrono.intelli.R;
import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.ExportedTypesRestoreListener;
import com.obrono.intelli.entities.RestoreHandlerListener;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.G9NotificationManager;
import com.obrono.intelli.managers.RestoreHandler;
import com.obrono.intelli.receivers.UIBroadcastReceiver;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.MediaScanner;
import com.obrono.intelli.utility.RestoreUtility;
import com.obrono.intelli.utility.SessionInfoUtils.MachineInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.zoolz_inteli_apis.GetHotStorageDownloadLinks_API;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Acts both as the Android service and as the listener RestoreHandler reports to; onStartCommand
 * passes this instance to RestoreHandler in both roles.
 */
public class RestoreService extends Service implements ExportedTypesRestoreListener, RestoreHandlerListener {
    public static final int mNotificationId = 167;
    /**
     * Action of the stop request; StopService sends it and serviceStoppedReceiver, registered in
     * onStartCommand, listens for it.
     */
    private static final String STOP_RESTORE_SERVICE_BROADCAST = AppUtil.getCurrentAppPackageName() + ".stopRestoreService";
    /**
     * Static, so it applies across components; doNotShowNotifications clears it and onDestroy sets
     * it back to true, so suppression lasts for one run.
     */
    private static boolean shouldUpdateNotifications = true;
    /**
     * Latest progress snapshot, replaced by saveProgressStats and read by other components through
     * getProgressStats; both go through rwl.
     */
    private static ArrayList<String> progressStats = new ArrayList<>();
    private static ReadWriteLock rwl=new ReentrantReadWriteLock();
    /**
     * Static flag set from outside through setPreparigForShare; when true, the share titles take
     * priority in both the progress and the finish notifications.
     */
    private static boolean isPreparigForShare= false;

    /**
     * Set true at the start of onStartCommand and false in onDestroy; startService and StopService
     * check it.
     */
    private static boolean IsRunning;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * failedNetworkCount counts consecutive network errors, because each success resets it to
     * zero; five in a row end the download loop.
     */
    private int successCount = 0, failedCount = 0, failedNetworkCount = 0;
    /**
     * One-based index of the file in progress, shown as "index of total"; it grows only after a
     * success, so after 2 successes out of 5 the notification reads 3 of 5.
     */
    int mCurrentProgressCount = 1;
    /**
     * mCurrentProgressSize sums the sizes of restored objects; totalRestoreSize sums all collected
     * objects, including sizes reported by download-link responses.
     */
    long mCurrentProgressSize = 0, totalRestoreSize = 0;
    int totalRestoreCount = 0;
    /**
     * Time of the last progress push, shared by onUpdateProgress and onImportProgress, so both
     * draw on one 300 ms throttle window.
     */
    private long lastUpdateTime = 0;
    /**
     * Set once any processed object is a system file, whether it succeeded or failed; onDestroy
     * then stores the system-restore variant of the final status.
     */
    private boolean isSystemFileRestore = false;
    private boolean restoreServiceStartedFromRestoreFragment = false;
    /**
     * File type of the object being downloaded; it goes into the final stats and is reset to
     * NotSet in onDestroy.
     */
    private Enumeration.FileType currentRestoreFileType = Enumeration.FileType.NotSet;
    Context mContext;
    boolean targetIsDownloadFolder;
    private String GUID;
    G9Log mG9Log;
    /**
     * Created on each start; performs each file download and reports progress back through this
     * class's listener methods.
     */
    private RestoreHandler mRestoreHandler;
    G9NotificationManager mNotificationManager;
    private static final int NOTIFICATION_ID = G9NotificationManager.NotificationIDs.SecondaryNotificationId.getID();
    /**
     * Positional list read by G9NotificationManager: index 0 is a state tag, 1 the icon resource
     * id as text, 2 the title, 3 the message, and later indices hold extras that depend on the
     * state.
     */
    ArrayList<String> mNotificationDataObject;

    /**
     * Filled on the worker thread by handleStartService and the getDownloadLinks callbacks, sorted
     * by startDownloading, then read by onDestroy and showFinishNotification.
     */
    ArrayList<G9RestoreObject> mRestoreObjects;

    NotificationCompat.Builder mBuilder;
    private MediaScanner mediaScanner;
    /**
     * Time the current start command ran; it is stamped on every restored-files record, so all
     * records from one run share one job date.
     */
    private long mCurrentRestoreJobTimeStamp;
    /**
     * Object being downloaded; onImportProgress reads its name and size because import callbacks
     * carry no object.
     */
    private G9RestoreObject mCurrentObjectInstance;
    /**
     * Checked by the download loops; set by stopRestoreService, and read in onDestroy to choose
     * between a finish notification and clearing the notification.
     */
    public boolean isServiceStopping;
    /**
     * Partial wake lock taken in onStartCommand and released in onDestroy, so the CPU keeps
     * running while downloads go on with the screen off.
     */
    private PowerManager.WakeLock wakeLock;


    @Override
    public void onCreate() {
        super.onCreate();

        mContext = this;
        mNotificationManager = new G9NotificationManager(mContext);
        mNotificationDataObject = new ArrayList<>();
        mNotificationDataObject.add(0, "Preparing");
        mNotificationDataObject.add(1, String.valueOf(R.drawable.ic_cloud_download_white_24dp));
        mNotificationDataObject.add(2, getString(R.string.general_preparing));
        mNotificationDataObject.add(3, getString(R.string.preparing_your_files_for_restore));
        // The service is launched with startForegroundService, so Android requires startForeground
        // soon after start; a "Preparing" notification stands in until files are known.
        startForeground(NOTIFICATION_ID, mNotificationManager.vShowNotification(Enumeration.NotificationType.Restore, mNotificationDataObject, NOTIFICATION_ID, false));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Marked running before the intent is checked, so a start without extras also sets the
        // flag until onDestroy clears it.
        setServiceRunning(true);

        mCurrentRestoreJobTimeStamp = System.currentTimeMillis();

        if (intent != null && intent.getExtras() != null) {

            GUID = intent.getStringExtra("GUID");
            targetIsDownloadFolder = intent.getBooleanExtra("IsDownloadFolder", false);
            restoreServiceStartedFromRestoreFragment = intent.getBooleanExtra("RestoreStartedFromRestoreFragment", false);

            // With no GUID supplied, the restore targets this device's own backup;
            // startDownloading compares against the same machine GUID to decide whether files are
            // recorded locally.
            if (AppUtil.isNullOrEmpty(GUID))
                GUID = new MachineInfoUtil(mContext).getMchGUID();

            // Both start parameters are written to shared preferences as well as kept in fields.
            SharedPrefUtil.setRestoreTargetIsDownloadFolder(mContext, targetIsDownloadFolder);
            SharedPrefUtil.setRestoreGUID(mContext, GUID);

            mG9Log = G9Log.getInstance(mContext, this.getClass());
            mRestoreHandler = new RestoreHandler(this, this, targetIsDownloadFolder);

            //initiate media scanner for restored files
            mediaScanner = new MediaScanner(getApplicationContext());

            // From Android 13 a runtime receiver must declare whether it is exported;
            // RECEIVER_NOT_EXPORTED accepts the stop action only from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(serviceStoppedReceiver, new IntentFilter(STOP_RESTORE_SERVICE_BROADCAST), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(serviceStoppedReceiver, new IntentFilter(STOP_RESTORE_SERVICE_BROADCAST));
            }

            final PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // Acquired without a timeout; it is held until onDestroy releases it.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "RestoreService");
            wakeLock.acquire();
            handleStartService();
        }
        else
        stopSelf();

        // START_NOT_STICKY: if the process is killed, the system does not recreate the service on
        // its own.
        return Service.START_NOT_STICKY;
    }

    /**
     * Turns off progress and finish notifications for the rest of the current run; onDestroy
     * restores the default.
     */
    public static void doNotShowNotifications(){
        shouldUpdateNotifications = false;
    }

    /**
     * Network and disk work runs on a new thread because onStartCommand runs on the main thread;
     * the finally block stops the service however the thread ends, which leads to onDestroy.
     */
    private void handleStartService() {

        mG9Log.Log(TAG, ":: Restore Started :: ");

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A running backup is asked to stop, then polled every 100 ms for up to 5000
                    // ms, at most 50 checks; after that the restore goes on whether or not the
                    // backup has stopped.
                    if (BackupService.isServiceRunning()) {
                        BackupControlUtil.stopBackupService(mContext, this.getClass());

                        int counter = 0;
                        while (BackupService.isServiceRunning() && counter < 5000) {
                            Thread.sleep(100);
                            counter = counter + 100;
                        }
                    }

                    //get files from restore pending table with Download URL (and add to our list)
                    //these files have been prepared OK for restore
                    mRestoreObjects = new ArrayList<>();
                    // These objects already have download URLs; only their sizes are added here,
                    // because the link requests below add their own sizes in the success
                    // callbacks.
                    mRestoreObjects.addAll(DataStorage.getRestorePendingFilesWithDownloadURL(mContext));

                    //update total restore size param
                    for (G9RestoreObject o : mRestoreObjects) {
                        totalRestoreSize += o.getObjectSize();
                    }

                    //get files from restore pending table which are versions of files
                    Cursor c = DataStorage.getRestorePendingFileWithVersions(mContext);

                    if (c != null) {
                        try {

                            // An empty cursor fails moveToFirst, so no version request is sent.
                            if (c.moveToFirst()) {

                                do {
                                    String fileIDOnServer = c.getString(c.getColumnIndex("fileIDOnServer"));
                                    int versionNo = c.getInt(c.getColumnIndex("versionNo"));

                                    //request download links from the server and add to our list
                                    try {
                                        // The request appends any returned objects to
                                        // mRestoreObjects inside its success callback; a failure
                                        // comes back as a RuntimeException.
                                        getDownloadLinks(fileIDOnServer, versionNo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        failedCount++;
                                    }

                                } while (c.moveToNext());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        } finally {
                            // The cursor is closed even if reading it throws. A failed link
                            // request is counted as a failure and the next version is still
                            // requested, so the run continues.
                            c.close();
                        }
                    }

                    //ask DB for pending objects that still don't have download URLs
                    ArrayList<String> pendingFilesIDsOnServer = DataStorage.getRestorePendingFileIDsOnServer(mContext);

                    // Remaining IDs go out in one batched request; if it fails, its
                    // RuntimeException reaches the outer catch, which skips the download and the
                    // cleanup step, while the finally still stops the service.
                    if (pendingFilesIDsOnServer.size() > 0)
                        getDownloadLinks(pendingFilesIDsOnServer);

                    // Counted after every link request, so objects added by them are included and
                    // failed requests add none.
                    totalRestoreCount = mRestoreObjects.size();

                    mG9Log.Log(TAG, "Total restore objects count :: " + mRestoreObjects.size() + " ::");

                    //ok now perform the downloading
                    if (totalRestoreCount > 0 && !isServiceStopping)
                        startDownloading();

                    //clean up after restore
                    RestoreUtility.handleRestoreFinishedCleanup(mContext);

                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    // stopForeground(false) ends the foreground state but keeps the last
                    // notification; stopSelf then triggers onDestroy, which replaces it with a
                    // finish notification or clears it.
                    stopForeground(false);
                    stopSelf();
                }
            }
        }).start();
    }

    /**
     * Called from serviceStoppedReceiver; it only raises the flag and asks RestoreHandler to stop,
     * and the worker thread then leaves its loops and calls stopSelf in its finally.
     */
    public void stopRestoreService() {
        mG9Log.Log("--0Restore Service", "Stop Service Requested");
        isServiceStopping = true;
        mRestoreHandler.stopRestore();
    }

    @Override
    public void onDestroy() {
        //final progress update and broadcast
        saveProgressStats(Enumeration.RestoreStatus.RESTORE_FINISHED, "", 0, 0, 0, 0, 0, 0, false, currentRestoreFileType, 0, 0);

        //Report 'completed' status
        BackupControlUtil.reportStatus(this, Enumeration.ReportStatusType.RestoreCompleted, totalRestoreCount, totalRestoreSize, totalRestoreCount);

        // Reset only after the final stats were saved with it, so the next run starts from NotSet.
        currentRestoreFileType = Enumeration.FileType.NotSet;

        // A run stopped by the user gets no final status and no finish notification; its progress
        // notification is simply cleared.
        if (!isServiceStopping) {
            //broadcast restore finished to UI and show finish notification
            UIBroadcastReceiver.getInstance(mContext).sendBroadcastToUIForRestore(this, Enumeration.RestoreStatus.RESTORE_FINISHED);

            // With failures, RESTORE_FAILED is stored unless the network-error streak reached 5 or
            // equals the object count, which stores RESTORE_NETWORK. Example: 4 objects, the first
            // succeeds and the other three hit network errors: streak 3, size 4, so
            // RESTORE_FAILED. If all 4 hit network errors: streak 4 equals size 4, so
            // RESTORE_NETWORK. System-file runs store the system variant in both failure cases.
            if (failedCount > 0 && ((failedNetworkCount < 5) && failedNetworkCount != mRestoreObjects.size()))
            {
                if (isSystemFileRestore){
                    SharedPrefUtil.setFinalRestoreStatus(mContext, Enumeration.RestoreResult.SYSTEM_RESTIRE_FAILED);
                }
                else
                {
                    SharedPrefUtil.setFinalRestoreStatus(mContext, Enumeration.RestoreResult.RESTORE_FAILED);
                }

            }
            else if (failedCount > 0)
            {
                if (isSystemFileRestore){
                    SharedPrefUtil.setFinalRestoreStatus(mContext, Enumeration.RestoreResult.SYSTEM_RESTIRE_FAILED);
                }
                else
                {
                    SharedPrefUtil.setFinalRestoreStatus(mContext, Enumeration.RestoreResult.RESTORE_NETWORK);
                }
            }
            else
                {
                if (isSystemFileRestore){
                    SharedPrefUtil.setFinalRestoreStatus(mContext, Enumeration.RestoreResult.SYSTEM_RESTORE_SUCCESS);
                }
                else
                {
                    SharedPrefUtil.setFinalRestoreStatus(mContext, Enumeration.RestoreResult.RESTORE_SUCCESS);
                }
            }

            showFinishNotification();

        } else
            //restore was stopped, remove the progress notification
            mNotificationManager.clearNotification(NOTIFICATION_ID);

        // The running flag and notification suppression are reset before the final counts are
        // broadcast, so a listener that reacts can start a new run.
        setServiceRunning(false);
        shouldUpdateNotifications = true;
        UIBroadcastReceiver.getInstance(mContext).sendBroadcastToUIForRestore(getApplicationContext(), Enumeration.RestoreStatus.RESTORE_SENDING_STATS,successCount, failedCount, mCurrentProgressCount, totalRestoreSize);
        // Null when the start came without extras, because the lock is only taken on that path.
        if (wakeLock != null)
            wakeLock.release();
        super.onDestroy();
    }

    /**
     * Requests download links for one file version. The check after sendRequest reads
     * serverResponse, so it relies on the synchronous client having run a listener callback by
     * then; a non-success state becomes a RuntimeException that carries the server's error
     * message.
     */
    private void getDownloadLinks(String fileIDOnServer, int versionNo) {

        // The AtomicReference lets the anonymous listener pass the response out, since a captured
        // local must be effectively final.
        final AtomicReference<ServerResponse> serverResponse = new AtomicReference<>();

        final GetHotStorageDownloadLinks_API GetDownloadLinksAPI = new GetHotStorageDownloadLinks_API(this);
        GetDownloadLinksAPI.setHeaderParameters(GUID, 0, 999999L, fileIDOnServer, versionNo);
        GetDownloadLinksAPI.useSyncHTTPClient();
        GetDownloadLinksAPI.setListener(new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse response) {

                // On success the returned objects and their combined size join the run's totals.
                mRestoreObjects.addAll(GetDownloadLinksAPI.getFileList());
                totalRestoreSize += GetDownloadLinksAPI.totalFileSize;
                serverResponse.set(response);
            }

            @Override
            public void onFailedResponse(ServerResponse response) {
                serverResponse.set(response);
            }
        }).sendRequest();

        if (serverResponse.get().getState() != ServerResponse.ResponseState.Success)
            throw new RuntimeException(serverResponse.get().getErrorMsg());
    }

    /**
     * Batched form for the IDs that have no version number; it handles the result the same way as
     * the single-version form.
     */
    private void getDownloadLinks(ArrayList<String> fileIDOnServer) {

        final AtomicReference<ServerResponse> serverResponse = new AtomicReference<>();

        final GetHotStorageDownloadLinks_API GetDownloadLinksAPI = new GetHotStorageDownloadLinks_API(this);
        GetDownloadLinksAPI.setHeaderParameters(GUID, 0, 999999L, fileIDOnServer);
        GetDownloadLinksAPI.useSyncHTTPClient();
        GetDownloadLinksAPI.setListener(new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse response) {

                mRestoreObjects.addAll(GetDownloadLinksAPI.getFileList());
                totalRestoreSize += GetDownloadLinksAPI.totalFileSize;
                serverResponse.set(response);
            }

            @Override
            public void onFailedResponse(ServerResponse response) {
                serverResponse.set(response);
            }
        }).sendRequest();

        if (serverResponse.get().getState() != ServerResponse.ResponseState.Success)
            throw new RuntimeException(serverResponse.get().getErrorMsg());
    }

    private void startDownloading() {

        mG9Log.Log(TAG, " :: startDownloading started ::");

        UIBroadcastReceiver.getInstance(mContext).sendBroadcastToUIForRestore(mContext, Enumeration.RestoreStatus.RESTORE_STARTED);

        //sort objects descending according to their size
        Collections.sort(mRestoreObjects, new Comparator<G9RestoreObject>() {
            @Override
            public int compare(final G9RestoreObject o1, final G9RestoreObject o2) {

                if (o1.getObjectSize() > o2.getObjectSize()) {
                    return -1;
                } else if (o1.getObjectSize() < o2.getObjectSize()) {
                    return 1;
                }

                return 0;
            }
        });

        // Reported once, before the first download, with the totals known at that point.
        BackupControlUtil.reportStatus(this, Enumeration.ReportStatusType.RestoreStarted, totalRestoreCount, totalRestoreSize, totalRestoreCount);

        //start iterating loop and perform downloading
        boolean networkErrorCountExceeded = false;


        for (int index=0;index < mRestoreObjects.size();index++) {

            try {
                // Checked before each object, so a stop request or five consecutive network errors
                // leave the remaining objects unprocessed; their pending rows are not deleted
                // here.
                if (isServiceStopping || networkErrorCountExceeded)
                    break;

                ServerResponse response = null;
                G9RestoreObject restoreObject = mRestoreObjects.get(index);


                currentRestoreFileType = restoreObject.getFileType();
                mCurrentObjectInstance = restoreObject;

                int counter = 0;
                // counter == 0 forces the first attempt while response is still null; after that
                // the loop retries while unsuccessful, up to 10 attempts with 3 s between them, so
                // a file that always fails costs 27 s of waiting plus 10 attempts.
                while (counter == 0 || (response.getState() != ServerResponse.ResponseState.Success && counter < 10)) {
                    try {
                        if (counter > 0)
                            Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    response = mRestoreHandler.manageDownloadFile(restoreObject);

                    // A stop request leaves the retry loop right after an attempt; the switch
                    // below still records that last response.
                    if (isServiceStopping)
                        break;

                    counter++;

                    // Every failed attempt, including the tenth, sends a RETRYING broadcast and
                    // progress update.
                    if (response.getState() != ServerResponse.ResponseState.Success) {
                        //send Retrying broadcast
                        UIBroadcastReceiver.getInstance(mContext).sendBroadcastToUIForRestore(mContext, Enumeration.RestoreStatus.RETRYING, totalRestoreSize, true);

                        broadcastProgressUpdate(Enumeration.RestoreStatus.RETRYING, restoreObject, 0, restoreObject.getObjectSize(), false, restoreObject.getFileType(), 0, 0);
                    }
                }

                // Only the state of the final attempt decides how the object is counted.
                switch (response.getState()) {
                    case Success:
                        failedNetworkCount = 0;
                        mCurrentProgressCount++;
                        mCurrentProgressSize += restoreObject.getObjectSize();
                        broadcastProgressUpdate(Enumeration.RestoreStatus.RESTORE_PROGRESS_UPDATE, restoreObject, 0, restoreObject.getObjectSize(), true, restoreObject.getFileType(), 0, 0);
                        // The pending row, keyed by server path, is deleted only on success, so
                        // failed objects stay pending.
                        DBManager.getInstance(mContext).deleteRestorePendingItem(restoreObject.getServerPath());

                        //insert into completed list
                        if (!restoreObject.isSystemFile() && !restoreObject.isExportedType() && GUID.equals(new MachineInfoUtil(mContext).getMchGUID())) {
                            restoreObject.setRestoreResult(Enumeration.RestoreResult.RESTORE_SUCCESS);
                            restoreObject.setRestoreJobDate(mCurrentRestoreJobTimeStamp);
                            DBManager.getInstance(mContext).insertRestoredFiles(restoreObject);
                            mediaScanner.scan(restoreObject.getLocalPath());
                        }

                        if (restoreObject.isSystemFile()) {
                            isSystemFileRestore = true;
                        }
                        successCount++;
                        break;

                    // No break here: a network error also runs the failure steps below, so it
                    // raises both failedNetworkCount and failedCount.
                    case NetworkError:
                        failedNetworkCount ++;

                        // The current object is still recorded as failed; the loop stops at the
                        // check on the next iteration.
                        if(failedNetworkCount >= 5)
                            networkErrorCountExceeded = true;
                    case ServiceError:
                    case GeneralError:

                        failedCount++;

                        //insert into failed list
                        if (!restoreObject.isSystemFile() && !restoreObject.isExportedType() && GUID.equals(new MachineInfoUtil(mContext).getMchGUID())) {
                            restoreObject.setRestoreResult(Enumeration.RestoreResult.RESTORE_FAILED);
                            restoreObject.setRestoreJobDate(mCurrentRestoreJobTimeStamp);
                            DBManager.getInstance(mContext).insertRestoredFiles(restoreObject);
                        }

                        if (restoreObject.isSystemFile()) {
                            isSystemFileRestore = true;
                        }
                        break;
                }
            } catch (Exception e){
                // An exception for one object is logged with its index and the loop moves on to
                // the next object.
                mG9Log.Log("Restore Service","startDownloading :: Exception while downloading File index = "+ index  + ", Exception = "+ AppUtil.getErrorMessage(this.getClass(),e));
            }
        }

        mG9Log.Log(TAG, "Download finished! Success: " + successCount + ", Failed: " + failedCount);
    }

    /**
     * Sends each progress event three ways: the static stats snapshot, the notification and a UI
     * broadcast, all using the run's current counters.
     */
    private void broadcastProgressUpdate(Enumeration.RestoreStatus status, G9RestoreObject restoreObject, long progressTotal, long progressValue, boolean succeed, Enumeration.FileType fileType, int importedSize, int importedSizeTotal)
    {
        saveProgressStats(status, restoreObject.getDisplayName(), progressTotal, progressValue, mCurrentProgressSize, totalRestoreSize, mCurrentProgressCount, totalRestoreCount, succeed, fileType, importedSize, importedSizeTotal);
        updateNotification(progressTotal, progressValue, restoreObject.getDisplayName(), mCurrentProgressCount, totalRestoreCount, false, restoreObject);
        UIBroadcastReceiver.getInstance(mContext).sendBroadcastToUIForRestore(mContext, status, progressValue, succeed);
    }

    public static void setServiceRunning(boolean value) {
        IsRunning = value;
    }

    public static boolean isServiceRunning() {
        return IsRunning;
    }

    /**
     * Rebuilds the positional notification data on every call; nothing is shown while
     * notifications are suppressed for the run or turned off in preferences.
     */
    private void updateNotification(long progressAmount, long progressTotal, String name, int countIndex, int countLimit, boolean isImportProgress, G9RestoreObject currentObject) {

       String notificationTitle;

        if (shouldUpdateNotifications && SharedPrefUtil.isNotificaitonsEnabled(this)) {


            // Title priority: share preparation, then a download-folder target not started from
            // the restore screen, then import progress, then the plain restore title.
            if(isPreparigForShare)
                notificationTitle = getString(R.string.preparing_for_share_title);
            else if(targetIsDownloadFolder && !restoreServiceStartedFromRestoreFragment)
                notificationTitle = getString(R.string.general_downloading);
            else if(isImportProgress)
                 notificationTitle = getString(R.string.general_importing)+ ": "+ currentObject.getDisplayName();
            else
                notificationTitle = getString(R.string.notification_TitleRestore);


            mNotificationDataObject = new ArrayList<>();
            mNotificationDataObject.add(0, "Progress");
            mNotificationDataObject.add(1, String.valueOf(R.drawable.ic_cloud_download_white_24dp));
            mNotificationDataObject.add(2, notificationTitle);

            // Import progress shows its own amounts as "x of y"; download progress shows the file
            // count instead.
            if(isImportProgress){
                mNotificationDataObject.add(3, progressAmount + " " + getString(R.string.outOF) + " " + progressTotal);
            }
            else{
                mNotificationDataObject.add(3, countIndex + " " + getString(R.string.outOF) + " " + countLimit);
            }

            // Indices 4 and 5 carry the progress bar values as text and index 6 carries the import
            // flag.
            mNotificationDataObject.add(4, String.valueOf(progressTotal));
            mNotificationDataObject.add(5, String.valueOf(progressAmount));

            mNotificationDataObject.add(6, String.valueOf(isImportProgress));

            mNotificationManager.vShowNotification(Enumeration.NotificationType.Restore, mNotificationDataObject, NOTIFICATION_ID, true);
        }
    }

    /**
     * Chooses the finish title with the same priority as progress; any failure replaces the title
     * and adds a message for the matching case.
     */
    private void showFinishNotification() {

        String title;
        String message = "";

        if(isPreparigForShare)
            title = getString(R.string.notification_share_completed);
        else if( targetIsDownloadFolder && !restoreServiceStartedFromRestoreFragment)
            title = getString(R.string.notification_download_completed);
        else
            title = getString(R.string.notification_RestoreCompleted);


        if (failedCount > 0 ){
            //if file failed to download to the phone show different notification
            if(isPreparigForShare){
                title = getString(R.string.share_prepare_failed);
                message = getString(R.string.some_files_could_not_be_downloaded);
            }
            else if(targetIsDownloadFolder && !restoreServiceStartedFromRestoreFragment){
                title = getString(R.string.download_finished_failed_title);
                message = getString(R.string.download_finished_failed_msg);
            }
            else {
                title = getString(R.string.restore_finished_failed_title);
                message = getString(R.string.restore_finished_failed_msg);
            }

        }

        mNotificationDataObject = new ArrayList<>();
        mNotificationDataObject.add(0, "Finished");
        mNotificationDataObject.add(1, String.valueOf(R.drawable.ic_cloud_download_white_24dp));
        mNotificationDataObject.add(2, title);
        mNotificationDataObject.add(3,message);

        //pass the local path of a single downloaded file to the notification
        if(targetIsDownloadFolder && failedCount == 0 && mRestoreObjects.size() == 1)
            mNotificationDataObject.add(4, mRestoreObjects.get(0).getLocalPath());


        // Only the run's suppression flag is checked here, not the notification preference used
        // for progress.
        if (shouldUpdateNotifications)
            mNotificationManager.vShowNotification(Enumeration.NotificationType.Restore, mNotificationDataObject, NOTIFICATION_ID, true);
    }

    @Override
    public void onUpdateProgress(G9RestoreObject o, long progressTotal, long progressAmount, boolean succeed, Enumeration.FileType fileType, int progressSizeValue, int progressSizeTotalValue) {
        //limit updates to 300 ms
        if (System.currentTimeMillis() - lastUpdateTime >= 300) {
            lastUpdateTime = System.currentTimeMillis();
            broadcastProgressUpdate(Enumeration.RestoreStatus.RESTORE_PROGRESS_UPDATE, o, progressTotal, progressAmount, succeed, fileType, progressSizeValue, progressSizeTotalValue);
        }

    }

    /**
     * Left empty: completion and failure are handled from the ServerResponse that
     * manageDownloadFile returns.
     */
    @Override
    public void onFinish(G9RestoreObject object) {

    }

    @Override
    public void onFailed(ServerResponse response) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound; returning null means no client can bind.
        return null;
    }

    public static void startService(Context context, String GUID, boolean targetIsDownloadFolder, boolean restoreStartedFromRestoreFragment) {
        // Ignored while a run is active; otherwise the resume flag is set before the service is
        // launched.
        if (isServiceRunning()) return;
        Intent intent = new Intent(context, RestoreService.class);
        intent.putExtra("IsDownloadFolder", targetIsDownloadFolder);
        intent.putExtra("GUID", GUID);
        intent.putExtra("RestoreStartedFromRestoreFragment", restoreStartedFromRestoreFragment);
        SharedPrefUtil.setShouldResumeRestoreService(context,true);
        //Execute restore
        context.startForegroundService(intent);
    }

    public static void StopService(Context context) {
        // The resume flag is cleared even when no run is active; the broadcast is sent only when
        // one is, and setPackage limits delivery to this app.
        SharedPrefUtil.setShouldResumeRestoreService(context, false);
        //ask the running service to stop
        if (RestoreService.isServiceRunning()){
            context.sendBroadcast(new Intent( STOP_RESTORE_SERVICE_BROADCAST).setPackage(context.getPackageName()));
        }
    }

    /**
     * Registered in onStartCommand; it turns the stop broadcast into a stopRestoreService call.
     */
    BroadcastReceiver serviceStoppedReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopRestoreService();
        }
    };

    /**
     * Replaces the whole list under the write lock with 11 positional entries: name, progress
     * total and amount, size done and total, count index and limit, file size progress and total,
     * then the status and file type ordinals. Readers must index by position.
     */
    private void saveProgressStats(Enumeration.RestoreStatus restoreStatus, String displayName, long progressTotal, long progressAmount, long sizeDownloaded, long sizeTotal, int countIndex, int countLimit, boolean isSuccessful, Enumeration.FileType fileType, int fileSizeProgress, int fileSizeTotal) {
        rwl.writeLock().lock();
        progressStats=new ArrayList<>();
        progressStats.add(displayName);
        progressStats.add(String.valueOf(progressTotal));
        progressStats.add(String.valueOf(progressAmount));
        progressStats.add(String.valueOf(sizeDownloaded));
        progressStats.add(String.valueOf(sizeTotal));
        progressStats.add(String.valueOf(countIndex));
        progressStats.add(String.valueOf(countLimit));
        progressStats.add(String.valueOf(fileSizeProgress));
        progressStats.add(String.valueOf(fileSizeTotal));
        progressStats.add(String.valueOf(restoreStatus.ordinal()));
        progressStats.add(String.valueOf(fileType.ordinal()));
        rwl.writeLock().unlock();
    }

    /**
     * Returns the current list reference under the same lock; because saveProgressStats fills a
     * new list before releasing the lock, callers get a complete snapshot that later saves replace
     * rather than change.
     */
    public static ArrayList<String> getProgressStats() {
        rwl.writeLock().lock();
        ArrayList<String> tempList=progressStats;
        rwl.writeLock().unlock();
        return tempList;
    }

    public static boolean isPreparigForShare() {
        return isPreparigForShare;
    }

    /**
     * Static and not reset by onDestroy, so the value stays in effect until a caller changes it.
     */
    public static void setPreparigForShare(boolean preparigForShareOrDownload) {
        RestoreService.isPreparigForShare = preparigForShareOrDownload;
    }

    @Override
    public void onImportStarted(Enumeration.FileType fileType) {
    }

    @Override
    public void onImportProgress(Enumeration.FileType fileType, int progressSizeValue, int progressSizeTotalValue) {

        // mCurrentProgressSize counts only finished objects, so the current object's size is added
        // and the size reported during import counts it as done: 40 MB finished plus a 10 MB
        // current object reports 50 MB.
        long sharedProgressSizeValue = mCurrentProgressSize + mCurrentObjectInstance.getObjectSize();

        //limit updates to 300 ms
        if (System.currentTimeMillis() - lastUpdateTime >= 300) {
            lastUpdateTime = System.currentTimeMillis();
            saveProgressStats(Enumeration.RestoreStatus.RESTORE_PROGRESS_UPDATE, mCurrentObjectInstance.getDisplayName(), 0, 0, sharedProgressSizeValue, totalRestoreSize, mCurrentProgressCount, totalRestoreCount, false, fileType, progressSizeValue, progressSizeTotalValue);
            // Passes the import values with isImportProgress set to true, so the notification
            // shows the import text and the import amounts.
            updateNotification(progressSizeValue, progressSizeTotalValue, mCurrentObjectInstance.getDisplayName(), mCurrentProgressCount, totalRestoreCount, true, mCurrentObjectInstance);
            UIBroadcastReceiver.getInstance(mContext).sendBroadcastToUIForRestore(mContext, Enumeration.RestoreStatus.RESTORE_PROGRESS_UPDATE, totalRestoreSize, false);
        }
    }

    @Override
    public void onImportFinished(Enumeration.FileType fileType) {
        // Clears the separate import notification ID, leaving the restore notification in place.
        mNotificationManager.clearNotification(G9NotificationManager.NotificationIDs.ImportingNotification.getID());
    }

}
