/*
 * Collects the app's local persistence and storage-location helpers behind static and instance
 * methods. Database work goes to the DBManager singleton: cursor rows are mapped into FileInfo,
 * selection, upload and restore objects, and the parsing helpers close each cursor they read.
 * Small state such as purchases, machine lists, offers, caches and pending requests is stored as
 * Java-serialized objects in app-private files, either directly through
 * openFileInput/openFileOutput or through DataStorageUtils. Many of these reads fall back to an
 * empty or default value when the file is missing or unreadable. Storage roots are found once by
 * parsing /proc/mounts and /etc/vold.fstab, and the internal and external paths are cached in a
 * static list that the DCIM, favorites and free-space helpers build on.
 */
package com.obrono.intelli.utility;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.obrono.intelli.R;
import com.obrono.intelli.constants.AppConstants;
import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.entities.DynamicOffer;
import com.obrono.intelli.entities.FileInfo;
import com.obrono.intelli.entities.G9PurchasePlan;
import com.obrono.intelli.entities.LifeEmojiObject;
import com.obrono.intelli.entities.PendingRequest;
import com.obrono.intelli.entities.PendingRequestObject;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.entities.RestoreObjects.MachineRB;
import com.obrono.intelli.entities.SelectionObjects.Callogs;
import com.obrono.intelli.entities.SelectionObjects.Contacts;
import com.obrono.intelli.entities.SelectionObjects.Documents;
import com.obrono.intelli.entities.SelectionObjects.G9SelectionObject;
import com.obrono.intelli.entities.SelectionObjects.Messages;
import com.obrono.intelli.entities.SelectionObjects.Music;
import com.obrono.intelli.entities.SelectionObjects.Photos;
import com.obrono.intelli.entities.SelectionObjects.Videos;
import com.obrono.intelli.entities.SpecialOffer;
import com.obrono.intelli.entities.UploadObjects.CalendarsUB;
import com.obrono.intelli.entities.UploadObjects.CallogsUB;
import com.obrono.intelli.entities.UploadObjects.ContactsUB;
import com.obrono.intelli.entities.UploadObjects.DocumentsUB;
import com.obrono.intelli.entities.UploadObjects.G9UploadObject;
import com.obrono.intelli.entities.UploadObjects.MessagesUB;
import com.obrono.intelli.entities.UploadObjects.MusicUB;
import com.obrono.intelli.entities.UploadObjects.PhotosUB;
import com.obrono.intelli.entities.UploadObjects.VideosUB;
import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelli.entities.ai.AiTags;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.enumerations.Enumeration.FileType;
import com.obrono.intelli.purchase.PurchasedItem;
import com.myapp.base.utils.DataStorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Instances hold a Context and a DataStorageUtils, which only the instance-level cache and
 * selection methods use. Static methods take a Context on every call, and the only state they
 * share is the static storage-path cache.
 */
public class DataStorage {

    /**
     * Two-entry cache in the form [internal mount, external mount], filled by setStoragePaths and
     * shared by every caller in the process. Either entry may be an empty string;
     * resetStoragePathes sets the cache to null so that the next getStoragePaths call scans again.
     */
    private static ArrayList<String> sStoragePaths;
    /**
     * Serves both as the name of the app-private file read by sReadFileTypes and as its lock.
     * Because it is a string literal, it is interned, so any code that synchronizes on the same
     * literal shares this lock.
     */
    static final String sFileTypes = "filetypes";
    /**
     * sStoragePaths and DOT_NO_MEDIA aside, the marker file name is checked by
     * isDirContainNoMediaFile and created inside the favorites folder by getFavoritesPath.
     */
    private static final String DOT_NO_MEDIA = ".nomedia";
    /**
     * Helper for the serialized-object cache files; each read and write here passes it a fixed
     * file key such as "PendingRequests" or "FreeSpaceMethod".
     */
    private DataStorageUtils dataStorageUtils;
    private Context mContext;

    /**
     * The same context is used for the DataStorageUtils helper and for every DBManager lookup and
     * app-private file made by the instance methods.
     */
    public DataStorage(Context context) {
        mContext = context;
        dataStorageUtils = new DataStorageUtils(mContext);
    }

    // Get Uploaded, deleted and selected data from database
    public static long getUploadedFilesCount(Context context) {
        // Counts every row of the uploaded-files query without reading any of them. A null cursor
        // yields 0, and the int count is widened to long on return.
        Cursor cursor = DBManager.getInstance(context).getUploadedFiles();
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
            AppUtil.closeRes(cursor);
        }
        return count;
    }

    /**
     * When fileType is NotSet, the result is the sum of four separate queries, one each for
     * Photos, Video, Documents and Music. Other folder types such as Contacts, CallLog, Messages
     * and Calendars are not part of that sum.
     */
    public static long getUploadedMediaFilesCount(Context context, Enumeration.FileType fileType) {
        // The job id passed to every query below is fixed at 0; callers cannot choose it through
        // this method.
        long jobId = 0;
        DBManager dbManager = DBManager.getInstance(context);
        if (fileType == Enumeration.FileType.NotSet) {
            // Each query is counted and closed before the next one runs. For example, 10 photos, 2
            // videos, 0 documents and 5 music files give 10 + 2 + 0 + 5 = 17.
            return countAndClose(dbManager.getUploadedFiles(Enumeration.FileType.Photos, jobId))
                    + countAndClose(dbManager.getUploadedFiles(Enumeration.FileType.Video, jobId))
                    + countAndClose(dbManager.getUploadedFiles(Enumeration.FileType.Documents, jobId))
                    + countAndClose(dbManager.getUploadedFiles(Enumeration.FileType.Music, jobId));
        } else {
            return countAndClose(dbManager.getUploadedFiles(fileType, jobId));
        }
    }

    /**
     * Precondition: the cursor must not be null, because getCount is called on it with no check,
     * unlike getUploadedFilesCount(Context). The cursor is always closed after counting, so
     * callers must not reuse it.
     */
    private static int countAndClose(Cursor cursor) {
        int count = cursor.getCount();
        AppUtil.closeRes(cursor);
        return count;
    }

    /**
     * Counts the uploaded-file rows that DBManager returns for one job id, then closes the cursor
     * through countAndClose.
     */
    public static long getUploadedFilesCount(Context context, long jobID) {
        return countAndClose(DBManager.getInstance(context).getUploadedFiles(jobID));
    }

    /**
     * All getUploadedFiles overloads differ only in which DBManager query they run. Every result
     * is mapped by parseUploadedFilesCursor, which returns an empty list for a null or empty
     * cursor.
     */
    public static ArrayList<FileInfo> getUploadedFiles(Context context) {
        return parseUploadedFilesCursor(DBManager.getInstance(context).getUploadedFiles());
    }

    public static ArrayList<FileInfo> getUploadedFiles(Context context, long jobID) {
        return parseUploadedFilesCursor(DBManager.getInstance(context).getUploadedFiles(jobID));
    }

    public static ArrayList<FileInfo> getUploadedFiles(Context context, Enumeration.FileType fileType, long jobID) {
        return parseUploadedFilesCursor(DBManager.getInstance(context).getUploadedFiles(fileType, jobID));
    }

    /**
     * The dcimOnly, limit and sort arguments in this overload and the ones below are passed
     * through unchanged; their filtering meaning is decided by DBManager.
     */
    public static ArrayList<FileInfo> getUploadedFiles(Context context, Enumeration.FileType fileType, Boolean dcimOnly, long jobID) {
        return parseUploadedFilesCursor(DBManager.getInstance(context).getUploadedFiles(fileType, dcimOnly, jobID));
    }

    public static ArrayList<FileInfo> getUploadedFiles(Context context, Enumeration.FileType fileType, Boolean dcimOnly, Integer limit, long jobID) {
        return parseUploadedFilesCursor(DBManager.getInstance(context).getUploadedFiles(fileType, dcimOnly, limit, jobID));
    }

    public static ArrayList<FileInfo> getUploadedFiles(Context context, Enumeration.FileType fileType, Boolean dcimOnly, Integer limit, boolean sort, long jobID) {
        return parseUploadedFilesCursor(DBManager.getInstance(context).getUploadedFiles(fileType, dcimOnly, limit, sort, jobID));
    }

    /**
     * Runs the same delete query as getUploadedFilesToDeleteSize, but the parser keeps only
     * serverPathBase64, filePath and fileType for each row.
     */
    public static ArrayList<FileInfo> getUploadedFilesForDelete(Context context) {
        return parseUploadedFilesForDeleteCursor(DBManager.getInstance(context).getUploadedFilesForDelete());
    }

    /**
     * Runs the same query as getUploadedFilesForDelete, but each FileInfo holds only filePath and
     * FileSize. This is enough for a caller to total up sizes.
     */
    public static ArrayList<FileInfo> getUploadedFilesToDeleteSize(Context context) {
        return parseUploadedFilesForDeleteSizeCursor(DBManager.getInstance(context).getUploadedFilesForDelete());
    }

    /**
     * Persists the selection objects that getCurrentDataSelections later reads back through
     * DBManager.getDataSelections.
     */
    public void saveNewDataSelections(List<G9SelectionObject> dataFiles) {
        DBManager.getInstance(mContext).saveDataSelections(dataFiles);
    }

    /**
     * Rebuilds the per-folder-type selection map from the data_selections rows. If no rows are
     * stored, it falls back to a fixed default map. The map's insertion order drives the order in
     * which getUploadObjectsMap visits entries before it sorts them.
     */
    public LinkedHashMap<FileType, G9SelectionObject> getCurrentDataSelections() {
        LinkedHashMap<FileType, G9SelectionObject> dataFiles = new LinkedHashMap<>();
        DBManager manager = DBManager.getInstance(mContext);
        Cursor cursor = manager.getDataSelections();
        // An empty or null cursor skips the loop and leads straight to the default map below.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                G9SelectionObject g9SelectionObject = null;
                // The folder type is decoded with FileType.getType, not by indexing
                // FileType.values() as the upload-pending and restore parsers do.
                FileType elementExtra = FileType.getType(cursor.getInt(cursor.getColumnIndex("folderType")));
                int objectCount = cursor.getInt(cursor.getColumnIndex("objectCount"));
                long objectSize = cursor.getLong(cursor.getColumnIndex("objectSize"));
                int selectionStatusInt = cursor.getInt(cursor.getColumnIndex("isSelected"));
                // Only the stored value 1 counts as selected; 0 or any other integer reads as
                // false.
                boolean selectionStatus = selectionStatusInt == 1;
                String specialFields = cursor.getString(cursor.getColumnIndex("specialFields"));

                switch (elementExtra) {
                    case Photos: {
                        Photos photos = new Photos();
                        g9SelectionObject = photos;
                        // Photos keep DCIM details in the specialFields text. A missing dcimOnly
                        // key parses as false, but a missing dcimCount or dcimSize makes parseInt
                        // or parseLong throw NumberFormatException, and that exception is not
                        // caught in this method.
                        HashMap<String, String> fields = manager.parseSpecialFields(specialFields);
                        photos.setDCIMOnly(Boolean.parseBoolean(fields.get("dcimOnly")));
                        photos.setDCIMCount(Integer.parseInt(fields.get("dcimCount")));
                        photos.setDCIMsize(Long.parseLong(fields.get("dcimSize")));
                        break;
                    }
                    case Contacts: {
                        Contacts contacts = new Contacts();
                        g9SelectionObject = contacts;
                        break;
                    }
                    case CallLog: {
                        Callogs callogs = new Callogs();
                        g9SelectionObject = callogs;
                        break;
                    }
                    case Messages: {
                        Messages messages = new Messages();
                        g9SelectionObject = messages;
                        break;
                    }
                    case Music: {
                        Music music = new Music();
                        g9SelectionObject = music;
                        break;
                    }
                    case Video: {
                        Videos videos = new Videos();
                        g9SelectionObject = videos;
                        // Videos carry the same three DCIM fields as Photos, with the same parsing
                        // and the same failure on missing numeric keys.
                        HashMap<String, String> fields = manager.parseSpecialFields(specialFields);
                        videos.setDCIMOnly(Boolean.parseBoolean(fields.get("dcimOnly")));
                        videos.setDCIMCount(Integer.parseInt(fields.get("dcimCount")));
                        videos.setDCIMsize(Long.parseLong(fields.get("dcimSize")));
                        break;
                    }
                    case Documents: {
                        Documents documents = new Documents();
                        g9SelectionObject = documents;
                        break;
                    }
                    case Calendars:
                        // Calendars are not part of the selections map
                        continue;
                }

                // A folder type with no case in the switch leaves the object null. It is still put
                // into the map below with a null value, so later readers of the map can see null
                // entries.
                if (g9SelectionObject != null) {
                    g9SelectionObject.setObjectCount(objectCount);
                    g9SelectionObject.setObjectSize(objectSize);
                    g9SelectionObject.setSelectionStatus(selectionStatus);
                }

                // The map is keyed by folder type, so a second row with the same type replaces the
                // earlier value but keeps the earlier insertion position.
                dataFiles.put(elementExtra, g9SelectionObject);

            } while (cursor.moveToNext());
            // The cursor is closed here only on the path where it returned at least one row.
            cursor.close();
        }

        // The defaults apply only when nothing was loaded. Contacts, CallLog, Messages and Photos
        // are explicitly marked selected, while Videos, Music and Documents keep whatever
        // selection status their constructors give them.
        if (dataFiles.isEmpty()) {
            // Double-brace initialization creates an anonymous LinkedHashMap subclass and fills it
            // in the instance initializer.
            dataFiles = new LinkedHashMap<FileType, G9SelectionObject>() {{
                G9SelectionObject photosSO = new Photos();
                photosSO.setSelectionStatus(true);

                G9SelectionObject contactsSO = new Contacts();
                contactsSO.setSelectionStatus(true);

                G9SelectionObject messagesSO = new Messages();
                messagesSO.setSelectionStatus(true);

                G9SelectionObject callLogsSO = new Callogs();
                callLogsSO.setSelectionStatus(true);

                // The put order below fixes the default iteration order: Contacts, CallLog,
                // Messages, Photos, Video, Music, Documents.
                put(FileType.Contacts, contactsSO);
                put(FileType.CallLog, callLogsSO);
                put(FileType.Messages, messagesSO);
                put(FileType.Photos, photosSO);
                put(FileType.Video, new Videos());
                put(FileType.Music, new Music());
                put(FileType.Documents, new Documents());
            }};
        }
        return dataFiles;
    }

    /**
     * Writes a record of an uploaded file; fileExistsInUploadedFilesTable and the getUploadedFiles
     * family read that table back.
     */
    public void addFileToUploadedTable(FileInfo file) {
        DBManager.getInstance(mContext).addFileToUploadedTable(file);
    }

    // Check if file exists in uploaded_files table
    public boolean fileExistsInUploadedFilesTable(FileInfo file) {
        return DBManager.getInstance(mContext).checkIfFileExistsInUploadedFilesTable(file);
    }

    // Check if downloadable file already exists in restored_files table
    public boolean fileExistsInRestoredFilesTable(FileInfo file) {
        return DBManager.getInstance(mContext).checkIfFileExistsInRestoredFilesTable(file);
    }

    /**
     * Delegates to DBManager and returns its result unchanged. Whatever check or change the call
     * applies to the FileInfo is decided there.
     */
    public FileInfo checkFileInfoAndModifyIfRequired(FileInfo file) {
        return DBManager.getInstance(mContext).checkFileInfoAndModifyIfRequired(file);
    }

    /**
     * Inserts the batch into the pending-upload table that getUploadPendingFiles reads back.
     * deleteFileFromPendingTable removes one entry by hash, and clearUploadPendingFiles empties
     * the table.
     */
    public void addUploadPendingFilesToDB(ArrayList<FileInfo> files) {
        DBManager.getInstance(mContext).insertPendingUploadFile(files);
    }

    public void updatePendingFileStatus(FileInfo file) {
        DBManager.getInstance(mContext).updatePendingFileStatus(file);
    }

    // Update deleted status on file delete
    public static void updateUploadFileDeletedStatus(Context context, FileInfo fileInfo) {
        DBManager.getInstance(context).updateFileUploadDeletedStatus(fileInfo);
    }

    /**
     * Empties the pending-upload table read by getUploadPendingFiles and counted by
     * getUploadPendingFilesCount.
     */
    public void clearUploadPendingFiles() {
        DBManager.getInstance(mContext).clearUploadPendingFiles();
    }

    public void clearRestorePendingFiles() {
        DBManager.getInstance(mContext).clearRestorePendingFiles();
    }

    public void clearFavoritsFiles() {
        DBManager.getInstance(mContext).clearFavoritesFiles();
    }

    /**
     * Maps each pending-upload row into a FileInfo with its server paths, URLs, flags, size, type
     * and the chunk offset reached so far. The result is an empty list when there are no rows.
     */
    public ArrayList<FileInfo> getUploadPendingFiles() {
        ArrayList<FileInfo> files = new ArrayList<>();
        Cursor cursor = DBManager.getInstance(mContext).getUploadPendingFiles();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                FileInfo file = new FileInfo();
                file.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
                file.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
                file.setServerPath(cursor.getString(cursor.getColumnIndex("serverPath")));
                file.setServerPathBase64(cursor.getString(cursor.getColumnIndex("serverPathBase64")));
                file.setFileParentDirectory(cursor.getString(cursor.getColumnIndex("fileParentDirectory")));
                // The column name keeps the schema's own spelling, "isDuplicatEOnServer"; the
                // stored value 1 means duplicate and any other value does not.
                int isDuplicateOnServer = cursor.getInt(cursor.getColumnIndex("isDuplicatEOnServer"));
                file.setDuplicateOnServer(isDuplicateOnServer == 1);
                // The fileMD5 column is loaded into the FileInfo GUID field.
                file.setFileGUID(cursor.getString(cursor.getColumnIndex("fileMD5")));
                file.setDownloadURL(cursor.getString(cursor.getColumnIndex("downloadURL")));
                file.setLargeThumbURL(cursor.getString(cursor.getColumnIndex("largeThumbURL")));
                file.setMediumThumbURL(cursor.getString(cursor.getColumnIndex("mediumThumbURL")));
                file.setFileIDOnServer(cursor.getString(cursor.getColumnIndex("fileIDOnServer")));
                file.setFileSize(cursor.getLong(cursor.getColumnIndex("FileSize")));
                file.setLastDateModified(cursor.getLong(cursor.getColumnIndex("LastDateModified")));
                file.setFileFlags(cursor.getLong(cursor.getColumnIndex("FileFlags")));
                file.setFileAndroidFlags(cursor.getLong(cursor.getColumnIndex("FileAndroidFlags")));
                // The stored integer is used directly as an index into FileType.values(). This
                // means the enum's declaration order must match the order used when the row was
                // written, and an out-of-range value throws ArrayIndexOutOfBoundsException.
                file.setFileType(FileType.values()[cursor.getInt(cursor.getColumnIndex("fileType"))]);
                // The chunk offset lets a caller know how far a pending upload had progressed when
                // the row was last written.
                file.setCurrentChunkOffset(cursor.getInt(cursor.getColumnIndex("CurrentChunkOffset")));
                files.add(file);
            } while (cursor.moveToNext());
            // As in getCurrentDataSelections, the cursor is closed only inside the branch that had
            // rows.
            cursor.close();
        }
        return files;
    }

    /**
     * Returns only the row count of the pending-upload query. Any exception during the query or
     * count gives 0 instead of propagating.
     */
    public int getUploadPendingFilesCount() {
        int countPendingFiles = 0;
        try {
            Cursor cursor = DBManager.getInstance(mContext).getUploadPendingFiles();
            if (cursor != null) {
                countPendingFiles = cursor.getCount();
                cursor.close();
            }
        } catch (Exception e) {
            countPendingFiles = 0;
        }
        return countPendingFiles;
    }

    /**
     * The argument is matched by DBManager.deletePendingItem; getUploadPendingFiles loads the same
     * fileMD5 column into the FileInfo GUID.
     */
    public void deleteFileFromPendingTable(String md5FileHash) {
        DBManager.getInstance(mContext).deletePendingItem(md5FileHash);
    }

    /**
     * Builds one upload object for each folder type whose selection status is true, then reorders
     * the map by each upload object's sort order. For example, if only Contacts and Photos are
     * selected, the result holds a ContactsUB and a PhotosUB, in sort-order sequence.
     */
    public LinkedHashMap<FileType, G9UploadObject> getUploadObjectsMap() {
        LinkedHashMap<FileType, G9UploadObject> uploadObjects = new LinkedHashMap<>();
        for (G9SelectionObject selectedObject : getCurrentDataSelections().values()) {
            if (selectedObject.getSelectionStatus()) {
                uploadObjects.put(selectedObject.getFolderType(), getUploadObjectByFolderType(selectedObject));
            }
        }
        return sortUploadMap(uploadObjects);
    }

    /**
     * Sorts a copy of the entries and rebuilds a fresh LinkedHashMap in that order; the input map
     * itself is not changed.
     */
    private static LinkedHashMap<FileType, G9UploadObject> sortUploadMap(LinkedHashMap<FileType, G9UploadObject> uploadMap) {
        List<Map.Entry<FileType, G9UploadObject>> list = new LinkedList<Map.Entry<FileType, G9UploadObject>>(uploadMap.entrySet());
        // Compares by ascending getSortOrder. Collections.sort is stable, so entries with equal
        // sort order keep the order they had in the input map. For example, if Photos has order 2
        // and Contacts has order 1, the result starts with Contacts.
        Collections.sort(list, new Comparator<Map.Entry<FileType, G9UploadObject>>() {
            public int compare(Map.Entry<FileType, G9UploadObject> o1, Map.Entry<FileType, G9UploadObject> o2) {
                if (o1.getValue().getSortOrder() > o2.getValue().getSortOrder()) {
                    return 1;
                } else if (o1.getValue().getSortOrder() < o2.getValue().getSortOrder()) {
                    return -1;
                }
                return 0;
            }
        });
        LinkedHashMap<FileType, G9UploadObject> sortedMap = new LinkedHashMap<FileType, G9UploadObject>();
        for (Map.Entry<FileType, G9UploadObject> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap;
    }

    /**
     * Chooses the upload subclass that matches the selection's folder type.
     */
    private G9UploadObject getUploadObjectByFolderType(G9SelectionObject selectedObject) {
        G9UploadObject uploadObject;
        switch (selectedObject.getFolderType()) {
            case Photos:
                // For Photos and Video, the DCIM-only flag is copied from the selection. The casts
                // require the selection to really be a Photos or Videos instance, which holds for
                // objects built by getCurrentDataSelections.
                uploadObject = new PhotosUB();
                ((PhotosUB) uploadObject).setDCIMOnly(((Photos) selectedObject).getDCIMOnly());
                break;

            case Music:
                uploadObject = new MusicUB();
                break;

            case Documents:
                uploadObject = new DocumentsUB();
                break;

            case Contacts:
                uploadObject = new ContactsUB();
                break;

            case Video:
                uploadObject = new VideosUB();
                ((VideosUB) uploadObject).setDCIMOnly(((Videos) selectedObject).getDCIMOnly());
                break;

            case Calendars:
                uploadObject = new CalendarsUB();
                break;

            case Messages:
                uploadObject = new MessagesUB();
                break;

            case CallLog:
                uploadObject = new CallogsUB();
                break;

            // Any folder type without its own case, such as NotSet, falls back to a DocumentsUB.
            default:
                uploadObject = new DocumentsUB();
                break;
        }
        return uploadObject;
    }

    /**
     * Reads the whole app-private file-types text. An empty string is returned when the file is
     * missing or reading fails, because the exception is only printed.
     */
    public String sReadFileTypes() {
        String sFileTypesJSON = "";
        // Locks on the static file-name constant so that every DataStorage instance serializes its
        // reads of this file through the same monitor.
        synchronized (sFileTypes) {
            FileInputStream fis = null;
            try {
                fis = mContext.openFileInput(sFileTypes);
                // The buffer is sized from available(), capped at 8192 bytes, and reused across
                // reads. A file larger than the buffer is assembled over several reads.
                int SIZE = Math.min(fis.available(), 8192);
                byte[] buffer = new byte[SIZE];
                StringBuilder sb = new StringBuilder();
                int n;
                // Reads until read() returns 0 or -1. Each chunk is decoded with the platform
                // default charset.
                while ((n = fis.read(buffer)) > 0)
                    sb.append(new String(buffer, 0, n));
                sFileTypesJSON = sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                AppUtil.closeRes(fis);
            }
        }
        return sFileTypesJSON;
    }

    /**
     * Returns the cached [internal, external] pair, filling the cache on first use. Without
     * storage permission it throws SecurityException rather than returning anything.
     */
    public static ArrayList<String> getStoragePaths(Context context) {
        if (new PermissionUtil(context).checkIfAllPermissionsGranted(PermissionUtil.GPermissions.STORAGE_PERMISSION)) {
            // The cache is also refreshed when both entries are empty. setStoragePaths always
            // returns exactly two entries, so the get(0) and get(1) calls here stay in range once
            // the cache is set.
            if (sStoragePaths == null || (sStoragePaths.get(0).equals("") && sStoragePaths.get(1).equals(""))) {
                sStoragePaths = setStoragePaths(context);
            }
        } else {
            throw new SecurityException("Custom Exception: Please grant STORAGE_PERMISSION");
        }

        return sStoragePaths;
    }

    /**
     * Only clears the cache; the scan itself runs again on the next getStoragePaths call.
     */
    public static void resetStoragePathes() {
        sStoragePaths = null;
    }

    /**
     * Returns entry 0 of the storage pair, or "" when the list is empty. It propagates the
     * SecurityException from getStoragePaths when permission is missing.
     */
    public static String getInternalSdcardPath(Context context) {
        ArrayList<String> sPaths = getStoragePaths(context);
        if (!AppUtil.isListEmpty(sPaths)) {
            return sPaths.get(0);
        } else {
            return "";
        }
    }

    /**
     * Returns entry 1 of the storage pair. An empty string can mean either that no list was
     * returned or that setStoragePaths found no distinct external mount.
     */
    public static String getExternalSdcardPath(Context context) {
        ArrayList<String> sPaths = getStoragePaths(context);
        if (!AppUtil.isListEmpty(sPaths) && sPaths.size() >= 2) {
            return sPaths.get(1);
        } else {
            return "";
        }
    }

    /**
     * Appends the standard DCIM directory name to the internal root. For example,
     * "/storage/emulated/0" becomes "/storage/emulated/0/DCIM", while an empty root gives ""
     * rather than a bare "/DCIM".
     */
    public static String getInternalDCIMPath(Context context) {
        String internalPath = getInternalSdcardPath(context);
        if (!AppUtil.isNullOrEmpty(internalPath)) {
            return internalPath + File.separator + Environment.DIRECTORY_DCIM;
        } else {
            return "";
        }
    }

    /**
     * Works like getInternalDCIMPath but on the external root, so it returns "" whenever no
     * external mount was detected.
     */
    public static String getExternalDCIMPath(Context context) {
        String externalPath = getExternalSdcardPath(context);
        if (!AppUtil.isNullOrEmpty(externalPath)) {
            return externalPath + File.separator + Environment.DIRECTORY_DCIM;
        } else {
            return "";
        }
    }

    /**
     * Makes and returns a folder, named by a string resource, directly under the primary external
     * storage directory. mkdir creates only that last level, and the path is returned even if
     * creation fails.
     */
    public static String getZoolzIntelliFolder(Context context) {
        File zoolzIntData = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), context.getString(R.string.zoolz_folder_name));
        if (!zoolzIntData.exists()) {
            zoolzIntData.mkdir();
        }
        return zoolzIntData.getPath();
    }


    /**
     * Works like getZoolzIntelliFolder but places the folder inside the public Documents
     * directory; the parent directory is not created here.
     */
    public static String getZoolzIntelliFolderForAndroid12AndAbove(Context context) {
        File zoolzIntData = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), context.getString(R.string.zoolz_folder_name));
        if (!zoolzIntData.exists()) {
            zoolzIntData.mkdir();
        }
        return zoolzIntData.getPath();
    }

    /**
     * On API level S and above, the Logs folder goes under the Documents-based app folder; below
     * that level, it goes under the folder on the primary external storage root. mkdirs creates
     * any missing parents.
     */
    public static File getLogFolder(Context context) {
        File zoolzLog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            zoolzLog = new File(getZoolzIntelliFolderForAndroid12AndAbove(context), "Logs");
        } else {
            zoolzLog = new File(getZoolzIntelliFolder(context), "Logs");
        }
        if (!zoolzLog.exists()) {
            zoolzLog.mkdirs();
        }
        return zoolzLog;
    }

    /**
     * Resolves the favorites directory from shared preferences, repairs it when needed, and makes
     * sure it holds a .nomedia marker. Any exception is printed, and the path reached so far is
     * returned; this is "" if the preference read itself threw.
     */
    public static String getFavoritesPath(Context context) {
        String favPath = "";
        try {
            favPath = SharedPrefUtil.getFavoritesPath(context);
            String intFolderPath = Environment.getExternalStorageDirectory().getPath();
            // When no path is stored yet, a default is built from the primary storage root and the
            // stored favorites folder name, and that default is saved for later calls.
            if (AppUtil.isNullOrEmpty(favPath)) {
                String favFolder = SharedPrefUtil.getFavoritesFolder(context);
                favPath = intFolderPath + File.separator + favFolder;
                SharedPrefUtil.setFavoritesPath(context, favPath);
            }
            // A stored path outside primary storage is kept only while an external SD path is
            // detected. Otherwise it is reset to the resource default folder under primary
            // storage, and both the path and the folder name are saved.
            if (!favPath.startsWith(intFolderPath) && AppUtil.isNullOrEmpty(DataStorage.getExternalSdcardPath(context))) {
                String favFolder = context.getString(R.string.zoolz_favorite_folder_name);
                favPath = intFolderPath + File.separator + favFolder;
                SharedPrefUtil.setFavoritesPath(context, favPath);
                SharedPrefUtil.setFavoritesFolder(context, favFolder);
            }

            // The marker sits directly inside the favorites directory, for example
            // "/storage/emulated/0/Fav/.nomedia" when favPath is "/storage/emulated/0/Fav".
            File nomediaFile = new File(favPath + File.separator + DOT_NO_MEDIA);
            if (!nomediaFile.exists()) {
                // Under primary storage, the folder and marker are created with plain File calls.
                // Any other location is handed to AppUtil.getDocumentFileFromFile instead.
                if (nomediaFile.getPath().startsWith(intFolderPath)) {
                    nomediaFile.getParentFile().mkdirs();
                    nomediaFile.createNewFile();
                } else {
                    AppUtil.getDocumentFileFromFile(context, nomediaFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return favPath;
    }

    /**
     * Builds the path form that is stored in the database. It begins with the fixed marker string
     * "<FavoritesPathPrefix>", followed by a separator and the generated file name; the real
     * favorites directory is passed only to generateUniqueNameForFile.
     */
    public static String generateFavoriteFileDBPath(Context context, G9DiscoverObject discoverObject, boolean checkUnique) {
        String favPath = getFavoritesPath(context);
        String extension;
        // Photos always get a "jpg" extension whatever their own extension is; other types keep
        // the extension reported by the discover object.
        if (discoverObject.getFileTypeEnum() == FileType.Photos) {
            extension = "jpg";
        } else {
            extension = discoverObject.getExtension();
        }
        return "<FavoritesPathPrefix>" + File.separator + AppUtil.generateUniqueNameForFile(discoverObject.getFileName(), extension, discoverObject.getHashID(), favPath, checkUnique);
    }

    /**
     * Returns the absolute on-disk path under the favorites directory. It uses the same extension
     * rule as generateFavoriteFileDBPath, so for the same inputs the two results end in the same
     * name only when both call generateUniqueNameForFile.
     */
    public static String generateFavoriteFilePath(Context context, G9DiscoverObject discoverObject, boolean checkUnique) {
        String favPath = getFavoritesPath(context);
        String extension;
        if (discoverObject.getFileTypeEnum() == FileType.Photos) {
            extension = "jpg";
        } else {
            extension = discoverObject.getExtension();
        }
        String filePath;
        // With checkUnique, naming is left to generateUniqueNameForFile. Otherwise the name is cut
        // at its first dot and the hash ID is appended. For a photo, "IMG.1.png" becomes
        // "IMG_<hash>.jpg". A name without a dot is used whole.
        if (checkUnique) {
            filePath = favPath + File.separator + AppUtil.generateUniqueNameForFile(discoverObject.getFileName(), extension, discoverObject.getHashID(), favPath, checkUnique);
        } else {
            String fileName = discoverObject.getFileName();
            fileName = fileName.indexOf(".") < 0 ? fileName : fileName.substring(0, fileName.indexOf("."));
            filePath = favPath + File.separator + fileName + "_" + discoverObject.getHashID() + "." + extension;
        }
        return filePath;
    }

    /**
     * Shorthand that always asks for unique naming.
     */
    public static String generateFavoriteFilePath(Context context, G9DiscoverObject discoverObject) {
        return generateFavoriteFilePath(context, discoverObject, true);
    }

    /**
     * Like generateFavoriteFileDBPath, but the name is generated against the .Thumbnails subfolder
     * and always gets a "jpg" extension.
     */
    public static String generateFavoriteThumbFileDBPath(Context context, G9DiscoverObject discoverObject, boolean checkUnique) {
        String favThumbPath = getFavoritesPath(context) + File.separator + ".Thumbnails";
        return "<FavoritesPathPrefix>" + File.separator + AppUtil.generateUniqueNameForFile(discoverObject.getFileName(), "jpg", discoverObject.getHashID(), favThumbPath, checkUnique);
    }

    /**
     * Thumbnails live in a hidden .Thumbnails folder inside favorites and are always .jpg. Without
     * checkUnique, "clip.mp4" with hash h becomes ".../.Thumbnails/clip_h.jpg".
     */
    public static String generateFavoriteThumbFilePath(Context context, G9DiscoverObject discoverObject, boolean checkUnique) {
        String favThumbPath = getFavoritesPath(context) + File.separator + ".Thumbnails";
        String filePath;
        if (checkUnique) {
            filePath = favThumbPath + File.separator + AppUtil.generateUniqueNameForFile(discoverObject.getFileName(), "jpg", discoverObject.getHashID(), favThumbPath, checkUnique);
        } else {
            String fileName = discoverObject.getFileName();
            fileName = fileName.indexOf(".") < 0 ? fileName : fileName.substring(0, fileName.indexOf("."));
            filePath = favThumbPath + File.separator + fileName + "_" + discoverObject.getHashID() + "." + "jpg";
        }
        return filePath;
    }

    /**
     * Shorthand that always asks for unique naming of the thumbnail.
     */
    public static String generateFavoriteThumbFilePath(Context context, G9DiscoverObject discoverObject) {
        return generateFavoriteThumbFilePath(context, discoverObject, true);
    }

    /**
     * Returns the public Downloads directory path and tries to create that directory if it is
     * missing. The path is returned whether or not mkdir succeeds.
     */
    public static String getDownloadFolder() {
        String restoreDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        File file = new File(restoreDir);
        if (!file.exists()) {
            file.mkdir();
        }
        return restoreDir;
    }

    /**
     * Reports whether the directory's immediate listing includes ".nomedia". If dir.list() returns
     * null, for example because the path is not a directory, Arrays.asList throws; the exception
     * is swallowed and the result is false.
     */
    public static boolean isDirContainNoMediaFile(File dir) {
        boolean exists = false;
        try {
            exists = new ArrayList<>(Arrays.asList(dir.list())).contains(DOT_NO_MEDIA);
        } catch (Exception e) {
        }
        return exists;
    }

    // Getting free space in megabytes
    public static long getFreeSpaceAvailable(Context context) {
        // The value is in megabytes despite the variable name, and it stays 50 whenever computing
        // the free space fails.
        long freeSpacePercentage = 50;
        try {

            StatFs stat = new StatFs(getInternalSdcardPath(context));
            // Uses free blocks, which counts all free blocks on the volume, whereas
            // getAvailableFreeSpace uses available blocks.
            long availableBlocks = stat.getFreeBlocksLong();
            long blockSize = stat.getBlockSizeLong();
            long bytesAvailable = (availableBlocks * blockSize);
            // Integer division truncates. For example, 1,000,000 free blocks of 4096 bytes give
            // 4,096,000,000 / 1,048,576 = 3906 MB.
            freeSpacePercentage = bytesAvailable / (1024 * 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return freeSpacePercentage;
    }

    /**
     * Returns free bytes usable by the app on the chosen root. Exceptions are not caught here, so
     * a SecurityException from getStoragePaths or a failing StatFs on an empty external path reach
     * the caller.
     */
    public static long getAvailableFreeSpace(Context context, boolean isInternal) {
        // Index 0 is the internal root and index 1 the external root, matching the order in which
        // setStoragePaths builds the list.
        int freePathIndex = isInternal ? 0 : 1;
        final String path = getStoragePaths(context).get(freePathIndex);
        File file = new File(path);

        StatFs stat = new StatFs(file.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        long freeSpace = availableBlocks * blockSize;
        return freeSpace;
    }

    /**
     * Allows favorites up to 10% of the chosen root's free space, rounded to the nearest byte and
     * capped at AppConstants._1_GB_In_Bytes. For example, 123,456,789 free bytes give
     * Math.round(12,345,678.9) = 12,345,679.
     */
    public static long calculateFavoritesSize(Context context, boolean isInternal) {
        long favoritesSize = 0;
        long storageAvailableSize = getAvailableFreeSpace(context, isInternal);
        favoritesSize = Math.round(storageAvailableSize * 0.10);
        if (favoritesSize > AppConstants._1_GB_In_Bytes) favoritesSize = AppConstants._1_GB_In_Bytes;
        return favoritesSize;
    }

    /**
     * Integer division, so any remainder below a full megabyte is dropped.
     */
    public static long convertBytesToMBs(long bytes) {
        return bytes / AppConstants._1_MB_In_Bytes;
    }

    /**
     * Callbacks for a copy operation: a start hook, progress updates carrying a long value, and
     * separate failure and success hooks.
     */
    public interface OnCopyListener {
        void onCopyStarted();

        void onUpdateProgress(long progress);

        void onCopyFailed();

        void onCopySuccess();
    }

    /**
     * Scans the mount tables to choose an internal root and at most one external root, and always
     * returns a two-element list [internal, external]. Either element may be "". Each decision is
     * written to the G9Log for diagnosis.
     */
    private static ArrayList<String> setStoragePaths(Context context) {
        G9Log g9Log = G9Log.getInstance(context, DataStorage.class);
        ArrayList<String> paths = new ArrayList<>();
        g9Log.Log("DataStorage :: GetStoragePaths:: " + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + "" + android.os.Build.DEVICE);
        ArrayList<String> sExternalPaths = new ArrayList<>();
        // /proc/mounts gives device-to-mount-points lists, and vold.fstab gives mount point to a
        // "nonremovable" flag; only mounts that pass IsMountExists are present in either map.
        HashMap<String, ArrayList<String>> sProcMountMounts = getProcMountMounts(g9Log);
        HashMap<String, Boolean> sFStabMounts = getFStabMounts(g9Log);

        // The primary external storage directory reported by the platform is the preferred
        // internal root when it passes the mount checks.
        String apiPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        g9Log.Log("DataStorage :: GetStoragePaths:: APIPath = " + apiPath);
        String internalMount = "";
        // The key sets are copied so that the loops below can remove entries from the real maps
        // while iterating over the copies, which avoids ConcurrentModificationException.
        HashMap<String, ArrayList<String>> TempsProcMountMounts = new HashMap<>();
        HashMap<String, Boolean> TempsFStabMounts = new HashMap<>();

        for (String key : sProcMountMounts.keySet()) {
            TempsProcMountMounts.put(key, sProcMountMounts.get(key));
        }

        for (String key : sFStabMounts.keySet()) {
            TempsFStabMounts.put(key, sFStabMounts.get(key));
        }

        // First case: the platform path is usable and becomes the internal root, and every trace
        // of it is removed from the candidate maps so that it cannot also be picked as external.
        boolean apiExists = IsMountExists(g9Log, apiPath);
        if (apiExists) {
            internalMount = apiPath;

            // Drops fstab entries flagged nonremovable or equal to the internal root, leaving only
            // removable candidates.
            for (String key : TempsFStabMounts.keySet()) {
                if (sFStabMounts.get(key) || key.equals(apiPath))
                    sFStabMounts.remove(key);
            }

            for (String key : TempsProcMountMounts.keySet()) {
                ArrayList<String> array = sProcMountMounts.get(key);

                // On /dev/fuse, only the internal path is removed from the device's list, so other
                // fuse mounts stay as candidates; any other device that lists the internal path is
                // dropped entirely.
                if (array.contains(apiPath))
                    if (key.equals("/dev/fuse"))
                        array.remove(apiPath);
                    else
                        sProcMountMounts.remove(key);
            }
        } else {
            // Second case: the first nonremovable fstab mount met in HashMap iteration order
            // becomes the internal root, and every proc device whose list contains that mount is
            // removed.
            if (sFStabMounts.containsValue(true)) {
                for (String key : sFStabMounts.keySet())
                    if (sFStabMounts.get(key)) {
                        internalMount = key;
                        break;
                    }

                for (String key : TempsProcMountMounts.keySet())
                    if (sProcMountMounts.get(key).contains(internalMount))
                        sProcMountMounts.remove(key);

            } else {
                // Third case: the internal root becomes the first mount of the last device visited
                // that has more than one mount point; devices with a single mount are skipped.
                for (String key : sProcMountMounts.keySet()) {
                    ArrayList<String> array = sProcMountMounts.get(key);
                    if (array.size() > 1) {
                        internalMount = array.get(0);
                    }
                }
            }
        }

        // Last resort: when nothing has been chosen yet, the first mount of the first proc device
        // in key order is used.
        if (internalMount.equals("") && sProcMountMounts.size() > 0)
            internalMount = sProcMountMounts.get(sProcMountMounts.keySet().toArray()[0]).get(0);

        // Every mount still listed under the remaining proc devices becomes an external candidate,
        // in map order.
        Iterator<String> i = sProcMountMounts.keySet().iterator();
        while (i.hasNext()) {
            String dev = i.next();

            ArrayList<String> array = sProcMountMounts.get(dev);
            for (String path : array.toArray(new String[0]))
                sExternalPaths.add(path);
        }

        // Remaining fstab mounts are appended after the proc candidates, skipping duplicates.
        for (String path : sFStabMounts.keySet()) {
            if (!sExternalPaths.contains(path)) {
                sExternalPaths.add(path);
            }
        }

        // Paths whose text contains "emulated" in any case are removed from a copy-driven loop,
        // since these are not taken as the external card.
        ArrayList<String> duplicateList = new ArrayList<>(sExternalPaths);
        for (String path : duplicateList) {
            if (path.toLowerCase().contains("emulated")) {
                sExternalPaths.remove(path);
            }
        }

        // The first surviving candidate becomes the external root, or "" when none remain.
        String externalMount = "";
        if (sExternalPaths.size() > 0) {
            externalMount = sExternalPaths.get(0);
        }

        // If the internal and external roots list the same entries, they are treated as the same
        // storage and the external root is cleared. For example, two empty paths both list as
        // null, Arrays.equals(null, null) is true, and external becomes "".
        try {
            String[] internalFiles = new File(internalMount).list();
            String[] externalFiles = new File(externalMount).list();

            if (Arrays.equals(internalFiles, externalFiles))
                externalMount = "";
        } catch (Exception e) {
            externalMount = "";
            g9Log.Log("DataStorage :: GetStoragePaths:: Compare Paths ,Exception = " + e.toString());
        }

        // The order is fixed: index 0 is internal and index 1 is external, which
        // getInternalSdcardPath, getExternalSdcardPath and getAvailableFreeSpace rely on.
        paths.add(internalMount);
        paths.add(externalMount);

        return paths;
    }

    /**
     * A path counts as a usable mount only when it exists, is a directory, is readable or
     * writable, and lists at least one entry. An empty directory therefore counts as missing.
     */
    private static Boolean IsMountExists(G9Log g9LOG, String pPath) {
        boolean result = true;
        File file = new File(pPath);

        try {
            if (!file.exists()
                    || !file.isDirectory()
                    || (!file.canWrite() && !file.canRead())
                    || (file.list() == null || file.list().length == 0)) {
                // The count is only for the log line; it stays "0" when the listing is null.
                String count = "0";
                if (file.list() != null)
                    count = String.valueOf(file.list().length);
                g9LOG.Log("DataStorage:: IsMountExists :: Doesn't exists =  " + !file.exists() + " , isFile = " + !file.isDirectory() + " , Can't Write = " + !file.canWrite() + " , Files Count = " + count);
                result = false;
            }

        } catch (NullPointerException e) {
            g9LOG.Log("DataStorage:: IsMountExists :: NullPointerException:: NULL ");
            // A NullPointerException raised while checking the path is logged and treated as a
            // missing mount.
            result = false;
        }
        return result;
    }

    /**
     * Groups usable mount points from /proc/mounts under their device field. On failure it logs
     * the error and returns whatever was collected up to that point, which is an empty map when
     * the file cannot be opened.
     */
    @SuppressWarnings("Duplicates")
    private static HashMap<String, ArrayList<String>> getProcMountMounts(G9Log g9LOG) {
        HashMap<String, ArrayList<String>> pathes = new HashMap<>();
        HashMap<String, String> referencePaths = new HashMap<>();
        Scanner scanner = null;

        try {
            // Each line is split on single spaces: field 0 is the device and field 1 is the mount
            // point.
            scanner = new Scanner(new File("/proc/mounts"));
            g9LOG.Log("DataStorage :: getProcMountMounts:: ----------- proc/mount file ----------------");
            while (scanner.hasNext()) {
                String line = scanner.nextLine();
                g9LOG.Log("DataStorage :: getProcMountMounts:: proc/mounts = " + line);
                // Any line whose text mentions fuse, in any case, contributes its mount point
                // under its own device, provided the mount passes IsMountExists.
                if (line.toLowerCase().contains("fuse")) {

                    String mount = line.split(" ")[1];
                    String dev = line.split(" ")[0];

                    g9LOG.Log("mount = " + mount);
                    if (IsMountExists(g9LOG, mount)) {
                        ArrayList<String> array = new ArrayList<>();
                        if (pathes.containsKey(dev)) {
                            array = pathes.get(dev);
                            array.add(mount);
                            pathes.put(dev, array);
                        } else {
                            array.add(mount);
                            pathes.put(dev, array);
                        }
                    } else
                        g9LOG.Log("mount (" + mount + ") DOES NOT EXISTS");
                }

                // Lines that mention a vold path seen earlier, which failed the mount check, have
                // their mount point filed under that path's original device. Only lines after the
                // reference was recorded are matched, and one line can be filed under more than
                // one device.
                for (String key : referencePaths.keySet())
                    if (line.toLowerCase().contains(key.toLowerCase())) {
                        String mount = line.split(" ")[1];

                        g9LOG.Log("mount = " + mount);
                        if (IsMountExists(g9LOG, mount)) {
                            ArrayList<String> array = new ArrayList<>();
                            if (pathes.containsKey(referencePaths.get(key))) {
                                array = pathes.get(referencePaths.get(key));
                                array.add(mount);
                                pathes.put(referencePaths.get(key), array);
                            } else {
                                array.add(mount);
                                pathes.put(referencePaths.get(key), array);
                            }
                        } else
                            g9LOG.Log("mount (" + mount + ") DOES NOT EXISTS");
                    }

                // vfat / exfat volumes mounted by vold
                if (line.toLowerCase().contains("vfat") || line.toLowerCase().contains("exfat")) {
                    // Only vold-managed vfat or exfat lines count, and any line mentioning asec is
                    // skipped.
                    if (line.toLowerCase().contains("vold") && !line.toLowerCase().contains("asec")) {
                        String mount = line.split(" ")[1];
                        String dev = line.split(" ")[0];

                        g9LOG.Log("mount = " + mount);

                        if (IsMountExists(g9LOG, mount)) {
                            ArrayList<String> array = new ArrayList<>();
                            if (pathes.containsKey(dev)) {
                                array = pathes.get(dev);
                                array.add(mount);
                                pathes.put(dev, array);
                            } else {
                                array.add(mount);
                                pathes.put(dev, array);
                            }
                        } else {
                            g9LOG.Log("mount (" + mount + ") Added to Reference Paths");
                            // A vold mount that fails the check is not lost: it is kept as a
                            // reference so that a later line naming it can supply a usable mount
                            // for the same device.
                            referencePaths.put(mount, dev);
                        }

                    }
                }
            }
        } catch (Exception e) {
            // The log takes the top stack frame and the exception text; execution then continues
            // to close the scanner and return the partial map.
            g9LOG.Log("DataStorage:: getProcMountMounts :: Exception error:" + e.getStackTrace()[0].toString());
            g9LOG.Log("DataStorage:: getProcMountMounts :: Exception error:" + e);
        } finally {
            AppUtil.closeRes(scanner);
        }
        return pathes;
    }

    /**
     * Maps each usable dev_mount mount point from vold.fstab to true when its line says
     * nonremovable and to false otherwise. A missing file is logged and gives an empty map.
     */
    private static HashMap<String, Boolean> getFStabMounts(G9Log g9LOG) {
        HashMap<String, Boolean> pathes = new HashMap<>();
        Scanner scanner = null;

        try {
            scanner = new Scanner(new File("/etc/vold.fstab"));

            g9LOG.Log("DataStorage :: getFStabMounts:: ----------- /etc/vold.fstab file ----------------");
            while (scanner.hasNext()) {
                String line = scanner.nextLine();

                g9LOG.Log("DataStorage :: getFStabMounts:: /etc/vold.fstab = " + line);
                // Lines are kept only if they contain dev_mount, do not start with "#", and do not
                // mention usb.
                if (line.toLowerCase().contains("dev_mount"))
                    if (!line.toLowerCase().startsWith("#"))
                        if (!line.toLowerCase().contains("usb")) {
                            // The mount point is the third single-space-separated field, for
                            // example "/mnt/sdcard" in "dev_mount sdcard /mnt/sdcard auto ...".
                            g9LOG.Log("mount = " + line.split(" ")[2]);
                            if (IsMountExists(g9LOG, line.split(" ")[2])) {
                                if (line.toLowerCase().contains("nonremovable")) {
                                    pathes.put(line.split(" ")[2], true);
                                } else {
                                    pathes.put(line.split(" ")[2], false);
                                }
                            } else
                                g9LOG.Log("mount (" + line.split(" ")[2] + ") DOES NOT EXISTS");
                        }
            }
        } catch (Exception e) {
            g9LOG.Log("DataStorage:: getFStabMounts :: Exception error:" + e.getStackTrace()[0].toString());
            g9LOG.Log("DataStorage:: getFStabMounts :: Exception error:" + e);
        } finally {
            AppUtil.closeRes(scanner);
        }
        return pathes;
    }

    /**
     * Deserializes a LinkedHashMap from any file path. I/O and class-resolution errors give an
     * empty map, but a stored object of another type throws ClassCastException, which is not
     * caught here.
     */
    public static LinkedHashMap readLinkedHashMapFromDisk(String filePath) {
        LinkedHashMap myMap = new LinkedHashMap();
        try {
            FileInputStream fis = new FileInputStream(filePath);
            ObjectInputStream ois = new ObjectInputStream(fis);

            myMap = (LinkedHashMap) ois.readObject();
            ois.close();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return myMap;
    }

    /**
     * Serializes the map to the given path, replacing any previous content. On any failure the
     * file is deleted, so a later readLinkedHashMapFromDisk finds no file and returns an empty map
     * instead of reading a partial stream.
     */
    public static void saveLinkedHashMapToDisk(LinkedHashMap linkedHashMap, String filePath) {
        try {
            FileOutputStream fos = new FileOutputStream(filePath);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(linkedHashMap);
            oos.close();
        } catch (Exception e) {
            e.printStackTrace();
            File file = new File(filePath);
            file.delete();
        }
    }

    /**
     * Builds one purchase plan per StorePlans.Plans constant except NOT_SET, in the enum's
     * declaration order. Names and features are resolved through the context's resources.
     */
    public static ArrayList<G9PurchasePlan> getStorePlansList(Context context) {
        ArrayList<G9PurchasePlan> planList = new ArrayList<>();

        for (StorePlans.Plans storePlan : StorePlans.Plans.values()) {
            if (storePlan != StorePlans.Plans.NOT_SET) {
                // Every plan built here starts with PlanType.NOT_SET; only the fields set below
                // come from the store plan.
                G9PurchasePlan plan = new G9PurchasePlan(Enumeration.PlanType.NOT_SET);
                plan.setPlanName(context.getString(storePlan.getPlanNameResID()));
                plan.setPlanCapacity(storePlan.getPlanCapacity());
                plan.setPlanIDOnServer(storePlan.getPlanIDOnServer());
                plan.setMonthlyPrice(storePlan.getPlanMonthlyPrice());
                plan.setYearlyPrice(storePlan.getPlanYearlyPrice());
                plan.setPlanFeatures(context, storePlan.getPlanFeaturesArrayID());
                plan.setMonthlySKU(storePlan.getMonthlySKU());
                plan.setYearlySKU(storePlan.getYearlySKU());
                planList.add(plan);
            }
        }

        return planList;
    }

    /**
     * Replaces the private "items" file with the serialized map. Closing the object stream also
     * closes the file stream beneath it.
     */
    public void writePurchasedItems(HashMap<String, PurchasedItem> purchasedItemsHash) {
        FileOutputStream fos = null;
        ObjectOutputStream os = null;
        try {
            fos = mContext.openFileOutput("items", Context.MODE_PRIVATE);
            os = new ObjectOutputStream(fos);
            os.writeObject(purchasedItemsHash);
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("DataStorage::vWritePendingRequestsHash:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("DataStorage::vWritePendingRequestsHash:: Exception error:" + e);
        } finally {
            AppUtil.closeRes(os);
        }
    }

    /**
     * Reads back the map written by writePurchasedItems. A missing, unreadable or wrongly typed
     * file is logged and gives an empty map, never null.
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, PurchasedItem> readPurchasedItems() {
        FileInputStream fis = null;
        ObjectInputStream is = null;
        try {
            fis = mContext.openFileInput("items");
            is = new ObjectInputStream(fis);
            return (HashMap<String, PurchasedItem>) is.readObject();
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("DataStorage::readPurchasedItems:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("DataStorage::readPurchasedItems:: Exception error:" + e);
        } finally {
            AppUtil.closeRes(is);
        }
        return new HashMap<>();
    }

    /**
     * Stores a single String in the private "SMSLastVersions" file, overwriting the previous
     * value.
     */
    public void writeLastUploadedSMSVersions(String lastParam) {
        FileOutputStream fos = null;
        ObjectOutputStream os = null;
        try {
            fos = mContext.openFileOutput("SMSLastVersions", Context.MODE_PRIVATE);
            os = new ObjectOutputStream(fos);
            os.writeObject(lastParam);
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("DataStorage::writeLastUploadedSMSVersions:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("DataStorage::writeLastUploadedSMSVersions:: Exception error:" + e);
        } finally {
            AppUtil.closeRes(os);
        }
    }

    /**
     * Returns the String saved by writeLastUploadedSMSVersions, or "" when the file is missing or
     * cannot be read.
     */
    public String readLastUploadedSMSVersions() {
        FileInputStream fis = null;
        ObjectInputStream is = null;
        String Param = "";
        try {
            fis = mContext.openFileInput("SMSLastVersions");
            is = new ObjectInputStream(fis);
            Param = (String) is.readObject();

        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("DataStorage::readLastUploadedSMSVersions:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("DataStorage::readLastUploadedSMSVersions:: Exception error:" + e);
        } finally {
            AppUtil.closeRes(is);
        }
        return Param;
    }

    /**
     * Starts from an empty list so that a throwing read also returns an empty list. A null read is
     * replaced too, so the result is never null.
     */
    public ArrayList<G9DiscoverObject> readSearchDataFromCache() {
        ArrayList<G9DiscoverObject> SearchDataObject = new ArrayList<>();
        try {
            SearchDataObject = (ArrayList<G9DiscoverObject>) dataStorageUtils.readObjectFromFile("SearchDataObject");
            if (SearchDataObject == null) {
                SearchDataObject = new ArrayList<>();
            }
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("SearchDataObject::readSearchDataFromCache:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("SearchDataObject::readSearchDataFromCache:: Exception error:" + e);
        }
        return SearchDataObject;
    }

    public void writeSearchDataToCache(ArrayList<G9DiscoverObject> SearchDataObject) {
        try {
            dataStorageUtils.writeObjectToFile(mContext, "SearchDataObject", SearchDataObject);
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("SearchDataObject::writeSearchDataToCache:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("SearchDataObject::writeSearchDataToCache:: Exception error:" + e);
        }
    }

    /**
     * Unlike readSearchDataFromCache, a null from readObjectFromFile is returned as is. Only an
     * exception leaves the initial empty list in place.
     */
    public ArrayList<AiFace> readFacesFromCache() {
        ArrayList<AiFace> FacesDataObject = new ArrayList<>();
        try {
            FacesDataObject = (ArrayList<AiFace>) dataStorageUtils.readObjectFromFile("FacesDataObject");

        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("FacesDataObject::readFacesFromCache:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("FacesDataObject::readFacesFromCache:: Exception error:" + e);
        }
        return FacesDataObject;
    }

    public void writeFacesToCache(List<AiFace> FacesDataObject) {
        try {
            dataStorageUtils.writeObjectToFile(mContext, "FacesDataObject", FacesDataObject);
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("FacesDataObject::writeFacesToCache:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("FacesDataObject::writeFacesToCache:: Exception error:" + e);
        }
    }


    /**
     * Uses the "AiFacesObject" key, which is separate from the "FacesDataObject" key used by
     * writeFacesToCache.
     */
    public void writeAiFacesToCache(List<AiFace> aiFacesObject) {
        try {
            dataStorageUtils.writeObjectToFile(mContext, "AiFacesObject", aiFacesObject);
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("AiFacesObject::writeAiFacesToCache:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("AiFacesObject::writeAiFacesToCache:: Exception error:" + e);
        }
    }


    /**
     * A null read becomes an empty list, but a throwing read returns null, because the variable
     * starts as null.
     */
    public ArrayList<AiFace> readAiFacesFromCache() {
        ArrayList<AiFace> AiSearchDataObject = null;
        try {
            AiSearchDataObject = (ArrayList<AiFace>) dataStorageUtils.readObjectFromFile("AiFacesObject");
            if (AiSearchDataObject == null) {
                AiSearchDataObject = new ArrayList<>();
            }
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("AiFacesObject::readAiFacesFromCache:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("AiFacesObject::readAiFacesFromCache:: Exception error:" + e);
        }
        return AiSearchDataObject;
    }

    /**
     * Writes the emoji list under the "EmojisObject" key, which readEmojisFromCache reads.
     */
    public void writeEmojisToCache(ArrayList<LifeEmojiObject> emojisObject) {
        try {
            dataStorageUtils.writeObjectToFile(mContext, "EmojisObject", emojisObject);
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("EmojisObject::writeEmojisObjectToCache:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("EmojisObject::writeEmojisObjectToCache:: Exception error:" + e);
        }
    }

    /**
     * Returns null both when nothing is stored and when reading fails.
     */
    public ArrayList<LifeEmojiObject> readEmojisFromCache() {

        ArrayList<LifeEmojiObject> emojisList = null;
        try {
            emojisList = (ArrayList<LifeEmojiObject>) dataStorageUtils.readObjectFromFile("EmojisObject");
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("EmojisObject::readEmojisObjectFromCache:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("EmojisObject::readEmojisObjectFromCache:: Exception error:" + e);
        }
        return emojisList;

    }
    /**
     * Writes the tags object under the "AiTagsObject" key, which readeAiTagsFromCache reads.
     */
    public void writeAiTagsToCache(AiTags aiTagsObject) {
        try {
            dataStorageUtils.writeObjectToFile(mContext, "AiTagsObject", aiTagsObject);
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("AiTagsObject::writeAiTagsToCache:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("AiTagsObject::writeAiTagsToCache:: Exception error:" + e);
        }
    }

    /**
     * A fresh AiTags is returned only when the read throws; a null read is returned as null.
     */
    public AiTags readeAiTagsFromCache() {
        AiTags aiTagsObject = new AiTags();
        try {
            aiTagsObject = (AiTags) dataStorageUtils.readObjectFromFile("AiTagsObject");
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("AiTagsObject::readSearchDataFromCache:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("AiTagsObject::readSearchDataFromCache:: Exception error:" + e);
        }
        return aiTagsObject;
    }

    /**
     * Writes the offer under the "DynamicOffer" key, which deleteDynamicOfferFromCache removes.
     */
    public void writeDynamicOfferToCache(DynamicOffer dynamicOffer) {
        try {
            dataStorageUtils.writeObjectToFile(mContext, "DynamicOffer", dynamicOffer);
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("DynamicOffer::writeDynamicOffer:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("DynamicOffer::writeDynamicOffer:: Exception error:" + e);
        }
    }

    /**
     * A fresh DynamicOffer is returned when the read throws, and null is passed through when the
     * read yields null.
     */
    public DynamicOffer readDynamicOfferFromCache() {
        DynamicOffer dynamicOffer = new DynamicOffer();
        try {
            dynamicOffer = (DynamicOffer) dataStorageUtils.readObjectFromFile("DynamicOffer");
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("DynamicOffer::readDynamicOffer:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("DynamicOffer::readDynamicOffer:: Exception error:" + e);
        }
        return dynamicOffer;
    }

    // Deletes the cached DynamicOffer file and returns an empty DynamicOffer
    public DynamicOffer deleteDynamicOfferFromCache() {
        DynamicOffer dynamicOffer = new DynamicOffer();
        try {
            // A failure to delete is only logged, and the empty offer is still returned.
            dataStorageUtils.deleteObjectFile("DynamicOffer");
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("DynamicOffer::readDynamicOffer:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("DynamicOffer::readDynamicOffer:: Exception error:" + e);
        }
        return dynamicOffer;
    }

    /**
     * Writes the offer under the "SpecialOffer" key read by readSpecialOfferObject.
     */
    public void writeSpecialOfferObject(SpecialOffer specialOffer) {
        try {
            dataStorageUtils.writeObjectToFile(mContext, "SpecialOffer", specialOffer);
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("SpecialOffer::writeSpecialOffer:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("SpecialOffer::writeSpecialOffer:: Exception error:" + e);
        }
    }

    /**
     * Returns null when nothing is stored or reading fails, so callers must check for null.
     */
    public SpecialOffer readSpecialOfferObject() {
        SpecialOffer specialOffer = null;
        try {
            specialOffer = (SpecialOffer) dataStorageUtils.readObjectFromFile("SpecialOffer");
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("SpecialOffer::readDynamicOffer:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("SpecialOffer::readDynamicOffer:: Exception error:" + e);
        }
        return specialOffer;
    }

    /**
     * Stores the Long-to-Integer drawer map under the "DrawerItemsHashMap" key, replacing the
     * whole previous map.
     */
    public void writeDrawerItemsToDisk(HashMap<Long, Integer> drawerItems) {
        try {
            dataStorageUtils.writeObjectToFile(mContext, "DrawerItemsHashMap", drawerItems);
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("DrawerItemsHashMap::writeDrawerItemsToDisk:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("DrawerItemsHashMap::writeDrawerItemsToDisk:: Exception error:" + e);
        }
    }

    /**
     * Both a null read and a throwing read give an empty map, so the result is never null.
     */
    public HashMap<Long, Integer> readDrawerItemsToDisk() {
        HashMap<Long, Integer> drawerItems = new HashMap<>();
        try {
            drawerItems = (HashMap<Long, Integer>) dataStorageUtils.readObjectFromFile("DrawerItemsHashMap");
            if (drawerItems == null) {
                drawerItems = new HashMap<>();
            }
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("DrawerItemsHashMap::readDrawerItemsToDisk:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("DrawerItemsHashMap::readDrawerItemsToDisk:: Exception error:" + e);
        }
        return drawerItems;
    }

    /**
     * Writes under the "SearchMediaList" key, which is separate from the "SearchDataObject" cache.
     */
    public void writeSearchMediaListToCache(ArrayList<G9DiscoverObject> SearchMediaListObject) {
        try {
            dataStorageUtils.writeObjectToFile(mContext, "SearchMediaList", SearchMediaListObject);
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("SearchMediaList::writeSearchDataToCache:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("SearchMediaList::writeSearchDataToCache:: Exception error:" + e);
        }
    }

    /**
     * An exception returns an empty list, but a null read is returned as null.
     */
    public ArrayList<G9DiscoverObject> readSearchMediaListFromCache() {
        ArrayList<G9DiscoverObject> SearchMediaListObject = new ArrayList<>();
        try {
            SearchMediaListObject = (ArrayList<G9DiscoverObject>) dataStorageUtils.readObjectFromFile("SearchMediaList");
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("SearchMediaList::readSearchDataFromCache:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("SearchMediaList::readSearchDataFromCache:: Exception error:" + e);
        }
        return SearchMediaListObject;
    }

    /**
     * Same format as the SMS version file, but kept in the private "ContactsLastVersions" file.
     */
    public void writeLastUploadedContactsVersions(String lastParam) {
        FileOutputStream fos = null;
        ObjectOutputStream os = null;
        try {
            fos = mContext.openFileOutput("ContactsLastVersions", Context.MODE_PRIVATE);
            os = new ObjectOutputStream(fos);
            os.writeObject(lastParam);
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("DataStorage::writeLastUploadedContactsVersions:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("DataStorage::writeLastUploadedContactsVersions:: Exception error:" + e);
        } finally {
            AppUtil.closeRes(os);
        }
    }

    /**
     * Returns the String saved by writeLastUploadedContactsVersions, or "" on any failure.
     */
    public String readLastUploadedContactsVersions() {
        FileInputStream fis = null;
        ObjectInputStream is = null;
        String Param = "";
        try {
            fis = mContext.openFileInput("ContactsLastVersions");
            is = new ObjectInputStream(fis);
            Param = (String) is.readObject();

        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("DataStorage::readLastUploadedContactsVersions:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("DataStorage::readLastUploadedContactsVersions:: Exception error:" + e);
        } finally {
            AppUtil.closeRes(is);
        }
        return Param;
    }

    //saving Machine List
    public static void saveMachineList(Context context, LinkedHashMap<String, MachineRB> MachinesList) {
        ObjectOutputStream os = null;
        FileOutputStream fos = null;
        try {
            // Overwrites the private "MachinesList" file. Serializing the LinkedHashMap keeps its
            // insertion order when it is read back.
            fos = context.openFileOutput("MachinesList", Context.MODE_PRIVATE);
            os = new ObjectOutputStream(fos);
            os.writeObject(MachinesList);
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(context, DataStorage.class);
            g9Log.Log("DataStorage::saveMachineList:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("DataStorage::saveMachineList:: Exception error:" + e);
        } finally {
            AppUtil.closeRes(os);
        }
    }

    //reading Machine List
    @SuppressWarnings("unchecked")
    public static LinkedHashMap<String, MachineRB> readMachineList(Context context) {
        FileInputStream fis = null;
        ObjectInputStream is = null;
        try {
            // Any failure to open, deserialize or cast is logged and turns into the empty map
            // returned below.
            fis = context.openFileInput("MachinesList");
            is = new ObjectInputStream(fis);
            return (LinkedHashMap<String, MachineRB>) is.readObject();
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(context, DataStorage.class);
            g9Log.Log("DataStorage::sReadPendingRequestsHash:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("DataStorage::sReadPendingRequestsHash:: Exception error:" + e);
        } finally {
            AppUtil.closeRes(is);
        }
        return new LinkedHashMap<>();
    }

    //Saving list of share files
    public static void saveSharePathsList(Context context, ArrayList<G9DiscoverObject> sharePathsList) {
        ObjectOutputStream os = null;
        FileOutputStream fos = null;
        try {
            // Overwrites the private "PendingShareFiles" file with the whole list.
            fos = context.openFileOutput("PendingShareFiles", Context.MODE_PRIVATE);
            os = new ObjectOutputStream(fos);
            os.writeObject(sharePathsList);
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(context, DataStorage.class);
            g9Log.Log("DataStorage::savingShareList:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("DataStorage::SavingShareList:: Exception error:" + e);
        } finally {
            AppUtil.closeRes(os);
        }
    }

    //Reading List of share Paths
    @SuppressWarnings("unchecked")
    public static ArrayList<G9DiscoverObject> readSharePathsList(Context context) {
        FileInputStream fis = null;
        ObjectInputStream is = null;
        try {
            // Returns the stored list, or an empty list when the file is missing or cannot be
            // read.
            fis = context.openFileInput("PendingShareFiles");
            is = new ObjectInputStream(fis);
            return (ArrayList<G9DiscoverObject>) is.readObject();
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(context, DataStorage.class);
            g9Log.Log("DataStorage::sReadPendingRequestsHash:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("DataStorage::sReadPendingRequestsHash:: Exception error:" + e);
        } finally {
            AppUtil.closeRes(is);
        }
        return new ArrayList<>();
    }


    //Restore files DB handler
    public static String getDBPath(Context context) {
        // Delegates to DBManager for the database file's path; getDBName returns the file name
        // from the same manager.
        return DBManager.getInstance(context).getDataBaseFilePath();
    }

    public static String getDBName(Context context) {
        return DBManager.getInstance(context).getDataBaseFileName();
    }

    /**
     * Maps each pending-download row for the given backup date into a restore object. The cursor
     * is closed in the finally block even if a column read throws.
     */
    public static ArrayList<G9RestoreObject> getDownloadPendingFiles(Context context, long backupDate) {
        ArrayList<G9RestoreObject> files = new ArrayList<>();
        Cursor cursor = DBManager.getInstance(context).getDownloadPendingFiles(backupDate);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // As elsewhere, the stored file type is used as an index into
                        // FileType.values(), so the enum order must match the stored data.
                        FileType fileType = FileType.values()[cursor.getInt(cursor.getColumnIndex("fileType"))];
                        String fileName = cursor.getString(cursor.getColumnIndex("fileName"));
                        String filePath = cursor.getString(cursor.getColumnIndex("filePath"));
                        long fileSize = cursor.getLong(cursor.getColumnIndex("FileSize"));
                        String serverPath = cursor.getString(cursor.getColumnIndex("serverPath"));
                        String downloadURL = cursor.getString(cursor.getColumnIndex("downloadURL"));
                        long lastDateModified = cursor.getLong(cursor.getColumnIndex("LastDateModified"));
                        String fileIDOnServer = cursor.getString(cursor.getColumnIndex("fileIDOnServer"));
                        String largeThumb = cursor.getString(cursor.getColumnIndex("largeThumbURL"));
                        String mediumThumb = cursor.getString(cursor.getColumnIndex("mediumThumbURL"));

                        // The system-file flag is stored as text: only "true", ignoring case,
                        // gives true, and null or any other text gives false.
                        boolean isSystemFile = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("IsSystemFile")));
                        int versionNo = cursor.getInt(cursor.getColumnIndex("versionNo"));
                        long fileFlags = cursor.getInt(cursor.getColumnIndex("fileFlags"));

                        // The job date is set only on objects from this method;
                        // getRestorePendingFilesWithDownloadURL leaves it unset.
                        long restoreJobDate = cursor.getLong(cursor.getColumnIndex("DownloadJobDate"));
                        // The favorites flag follows the same text rule as IsSystemFile.
                        boolean isFavorite = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("isFavorites")));
                        String extraData = cursor.getString(cursor.getColumnIndex("extraData"));

                        G9RestoreObject f = AppUtil.generateRestoreObject(context, fileType, fileName, fileSize, filePath, serverPath, downloadURL, lastDateModified, fileIDOnServer, largeThumb, mediumThumb, versionNo, fileFlags, isFavorite);
                        f.setSystemFile(isSystemFile);
                        f.setRestoreJobDate(restoreJobDate);
                        f.setExtraData(extraData);
                        files.add(f);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
        return files;
    }

    /**
     * Clears only the pending downloads tied to the given backup date; clearDownloadPendingFiles
     * clears them all.
     */
    public static void clearDownloadPendingFilesForJobID(Context context, long backupDate) {
        DBManager.getInstance(context).clearDownloadPendingFilesForJobID(backupDate);
    }

    public static void clearDownloadPendingFiles(Context context) {
        DBManager.getInstance(context).clearDownloadPendingFiles();
    }

    /**
     * Builds the same restore objects as getDownloadPendingFiles from DBManager's
     * restore-pending-with-URL query, except that no restore job date is set.
     */
    public static ArrayList<G9RestoreObject> getRestorePendingFilesWithDownloadURL(Context context) {
        ArrayList<G9RestoreObject> files = new ArrayList<>();
        Cursor cursor = DBManager.getInstance(context).getRestorePendingFilesWithDownloadURL();
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        FileType fileType = FileType.values()[cursor.getInt(cursor.getColumnIndex("fileType"))];
                        String fileName = cursor.getString(cursor.getColumnIndex("fileName"));
                        String filePath = cursor.getString(cursor.getColumnIndex("filePath"));
                        long fileSize = cursor.getLong(cursor.getColumnIndex("FileSize"));
                        String serverPath = cursor.getString(cursor.getColumnIndex("serverPath"));
                        String downloadURL = cursor.getString(cursor.getColumnIndex("downloadURL"));
                        long lastDateModified = cursor.getLong(cursor.getColumnIndex("LastDateModified"));
                        String fileIDOnServer = cursor.getString(cursor.getColumnIndex("fileIDOnServer"));
                        String largeThumb = cursor.getString(cursor.getColumnIndex("largeThumbURL"));
                        String mediumThumb = cursor.getString(cursor.getColumnIndex("mediumThumbURL"));

                        boolean isSystemFile = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("IsSystemFile")));
                        int versionNo = cursor.getInt(cursor.getColumnIndex("versionNo"));
                        long fileFlags = cursor.getLong(cursor.getColumnIndex("fileFlags"));
                        boolean isFavorite = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("isFavorites")));
                        String extraData = cursor.getString(cursor.getColumnIndex("extraData"));

                        G9RestoreObject f = AppUtil.generateRestoreObject(context, fileType, fileName, fileSize, filePath, serverPath, downloadURL, lastDateModified, fileIDOnServer, largeThumb, mediumThumb, versionNo, fileFlags, isFavorite);
                        f.setSystemFile(isSystemFile);
                        f.setExtraData(extraData);
                        files.add(f);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
        return files;
    }

    /**
     * Collects only the server file IDs. An exception during iteration is printed, and the IDs
     * gathered before it are still returned.
     */
    public static ArrayList<String> getRestorePendingFileIDsOnServer(Context context) {
        ArrayList<String> IDs = new ArrayList<>();
        Cursor cursor = DBManager.getInstance(context).getRestorePendingFileIDsOnServer();
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String ID = cursor.getString(cursor.getColumnIndex("fileIDOnServer"));
                        IDs.add(ID);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return IDs;
    }

    /**
     * The cursor is returned unread, so the caller owns it and must close it.
     */
    public static Cursor getRestorePendingFileWithVersions(Context context) {
        ArrayList<String> IDs = new ArrayList<>();
        return DBManager.getInstance(context).getRestorePendingFileWithVersions();
    }

    //Closing connection with DB
    public static void closeDBConnection(Context context) {
        // Any exception from closing is printed and not rethrown.
        try {
            DBManager.getInstance(context).closeDBConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full mapping of an uploaded-files row into FileInfo, including upload dates and the deleted
     * flag. A null cursor gives an empty list, and an empty non-null cursor is still closed.
     */
    private static ArrayList<FileInfo> parseUploadedFilesCursor(Cursor cursor) {
        ArrayList<FileInfo> uploadedFiles = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    FileInfo file = new FileInfo();
                    file.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
                    file.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
                    // Type decoding here uses the values() index; the delete parser below uses
                    // FileType.getType instead.
                    file.setFileType(FileType.values()[cursor.getInt(cursor.getColumnIndex("fileType"))]);
                    file.setServerPath(cursor.getString(cursor.getColumnIndex("serverPath")));
                    file.setServerPathBase64(cursor.getString(cursor.getColumnIndex("serverPathBase64")));
                    file.setFileParentDirectory(cursor.getString(cursor.getColumnIndex("fileParentDirectory")));
                    file.setFileSize(cursor.getLong(cursor.getColumnIndex("FileSize")));
                    file.setLastDateModified(cursor.getLong(cursor.getColumnIndex("LastDateModified")));
                    file.setFileGUID(cursor.getString(cursor.getColumnIndex("fileMD5")));
                    int isDuplicate = cursor.getInt(cursor.getColumnIndex("isDuplicatEOnServer"));
                    file.setDuplicateOnServer(isDuplicate == 1);
                    file.setFileIDOnServer(cursor.getString(cursor.getColumnIndex("fileIDOnServer")));
                    file.setDownloadURL(cursor.getString(cursor.getColumnIndex("downloadURL")));
                    file.setLargeThumbURL(cursor.getString(cursor.getColumnIndex("largeThumbURL")));
                    file.setMediumThumbURL(cursor.getString(cursor.getColumnIndex("mediumThumbURL")));
                    file.setFileFlags(cursor.getLong(cursor.getColumnIndex("FileFlags")));
                    file.setFileAndroidFlags(cursor.getLong(cursor.getColumnIndex("FileAndroidFlags")));
                    file.setUploadDate(cursor.getLong(cursor.getColumnIndex("backupDate")));
                    file.setUploadJobDate(cursor.getLong(cursor.getColumnIndex("BackupJobDate")));
                    uploadedFiles.add(file);
                    // The flag is set after the object was added to the list, which is fine
                    // because the list holds the same reference; any non-zero value means deleted.
                    long isDeleted = cursor.getLong(cursor.getColumnIndex("isDeleted"));
                    file.setisDeleted(isDeleted != 0);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return uploadedFiles;
    }

    /**
     * Keeps only the fields needed to delete a file: base64 server path, local path and type. The
     * cursor is closed only when it had at least one row.
     */
    private static ArrayList<FileInfo> parseUploadedFilesForDeleteCursor(Cursor cursor) {
        ArrayList<FileInfo> uploadedFiles = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                FileInfo file = new FileInfo();
                file.setServerPathBase64(cursor.getString(cursor.getColumnIndex("serverPathBase64")));
                file.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
                file.setFileType(FileType.getType(cursor.getInt(cursor.getColumnIndex("fileType"))));
                uploadedFiles.add(file);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return uploadedFiles;
    }

    /**
     * Keeps only path and size from each row, for size totals.
     */
    private static ArrayList<FileInfo> parseUploadedFilesForDeleteSizeCursor(Cursor cursor) {
        ArrayList<FileInfo> uploadedFiles = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                FileInfo file = new FileInfo();
                file.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
                file.setFileSize(cursor.getLong(cursor.getColumnIndex("FileSize")));
                uploadedFiles.add(file);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return uploadedFiles;
    }

    /**
     * Reads the whole list, appends one request and writes the whole list back. The read uses the
     * instance context, while the write uses the context passed in. A list converted from the
     * older format is rewritten in the new format here.
     */
    public void addPendingRequest(Context context, PendingRequestObject pendingRequest) {
        try {
            ArrayList<PendingRequestObject> pendingRequestsArray = readPendingRequests();
            pendingRequestsArray.add(pendingRequest);
            dataStorageUtils.writeObjectToFile(context, "PendingRequests", pendingRequestsArray);
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(context, DataStorage.class);
            g9Log.Log("PendingRequests::writePendingRequestsToCache:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("PendingRequests::writePendingRequestsToCache:: Exception error:" + e);
        }
    }

    /**
     * Read Pending Requests ArrayList. An older file may hold PendingRequest items (bonus space only);
     * those are converted to PendingRequestObject.
     *
     * @return Object Array list <PendingRequestObject> pendingRequests, never null
     */
    public ArrayList<PendingRequestObject> readPendingRequests() {
        // Starts as an empty list, so a failed first read still leaves something that can be
        // cleared and returned.
        ArrayList<PendingRequestObject> pendingRequests = new ArrayList<>();
        try {
            pendingRequests = (ArrayList<PendingRequestObject>) dataStorageUtils.readObjectFromFile("PendingRequests");
            // Because the generic cast is unchecked, only the first element is tested. An older
            // file with PendingRequest items is sent to the conversion branch by throwing
            // ClassCastException on purpose.
            if (pendingRequests != null && !(pendingRequests.size() <= 0) && !(pendingRequests.get(0) instanceof PendingRequestObject)) {
                throw new ClassCastException("old Pending request File");
            }

        } catch (ClassCastException ce) {
            try {
                // The list is emptied before the file is read again and each old item is converted
                // into the new type.
                pendingRequests.clear();
                ArrayList<PendingRequest> oldPendingRequestArray = (ArrayList<PendingRequest>) dataStorageUtils.readObjectFromFile("PendingRequests");
                for (PendingRequest pendingRequestOld : oldPendingRequestArray) {
                    // Each old entry becomes a BonusSpace request carrying the old headers and
                    // request body.
                    PendingRequestObject pendingRequest = new PendingRequestObject(Enumeration.PendingRequestType.BonusSpace, pendingRequestOld.getHeaders(), pendingRequestOld.getmRequestBody());
                    pendingRequests.add(pendingRequest);
                }
            } catch (Exception e) {
                // If conversion fails, the log records the original ClassCastException rather than
                // the conversion error.
                StackTraceElement[] stackTraceElements = ce.getStackTrace();
                G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
                g9Log.Log("PendingRequests::readPendingRequestsFromCache:: ClassCastException:: Exception error:" + stackTraceElements[0].toString());
                g9Log.Log("PendingRequests::readPendingRequestsFromCache:: ClassCastException:: Exception error:" + ce);
            }
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("PendingRequests::readPendingRequestsFromCache:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("PendingRequests::readPendingRequestsFromCache:: Exception error:" + e);
        }
        // Never returns null: a null read becomes a fresh empty list.
        return pendingRequests == null ? new ArrayList<PendingRequestObject>() : pendingRequests;
    }

    /**
     * Delegates cache clearing to DBManager for the given sort type.
     */
    public static void clearDiscoverCachedData(Context context, Enumeration.DatabaseCachingSortType folderType) {
        DBManager.getInstance(context).clearDiscoverCache(folderType);
    }

    /**
     * Removes the request from the caller's list, so the caller's list itself changes, and then
     * overwrites the file with that list. Callers must therefore pass the complete current list.
     */
    public void deleteSinglePendingRequest(Context context, ArrayList<PendingRequestObject> pendingRequestObjects, PendingRequestObject pendingRequest) {
        try {
            // Removal uses PendingRequestObject.equals and removes only the first match.
            pendingRequestObjects.remove(pendingRequest);
            dataStorageUtils.writeObjectToFile(context, "PendingRequests", pendingRequestObjects);
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(context, DataStorage.class);
            g9Log.Log("PendingRequests::writePendingRequestsToCache:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("PendingRequests::writePendingRequestsToCache:: Exception error:" + e);
        }
    }


    /**
     * Read-modify-write on the "FreeSpaceMethod" map: a missing map starts empty, one key is
     * removed, and the result is written back even if the key was absent.
     */
    public void deleteSingleEarnedBonusSpace(Context context, String headersKey) {
        try {
            HashMap<String, Integer> pendingRequestMethodHash = (HashMap<String, Integer>) dataStorageUtils.readObjectFromFile("FreeSpaceMethod");
            if (pendingRequestMethodHash == null) {
                pendingRequestMethodHash = new HashMap<>();
            }
            pendingRequestMethodHash.remove(headersKey);
            dataStorageUtils.writeObjectToFile(context, "FreeSpaceMethod", pendingRequestMethodHash);
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(context, DataStorage.class);
            g9Log.Log("FreeSpaceMethod::writeFreeSpaceMethodToCache:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("FreeSpaceMethod::writeFreeSpaceMethodToCache:: Exception error:" + e);
        }
    }

    /**
     * The map holds usage-status ordinals keyed by header key; a null read becomes an empty map,
     * so the result is never null.
     */
    public HashMap<String, Integer> readEarnedBonusSpace() {
        HashMap<String, Integer> methods = new HashMap<>();
        try {
            methods = (HashMap<String, Integer>) dataStorageUtils.readObjectFromFile("FreeSpaceMethod");
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(mContext, DataStorage.class);
            g9Log.Log("FreeSpaceMethod::readFreeSpaceMethodFromCache:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("FreeSpaceMethod::readFreeSpaceMethodFromCache:: Exception error:" + e);
        }
        return methods == null ? new HashMap<String, Integer>() : methods;
    }

    /**
     * Stores or replaces the status for one header key and writes the whole map back.
     */
    public void addEarnedBonusSpace(Context context, String headersKey, Enumeration.EarnFreeSpaceUsageStatuses usageStatus) {
        try {
            HashMap<String, Integer> pendingRequestMethodHash;
            // The file is deserialized twice: once to test for null and once to keep.
            if ((HashMap<String, Integer>) dataStorageUtils.readObjectFromFile("FreeSpaceMethod") != null) {
                pendingRequestMethodHash = (HashMap<String, Integer>) dataStorageUtils.readObjectFromFile("FreeSpaceMethod");
            } else {
                pendingRequestMethodHash = new HashMap<>();
            }

            // The enum's ordinal is stored, so reordering EarnFreeSpaceUsageStatuses would change
            // what saved values mean. For example, a status declared third is stored as 2.
            pendingRequestMethodHash.put(headersKey, usageStatus.ordinal());
            dataStorageUtils.writeObjectToFile(context, "FreeSpaceMethod", pendingRequestMethodHash);
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            G9Log g9Log = G9Log.getInstance(context, DataStorage.class);
            g9Log.Log("FreeSpaceMethod::writeFreeSpaceMethodToCache:: Exception error:" + stackTraceElements[0].toString());
            g9Log.Log("FreeSpaceMethod::writeFreeSpaceMethodToCache:: Exception error:" + e);
        }
    }

}
