/*
 * Foreground service that runs download jobs, each on its own thread, and stops after the last one
 * finishes. startJob packs a job id and its flags into an intent. onStartCommand records the id,
 * takes one partial wake lock shared by all jobs, and starts a DownloadJob with this service as
 * its listener. onJobFinished removes the id and clears that job's pending files; once no ids
 * remain, it clears all pending files and stops the service. onDestroy releases the wake lock and
 * interrupts the job threads.
 */
package com.obrono.intelli.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.DownloadJob;
import com.obrono.intelli.entities.DownloadJobListener;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.G9Log;

import java.util.ArrayList;

public class DownloadService extends Service implements DownloadJobListener {

    Context mContext;
    private PowerManager.WakeLock wakeLock;

    /**
     * Intent extra keys written by startJob and read by onStartCommand, so both sides must use the
     * same names.
     */
    public static String IsDownloadFolderKey = "IsDownloadFolder", NotificationIDKey = "NotificationID", ShowNotificationKey = "ShowNotification",
            shouldUpdateNotificationsKey = "shouldUpdateNotifications";

    /**
     * Ids of jobs that have started and not yet finished; the service stops once this list is
     * empty.
     */
    public ArrayList<Long> mDownloadJobsIDs = new ArrayList<>();
    G9Log mG9Log;
    ArrayList<Thread> mDownloadThreads = new ArrayList<>();

    /**
     * Static, so other code can check whether the service is running without binding. It is set
     * when an intent with extras arrives and cleared in onDestroy.
     */
    private static boolean isRunning;
    public static void setRunning(boolean value){
        isRunning = value;
    }
    public static boolean isServiceRunning(){
        return isRunning;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Create channel to show notifications.
        final String channelId = "GENIESOFT_BACKUP_NOTIFICATION_CHANNEL";
        final String channelName = getString(R.string.title_notifications);
        NotificationChannel notificationChannel = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setSound(null, null);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);

        String notificationMessage = getString(R.string.foreground_download_service_notification_message);

        Notification notification = new NotificationCompat.Builder(DownloadService.this, channelId)
                .setContentTitle(getString(R.string.foreground_download_service_notification_title))
                .setSmallIcon(R.drawable.notification_logo_blue)
                .setSound(null)
                .setContentText(notificationMessage)
                .build();
        startForeground(4, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mContext = this;
        // A null intent or one without extras stops the service without starting a job.
        // START_NOT_STICKY keeps the system from restarting the service with a null intent after
        // it is killed.
        if (intent != null && intent.getExtras() != null) {
            setRunning(true);
            final boolean isDownloadFolder = intent.getBooleanExtra(IsDownloadFolderKey, false);
            final boolean isShowNotification = intent.getBooleanExtra(ShowNotificationKey, false);
            // When the id extra is missing, the job id defaults to 0.
            final long mServiceID = intent.getLongExtra(NotificationIDKey, 0);
            final boolean shouldUpdateNotifications = intent.getBooleanExtra(shouldUpdateNotificationsKey, true);

            mDownloadJobsIDs.add(mServiceID);
            mG9Log = G9Log.getInstance(mContext, getClass());

            // One wake lock is held for the whole service, shared by all jobs
            if (wakeLock == null) {
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                // The lock is acquired without a timeout, so it stays held until onDestroy
                // releases it.
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "RestoreService");
                wakeLock.acquire();
            }

            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The job reports back through onJobFinished on this service, identified by
                    // mServiceID.
                    DownloadJob backupRestoreJob = new DownloadJob(mContext, mServiceID, isDownloadFolder, shouldUpdateNotifications, DownloadService.this);
                    backupRestoreJob.setShowNotification(isShowNotification);
                    backupRestoreJob.start();
                }
            });
            mDownloadThreads.add(t);
            t.start();
        } else {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        setRunning(false);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        for (Thread t : mDownloadThreads) {
            // Interrupting only asks each job thread to stop; this does not wait for the threads
            // to end.
            t.interrupt();
        }
        super.onDestroy();
    }


    public static void startJob(Context context, boolean isDownloadFolder, boolean shouldUpdateNotifications, long mServiceID, boolean shouldShowNotification) {

        Intent oIntent = new Intent(context, DownloadService.class);
        oIntent.putExtra(IsDownloadFolderKey, isDownloadFolder);
        oIntent.putExtra(ShowNotificationKey, shouldShowNotification);
        oIntent.putExtra(shouldUpdateNotificationsKey, shouldUpdateNotifications);
        oIntent.putExtra(NotificationIDKey, mServiceID);
        context.startForegroundService(oIntent);
    }

    @Override
    public void onJobFinished(long jobID) {
        // Long.valueOf makes remove(Object) delete the id, rather than remove(int) treating it as
        // a list index.
        if (mDownloadJobsIDs.contains(jobID)) {
            mDownloadJobsIDs.remove(Long.valueOf(jobID));
            DataStorage.clearDownloadPendingFilesForJobID(mContext, jobID);
        }

        // This check also runs for an id that was not in the list, so any finish callback that
        // arrives while no jobs remain stops the service.
        if (mDownloadJobsIDs.size() == 0) {
            DataStorage.clearDownloadPendingFiles(mContext);
            stopSelf();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
