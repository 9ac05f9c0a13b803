/*
 * Keeps one SQLite connection, opened when the lazily built singleton is first created, and offers
 * typed reads and writes for several tables: backup history and its upload queue, restore and
 * download queues, restore history, per-file extras, favorites, and a discover cache with its sort
 * index. The nested classes hold the table and column names the queries use, so a renamed column
 * has to change there and in the schema together. Backup data moves from the upload pending queue
 * into the uploaded table, where rows are later checked for duplicates, counted and flagged as
 * deleted. Restore and download queues are filled from restore objects and emptied by server path
 * or job timestamp. Favorites and discover cache rows are mapped to and from G9DiscoverObject, and
 * stored extras such as rotation are applied when rows are parsed. Batch writes run in a
 * transaction on the shared connection, and many methods log or print a failure and return a
 * default value instead of throwing.
 */
package com.obrono.intelli.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.provider.BaseColumns;

import com.obrono.intelli.entities.DiscoverObjects.FileFlags;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverHeaderObject;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.entities.FileInfo;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.entities.SelectionObjects.G9SelectionObject;
import com.obrono.intelli.entities.SelectionObjects.Photos;
import com.obrono.intelli.entities.SelectionObjects.Videos;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.PermissionUtil;
import com.obrono.intelli.utility.SessionInfoUtils.MachineInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers reach it only through getInstance. The private constructor opens the database at once,
 * so the first getInstance call does disk work on the calling thread.
 */
public class DBManager {

	// region Variables

	private static DBManager instance;
	/**
	 * Used for the database path, shared preferences, permission checks and favorites path
	 * mapping. Because the static instance holds it, the Context from the first getInstance call
	 * stays referenced until closeDBConnection.
	 */
	private Context mContext;
	/**
	 * Set to null by closeDBConnection. After that, getDataBaseFileName and getDataBaseFilePath on
	 * this object throw NullPointerException.
	 */
	private DataBaseHelper DBhelper;
	/**
	 * Opened once in the constructor and never reassigned. Every query and transaction in this
	 * class runs on this connection.
	 */
	private SQLiteDatabase db;
	private G9Log oLog;
	/**
	 * Supplies this device's GUID. It is written into each uploaded row and is used by
	 * getUploadedFilesForDelete to keep only this device's rows.
	 */
	private MachineInfoUtil machineInfoUtil;
	private String COMMA_SEP = ",";

	// endregion

	// region User Selections Table
	/*
	 * UserSelections Table Columns
	 */
	public class DataSelections {
		/**
		 * Holds one row per folder type, written by saveDataSelections with INSERT OR REPLACE. The
		 * table's unique constraint in the schema decides whether an older row for the same folder
		 * is replaced.
		 */
		public static final String TableName = "userSelections";

		/**
		 * folderType holds a FileType ordinal and isSelected holds 1 or 0. specialFields holds the
		 * "key = value, ..." text from generateSpecialFields, or an empty string for folder types
		 * other than Photos and Video.
		 */
		public class Columns implements BaseColumns {
			public static final String folder_type = "folderType";
			public static final String objectCount = "objectCount";
			public static final String objectSize = "objectSize";
			public static final String isSelected = "isSelected";
			public static final String specialFields = "specialFields";
		}
	}

	// endregion

	// region Uploaded Files Table
	/*
	 * Uploaded Files Table Columns
	 */
	public class UploadedFiles {
		/**
		 * History of files already backed up. Lookups use serverPathBase64 or filePath. The
		 * single-file methods only flag rows through isDeleted; clearAllDBTables is the only
		 * method here that removes them.
		 */
		public static final String TableName = "uploadedFiles";

		public class Columns implements BaseColumns {
			public static final String fileName = "fileName";
			public static final String filePath = "filePath";
			public static final String fileType = "fileType";
			public static final String serverPath = "serverPath";
			public static final String serverPathBase64 = "serverPathBase64";
			public static final String fileParentDirectory = "fileParentDirectory";
			public static final String FileSize = "FileSize";
			public static final String LastDateModified = "LastDateModified";
			/**
			 * Both insert methods fill this column from FileInfo.getFileGUID; no digest is
			 * computed in this class.
			 */
			public static final String fileMD5 = "fileMD5";
			public static final String isDuplicatEOnServer = "isDuplicatEOnServer";
			public static final String fileIDOnServer = "fileIDOnServer";
			public static final String downloadURL = "downloadURL";
			public static final String largeThumbURL = "largeThumbURL";
			public static final String mediumThumbURL = "mediumThumbURL";
			public static final String FileFlags = "FileFlags";
			public static final String FileAndroidFlags = "FileAndroidFlags";
			public static final String deviceGUID = "deviceGUID";
			/**
			 * Time this single row was written, in milliseconds. BackupJobDate, by contrast, is
			 * shared by every file of one run.
			 */
			public static final String backupDate = "backupDate";
			/**
			 * Holds the backup run timestamp from SharedPrefUtil. getLastBackupDate reads its
			 * largest value, and the jobID overloads of getUploadedFiles filter on it.
			 */
			public static final String BackupJobDate = "BackupJobDate";
			/**
			 * Written as 0 on insert and set to 1 by updateFileUploadDeletedStatus.
			 * getUploadedFilesForDelete only returns rows where it is 0.
			 */
			public static final String isDeleted = "isDeleted";
		}
	}

	// endregion

	// region Upload Pending Files Table
	/*
	 * UploadPending Table Columns
	 */
	public class UploadPending {
		/**
		 * Queue of files waiting for upload. It has the uploaded table's file columns, without
		 * device and date columns, plus a chunk offset.
		 */
		public static final String TableName = "uploadPending";

		public class Columns implements BaseColumns {
			public static final String fileName = "fileName";
			public static final String filePath = "filePath";
			public static final String fileType = "fileType";
			public static final String serverPath = "serverPath";
			public static final String serverPathBase64 = "serverPathBase64";
			public static final String fileParentDirectory = "fileParentDirectory";
			public static final String FileSize = "FileSize";
			public static final String LastDateModified = "LastDateModified";
			public static final String fileMD5 = "fileMD5";
			public static final String isDuplicatEOnServer = "isDuplicatEOnServer";
			public static final String fileIDOnServer = "fileIDOnServer";
			public static final String downloadURL = "downloadURL";
			public static final String largeThumbURL = "largeThumbURL";
			public static final String mediumThumbURL = "mediumThumbURL";
			public static final String FileFlags = "FileFlags";
			public static final String FileAndroidFlags = "FileAndroidFlags";
			/**
			 * The stored column name starts with a capital C, unlike the constant.
			 * updatePendingFileStatus overwrites it, matching rows on serverPathBase64.
			 */
			public static final String currentChunkOffset = "CurrentChunkOffset";
		}
	}

	// endregion

	// region Restored Files Table
	/*
	 * Restored Files Table Columns
	 */
	public class RestoredFiles {
		/**
		 * History of restored files. insertRestoredFiles derives serverPathBase64 from serverPath
		 * so that checkIfFileExistsInRestoredFilesTable can match on either form.
		 */
		public static final String TableName = "restoredFiles";

		public class Columns implements BaseColumns {
			public static final String fileName = "fileName";
			public static final String filePath = "filePath";
			public static final String fileType = "fileType";
			public static final String serverPath = "serverPath";
			public static final String serverPathBase64 = "serverPathBase64";
			public static final String FileSize = "FileSize";
			public static final String LastDateModified = "LastDateModified";
			public static final String fileIDOnServer = "fileIDOnServer";
			public static final String downloadURL = "downloadURL";
			public static final String largeThumbURL = "largeThumbURL";
			public static final String mediumThumbURL = "mediumThumbURL";
			public static final String restoreDate = "restoreDate";
			public static final String deviceGUID = "deviceGUID";
			public static final String restoreJobDate = "restoreJobDate";
			/**
			 * Holds the ordinal of the restore object's result enum.
			 */
			public static final String restoreStatus = "restoreStatus";
		}
	}

	// endregion

	// region Restore Pending Files Table
	/*
	 * RestorePending Table Columns
	 */
	public class RestorePending {
		/**
		 * Queue of files to restore. isSystemFile, versionNo, fileFlags, isFavorites and extraData
		 * are bound as text through String.valueOf, so queries on them compare strings.
		 */
		public static final String TableName = "restorePending";

		public class Columns implements BaseColumns {
			public static final String fileName = "fileName";
			public static final String filePath = "filePath";
			public static final String serverPath = "serverPath";
			public static final String fileType = "fileType";
			public static final String displayName = "displayName";
			public static final String FileSize = "FileSize";
			public static final String LastDateModified = "LastDateModified";
			public static final String fileIDOnServer = "fileIDOnServer";
			public static final String downloadURL = "downloadURL";
			public static final String largeThumbURL = "largeThumbURL";
			public static final String mediumThumbURL = "mediumThumbURL";
			public static final String isSystemFile = "IsSystemFile";
			/**
			 * Stored as text. getRestorePendingFileWithVersions selects the rows whose value is
			 * anything other than the text '-1'.
			 */
			public static final String versionNo = "versionNo";
			public static final String fileFlags = "fileFlags";
			public static final String isFavorites = "isFavorites";
			public static final String extraData = "extraData";
		}
	}

	// endregion

	// region Download Pending Files Table
	/*
	 * DownloadPending Table Columns
	 */
	public class DownloadPending {
		/**
		 * Has the same columns as the restore queue plus DownloadJobDate, which groups the rows
		 * written by one insertPendingDownloadeFiles call.
		 */
		public static final String TableName = "downloadPending";

		public class Columns implements BaseColumns {
			public static final String fileName = "fileName";
			public static final String filePath = "filePath";
			public static final String serverPath = "serverPath";
			public static final String fileType = "fileType";
			public static final String displayName = "displayName";
			public static final String FileSize = "FileSize";
			public static final String LastDateModified = "LastDateModified";
			public static final String fileIDOnServer = "fileIDOnServer";
			public static final String downloadURL = "downloadURL";
			public static final String largeThumbURL = "largeThumbURL";
			public static final String mediumThumbURL = "mediumThumbURL";
			public static final String isSystemFile = "IsSystemFile";
			public static final String versionNo = "versionNo";
			public static final String fileFlags = "fileFlags";
			public static final String isFavorites = "isFavorites";
			public static final String extraData = "extraData";
			/**
			 * Text form of the millisecond timestamp taken at the start of that insert call. It is
			 * the key for reading and clearing one batch.
			 */
			public static final String DownloadJobDate = "DownloadJobDate";
		}
	}

	// endregion

	// region Extras Table
	/*
	 * Extras Table Columns
	 */
	public class ExtrasTable {
		/**
		 * Per-file overrides identified by machine GUID and hash path. extraType holds an
		 * ExtrasTypes ordinal and extraValue holds text; updateFileExtras treats the value '0' as
		 * "remove the override".
		 */
		public static final String TableName = "extrasTable";

		public class Columns implements BaseColumns {
			public static final String fileMachineGUID = "fileMachineGUID";
			public static final String fileHashPath = "fileHashPath";
			public static final String extraType = "extraType";
			public static final String extraValue = "extraValue";
		}
	}

	// endregion

	// region Favorites Table
	/**
	 * Favorites Table Columns
	 */
	public class FavoritesTable {
		/**
		 * Local record of favorited discover objects, storing the discover fields together with
		 * download state and on-disk locations.
		 */
		public static final String TableName = "FavoritesTable";

		public class Columns implements BaseColumns {

			// Specific Columns
			public static final String fileContentDiskUrl = "fileContentDiskUrl";
			/**
			 * Holds a DownloadStatus ordinal. It is NotDownloadedYet on insert, Downloaded after
			 * migration finds the content file, and reset to NotDownloadedYet by
			 * parseG9DiscoverObject when the file is missing and no download is running.
			 */
			public static final String downloadStatus = "downloadStatus";
			/**
			 * Millisecond time written on insert and by updateLastTimeFavItemOpened.
			 * getFavoritesByLastTimeOpened sorts on it in ascending order.
			 */
			public static final String lastTimeOpened = "lastTimeOpened";
			public static final String mediumThumbDiskUrl = "mediumThumbDiskUrl";
			public static final String downloadUrl = "downloadUrl";
			/**
			 * Byte length of the medium thumbnail on disk. It is 0 on insert and set by migration
			 * or by updateFavItemMediumThumbSize; getFavoritesThumbsSize sums it.
			 */
			public static final String mediumThumbSize = "mediumThumbSize";
			/**
			 * Byte length of the downloaded content file. It is 0 until migration or
			 * updateFavItemTranscodedSize sets it, and getDownloadedFavoritesSize sums it over
			 * Downloaded rows.
			 */
			public static final String transcodedSize = "transcodedSize";

			// Discover Object Columns
			public static final String fileIndex = "fileIndex";
			public static final String fileType = "fileType";
			public static final String fileFlag = "fileFlag";
			public static final String gUID = "gUID";
			public static final String fileName = "fileName";
			public static final String extension = "extension";
			public static final String userID = "userID";
			public static final String fileSize = "fileSize";
			public static final String modificationDate = "modificationDate";
			public static final String framesCount = "framesCount";
			public static final String fileHashPath = "fileHashPath";
			public static final String originalFileHashPath = "originalFileHashPath";
			public static final String fileID = "fileID";
			public static final String MachineGUID = "MachineGUID";
			public static final String isMacMachine = "isMacMachine";
			public static final String filePath = "filePath";
			public static final String transcodedFlag = "transcodedFlag";
			public static final String versionNumber = "versionNumber";
			public static final String versionID = "versionID";
			public static final String transcodedSdSize = "transcodedSdSize";
			public static final String transcodedHdSize = "transcodedHdSize";
			public static final String isLatest = "isLatest";
			/**
			 * Key for every favorites lookup, update and delete in this class. It is written as a
			 * number and matched against string arguments or quoted literals.
			 */
			public static final String hashID = "hashID";
			public static final String coldOffsetStart = "coldOffsetStart";
			public static final String coldOffsetEnd = "coldOffsetEnd";
			public static final String widthResolution = "widthResolution";
			public static final String hieghtResolution = "hieghtResolution";
			public static final String parentPath = "parentPath";
			public static final String isFileProcessed = "isFileProcessed";
			public static final String machineType = "machineType";
			public static final String documentLanguage = "documentLanguage";
			public static final String fileCost = "fileCost";
			public static final String fileCompressSize = "fileCompressSize";
			public static final String pageCount = "pageCount";
			public static final String SmallThumbURL = "SmallThumbURL";
			public static final String MeduimThumbURL = "MeduimThumbURL";
			public static final String CroppedThumbURL = "CroppedThumbURL";
			public static final String LargeThumbURL = "LargeThumbURL";
			public static final String TranscodedAudioURL = "TranscodedAudioURL";
			public static final String BackupDate = "BackupDate";
			public static final String DeviceName = "DeviceName";
			public static final String TranscodedVideoSdURL = "TranscodedVideoSdURL";
			public static final String displayName = "displayName";
			public static final String fileTypeEnum = "fileTypeEnum";
		}
	}

	// endregion

	// region Discover Cache Table
	/**
	 * Discover Cache Table Columns
	 */
	public class DiscoverCacheTable {
		/**
		 * Cached discover objects, kept at one row per hashID by the upsert in
		 * bulkInsertOrUpdateDiscoverCache. Display order per sort type is stored separately in
		 * DiscoverSortedCacheTable.
		 */
		public static final String TableName = "DiscoverCacheTable";

		public class Columns implements BaseColumns {

			// Discover Object Columns
			public static final String fileIndex = "fileIndex";
			public static final String fileType = "fileType";
			public static final String fileFlag = "fileFlag";
			public static final String gUID = "gUID";
			public static final String fileName = "fileName";
			public static final String extension = "extension";
			public static final String userID = "userID";
			public static final String fileSize = "fileSize";
			public static final String modificationDate = "modificationDate";
			public static final String framesCount = "framesCount";
			public static final String fileHashPath = "fileHashPath";
			public static final String originalFileHashPath = "originalFileHashPath";
			public static final String fileID = "fileID";
			public static final String MachineGUID = "MachineGUID";
			public static final String isMacMachine = "isMacMachine";
			public static final String filePath = "filePath";
			public static final String transcodedFlag = "transcodedFlag";
			public static final String versionNumber = "versionNumber";
			public static final String versionID = "versionID";
			public static final String transcodedSdSize = "transcodedSdSize";
			public static final String transcodedHdSize = "transcodedHdSize";
			public static final String isLatest = "isLatest";
			public static final String hashID = "hashID";
			public static final String coldOffsetStart = "coldOffsetStart";
			public static final String coldOffsetEnd = "coldOffsetEnd";
			public static final String widthResolution = "widthResolution";
			public static final String hieghtResolution = "hieghtResolution";
			public static final String parentPath = "parentPath";
			public static final String isFileProcessed = "isFileProcessed";
			public static final String machineType = "machineType";
			public static final String documentLanguage = "documentLanguage";
			public static final String fileCost = "fileCost";
			public static final String fileCompressSize = "fileCompressSize";
			public static final String pageCount = "pageCount";
			public static final String SmallThumbURL = "SmallThumbURL";
			public static final String MeduimThumbURL = "MeduimThumbURL";
			public static final String CroppedThumbURL = "CroppedThumbURL";
			public static final String LargeThumbURL = "LargeThumbURL";
			public static final String TranscodedAudioURL = "TranscodedAudioURL";
			public static final String BackupDate = "BackupDate";
			public static final String DeviceName = "DeviceName";
			public static final String TranscodedVideoSdURL = "TranscodedVideoSdURL";
			public static final String displayName = "displayName";
			public static final String fileTypeEnum = "fileTypeEnum";
			public static final String transcodedeSize = "transcodedeSize";
			public static final String drawableResId = "drawableResId";
			public static final String rotation = "rotation";
			public static final String isHeader = "isHeader";
			public static final String headerText = "headerText";
			public static final String downloadURL = "downloadURL";
			public static final String isFavoriteFile = "isFavoriteFile";

			// Specific Columns
			public static final String shade = "shade";
			public static final String fileLocalPath = "fileLocalPath";
			public static final String lastTimeOpenedInFavorites = "lastTimeOpenedInFavorites";
			/**
			 * Holds a Gson JSON array of strings. The shade column above holds a Gson JSON object,
			 * and parseCachedDiscoverObject expects it to have red, green and blue keys.
			 */
			public static final String AIDescription = "AIDescription";
			public static final String mediumThumbSize = "mediumThumbSize";
			public static final String isSelected = "isSelected";
			public static final String isBeingDeleted = "isBeingDeleted";

		}
	}

	// endregion

	// region Discover Sorted Cache Table
	/**
	 * Discover Sorted Cache Table Columns
	 */
	public class DiscoverSortedCacheTable {
		/**
		 * Index rows that link a DatabaseCachingSortType ordinal to a cached object's
		 * fileHashPath. getCachedDiscoverCursor inner-joins on fileHashPath, so a cached object
		 * appears under a sort type only while such a row exists.
		 */
		public static final String TableName = "DiscoverSortedCacheTable";

		public class Columns implements BaseColumns {

			public static final String sortType = "sortType";
			public static final String fileHashPath = "fileHashPath";
		}
	}

	// endregion

	// region Constructors

	public static synchronized DBManager getInstance(Context context) {
		// Synchronized so that two threads cannot both see null and build two managers with two
		// connections. Later calls ignore their context argument and return the existing manager.
		if (instance == null)
			instance = new DBManager(context);
		return instance;
	}

	/**
	 * Opens the connection immediately and keeps it in db. The logger and machine info helper are
	 * bound to the context passed to the first caller.
	 */
	private DBManager(Context context) {
		this.mContext = context;
		DBhelper = new DataBaseHelper(context);
		db = DBhelper.openDBConnection();
		oLog = G9Log.getInstance(this.mContext, this.getClass());
		machineInfoUtil = new MachineInfoUtil(mContext);
	}

	// endregion

	// region DataBase General Manipulation Methods

	public void closeDBConnection() {
		// Clearing the static reference first lets the next getInstance build a new manager with a
		// fresh connection. This object is left with a null helper, so callers must stop using it.
		instance = null;
		DBhelper.closeDBConnection();
		DBhelper = null;
	}

	public String getDataBaseFilePath() {
		// Resolves the helper's database name through Context.getDatabasePath to get the database
		// file's absolute path.
		return mContext.getDatabasePath(getDataBaseFileName()).getPath();
	}

	public String getDataBaseFileName() {
		return DBhelper.getDatabaseName();
	}

	// endregion

	// region User Selections Methods

	public void saveDataSelections(List<G9SelectionObject> mDataSelections) {
		String sql = "";
		try {
			oLog.Log("saveDataSelections :: Start");
			String[] insertColumns = new String[]{DataSelections.Columns.folder_type, DataSelections.Columns.objectCount,
					DataSelections.Columns.objectSize, DataSelections.Columns.isSelected,
					DataSelections.Columns.specialFields};

			// INSERT OR REPLACE, so a selection that conflicts with an existing row on the table's
			// unique key overwrites that row instead of failing.
			sql = createInsertOrReplace(DataSelections.TableName, insertColumns);

			// One transaction covers the whole list, and one compiled statement is reused for each
			// object. Nothing is committed until setTransactionSuccessful after the loop.
			db.beginTransaction();
			SQLiteStatement statement = db.compileStatement(sql);
			for (G9SelectionObject object : mDataSelections) {
				// A failure for one object, such as a null folder type or a failed cast, is logged
				// and that object is skipped. The loop continues and the remaining rows still
				// commit.
				try {
					statement.clearBindings();
					// Stores the enum ordinal, so reordering the FileType constants would change
					// the meaning of rows already saved.
					statement.bindLong(1, object.getFolderType().ordinal());
					statement.bindLong(2, object.getObjectCount());
					statement.bindLong(3, object.getObjectSize());
					statement.bindLong(4, object.getSelectionStatus() ? 1 : 0);

					// Folder types other than Photos and Video keep this empty string, so
					// parseSpecialFields returns an empty map for them.
					String specialFields = "";
					if (object.getFolderType() == Enumeration.FileType.Photos) {
						// Assumes an object with folder type Photos is a Photos instance. Example:
						// dcimOnly true, 12 DCIM items and 4096 bytes give "dcimOnly = true,
						// dcimCount = 12, dcimSize = 4096", with the entries in HashMap iteration
						// order.
						Photos photo = (Photos) object;
						HashMap<String, String> hmSpecialFields = new HashMap<String, String>();
						hmSpecialFields.put("dcimOnly", String.valueOf(photo.getDCIMOnly()));
						hmSpecialFields.put("dcimCount", String.valueOf(photo.getDCIMCount()));
						hmSpecialFields.put("dcimSize", String.valueOf(photo.getDCIMsize()));
						specialFields = generateSpecialFields(hmSpecialFields);
					}
					if (object.getFolderType() == Enumeration.FileType.Video) {
						Videos video = (Videos) object;
						HashMap<String, String> hmSpecialFields = new HashMap<String, String>();
						hmSpecialFields.put("dcimOnly", String.valueOf(video.getDCIMOnly()));
						hmSpecialFields.put("dcimCount", String.valueOf(video.getDCIMCount()));
						hmSpecialFields.put("dcimSize", String.valueOf(video.getDCIMsize()));
						specialFields = generateSpecialFields(hmSpecialFields);
					}

					statement.bindString(5, specialFields);

					statement.executeInsert();
				} catch (Exception e) {
					oLog.Log("saveDataSelections :: Exception inserting User Selection = " + object.getFolderType());
				}
			}
			// Reached only when the loop finishes. An exception before this point goes to the
			// outer catch, which ends the transaction without success and rolls back every row.
			db.setTransactionSuccessful();
			db.endTransaction();
			oLog.Log("saveDataSelections :: User selections inserted Successfully");
		} catch (Exception e) {
			oLog.Log("saveDataSelections :: Exception = " + e.getMessage());
			try {
				db.endTransaction();
			} catch (Exception ex) {
				oLog.Log("saveDataSelections :: Exception ending transaction = " + ex.getMessage());
			}
		}
	}

	/**
	 * Returns All Data User Selections
	 *
	 * @return cursor of the user selections, or null on failure
	 */
	public Cursor getDataSelections() {
		try {
			String[] select = new String[]{DataSelections.Columns.folder_type, DataSelections.Columns.objectCount,
					DataSelections.Columns.objectSize, DataSelections.Columns.isSelected,
					DataSelections.Columns.specialFields};
			// Unfiltered read of all selection rows. The caller owns the cursor and must close it;
			// null is returned only if the query throws.
			return db.query(DataSelections.TableName, select, null, null, null, null, null, null);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	// endregion

	// region Uploaded Files Methods

	/**
	 * Returns All Data Uploaded
	 * The caller must close the returned cursor
	 *
	 * @return cursor of all uploaded files
	 */
	public Cursor getUploadedFiles() {
		return getUploadedFiles(null, null, null, false, 0);
	}

	/**
	 * Returns the count of all data uploaded
	 *
	 * @return count of uploaded files
	 */
	public int getUploadedFilesCount() {
		// Loads the full projection of every uploaded row just to count them. The cursor is closed
		// here, and 0 is returned if it is null.
		Cursor cursor = getUploadedFiles();
		int count = 0;
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}
		return count;
	}

	/**
	 * Returns uploaded files filtered by the given conditions
	 *
	 * @param jobID    is the backup job id for which you want to select all data
	 *                 backed up during it, pass 0 for no filter. Detect
	 *                 the last backup JobID using the
	 *                 {@link DBManager#getLastBackupDate()
	 *                 getLastBackupDate()} Method
	 * @return Cursor object containing the files selected in rows
	 */
	public Cursor getUploadedFiles(long jobID) {
		return getUploadedFiles(null, null, null, false, jobID);
	}

	/**
	 * Returns uploaded files filtered by the given conditions
	 *
	 * @param fileType is the fileType on which you want to apply the filter to
	 * @param jobID    is the backup job id for which you want to select all data
	 *                 backed up during it, pass 0 for no filter. Detect
	 *                 the last backup JobID using the
	 *                 {@link DBManager#getLastBackupDate()
	 *                 getLastBackupDate()} Method
	 * @return Cursor object containing the files selected in rows
	 */
	public Cursor getUploadedFiles(Enumeration.FileType fileType, long jobID) {
		return getUploadedFiles(fileType, null, null, false, jobID);
	}

	/**
	 * Returns uploaded files filtered by the given conditions
	 *
	 * @param fileType             is the fileType on which you want to apply the filter to
	 * @param FileFlagsIsAndroidOS filters on the android flag of the file,
	 *                             specify true for android and false for other OSs
	 * @param jobID                is the backup job id for which you want to select all data
	 *                             backed up during it, pass 0 for no filter. Detect
	 *                             the last backup JobID using the
	 *                             {@link DBManager#getLastBackupDate()
	 *          getLastBackupDate()} Method
	 * @return Cursor object containing the files selected in rows
	 */
	public Cursor getUploadedFiles(Enumeration.FileType fileType, Boolean FileFlagsIsAndroidOS, long jobID) {
		return getUploadedFiles(fileType, FileFlagsIsAndroidOS, null, false, jobID);
	}

	/**
	 * Returns uploaded files filtered by the given conditions
	 *
	 * @param fileType             is the fileType on which you want to apply the filter to
	 * @param FileFlagsIsAndroidOS filters on the android flag of the file,
	 *                             specify true for android and false for other OSs
	 * @param Limit                is the maximum number of rows to be returned,
	 *                             pass it as NULL for unlimited count
	 * @param jobID                is the backup job id for which you want to select all data
	 *                             backed up during it, pass 0 for no filter. Detect
	 *                             the last backup JobID using the
	 *                             {@link DBManager#getLastBackupDate()
	 *          getLastBackupDate()} Method
	 * @return Cursor object containing the files selected in rows
	 */
	public Cursor getUploadedFiles(Enumeration.FileType fileType, Boolean FileFlagsIsAndroidOS, Integer Limit,
								   long jobID) {
		return getUploadedFiles(fileType, FileFlagsIsAndroidOS, Limit, false, jobID);
	}

	/**
	 * Returns uploaded files filtered by the given conditions
	 *
	 * @param fileType             is the fileType on which you want to apply the filter to
	 * @param FileFlagsIsAndroidOS filters on the android flag of the file,
	 *                             specify true for android and false for other OSs
	 * @param Limit                is the maximum number of rows to be returned,
	 *                             pass it as NULL for unlimited count
	 * @param isReturningAllRows   when true the rows are returned in random order
	 * @param jobID                is the backup job id for which you want to select all data
	 *                             backed up during it, pass 0 for no filter. Detect
	 *                             the last backup JobID using the
	 *                             {@link DBManager#getLastBackupDate()
	 *          getLastBackupDate()} Method
	 * @return Cursor object containing the files selected in rows
	 */
	public Cursor getUploadedFiles(Enumeration.FileType fileType, Boolean FileFlagsIsAndroidOS, Integer Limit,
								   boolean isReturningAllRows, long jobID) {
		// Every shorter overload delegates here with false for random order. The cursor is
		// returned open and the caller must close it.
		String table = UploadedFiles.TableName;

		String[] columns = new String[]{UploadedFiles.Columns.fileName, UploadedFiles.Columns.filePath,
				UploadedFiles.Columns.fileType, UploadedFiles.Columns.serverPath,
				UploadedFiles.Columns.serverPathBase64, UploadedFiles.Columns.fileParentDirectory,
				UploadedFiles.Columns.FileSize, UploadedFiles.Columns.LastDateModified,
				UploadedFiles.Columns.fileMD5, UploadedFiles.Columns.isDuplicatEOnServer,
				UploadedFiles.Columns.fileIDOnServer, UploadedFiles.Columns.downloadURL,
				UploadedFiles.Columns.largeThumbURL, UploadedFiles.Columns.mediumThumbURL,
				UploadedFiles.Columns.FileFlags, UploadedFiles.Columns.FileAndroidFlags,
				UploadedFiles.Columns.deviceGUID, UploadedFiles.Columns.backupDate,
				UploadedFiles.Columns.BackupJobDate, UploadedFiles.Columns.isDeleted};

		String selection = null;
		String[] selectionArgs = null;

		// Arguments are appended in the same order as their clauses are added, because the
		// placeholders bind by position.
		ArrayList<String> selectionArgsArray = new ArrayList<>();

		// A jobID of 0 or less adds no job filter. That is also the value getLastBackupDate
		// returns for an empty table.
		if (jobID > 0) {
			selectionArgsArray.add(String.valueOf(jobID));
			selection = String.format("%s=?", UploadedFiles.Columns.BackupJobDate);
		}

		// Clauses are joined with AND. For jobID 5, type Photos and android flag true, the
		// selection is "BackupJobDate=? AND fileType=? AND ((FileAndroidFlags & 1) == CAST(? AS
		// INTEGER))" with arguments '5', the Photos ordinal and '1'.
		if (fileType != null) {
			selection = String
					.format("%s%s=?", (AppUtil.isNullOrEmpty(selection)) ? "" : selection + " AND ",
							UploadedFiles.Columns.fileType);
			selectionArgsArray.add(String.valueOf(fileType.ordinal()));
		}
		// Tests only the lowest bit of FileAndroidFlags. The CAST turns the text argument into an
		// integer, so a stored flags value of 3 gives 3 & 1 = 1 and matches '1'.
		if (FileFlagsIsAndroidOS != null) {
			selection = String
					.format("%s%s",
							(AppUtil.isNullOrEmpty(selection)) ? "" : selection + " AND ",
							"((FileAndroidFlags & 1) == CAST(? AS INTEGER))");
			selectionArgsArray.add(FileFlagsIsAndroidOS ? "1" : "0");
		}

		// With no filters, selectionArgs stays null to match the null selection, and the query
		// returns every row.
		if (selectionArgsArray.size() > 0) {
			selectionArgs = new String[selectionArgsArray.size()];
			selectionArgsArray.toArray(selectionArgs);
		}

		// RANDOM() ordering is used only when isReturningAllRows is true. Otherwise no ORDER BY is
		// sent and row order is whatever SQLite produces.
		String sortOrder = (isReturningAllRows) ? "RANDOM()" : null;
		// A null Limit adds no LIMIT clause. Otherwise its decimal text caps the row count.
		String limit = (Limit != null) ? String.valueOf(Limit) : null;

		Cursor cursor = db.query(table, columns, selection, selectionArgs, null, null, sortOrder, limit);
		return cursor;

	}

	/**
	 * Returns rows from this device that are not flagged deleted and are photos or videos. Only
	 * path, size, type and base64 server path are projected, and the caller closes the cursor.
	 */
	public Cursor getUploadedFilesForDelete() {
		String table = UploadedFiles.TableName;

		String[] columns = new String[]{UploadedFiles.Columns.filePath, UploadedFiles.Columns.FileSize,
				UploadedFiles.Columns.fileType, UploadedFiles.Columns.serverPathBase64};

		String selection = null;
		String[] selectionArgs = null;

		ArrayList<String> selectionArgsArray = new ArrayList<>();

		// Rows written with another deviceGUID are excluded. The GUID is read each call from
		// machineInfoUtil.
		String deviceGuid = machineInfoUtil.getMchGUID();
		selectionArgsArray.add(deviceGuid);
		selection = String.format("%s%s", (AppUtil.isNullOrEmpty(selection)) ? "" : selection + " AND ",
				UploadedFiles.Columns.deviceGUID + " = ?");

		selectionArgsArray.add(String.valueOf(0));
		selection = String.format("%s%s=?", (AppUtil.isNullOrEmpty(selection)) ? "" : selection + " AND ",
				UploadedFiles.Columns.isDeleted);

		// Both type ordinals are queued after the isDeleted argument, in clause order. The two
		// formats below build "deviceGUID = ? AND isDeleted=? AND (fileType=?  OR fileType=? )",
		// and the parentheses keep the OR inside the AND conditions.
		selectionArgsArray.add(String.valueOf(Enumeration.FileType.Photos.ordinal()));
		selectionArgsArray.add(String.valueOf(Enumeration.FileType.Video.ordinal()));
		selection = String.format("%s%s=? ", (AppUtil.isNullOrEmpty(selection)) ? "" : selection + " AND (",
				UploadedFiles.Columns.fileType);
		selection = String.format("%s%s=? )", (AppUtil.isNullOrEmpty(selection)) ? "" : selection + " OR ",
				UploadedFiles.Columns.fileType);


		if (selectionArgsArray.size() > 0) {
			selectionArgs = new String[selectionArgsArray.size()];
			selectionArgsArray.toArray(selectionArgs);
		}

		Cursor cursor = db.query(table, columns, selection, selectionArgs, null, null, null, null);
		return cursor;

	}

	/**
	 * returns the count of media (photos, videos, music and documents) backed
	 * up previously uploaded to the server
	 *
	 * @return integer value containing the count of all these types: Images,
	 * Videos, Music and Documents
	 */
	public int getUploadedMediaCount() {
		Cursor c = null;

		try {
			// The four type ordinals are written in as quoted literals. A row counts when its
			// fileType equals the Photos, Video, Music or Documents ordinal.
			String where = " where  (" + UploadedFiles.Columns.fileType + "='"
					+ Enumeration.FileType.Photos.ordinal() + "' or " + UploadedFiles.Columns.fileType + "='"
					+ Enumeration.FileType.Video.ordinal() + "' or " + UploadedFiles.Columns.fileType + "='"
					+ Enumeration.FileType.Music.ordinal() + "' or " + UploadedFiles.Columns.fileType + "='"
					+ Enumeration.FileType.Documents.ordinal() + "' )";

			String sql = "select count(*) from " + UploadedFiles.TableName + where;
			c = db.rawQuery(sql, null);

			// count(*) without GROUP BY yields one row, so the result is read from that row. 0 is
			// the fallback if the cursor cannot move.
			if (c != null && c.moveToFirst())
				return c.getInt(0);
			else
				return 0;

		} finally {
			// The cursor is closed even when the query throws; that exception still propagates to
			// the caller.
			if (c != null)
				c.close();
		}
	}

	/**
	 * Returns the latest backup job date in miliseconds
	 *
	 * @return long value of the latest backup date
	 */
	public long getLastBackupDate() {
		Cursor c = null;
		long backupDate = 0;
		int columnIndex = -1;
		try {
			String[] selection = new String[]{UploadedFiles.Columns.BackupJobDate};

			// Sorts by BackupJobDate in descending order and limits to one row, so the row read
			// holds the largest run timestamp. That is the value the jobID overloads of
			// getUploadedFiles expect.
			c = db.query(UploadedFiles.TableName, selection, null, null, null, null,
					UploadedFiles.Columns.BackupJobDate + " DESC", "1");

			// An empty table leaves the result at 0, which the getUploadedFiles overloads treat as
			// no job filter.
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				columnIndex = c.getColumnIndex(UploadedFiles.Columns.BackupJobDate);

				backupDate = c.getLong(columnIndex);
			}

		} catch (Exception ex) {
			// A query failure also yields 0. The finally block still closes the cursor before the
			// method returns.
			return backupDate;
		} finally {
			if (c != null) {
				c.close();
				c = null;
			}
		}
		return backupDate;
	}

	/**
	 * Saves a file to the Uploaded Files Table, replacing an existing row
	 * with the same key
	 *
	 * @param fileInfo the File Object to be saved in the Uploaded Files Table
	 */
	public void addFileToUploadedTable(FileInfo fileInfo) {

		try {
			oLog.Log("addFileToUploadedTable :: Inserting file into Uploaded table: " + fileInfo.getFilePath());

			String[] insertColumns = new String[]{UploadedFiles.Columns.fileName, UploadedFiles.Columns.filePath,
					UploadedFiles.Columns.fileType, UploadedFiles.Columns.serverPath,
					UploadedFiles.Columns.serverPathBase64, UploadedFiles.Columns.fileParentDirectory,
					UploadedFiles.Columns.FileSize, UploadedFiles.Columns.LastDateModified,
					UploadedFiles.Columns.fileMD5, UploadedFiles.Columns.isDuplicatEOnServer,
					UploadedFiles.Columns.fileIDOnServer, UploadedFiles.Columns.downloadURL,
					UploadedFiles.Columns.largeThumbURL, UploadedFiles.Columns.mediumThumbURL,
					UploadedFiles.Columns.FileFlags, UploadedFiles.Columns.FileAndroidFlags,
					UploadedFiles.Columns.deviceGUID, UploadedFiles.Columns.backupDate,
					UploadedFiles.Columns.BackupJobDate, UploadedFiles.Columns.isDeleted};

			// INSERT OR REPLACE, so a row that conflicts with an existing one on the table's
			// unique constraints replaces it. The pending queue's insert ignores such rows
			// instead.
			String sql = createInsertOrReplace(UploadedFiles.TableName, insertColumns);

			// A transaction around a single row. The inner catch swallows bind and insert
			// failures, so in that case the transaction commits with no row written.
			db.beginTransaction();
			SQLiteStatement statement = db.compileStatement(sql);
			try {
				statement.clearBindings();
				// bindString rejects null. A null string getter on the FileInfo therefore throws
				// here, and the file is only logged, not recorded.
				statement.bindString(1, fileInfo.getFileName());
				statement.bindString(2, fileInfo.getFilePath());
				statement.bindLong(3, fileInfo.getFileType().ordinal());
				statement.bindString(4, fileInfo.getServerPath());
				statement.bindString(5, fileInfo.getServerPathBase64());
				statement.bindString(6, fileInfo.getFileParentDirectory());
				statement.bindLong(7, fileInfo.getFileSize());
				statement.bindLong(8, fileInfo.getLastDateModified());
				statement.bindString(9, fileInfo.getFileGUID());
				statement.bindLong(10,  (fileInfo.isDuplicateOnServer()) ? 1 : 0);
				statement.bindString(11, fileInfo.getFileIDOnServer());
				statement.bindString(12, fileInfo.getDownloadURL());
				statement.bindString(13, fileInfo.getLargeThumbURL());
				statement.bindString(14, fileInfo.getMediumThumbURL());
				statement.bindLong(15, fileInfo.getFileFlags());
				statement.bindLong(16, fileInfo.getFileAndroidFlags());
				// The device GUID, insert time, run timestamp and isDeleted value of 0 come from
				// this class and SharedPrefUtil, not from the FileInfo.
				statement.bindString(17, machineInfoUtil.getMchGUID());
				statement.bindLong(18, System.currentTimeMillis());
				// Every file uploaded during one backup run gets the same value, which is what
				// lets getUploadedFiles(jobID) select one run.
				statement.bindLong(19, SharedPrefUtil.getBackupRunTimestamp(mContext));
				statement.bindLong(20, 0);
				statement.executeInsert();
			} catch (Exception e) {
				oLog.Log("addFileToUploadedTable :: Exception inserting pendingFile = " + fileInfo.getFileName());
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			oLog.Log("addFileToUploadedTable :: File inserted Successfully");
		} catch (Exception e) {
			oLog.Log("addFileToUploadedTable :: Exception = " + e.getMessage());
			try {
				db.endTransaction();
			} catch (Exception ex) {
				oLog.Log("addFileToUploadedTable :: Exception ending transaction = " + ex.getMessage());
			}
		}
	}

	/**
	 * Checks if the file was uploaded before by checking the server path
	 * base64
	 *
	 * @param fileInfo FileInfo Object to be checked in the Uploaded Files Table
	 * @return true if file existed
	 */
	public boolean checkIfFileExistsInUploadedFilesTable(FileInfo fileInfo) {
		oLog.Log("checkIfFileExistsInUploadedFilesTable :: Checking if the file exixsts in the Uploaded table: "
				+ fileInfo.getFilePath());
		Cursor c = null;
		try {
			boolean exists = false;

			try {
				// An empty or null base64 path cannot be looked up. The method logs it and reports
				// false.
				if (AppUtil.isNullOrEmpty(fileInfo.getServerPathBase64())) {
					oLog.Log("checkIfFileExistsInUploadedFilesTable :: Error Checking File Existence: getServerPathBase64() returned an empty String :: "
							+ fileInfo.getFilePath());
				} else {

					// Matches on the exact serverPathBase64. A row counts whether or not its
					// isDeleted flag is set.
					String query = selectAllRecordsQuery(UploadedFiles.TableName,
							UploadedFiles.Columns.serverPathBase64, fileInfo.getServerPathBase64());

					c = db.rawQuery(query, null);

					if (c != null && c.getCount() > 0) {
						String msg = "checkIfFileExistsInUploadedFilesTable :: File Already Uploaded :: " + fileInfo.getServerPathBase64();
						oLog.Log(msg);
						exists = true;
					}
				}
			} catch (Exception ex) {
				// Any query error is logged and reported as false. The cursor is still closed in
				// the outer finally.
				oLog.Log("checkIfFileExistsInUploadedFilesTable :: Exception :: ", "", ex);
			}
			return exists;
		} finally {
			if (c != null) {
				c.close();
				c = null;
			}
		}
	}

	/**
	 * Checks the file against the last uploaded row with the same local path
	 *
	 * @param fileInfo FileInfo Object to be checked
	 * @return null if the file was uploaded before with the same modification
	 * date and size or on failure, otherwise the given file info
	 */
	public FileInfo checkFileInfoAndModifyIfRequired(FileInfo fileInfo) {
		oLog.Log(
				"checkFileInfoAndModifyIfRequired :: Checking if should increment, version or keep the file as is without uploading it :: "
						+ fileInfo.getFilePath());

		Cursor cursor = null;
		FileInfo returnFileInfo = null;
		try {
			// A null projection selects all columns. Rows are matched on the local filePath, not
			// on the server path.
			cursor = db.query(UploadedFiles.TableName, null,
					UploadedFiles.Columns.filePath + " = ? ",
					new String[]{fileInfo.getFilePath()}, null, null, null);

			if (cursor.getCount() > 0) {
				// There is no ORDER BY, so the row read is the last one SQLite returns for that
				// path. Only its modification date and size are compared.
				cursor.moveToLast();
				long fileCurrentLastModifiedDate = cursor.getLong(cursor
						.getColumnIndex(UploadedFiles.Columns.LastDateModified));
				long fileCurrentFileSize = cursor.getLong(cursor.getColumnIndex(UploadedFiles.Columns.FileSize));
				String fileCurrentPath = cursor.getString(cursor.getColumnIndex(UploadedFiles.Columns.serverPath));

				// Both values must be equal. For example, stored 1000 ms and 2048 bytes against
				// incoming 1000 ms and 4096 bytes does not match, so the FileInfo is returned.
				if (fileInfo.getLastDateModified() == fileCurrentLastModifiedDate
						&& fileInfo.getFileSize() == fileCurrentFileSize) {
					oLog.Log(
							"checkFileInfoAndModifyIfRequired :: File being checked has been uploaded before, Matching modificationDate and size were found");
					return null;
				}

			} else {
				oLog.Log("checkFileInfoAndModifyIfRequired :: The file being checked has been is a new file, it will be uploaded");
			}
			// Reached for a path not seen before or for a changed file. The FileInfo is returned
			// unmodified.
			return fileInfo;
		} catch (Exception e) {
			oLog.Log("checkFileInfoAndModifyIfRequired :: Exception :: ", "", e);
			// returnFileInfo is still null here, so a failure looks to the caller exactly like an
			// unchanged file.
			return returnFileInfo;
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
	}

	// endregion

	// region Upload Pending Methods

	/**
	 * Insert a list of file to Backup Pending Queue
	 * </br>
	 * Note that before specifying the list of files to this list, you first need
	 * to make sure that none of these files is already uploaded by checking the
	 * file fingerprint in the uploaded table
	 * </br>
	 *
	 * @param fileInfo list of FileInfo Object to be added to the Pending Files
	 *                 Queue
	 */
	public void insertPendingUploadFile(ArrayList<FileInfo> fileInfo) {

		try {
			oLog.Log("insertPendingUploadFile :: filesCount = " + fileInfo.size());
			// An empty list returns before any transaction starts.
			if (fileInfo.size() == 0)
				return;

			String[] insertColumns = new String[]{UploadPending.Columns.fileName, UploadPending.Columns.filePath,
					UploadPending.Columns.fileType, UploadPending.Columns.serverPath,
					UploadPending.Columns.serverPathBase64, UploadPending.Columns.fileParentDirectory,
					UploadPending.Columns.FileSize, UploadPending.Columns.LastDateModified,
					UploadPending.Columns.fileMD5, UploadPending.Columns.isDuplicatEOnServer,
					UploadPending.Columns.fileIDOnServer, UploadPending.Columns.downloadURL,
					UploadPending.Columns.largeThumbURL, UploadPending.Columns.mediumThumbURL,
					UploadPending.Columns.FileFlags, UploadPending.Columns.FileAndroidFlags,
					UploadPending.Columns.currentChunkOffset};

			// INSERT OR IGNORE, so a file that conflicts with an already queued row on the table's
			// unique constraints is silently not added again.
			String sql = createInsert(UploadPending.TableName, insertColumns);

			db.beginTransaction();

			SQLiteStatement statement = db.compileStatement(sql);
			for (FileInfo fileinfo : fileInfo) {
				// Per-file failures, including a null value passed to bindString, are logged with
				// their message. The loop then moves to the next file.
				try {
					statement.clearBindings();
					statement.bindString(1, fileinfo.getFileName());
					statement.bindString(2, fileinfo.getFilePath());
					statement.bindLong(3, fileinfo.getFileType().ordinal());
					statement.bindString(4, fileinfo.getServerPath());
					statement.bindString(5, fileinfo.getServerPathBase64());
					statement.bindString(6, fileinfo.getFileParentDirectory());
					statement.bindLong(7, fileinfo.getFileSize());
					statement.bindLong(8, fileinfo.getLastDateModified());
					statement.bindString(9, fileinfo.getFileGUID());
					statement.bindLong(10, (fileinfo.isDuplicateOnServer()) ? 1 : 0);
					statement.bindString(11, fileinfo.getFileIDOnServer());
					statement.bindString(12, fileinfo.getDownloadURL());
					statement.bindString(13, fileinfo.getLargeThumbURL());
					statement.bindString(14, fileinfo.getMediumThumbURL());
					statement.bindLong(15, fileinfo.getFileFlags());
					statement.bindLong(16, fileinfo.getFileAndroidFlags());
					// Stores the FileInfo's current chunk offset at queue time.
					// updatePendingFileStatus later overwrites it.
					statement.bindLong(17, fileinfo.getCurrentChunkOffset());
					statement.executeInsert();
				} catch (Exception e) {
					oLog.Log("insertPendingUploadFile :: Exception inserting pendingFile = "
							+ fileinfo.getFileName()
							+ "Result =" + e.getMessage());
				}
			}

			db.setTransactionSuccessful();
			db.endTransaction();
			oLog.Log("insertPendingUploadFile :: Files inserted successfully");
		} catch (Exception e) {
			oLog.Log("insertPendingUploadFile :: Exception = " + e.getMessage());
			try {
				db.endTransaction();
			} catch (Exception ex) {
				oLog.Log("insertPendingUploadFile :: Exception ending transaction = " + ex.getMessage());
			}
		}

	}

	public void updatePendingFileStatus(FileInfo fileInfo) {
		try {
			ContentValues content = new ContentValues();
			content.put(UploadPending.Columns.currentChunkOffset, fileInfo.getCurrentChunkOffset());

			// Only the chunk offset changes. Every queued row with the same serverPathBase64 is
			// updated, and nothing changes if the file is not queued.
			db.update(UploadPending.TableName, content,
					UploadPending.Columns.serverPathBase64 + "=?", new String[]{fileInfo.getServerPathBase64()});

			oLog.Log("updatePendingFileStatus :: Fileinfo Updated Successfuly");
		} catch (Exception ex) {
			oLog.Log("updatePendingFileStatus :: Exception = " + ex.getMessage());
			try {
				db.endTransaction();
			} catch (Exception exc) {
				oLog.Log("updatePendingFileStatus :: Exception ending transaction = " + exc.getMessage());
			}
		}
	}

	public void updateFileUploadDeletedStatus(FileInfo fileInfo) {
		try {
			ContentValues content = new ContentValues();
			// Soft delete: the row stays in the table. checkIfFileExistsInUploadedFilesTable still
			// finds it, but getUploadedFilesForDelete no longer returns it.
			content.put(UploadedFiles.Columns.isDeleted, 1);

			db.update(UploadedFiles.TableName, content,
					UploadedFiles.Columns.serverPathBase64 + "=?", new String[]{fileInfo.getServerPathBase64()});

			oLog.Log("updateFileUploadDeletedStatus :: Fileinfo Updated Successfuly");
		} catch (Exception ex) {
			oLog.Log("updateFileUploadDeletedStatus :: Exception = " + ex.getMessage());
		}
	}

	/**
	 * Gets All Data from the Upload Pending Table Note that some columns won't
	 * include the values as you can find in the Uploaded Files Table such as
	 * BackupJobDate
	 *
	 * @return cursor of the pending upload files
	 */
	public Cursor getUploadPendingFiles() {
		String table = UploadPending.TableName;

		// Projection order matches the insert column order, so cursor index 0 to 16 reads the
		// fields bound at positions 1 to 17 in insertPendingUploadFile.
		String[] columns = new String[]{UploadPending.Columns.fileName, UploadPending.Columns.filePath,
				UploadPending.Columns.fileType, UploadPending.Columns.serverPath,
				UploadPending.Columns.serverPathBase64, UploadPending.Columns.fileParentDirectory,
				UploadPending.Columns.FileSize, UploadPending.Columns.LastDateModified,
				UploadPending.Columns.fileMD5, UploadPending.Columns.isDuplicatEOnServer,
				UploadPending.Columns.fileIDOnServer, UploadPending.Columns.downloadURL,
				UploadPending.Columns.largeThumbURL, UploadPending.Columns.mediumThumbURL,
				UploadPending.Columns.FileFlags, UploadPending.Columns.FileAndroidFlags,
				UploadPending.Columns.currentChunkOffset};

		// Whole queue, unfiltered and unordered. The caller closes the cursor.
		Cursor cursor = db.query(table, columns, null, null, null, null, null, null);
		return cursor;
	}

	public int deletePendingItem(String serverPath) {
		int nResult = 0 ;

		try {
			// filter by server path base64
			String		where = String.format("%s = ?", UploadPending.Columns.serverPathBase64);
			// The argument is compared with serverPathBase64, so callers must pass the base64
			// form. db.delete returns the number of rows removed.
			nResult = db.delete(UploadPending.TableName, where, new String[]{serverPath});

			if(nResult < 0) {
				String msg = "DBManager::deletePendingItem:: Failed to delete item ... nResult :  " + nResult;
				oLog.Log(msg);
			}
			else {
				String msg = "DBManager::deletePendingItem:: Item successfully deleted ... nResult : " + nResult;
				oLog.Log(msg);
			}
		}
		catch(Exception ex) {
			oLog.Log("DBManager::deletePendingItem:: Ex:" + ex.getMessage());
		}
		// 0 when no row matched or when the delete threw.
		return nResult;
	}

	public void clearUploadPendingFiles() {
		try {
			// A null where clause deletes every queued row. Errors are logged, not thrown.
			db.delete(UploadPending.TableName, null, null);
		} catch (Exception ex) {
			oLog.Log("clearUploadPendingFiles:: Ex:" + ex.getMessage());
		}
	}

	public void clearAllDBTables() {
		// Empties both pending queues and the uploaded and restored histories. The download queue,
		// extras, favorites, selections and discover caches are left as they are.
		clearUploadPendingFiles();
		clearRestorePendingFiles();
		// Unlike the two clear helpers called above, these deletes are not wrapped in a try, so a
		// failure here reaches the caller.
		db.delete(UploadedFiles.TableName, null, null);
		db.delete(RestoredFiles.TableName, null, null);
	}
	// endregion

	// region PendingRestore Table

	/*
	 * insertPendingRestoreFiles
	 */
	public void insertPendingRestoreFiles(ArrayList<G9RestoreObject> o) {
		// Defaults fSelectedRemote to false, so each object is queued whatever its selection flag,
		// subject only to the permission check.
		insertPendingRestoreFiles(o, false);
	}

	/*
	 * insertPendingRestoreFiles
	 */
	public void insertPendingRestoreFiles(ArrayList<G9RestoreObject> o, boolean fSelectedRemote) {
		// Created per call. It is used to skip objects whose required permissions are not all
		// granted.
		PermissionUtil p = new PermissionUtil(mContext);
		try {
			oLog.Log("insertPendingRestoreFiles :: filesCount = " + o.size());

			if (o.size() == 0)
				return;

			String[] insertColumns = new String[]{RestorePending.Columns.fileName, RestorePending.Columns.filePath,
					RestorePending.Columns.fileType, RestorePending.Columns.serverPath, RestorePending.Columns.displayName,
					RestorePending.Columns.FileSize, RestorePending.Columns.LastDateModified,
					RestorePending.Columns.fileIDOnServer, RestorePending.Columns.downloadURL,
					RestorePending.Columns.largeThumbURL, RestorePending.Columns.mediumThumbURL,
					RestorePending.Columns.isSystemFile, RestorePending.Columns.versionNo,
					RestorePending.Columns.fileFlags, RestorePending.Columns.isFavorites,
					RestorePending.Columns.extraData};

			// INSERT OR IGNORE, so objects that conflict with rows already queued are dropped
			// without an error.
			String sql = createInsert(RestorePending.TableName, insertColumns);

			db.beginTransaction();

			SQLiteStatement statement = db.compileStatement(sql);
			for (G9RestoreObject restoreObject : o) {
				// When fSelectedRemote is true, unselected objects are skipped. In every case,
				// objects with any permission not granted are skipped.
				if ((fSelectedRemote && !restoreObject.getIsSelected())
						|| !p.checkIfAllPermissionsGranted(restoreObject.getObjectPermissions())) {
					continue;
				}
				try {
					statement.clearBindings();
					statement.bindString(1, restoreObject.getObjectName());
					statement.bindString(2, restoreObject.getLocalPath());
					statement.bindLong(3, restoreObject.getFileType().ordinal());
					statement.bindString(4, restoreObject.getServerPath());
					statement.bindString(5, restoreObject.getDisplayName());
					statement.bindLong(6, restoreObject.getObjectSize());
					statement.bindLong(7, restoreObject.getModificationDate());
					statement.bindString(8, restoreObject.getFileIDOnServer());
					statement.bindString(9, restoreObject.getDownloadLink());
					statement.bindString(10, restoreObject.getLargeThumbURL());
					statement.bindString(11, restoreObject.getMediumThumbURL());
					// Booleans and numbers are stored as text. For example, true becomes 'true'
					// and version -1 becomes '-1', which the version query compares as text.
					statement.bindString(12, String.valueOf(restoreObject.isSystemFile()));
					statement.bindString(13, String.valueOf(restoreObject.getVersionNo()));
					statement.bindString(14, String.valueOf(restoreObject.getFileFlags()));
					statement.bindString(15, String.valueOf(restoreObject.isFavorite()));
					statement.bindString(16, String.valueOf(restoreObject.getExtraData()));
					statement.executeInsert();
				} catch (Exception e) {
					oLog.Log("insertPendingUploadFile :: Exception inserting pendingRestoreFile = " + restoreObject.getLocalPath());
				}
			}

			db.setTransactionSuccessful();
			db.endTransaction();
			oLog.Log("insertPendingRestoreFiles :: Files inserted successfully");
		} catch (Exception e) {
			oLog.Log("insertPendingRestoreFiles :: Exception = " + e.getMessage());
			try {
				db.endTransaction();
			} catch (Exception ex) {
				oLog.Log("insertPendingRestoreFiles :: Exception ending transaction = " + ex.getMessage());
			}
		}

	}

	/*
	 * getRestorePendingFileIDsOnServer
	 */
	public Cursor getRestorePendingFileIDsOnServer() {
		String table = RestorePending.TableName;

		// Only the server file id is projected. The caller closes the cursor.
		String[] columns = new String[]{RestorePending.Columns.fileIDOnServer, };

		String selection = "downloadURL IS NULL OR downloadURL= \"\" AND versionNo = -1";

		Cursor cursor = db.query(table, columns, selection, null, null, null, null, null);
		return cursor;
	}

	/*
	 * getRestorePendingFileWithVersions
	 */
	public Cursor getRestorePendingFileWithVersions() {
		String table = RestorePending.TableName;

		String[] columns = new String[]{RestorePending.Columns.fileIDOnServer, RestorePending.Columns.versionNo};

		// versionNo was bound as text, so the text argument '-1' excludes exactly the rows written
		// with String.valueOf(-1).
		String selection = RestorePending.Columns.versionNo + " != ?";

		String[] selectionArgs = {"-1"};

		Cursor cursor = db.query(table, columns, selection, selectionArgs, null, null, null, null);
		return cursor;
	}

	/**
	 * getRestorePendingFilesWithDownloadURL
	 */
	public Cursor getRestorePendingFilesWithDownloadURL() {
		String table = RestorePending.TableName;

		// Same column order as the insert in insertPendingRestoreFiles, so positional reads line
		// up with the values bound there.
		String[] columns = new String[]{RestorePending.Columns.fileName, RestorePending.Columns.filePath,
				RestorePending.Columns.fileType, RestorePending.Columns.serverPath, RestorePending.Columns.displayName,
				RestorePending.Columns.FileSize, RestorePending.Columns.LastDateModified,
				RestorePending.Columns.fileIDOnServer, RestorePending.Columns.downloadURL,
				RestorePending.Columns.largeThumbURL, RestorePending.Columns.mediumThumbURL,
				RestorePending.Columns.isSystemFile, RestorePending.Columns.versionNo,
				RestorePending.Columns.fileFlags, RestorePending.Columns.isFavorites,
				RestorePending.Columns.extraData};

		String selection = RestorePending.Columns.downloadURL + " IS NOT NULL AND " + RestorePending.Columns.downloadURL + "!= \"\"";

		// The result is unordered, and the caller closes the cursor.
		Cursor cursor = db.query(table, columns, selection, null, null, null, null, null);
		return cursor;
	}

	/*
	 * deleteRestorePendingItem
	 */
	public int deleteRestorePendingItem(String serverPath) {
		int nResult = 0 ;

		try {
			// filter by server path
			String		where = String.format("%s = ?", RestorePending.Columns.serverPath);
			// Unlike deletePendingItem, this matches the plain serverPath column, not a base64
			// form. It returns the number of rows removed, or 0 on error.
			nResult = db.delete(RestorePending.TableName, where, new String[]{serverPath});

			if(nResult < 0) {
				String msg = "DBManager::deleteRestorePendingItem:: Failed to delete item ... nResult :  " + nResult;
				oLog.Log(msg);
			}
			else {
				String msg = "DBManager::deleteRestorePendingItem:: Item successfully deleted ... nResult : " + nResult;
				oLog.Log(msg);
			}
		}
		catch(Exception ex) {
			oLog.Log("DBManager::deleteRestorePendingItem:: Ex:" + ex.getMessage());
		}
		return nResult;
	}

	/*
	 * clearRestorePendingFiles
	 */
	public void clearRestorePendingFiles() {
		try {
			db.delete(RestorePending.TableName, null, null);
		} catch (Exception ex) {
			oLog.Log("clearRestorePendingFiles:: Ex:" + ex.getMessage());
		}
	}
	// endregion


	// region PendingDownload Table

	/*
	 * insertPendingDownloadFiles
	 */
	public void insertPendingDownloadFiles(ArrayList<G9RestoreObject> o) {
		// Queues every permitted object and discards the job timestamp returned by the
		// two-argument method. Callers that need that timestamp for getDownloadPendingFiles must
		// call the two-argument method.
		insertPendingDownloadeFiles(o, false);
	}


	/*
	 * insertPendingDownloadeFiles, returns the download job date or 0 on failure
	 */
	public long insertPendingDownloadeFiles(ArrayList<G9RestoreObject> o, boolean fSelectedRemote) {
		PermissionUtil p = new PermissionUtil(mContext);
		// Taken once before the loop, so every row of this call shares the same DownloadJobDate.
		// It is also the value returned on success.
		long lJobTime = System.currentTimeMillis();

		try {
			oLog.Log("insertPendingDownloadFiles :: filesCount = " + o.size());

			// An empty list returns 0, the same value as a failure.
			if (o.size() == 0)
				return 0;

			String[] insertColumns = new String[]{DownloadPending.Columns.fileName, DownloadPending.Columns.filePath,
					DownloadPending.Columns.fileType, DownloadPending.Columns.serverPath, DownloadPending.Columns.displayName,
					DownloadPending.Columns.FileSize, DownloadPending.Columns.LastDateModified,
					DownloadPending.Columns.fileIDOnServer, DownloadPending.Columns.downloadURL,
					DownloadPending.Columns.largeThumbURL, DownloadPending.Columns.mediumThumbURL,
					DownloadPending.Columns.isSystemFile, DownloadPending.Columns.versionNo,
					DownloadPending.Columns.fileFlags, DownloadPending.Columns.DownloadJobDate,
					DownloadPending.Columns.isFavorites, DownloadPending.Columns.extraData};

			// Plain INSERT without OR IGNORE: a row that violates a table constraint throws in
			// executeInsert and is logged and skipped, while the other rows still commit.
			String sql = createInsertWithoutIgnore(DownloadPending.TableName, insertColumns);

			db.beginTransaction();

			SQLiteStatement statement = db.compileStatement(sql);
			for (G9RestoreObject restoreObject : o) {
				if ((fSelectedRemote && !restoreObject.getIsSelected())
						|| !p.checkIfAllPermissionsGranted(restoreObject.getObjectPermissions())) {
					continue;
				}
				try {
					statement.clearBindings();
					statement.bindString(1, restoreObject.getObjectName());
					statement.bindString(2, restoreObject.getLocalPath());
					statement.bindLong(3, restoreObject.getFileType().ordinal());
					statement.bindString(4, restoreObject.getServerPath());
					statement.bindString(5, restoreObject.getDisplayName());
					statement.bindLong(6, restoreObject.getObjectSize());
					statement.bindLong(7, restoreObject.getModificationDate());
					statement.bindString(8, restoreObject.getFileIDOnServer());
					statement.bindString(9, restoreObject.getDownloadLink());
					statement.bindString(10, restoreObject.getLargeThumbURL());
					statement.bindString(11, restoreObject.getMediumThumbURL());
					statement.bindString(12, String.valueOf(restoreObject.isSystemFile()));
					statement.bindString(13, String.valueOf(restoreObject.getVersionNo()));
					statement.bindString(14, String.valueOf(restoreObject.getFileFlags()));
					// The job time is bound as text. getDownloadPendingFiles and
					// clearDownloadPendingFilesForJobID pass it back through String.valueOf, so
					// the two forms match.
					statement.bindString(15, String.valueOf(lJobTime));
					statement.bindString(16, String.valueOf(restoreObject.isFavorite()));
					statement.bindString(17, String.valueOf(restoreObject.getExtraData()));
					statement.executeInsert();
				} catch (Exception e) {
					oLog.Log("insertPendingDownloadFile :: Exception inserting pendingDownloadFile = " + restoreObject.getLocalPath());
				}
			}

			db.setTransactionSuccessful();
			db.endTransaction();
			oLog.Log("insertPendingDownloadFiles :: Files inserted successfully");
			// Returned even if every object was skipped; in that case no row carries this
			// timestamp.
			return lJobTime;
		} catch (Exception e) {
			oLog.Log("insertPendingRDownloadFiles :: Exception = " + e.getMessage());
			try {
				db.endTransaction();
			} catch (Exception ex) {
				oLog.Log("insertPendingDownloadFiles :: Exception ending transaction = " + ex.getMessage());
			}
			return 0;
		}
	}

	/*
	 * getDownloadPendingFiles
	 */
	public Cursor getDownloadPendingFiles(long  lDownloadJobDate) {
		String table = DownloadPending.TableName;

		String[] columns = new String[]{DownloadPending.Columns.fileName, DownloadPending.Columns.filePath,
				DownloadPending.Columns.fileType, DownloadPending.Columns.serverPath, DownloadPending.Columns.displayName,
				DownloadPending.Columns.FileSize, DownloadPending.Columns.LastDateModified,
				DownloadPending.Columns.fileIDOnServer, DownloadPending.Columns.downloadURL,
				DownloadPending.Columns.largeThumbURL, DownloadPending.Columns.mediumThumbURL,
				DownloadPending.Columns.isSystemFile, DownloadPending.Columns.versionNo,
				DownloadPending.Columns.fileFlags, DownloadPending.Columns.DownloadJobDate,
				DownloadPending.Columns.isFavorites, DownloadPending.Columns.extraData};

		// Selects one batch by the timestamp returned from insertPendingDownloadeFiles. The caller
		// closes the cursor.
		String selection = DownloadPending.Columns.DownloadJobDate + " = ? ";
		String[] selectionArgs = new String[1];

		selectionArgs[0] = String.valueOf(lDownloadJobDate);

		Cursor cursor = db.query(table, columns, selection, selectionArgs, null, null, null, null);
		return cursor;
	}

	/*
	 * deleteDownloadPendingItem
	 */
	public int deleteDownloadPendingItem(String serverPath) {
		int nResult = 0 ;

		try {
			// filter by server path
			String		where = String.format("%s = ?", DownloadPending.Columns.serverPath);
			// Matches plain serverPath, so a path queued in several batches is removed from all of
			// them.
			nResult = db.delete(DownloadPending.TableName, where, new String[]{serverPath});

			if(nResult < 0) {
				String msg = "DBManager::deleteDownloadPendingItem:: Failed to delete item ... nResult :  " + nResult;
				oLog.Log(msg);
			}
			else {
				String msg = "DBManager::deleteDownloadPendingItem:: Item successfully deleted ... nResult : " + nResult;
				oLog.Log(msg);
			}
		}
		catch(Exception ex) {
			oLog.Log("DBManager::deleteDownloadPendingItem:: Ex:" + ex.getMessage());
		}
		return nResult;
	}


	/*
	 * clearDownloadPendingFilesForJobID
	 */
	public void clearDownloadPendingFilesForJobID(long DownloadJobDate) {
		try {
			String		where = String.format(" %s = ? ", DownloadPending.Columns.DownloadJobDate);

			// Removes only the rows written by the one insert call that produced this timestamp.
			db.delete(DownloadPending.TableName, where, new String[]{String.valueOf(DownloadJobDate)});
		} catch (Exception ex) {
			oLog.Log("DownloadPending:: Ex:" + ex.getMessage());
		}
	}


	/*
	 * clearDownloadPendingFiles
	 */
	public void clearDownloadPendingFiles() {
		try {
			// A null where clause empties the whole download queue across all job timestamps.
			db.delete(DownloadPending.TableName, null, null);
		} catch (Exception ex) {
			oLog.Log("DownloadPending:: Ex:" + ex.getMessage());
		}
	}

	// endregion

	// region RestoredFiles Table
	/**
	 * insertRestoredFiles one by one
	 *
	 * @param obj
	 */
	public void insertRestoredFiles(G9RestoreObject obj) {
		// Wraps the object in a one-element list so the batch path and its transaction are reused.
		ArrayList<G9RestoreObject> lstObj = new ArrayList<G9RestoreObject>();
		lstObj.add(obj);
		insertRestoredFiles(lstObj);
	}

	/**
	 * insert a list of restored files
	 *
	 * @param obj G9RestoreObject object
	 */
	public void insertRestoredFiles(ArrayList<G9RestoreObject> obj) {
		try {
			oLog.Log("insertRestoredFiles :: filesCount = " + obj.size());

			if (obj.size() == 0)
				return;

			String[] insertColumns = new String[]{RestoredFiles.Columns.fileName, RestoredFiles.Columns.filePath,
					RestoredFiles.Columns.fileType, RestoredFiles.Columns.serverPath,
					RestoredFiles.Columns.serverPathBase64, RestoredFiles.Columns.FileSize,
					RestoredFiles.Columns.LastDateModified, RestoredFiles.Columns.fileIDOnServer,
					RestoredFiles.Columns.downloadURL, RestoredFiles.Columns.largeThumbURL,
					RestoredFiles.Columns.mediumThumbURL, RestoredFiles.Columns.restoreDate,
					RestoredFiles.Columns.restoreJobDate, RestoredFiles.Columns.restoreStatus};

			// INSERT OR IGNORE, so a restore that conflicts with an existing history row on the
			// table's unique constraints is not recorded a second time.
			String sql = createInsert(RestoredFiles.TableName, insertColumns);

			db.beginTransaction();

			SQLiteStatement statement = db.compileStatement(sql);
			for (G9RestoreObject restoredObject : obj) {
				try {
					statement.clearBindings();
					statement.bindString(1, restoredObject.getObjectName());
					statement.bindString(2, restoredObject.getLocalPath());
					statement.bindLong(3, restoredObject.getFileType().ordinal());
					statement.bindString(4, restoredObject.getServerPath());
					// The base64 form is computed here from the server path. This lets
					// checkIfFileExistsInRestoredFilesTable match on serverPathBase64.
					statement.bindString(5, AppUtil.sEncBase64(restoredObject.getServerPath()));
					statement.bindLong(6, restoredObject.getObjectSize());
					statement.bindLong(7, restoredObject.getModificationDate());
					statement.bindString(8, restoredObject.getFileIDOnServer());
					statement.bindString(9, restoredObject.getDownloadLink());
					statement.bindString(10, restoredObject.getLargeThumbURL());
					statement.bindString(11, restoredObject.getMediumThumbURL());
					// restoreDate is the time this row is written, while restoreJobDate is copied
					// from the object.
					statement.bindLong(12, System.currentTimeMillis());
					statement.bindLong(13, restoredObject.getRestoreJobDate());
					// Stores the result enum's ordinal, so reordering that enum would change the
					// meaning of stored rows.
					statement.bindLong(14, restoredObject.getRestoreResult().ordinal());
					statement.executeInsert();
				} catch (Exception e) {
					oLog.Log("insertRestoredFiles :: Exception inserting RestoredFile = " + restoredObject.getLocalPath());
				}
			}

			db.setTransactionSuccessful();
			db.endTransaction();
			oLog.Log("insertRestoredFiles :: Files inserted successfully");
		} catch (Exception e) {
			oLog.Log("insertRestoredFiles :: Exception = " + e.getMessage());
			try {
				db.endTransaction();
			} catch (Exception ex) {
				oLog.Log("insertRestoredFiles :: Exception ending transaction = " + ex.getMessage());
			}
		}
	}
	// endregion

	// region Extras Table Methods

	/*
	 * Update, delete (value "0") or insert an extra value of a file
	 */
	public void updateFileExtras(String fileMachineGUID, String fileHashPath, Enumeration.ExtrasTypes extraType,
								 String extraValue) {
		// Only extraType is projected, because the query just tests whether a matching row exists.
		String[] columns = new String[]{ExtrasTable.Columns.extraType};
		String selection = null;
		String[] selectionArgs = null;

		ArrayList<String> selectionArgsArray = new ArrayList<String>();
		// Each non-null key adds an AND clause, so all three give "fileMachineGUID=? AND
		// fileHashPath=? AND extraType=?". With all three null, the selection is null and the
		// update or delete below applies to every row.
		if (fileMachineGUID != null) {
			selection = String.format("%s%s=?", (AppUtil.isNullOrEmpty(selection)) ? "" : selection + " AND ",
					ExtrasTable.Columns.fileMachineGUID);
			selectionArgsArray.add(fileMachineGUID);
		}
		if (fileHashPath != null) {
			selection = String.format("%s%s=?", (AppUtil.isNullOrEmpty(selection)) ? "" : selection + " AND ",
					ExtrasTable.Columns.fileHashPath);
			selectionArgsArray.add(fileHashPath);
		}
		if (extraType != null) {
			selection = String.format("%s%s=?", (AppUtil.isNullOrEmpty(selection)) ? "" : selection + " AND ",
					ExtrasTable.Columns.extraType);
			selectionArgsArray.add(String.valueOf(extraType.ordinal()));
		}

		if (selectionArgsArray.size() > 0) {
			selectionArgs = new String[selectionArgsArray.size()];
			selectionArgsArray.toArray(selectionArgs);
		}

		// This cursor is only used for its row count, which decides between update, delete and
		// insert.
		Cursor cursor = db.query(ExtrasTable.TableName, columns, selection, selectionArgs, null, null, null, null);

		// If a row exists, a value other than '0' overwrites it and '0' deletes it. If no row
		// exists, '0' does nothing and any other value inserts one; for example, Rotation '90' is
		// inserted and a later '0' removes it. extraValue must not be null, since equals is called
		// on it.
		if (cursor.getCount() > 0) {
			if (!extraValue.equals("0")) {
				ContentValues content = new ContentValues();
				content.put(ExtrasTable.Columns.extraValue, extraValue);
				db.update(ExtrasTable.TableName, content, selection, selectionArgs);
			} else {
				db.delete(ExtrasTable.TableName, selection, selectionArgs);
			}
		} else {
			if (!extraValue.equals("0")) {
				insertExtraValue(fileMachineGUID, fileHashPath, extraType, extraValue);
			}
		}

	}

	/*
	 * Insert Extra Value
	 */
	private void insertExtraValue(String fileMachineGUID, String fileHashPath, Enumeration.ExtrasTypes extraType,
								  String extraValue) {

		try {
			String[] insertColumns = new String[]{ExtrasTable.Columns.fileMachineGUID,
					ExtrasTable.Columns.fileHashPath, ExtrasTable.Columns.extraType, ExtrasTable.Columns.extraValue};

			// INSERT OR IGNORE in its own one-row transaction. It runs only after updateFileExtras
			// found no matching row.
			String sql = createInsert(ExtrasTable.TableName, insertColumns);

			db.beginTransaction();

			SQLiteStatement statement = db.compileStatement(sql);
			try {
				// A null GUID or hash path makes bindString throw. The inner catch logs it, and
				// the empty transaction still commits.
				statement.clearBindings();
				statement.bindString(1, fileMachineGUID);
				statement.bindString(2, fileHashPath);
				statement.bindLong(3, extraType.ordinal());
				statement.bindString(4, extraValue);
				statement.executeInsert();
			} catch (Exception e) {
				oLog.Log("insertExtra :: Exception inserting Extra of type " + extraType.name() + " with value " + extraValue);
			}

			db.setTransactionSuccessful();
			db.endTransaction();
			oLog.Log("insertExtra :: Extra Inserted Successfully");
		} catch (Exception e) {
			oLog.Log("insertExtra :: Exception = " + e.getMessage());
			try {
				db.endTransaction();
			} catch (Exception ex) {
				oLog.Log("insertExtra :: Exception ending transaction = " + ex.getMessage());
			}
		}

	}


	/*
	 *  Apply Extras
	 */
	public G9DiscoverObject applyFileExtras(G9DiscoverObject discoverObject) {
		String[] columns = new String[]{ExtrasTable.Columns.fileMachineGUID, ExtrasTable.Columns.fileHashPath,
				ExtrasTable.Columns.extraType, ExtrasTable.Columns.extraValue};
		String selection = null;
		String[] selectionArgs = null;

		ArrayList<String> selectionArgsArray = new ArrayList<String>();
		// Extras are looked up by the object's machine GUID and hash path. A null value drops that
		// clause, and if both are null every extras row is read.
		String deviceGuid = discoverObject.getMachineGUID();
		String cloudPath = discoverObject.getFileHashPath();

		if (deviceGuid != null) {
			selection = String.format("%s%s=?", (AppUtil.isNullOrEmpty(selection)) ? "" : selection + " AND ",
					ExtrasTable.Columns.fileMachineGUID);
			selectionArgsArray.add(deviceGuid);
		}
		if (cloudPath != null) {
			selection = String.format("%s%s=?", (AppUtil.isNullOrEmpty(selection)) ? "" : selection + " AND ",
					ExtrasTable.Columns.fileHashPath);
			selectionArgsArray.add(cloudPath);
		}

		if (selectionArgsArray.size() > 0) {
			selectionArgs = new String[selectionArgsArray.size()];
			selectionArgsArray.toArray(selectionArgs);
		}

		Cursor cursor = db.query(ExtrasTable.TableName, columns, selection, selectionArgs, null, null, null, null);

		try {
			if (cursor != null && cursor.moveToFirst()) {
				do {
					// The stored ordinal indexes ExtrasTypes.values(), so the enum order must stay
					// fixed once rows exist.
					Enumeration.ExtrasTypes extraType = Enumeration.ExtrasTypes
							.values()[cursor.getInt(cursor.getColumnIndex(ExtrasTable.Columns.extraType))];
					String extraValue = cursor.getString(cursor.getColumnIndex(ExtrasTable.Columns.extraValue));
					switch (extraType) {
						// Only Rotation is applied. Integer.valueOf on non-numeric text throws,
						// the catch below prints it, and the remaining rows are not read.
						case Rotation:
							discoverObject.setRotation(Integer.valueOf(extraValue));
							break;
						default:
							break;
					}
				} while (cursor.moveToNext());

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// The same object is returned, changed in place. After a failure it keeps any rotation
			// applied before the error.
			AppUtil.closeRes(cursor);
		}
		return discoverObject;
	}

	// endregion

	/**
	 * Checks if the file exists in the restored table or not
	 * <p>
	 *
	 * @param fileInfo FileInfo Object to be checked in the Restored Files Table
	 * @return true if file existed or not
	 */
	public boolean checkIfFileExistsInRestoredFilesTable(FileInfo fileInfo) {
		oLog.Log("checkIfFileExistsInRestoredFilesTable :: Checking if the file exixsts in the Restored table: "
				+ fileInfo.getFilePath());
		Cursor c = null;

		try {
			boolean isExists = false;

			try {
				if (AppUtil.isNullOrEmpty(fileInfo.getServerPathBase64())) {
					oLog.Log("checkIfFileExistsInRestoredFilesTable :: Error Checking File Existence: getServerPathBase64()"
							+ " returned an empty String :: " + fileInfo.getFilePath());
				} else {

					// Matches either the base64 server path or the local file path. A file
					// restored to the same local path from another server path therefore also
					// counts.
					String query = selectAllRecordsQueryUsingOR(RestoredFiles.TableName,
							RestoredFiles.Columns.serverPathBase64, RestoredFiles.Columns.filePath);

					// Arguments are bound in the same order as the two conditions built by
					// selectAllRecordsQueryUsingOR.
					c = db.rawQuery(query, new String[]{fileInfo.getServerPathBase64(), fileInfo.getFilePath()});
					if (c != null && c.getCount() > 0) {
						oLog.Log("checkIfFileExistsInRestoredFilesTable :: File Already Restored :: "
								+ fileInfo.getServerPathBase64());
						isExists = true;
					}
				}
			} catch (Exception ex) {
				oLog.Log("checkIfFileExistsInRestoredFilesTable :: Exception :: ", "", ex);
			}
			return isExists;
		} finally {
			if (c != null) {
				c.close();
				c = null;
			}
		}
	}

	// region General Helper Methods

	/**
	 * Generate SQL To Insert statement using the columns provided
	 *
	 * @param tableName     name of the table
	 * @param insertColumns colums to be inserted in the statement
	 * @return sql insert command
	 */
	private String createInsert(String tableName, String[] insertColumns) {

		// Builds "INSERT OR IGNORE INTO table (cols) VALUES(placeholders)". It needs at least one
		// column, because the trims below assume a trailing " ," exists.
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT OR IGNORE INTO " + tableName + " (");
		for (String insertColumn : insertColumns) {
			sql.append(insertColumn + " ,");
		}
		// Removes the trailing " ," left by the column loop.
		sql.delete(sql.length() - 2, sql.length());
		sql.append(") VALUES( ");
		// One placeholder per column. For example, columns a and b give "INSERT OR IGNORE INTO t
		// (a ,b) VALUES(  ? , ?)".
		for (int i = 0; i < insertColumns.length; i++)
			sql.append(" ? ,");
		sql.delete(sql.length() - 2, sql.length());
		sql.append(")");
		return sql.toString();
	}

	/**
	 * Generate SQL To Insert statement using the columns provided
	 *
	 * @param tableName     name of the table
	 * @param insertColumns colums to be inserted in the statement
	 * @return sql insert command
	 */
	private String createInsertWithoutIgnore(String tableName, String[] insertColumns) {

		StringBuilder sql = new StringBuilder();
		// Same layout as createInsert but without a conflict clause, so a constraint violation
		// throws from executeInsert instead of being ignored.
		sql.append("INSERT INTO " + tableName + " (");
		for (String insertColumn : insertColumns) {
			sql.append(insertColumn + " ,");
		}
		sql.delete(sql.length() - 2, sql.length());
		sql.append(") VALUES( ");
		for (int i = 0; i < insertColumns.length; i++)
			sql.append(" ? ,");
		sql.delete(sql.length() - 2, sql.length());
		sql.append(")");
		return sql.toString();
	}

	/**
	 * Generate SQL To select ALL records as per the condition
	 *
	 * @param tableName name of the table
	 * @param columnName column name from the table used to execute the condition
	 * @param value value to be compared in the condition, in other words, the value
	 *              wanted to be found in the table
	 * @return sql select command that returns the record/s wanted
	 */
	private String selectAllRecordsQuery(String tableName, String columnName, String value) {

		// Builds "SELECT * FROM table WHERE column = 'value'" with the value written into the
		// text, so it is run with rawQuery and no arguments.
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM ");
		sql.append(tableName);
		sql.append(" WHERE ");
		sql.append(columnName);
		sql.append(" = '" + value + "'");
		return sql.toString();
	}

	/**
	 * Generate SQL To select ALL records matching either of two columns, the
	 * values are bound as the two query arguments in the same order
	 *
	 * @param tableName name of the table
	 * @param firstcolumnName column name used in the first condition
	 * @param secondcolumnName column name used in the second condition
	 * @return sql select command that returns the record/s wanted
	 */
	private String selectAllRecordsQueryUsingOR(String tableName, String firstcolumnName,
												String secondcolumnName) {

		StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM ");
		sql.append(tableName);
		sql.append(" WHERE ");

		// Two positional placeholders. For example, columns x and y give "SELECT * FROM t WHERE x
		// = ? OR y = ?".
		sql.append(firstcolumnName);
		sql.append(" = ?");

		sql.append(" OR ");

		sql.append(secondcolumnName);
		sql.append(" = ?");

		return sql.toString();
	}

	private String selectRecordsStartingWithQuery(String tableName, String column, String value) {

		StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM ");
		sql.append(tableName);
		sql.append(" WHERE ");
		sql.append(column);
		sql.append(" like '" + value + "%'");
		return sql.toString();
	}

	/**
	 * Generate SQL To Insert or replace statement using the columns provided
	 *
	 * @param tableName     name of the table
	 * @param insertColumns colums to be inserted in the statement
	 * @return sql insert or replace command
	 */
	private String createInsertOrReplace(String tableName, String[] insertColumns) {

		StringBuilder sql = new StringBuilder();
		// Same layout as createInsert with OR REPLACE, so a row that conflicts on a unique
		// constraint is deleted and the new one inserted.
		sql.append("INSERT OR REPLACE INTO " + tableName + " (");
		for (String insertColumn : insertColumns) {
			sql.append(insertColumn + " ,");
		}
		sql.delete(sql.length() - 2, sql.length());
		sql.append(") VALUES( ");
		for (int i = 0; i < insertColumns.length; i++)
			sql.append(" ? ,");
		sql.delete(sql.length() - 2, sql.length());
		sql.append(")");
		return sql.toString();
	}

	// endregion

	// region Favorites Methods

	public boolean checkIfExistInFav(G9DiscoverObject obj) {
		// Compares hashID with the object's id written into a quoted literal. Any row with that id
		// counts.
		String sql = "select * from " + FavoritesTable.TableName + " where " + FavoritesTable.Columns.hashID
				+ "='" + obj.getHashID() + "'";
		Cursor c = null;
		try {
			c = db.rawQuery(sql, null);
			// A query failure is printed and reported as false.
			if (c.getCount() > 0) {
				return true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			AppUtil.closeRes(c);
		}
		return false;
	}

	/**
	 * Get hash id of db object by specifying fileContentDiskUrl
	 *
	 * @param fileContentDiskUrl string representation of file content disk url
	 * @return db object hash id
	 */
	public String getHashIdByPath(String fileContentDiskUrl) {
		String hashId = "";
		String sql = "select " + FavoritesTable.Columns.hashID + " from " + FavoritesTable.TableName + " where "
				+ FavoritesTable.Columns.fileContentDiskUrl + "=?";
		Cursor c = null;
		try {
			c = db.rawQuery(sql, new String[]{fileContentDiskUrl});
			// Returns the first match as text, or an empty string when there is none or on error.
			if (c.moveToFirst()) {
				hashId = c.getString(0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			AppUtil.closeRes(c);
		}
		return hashId;
	}

	public ArrayList<G9DiscoverObject> getFavoritesByLastTimeOpened() {
		ArrayList<G9DiscoverObject> lst = new ArrayList<G9DiscoverObject>();

		// Only Downloaded rows, ordered oldest lastTimeOpened first because ORDER BY defaults to
		// ascending.
		String sql = "select * from " + FavoritesTable.TableName + " where " + FavoritesTable.Columns.downloadStatus
				+ "='" + Enumeration.DownloadStatus.Downloaded.ordinal() + "'"
				+ " order by " + FavoritesTable.Columns.lastTimeOpened;
		// This query is outside the try, so an exception thrown here reaches the caller.
		Cursor c = db.rawQuery(sql, null);
		if (c != null) {
			try {
				if (c.moveToFirst()) {
					do {
						// Parsing may write to the table: a row whose content file is gone has its
						// status reset.
						G9DiscoverObject obj = parseG9DiscoverObject(c);
						lst.add(obj);
					} while (c.moveToNext());

				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				AppUtil.closeRes(c);
			}
		}

		return lst;
	}

	public Long getDownloadedFavoritesSize() {
		long size = 0;
		// Sums transcodedSize over Downloaded rows. With no such row, SUM yields NULL for the
		// single result row.
		String sql = "select sum(" + FavoritesTable.Columns.transcodedSize + ") from " + FavoritesTable.TableName
				+ " where " + FavoritesTable.Columns.downloadStatus + "='"
				+ Enumeration.DownloadStatus.Downloaded.ordinal() + "'";
		Cursor c = null;
		try {
			c = db.rawQuery(sql, null);
			// The aggregate returns one row, so moveToFirst succeeds whenever the query runs. A
			// failure keeps the size at 0.
			if (c.moveToFirst()) {
				size = c.getLong(0);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			AppUtil.closeRes(c);
		}
		return size;
	}

	public Long getFavoritesThumbsSize() {
		long size = 0;
		// Sums mediumThumbSize over all favorites, whether downloaded or not.
		String sql = "select sum(" + FavoritesTable.Columns.mediumThumbSize + ") from " + FavoritesTable.TableName;
		Cursor c = null;
		try {
			c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				size = c.getLong(0);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			AppUtil.closeRes(c);
		}
		return size;
	}

	/**
	 * Returns fileIndex, downloadUrl or mediumThumbUrl according to input column
	 *
	 * @param obj  input discover object
	 * @param type column name to verify type among fileIndex, downloadUrl or mediumThubmUrl
	 * @return specified column value
	 */
	public String getFavFileUrl(G9DiscoverObject obj, String type) {
		String url = "";
		// type is inserted as the selected column name, so callers must pass one of the
		// FavoritesTable column constants. The first row's value is returned, or an empty string.
		String sql = "select " + type + " from " + FavoritesTable.TableName + " where "
				+ FavoritesTable.Columns.hashID + "='" + obj.getHashID() + "'";
		Cursor c = null;
		try {
			c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				url = c.getString(0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			AppUtil.closeRes(c);
		}

		return url;
	}

	public long addToFavoritesTable(G9DiscoverObject obj, String mediumThumbDiskUrl, String fileContentDiskUrl) {
		// check if file already exists in favorites table
		if (checkIfExistInFav(obj)) {
			// Returns -1 for an existing hashID. db.insert also returns -1 when the insert fails,
			// so the caller cannot tell these two cases apart.
			return -1;
		}

		ContentValues contentValues = fillFavoriteContentVavlues(obj, mediumThumbDiskUrl, fileContentDiskUrl);
		// Otherwise returns the row id of the new favorite.
		return db.insert(FavoritesTable.TableName, null, contentValues);
	}

	public void bulkInsertToFavorites(ArrayList<G9DiscoverObject> lstFav, boolean fromMigration) {
		try {
			// The whole list is one transaction. An exception in path generation or insert skips
			// setTransactionSuccessful, and endTransaction in finally then rolls back every row.
			db.beginTransaction();
			for (G9DiscoverObject obj : lstFav) {
				// prepare ref path to file and thumb
				String mediumThumbRefPath = DataStorage.generateFavoriteThumbFileDBPath(mContext, obj, !fromMigration);
				String fileContentRefPath = DataStorage.generateFavoriteFileDBPath(mContext, obj, !fromMigration);

				// Starts each row as NotDownloadedYet with both sizes 0. The migration branch
				// below may override these.
				ContentValues contentValues = fillFavoriteContentVavlues(obj, mediumThumbRefPath, fileContentRefPath);

				// if from migration, then we need to check files existence and
				// add file and thumb sizes with other values
				if (fromMigration) {
					// get migrated files and thumbs path from ref paths
					String mediumThumbFilePath = AppUtil.replaceFavoriteDBPrefix(mContext,
							mediumThumbRefPath, true);
					String fileContentFilePath = AppUtil.replaceFavoriteDBPrefix(mContext,
							fileContentRefPath, false);

					// The reference paths were mapped to real file paths above, thumb with true
					// and content with false. An existing content file marks the row Downloaded
					// and records its length; for example, a 2048-byte file sets transcodedSize to
					// 2048.
					File content = new File(fileContentFilePath);
					if (content.exists()) {
						contentValues.put(FavoritesTable.Columns.downloadStatus,
								Enumeration.DownloadStatus.Downloaded.ordinal());

						contentValues.put(FavoritesTable.Columns.transcodedSize, content.length());
					}

					// get thumb size
					File thumb = new File(mediumThumbFilePath);
					// A thumb file on disk records its length in mediumThumbSize. Otherwise the 0
					// from the fill stays.
					if (thumb.exists()) {
						contentValues.put(FavoritesTable.Columns.mediumThumbSize, thumb.length());
					}
				}

				// No existence check here, unlike addToFavoritesTable, and the value returned by
				// insert is ignored.
				db.insert(FavoritesTable.TableName, null, contentValues);
			}

			db.setTransactionSuccessful();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	public void replaceFavorites(G9DiscoverObject obj) {
		try {
			db.beginTransaction();
			// Uses the discover fields only, so downloadStatus, both sizes and lastTimeOpened are
			// not part of the update and keep their stored values.
			ContentValues cv = fillFavoriteContentVavlues(obj);
			// keep the stored disk paths unchanged
			if (cv.containsKey(FavoritesTable.Columns.fileContentDiskUrl))
				cv.remove(FavoritesTable.Columns.fileContentDiskUrl);

			if (cv.containsKey(FavoritesTable.Columns.mediumThumbDiskUrl))
				cv.remove(FavoritesTable.Columns.mediumThumbDiskUrl);

			// Matches on hashID. If no favorite has that id, nothing changes.
			db.update(FavoritesTable.TableName, cv, FavoritesTable.Columns.hashID + "=?",
					new String[]{String.valueOf(obj.getHashID())});

			db.setTransactionSuccessful();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	private ContentValues fillFavoriteContentVavlues(G9DiscoverObject obj) {
		// Shared by the insert and update paths. Booleans become 1 or 0, the flag object its long
		// value and the type enum its ordinal, matching the reads in parseG9DiscoverObject.
		ContentValues contentValues = new ContentValues();

		contentValues.put(FavoritesTable.Columns.fileIndex, obj.getFileIndex());
		contentValues.put(FavoritesTable.Columns.fileType, obj.getFileType());
		contentValues.put(FavoritesTable.Columns.fileFlag, obj.getFileFlag().getFlags());
		contentValues.put(FavoritesTable.Columns.gUID, obj.getGUID());
		contentValues.put(FavoritesTable.Columns.fileName, obj.getFileName());
		contentValues.put(FavoritesTable.Columns.extension, obj.getExtension());
		contentValues.put(FavoritesTable.Columns.userID, obj.getUserID());
		contentValues.put(FavoritesTable.Columns.fileSize, obj.getFileSize());
		contentValues.put(FavoritesTable.Columns.modificationDate, obj.getModificationDate());
		contentValues.put(FavoritesTable.Columns.framesCount, obj.getFramesCount());
		contentValues.put(FavoritesTable.Columns.fileHashPath, obj.getFileHashPath());
		contentValues.put(FavoritesTable.Columns.originalFileHashPath, obj.getOriginalFileHashPath());
		contentValues.put(FavoritesTable.Columns.fileID, obj.getFileID());
		contentValues.put(FavoritesTable.Columns.MachineGUID, obj.getMachineGUID());
		contentValues.put(FavoritesTable.Columns.isMacMachine, obj.getIsMacMachine() ? 1 : 0);
		contentValues.put(FavoritesTable.Columns.filePath, obj.getFilePath());
		contentValues.put(FavoritesTable.Columns.transcodedFlag, obj.getTranscodedFlag());
		contentValues.put(FavoritesTable.Columns.versionNumber, obj.getVersionNumber());
		contentValues.put(FavoritesTable.Columns.versionID, obj.getVersionID());
		contentValues.put(FavoritesTable.Columns.transcodedSdSize, obj.getTranscodedSdSize());
		contentValues.put(FavoritesTable.Columns.transcodedHdSize, obj.getTranscodedHdSize());
		contentValues.put(FavoritesTable.Columns.isLatest, obj.getIsLatest() ? 1 : 0);
		contentValues.put(FavoritesTable.Columns.hashID, obj.getHashID());
		contentValues.put(FavoritesTable.Columns.coldOffsetStart, obj.getColdOffsetStart());
		contentValues.put(FavoritesTable.Columns.coldOffsetEnd, obj.getColdOffsetEnd());
		contentValues.put(FavoritesTable.Columns.widthResolution, obj.getWidthResolution());
		contentValues.put(FavoritesTable.Columns.hieghtResolution, obj.getHieghtResolution());
		contentValues.put(FavoritesTable.Columns.parentPath, obj.getParentPath());
		contentValues.put(FavoritesTable.Columns.isFileProcessed, obj.getIsFileProcessed() ? 1 : 0);
		contentValues.put(FavoritesTable.Columns.machineType, obj.getMachineType());
		contentValues.put(FavoritesTable.Columns.documentLanguage, obj.getDocumentLanguage());
		contentValues.put(FavoritesTable.Columns.fileCost, obj.getFileCost());
		contentValues.put(FavoritesTable.Columns.fileCompressSize, obj.getFileCompressSize());
		contentValues.put(FavoritesTable.Columns.pageCount, obj.getPageCount());
		contentValues.put(FavoritesTable.Columns.SmallThumbURL, obj.getSmallThumbURL());
		contentValues.put(FavoritesTable.Columns.MeduimThumbURL, obj.getMeduimThumbURL());
		contentValues.put(FavoritesTable.Columns.CroppedThumbURL, obj.getMeduimThumbURL());
		contentValues.put(FavoritesTable.Columns.LargeThumbURL, obj.getLargeThumbURL());
		contentValues.put(FavoritesTable.Columns.TranscodedAudioURL, obj.getTranscodedAudioURL());
		contentValues.put(FavoritesTable.Columns.BackupDate, obj.getBackupDate());
		contentValues.put(FavoritesTable.Columns.DeviceName, obj.getDeviceName());
		contentValues.put(FavoritesTable.Columns.TranscodedVideoSdURL, obj.getTranscodedVideoSdURL());
		contentValues.put(FavoritesTable.Columns.displayName, obj.getDisplayName());
		contentValues.put(FavoritesTable.Columns.fileTypeEnum, obj.getFileTypeEnum().ordinal());
		contentValues.put(FavoritesTable.Columns.downloadUrl, obj.getDownloadURL());
		return contentValues;
	}

	private ContentValues fillFavoriteContentVavlues(G9DiscoverObject obj, String mediumThumbDiskUrl,
													 String fileContentDiskUrl) {
		// Starts from the discover fields and adds the favorite state a new row needs.
		ContentValues contentValues = fillFavoriteContentVavlues(obj);

		// set values for favorite mechanism
		contentValues.put(FavoritesTable.Columns.downloadStatus,
				Enumeration.DownloadStatus.NotDownloadedYet.ordinal());

		contentValues.put(FavoritesTable.Columns.fileContentDiskUrl, "file://" + fileContentDiskUrl);

		contentValues.put(FavoritesTable.Columns.mediumThumbDiskUrl, "file://" + mediumThumbDiskUrl);

		// Both sizes start at 0 and are filled later by migration or the updateFavItem size
		// methods.
		contentValues.put(FavoritesTable.Columns.transcodedSize, 0);

		contentValues.put(FavoritesTable.Columns.mediumThumbSize, 0);

		contentValues.put(FavoritesTable.Columns.lastTimeOpened, System.currentTimeMillis());
		return contentValues;
	}

	public ArrayList<G9DiscoverObject> getAllFromFavoritesTable(Enumeration.FileTypeFlags fileTypeFlags) {
		// Delegates with no search key, which returns all favorites.
		return getAllFromFavoritesTable(fileTypeFlags, null);
	}

	public ArrayList<G9DiscoverObject> getAllFromFavoritesTable(Enumeration.FileTypeFlags fileTypeFlags, String searchKey) {

		ArrayList<G9DiscoverObject> lstObj = new ArrayList<G9DiscoverObject>();

		String sql = "select * from " + FavoritesTable.TableName;

		String scriptArgs = "";
		String[] selectionArgs = null;

		// The key is bound as a LIKE argument wrapped in % signs, so "cat" matches any fileName
		// containing "cat". SQLite's default LIKE ignores case for ASCII letters.
		if (!AppUtil.isNullOrEmpty(searchKey)) {
			scriptArgs = String.format(" where %s like ?", FavoritesTable.Columns.fileName);
			selectionArgs = new String[]{"%" + searchKey + "%"};
		}

		// Newest modification date comes first, in both the filtered and unfiltered forms.
		sql += scriptArgs + " order by " + FavoritesTable.Columns.modificationDate + " desc ";

		Cursor c = db.rawQuery(sql, selectionArgs);

		if (c != null) {
			try {
				if (c.moveToFirst()) {
					do {
						G9DiscoverObject obj = parseG9DiscoverObject(c);
						lstObj.add(obj);
					} while (c.moveToNext());
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				AppUtil.closeRes(c);
			}
		}

		return lstObj;
	}

	private G9DiscoverObject parseG9DiscoverObject(Cursor c) {
		G9DiscoverObject obj = new G9DiscoverObject();
		// Indices are looked up by name, so the cursor must contain FavoritesTable column names,
		// as the SELECT * queries here provide.
		int fileIndex = c.getColumnIndex(FavoritesTable.Columns.fileIndex);
		int fileType = c.getColumnIndex(FavoritesTable.Columns.fileType);
		int fileFlag = c.getColumnIndex(FavoritesTable.Columns.fileFlag);
		int gUID = c.getColumnIndex(FavoritesTable.Columns.gUID);
		int fileName = c.getColumnIndex(FavoritesTable.Columns.fileName);
		int extension = c.getColumnIndex(FavoritesTable.Columns.extension);
		int userID = c.getColumnIndex(FavoritesTable.Columns.userID);
		int fileSize = c.getColumnIndex(FavoritesTable.Columns.fileSize);
		int modificationDate = c.getColumnIndex(FavoritesTable.Columns.modificationDate);
		int framesCount = c.getColumnIndex(FavoritesTable.Columns.framesCount);
		int fileHashPath = c.getColumnIndex(FavoritesTable.Columns.fileHashPath);
		int originalFileHashPath = c.getColumnIndex(FavoritesTable.Columns.originalFileHashPath);
		int fileID = c.getColumnIndex(FavoritesTable.Columns.fileID);
		int machineGUID = c.getColumnIndex(FavoritesTable.Columns.MachineGUID);
		int isMacMachine = c.getColumnIndex(FavoritesTable.Columns.isMacMachine);
		int filePath = c.getColumnIndex(FavoritesTable.Columns.filePath);
		int transcodedFlag = c.getColumnIndex(FavoritesTable.Columns.transcodedFlag);
		int versionNumber = c.getColumnIndex(FavoritesTable.Columns.versionNumber);
		int versionID = c.getColumnIndex(FavoritesTable.Columns.versionID);
		int transcodedSdSize = c.getColumnIndex(FavoritesTable.Columns.transcodedSdSize);
		int transcodedHdSize = c.getColumnIndex(FavoritesTable.Columns.transcodedHdSize);
		int isLatest = c.getColumnIndex(FavoritesTable.Columns.isLatest);
		int hashID = c.getColumnIndex(FavoritesTable.Columns.hashID);
		int coldOffsetStart = c.getColumnIndex(FavoritesTable.Columns.coldOffsetStart);
		int coldOffsetEnd = c.getColumnIndex(FavoritesTable.Columns.coldOffsetEnd);
		int widthResolution = c.getColumnIndex(FavoritesTable.Columns.widthResolution);
		int hieghtResolution = c.getColumnIndex(FavoritesTable.Columns.hieghtResolution);
		int parentPath = c.getColumnIndex(FavoritesTable.Columns.parentPath);
		int isFileProcessed = c.getColumnIndex(FavoritesTable.Columns.isFileProcessed);
		int machineType = c.getColumnIndex(FavoritesTable.Columns.machineType);
		int documentLanguage = c.getColumnIndex(FavoritesTable.Columns.documentLanguage);
		int fileCost = c.getColumnIndex(FavoritesTable.Columns.fileCost);
		int fileCompressSize = c.getColumnIndex(FavoritesTable.Columns.fileCompressSize);
		int pageCount = c.getColumnIndex(FavoritesTable.Columns.pageCount);
		int smallThumbURL = c.getColumnIndex(FavoritesTable.Columns.SmallThumbURL);
		int meduimThumbURL = c.getColumnIndex(FavoritesTable.Columns.MeduimThumbURL);
		int croppedThumbURL = c.getColumnIndex(FavoritesTable.Columns.CroppedThumbURL);
		int largeThumbURL = c.getColumnIndex(FavoritesTable.Columns.LargeThumbURL);
		int transcodedAudioURL = c.getColumnIndex(FavoritesTable.Columns.TranscodedAudioURL);
		int backupDate = c.getColumnIndex(FavoritesTable.Columns.BackupDate);
		int deviceName = c.getColumnIndex(FavoritesTable.Columns.DeviceName);
		int transcodedVideoSdURL = c.getColumnIndex(FavoritesTable.Columns.TranscodedVideoSdURL);
		int displayName = c.getColumnIndex(FavoritesTable.Columns.displayName);
		int fileTypeEnum = c.getColumnIndex(FavoritesTable.Columns.fileTypeEnum);

		int downloadStatus = c.getColumnIndex(FavoritesTable.Columns.downloadStatus);
		int fileContentDiskUrl = c.getColumnIndex(FavoritesTable.Columns.fileContentDiskUrl);
		int lastTimeOpened = c.getColumnIndex(FavoritesTable.Columns.lastTimeOpened);
		int mediumThumbDiskUrl = c.getColumnIndex(FavoritesTable.Columns.mediumThumbDiskUrl);
		int downloadUrl = c.getColumnIndex(FavoritesTable.Columns.downloadUrl);
		int transcodedSize = c.getColumnIndex(FavoritesTable.Columns.transcodedSize);
		int mediumThumbSize = c.getColumnIndex(FavoritesTable.Columns.mediumThumbSize);

		// Stored server-side values are set first. The disk checks further down overwrite the URLs
		// of files that are already present locally.
		obj.setFileIndex(c.getString(fileIndex));
		obj.setFileType(c.getInt(fileType));
		obj.setFileFlag(new FileFlags(c.getLong(fileFlag)));
		obj.setGUID(c.getString(gUID));
		obj.setFileName(c.getString(fileName));
		obj.setExtension(c.getString(extension));
		obj.setUserID(c.getLong(userID));
		obj.setFileSize(c.getLong(fileSize));
		obj.setModificationDate(c.getLong(modificationDate));
		obj.setFramesCount(c.getInt(framesCount));
		obj.setFileHashPath(c.getString(fileHashPath));
		obj.setOriginalFileHashPath(c.getString(originalFileHashPath));
		obj.setFileID(c.getLong(fileID));
		obj.setMachineGUID(c.getString(machineGUID));
		obj.setIsMacMachine(c.getInt(isMacMachine) == 1);
		obj.setFilePath(c.getString(filePath));
		obj.setTranscodedFlag(c.getInt(transcodedFlag));
		obj.setVersionNumber(c.getLong(versionNumber));
		obj.setVersionID(c.getLong(versionID));
		obj.setTranscodedSdSize(c.getLong(transcodedSdSize));
		obj.setTranscodedHdSize(c.getLong(transcodedHdSize));
		obj.setIsLatest(c.getInt(isLatest) == 1);
		obj.setHashID(c.getLong(hashID));
		obj.setColdOffsetStart(c.getLong(coldOffsetStart));
		obj.setColdOffsetEnd(c.getLong(coldOffsetEnd));
		obj.setWidthResolution(c.getLong(widthResolution));
		obj.setHieghtResolution(c.getLong(hieghtResolution));
		obj.setParentPath(c.getString(parentPath));
		obj.setIsFileProcessed(c.getInt(isFileProcessed) == 1);
		obj.setMachineType(c.getInt(machineType));
		obj.setDocumentLanguage(c.getInt(documentLanguage));
		obj.setFileCost(c.getLong(fileCost));
		obj.setFileCompressSize(c.getLong(fileCompressSize));
		obj.setPageCount(c.getInt(pageCount));
		obj.setSmallThumbURL(c.getString(smallThumbURL));
		obj.setCroppedThumbURL(c.getString(croppedThumbURL));
		obj.setBackupDate(c.getLong(backupDate));
		obj.setDeviceName(c.getString(deviceName));
		obj.setDisplayName(c.getString(displayName));
		// The stored ordinal indexes FileType.values(), so a value outside the enum would throw
		// here.
		obj.setFileTypeEnum(Enumeration.FileType.values()[c.getInt(fileTypeEnum)]);
		// Every object read from this table is marked as a favorite, whatever its stored flags
		// say.
		obj.setIsFavoriteFile(true);
		obj.setMeduimThumbURL(c.getString(meduimThumbURL));
		obj.setLargeThumbURL(c.getString(largeThumbURL));
		obj.setTranscodedAudioURL(c.getString(transcodedAudioURL));
		obj.setTranscodedVideoSdURL(c.getString(transcodedVideoSdURL));
		obj.setLastTimeOpenedInFavorites(c.getLong(lastTimeOpened));
		obj.setDownloadURL(c.getString(downloadUrl));
		obj.setTranscodedeSize(c.getLong(transcodedSize));
		obj.setMediumThumbSize(c.getLong(mediumThumbSize));


		String meduimThumbUrl = c.getString(mediumThumbDiskUrl);
		meduimThumbUrl = AppUtil.replaceFavoriteDBPrefix(mContext, meduimThumbUrl, true);
		File meduimThumbFile = new File(AppUtil.removeFilePrefix(meduimThumbUrl));
		if (meduimThumbFile.exists() && meduimThumbFile.length() > 0)
			obj.setMeduimThumbURL(meduimThumbUrl + "_m0");

		// The content URL is mapped with the content flag and checked the same way. It is used
		// below only when the file exists and is not empty.
		String contentUrl = c.getString(fileContentDiskUrl);
		contentUrl = AppUtil.replaceFavoriteDBPrefix(mContext, contentUrl, false);
		File contentFile = new File(AppUtil.removeFilePrefix(contentUrl));
		// Which URL is replaced depends on the type. Photos get it as the large thumb with "_l0",
		// Video and Music as their transcoded URL, and Documents and OCR as the download URL;
		// other types keep their server URLs.
		switch (obj.getFileTypeEnum()) {
			case Photos:
				if (contentFile.exists() && contentFile.length() > 0)
					obj.setLargeThumbURL(contentUrl + "_l0");
				break;
			case Video:
				if (contentFile.exists() && contentFile.length() > 0)
					obj.setTranscodedVideoSdURL(contentUrl);
				break;
			case Music:
				if (contentFile.exists() && contentFile.length() > 0)
					obj.setTranscodedAudioURL(contentUrl);
				break;
			case Documents:
			case OCR:
				if (contentFile.exists() && contentFile.length() > 0)
					obj.setDownloadURL(contentUrl);
				break;
		}

		// A missing content file resets the stored status to NotDownloadedYet unless a download is
		// in progress, so this read can also write to the database.
		if (!contentFile.exists()) {
			Enumeration.DownloadStatus downloadStat = Enumeration.DownloadStatus.values()[c.getInt(downloadStatus)];
			if (downloadStat != Enumeration.DownloadStatus.Downloading)
				updateFavItemDownloadStatus(String.valueOf(obj.getHashID()), Enumeration.DownloadStatus.NotDownloadedYet);
		}

		// Stored extras such as rotation are applied last.
		obj = applyFileExtras(obj);
		return obj;
	}

	/**
	 * Get destination file url by specifying hash id of db object
	 *
	 * @param hashIDText string representation of db object hash id
	 * @return path on disk ready for download to located
	 */
	public String getFavDestinationPath(String hashIDText) {
		String path = "";
		// Returns the stored content path for the hashID, or an empty string when no row matches
		// or on error.
		String sql = "select " + FavoritesTable.Columns.fileContentDiskUrl + " from "
				+ FavoritesTable.TableName + " where " + FavoritesTable.Columns.hashID + " =?";

		Cursor c = null;
		try {
			c = db.rawQuery(sql, new String[]{hashIDText});
			if (c.moveToFirst()) {
				path = c.getString(0);
				if (path.startsWith("file://"))
					path = AppUtil.removeFilePrefix(path);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			AppUtil.closeRes(c);
		}

		return path;
	}

	public Enumeration.DownloadStatus getFavoriteFileDownloadStatus(String hashIDText) {

		Enumeration.DownloadStatus downloadStatus;

		Cursor c = null;
		try {
			String fromTabale = FavoritesTable.TableName;

			String[] columns = new String[]{FavoritesTable.Columns.downloadStatus};
			String selection = String.format("%s=?", FavoritesTable.Columns.hashID);

			String[] selectionArgs = new String[1];
			selectionArgs[0] = hashIDText;
			c = db.query(fromTabale, columns, selection, selectionArgs, null, null, null);

			// The stored ordinal is mapped back through DownloadStatus.values(). A missing row or
			// any error gives NotDownloadedYet.
			if (c.moveToFirst())
				downloadStatus = Enumeration.DownloadStatus.values()[c.getInt(0)];
			else
				downloadStatus = Enumeration.DownloadStatus.NotDownloadedYet;

		} catch (Exception e) {
			e.printStackTrace();
			downloadStatus = Enumeration.DownloadStatus.NotDownloadedYet;
		} finally {
			AppUtil.closeRes(c);
		}
		return downloadStatus;
	}

	public int updateFavItemDownloadStatus(String hashIDText, Enumeration.DownloadStatus status) {
		String tableName = FavoritesTable.TableName;

		ContentValues contentValues = new ContentValues();
		// Stores the ordinal. Returns the number of favorites updated, which is 0 if the hashID is
		// unknown.
		contentValues.put(FavoritesTable.Columns.downloadStatus, status.ordinal());

		String whereClause = FavoritesTable.Columns.hashID + "=?";
		String[] whereArgs = new String[]{hashIDText};

		int nResult = db.update(tableName, contentValues, whereClause, whereArgs);

		return nResult;
	}

	public int updateFavItemTranscodedSize(String hashIDText, long transcodedSize) {
		String tableName = FavoritesTable.TableName;

		ContentValues contentValues = new ContentValues();
		// getDownloadedFavoritesSize sums this value over Downloaded rows. Returns the number of
		// rows updated.
		contentValues.put(FavoritesTable.Columns.transcodedSize, transcodedSize);

		String whereClause = FavoritesTable.Columns.hashID + "=?";
		String[] whereArgs = new String[]{hashIDText};

		int nResult = db.update(tableName, contentValues, whereClause, whereArgs);

		return nResult;
	}

	public int updateFavItemMediumThumbSize(String hashIDText, long mediumThumbSize) {
		String tableName = FavoritesTable.TableName;

		ContentValues contentValues = new ContentValues();
		// getFavoritesThumbsSize sums this value over all favorites. Returns the number of rows
		// updated.
		contentValues.put(FavoritesTable.Columns.mediumThumbSize, mediumThumbSize);

		String whereClause = FavoritesTable.Columns.hashID + "=?";
		String[] whereArgs = new String[]{hashIDText};

		int nResult = db.update(tableName, contentValues, whereClause, whereArgs);

		return nResult;
	}

	/**
	 * Retrieve FileTypeEnum, MeduimThumbURL, LargeThumbURL,
	 * TranscodedVideoSdURL, TranscodedAudioURL and DownloadURL from db object
	 * by specifying its hash id
	 *
	 * @param targetHashId hash id of db object
	 * @return db object with limited information
	 */
	public G9DiscoverObject getFavDiskUrlAndDownloadUrl(Long targetHashId) {
		G9DiscoverObject obj = null;
		Cursor c = null;
		try {
			// Projects only the two disk URLs, the two transcoded server URLs and the type.
			// Returns null when the hashID has no row or on error.
			c = db.query(FavoritesTable.TableName,
					new String[]{FavoritesTable.Columns.fileContentDiskUrl,
							FavoritesTable.Columns.TranscodedAudioURL,
							FavoritesTable.Columns.TranscodedVideoSdURL,
							FavoritesTable.Columns.fileTypeEnum,
							FavoritesTable.Columns.mediumThumbDiskUrl},
					FavoritesTable.Columns.hashID + "=?",
					new String[]{String.valueOf(targetHashId)}, null, null, null);

			if (c.moveToFirst()) {
				int fileContentDiskUrl = c.getColumnIndex(FavoritesTable.Columns.fileContentDiskUrl);
				int TranscodedAudioURL = c.getColumnIndex(FavoritesTable.Columns.TranscodedAudioURL);
				int TranscodedVideoSdURL = c.getColumnIndex(FavoritesTable.Columns.TranscodedVideoSdURL);
				int fileTypeEnum = c.getColumnIndex(FavoritesTable.Columns.fileTypeEnum);
				int mediumThumbDiskUrl = c.getColumnIndex(FavoritesTable.Columns.mediumThumbDiskUrl);

				obj = new G9DiscoverObject();
				obj.setFileTypeEnum(Enumeration.FileType.values()[c.getInt(fileTypeEnum)]);

				String meduimThumbUrl = c.getString(mediumThumbDiskUrl);
				meduimThumbUrl = AppUtil.replaceFavoriteDBPrefix(mContext, meduimThumbUrl, true);

				String contentUrl = c.getString(fileContentDiskUrl);
				contentUrl = AppUtil.replaceFavoriteDBPrefix(mContext, contentUrl, false);

				// Unlike parseG9DiscoverObject, the mapped disk URLs are used without checking
				// that the files exist and without the "_m0" or "_l0" suffix.
				obj.setMeduimThumbURL(meduimThumbUrl);

				switch (obj.getFileTypeEnum()) {
					case Photos:
						obj.setLargeThumbURL(contentUrl);
						break;
					// For Music and Video, the local path becomes the transcoded URL and the
					// stored server transcoded URL moves into downloadURL.
					case Music:
						obj.setTranscodedAudioURL(contentUrl);
						obj.setDownloadURL(c.getString(TranscodedAudioURL));
						break;
					case Video:
						obj.setTranscodedVideoSdURL(contentUrl);
						obj.setDownloadURL(c.getString(TranscodedVideoSdURL));
						break;
					case Documents:
					case OCR:
						obj.setDownloadURL(contentUrl);
						break;
				}

			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			AppUtil.closeRes(c);
		}
		return obj;
	}

	public int updateLastTimeFavItemOpened(String hashIDText) {
		String tableName = FavoritesTable.TableName;

		ContentValues contentValues = new ContentValues();
		// Sets the current time, so getFavoritesByLastTimeOpened places this item last among
		// downloaded favorites.
		contentValues.put(FavoritesTable.Columns.lastTimeOpened, System.currentTimeMillis());

		String whereClause = FavoritesTable.Columns.hashID + "=?";
		String[] whereArgs = new String[]{hashIDText};

		int nResult = db.update(tableName, contentValues, whereClause, whereArgs);

		return nResult;
	}

	public int deleteFromFavoritesTable(String hashIDText) {
		String tableName = FavoritesTable.TableName;

		String whereClause = FavoritesTable.Columns.hashID + "=?";
		String[] whereArgs = new String[]{hashIDText};

		// Removes only the row; files on disk are not touched by this method. Returns the number
		// of rows deleted.
		int nResult = db.delete(tableName, whereClause, whereArgs);

		return nResult;
	}

	public void clearFavoritesFiles() {
		try {
			// A null where clause removes every favorite row. Errors are logged, not thrown.
			db.delete(FavoritesTable.TableName, null, null);
		} catch (Exception ex) {
			oLog.Log("clearFavoritesFiles:: Ex:" + ex.getMessage());
		}
	}

	// endregion

	// region DiscoverCache Methods

	/**
	 * delete a list of objects from Discover Cache table
	 *
	 * @param lstObj
	 */
	public void bulkDeleteFromDiscoverCache(ArrayList<G9DiscoverObject> lstObj) {
		try {
			// One transaction covers all the deletes, and any exception rolls back the whole
			// batch.
			db.beginTransaction();
			for (G9DiscoverObject obj : lstObj) {
				String whereClause = DiscoverCacheTable.Columns.hashID + "=?";
				String[] whereArgs = new String[]{String.valueOf(obj.getHashID())};
				// Only DiscoverCacheTable rows are removed. Index rows for the same hash path
				// stay, but the inner join in getCachedDiscoverCursor no longer returns them.
				db.delete(DiscoverCacheTable.TableName, whereClause, whereArgs);
			}

			db.setTransactionSuccessful();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * check if object exists in DiscoverCacheTable table
	 *
	 * @param obj
	 * @return true if an object with the same hash id is cached
	 */
	public boolean checkIfExistInDiscoverCache(G9DiscoverObject obj) {
		// hashID is the identity used for upserts in this table, and any row with that id counts.
		String sql = "select * from " + DiscoverCacheTable.TableName + " where " + DiscoverCacheTable.Columns.hashID
				+ "='" + obj.getHashID() + "'";
		Cursor c = null;
		try {
			c = db.rawQuery(sql, null);
			if (c.getCount() > 0) {
				return true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			AppUtil.closeRes(c);
		}
		return false;
	}

	/**
	 * delete the sorted cache entries of the given sort type, or the whole
	 * discover cache when it is null
	 *
	 * @param fileType
	 */
	public void clearDiscoverCache(Enumeration.DatabaseCachingSortType fileType) {
		try {
			// With a sort type, only that type's index rows are removed and the cached objects
			// remain for other sort types. Null empties both tables.
			if (fileType != null) {
				String whereClause = DiscoverSortedCacheTable.Columns.sortType + "=?";
				String[] whereArgs = new String[]{String.valueOf(fileType.ordinal())};
				db.delete(DiscoverSortedCacheTable.TableName, whereClause, whereArgs);
			} else {
				db.delete(DiscoverCacheTable.TableName, null, null);
				db.delete(DiscoverSortedCacheTable.TableName, null, null);
			}
		} catch (Exception ex) {
			oLog.Log("clearDiscoverCache:: Ex:" + ex.getMessage());
		}
	}

	/**
	 * bulk Inserting/Updating objects in cache database
	 *
	 * @param fileType
	 * @param lstObj
	 */
	public void bulkInsertOrUpdateDiscoverCache(Enumeration.DatabaseCachingSortType fileType,
												ArrayList<? extends G9DiscoverObject> lstObj) {
		try {
			// All upserts and index rows commit together. A failure, including a null fileType
			// reaching ordinal(), rolls back the whole batch.
			db.beginTransaction();
			for (G9DiscoverObject obj : lstObj) {

				// Header objects are skipped and never written to either table.
				if (obj instanceof G9DiscoverHeaderObject)
					continue;

				ContentValues contentValues = fillDiscoverCacheContentValues(obj);
				// Upsert by hashID. The existence check runs on the same connection, so it sees
				// rows inserted earlier in this transaction.
				if (checkIfExistInDiscoverCache(obj)) {
					String whereClause = DiscoverCacheTable.Columns.hashID + "=?";
					String[] whereArgs = new String[]{String.valueOf(obj.getHashID())};
					db.update(DiscoverCacheTable.TableName, contentValues, whereClause, whereArgs);
				} else {
					db.insert(DiscoverCacheTable.TableName, null, contentValues);
				}


				// An index row is inserted for each object on every call, keyed by fileHashPath
				// rather than hashID. clearDiscoverCache with the same sort type is what removes
				// these rows.
				ContentValues contentValuesSorted = new ContentValues();
				contentValuesSorted.put(DiscoverSortedCacheTable.Columns.sortType, fileType.ordinal());
				contentValuesSorted.put(DiscoverSortedCacheTable.Columns.fileHashPath, obj.getFileHashPath());
				db.insert(DiscoverSortedCacheTable.TableName, null, contentValuesSorted);
			}

			db.setTransactionSuccessful();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * update object if exists in discover cache database
	 *
	 * @param obj
	 */
	public void updateDiscoverCacheIfExists(G9DiscoverObject obj) {
		try {
			// Never inserts. Objects with no cached row for their hashID are ignored.
			if (checkIfExistInDiscoverCache(obj)) {

				ContentValues contentValues = fillDiscoverCacheContentValues(obj);
				String whereClause = DiscoverCacheTable.Columns.hashID + "=?";
				String[] whereArgs = new String[]{String.valueOf(obj.getHashID())};
				db.update(DiscoverCacheTable.TableName, contentValues, whereClause, whereArgs);

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Fill ContentValues object with field values from input discover object
	 *
	 * @param obj
	 * @return values of the discover cache row
	 */
	private ContentValues fillDiscoverCacheContentValues(G9DiscoverObject obj) {
		// Gson turns the shade and the AI description into JSON text, which
		// parseCachedDiscoverObject reads back with org.json.
		Gson gson = new Gson();
		ContentValues contentValues = new ContentValues();

		contentValues.put(DiscoverCacheTable.Columns.fileIndex, obj.getFileIndex());
		contentValues.put(DiscoverCacheTable.Columns.fileType, obj.getFileType());
		contentValues.put(DiscoverCacheTable.Columns.fileFlag, obj.getFileFlag().getFlags());
		contentValues.put(DiscoverCacheTable.Columns.gUID, obj.getGUID());
		contentValues.put(DiscoverCacheTable.Columns.fileName, obj.getFileName());
		contentValues.put(DiscoverCacheTable.Columns.extension, obj.getExtension());
		contentValues.put(DiscoverCacheTable.Columns.userID, obj.getUserID());
		contentValues.put(DiscoverCacheTable.Columns.fileSize, obj.getFileSize());
		contentValues.put(DiscoverCacheTable.Columns.modificationDate, obj.getModificationDate());
		contentValues.put(DiscoverCacheTable.Columns.framesCount, obj.getFramesCount());
		contentValues.put(DiscoverCacheTable.Columns.fileHashPath, obj.getFileHashPath());
		contentValues.put(DiscoverCacheTable.Columns.originalFileHashPath, obj.getOriginalFileHashPath());
		contentValues.put(DiscoverCacheTable.Columns.fileID, obj.getFileID());
		contentValues.put(DiscoverCacheTable.Columns.MachineGUID, obj.getMachineGUID());
		contentValues.put(DiscoverCacheTable.Columns.isMacMachine, obj.getIsMacMachine() ? 1 : 0);
		contentValues.put(DiscoverCacheTable.Columns.filePath, obj.getFilePath());
		contentValues.put(DiscoverCacheTable.Columns.transcodedFlag, obj.getTranscodedFlag());
		contentValues.put(DiscoverCacheTable.Columns.versionNumber, obj.getVersionNumber());
		contentValues.put(DiscoverCacheTable.Columns.versionID, obj.getVersionID());
		contentValues.put(DiscoverCacheTable.Columns.transcodedSdSize, obj.getTranscodedSdSize());
		contentValues.put(DiscoverCacheTable.Columns.transcodedHdSize, obj.getTranscodedHdSize());
		contentValues.put(DiscoverCacheTable.Columns.isLatest, obj.getIsLatest() ? 1 : 0);
		contentValues.put(DiscoverCacheTable.Columns.hashID, obj.getHashID());
		contentValues.put(DiscoverCacheTable.Columns.coldOffsetStart, obj.getColdOffsetStart());
		contentValues.put(DiscoverCacheTable.Columns.coldOffsetEnd, obj.getColdOffsetEnd());
		contentValues.put(DiscoverCacheTable.Columns.widthResolution, obj.getWidthResolution());
		contentValues.put(DiscoverCacheTable.Columns.hieghtResolution, obj.getHieghtResolution());
		contentValues.put(DiscoverCacheTable.Columns.parentPath, obj.getParentPath());
		contentValues.put(DiscoverCacheTable.Columns.isFileProcessed, obj.getIsFileProcessed() ? 1 : 0);
		contentValues.put(DiscoverCacheTable.Columns.machineType, obj.getMachineType());
		contentValues.put(DiscoverCacheTable.Columns.documentLanguage, obj.getDocumentLanguage());
		contentValues.put(DiscoverCacheTable.Columns.fileCost, obj.getFileCost());
		contentValues.put(DiscoverCacheTable.Columns.fileCompressSize, obj.getFileCompressSize());
		contentValues.put(DiscoverCacheTable.Columns.pageCount, obj.getPageCount());
		// ContentValues stores the Boolean as 1 or 0, which the parser compares with 1.
		contentValues.put(DiscoverCacheTable.Columns.isFavoriteFile, obj.getIsFavoriteFile());

		contentValues.put(DiscoverCacheTable.Columns.SmallThumbURL, obj.getSmallThumbURL());
		contentValues.put(DiscoverCacheTable.Columns.MeduimThumbURL, obj.getMeduimThumbURL());
		contentValues.put(DiscoverCacheTable.Columns.CroppedThumbURL, obj.getMeduimThumbURL());
		contentValues.put(DiscoverCacheTable.Columns.LargeThumbURL, obj.getLargeThumbURL());
		contentValues.put(DiscoverCacheTable.Columns.TranscodedAudioURL, obj.getTranscodedAudioURL());
		contentValues.put(DiscoverCacheTable.Columns.BackupDate, obj.getBackupDate());
		contentValues.put(DiscoverCacheTable.Columns.DeviceName, obj.getDeviceName());
		contentValues.put(DiscoverCacheTable.Columns.TranscodedVideoSdURL, obj.getTranscodedVideoSdURL());
		// A null shade is written as the text "null". JSONObject cannot parse that text, so the
		// parser leaves the shade unset.
		contentValues.put(DiscoverCacheTable.Columns.shade, gson.toJson(obj.getShade()));

		contentValues.put(DiscoverCacheTable.Columns.displayName, obj.getDisplayName());
		contentValues.put(DiscoverCacheTable.Columns.drawableResId, obj.getDrawableResId());
		// The local path is computed from the object and the context when the row is written, not
		// when it is read.
		contentValues.put(DiscoverCacheTable.Columns.fileLocalPath, obj.getFileLocalPath(mContext));
		contentValues.put(DiscoverCacheTable.Columns.lastTimeOpenedInFavorites, obj.getLastTimeOpenedInFavorites());

		contentValues.put(DiscoverCacheTable.Columns.AIDescription, gson.toJson(obj.getAIDescription()));

		contentValues.put(DiscoverCacheTable.Columns.transcodedeSize, obj.getTranscodedeSize());
		contentValues.put(DiscoverCacheTable.Columns.mediumThumbSize, obj.getMediumThumbSize());

		// Stores the type enum's ordinal, which the parser maps back through FileType.values().
		contentValues.put(DiscoverCacheTable.Columns.fileTypeEnum, obj.getFileTypeEnum().ordinal());
		contentValues.put(DiscoverCacheTable.Columns.isSelected, obj.isSelected() ? 1 : 0);
		contentValues.put(DiscoverCacheTable.Columns.isBeingDeleted, obj.isBeingDeleted() ? 1 : 0);

		contentValues.put(DiscoverCacheTable.Columns.rotation, obj.getRotation());
		contentValues.put(DiscoverCacheTable.Columns.downloadURL, obj.getDownloadURL());
		contentValues.put(DiscoverCacheTable.Columns.headerText, obj.getHeaderText());
		return contentValues;
	}

	/**
	 * Parse DiscoverObject from cursor
	 *
	 * @param c
	 * @return parsed discover object
	 */
	public G9DiscoverObject parseCachedDiscoverObject(Cursor c) {

		// Expects rows from getCachedDiscoverCursor's SELECT *, where both joined tables
		// contribute a fileHashPath column. The join condition makes the two equal, so either
		// index gives the same value.
		int fileIndex = c.getColumnIndex(DiscoverCacheTable.Columns.fileIndex);
		int fileType = c.getColumnIndex(DiscoverCacheTable.Columns.fileType);
		int fileFlag = c.getColumnIndex(DiscoverCacheTable.Columns.fileFlag);
		int gUID = c.getColumnIndex(DiscoverCacheTable.Columns.gUID);
		int fileName = c.getColumnIndex(DiscoverCacheTable.Columns.fileName);
		int extension = c.getColumnIndex(DiscoverCacheTable.Columns.extension);
		int userID = c.getColumnIndex(DiscoverCacheTable.Columns.userID);
		int fileSize = c.getColumnIndex(DiscoverCacheTable.Columns.fileSize);
		int modificationDate = c.getColumnIndex(DiscoverCacheTable.Columns.modificationDate);
		int framesCount = c.getColumnIndex(DiscoverCacheTable.Columns.framesCount);
		int fileHashPath = c.getColumnIndex(DiscoverCacheTable.Columns.fileHashPath);
		int originalFileHashPath = c.getColumnIndex(DiscoverCacheTable.Columns.originalFileHashPath);
		int fileID = c.getColumnIndex(DiscoverCacheTable.Columns.fileID);
		int machineGUID = c.getColumnIndex(DiscoverCacheTable.Columns.MachineGUID);
		int isMacMachine = c.getColumnIndex(DiscoverCacheTable.Columns.isMacMachine);
		int filePath = c.getColumnIndex(DiscoverCacheTable.Columns.filePath);
		int transcodedFlag = c.getColumnIndex(DiscoverCacheTable.Columns.transcodedFlag);
		int versionNumber = c.getColumnIndex(DiscoverCacheTable.Columns.versionNumber);
		int versionID = c.getColumnIndex(DiscoverCacheTable.Columns.versionID);
		int transcodedSdSize = c.getColumnIndex(DiscoverCacheTable.Columns.transcodedSdSize);
		int transcodedHdSize = c.getColumnIndex(DiscoverCacheTable.Columns.transcodedHdSize);
		int isLatest = c.getColumnIndex(DiscoverCacheTable.Columns.isLatest);
		int hashID = c.getColumnIndex(DiscoverCacheTable.Columns.hashID);
		int coldOffsetStart = c.getColumnIndex(DiscoverCacheTable.Columns.coldOffsetStart);
		int coldOffsetEnd = c.getColumnIndex(DiscoverCacheTable.Columns.coldOffsetEnd);
		int widthResolution = c.getColumnIndex(DiscoverCacheTable.Columns.widthResolution);
		int hieghtResolution = c.getColumnIndex(DiscoverCacheTable.Columns.hieghtResolution);
		int parentPath = c.getColumnIndex(DiscoverCacheTable.Columns.parentPath);
		int isFileProcessed = c.getColumnIndex(DiscoverCacheTable.Columns.isFileProcessed);
		int machineType = c.getColumnIndex(DiscoverCacheTable.Columns.machineType);
		int documentLanguage = c.getColumnIndex(DiscoverCacheTable.Columns.documentLanguage);
		int fileCost = c.getColumnIndex(DiscoverCacheTable.Columns.fileCost);
		int fileCompressSize = c.getColumnIndex(DiscoverCacheTable.Columns.fileCompressSize);
		int pageCount = c.getColumnIndex(DiscoverCacheTable.Columns.pageCount);
		int isFavoriteFile = c.getColumnIndex(DiscoverCacheTable.Columns.isFavoriteFile);
		int smallThumbURL = c.getColumnIndex(DiscoverCacheTable.Columns.SmallThumbURL);
		int meduimThumbURL = c.getColumnIndex(DiscoverCacheTable.Columns.MeduimThumbURL);
		int croppedThumbURL = c.getColumnIndex(DiscoverCacheTable.Columns.CroppedThumbURL);
		int largeThumbURL = c.getColumnIndex(DiscoverCacheTable.Columns.LargeThumbURL);
		int transcodedAudioURL = c.getColumnIndex(DiscoverCacheTable.Columns.TranscodedAudioURL);
		int backupDate = c.getColumnIndex(DiscoverCacheTable.Columns.BackupDate);
		int deviceName = c.getColumnIndex(DiscoverCacheTable.Columns.DeviceName);
		int transcodedVideoSdURL = c.getColumnIndex(DiscoverCacheTable.Columns.TranscodedVideoSdURL);
		int shade = c.getColumnIndex(DiscoverCacheTable.Columns.shade);
		int displayName = c.getColumnIndex(DiscoverCacheTable.Columns.displayName);
		int drawableResId = c.getColumnIndex(DiscoverCacheTable.Columns.drawableResId);
		int fileLocalPath = c.getColumnIndex(DiscoverCacheTable.Columns.fileLocalPath);
		int headerText = c.getColumnIndex(DiscoverCacheTable.Columns.headerText);
		int lastTimeOpenedInFavorites = c.getColumnIndex(DiscoverCacheTable.Columns.lastTimeOpenedInFavorites);
		int AIDescription = c.getColumnIndex(DiscoverCacheTable.Columns.AIDescription);
		int transcodedeSize = c.getColumnIndex(DiscoverCacheTable.Columns.transcodedeSize);
		int mediumThumbSize = c.getColumnIndex(DiscoverCacheTable.Columns.mediumThumbSize);
		int fileTypeEnum = c.getColumnIndex(DiscoverCacheTable.Columns.fileTypeEnum);
		int isSelected = c.getColumnIndex(DiscoverCacheTable.Columns.isSelected);
		int isBeingDeleted = c.getColumnIndex(DiscoverCacheTable.Columns.isBeingDeleted);
		int rotation = c.getColumnIndex(DiscoverCacheTable.Columns.rotation);
		int downloadURL = c.getColumnIndex(DiscoverCacheTable.Columns.downloadURL);

		G9DiscoverObject obj = new G9DiscoverObject();

		obj.setFileIndex(c.getString(fileIndex));
		obj.setFileType(c.getInt(fileType));
		obj.setFileFlag(new FileFlags(c.getLong(fileFlag)));
		obj.setGUID(c.getString(gUID));
		obj.setFileName(c.getString(fileName));
		obj.setExtension(c.getString(extension));
		obj.setUserID(c.getLong(userID));
		obj.setFileSize(c.getLong(fileSize));
		obj.setModificationDate(c.getLong(modificationDate));
		obj.setFramesCount(c.getInt(framesCount));
		obj.setFileHashPath(c.getString(fileHashPath));
		obj.setOriginalFileHashPath(c.getString(originalFileHashPath));
		obj.setFileID(c.getLong(fileID));
		obj.setMachineGUID(c.getString(machineGUID));
		obj.setIsMacMachine(c.getInt(isMacMachine) == 1);
		obj.setFilePath(c.getString(filePath));
		obj.setTranscodedFlag(c.getInt(transcodedFlag));
		obj.setVersionNumber(c.getLong(versionNumber));
		obj.setVersionID(c.getLong(versionID));
		obj.setTranscodedSdSize(c.getLong(transcodedSdSize));
		obj.setTranscodedHdSize(c.getLong(transcodedHdSize));
		obj.setIsLatest(c.getInt(isLatest) == 1);
		obj.setHashID(c.getLong(hashID));
		obj.setColdOffsetStart(c.getLong(coldOffsetStart));
		obj.setColdOffsetEnd(c.getLong(coldOffsetEnd));
		obj.setWidthResolution(c.getLong(widthResolution));
		obj.setHieghtResolution(c.getLong(hieghtResolution));
		obj.setParentPath(c.getString(parentPath));
		obj.setIsFileProcessed(c.getInt(isFileProcessed) == 1);
		obj.setMachineType(c.getInt(machineType));
		obj.setDocumentLanguage(c.getInt(documentLanguage));
		obj.setFileCost(c.getLong(fileCost));
		obj.setFileCompressSize(c.getLong(fileCompressSize));
		obj.setPageCount(c.getInt(pageCount));
		obj.setIsFavoriteFile(c.getInt(isFavoriteFile) == 1);
		obj.setSmallThumbURL(c.getString(smallThumbURL));
		obj.setCroppedThumbURL(c.getString(croppedThumbURL));
		obj.setBackupDate(c.getLong(backupDate));

		obj.setDeviceName(c.getString(deviceName));

		obj.setMediumThumbSize(c.getLong(mediumThumbSize));
		// The stored ordinal indexes FileType.values(), so a value outside the enum would throw
		// here.
		obj.setFileTypeEnum(Enumeration.FileType.values()[c.getInt(fileTypeEnum)]);
		obj.setMeduimThumbURL(c.getString(meduimThumbURL));
		obj.setLargeThumbURL(c.getString(largeThumbURL));
		obj.setTranscodedAudioURL(c.getString(transcodedAudioURL));
		obj.setTranscodedVideoSdURL(c.getString(transcodedVideoSdURL));

		// The shade JSON must have red, green and blue keys. A malformed or "null" value is
		// ignored and the object gets no shade.
		try {
			JSONObject shadeJson = new JSONObject(c.getString(shade));
			G9DiscoverObject.Shade shadeObj = obj.new Shade();
			shadeObj.setBlue(shadeJson.getInt("blue"));
			shadeObj.setGreen(shadeJson.getInt("green"));
			shadeObj.setRed(shadeJson.getInt("red"));
			obj.setShade(shadeObj);
		} catch (JSONException ex) {
		}

		obj.setDisplayName(c.getString(displayName));
		obj.setDrawableResId(c.getInt(drawableResId));
		obj.setFileLocalPath(c.getString(fileLocalPath));
		obj.setLastTimeOpenedInFavorites(c.getLong(lastTimeOpenedInFavorites));

		try {
			// Each array element is read as a string. Any parse failure, including the text
			// "null", leaves the description unset.
			JSONArray array = new JSONArray(c.getString(AIDescription));
			ArrayList<String> aiDescriptionList = new ArrayList<>();
			for (int i = 0; i < array.length(); i++) {
				aiDescriptionList.add(array.getString(i));
			}
			obj.setAIDescription(aiDescriptionList);
		} catch (Exception ex) {
		}

		obj.setTranscodedeSize(c.getLong(transcodedeSize));
		obj.setSelected(c.getInt(isSelected) == 1);
		obj.setBeingDeleted(c.getInt(isBeingDeleted) == 1);

		obj.setRotation(c.getInt(rotation));
		obj.setDownloadURL(c.getString(downloadURL));
		obj.setHeaderText(c.getString(headerText));

		// Extras override the cached rotation first, then AppUtil applies its local file checks to
		// the result.
		obj = applyFileExtras(obj);
		obj = AppUtil.applyLocalFileChecksIfNeeded(mContext, obj);
		return obj;
	}

	/**
	 * get list of hash paths that are still processing. i.e: they have
	 * isFileProccessed = 0
	 *
	 * @return list of hash paths that are processing
	 */
	public ArrayList<String> getCachedDiscoverObjectsProccessingHashIDs() {
		ArrayList<String> lstHashId = new ArrayList<String>();
		// Returns the fileHashPath values of rows whose isFileProcessed equals the text argument
		// '0'. The list is empty when there are none.
		Cursor c = db.query(DiscoverCacheTable.TableName,
				new String[]{DiscoverCacheTable.Columns.fileHashPath}, DiscoverCacheTable.Columns.isFileProcessed
						+ " =?", new String[]{"0"}, null, null, null);
		if (c != null) {
			try {
				if (c.moveToFirst()) {
					do {
						lstHashId.add(c.getString(c.getColumnIndex(DiscoverCacheTable.Columns.fileHashPath)));
					} while (c.moveToNext());

				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				AppUtil.closeRes(c);
			}
		}
		return lstHashId;
	}

	public Cursor getCachedDiscoverCursor(Enumeration.SortType sortType, int offset, int limit) {
		// The sort type is mapped to the caching sort type whose ordinal was stored when the index
		// rows were written.
		Enumeration.DatabaseCachingSortType cachingSortType = AppUtil.getCachingSortType(sortType);
		String sortQuery = "";

		// Sort types without a case leave sortQuery empty. No ORDER BY is added then, and row
		// order is unspecified.
		switch (sortType) {
			case FileNameAscending:
				// COLLATE UNICODE is Android's locale-aware collation. It affects text
				// comparisons, while integer values still compare as numbers.
				sortQuery = DiscoverCacheTable.Columns.fileName + " COLLATE UNICODE ASC";
				break;
			case FileNameDescending:
				sortQuery = DiscoverCacheTable.Columns.fileName + " COLLATE UNICODE DESC";
				break;
			case DateModifiedAscending:
				sortQuery = DiscoverCacheTable.Columns.modificationDate + " COLLATE UNICODE ASC";
				break;
			case DateModifiedDescending:
				sortQuery = DiscoverCacheTable.Columns.modificationDate + " COLLATE UNICODE DESC";
				break;
			case SizeAscending:
				sortQuery = DiscoverCacheTable.Columns.fileSize + " COLLATE UNICODE ASC";
				break;
			case SizeDescending:
				sortQuery = DiscoverCacheTable.Columns.fileSize + " COLLATE UNICODE DESC";
				break;
			case BackupDateAscending:
				sortQuery = DiscoverCacheTable.Columns.BackupDate + " COLLATE UNICODE ASC";
				break;
			case BackupDateDescending:
				sortQuery = DiscoverCacheTable.Columns.BackupDate + " COLLATE UNICODE DESC";
				break;
		}

		// SQLite reads "LIMIT offset, limit" as skip then take. For example, offset 40 and limit
		// 20 returns rows 41 to 60 of the sorted result.
		String query = "SELECT * FROM " + DiscoverCacheTable.TableName + " a " + "INNER JOIN "
				+ DiscoverSortedCacheTable.TableName + " b " + "ON a."
				+ DiscoverCacheTable.Columns.fileHashPath + "=b."
				+ DiscoverSortedCacheTable.Columns.fileHashPath + " " + "WHERE b."
				+ DiscoverSortedCacheTable.Columns.sortType + "=? "
				+ (!AppUtil.isNullOrEmpty(sortQuery) ? "ORDER BY a." + sortQuery : "")
				+ " LIMIT " + offset + ", " + limit;

		// Only the sort type ordinal is bound. The caller closes the cursor.
		return db.rawQuery(query, new String[]{String.valueOf(cachingSortType.ordinal())});
	}

	// endregion

	// region Special Fields Methods

	/**
	 * Prepare specialFields field by mapping keys and values into a single
	 * string
	 *
	 * @param map of special field keys and values
	 * @return string contains all special fields
	 */
	private String generateSpecialFields(HashMap<String, String> map) {
		StringBuilder sb = new StringBuilder();
		boolean firstEntry = true;

		// Entries come out in HashMap iteration order, which is not insertion order.
		// parseSpecialFields does not depend on the order.
		for (String key : map.keySet()) {
			if (!firstEntry) {
				sb.append(", ");
			}
			// Each entry is written as key, " = ", value, with ", " between entries. For example,
			// dcimCount 12 gives "dcimCount = 12".
			sb.append(key).append(" = ").append(map.get(key));
			firstEntry = false;
		}

		return sb.toString();
	}

	/**
	 * Parse specialFields field into mapped key value elements
	 *
	 * @param specialFields
	 * @return map of special field keys and values
	 */
	public HashMap<String, String> parseSpecialFields(String specialFields) {
		HashMap<String, String> map = new HashMap<>();
		// An empty string yields an empty map. specialFields must not be null, since isEmpty is
		// called on it.
		if (specialFields.isEmpty())
			return map;

		// Splits on the exact separators that generateSpecialFields writes. For example, "dcimOnly
		// = true, dcimCount = 12" gives dcimOnly mapped to "true" and dcimCount mapped to "12".
		String[] segments = specialFields.split(", ");

		for (String segment : segments) {
			// A segment without " = " splits into one part, and reading index 1 then throws. Input
			// must therefore follow generateSpecialFields' format.
			String[] keyValur = segment.split(" = ");
			map.put(keyValur[0], keyValur[1]);
		}
		return map;
	}

	// endregion
}
