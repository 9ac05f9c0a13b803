/*
 * Uploads backed-up files through an UploadHandler and reports progress per file category to an
 * UploadStatus listener. queueAndUpload polls the DedupManager for ready files and uploads each
 * batch. It ends once dedup is done and nothing is left, after a long idle spell, or on stop;
 * uploadFilesWithoutDedup sends queued lists directly. Both share the current category and the
 * stop flag, which stopUploading sets and the loops check between files. uploadDataBaseFile sends
 * the database file through its own handler.
 */
package com.obrono.intelli.managers;

import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.ExportedTypesListener;
import com.obrono.intelli.entities.FileInfo;
import com.obrono.intelli.entities.UploadObjects.G9UploadObject;
import com.obrono.intelli.entities.UploadStatus;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.services.BackupService;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.G9Log;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class UploadManager {
    BackupService mContext;
    private DedupManager mDedupManager;
    UploadHandler mUploadHandler;
    /**
     * Starts at NotSet so the first file opens a category without closing one. The handler
     * receives this starting value; later reassignments here are not seen by it, since Java passes
     * the enum reference by value.
     */
    Enumeration.FileType CurrentCategoryType = Enumeration.FileType.NotSet;
    UploadStatus mUploadStatusListener;
    /**
     * Set by stopUploading and checked before each file and on each pass of the queue loop, so an
     * upload already in progress is left to the handler's own stop.
     */
    boolean isUploadStopped = false;
    G9Log mG9Log;

    public UploadManager(BackupService Service, UploadStatus mStatusListener, DedupManager mDedupManager, ExportedTypesListener mExportedTypesListener) {
        mContext = Service;
        mUploadStatusListener = mStatusListener;
        this.mDedupManager = mDedupManager;
        mUploadHandler = new UploadHandler(mContext, mUploadStatusListener, CurrentCategoryType, mExportedTypesListener);
        isUploadStopped = false;
        mG9Log = G9Log.getInstance(mContext, getClass());
    }

    public void queueAndUpload() {
        boolean finished = false;
        long sleep_time = 0;
        while (!finished) {
            try {
                // Waits 300 ms before every poll; an interrupt is only printed, and polling goes
                // on.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Reading the flag before the files means an empty batch only ends the loop if dedup
            // had finished before that batch was read.
            boolean dedupFinished = mDedupManager.isDedupFinished();
            ArrayList<FileInfo> files = mDedupManager.readDedupedFiles();
            if (files.size() > 0) {
                uploadFiles(files);
                sleep_time = 0;
            } else {
                // Counts idle time in 300 ms steps and is reset by any non-empty batch; upload
                // time is not counted. The 300,000 ms limit is first exceeded on the 1001st empty
                // poll in a row (1001 × 300 = 300,300).
                sleep_time = sleep_time + 300;
            }
            if (isUploadStopped
                    || (dedupFinished && files.size() == 0)
                    || sleep_time > 300 * 1000) {
                finished = true;
                // Closes whatever category is current; if no file was ever uploaded, this is still
                // NotSet.
                mUploadStatusListener.onCategoryUploadFinished(CurrentCategoryType);
            }
        }
    }

    public void uploadFilesWithoutDedup(LinkedHashMap<Enumeration.FileType, G9UploadObject> UploadQueue) {
        for (G9UploadObject mG9UO : UploadQueue.values()) {
            uploadFiles(mG9UO.getPendingFileList());
        }
    }

    private void uploadFiles(ArrayList<FileInfo> pFiles) {
        // Iterate over a copy of the list
        ArrayList<FileInfo> filesToUpload = new ArrayList<>(pFiles);

        int failureCount = 0;
        for (FileInfo file : filesToUpload) {
            if (!isUploadStopped) {
                // A category closes only when a file of another type arrives, so files are
                // expected grouped by type. A list typed A, A, B, A reports start A, finish A,
                // start B, finish B, start A.
                if (CurrentCategoryType != file.getFileType()) {
                    if (CurrentCategoryType != Enumeration.FileType.NotSet) {
                        mUploadStatusListener.onCategoryUploadFinished(CurrentCategoryType);
                        mG9Log.Log("--0" + "UploadManager: ", "-- Finished Uploading: " + CurrentCategoryType.name() + " Files");
                    }

                    CurrentCategoryType = file.getFileType();
                    mUploadStatusListener.onCategoryUploadStarted(CurrentCategoryType);
                }

                // failureCount tracks consecutive failures only, because a success resets it to
                // zero.
                if (mUploadHandler.uploadFile(file)) {
                    AppUtil.AutoDelete(mContext, file);
                    failureCount = 0;
                } else {
                    failureCount++;
                    // The fifth failure in a row stops the backup service. The count is not reset
                    // here, so a later failure in the same list calls it again unless the stop
                    // flag has been set by then.
                    if (failureCount >= 5) {
                        mUploadHandler.getLastFailedReason();
                        mContext.forceStopBackupService();
                    }
                }
            } else {
                mG9Log.Log("--0" + "UploadManager: ", "-- Upload Manager was manually stopped");
                return;
            }
        }
    }

    public void stopUploading() {
        mG9Log.Log("--0" + "UploadManager", "Requesting UploadManager Stop");
        isUploadStopped = true;
        // Stops both the polling and file loops, through the flag, and the handler's current
        // upload.
        if (mUploadHandler != null) {
            mUploadHandler.stopUploading();
        }
    }

    public void cleanupAndCloseExportedTypes() {
        if (mUploadHandler != null) {
            mUploadHandler.cleanupAndCloseExportedTypes();
        }
    }

    public void uploadDataBaseFile() {
        mG9Log.Log("--0" + "UploadManager", "uploadDataBaseFile :: Start Upload");
        UploadDataBaseHandler mUploadDataBaseHandler = new UploadDataBaseHandler(mContext);
        DBManager mDBManager = DBManager.getInstance(mContext);

        FileInfo mFileToUpload = new FileInfo();
        mFileToUpload.setFilePath(mDBManager.getDataBaseFilePath());
        // File.length returns 0 for a missing file, so a bad path gives size 0 rather than an
        // error.
        File f = new File(mFileToUpload.getFilePath());
        mFileToUpload.setFileSize(f.length());

        // Uses a fresh UploadDataBaseHandler, so stopUploading, which only reaches mUploadHandler,
        // does not interrupt this upload.
        mUploadDataBaseHandler.uploadDataBase(mFileToUpload);
        mG9Log.Log("--0" + "UploadManager", "uploadDataBaseFile :: Upload Finished");
    }
}
