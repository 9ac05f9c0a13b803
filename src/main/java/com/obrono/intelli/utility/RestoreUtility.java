package com.obrono.intelli.utility;

import android.content.Context;
import android.content.Intent;

import com.obrono.intelli.activities.RestoreProgressActivity;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.SearchDataManager;
import com.obrono.intelli.services.DownloadService;
import com.obrono.intelli.services.RestoreService;

import java.util.ArrayList;

/**
 * RestoreUtility
 * <p>
 * A utility class for handling file restoration operations.
 */
public class RestoreUtility {

    /**
     * Shared static logger, reassigned on every startDownload() call.
     */
    private static G9Log oLog;

    /**
     * Main entry point for restore operations
     * Stores files to the database and starts the restore service with user preferences
     */
    public static void startRestore(Context context, ArrayList<G9RestoreObject> pendingRestoreFileItems, boolean replace, String machineGUID, boolean saveInDownloadFolder, boolean restoreFinishedWithUI) {

        // Save user's UI preference for restore completion behavior
        SharedPrefUtil.setShouldResumeRestoreWithProgressActivity(context, restoreFinishedWithUI);

        if (pendingRestoreFileItems != null) {
            // Store files in database
            DBManager dbm = DBManager.getInstance(context);
            dbm.clearRestorePendingFiles();
            dbm.insertPendingRestoreFiles(pendingRestoreFileItems, replace);
        }

        // Reset restore status and start background service
        SharedPrefUtil.setFinalRestoreStatus(context, Enumeration.RestoreResult.NOT_SET);
        RestoreService.startService(context, machineGUID, saveInDownloadFolder, restoreFinishedWithUI);

        // Show progress UI if user prefers and activity isn't already showing
        if (restoreFinishedWithUI && !RestoreProgressActivity.isShowing) {
            BaseFragmentActivity a;
            if (context instanceof BaseFragmentActivity) {
                a = (BaseFragmentActivity) context;
                // Started for a result only when the context is a BaseFragmentActivity; otherwise
                // startActivity() is used with the given context.
                a.startActivityForResult(new Intent(context, RestoreProgressActivity.class), RestoreProgressActivity.RequestCode);
            } else {
                context.startActivity(new Intent(context, RestoreProgressActivity.class));
            }
        }
    }

    public static void prepareForShare(Context context, ArrayList<G9RestoreObject> fileForShare) {
        // The flag is set before startRestore() so the service sees share mode when it starts. The
        // empty GUID and false flags mean no replace, no Downloads folder and no progress screen.
        RestoreService.setPreparigForShare(true);
        startRestore(context, fileForShare, false, "", false, false);
    }

    /**
     * Resume restore operation if service was interrupted
     */
    public static void resumeIfNeeded(Context context) {
        boolean resumeWithProgressActivity = SharedPrefUtil.shouldResumeRestoreWithProgressActivity(context);

        // Passing null keeps the pending files already stored in the database and reuses the saved
        // GUID and target folder.
        if (SharedPrefUtil.shouldResumeRestoreService(context)) {
            // Restore service was running when interrupted - resume with same parameters
            startRestore(context, null, false, SharedPrefUtil.getLastRestoreMachineGUID(context), SharedPrefUtil.wasLastRestoreTargetDownloadFolder(context), resumeWithProgressActivity);
        }
    }

    /**
     * Clean up restore service state after completion
     */
    public static void handleRestoreFinishedCleanup(Context context) {
        // Clear all restore-related state from shared preferences
        SharedPrefUtil.setRestoreGUID(context, "");
        SharedPrefUtil.setShouldResumeRestoreService(context, false);
        SharedPrefUtil.setRestoreTargetIsDownloadFolder(context, false);
        SharedPrefUtil.setShouldResumeRestoreWithProgressActivity(context, false);
    }

    /**
     * Alternative download-only method
     * Downloads files without the full restore service infrastructure
     */
    public static void startDownload(Context context, ArrayList<G9RestoreObject> pendingRestoreFileItems, boolean replace, boolean saveInDownloadFolder, boolean restoreFinishedWithUI) {
        long pendingId; // Database ID for tracking download progress

        oLog = G9Log.getInstance(context, SearchDataManager.class); // For logging download events
        oLog.Log("Restore Utility ", "Start Download Method");

        // Store download items in database
        DBManager dbm = DBManager.getInstance(context);
        // The returned id links the service job to the rows just inserted, and the list is not
        // cleared first, unlike startRestore().
        pendingId = dbm.insertPendingDownloadeFiles(pendingRestoreFileItems, replace);

        // Start download service with all parameters
        DownloadService.startJob(context, saveInDownloadFolder, true, pendingId, restoreFinishedWithUI);
    }
}
