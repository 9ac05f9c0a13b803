/*
 * Relays status updates from background work to the UI. The send methods build intents on
 * UPDATE_UI_BROADCAST_ACTION and tag each with a process type extra. The same singleton, once
 * start has registered it, decodes them in onReceive and calls the matching
 * UIBroadcastReceiverStatus callback. Every outgoing intent passes through sendBroadcast, which
 * lets non-final updates through at most once per 300 ms, saves any backup status to
 * SharedPrefUtil and limits delivery to this package. start must run before a listener gets
 * updates, and stop unregisters; both guard on a static running flag.
 */
package com.obrono.intelli.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.obrono.intelli.entities.BackupStatus;
import com.obrono.intelli.entities.G9UIObject;
import com.obrono.intelli.entities.UIBroadcastReceiverStatus;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.services.BackupService;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.SharedPrefUtil;

import java.util.ArrayList;

public class UIBroadcastReceiver extends BroadcastReceiver {
	/**
	 * Built from the package name; the IntentFilter in start and every send method use this same
	 * action.
	 */
	public static String UPDATE_UI_BROADCAST_ACTION = AppUtil.getCurrentAppPackageName() + ".UpdateUI";
	/**
	 * Declared in the manifest with signature protection; before Android 13 the receiver requires
	 * it, so only this app's own broadcasts reach it.
	 */
	public static final String INTERNAL_BROADCAST_PERMISSION = AppUtil.getCurrentAppPackageName() + ".permission.INTERNAL_BROADCAST";
	/**
	 * The process type extra holds one of these string constants as its value, and onReceive
	 * compares against them to choose a branch.
	 */
	public static String EXTRA_PROCESS_TYPE = "EXTRA_PROCESS_TYPE";
	public static String EXTRA_BACKUP_PROCESS = "EXTRA_BACKUP_PROCESS";
	public static String EXTRA_STATUS_TYPE = "EXTRA_STATUS_TYPE";
	private final String EXTRA_CURRENT_FILE_UPLOADING = "EXTRA_CURRENT_FILE_UPLOADING";
	private final String EXTRA_CATEGORY_TYPE_SCANNING = "EXTRA_CATEGORY_TYPE_SCANNING";
	private final String EXTRA_NUMBER_OF_SCANNED_FILES = "EXTRA_NUMBER_OF_SCANNED_FILES";
	private final String EXTRA_NUMBER_OF_UPLOADED_FILES = "EXTRA_NUMBER_OF_UPLOADED_FILE";

	private final String EXTRA_UPLOAD_FILE_TYPES = "EXTRA_UPLOAD_FILE_TYPES";

	private final String EXTRA_RESTORE_TOTAL_PROGRESS = "EXTRA_RESTORE_TOTAL_PROGRESS";
	private final String EXTRA_RESTORE_FILE_PROGRESS = "EXTRA_RESTORE_FILE_PROGRESS";
	private final String EXTRA_RESTORE_FILE_TOTAL_SIZE = "EXTRA_RESTORE_FILE_TOTAL_SIZE";
	private final String EXTRA_RESTORE_TOTAL_SIZE = "EXTRA_RESTORE_TOTAL_SIZE";
	private final String EXTRA_RESTORE_SUCCESS_COUNT = "EXTRA_RESTORE_SUCCESS_COUNT";
	private final String EXTRA_RESTORE_FAILED_COUNT = "EXTRA_RESTORE_FAILED_COUNT";
	private final String EXTRA_RESTORE_STATUS = "EXTRA_RESTORE_STATUS";
	private final String EXTRA_RESTORE_FILE_NAME = "EXTRA_RESTORE_FILE_NAME";
	private final String EXTRA_RESTORE_TOTAL_COUNT = "EXTRA_RESTORE_TOTAL_COUNT";
	private final String EXTRA_RESTORE_REACHED_COUNT = "EXTRA_RESTORE_REACHED_COUNT";
	private final String EXTRA_RESTORE_PROCESS = "EXTRA_RESTORE_PROCESS";

	private final String EXTRA_IMPORT_TOTAL_PROGRESS = "EXTRA_IMPORT_TOTAL_PROGRESS";
	private final String EXTRA_IMPORT_INCREMENT_PROGRESS_BY = "EXTRA_IMPORT_INCREMENT_PROGRESS_BY";
	private final String EXTRA_IMPORT_FOLDER_TYPE = "EXTRA_IMPORT_FOLDER_TYPE";
	private final String EXTRA_RESTORE_FILE_RETRY_COUNT = "EXTRA_RESTORE_FILE_RETRY_COUNT";

	private final String EXTRA_CURRENT_CATEGORY_TYPE = "EXTRA_CURRENT_CATEGORY_TYPE";
	private final String EXTRA_SIZE_OF_SCANNED_FILES = "EXTRA_SIZE_OF_SCANNED_FILES";
	private final String EXTRA_CURRENT_FILE_NAME = "EXTRA_CURRENT_FILE_NAME";

	/**
	 * Both keys are also used as process type values for dashboard and connection updates.
	 */
	private final static String EXTRA_CONNECTION_STATUS = "EXTRA_CONNECTION_STATUS";
	private static final String EXTRA_DASHBOARD_STATUS = "EXTRA_DASHBOARD_STATUS";
	private final String EXTRA_CONNECTION_TYPE = "EXTRA_CONNECTION_TYPE";

	private final String EXTRA_CURRENT_FILE_PROGRESS = "EXTRA_CURRENT_FILE_PROGRESS";

	/**
	 * Only the presence of this extra is checked on receipt; its value "true" is never read.
	 */
	private final String EXTRA_FORCE_SYNC = "EXTRA_FORCE_SYNC";

	private Context mContext;
	static G9Log oLog;

	private UIBroadcastReceiverStatus mOnUiBroadcastReceiverUpdated;

	private static UIBroadcastReceiver instance;

	private static boolean sIsReceiverRunning = false;

	/**
	 * Lazily creates the one instance and keeps the context from the first call; later calls
	 * ignore their context argument.
	 */
	public static synchronized UIBroadcastReceiver getInstance(Context context) {
		if (instance == null) {
			instance = new UIBroadcastReceiver(context);
		}
		return instance;
	}

	private UIBroadcastReceiver(Context context) {
		mContext = context;
		oLog = G9Log.getInstance(mContext, this.getClass());
	}

	/**
	 * The listener is replaced on every call, even when the receiver is already registered, so the
	 * latest caller gets the callbacks.
	 */
	public void start(UIBroadcastReceiverStatus listener) {
		try {
			this.mOnUiBroadcastReceiverUpdated = listener;
			if (sIsReceiverRunning)
				return;

			sIsReceiverRunning = true;

			// From Android 13 the receiver is registered as not exported; earlier versions require
			// senders to hold the internal permission instead.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
				mContext.registerReceiver(this, new IntentFilter(UPDATE_UI_BROADCAST_ACTION), Context.RECEIVER_NOT_EXPORTED);
			} else {
				mContext.registerReceiver(this, new IntentFilter(UPDATE_UI_BROADCAST_ACTION), INTERNAL_BROADCAST_PERMISSION, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing unless start registered the receiver; the stored listener is kept after
	 * stopping.
	 */
	public void stop() {
		try {
			if (!sIsReceiverRunning)
				return;

			sIsReceiverRunning = false;

			mContext.unregisterReceiver(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	//Non-forced updates are sent to the UI at most every 300 ms
	static long lastBroadcastTime = 0;
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// Branches are tried in order, and the force-sync marker wins over any process type;
			// an intent with extras but no process type lands in the catch block.
			if (intent != null && intent.getExtras() != null){
				if (intent.hasExtra(EXTRA_FORCE_SYNC)) {
					mOnUiBroadcastReceiverUpdated.OnForceAuthUserCalled();
				} else if ((intent.getSerializableExtra(EXTRA_PROCESS_TYPE).equals(EXTRA_BACKUP_PROCESS))) {

					BackupStatus eBackupStatus = (BackupStatus) intent.getSerializableExtra(EXTRA_STATUS_TYPE);
					Enumeration.FileType eCurrentCategoryType = null;
					String sCurrentFileName = null;
					// -1 means no progress was sent, because the sender leaves the extra out in
					// that case.
					Long lCurrentFileProgress = -1L;
					if (intent.hasExtra(EXTRA_CURRENT_CATEGORY_TYPE)) {
						eCurrentCategoryType = (Enumeration.FileType) intent.getSerializableExtra(EXTRA_CURRENT_CATEGORY_TYPE);
					}
					if (intent.hasExtra(EXTRA_CURRENT_FILE_NAME)) {
						sCurrentFileName = (String) intent.getSerializableExtra(EXTRA_CURRENT_FILE_NAME);
					}
					if (intent.hasExtra(EXTRA_CURRENT_FILE_PROGRESS)) {
						lCurrentFileProgress = (Long) intent.getSerializableExtra(EXTRA_CURRENT_FILE_PROGRESS);
					}

					mOnUiBroadcastReceiverUpdated.OnBackupStatusUpdate(eBackupStatus, eCurrentCategoryType, sCurrentFileName, lCurrentFileProgress);
				} else if ((intent.getSerializableExtra(EXTRA_PROCESS_TYPE).equals(EXTRA_RESTORE_PROCESS))) {
					// The total-size extra alone marks a progress tick, and the size plus the
					// counts marks final statistics; status-only intents carry no size, so they
					// also end up as a progress update.
					if (!intent.hasExtra(EXTRA_RESTORE_TOTAL_SIZE)) {
						mOnUiBroadcastReceiverUpdated.OnRestoreProgressUpdate();
					} else {
						if (intent.hasExtra(EXTRA_RESTORE_SUCCESS_COUNT)) {
							// All four values are unboxed directly; the six-argument restore
							// sender always puts them together, so the success count implies the
							// others are present.
							int iSuccessCount = (Integer) intent.getSerializableExtra(EXTRA_RESTORE_SUCCESS_COUNT);
							int iFailCount = (Integer) intent.getSerializableExtra(EXTRA_RESTORE_FAILED_COUNT);
							int iTotalCount = (Integer) intent.getSerializableExtra(EXTRA_RESTORE_TOTAL_COUNT);
							long lTotalSize = (Long) intent.getSerializableExtra(EXTRA_RESTORE_TOTAL_SIZE);
							mOnUiBroadcastReceiverUpdated.OnRestoreSendStats(iSuccessCount, iFailCount, iTotalCount, lTotalSize);
						} else {
							mOnUiBroadcastReceiverUpdated.OnRestoreProgressUpdate();
						}
					}
				} else if ((intent.getSerializableExtra(EXTRA_PROCESS_TYPE).equals(EXTRA_DASHBOARD_STATUS))) {
					mOnUiBroadcastReceiverUpdated.OnDashboardStatusUpdate();
				} else if ((intent.getSerializableExtra(EXTRA_PROCESS_TYPE).equals(EXTRA_CONNECTION_STATUS))) {
					// The sender puts the connection enum's ordinal as an int, and toString plus
					// parseInt turn it back into that ordinal for the listener.
					int connectionType = Integer.parseInt(intent.getSerializableExtra(EXTRA_CONNECTION_TYPE).toString());
					mOnUiBroadcastReceiverUpdated.onChangeConnectivityType(connectionType);
				}
			}
		} catch (Exception e) {
			// A failure while decoding is only printed, so a malformed intent produces no
			// callback.
			e.printStackTrace();
		}
	}

	public void sendDashboardStatus() {
		Intent intent = new Intent(UPDATE_UI_BROADCAST_ACTION);
		intent.putExtra(EXTRA_PROCESS_TYPE, EXTRA_DASHBOARD_STATUS);
		sendBroadcast(mContext, intent, true);
	}

	/**
	 * The shorter overloads pass a null file name and -1 progress, meaning neither is sent.
	 */
	public void sendBackupStatus(Context context, BackupStatus eBackupStatus) {
		sendBackupStatus(context, eBackupStatus, null, null, -1);
	}

	public void sendBackupStatus(Context context, BackupStatus eBackupStatus, Enumeration.FileType eCurrentCategoryType) {
		sendBackupStatus(context, eBackupStatus, eCurrentCategoryType, null, -1);
	}

	public void sendBackupStatus(Context context, BackupStatus status, Enumeration.FileType type, String fileName, long progress) {
		Intent intent = new Intent(UPDATE_UI_BROADCAST_ACTION);
		intent.putExtra(EXTRA_PROCESS_TYPE, EXTRA_BACKUP_PROCESS);
		intent.putExtra(EXTRA_STATUS_TYPE, status);

		// For exported types, the matching entry in the backup objects list supplies its
		// percentage as progress and the type's name as the file name; for example, an entry at 42
		// percent gives progress 42. With no matching entry, both stay unset.
		if (type != null) {
			if (AppUtil.isExportedType(type)) {
				ArrayList<G9UIObject> backupObjects = BackupService.getBackupObjectsMap(context);
				// Exported types report the category progress instead of a file
				fileName = null;
				progress = -1;
				for (int i = 0; i < backupObjects.size(); i++) {
					if (backupObjects.get(i).getType() == type) {
						progress = (long) backupObjects.get(i).getProgressPercentage();
						fileName = type.name();
						break;
					}
				}
			} else {
				// Non-exported types keep the file name and progress the caller passed.
				fileName = (fileName != null) ? fileName : null;
				progress = (progress != -1) ? progress : -1;
			}
		} else {
			// Without a category, the file name and progress are dropped even if the caller gave
			// them.
			fileName = null;
			progress = -1;
		}

		if (type != null) {
			intent.putExtra(EXTRA_CURRENT_CATEGORY_TYPE, type);
		}

		if (fileName != null) {
			intent.putExtra(EXTRA_CURRENT_FILE_NAME, fileName);
		}

		if (progress != -1) {
			intent.putExtra(EXTRA_CURRENT_FILE_PROGRESS, progress);
		}

		// These milestone statuses bypass the 300 ms throttle; any other status is dropped if it
		// arrives within 300 ms of the previous send.
		boolean forceSend = (status == BackupStatus.SCANNER_FINISHED || status == BackupStatus.BACKUP_STARTED
				|| status == BackupStatus.BACKUP_FINISHED || status == BackupStatus.UPLOAD_STARTED
				|| status == BackupStatus.SERVICE_STOPPED);

		sendBroadcast(context, intent, forceSend);

	}

	/**
	 * Sends the ordinal of the connection type through the stored context, always forced;
	 * onReceive parses it back to an int.
	 */
	public void notifyConnectionStatusChanged(Enumeration.Connection connectionType) {
		Intent intent = new Intent(UPDATE_UI_BROADCAST_ACTION);
		intent.putExtra(EXTRA_PROCESS_TYPE, EXTRA_CONNECTION_STATUS);
		intent.putExtra(EXTRA_CONNECTION_TYPE, connectionType.ordinal());
		sendBroadcast(mContext, intent, true);
	}

	/**
	 * Only RESTORE_FINISHED forces delivery; otherwise the caller's flag decides. The status is
	 * not put on the intent, so onReceive treats this as a progress update.
	 */
	public void sendBroadcastToUIForRestore(Context context, Enumeration.RestoreStatus eRestoreStatus, long size, boolean forceRefresh) {
		boolean fireBroadCast = forceRefresh;
		if (eRestoreStatus == Enumeration.RestoreStatus.RESTORE_FINISHED) {
			fireBroadCast = true;
		}

		Intent intent = new Intent(UPDATE_UI_BROADCAST_ACTION);
		intent.putExtra(EXTRA_PROCESS_TYPE, EXTRA_RESTORE_PROCESS);
		intent.putExtra(EXTRA_RESTORE_TOTAL_SIZE, size);

		sendBroadcast(context, intent, fireBroadCast);
	}

	/**
	 * Always forced; the counts and total size make onReceive call OnRestoreSendStats.
	 */
	public void sendBroadcastToUIForRestore(Context context, Enumeration.RestoreStatus eRestoreStatus, int succeed, int failed,
											int restore_total_count, long restore_total_size) {
		boolean fireBroadCast = true;
		Intent intent = new Intent(UPDATE_UI_BROADCAST_ACTION);
		intent.putExtra(EXTRA_PROCESS_TYPE, EXTRA_RESTORE_PROCESS);
		intent.putExtra(EXTRA_RESTORE_STATUS, eRestoreStatus);
		intent.putExtra(EXTRA_RESTORE_TOTAL_COUNT, restore_total_count);
		intent.putExtra(EXTRA_RESTORE_TOTAL_SIZE, restore_total_size);

		intent.putExtra(EXTRA_RESTORE_SUCCESS_COUNT, succeed);
		intent.putExtra(EXTRA_RESTORE_FAILED_COUNT, failed);
		sendBroadcast(context, intent, fireBroadCast);
	}

	/**
	 * Always forced; with no total-size extra, onReceive reports this as a restore progress
	 * update.
	 */
	public void sendBroadcastToUIForRestore(Context context, Enumeration.RestoreStatus eRestoreStatus) {
		boolean fireBroadCast = true;

		Intent intent = new Intent(UPDATE_UI_BROADCAST_ACTION);
		intent.putExtra(EXTRA_PROCESS_TYPE, EXTRA_RESTORE_PROCESS);
		intent.putExtra(EXTRA_RESTORE_STATUS, eRestoreStatus);

		sendBroadcast(context, intent, fireBroadCast);
	}

	/**
	 * Only the presence of EXTRA_FORCE_SYNC matters, and onReceive checks it before any process
	 * type.
	 */
	public void forceAuthUserCalled(Context context) {
		Intent intent = new Intent(UPDATE_UI_BROADCAST_ACTION);
		intent.putExtra(EXTRA_FORCE_SYNC, "true");
		sendBroadcast(context, intent, true);
	}

	/**
	 * Unless is_final is set, the intent is dropped when fewer than 300 ms have passed since the
	 * last sent one. For example, after a send at t=1000, a non-final call at 1250 is discarded,
	 * while one at 1300 is sent and moves the mark to 1300. Forced sends also move the mark.
	 */
	private void sendBroadcast(Context context, Intent intent, boolean is_final) {
		if (is_final || (System.currentTimeMillis() - lastBroadcastTime >= 300)) {
			lastBroadcastTime = System.currentTimeMillis();
			// A backup status is saved as its ordinal only when the intent is actually sent, so
			// throttled statuses never reach SharedPrefUtil.
			if (intent.hasExtra(EXTRA_STATUS_TYPE)) {
				BackupStatus status = (BackupStatus) intent.getSerializableExtra(EXTRA_STATUS_TYPE);
				SharedPrefUtil.setBackupStatus(context, status.ordinal());
			}

            // Setting the package keeps the broadcast from reaching receivers in other apps.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
		}
	}
}
