/*
 * JobService that decides on a background thread whether to start the backup service, and that
 * keeps scheduling its own next run. A backup is attempted only when all of these hold:
 * auto-upload is set to on-charging or a resume is pending, auto-upload is enabled, and the
 * account status allows it. Up to five start attempts are made, with growing pauses between them.
 * After a successful start, a local broadcast receiver waits for SERVICE_STOPPED before finishing
 * the job; if no start succeeds, the job finishes at once. Every path that ends the job, including
 * onStopJob, schedules the next run through AppUtil.startJobScheduled with 10800000.
 */
package com.obrono.intelli.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obrono.intelli.entities.AccountStatus;
import com.obrono.intelli.entities.BackupStatus;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.receivers.UIBroadcastReceiver;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.SessionInfoUtils.AccountInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;

public class BackupSchedulerService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        final G9Log mG9Log = G9Log.getInstance(this, getClass());
        mG9Log.Log("------- Schedule :: new build :: BackupSchedulerService :: onStartJob, Schedule Id = " + jobParameters.getJobId());
        // The work runs on a new thread because onStartJob is called on the main thread and the
        // retry loop sleeps. Returning true keeps the job active until jobFinished is called.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Enumeration.AutoUploadStatus autoUploadStatusEnum = BackupControlUtil.getAutoUploadStatus(BackupSchedulerService.this);
                boolean isStartingBackup = false;
                // A pending resume can start a backup even when auto-upload is not set to
                // on-charging.
                if (autoUploadStatusEnum == Enumeration.AutoUploadStatus.On_Charging || BackupControlUtil.shouldResumeBackup(getApplicationContext())) {
                    mG9Log.Log("------- Schedule :: Backup Scheduler getAccountStatus = " + new AccountInfoUtil(BackupSchedulerService.this).getAccountStatus());
                    if (BackupControlUtil.isAutoUploadEnabled(BackupSchedulerService.this) && canStartBackupService(BackupSchedulerService.this)) {
                        // Pauses grow with the attempt number: 0, 1, 2, 3 and 4 seconds, about 10
                        // seconds in total if every attempt fails. An interrupt during a pause is
                        // only printed, and the attempt still runs.
                        for (int i = 0; i < 5; i++) {
                            mG9Log.Log("------- Schedule :: Backup Scheduler Start Backup, retry no = " + i);
                            try {
                                Thread.sleep(i * 1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mG9Log.Log("------- Schedule :: Backup Scheduler Start Backup, isOverrideDeadlineExpired = " + jobParameters.isOverrideDeadlineExpired());
                            isStartingBackup = BackupControlUtil.startBackupService(BackupSchedulerService.this, true, getClass());
                            // The receiver is registered only after a successful start and
                            // unregisters itself on SERVICE_STOPPED, so it lasts for one backup
                            // run.
                            if (isStartingBackup) {
                                //-- Register for Backup Service Finish Broadcast to stop the Scheduler --------------
                                LocalBroadcastManager.getInstance(BackupSchedulerService.this).registerReceiver
                                        (new BroadcastReceiver() {
                                             @Override
                                             public void onReceive(Context context, Intent intent) {
                                                 if (intent != null && intent.hasExtra(UIBroadcastReceiver.EXTRA_PROCESS_TYPE) &&
                                                         intent.getSerializableExtra(UIBroadcastReceiver.EXTRA_PROCESS_TYPE).equals(UIBroadcastReceiver.EXTRA_BACKUP_PROCESS)) {
                                                     BackupStatus backupStatus = (BackupStatus) intent.getSerializableExtra(UIBroadcastReceiver.EXTRA_STATUS_TYPE);

                                                     if (backupStatus == BackupStatus.SERVICE_STOPPED) {
                                                         LocalBroadcastManager.getInstance(BackupSchedulerService.this).unregisterReceiver(this);
                                                         mG9Log.Log("------- Schedule :: Backup service Stopped, stop scheduler");
                                                         // Passing false means the system does not reschedule
                                                         // this job; the next run is scheduled explicitly on
                                                         // the following line.
                                                         jobFinished(jobParameters, false);
                                                         AppUtil.startJobScheduled(BackupSchedulerService.this, 10800000L, true);
                                                     }
                                                 }
                                             }
                                         }, new IntentFilter(UIBroadcastReceiver.UPDATE_UI_BROADCAST_ACTION)
                                        );
                            }
                            if (isStartingBackup) break;
                        }
                    }
                }

                mG9Log.Log("------- Schedule :: isBackupStarted = " + isStartingBackup);
                if (!isStartingBackup) {
                    mG9Log.Log("------- Schedule :: isBackupStarted = false, stop scheduler");
                    // Passing true asks the system to reschedule under the job's back-off policy,
                    // in addition to the explicit schedule on the next line.
                    jobFinished(jobParameters, true);
                    AppUtil.startJobScheduled(BackupSchedulerService.this, 10800000L, true);
                }
            }
        }).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        G9Log.getInstance(this, getClass()).Log("------- Schedule :: BackupSchedulerService :: onStopJob");
        AppUtil.startJobScheduled(this, 10800000L, true);
        // Returning false means the system will not retry the stopped job; the next run comes only
        // from the explicit schedule above.
        return false;
    }

    /**
     * Returns false for the six listed account statuses, in which no backup is started, and true
     * for every other status.
     */
    private boolean canStartBackupService(Context context) {
        AccountInfoUtil mAccountInfoUtil = new AccountInfoUtil(context);
        AccountStatus accountStatus = mAccountInfoUtil.getAccountStatus();
        switch (accountStatus) {
            case ACCOUNT_EXPIRED:
            case FORCED_SIGN_OUT:
            case MACHINE_DELETED:
            case MACHINE_SUSPENDED:
            case Account_Suspended:
            case INSTANT_STORAGE_UPDATE:
                return false;
            default:
                return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the running flag kept in shared preferences when the service is destroyed.
        SharedPrefUtil.setIsBackupJobSchedulerServiceRunning(this, false);
    }

}
