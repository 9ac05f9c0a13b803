/*
 * Holds the SQL for a local SQLite database of ten tables: per-folder-type selections, upload and
 * restore and download queues, uploaded and restored files, extra values, favorites and two
 * discover caches. SQLiteOpenHelper calls onCreate to build them all on a fresh install, and calls
 * onUpgrade to migrate an older file step by step to version 7. Callers get one connection through
 * openDBConnection, which opens it lazily into a static field shared by every instance, and
 * release it with closeDBConnection. Close expects open to have run first, because it reads that
 * field without a null check.
 */
package com.obrono.intelli.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The constructor is protected, so instances come only from subclasses or from classes in this
 * package.
 */
public class DataBaseHelper extends SQLiteOpenHelper
{
	/**
	 * Static, so one database handle is shared by all instances of this helper; null means no
	 * connection is held, and the next openDBConnection refills it.
	 */
	private static SQLiteDatabase db;
	/**
	 * Each type fragment starts with a space so that appending it to a column name gives valid
	 * SQL: "fileName" + TEXT_TYPE becomes "fileName TEXT". These fields must stay declared above
	 * the CREATE strings, because instance initializers run in textual order and a fragment read
	 * before its own initializer would concatenate as "null".
	 */
	private String TEXT_TYPE = " TEXT";
	private String INTEGER_TYPE = " INTEGER";
	private String COMMA_SEP = ",";
	private String UNIQUE = "UNIQUE";

	/**
	 * One row per folderType: with ON CONFLICT IGNORE, inserting a second row with an existing
	 * folderType is skipped silently instead of raising an error, and the first row stays
	 * unchanged.
	 */
	String SQL_CREATE_DATA_SELECTION_TABLE = "CREATE TABLE userSelections (_id INTEGER PRIMARY KEY AUTOINCREMENT,folderType" + INTEGER_TYPE + COMMA_SEP + "objectCount" + INTEGER_TYPE + COMMA_SEP + "objectSize" + INTEGER_TYPE + COMMA_SEP + "isSelected" + INTEGER_TYPE + COMMA_SEP + "specialFields" + TEXT_TYPE + COMMA_SEP + UNIQUE + "(folderType) ON CONFLICT IGNORE )";
	/**
	 * Keyed by serverPathBase64 with duplicates ignored, so queuing the same value again keeps the
	 * original row, including its CurrentChunkOffset.
	 */
	String SQL_CREATE_UPLOAD_PENDING_TABLE = "CREATE TABLE uploadPending (_id INTEGER PRIMARY KEY AUTOINCREMENT,fileName" + TEXT_TYPE + COMMA_SEP + "filePath" + TEXT_TYPE + COMMA_SEP + "fileType" + INTEGER_TYPE + COMMA_SEP + "serverPath" + TEXT_TYPE + COMMA_SEP + "serverPathBase64" + TEXT_TYPE + COMMA_SEP
			+ "fileParentDirectory" + TEXT_TYPE + COMMA_SEP + "FileSize" + INTEGER_TYPE + COMMA_SEP + "LastDateModified" + INTEGER_TYPE + COMMA_SEP + "fileMD5" + TEXT_TYPE + COMMA_SEP + "isDuplicatEOnServer" + INTEGER_TYPE + COMMA_SEP + "fileIDOnServer" + TEXT_TYPE + COMMA_SEP + "downloadURL" + TEXT_TYPE + COMMA_SEP + "largeThumbURL" + TEXT_TYPE + COMMA_SEP + "mediumThumbURL" + TEXT_TYPE + COMMA_SEP
			+ "FileFlags" + INTEGER_TYPE + COMMA_SEP + "FileAndroidFlags" + INTEGER_TYPE + COMMA_SEP + "CurrentChunkOffset" + INTEGER_TYPE + COMMA_SEP + UNIQUE + "(serverPathBase64) ON CONFLICT IGNORE )";
	/**
	 * These columns must match what onUpgrade produces, including the isDeleted column that its
	 * version 5 step adds with ALTER, so that fresh and upgraded databases end with the same
	 * schema.
	 */
	String SQL_CREATE_UPLOADED_TABLE = "CREATE TABLE uploadedFiles (_id INTEGER PRIMARY KEY AUTOINCREMENT,fileName" + TEXT_TYPE + COMMA_SEP + "filePath" + TEXT_TYPE + COMMA_SEP + "fileType" + INTEGER_TYPE + COMMA_SEP + "serverPath" + TEXT_TYPE + COMMA_SEP + "serverPathBase64" + TEXT_TYPE + COMMA_SEP
			+ "fileParentDirectory" + TEXT_TYPE + COMMA_SEP + "FileSize" + INTEGER_TYPE + COMMA_SEP + "LastDateModified" + INTEGER_TYPE + COMMA_SEP + "fileMD5" + TEXT_TYPE + COMMA_SEP + "isDuplicatEOnServer" + INTEGER_TYPE + COMMA_SEP + "fileIDOnServer" + TEXT_TYPE + COMMA_SEP + "downloadURL" + TEXT_TYPE + COMMA_SEP + "largeThumbURL" + TEXT_TYPE + COMMA_SEP + "mediumThumbURL" + TEXT_TYPE + COMMA_SEP
			+ "FileFlags" + INTEGER_TYPE + COMMA_SEP + "FileAndroidFlags" + INTEGER_TYPE + COMMA_SEP + "deviceGUID" + TEXT_TYPE + COMMA_SEP + "backupDate" + INTEGER_TYPE + COMMA_SEP + "BackupJobDate" + INTEGER_TYPE + COMMA_SEP + "isDeleted" + INTEGER_TYPE + COMMA_SEP + UNIQUE + "(serverPathBase64) ON CONFLICT IGNORE )";
	/**
	 * Unique on serverPath rather than on a Base64 column, with duplicates ignored; isFavorites
	 * and extraData are added by ALTER in the version 4 step for databases created earlier.
	 */
	String SQL_CREATE_RESTORE_PENDING_TABLE = "CREATE TABLE restorePending (_id INTEGER PRIMARY KEY AUTOINCREMENT,fileName" + TEXT_TYPE + COMMA_SEP + "filePath" + TEXT_TYPE + COMMA_SEP + "fileType" + INTEGER_TYPE + COMMA_SEP + "serverPath" + TEXT_TYPE + COMMA_SEP + "displayName" + TEXT_TYPE + COMMA_SEP + "FileSize"
			+ INTEGER_TYPE + COMMA_SEP + "LastDateModified" + INTEGER_TYPE + COMMA_SEP + "fileIDOnServer" + TEXT_TYPE + COMMA_SEP + "downloadURL" + TEXT_TYPE + COMMA_SEP + "largeThumbURL" + TEXT_TYPE + COMMA_SEP + "mediumThumbURL" + TEXT_TYPE + COMMA_SEP + "IsSystemFile" + TEXT_TYPE + COMMA_SEP + "versionNo" + INTEGER_TYPE + COMMA_SEP
			+ "fileFlags" + INTEGER_TYPE + COMMA_SEP + "isFavorites" + TEXT_TYPE + COMMA_SEP + "extraData" + TEXT_TYPE + COMMA_SEP + UNIQUE + "(serverPath) ON CONFLICT IGNORE )";
	/**
	 * UNIQUE(serverPath) has no conflict clause here, so SQLite's default ABORT applies and a
	 * duplicate serverPath insert fails with a constraint error unless the insert call picks its
	 * own conflict handling. IF NOT EXISTS lets onUpgrade run this on a database that may already
	 * hold the table.
	 */
	String SQL_CREATE_DOWNLOAD_PENDING_TABLE = "CREATE TABLE IF NOT EXISTS downloadPending (_id INTEGER PRIMARY KEY AUTOINCREMENT,fileName" + TEXT_TYPE + COMMA_SEP + "filePath" + TEXT_TYPE + COMMA_SEP + "fileType" + INTEGER_TYPE + COMMA_SEP + "serverPath" + TEXT_TYPE + COMMA_SEP + "displayName" + TEXT_TYPE + COMMA_SEP + "FileSize"
			+ INTEGER_TYPE + COMMA_SEP + "LastDateModified" + INTEGER_TYPE + COMMA_SEP + "fileIDOnServer" + TEXT_TYPE + COMMA_SEP + "downloadURL" + TEXT_TYPE + COMMA_SEP + "largeThumbURL" + TEXT_TYPE + COMMA_SEP + "mediumThumbURL" + TEXT_TYPE + COMMA_SEP + "IsSystemFile" + TEXT_TYPE + COMMA_SEP + "versionNo" + INTEGER_TYPE + COMMA_SEP
			+ "fileFlags" + INTEGER_TYPE + COMMA_SEP + "DownloadJobDate" + TEXT_TYPE + COMMA_SEP + "isFavorites" + TEXT_TYPE + COMMA_SEP + "extraData" + TEXT_TYPE + COMMA_SEP + UNIQUE + "(serverPath) )";
	String SQL_CREATE_RESTORED_TABLE = "CREATE TABLE restoredFiles (_id INTEGER PRIMARY KEY AUTOINCREMENT,fileName" + TEXT_TYPE + COMMA_SEP + "filePath" + TEXT_TYPE + COMMA_SEP + "fileType" + INTEGER_TYPE + COMMA_SEP + "serverPath" + TEXT_TYPE + COMMA_SEP
			+ "serverPathBase64" + TEXT_TYPE + COMMA_SEP + "FileSize" + INTEGER_TYPE + COMMA_SEP + "LastDateModified" + INTEGER_TYPE + COMMA_SEP + "fileIDOnServer" + TEXT_TYPE + COMMA_SEP + "downloadURL" + TEXT_TYPE + COMMA_SEP + "largeThumbURL" + TEXT_TYPE + COMMA_SEP + "mediumThumbURL" + TEXT_TYPE
			+ COMMA_SEP + "restoreDate" + INTEGER_TYPE + COMMA_SEP + "restoreJobDate" + INTEGER_TYPE + COMMA_SEP + "restoreStatus" + INTEGER_TYPE + COMMA_SEP + UNIQUE + "(serverPathBase64) ON CONFLICT IGNORE )";
	/**
	 * No unique constraint, so several rows may share fileMachineGUID, fileHashPath and extraType;
	 * code that wants one value per key has to enforce that itself.
	 */
	String SQL_CREATE_EXTRAS_TABLE = "CREATE TABLE IF NOT EXISTS extrasTable (_id INTEGER PRIMARY KEY AUTOINCREMENT,fileMachineGUID" + TEXT_TYPE + COMMA_SEP + "fileHashPath" + TEXT_TYPE + COMMA_SEP + "extraType"
			+ INTEGER_TYPE + COMMA_SEP + "extraValue" + TEXT_TYPE + ")";
	/**
	 * There is no unique constraint, so one file can appear in several rows. Column names such as
	 * MeduimThumbURL and hieghtResolution are the stored names, and queries must spell them
	 * exactly as written here.
	 */
	String SQL_CREATE_FAVORITES_TABLE = "CREATE TABLE IF NOT EXISTS FavoritesTable (_id INTEGER PRIMARY KEY AUTOINCREMENT,fileIndex" + TEXT_TYPE + COMMA_SEP + "fileType" + INTEGER_TYPE + COMMA_SEP + "fileFlag" + INTEGER_TYPE + COMMA_SEP + "gUID" + TEXT_TYPE + COMMA_SEP + "fileName" + TEXT_TYPE
			+ COMMA_SEP + "extension" + TEXT_TYPE + COMMA_SEP + "userID" + INTEGER_TYPE + COMMA_SEP + "fileSize" + INTEGER_TYPE + COMMA_SEP + "modificationDate" + INTEGER_TYPE + COMMA_SEP + "framesCount" + INTEGER_TYPE + COMMA_SEP + "fileHashPath" + TEXT_TYPE + COMMA_SEP + "originalFileHashPath"
			+ TEXT_TYPE + COMMA_SEP + "fileID" + INTEGER_TYPE + COMMA_SEP + "MachineGUID" + TEXT_TYPE + COMMA_SEP + "isMacMachine" + INTEGER_TYPE + COMMA_SEP + "filePath" + TEXT_TYPE + COMMA_SEP + "transcodedFlag" + INTEGER_TYPE + COMMA_SEP + "versionNumber" + INTEGER_TYPE + COMMA_SEP + "versionID" + INTEGER_TYPE
			+ COMMA_SEP + "transcodedSdSize" + INTEGER_TYPE + COMMA_SEP + "transcodedHdSize" + INTEGER_TYPE + COMMA_SEP + "isLatest" + INTEGER_TYPE + COMMA_SEP + "hashID" + INTEGER_TYPE + COMMA_SEP + "coldOffsetStart" + INTEGER_TYPE + COMMA_SEP + "coldOffsetEnd" + INTEGER_TYPE + COMMA_SEP + "widthResolution"
			+ INTEGER_TYPE + COMMA_SEP + "hieghtResolution" + INTEGER_TYPE + COMMA_SEP + "parentPath" + TEXT_TYPE + COMMA_SEP + "isFileProcessed" + INTEGER_TYPE + COMMA_SEP + "machineType" + INTEGER_TYPE + COMMA_SEP + "documentLanguage" + INTEGER_TYPE + COMMA_SEP + "fileCost" + INTEGER_TYPE + COMMA_SEP + "fileCompressSize"
			+ INTEGER_TYPE + COMMA_SEP + "pageCount" + TEXT_TYPE + COMMA_SEP + "SmallThumbURL" + TEXT_TYPE + COMMA_SEP + "MeduimThumbURL" + TEXT_TYPE + COMMA_SEP + "CroppedThumbURL" + TEXT_TYPE + COMMA_SEP + "LargeThumbURL" + TEXT_TYPE + COMMA_SEP + "TranscodedAudioURL" + TEXT_TYPE + COMMA_SEP + "BackupDate" + INTEGER_TYPE
			+ COMMA_SEP + "DeviceName" + TEXT_TYPE + COMMA_SEP + "TranscodedVideoSdURL" + TEXT_TYPE + COMMA_SEP + "displayName" + TEXT_TYPE + COMMA_SEP + "fileTypeEnum" + INTEGER_TYPE + COMMA_SEP + "downloadStatus" + INTEGER_TYPE + COMMA_SEP + "fileContentDiskUrl" + TEXT_TYPE + COMMA_SEP + "lastTimeOpened" + INTEGER_TYPE + COMMA_SEP + "mediumThumbDiskUrl"
			+ TEXT_TYPE + COMMA_SEP + "downloadUrl" + TEXT_TYPE + COMMA_SEP + "transcodedSize" + INTEGER_TYPE + COMMA_SEP + "mediumThumbSize" + INTEGER_TYPE + ")";
	/**
	 * The column list is close to FavoritesTable but not identical: this table has transcodedeSize
	 * where that one has transcodedSize. Code that copies rows between the two must therefore map
	 * columns by name.
	 */
	String SQL_CREATE_DISCOVER_CACHE_TABLE = "CREATE TABLE IF NOT EXISTS DiscoverCacheTable (_id INTEGER PRIMARY KEY AUTOINCREMENT,fileIndex" + TEXT_TYPE + COMMA_SEP + "fileType" + INTEGER_TYPE + COMMA_SEP + "fileFlag" + INTEGER_TYPE + COMMA_SEP + "gUID"
			+ TEXT_TYPE + COMMA_SEP + "fileName" + TEXT_TYPE + COMMA_SEP + "extension" + TEXT_TYPE + COMMA_SEP + "userID" + INTEGER_TYPE + COMMA_SEP + "fileSize" + INTEGER_TYPE + COMMA_SEP + "modificationDate" + INTEGER_TYPE + COMMA_SEP + "framesCount" + INTEGER_TYPE + COMMA_SEP + "fileHashPath" + TEXT_TYPE + COMMA_SEP
			+ "originalFileHashPath" + TEXT_TYPE + COMMA_SEP + "fileID" + INTEGER_TYPE + COMMA_SEP + "MachineGUID" + TEXT_TYPE + COMMA_SEP + "isMacMachine" + INTEGER_TYPE + COMMA_SEP + "filePath" + TEXT_TYPE + COMMA_SEP + "transcodedFlag" + INTEGER_TYPE + COMMA_SEP + "versionNumber"
			+ INTEGER_TYPE + COMMA_SEP + "versionID" + INTEGER_TYPE + COMMA_SEP + "transcodedSdSize" + INTEGER_TYPE + COMMA_SEP + "transcodedHdSize" + INTEGER_TYPE + COMMA_SEP + "isLatest" + INTEGER_TYPE + COMMA_SEP + "hashID" + INTEGER_TYPE + COMMA_SEP + "coldOffsetStart" + INTEGER_TYPE + COMMA_SEP + "coldOffsetEnd"
			+ INTEGER_TYPE + COMMA_SEP + "widthResolution" + INTEGER_TYPE + COMMA_SEP + "hieghtResolution" + INTEGER_TYPE + COMMA_SEP + "parentPath" + TEXT_TYPE + COMMA_SEP + "isFileProcessed" + INTEGER_TYPE + COMMA_SEP + "machineType" + INTEGER_TYPE + COMMA_SEP + "documentLanguage"
			+ INTEGER_TYPE + COMMA_SEP + "fileCost" + INTEGER_TYPE + COMMA_SEP + "fileCompressSize" + INTEGER_TYPE + COMMA_SEP + "pageCount" + TEXT_TYPE + COMMA_SEP + "isFavoriteFile" + INTEGER_TYPE + COMMA_SEP + "SmallThumbURL" + TEXT_TYPE + COMMA_SEP
			+ "MeduimThumbURL" + TEXT_TYPE + COMMA_SEP + "CroppedThumbURL" + TEXT_TYPE + COMMA_SEP + "LargeThumbURL" + TEXT_TYPE + COMMA_SEP + "TranscodedAudioURL" + TEXT_TYPE + COMMA_SEP + "BackupDate" + INTEGER_TYPE + COMMA_SEP + "DeviceName" + TEXT_TYPE + COMMA_SEP + "TranscodedVideoSdURL" + TEXT_TYPE + COMMA_SEP + "shade"
			+ TEXT_TYPE + COMMA_SEP + "displayName" + TEXT_TYPE + COMMA_SEP + "drawableResId" + INTEGER_TYPE + COMMA_SEP + "fileLocalPath" + TEXT_TYPE + COMMA_SEP + "headerText" + TEXT_TYPE + COMMA_SEP + "lastTimeOpenedInFavorites" + INTEGER_TYPE + COMMA_SEP + "AIDescription" + TEXT_TYPE + COMMA_SEP + "transcodedeSize" + INTEGER_TYPE
			+ COMMA_SEP + "mediumThumbSize" + INTEGER_TYPE + COMMA_SEP + "fileTypeEnum" + INTEGER_TYPE + COMMA_SEP + "isSelected" + INTEGER_TYPE + COMMA_SEP + "isBeingDeleted" + INTEGER_TYPE + COMMA_SEP + "rotation" + INTEGER_TYPE + COMMA_SEP + "downloadURL" + TEXT_TYPE + COMMA_SEP + "isHeader" + INTEGER_TYPE + ")";
	/**
	 * The pair (sortType, fileHashPath) is unique, so a file appears at most once per sort type
	 * and repeats are ignored. Without IF NOT EXISTS, this runs only where the table is absent: in
	 * onCreate and in the version 6 step of onUpgrade.
	 */
	String SQL_CREATE_DISCOVER_SORTED_CACHE_TABLE = "CREATE TABLE DiscoverSortedCacheTable (_id INTEGER PRIMARY KEY AUTOINCREMENT,sortType" + TEXT_TYPE + COMMA_SEP + "fileHashPath" + TEXT_TYPE + COMMA_SEP + UNIQUE + "(sortType,fileHashPath) ON CONFLICT IGNORE )";


	/**
	 * IF EXISTS makes each drop a no-op when the table is missing; drop statements exist for five
	 * of the ten tables.
	 */
	String SQL_DELETE_DATA_SELECTION_TABLE = "DROP TABLE IF EXISTS userSelections";
	String SQL_DELETE_UPLOAD_PENDING_TABLE = "DROP TABLE IF EXISTS uploadPending";
	String SQL_DELETE_RESTORE_PENDING_TABLE = "DROP TABLE IF EXISTS restorePending";
	String SQL_DELETE_RESTORED_TABLE = "DROP TABLE IF EXISTS restoredFiles";
	String SQL_DELETE_EXTRAS_TABLE = "DROP TABLE IF EXISTS extrasTable";
	/**
	 * File name and schema version passed to SQLiteOpenHelper. Raising DATABASE_VERSION makes the
	 * helper call onUpgrade with the stored version, so each increase needs a matching step in
	 * that switch.
	 */
	static String DATABASE_NAME = "zoolzInteli.db";
	static int DATABASE_VERSION = 7;

	protected DataBaseHelper(Context context)
	{
		// Nothing is opened here; the file is opened or created on the first getWritableDatabase
		// call.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Returns the cached handle and opens a writable one only on first use; that first
	 * getWritableDatabase call is also what triggers onCreate or onUpgrade.
	 */
	protected synchronized SQLiteDatabase openDBConnection()
	{
		if (db == null)
		{
			db = this.getWritableDatabase();
		}
		return db;
	}

	/**
	 * Closes the shared handle and clears the field, so the next openDBConnection opens a fresh
	 * one. Requires an earlier openDBConnection, because with db still null the isOpen call throws
	 * NullPointerException.
	 */
	protected synchronized void closeDBConnection()
	{
		// A handle that is already closed is not closed again, but the field is still cleared
		// below.
		if (db.isOpen())
		{
			db.close();
		}
		db = null;
	}

	/**
	 * Runs only when the file has no stored version, so a fresh install gets every table directly
	 * in its version 7 form and onUpgrade is not called.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL(SQL_CREATE_DATA_SELECTION_TABLE);
		db.execSQL(SQL_CREATE_UPLOAD_PENDING_TABLE);
		db.execSQL(SQL_CREATE_UPLOADED_TABLE);
		db.execSQL(SQL_CREATE_RESTORE_PENDING_TABLE);
		db.execSQL(SQL_CREATE_DOWNLOAD_PENDING_TABLE);
		db.execSQL(SQL_CREATE_RESTORED_TABLE);
		db.execSQL(SQL_CREATE_EXTRAS_TABLE);
		db.execSQL(SQL_CREATE_FAVORITES_TABLE);
		db.execSQL(SQL_CREATE_DISCOVER_CACHE_TABLE);
		db.execSQL(SQL_CREATE_DISCOVER_SORTED_CACHE_TABLE);
	}

	/**
	 * SQLiteOpenHelper calls this only when the stored version is below DATABASE_VERSION, so
	 * oldVersion is 1 to 6. Example: from version 2, the steps create downloadPending, add
	 * FavoritesTable and the restorePending columns, add isDeleted, then create both discover
	 * tables.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Cases fall through so every migration step after the old version is applied
		switch (oldVersion)
		{
			case 1:
				db.execSQL(SQL_CREATE_EXTRAS_TABLE);
			// Version 2 has no step of its own and falls into the version 3 step.
			case 2:
			case 3:
				db.execSQL(SQL_CREATE_DOWNLOAD_PENDING_TABLE);
			case 4:
				db.execSQL(SQL_CREATE_FAVORITES_TABLE);
				// Rows already in restorePending receive the given default for each new column.
				db.execSQL("ALTER TABLE restorePending ADD COLUMN isFavorites " + TEXT_TYPE + " DEFAULT false");
				db.execSQL("ALTER TABLE restorePending ADD COLUMN extraData " + TEXT_TYPE + " DEFAULT  ''");
				// Only a database entering at case 4 had downloadPending before this pass. For
				// oldVersion 1 to 3, the create statement above builds the table with isFavorites
				// and extraData already present, and adding an existing column again makes ALTER
				// TABLE fail.
				if (oldVersion > 3)
				{
					db.execSQL("ALTER TABLE downloadPending ADD COLUMN isFavorites " + TEXT_TYPE + " DEFAULT false");
					db.execSQL("ALTER TABLE downloadPending ADD COLUMN extraData " + TEXT_TYPE + " DEFAULT  ''");
				}
			case 5:
				// isDeleted starts at 0 for every uploadedFiles row that existed before the
				// upgrade.
				db.execSQL("ALTER TABLE uploadedFiles ADD COLUMN isDeleted " + INTEGER_TYPE + " DEFAULT  0");
			case 6:
				db.execSQL(SQL_CREATE_DISCOVER_CACHE_TABLE);
				db.execSQL(SQL_CREATE_DISCOVER_SORTED_CACHE_TABLE);
				// The chain ends here after the last step, which brings the schema to version 7.
				break;
			// Any oldVersion without a case, such as 7 or higher, leaves the schema untouched.
			default:
				break;
		}
	}
}
