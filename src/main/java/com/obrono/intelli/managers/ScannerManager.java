/*
 * Coordinates one backup scan across two scanners, one for media files and one for exported data,
 * and adds what they report into a shared map keyed by file type. startScan either replays files
 * already pending upload from storage, or starts the exported scanner on a new thread and the
 * media scanner on the calling thread. Both scanners report back through the ScannerStatus
 * callbacks. In upload mode each reported file is checked against stored uploaded and restored
 * records, then queued to storage in batches; in selection mode only counts and sizes grow.
 * onScanFinished fires once both scanner flags are set, and stopScanner makes later updates be
 * dropped.
 */
package com.obrono.intelli.managers;

import android.content.Context;
import android.util.Log;

import com.obrono.intelli.entities.ExportedTypesListener;
import com.obrono.intelli.entities.FileInfo;
import com.obrono.intelli.entities.ScannerManagerStatus;
import com.obrono.intelli.entities.ScannerStatus;
import com.obrono.intelli.entities.SelectionObjects.G9SelectionObject;
import com.obrono.intelli.entities.SelectionObjects.Photos;
import com.obrono.intelli.entities.SelectionObjects.Videos;
import com.obrono.intelli.entities.UploadObjects.G9UploadObject;
import com.obrono.intelli.entities.UploadObjects.PhotosUB;
import com.obrono.intelli.entities.UploadObjects.VideosUB;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.FileUtils.FileUtility;
import com.obrono.intelli.utility.PermissionUtil;
import com.obrono.intelli.utility.SessionInfoUtils.PlanInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ScannerManager implements ScannerStatus {

	private Context mContext;
	private ScannerManagerStatus mScannerManagerStatusCallback;
	/**
	 * Maps each selected file type to its running totals: G9UploadObject values in upload mode,
	 * G9SelectionObject values (Photos and Videos for those types) otherwise. Both scanners
	 * receive its key set, so only types present here are scanned.
	 */
	private LinkedHashMap mBackupObjectsMap;
	private boolean isScannerStopped = false;
	private boolean isUploadModeOn = false;
	private DataStorage oDataStorage;
	private PlanInfoUtil planInfoUtil;
	/**
	 * Accepted files waiting to be written to storage in upload mode; it is flushed at 20 entries
	 * and again when both scanners finish.
	 */
	private ArrayList<FileInfo> tempScannedFiles;
	private PermissionUtil mPermissionUtil;
	private String mPathDCIMExternal;
	private long lastTimeBroadcastSent = 0;
	private ExportedTypesListener oExportListener;
	/**
	 * Scanner updates take the write lock and status changes take the read lock, so a status
	 * change never overlaps a count update.
	 */
	private ReadWriteLock rwl = new ReentrantReadWriteLock();

    //Scanners
    private boolean mediaScannerFinished = false;
    private boolean exportedScannerFinished = false;
	private MediaScannerManager mMediaScannerManager;
    private ExportedDataScannerManager mExportedScanner;

    private String mPathDCIMInternal = "";
    private boolean isIgnoreFileDialogShown = false;

	public ScannerManager(Context context, ScannerManagerStatus scannerManagerStatus, LinkedHashMap backupObjectsMap, boolean isUploadMode, boolean scanOptionOne, boolean scanOptionTwo,ExportedTypesListener exportedTypesListener) {
		mContext = context;
		mScannerManagerStatusCallback = scannerManagerStatus;
		mBackupObjectsMap = backupObjectsMap;
		isUploadModeOn = isUploadMode;
		mPermissionUtil = new PermissionUtil(mContext);
		planInfoUtil = new PlanInfoUtil(mContext);
		mMediaScannerManager = new MediaScannerManager(mContext,this,backupObjectsMap.keySet(),scanOptionOne,scanOptionTwo);
		mExportedScanner = new ExportedDataScannerManager(mContext,this,backupObjectsMap.keySet(),exportedTypesListener);
		oExportListener = exportedTypesListener;
		// Storage and the file buffer exist only in upload mode, and the upload paths below run
		// only when this mode flag, fixed here, is on.
		if (isUploadMode) {
			oDataStorage = new DataStorage(mContext);
			tempScannedFiles = new ArrayList<>();
		}
		setSdcardPaths();
	}

	/**
	 * Fills the DCIM prefixes used by isDCIMFile. Without storage permission it returns early and
	 * leaves both prefixes at their defaults. When no external card path is found, the external
	 * prefix falls back to the internal DCIM path, so both prefixes name the same folder.
	 */
	private void setSdcardPaths() {
		PermissionUtil util = new PermissionUtil(mContext);
		if (!util.checkIfAllPermissionsGranted(PermissionUtil.GPermissions.STORAGE_PERMISSION)) {
			return;
		}
		String externalSDCardPath = DataStorage.getExternalSdcardPath(mContext);

		mPathDCIMInternal = DataStorage.getInternalDCIMPath(mContext);

		if (externalSDCardPath.equals("")) {
			mPathDCIMExternal = DataStorage.getInternalDCIMPath(mContext);
		}
		else
		{
			mPathDCIMExternal = DataStorage.getExternalDCIMPath(mContext);
		}
	}

	public void startScan(final boolean forceScanEverything) {
        mScannerManagerStatusCallback.onScanStarted();
		// Pending uploads left in storage take priority: they are counted and the scan finishes
		// without running either scanner or setting the backup timestamp.
		if (isUploadModeOn) {
			final ArrayList<FileInfo> uploadPendingFiles = oDataStorage.getUploadPendingFiles();
			if (uploadPendingFiles.size() > 0) {
				handleUploadPendingFiles(uploadPendingFiles);
				return;
			}
		}
        SharedPrefUtil.setBackupTimestampNOW(mContext);
        if(mBackupObjectsMap.containsKey(Enumeration.FileType.Contacts) || mBackupObjectsMap.containsKey(Enumeration.FileType.Messages)
                || mBackupObjectsMap.containsKey(Enumeration.FileType.CallLog) || mBackupObjectsMap.containsKey(Enumeration.FileType.Calendars)) {
            // The exported scan runs on its own thread, so its callbacks can arrive at the same
            // time as those of the media scan on this thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mExportedScanner.CalculatedExportedData(isUploadModeOn,forceScanEverything);
                }
            }).start();
        }else{
            // No exported type is selected, so marking it finished lets onScannerFinished wait
            // only for the media scan.
            exportedScannerFinished = true;
        }
        if(mBackupObjectsMap.containsKey(Enumeration.FileType.Photos) || mBackupObjectsMap.containsKey(Enumeration.FileType.Video) ||
                mBackupObjectsMap.containsKey(Enumeration.FileType.Music) || mBackupObjectsMap.containsKey(Enumeration.FileType.Documents)){
            // Without storage permission the media scan is skipped and reported finished at once,
            // so onScannerFinished still sees both scanners done.
            if (mPermissionUtil.checkIfAllPermissionsGranted(PermissionUtil.GPermissions.STORAGE_PERMISSION)) {
                mMediaScannerManager.calculateMediaInfo(forceScanEverything);
            } else {
                onScannerFinished(Enumeration.ScannerType.MEDIA);
            }
        }else {
            mediaScannerFinished = true;
        }
	}

	@Override
	public void onUpdateFolderTypeStatus(Enumeration.FileType fileType, Enumeration.UploadObjectStatus status) {
		if (isUploadModeOn) {
			// The read lock keeps this status change from running during a count update in
			// onScannerUpdate.
			rwl.readLock().lock();
			try{
			final G9UploadObject oInfo = (G9UploadObject) mBackupObjectsMap.get(fileType);
				oInfo.setCurrentStatus(status);
			} finally {
				rwl.readLock().unlock();
			}
			updateScannerStatus();
		}
	}

	@Override
	public void onScannerUpdate(Enumeration.FileType fileType, int count, long size, String path) {
		// The write lock serialises concurrent updates from the two scanners. The unlock is in a
		// finally block, so an exception inside does not leave the lock held.
		rwl.writeLock().lock();
		try {
		// Updates that arrive after stopScanner are ignored.
		if(!isScannerStopped){
			boolean isDCIMFile = isDCIMFile(path);
			if (isUploadModeOn) {
				handleUploadScannerUpdate(fileType, count, size, path, true, isDCIMFile);
			} else {
				handleSelectionScannerUpdate(fileType, count, size, isDCIMFile);
			}
			updateScannerStatus();
		}
		} finally {
			rwl.writeLock().unlock();
		}
	}

	@Override
	public void forceUpdateUI() {
		if (!isScannerStopped) {
			updateScannerStatus(true);
		}
	}

	@Override
    public void onScannerFinished(Enumeration.ScannerType mScannerType) {
		Log.d("ScannerManager", "onScannerFinished :: mScannerType" + mScannerType);
        boolean isScannerFinished = false;
		switch (mScannerType) {
			case MEDIA:
				mediaScannerFinished = true;
                break;
            case EXPORTED:
				exportedScannerFinished = true;
				break;
			default:
				break;
		}
        // Example: with only Photos selected, startScan already set the exported flag, so the
        // first MEDIA call finishes the scan.
        isScannerFinished = mediaScannerFinished && exportedScannerFinished;
		if (isScannerFinished) {
			if (isUploadModeOn) {
				// Writes files left in the buffer below the batch size of 20, so none are lost
				// when the scan ends.
				oDataStorage.addUploadPendingFilesToDB(tempScannedFiles);
				tempScannedFiles.clear();
			}
			mScannerManagerStatusCallback.onScanFinished(mBackupObjectsMap);
		}
	}

	/**
	 * A DCIM photo or video adds its count and size to both the DCIM totals and the general
	 * totals. For example, count 1 and size 2048 raise both DCIM and object totals by 1 and 2048.
	 * Other files raise only the general totals, and a type missing from the map is left
	 * untouched.
	 */
	private void handleSelectionScannerUpdate(Enumeration.FileType fileType, int count, long size, boolean isDCIM) {
		G9SelectionObject oObject = (G9SelectionObject) mBackupObjectsMap.get(fileType);
		if (isDCIM) {
			if (fileType == Enumeration.FileType.Photos) {
				Photos oInfo = (Photos) mBackupObjectsMap.get(fileType);
				oObject = oInfo;
				oInfo.setDCIMCount(oInfo.getDCIMCount() + count);
				oInfo.setDCIMsize(oInfo.getDCIMsize() + size);
			}
			else if (fileType == Enumeration.FileType.Video) {
				Videos oInfo = (Videos) mBackupObjectsMap.get(fileType);
				oObject = oInfo;
				oInfo.setDCIMCount(oInfo.getDCIMCount() + count);
				oInfo.setDCIMsize(oInfo.getDCIMsize() + size);
			}
		}
		else {
			oObject = (G9SelectionObject) mBackupObjectsMap.get(fileType);
		}
		if (oObject != null) {
			oObject.setObjectCount(oObject.getObjectCount() + count);
			oObject.setObjectSize(oObject.getObjectSize() + size);
			mBackupObjectsMap.put(fileType, oObject);
		}
	}

	/**
	 * Filters one reported file before counting it. Example: with a maximum file size of 100 and a
	 * file of 150, the file is skipped. The oversize flag is set to true only when that file is
	 * not already in the uploaded table. A maximum of -1 turns the size check off.
	 */
	private void handleUploadScannerUpdate(Enumeration.FileType fileType, int count, long size, String path, boolean addToUploadList, boolean isDCIM) {
		if(!isScannerStopped) {
			FileInfo oFileInfo = FileUtility.generateFileInfoFromPath(mContext,path,fileType,isDCIM);
			if (planInfoUtil.getMaximumFileSize() != -1 && planInfoUtil.getMaximumFileSize() < oFileInfo.getFileSize()) {
				boolean fileAlreadyBackedUp = oDataStorage.fileExistsInUploadedFilesTable(oFileInfo);
				if (fileAlreadyBackedUp){
					SharedPrefUtil.setFileMaxSizeFound(mContext,false);
				}else{
					SharedPrefUtil.setFileMaxSizeFound(mContext,true);
				}
				return;
			} else {
				// For non-exported types, a file already restored is skipped, and a file already
				// uploaded goes through checkFileInfoAndModifyIfRequired, which can return null to
				// drop it. Exported types skip both checks.
				if (oDataStorage.fileExistsInUploadedFilesTable(oFileInfo) || oDataStorage.fileExistsInRestoredFilesTable(oFileInfo)) {
					if(!AppUtil.isExportedType(oFileInfo.getFileType())) {
						if (oDataStorage.fileExistsInRestoredFilesTable(oFileInfo)) {
							SharedPrefUtil.setFileMaxSizeFound(mContext, false);
							return;
						}
						oFileInfo = oDataStorage.checkFileInfoAndModifyIfRequired(oFileInfo);
						if (oFileInfo == null) return;
					}
				}
			}
			if (fileType == Enumeration.FileType.Photos) {
				final G9UploadObject objInfo = (G9UploadObject) mBackupObjectsMap.get(fileType);
				// When the DCIM-only option is set for photos, files outside DCIM are dropped
				// before they are counted.
				if (!isDCIM && ((PhotosUB)objInfo).getDCIMOnly()) {
					return;
				}
			}
			else if (fileType == Enumeration.FileType.Video) {
				final G9UploadObject objInfo = (G9UploadObject) mBackupObjectsMap.get(fileType);
				if (!isDCIM && ((VideosUB)objInfo).getDCIMOnly()) {
					return;
				}
			}
			// Types not selected are ignored once the checks above have run.
			if(!mBackupObjectsMap.keySet().contains(fileType)) return;
			final G9UploadObject objInfo = (G9UploadObject) mBackupObjectsMap.get(fileType);
			objInfo.setObjectCount(objInfo.getObjectCount() + count);
			objInfo.setObjectSize(objInfo.getObjectSize() + size);
			// Counts always grow here, but a file is queued for upload only when it has a
			// non-empty path.
			if (addToUploadList && !AppUtil.isNullOrEmpty(path)) {
				objInfo.addFileToUpload(oFileInfo,false);
				mBackupObjectsMap.put(fileType, objInfo);
				tempScannedFiles.add(oFileInfo);
				// Flushing every 20 files keeps the buffer small and saves progress to storage
				// while the scan is still running.
				if(tempScannedFiles.size() >= 20) {
					oDataStorage.addUploadPendingFilesToDB(tempScannedFiles);
					tempScannedFiles.clear();
				}
			}
		}
	}

	/**
	 * Each pending file adds 1 to the count and its stored size to its type's totals, and is
	 * queued again for upload. Files whose type is no longer in the map are skipped.
	 */
	private void handleUploadPendingFiles(final ArrayList<FileInfo> pendingFiles) {
		for (FileInfo oFileInfo : pendingFiles) {
			G9UploadObject oObject = (G9UploadObject) mBackupObjectsMap.get(oFileInfo.getFileType());
			if (oObject == null) continue;
			oObject.setObjectCount(oObject.getObjectCount() + 1);
			oObject.setObjectSize(oObject.getObjectSize() + oFileInfo.getFileSize());
			oObject.addFileToUpload(oFileInfo,false);
			updateScannerStatus();
		}
		updateScannerStatus(true);
		mScannerManagerStatusCallback.onScanFinished(mBackupObjectsMap);
	}

	private void updateScannerStatus() {
		updateScannerStatus(false);
	}

	private void updateScannerStatus(boolean force) {
		mScannerManagerStatusCallback.onScanUpdate(mBackupObjectsMap);
	}

	/**
	 * The flag is set before the scanners are stopped, so any callback still running sees it and
	 * drops its update.
	 */
	public void stopScanner() {
		this.isScannerStopped = true;
		mMediaScannerManager.stopScanner();
		mExportedScanner.stopScanner();
	}

	/**
	 * A file counts as DCIM when its path starts with either DCIM prefix. When the external prefix
	 * is empty, only the internal one is checked.
	 */
	private boolean isDCIMFile(String path) {
		if (!AppUtil.isNullOrEmpty(mPathDCIMExternal)) {
			return (path.startsWith(mPathDCIMExternal) || path.startsWith(mPathDCIMInternal));
		}
		return (path.startsWith(mPathDCIMInternal));
	}

	public ExportedTypesListener getExportedScannerListener() {return oExportListener;}
}
