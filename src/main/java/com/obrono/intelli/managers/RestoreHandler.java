/*
 * Restores one backed-up object to the device. manageDownloadFile works out the destination path
 * and checks that it stays inside the allowed folder. It reuses a copy that is already on disk or
 * in the cache when that copy counts as complete, and otherwise calls downloadFile to fetch the
 * object into the app cache. It then may call unzipFile, and either copies the result to its final
 * place through moveFileToOriginalPath or passes it to a contacts, call log, messages or calendar
 * importer. Progress from the download and unzip callbacks goes to the listener, and the public
 * stopRestore sets a flag and cancels the current download and any importers. A system file is
 * handled as an SQLite database: it must pass an integrity check before it replaces the app's
 * database.
 */
package com.obrono.intelli.managers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.RestoreHandlerListener;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.services.RestoreService;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.utility.ZipHandler;
import com.obrono.intelli.zoolz_inteli_apis.DownloadFile_API;
import com.myapp.base.server_requests.DownloadEntity;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import vcard.io.CalendarBackup;
import vcard.io.CallLogsBackup;
import vcard.io.ContactsBackup;
import vcard.io.MessagesBackup;

public class RestoreHandler {

    private String TAG = getClass().getSimpleName();
    private Context mContext;
    private G9Log mG9Log;
    /**
     * Set only by stopRestore and never cleared. After it is set, each manageDownloadFile call
     * returns its download result right after the download, with no unzip, move or import.
     */
    private boolean stopRestore = false;
    RestoreHandlerListener mListener;
    /**
     * Replaced on every download and kept here only so stopRestore can cancel the most recent
     * request.
     */
    private DownloadFile_API downloadFile_api;
    /**
     * These four importers are created only for exported objects. They are kept so stopRestore can
     * close whichever ones exist.
     */
    private ContactsBackup mContactsBackup = null;
    private MessagesBackup mMessagesBackup = null;
    private CallLogsBackup mCallLogsBackup = null;
    private CalendarBackup mCalendarBackup = null;
    /**
     * When true, every object goes to the public download folder under its object name, and
     * download broadcasts are turned off (see isSendBroadCast).
     */
    private boolean targetDownloadsFolder = false;

    public RestoreHandler(Context saContext, RestoreHandlerListener mListener, boolean targetDownloadsFolder) {
        mContext = saContext;
        mG9Log = G9Log.getInstance(saContext, getClass());
        this.targetDownloadsFolder = targetDownloadsFolder;
        this.mListener = mListener;
    }

    public ServerResponse manageDownloadFile(final G9RestoreObject mObjectInfo) {
        mG9Log.Log(TAG, " :: manageDownloadFile started :: ");
        // The result starts as GeneralError, so each early return for a rejected path reports
        // failure.
        ServerResponse mServerResponse = new ServerResponse().setState(ServerResponse.ResponseState.GeneralError);
        if (targetDownloadsFolder) {
            String downloadPath = DataStorage.getDownloadFolder() + "/" + mObjectInfo.getObjectName();
            // isInsideFolder rejects object names such as "../x" whose resolved path leaves the
            // download folder.
            if (!isInsideFolder(String.valueOf(DataStorage.getDownloadFolder()), downloadPath)) {
                mG9Log.Log(TAG + " : manageDownloadFile :: invalid object name " + mObjectInfo.getObjectName());
                return mServerResponse;
            }
            mObjectInfo.setLocalPath(downloadPath);
        } else if (!mObjectInfo.isSystemFile()) {
            String localPath = mObjectInfo.getLocalPath();
            if (AppUtil.isNullOrEmpty(localPath)) {
                // This finds the second '/' in the server path, and the substring from there drops
                // the first segment. For "/abc/DCIM/a.jpg", the first '/' is at 0 and the next one
                // is at 4, so "/DCIM/a.jpg" is appended to the storage root. If there is no second
                // '/', indexOf returns -1, and substring(-1) throws outside the try below, so the
                // exception reaches the caller.
                int ExternalSdcardPath = mObjectInfo.getServerPath().indexOf("/", mObjectInfo.getServerPath().indexOf("/") + 1);
                String sdcardPath;
                if (mObjectInfo.isInternal()) {//This file was with path match with the internal
                    sdcardPath = String.valueOf(DataStorage.getInternalSdcardPath(mContext));
                    localPath = DataStorage.getInternalSdcardPath(mContext) + mObjectInfo.getServerPath().substring(ExternalSdcardPath);
                } else {//This file was with path match with the external
                    sdcardPath = String.valueOf(DataStorage.getExternalSdcardPath(mContext));
                    localPath = DataStorage.getExternalSdcardPath(mContext) + mObjectInfo.getServerPath().substring(ExternalSdcardPath);
                }
                if (!isInsideFolder(sdcardPath, localPath)) {
                    mG9Log.Log(TAG + " : manageDownloadFile :: invalid server path " + mObjectInfo.getServerPath());
                    return mServerResponse;
                }
            }
            mObjectInfo.setLocalPath(localPath);
        }
        try {

             // The object is staged in the app cache under its object name before it reaches its
             // destination. The same containment check keeps it inside the cache dir.
             String mFilePathToRestore = mContext.getCacheDir() + File.separator + mObjectInfo.getObjectName();
             if (!isInsideFolder(mContext.getCacheDir().getPath(), mFilePathToRestore)) {
                 mG9Log.Log(TAG + " : manageDownloadFile :: invalid object name " + mObjectInfo.getObjectName());
                 return mServerResponse;
             }
             File mFileToRestore = new File(mFilePathToRestore);
             File sdcard_OriginalFilePath = new File(mObjectInfo.getLocalPath());
             // If the destination already holds a file of exactly the expected size, nothing is
             // downloaded or copied.
             if (sdcard_OriginalFilePath.exists() && (sdcard_OriginalFilePath.length() == mObjectInfo.getObjectSize())) {
                 mG9Log.Log(TAG + " : manageDownloadFile " + mObjectInfo.getObjectName() + " :: file exist in SD-CARD no need to download");
                 mServerResponse.setState(ServerResponse.ResponseState.Success);
                 return mServerResponse;

            } else if (mFileToRestore.exists() && (mFileToRestore.length() != 0)) {
                mG9Log.Log(TAG + " : manageDownloadFile " + mObjectInfo.getObjectName() + " :: file exist in cache of size " + mObjectInfo.getObjectSize());
                // A cached file counts as complete when its length matches or its last-modified
                // time equals the object's modification date. An exported object's cached copy is
                // deleted instead, so it is downloaded again and imported. A move that returns
                // false also falls through to a new download.
                if (mFileToRestore.length() == mObjectInfo.getObjectSize() || (mFileToRestore.lastModified() == mObjectInfo.getModificationDate())) {
                    mG9Log.Log(TAG + " : manageDownloadFile " + mObjectInfo.getObjectSize() + " :: file exist cache, I am just moving it");

                    if (!mObjectInfo.isExportedType()) {
                        try {
                            if (moveFileToOriginalPath(mFileToRestore, mObjectInfo)) {
                                mServerResponse.setState(ServerResponse.ResponseState.Success);
                                return mServerResponse;
                            }
                        } catch (Exception e) {
                            mG9Log.Log(TAG + " : manageDownloadFile :: Exception :: " + AppUtil.getErrorMessage(getClass(), e));
                            deleteFile(mFileToRestore);
                        }
                    } else {
                        deleteFile(mFileToRestore);
                    }
                } else if (mFileToRestore.length() > mObjectInfo.getObjectSize()) {
                    mG9Log.Log(TAG + " : manageDownloadFile :: file in cache is bigger than file to download, file in cache will be deleted");
                    deleteFile(mFileToRestore);
                } else if (mObjectInfo.isCompressed() && unzipFile(mObjectInfo, mFileToRestore.getPath())
                        && moveFileToOriginalPath(mFileToRestore, mObjectInfo)) {
                    mServerResponse.setState(ServerResponse.ResponseState.Success);
                    return mServerResponse;
                } else {
                    // The partial file is left in place and passed to downloadFile as its
                    // destination.
                    mG9Log.Log(TAG + " : manageDownloadFile " + mFileToRestore.getName() + " :: file exist cache" + ", Resume Restore at " + mFileToRestore.length());
                }
            }

            //Download the File from the Server
            mServerResponse = downloadFile(mObjectInfo, mFileToRestore, targetDownloadsFolder);
            mG9Log.Log(TAG, ":: Download file " + AppUtil.createResponseLogMessage(mServerResponse.getState(), mServerResponse.getServerErrorCode(), mServerResponse.getErrorMsg()));

            // The flag is checked only here, once the download has returned.
            if (stopRestore)//Stop restore because of objects queue or restore canceled
                return mServerResponse;

            if (mServerResponse.getState() == ServerResponse.ResponseState.Success) {
                // unzipFile replaces the staged file with its extracted content at the same path.
                if (mObjectInfo.isCompressed()) {
                    if (!unzipFile(mObjectInfo, mFileToRestore.getPath()))
                        mServerResponse.setState(ServerResponse.ResponseState.GeneralError);
                }
                //Check if object is exported object
                if (mObjectInfo.isExportedType()) {
                    try {
                        // The listener gets full size with the done flag set before importing
                        // starts. Exceptions it throws are only printed.
                        this.mListener.onUpdateProgress(mObjectInfo, mObjectInfo.getObjectSize(), mObjectInfo.getObjectSize(), true, mObjectInfo.getFileType(), 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // mContext is cast to RestoreService, so exported objects need the handler to
                    // be built with that service. Otherwise the ClassCastException lands in the
                    // catch below as GeneralError. A file type with no case here is simply
                    // deleted.
                    switch (mObjectInfo.getFileType()) {
                        case Contacts:
                            mContactsBackup = new ContactsBackup(mContext);
                            mContactsBackup.startImporting(((RestoreService) mContext), mFileToRestore.getPath());
                            break;
                        case CallLog:
                            mCallLogsBackup = new CallLogsBackup(mContext);
                            mCallLogsBackup.startImporting(((RestoreService) mContext), new Bundle(), mFileToRestore.getPath());
                            break;
                        case Messages:
                            mMessagesBackup = new MessagesBackup(mContext);
                            mMessagesBackup.startImporting(((RestoreService) mContext), new Bundle(),mFileToRestore.getPath());
                            break;
                        case Calendars:
                            mCalendarBackup = new CalendarBackup(mContext);
                            mCalendarBackup.startImporting(((RestoreService) mContext), new Bundle(), mFileToRestore.getPath());
                            break;
                    }
                    deleteFile(mFileToRestore);
                } else {
                    if (!moveFileToOriginalPath(mFileToRestore, mObjectInfo)) {
                        mServerResponse.setState(ServerResponse.ResponseState.GeneralError);
                    }
                }
            } else {
                // A failed download deletes the staged file, so the next attempt does not resume
                // from it.
                deleteFile(mFileToRestore);
            }

        } catch (Exception e) {
            mG9Log.Log("Restore Handler", "manageDownloadFile :: Exception = " + AppUtil.getErrorMessage(getClass(), e));
            mServerResponse.setState(ServerResponse.ResponseState.GeneralError);
        }
        return mServerResponse;

    }

    private boolean unzipFile( G9RestoreObject mObjectInfo , String aPath) throws IOException {

        // The downloaded file is renamed to path + ".zip" and extracted back to the original path.
        // remainingProgress is read before the rename, when the .zip name normally does not exist
        // yet and has length 0.
        String aTempPath = aPath + ".zip";
        final File mTempZipFile = new File(aTempPath);
        final File mSourceFile = new File(aPath);
        final long remainingProgress=mObjectInfo.getObjectSize()-mTempZipFile.length();
        mSourceFile.renameTo(mTempZipFile);
        AtomicBoolean Unzipresult = new AtomicBoolean();
        Unzipresult.set(false);

        ZipHandler.unZip(mTempZipFile, mSourceFile, new ZipHandler.ZipHandlerCallBack() {

            @Override
            public void OnStartedCalculating() {

            }

            @Override
            public void OnFinishedCalculating() {

            }

            @Override
            public void onExtractionUpdate(long aProgress) {
                Log.i("Extraction Progress: ", String.valueOf(aProgress));
                // Extraction progress is scaled by remainingProgress / objectSize, and then the
                // archive's current length is added. With objectSize 1000, remainingProgress 1000
                // and aProgress 200, this gives 200 plus the archive length.
                long progress=remainingProgress*aProgress/mObjectInfo.getObjectSize();
                progress=progress + mTempZipFile.length();
                mListener.onUpdateProgress(mObjectInfo,progress,mObjectInfo.getObjectSize(),false,mObjectInfo.getFileType(),0,0);
            }

            @Override
            public void OnStartedExtraction() {

            }

            @Override
            public void onExtractionSuccess() {

                 // On success, the archive is deleted, and only the extracted file remains at the
                 // original path.
                 deleteFile(mTempZipFile);
                 Unzipresult.set(true);


            }

            @Override
            public void onExtractionFailed() {
                // On failure, the partial extraction is removed and the archive is renamed back,
                // so the cache again holds the downloaded bytes.
                deleteFile(mSourceFile);
                mTempZipFile.renameTo(mSourceFile);
                Unzipresult.set(false);

            }
        });
        // The result is read right after unZip returns. It is true only if onExtractionSuccess ran
        // by then; if neither callback fired, it stays false.
        return Unzipresult.get();
    }

    private RequestManager.SendResponseBroadcast isSendBroadCast(G9RestoreObject restoreObject, boolean targetDownloadsFolder)
    {
        // The broadcast is turned off when restoring to the download folder or when the local path
        // contains the favorites folder name. In all other cases it is on.
        final String currentfavoriteFolder=SharedPrefUtil.getFavoritesFolder(mContext);
        final String localPath=restoreObject.getLocalPath();
        RequestManager.SendResponseBroadcast temp;
        temp = RequestManager.SendResponseBroadcast.TRUE;
        if(targetDownloadsFolder||(localPath.contains(currentfavoriteFolder))){
            temp = RequestManager.SendResponseBroadcast.FALSE;
        }
        return temp;
    }

    //Download object from the server according to File Type
    private ServerResponse downloadFile(final G9RestoreObject restoreObject,final File destinationFile, boolean targetDownloadsFolder) {
        // The listener stores the server response in serverResponse, which starts as GeneralError.
        mG9Log.Log(TAG, " :: downloadFile started :: ");
        mG9Log.Log(TAG, " :: downloadFile :: File name = " + restoreObject.getObjectName() + " :: File size = " + restoreObject.getObjectSize() + " :: ");
        final AtomicReference<ServerResponse> serverResponse = new AtomicReference<ServerResponse>();
        serverResponse.set(new ServerResponse().setState(ServerResponse.ResponseState.GeneralError));
        downloadFile_api = new DownloadFile_API(mContext, isSendBroadCast(restoreObject,targetDownloadsFolder));
        // The download link and the staging file are paired, so the bytes are written straight
        // into the cache file.
        final DownloadEntity downloadEntity = new DownloadEntity(restoreObject.getDownloadLink(), destinationFile);
        downloadFile_api.setDownloadFileEntity(downloadEntity);
        downloadFile_api.useSyncHTTPClient();

        downloadFile_api.setListener(new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse mServerResponse) {
                mG9Log.Log(TAG, " :: downloadFile_api Response Success " + mServerResponse.getData().toString());
                // Success and failure both store the response. The caller tells them apart by its
                // state.
                serverResponse.set(mServerResponse);
            }

            @Override
            public void onFailedResponse(ServerResponse mServerResponse) {
                mG9Log.Log(TAG, " :: downloadFile_api Response  Error " + mServerResponse.getData().toString());
                serverResponse.set(mServerResponse);
            }

            @Override
            public void onProgressResponse(long bytesSent, long totalBytesSent, long totalBytesToSend) {
                super.onProgressResponse(bytesSent, totalBytesSent, totalBytesToSend);
                // transcoded files and thumbnails take the size reported by the download
                if(restoreObject.isTranscoded()||restoreObject.getDownloadLink().equals(restoreObject.getLargeThumbURL())){
                    // The object size is overwritten with the server's total. This changes the
                    // size that later checks use, such as isCopyAllowed's length comparison.
                    restoreObject.setObjectSize(totalBytesToSend);
                }
                // Progress is reported in bytes received against the object size, which may just
                // have been updated above.
                mListener.onUpdateProgress(restoreObject, totalBytesSent, restoreObject.getObjectSize(), false,restoreObject.getFileType(),0,0);
            }
        }).sendRequest();

        // The value is read right after sendRequest returns, so it is the listener's response only
        // if the listener ran before then. Otherwise it is the GeneralError default.
        return serverResponse.get();
    }

    // Move the file from cache path to local path in the SD-card
    private boolean moveFileToOriginalPath(File sourceFile, G9RestoreObject fileToRestore) {
        // Copies the cached file to the object's local path and deletes the cached file in every
        // outcome. It returns false when the copy is refused or fails.
        String destinationFile = fileToRestore.getLocalPath();
        mG9Log.Log(TAG + " : moveFileToOriginalPath :: Start");
        OutputStream copyTo;
        FileInputStream mFileInputStream;
        boolean result = true;
        boolean isDBIntegrityOK = false;
        // The test is a string prefix match on the internal storage root. System files always take
        // the plain File branch.
        if(!destinationFile.startsWith(DataStorage.getInternalSdcardPath(mContext)) && !fileToRestore.isSystemFile()){
            // Outside internal storage: copy through the granted document tree
            Context context = mContext;
            DocumentFile treeFile =  DocumentFile.fromTreeUri(context, AppUtil.getTreeUri(context));
            String currentPath = fileToRestore.getLocalPath();
            ArrayList<String> sdCardPaths=DataStorage.getStoragePaths(mContext);
            String relativePath = currentPath;
            // The second storage path is removed to get a path relative to the granted tree. For
            // example, "/storage/card/DCIM/a.jpg" with entry 1 "/storage/card" gives
            // "/DCIM/a.jpg".
            if(sdCardPaths.size() > 1 && !AppUtil.isNullOrEmpty(sdCardPaths.get(1))){
                String externalSdCardPath = sdCardPaths.get(1);
                relativePath = currentPath.replace(externalSdCardPath, "");
            }
            // Splitting "/DCIM/a.jpg" gives "", "DCIM" and "a.jpg". Empty segments are skipped,
            // and the last element is used as the file name.
            String []folder = relativePath.split("\\/");
            for(int i = 0; i < folder.length - 1; i++){
                if (!folder[i].equals("")) {
                    boolean existingFolder = false;
                    DocumentFile[] files = treeFile.listFiles();
                    for (int j = 0; j < files.length; j++) {
                        // A folder name is matched case-insensitively against existing folders; a
                        // new folder is created only when none matches.
                        if (files[j].isDirectory() && files[j].getName().equalsIgnoreCase(folder[i])) {
                            treeFile = files[j];
                            existingFolder = true;
                            break;
                        }
                    }
                    if (!existingFolder)
                        treeFile = treeFile.createDirectory(folder[i]);
                }
            }

            DocumentFile copyFile = treeFile.createFile("*/*", folder[folder.length-1]);

            //copy using stream
            String destinationPathStr = copyFile.getUri().getPath().toString();

            copyTo = null;
            mFileInputStream = null;
            // A FileNotFoundException is only printed. The stream that failed to open then stays
            // null.
            try {
                mFileInputStream = new FileInputStream(sourceFile);
                copyTo = mContext.getContentResolver().openOutputStream(copyFile.getUri());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            destinationFile = destinationPathStr;
        }else {
            File destFile = null;
            // Every lowercase "dcim" in the path becomes "DCIM", so "/sdcard/dcim/a.jpg" turns
            // into "/sdcard/DCIM/a.jpg".
            destinationFile = destinationFile.replace("dcim", "DCIM");
            destFile = new File(destinationFile);
            File parent = destFile.getParentFile();
            // Missing parent folders are created so the FileOutputStream below can open the
            // destination.
            if (!parent.exists() || !parent.isDirectory()) {
                parent.mkdirs();
            }
            //in case of system file it is expected to be a database file and therefore we check its integrity
            if (fileToRestore.isSystemFile()) {
                // This must run before the copy. A good check also closes the app's current
                // database, so the downloaded file can be written over it.
                isDBIntegrityOK = checkDatabaseIntegrity(sourceFile.toString());
            }

            copyTo = null;
            mFileInputStream = null;
            try {
                mFileInputStream = new FileInputStream(sourceFile);
                // FileOutputStream truncates an existing file, so it is opened only when the copy
                // is allowed. A refused copy leaves the destination untouched.
                if (isCopyAllowed(sourceFile, fileToRestore, isDBIntegrityOK)) {
                    copyTo = new FileOutputStream(destFile);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            destinationFile = destFile.getPath();
        }

        // The same check runs again here to decide on the copy, because on the document-tree path
        // it has not been applied yet.
        if (isCopyAllowed(sourceFile, fileToRestore, isDBIntegrityOK)) {
            mG9Log.Log(TAG + " : moveFileToOriginalPath :: Preparing copying file");
            mG9Log.Log(TAG + " : moveFileToOriginalPath :: sourceFile = " + sourceFile.getPath());
            mG9Log.Log(TAG + " : moveFileToOriginalPath :: destinationFile = " + destinationFile);
            if (AppUtil.copyFile( copyTo,  mFileInputStream)) {
                mG9Log.Log(TAG + " : moveFileToOriginalPath :: copyFile :: Successful");
                deleteFile(sourceFile);
            } else {
                mG9Log.Log(TAG + " : moveFileToOriginalPath :: copyFile :: Failed : deleting cache file");
                deleteFile(sourceFile);
                result = false;
            }
        } else {
            mG9Log.Log(TAG + " : moveFileToOriginalPath :: Orignal file does not equal the downloaded file : deleting cache file");
            deleteFile(sourceFile);
            result = false;
        }
        mG9Log.Log(TAG + " : moveFileToOriginalPath :: End");
        return result;
    }


    /**
     * A non-system file must match the expected size exactly: with objectSize 2048, a 2048-byte
     * file passes and a 2047-byte file does not. A system file ignores size and needs only the
     * integrity result.
     */
    private static boolean isCopyAllowed(File sourceFile, G9RestoreObject fileToRestore, boolean isDBIntegrityOK) {
        return (!fileToRestore.isSystemFile() && sourceFile.length() == fileToRestore.getObjectSize())
                || (fileToRestore.isSystemFile() && isDBIntegrityOK);
    }

    private boolean deleteFile(String mFile) {
        return deleteFile(new File(mFile));
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. Any IOException counts as
     * outside.
     */
    private boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The trailing separator keeps a sibling such as "/data/cache2" from matching
            // "/data/cache". A path equal to the folder itself also fails.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private boolean deleteFile(File mFile) {
        // Returns File.delete's result; every caller in this class ignores it.
        return mFile.delete();
    }

    /**
     * Will stop file downloading and importing data
     */
    public void stopRestore() {
        // The flag is set before cancelling the download. A manageDownloadFile call whose download
        // ends because of the cancel will then find it set at its check.
        stopRestore = true;
        if(downloadFile_api != null){
            // Only the most recent request is kept, so only that one can be cancelled.
            downloadFile_api.cancelRequest();
        }
        if(mContactsBackup != null) {
            mContactsBackup.cleanupAndClose();
        }
        if(mMessagesBackup != null) {
            mMessagesBackup.cleanupAndClose();
        }
        if(mCallLogsBackup != null) {
            mCallLogsBackup.cleanupAndClose();
        }
        if(mCalendarBackup != null) {
            mCalendarBackup.cleanupAndClose();
        }
    }



    /**
     * makes sure db file is full
     */
    private boolean checkDatabaseIntegrity(String filePath) {
        boolean isDBOK = false;
        try {
            // The file is opened read-write at its cache path. Any exception, for example from a
            // file that is not a database, leaves the result false.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(filePath, null, SQLiteDatabase.OPEN_READWRITE);
            boolean integrityOk = db.isDatabaseIntegrityOk();
            db.close();
            isDBOK = integrityOk;
        } catch (Exception e) {}

        if (isDBOK) {
            // the current database is closed so the downloaded one can be copied over it; it is
            // kept until then, so a copy that cannot start leaves it in place
            DBManager Manager = DBManager.getInstance(mContext);
            Manager.closeDBConnection();
        }
        // The result is saved in shared preferences whether it is true or false.
        SharedPrefUtil.setNewDeviceDBDownloaded(mContext, isDBOK);
        return isDBOK;
    }

}
