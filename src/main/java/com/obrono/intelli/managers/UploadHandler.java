/*
 * Uploads one file at a time to the server in fixed-size chunks for a backup service. It resumes
 * from the chunk offset stored in the file's info and retries failed chunks after a pause. It
 * records progress in the pending and uploaded tables of local storage and reports start, progress
 * and finish to a status listener. Contacts, messages, call logs and calendars are first exported
 * to a temporary file through backup helpers. That file is uploaded, deleted, and the helper's
 * data version is saved. Server error codes decide whether to retry, skip the file, mark it
 * uploaded, or force-stop the whole backup service.
 */
package com.obrono.intelli.managers;

import com.obrono.intelli.entities.AccountStatus;
import com.obrono.intelli.entities.ExportedTypesListener;
import com.obrono.intelli.entities.FileInfo;
import com.obrono.intelli.entities.UploadStatus;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.services.BackupService;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.PermissionUtil;
import com.obrono.intelli.utility.SessionInfoUtils.AccountInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil;
import com.obrono.intelli.zoolz_inteli_apis.UploadFile_API;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;
import com.myapp.base.server_requests.UploadChunkBytesEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import vcard.io.CalendarBackup;
import vcard.io.CallLogsBackup;
import vcard.io.ContactsBackup;
import vcard.io.MessagesBackup;

/**
 * One instance keeps state across uploadFile calls: the stop flag, the consecutive-failure count,
 * the last result and failure code, and the export helpers.
 */
public class UploadHandler {
    // Size of a single uploaded chunk (8 MB)
    private static final long CHUNK_SIZE = 8388608L;

    BackupService mContext;

    /**
     * Once stopUploading sets this, nothing here clears it, so every later uploadFile or export
     * call on this instance returns early.
     */
    boolean isUploadStopped = false;

    UploadStatus mUploadStatusScanner;

    ExportedTypesListener mExportedScanner;

    /**
     * Counts failed chunk responses in a row. It is reset on success and at the start of each
     * file's chunk loop. Ten in a row makes the loop give up.
     */
    int filesFailedInaRowCount = 0;

    G9Log mG9Log;

    /**
     * Set true on each successful chunk and false on errors. It is not reset at the start of
     * uploadFile, so the value returned reflects the most recent assignment.
     */
    boolean uploadResult = false;

    Enumeration.FileType mFolderType;

    UploadFile_API mUploadFileAPI;

    DataStorage oDataStorage;
    private PermissionUtil mPermissionUtil;
    /**
     * Each helper is created when its type is exported. It is kept so its version can be saved
     * after a completed upload and so it can be closed on stop.
     */
    private ContactsBackup mContactsBackup = null;
    private MessagesBackup mMessagesBackup = null;
    private CallLogsBackup mCallLogsBackup = null;
    private CalendarBackup mCalendarBackup = null;
    /**
     * Holds the server error code from the last handled service or general error, or 2041 after
     * network retries run out.
     */
    private int lastFileFailureReason = 0;//0 it will define no error

    /**
     * Both are rewritten for every chunk. currentBytesWritten tracks the bytes reported by
     * progress, so a failed chunk can roll back the used-capacity figure.
     */
    private UploadChunkBytesEntity uploadChunkBytesEntity;
    private long currentBytesWritten;

    /**
     * Builds the upload API, logger, local storage and permission helper from the service context.
     * No upload starts here.
     */
    public UploadHandler(BackupService context, UploadStatus uploadStatusScanner, Enumeration.FileType folderType, ExportedTypesListener exportedStorage) {
        mContext = context;
        mUploadFileAPI = new UploadFile_API(mContext);
        mUploadStatusScanner = uploadStatusScanner;
        mFolderType = folderType;
        mExportedScanner = exportedStorage;
        mG9Log = G9Log.getInstance(mContext, this.getClass());
        oDataStorage = new DataStorage(mContext);

        mPermissionUtil = new PermissionUtil(mContext);

    }

    /**
     * Uploads the remaining chunks of a file synchronously and returns the upload result. Returns
     * false if stopped or if there is nothing to export. Returns true when the file is already on
     * the server or missing locally, because those cases are settled here.
     */
    public boolean uploadFile(FileInfo fileInfo) {

        if (isUploadStopped) {
            mG9Log.Log("--0UploadHandler", "Upload Handler was manually stopped");
            return false;
        }

        FileInfo newFileInfo = null;
        // Exported types ignore the passed file info and upload a freshly exported temporary file.
        // A null export means the handler was stopped, permission is missing, or the data is
        // unchanged.
        if (AppUtil.isExportedType(fileInfo.getFileType())) {
            newFileInfo = getExportedDataFileInfo(fileInfo.getFileType());
            if (newFileInfo == null) return false;
        } else {
            newFileInfo = fileInfo;
        }

        mG9Log.Log("--0Upload Handler: ", " Started Uploading: " + newFileInfo.getFilePath());
        mUploadStatusScanner.onSingleFileUploadStarted(newFileInfo.getFilePath(), newFileInfo.getFileType(), newFileInfo.getFileSize());
        int chunksCount = newFileInfo.getChunkCount();
        File file = new File(newFileInfo.getFilePath());
        // Duplicates skip the transfer: setting the offset to the chunk count makes
        // handleFileChunkUploaded record the file as fully uploaded.
        if(newFileInfo.isDuplicateOnServer()){
            mG9Log.Log("--0Upload Handler: ", "Duplicate File On Server: " + newFileInfo.getFilePath());
            newFileInfo.setCurrentChunkOffset(newFileInfo.getChunkCount());
            handleFileChunkUploaded(newFileInfo);
            return true;
        }
        // A missing file is removed from the pending table and reported as finished, not retried.
        if (!file.exists()) {
            mG9Log.Log("--0Upload Handler: ", "File not exists: " + newFileInfo.getFilePath());
            handleFileUploadFailure(newFileInfo);
            return true;
        }
        FileInputStream inStream = null;
        try {
            filesFailedInaRowCount = 0;
            inStream = new FileInputStream(file);
            // Positions the stream at the resume chunk. For example, offset 2 skips 2 × 8388608 =
            // 16777216 bytes.
            inStream.skip(newFileInfo.getCurrentChunkOffset() * CHUNK_SIZE);


            // Each pass uploads the chunk at the current offset. The offset only advances on
            // success, so a retry re-sends the same chunk.
            ServerResponse oResp=null;
            /* Execute Upload Retry Loop */
            while (newFileInfo.getCurrentChunkOffset() < chunksCount) {
                mG9Log.Log("--0UploadHandler", "Uploading chunk " + newFileInfo.getCurrentChunkOffset());

                // Checked before every chunk, so a stop request takes effect between chunks.
                if (isUploadStopped) {
                    mG9Log.Log("--0UploadHandler", "Upload Handler was manually stopped");
                    break;
                }

                // When auto-upload conditions no longer hold, the whole service is stopped, not
                // just this file.
                if (!BackupControlUtil.areAutoUploadConditionsMet(mContext)) {
                    mContext.forceStopBackupService();
                    break;
                }

                // The file vanishing mid-upload is routed through the FileNotFoundException
                // handler, which drops the file from pending.
                if (!file.exists()) {
                    mG9Log.Log("--0Upload Handler: ", "Chunk loop:: File not exists: " + newFileInfo.getFilePath() + ", Chunk offset = " + newFileInfo.getCurrentChunkOffset());
                    throw new FileNotFoundException();
                }

                //Upload Chunk
                oResp = uploadChunk(inStream, newFileInfo);
                mG9Log.Log("--0UploadHandler", "Uploading chunk :: response = " + oResp.getState() + (oResp.getState() == ServerResponse.ResponseState.ServiceError? " , error code = " + oResp.getServerErrorCode():""));
                boolean shouldBreak = false;
                if (oResp != null) {

                    if (oResp.getState() == ServerResponse.ResponseState.Success) {
                        this.filesFailedInaRowCount = 0;
                    } else {
                        this.filesFailedInaRowCount++;
                    }
                   

                    switch (oResp.getState()) {
                        // Advancing the offset and persisting it after each chunk lets an
                        // interrupted upload resume at the next chunk.
                        case Success:
                            this.uploadResult = true;
                            newFileInfo.setCurrentChunkOffset(newFileInfo.getCurrentChunkOffset() + 1);
                            handleFileChunkUploaded(newFileInfo);
                            break;
                        case GeneralError:
                        case ServiceError:
                            this.uploadResult = false;
                            // The helper may already have finished the file, dropped it, or
                            // stopped the service. It returns true when this file should not be
                            // retried.
                            shouldBreak = handleRemainingServerErrors(oResp, newFileInfo);
                            // For service error 2067 the offset is moved to the chunk count so the
                            // file is recorded as uploaded.
                            if (oResp.getState() == ServerResponse.ResponseState.ServiceError && oResp.getServerErrorCode() == 2067) {
                                newFileInfo.setCurrentChunkOffset(newFileInfo.getChunkCount());
                                handleFileChunkUploaded(newFileInfo);
                            }
                            // Retries after a 3-second pause until the tenth consecutive failure.
                            // Failures 1 through 9 retry, and failure 10 breaks out.
                            if (!shouldBreak && this.filesFailedInaRowCount < 10) {
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    mG9Log.Log("UploadHandler:: GENERAL ERROR EXCEPTION: Could not delay the retry attempt, another attempt will be made instantly");
                                }
                                // The failed chunk may have consumed bytes from the stream, so it
                                // is reopened and skipped back to the start of the same chunk.
                                AppUtil.closeRes(inStream);
                                inStream = new FileInputStream(file);
                                inStream.skip(newFileInfo.getCurrentChunkOffset() * CHUNK_SIZE);
                            } else {
                                shouldBreak = true;
                            }
                            break;
                        // Network errors bypass the server-code handling, so lastFileFailureReason
                        // keeps its previous value until retries run out.
                        case NetworkError:
                            if (this.filesFailedInaRowCount < 10) {
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException ex) {
                                    ex.printStackTrace();
                                    mG9Log.Log("UploadHandler:: NETWORK ERROR EXCEPTION: Could not delay the retry attempt, another attempt will be made instantly");
                                }
                                AppUtil.closeRes(inStream);
                                inStream = new FileInputStream(file);
                                inStream.skip(newFileInfo.getCurrentChunkOffset() * CHUNK_SIZE);
                            } else {
                                // After ten network failures in a row, the backup service is
                                // stopped and 2041 is recorded as the failure reason.
                                lastFileFailureReason = 2041;
                                mContext.forceStopBackupService();
                                shouldBreak = true;
                                this.uploadResult = false;
                            }
                            break;
                    }

                    if (shouldBreak)
                        break;
                } else {
                    break;
                }

            }
        } catch (FileNotFoundException ex) {

            // Also reached when reopening the stream for a retry fails because the file is gone.
            handleFileUploadFailure(newFileInfo);
        } catch (IOException ioEx) {
            // Other read or skip failures count as a failure and drop the file from the pending
            // table.
            this.filesFailedInaRowCount++;
            handleFileUploadFailure(newFileInfo);
            ioEx.printStackTrace();
        } finally {
            //all cleanups
            AppUtil.closeRes(inStream);
        }
        // The early-return and caught-exception paths above do not assign uploadResult, so they
        // return whatever value it already held.
        return this.uploadResult;
    }

    /**
     * Maps a server error code to an action and records it as lastFileFailureReason. Returns true
     * only when this file should not be retried.
     */
    private boolean handleRemainingServerErrors(ServerResponse oResp, FileInfo newFileInfo) {

        boolean shouldBreak = false;
        switch (oResp.getServerErrorCode()) {
            // Give up on this file and move on to the next one
            case 2000:
            case 2017:
            case 2018:
            case 2022:
            case 2023:
            case 2024:
            case 2025:
            case 2026:
            case 2027:
            case 2029:
            case 2033:
            case 2038:
            case 2041:
            case 2046:
                // These codes drop the file from pending and report it finished without uploading
                // it.
                handleFileUploadFailure(newFileInfo);
                shouldBreak = true;
                break;

            // Treat the file as fully uploaded
            case 2067:
                // Moving the offset to the chunk count makes handleFileChunkUploaded move the file
                // to the uploaded table.
                newFileInfo.setCurrentChunkOffset(newFileInfo.getChunkCount());
                handleFileChunkUploaded(newFileInfo);
                shouldBreak = true;
                break;

            // Storage full: mark the account and stop the backup
            case 2004:
            case 2010:
                // Returns false, so the caller may still pause and retry unless its failure count
                // has reached ten.
                new AccountInfoUtil(mContext).setAccountStatus(AccountStatus.STORAGE_FULL);
                mContext.forceStopBackupService();
                shouldBreak = false;
                break;

            // Stop the whole backup
            case 2001:
            case 2002:
            case 2003:
            case 2005:
            case 2012:
            case 2013:
            case 2014:
            case 2015:
            case 2034:
            case 2036:
            case 2047:
            case 2049:
            case 2061:
                // These codes stop the backup service but still return false, leaving the retry
                // decision to the caller's counter.
                mContext.forceStopBackupService();
                shouldBreak = false;
                break;

            // Unlisted codes are retried by the caller, subject to the ten-in-a-row limit.
            default:
                shouldBreak = false;
                break;
        }
        // Recorded for every code, including codes that were retried or that marked the file
        // uploaded.
        lastFileFailureReason = oResp.getServerErrorCode();
        return shouldBreak;
    }

    /**
     * Sends one chunk from the stream's current position and returns the response captured by the
     * listener.
     */
    private ServerResponse uploadChunk(FileInputStream inStream, FileInfo fileInfo) {
        final UserInfoUtil userInfoUtil = new UserInfoUtil(mContext);
        final long currentUsedCapacity = userInfoUtil.getUsedCapacity();
        final AtomicReference<ServerResponse> chunkResponse = new AtomicReference<>();
        // Starts as GeneralError, so an exception or a missing callback makes the caller treat the
        // chunk as a retryable error.
        chunkResponse.set(new ServerResponse().setState(ServerResponse.ResponseState.GeneralError));
        try {
            // For a 20000000-byte file at offset 2, the seek is 16777216 and 3222784 bytes remain.
            // That is below CHUNK_SIZE, so 3222784 bytes are sent.
            long chunkSeekOffset =  fileInfo.getCurrentChunkOffset() * CHUNK_SIZE;
            long realDataSizeToUpload = fileInfo.getFileSize() - chunkSeekOffset;
            long maxChunkSize = realDataSizeToUpload < CHUNK_SIZE ? realDataSizeToUpload : CHUNK_SIZE;
            // True for the final chunk. For 3 chunks, that is offset 2.
            boolean isLastPart = (fileInfo.getCurrentChunkOffset() == fileInfo.getChunkCount() - 1) ? true : false;
            currentBytesWritten = 0;

            // The entity reads at most maxChunkSize bytes from the stream, which the caller has
            // already positioned at the chunk start.
            uploadChunkBytesEntity = new UploadChunkBytesEntity(inStream, maxChunkSize);
            // The headers carry the chunk's byte offset and the total file size. They also carry a
            // flag that is true when the path is not an exported temporary file.
            mUploadFileAPI.setHeaderParameters(String.valueOf(chunkSeekOffset), fileInfo.getLastDateModified(), "0",
                    fileInfo.getFileGUID(), fileInfo.getServerPathBase64(), String.valueOf(fileInfo.getFileSize()),
                    isLastPart, !AppUtil.isExportedFile(fileInfo.getFilePath()),
                    fileInfo.isPriorityFile(), fileInfo.getFileType(), fileInfo.getFileAndroidFlags());
            mUploadFileAPI.setUploadEntity(uploadChunkBytesEntity);

            mUploadFileAPI.useSyncHTTPClient();
            // The listener only stores the outcome, which is read after sendRequest returns.
            mUploadFileAPI.setListener(new ResponseListener() {
                @Override
                public void onSuccessResponse(ServerResponse serverResponse) {
                    chunkResponse.set(serverResponse);
                }

                @Override
                public void onProgressResponse(long currentAttemptBytes, long totalAttemptBytes, long downloaded) {
                    // Used capacity is raised as bytes are sent, from the value read before the
                    // chunk. Progress is reported against the whole file, so the chunk offset is
                    // added.
                    currentBytesWritten = totalAttemptBytes;
                    userInfoUtil.setUsedCapacity(currentUsedCapacity + totalAttemptBytes);
                    mUploadStatusScanner.onSingleFileUploadProgress(fileInfo.getFilePath(), fileInfo.getFileType(), chunkSeekOffset + totalAttemptBytes, fileInfo.getFileSize());
                }

                @Override
                public void onFailedResponse(ServerResponse serverResponse) {
                    // Takes back the bytes counted during this attempt. For example, 1000 used
                    // plus 500 sent gives 1500, and a failure sets it back to 1000.
                    userInfoUtil.setUsedCapacity(userInfoUtil.getUsedCapacity() - currentBytesWritten);
                    currentBytesWritten = 0;

                    mG9Log.Log("--0UploadHandler", "File Upload Failed: " + fileInfo.getFilePath());
                    mG9Log.Log("--0UploadHandler", "Failed Chunk " + fileInfo.getCurrentChunkOffset() + " of " + fileInfo.getCurrentChunkOffset() + " from FILE: " + fileInfo.getFilePath() + " Size= " + fileInfo.getFileSize());
                    mG9Log.Log("--0UploadHandler", "Response is:" + serverResponse.getErrorMsg());
                    chunkResponse.set(serverResponse);
                }
            }).sendRequest();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return chunkResponse.get();
    }

    /**
     * Sets the stop flag first so the loops exit, then closes the export helpers and cancels any
     * request in flight.
     */
    public void stopUploading() {
        isUploadStopped = true;
        cleanupAndCloseExportedTypes();
        mUploadFileAPI.cancelRequest();
    }


    /**
     * Closes the contacts, messages and call-log helpers that have been created.
     */
    public void cleanupAndCloseExportedTypes() {
        if (mContactsBackup != null) mContactsBackup.cleanupAndClose();
        if (mMessagesBackup != null) mMessagesBackup.cleanupAndClose();
        if (mCallLogsBackup != null) mCallLogsBackup.cleanupAndClose();
    }

    /**
     * Exports the data type to a temporary file. Returns null if stopped, if the type's
     * permissions are not all granted, or if the helper reports no change.
     */
    private FileInfo getExportedDataFileInfo(Enumeration.FileType fileType) {
        if (isUploadStopped) {
            mG9Log.Log("--0UploadHandler", "Upload Handler was manually stopped");
            return null;
        }

        // A missing permission skips the type quietly, and uploadFile returns false for it.
        if (!mPermissionUtil.checkIfAllPermissionsGranted(AppUtil.getPermissionByFileType(fileType))) {
            mG9Log.Log("UploadHandler: Permission for " + fileType.name() + " not granted, skipping this type's upload");
            return null;
        }

        switch (fileType) {
            case Contacts:
                mContactsBackup = new ContactsBackup(mContext);
                if (mContactsBackup.isChanged()) {
                    return mContactsBackup.export(mExportedScanner);
                }
                break;
            case Messages:
                mMessagesBackup = new MessagesBackup(mContext);
                if (mMessagesBackup.isChanged()) {
                    return mMessagesBackup.export(mExportedScanner);
                }
                break;
            case CallLog:
                mCallLogsBackup = new CallLogsBackup(mContext);
                if (mCallLogsBackup.isChanged()) {
                    return mCallLogsBackup.export(mExportedScanner);
                }
                break;
            case Calendars:
                mCalendarBackup = new CalendarBackup(mContext);
                if (mCalendarBackup.isChanged()) {
                    return mCalendarBackup.export(mExportedScanner);
                }
            default:
                break;
        }

        return null;
    }

    /**
     * Must only follow a completed upload of an export from the same handler, since it uses the
     * helper that getExportedDataFileInfo created.
     */
    private void saveExportedTypeVersion(Enumeration.FileType fileType) {
        switch (fileType) {
            case Contacts:
                mContactsBackup.saveContactsVersion();
                break;
            case Messages:
                mMessagesBackup.saveMessagesVersion();
                break;
            case CallLog:
                mCallLogsBackup.saveCallLogsVersion();
                break;
            case Calendars:
                mCalendarBackup.saveCalendarVersion();
                break;
            default:
                break;
        }
    }

    /**
     * A file is complete only when the offset equals the chunk count. Anything less only updates
     * the pending row with the new offset.
     */
    private void handleFileChunkUploaded(FileInfo fileInfo) {
        if (fileInfo.getCurrentChunkOffset() == fileInfo.getChunkCount()) {
            // The pending row is removed before the uploaded row is added, so a finished file is
            // never left pending.
            oDataStorage.deleteFileFromPendingTable(fileInfo.getServerPathBase64());

            if (AppUtil.isExportedType(fileInfo.getFileType())) {
                // The export is a temporary file. The saved version then makes the next isChanged
                // check compare against this upload.
                new File(fileInfo.getFilePath()).delete(); //Delete tmp file after upload it
                saveExportedTypeVersion(fileInfo.getFileType());
            }

            oDataStorage.addFileToUploadedTable(fileInfo);
            mUploadStatusScanner.onSingleFileUploadFinished(fileInfo.getFilePath(), fileInfo.getFileType(), fileInfo.getFileSize());
        } else {
            oDataStorage.updatePendingFileStatus(fileInfo);
            return;
        }
    }

    /**
     * Failures and completions share the finished callback, so listeners cannot tell them apart
     * from this call alone.
     */
    private void handleFileUploadFailure(FileInfo fileInfo) {
        oDataStorage.deleteFileFromPendingTable(fileInfo.getServerPathBase64());
        mUploadStatusScanner.onSingleFileUploadFinished(fileInfo.getFilePath(), fileInfo.getFileType(), fileInfo.getFileSize());
    }

    /**
     * Returns 0 until a server error or network give-up has been handled by this instance.
     */
    public int getLastFailedReason() {
        return lastFileFailureReason;
    }


}
