/*
 * Reports the contacts, calendar, message and call-log exports to a ScannerStatus, either as bare
 * counts or as an upload scan that also reports whether each export changed.
 * CalculatedExportedData is the entry point: it can clear the per-type started flags, then runs
 * getCountsOnly or scanForUpload. Both paths end with onScannerFinished(ScannerType.EXPORTED) from
 * a finally block, so the listener hears the finish even when a backup constructor throws. Backup
 * objects created while counting are kept in fields, where scanCallLogs and scanCalendar reuse
 * them and stopScanner closes them.
 */
package com.obrono.intelli.managers;

import android.content.Context;

import com.obrono.intelli.entities.ExportedTypesListener;
import com.obrono.intelli.entities.ScannerStatus;
import com.obrono.intelli.enumerations.Enumeration.FileType;
import com.obrono.intelli.enumerations.Enumeration.ScannerType;
import com.obrono.intelli.enumerations.Enumeration.UploadObjectStatus;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.PermissionUtil;

import java.util.Set;

import vcard.io.CalendarBackup;
import vcard.io.CallLogsBackup;
import vcard.io.ContactsBackup;
import vcard.io.MessagesBackup;

public class ExportedDataScannerManager {

    private Context mContext;
    private G9Log mG9Log;
    private ScannerStatus mScannerStatus;
    private Set<FileType> mSelectedTypes;
    private PermissionUtil mPermissionUtil;

    /**
     * Set only by stopScanner and never cleared in this class, so after a stop every later count
     * skips all types and every scan method reports NO_CHANGE.
     */
    private boolean isScannerStopped = false;

    // Backup/Export Data Classes
    private ContactsBackup mContactsBackup = null;
    /**
     * These fields are filled by getCountsOnly and, for call logs and calendars, also by
     * scanCallLogs and scanCalendar; a null field means no instance exists yet and stopScanner
     * skips it.
     */
    private MessagesBackup mMessagesBackup = null;
    private CallLogsBackup mCallLogsBackup = null;
    private CalendarBackup mCalendarBackup = null;

    /**
     * Per-type guards for getCountsOnly, so each type's count is reported at most once until a
     * call with resetScan true clears them.
     */
    boolean callLogScanStarted = false;
    boolean contactsScanStarted;
    boolean calendarScanStarted;
    boolean smsScanStarted;

    /**
     * The exportedTypesListener argument is not stored by this constructor.
     */
    public ExportedDataScannerManager(Context context, ScannerStatus scannerStatus, Set<FileType> selectedTypes, ExportedTypesListener exportedTypesListener) {
        mContext = context;
        mG9Log = G9Log.getInstance(context, this.getClass());
        mScannerStatus = scannerStatus;
        mSelectedTypes = selectedTypes;
        mPermissionUtil = new PermissionUtil(mContext);
    }

    /**
     * The flag is set before the close calls, so checks that run later see the stop even if a
     * cleanupAndClose call throws; instances held only in locals by scanContacts and scanSMS are
     * not reached here.
     */
    public void stopScanner() {
        isScannerStopped = true;
        if (mContactsBackup != null)
            mContactsBackup.cleanupAndClose();
        if (mMessagesBackup != null)
            mMessagesBackup.cleanupAndClose();
        if (mCallLogsBackup != null)
            mCallLogsBackup.cleanupAndClose();
        if (mCalendarBackup != null)
            mCalendarBackup.cleanupAndClose();

        mG9Log.Log("--0ExportedDataScnrMngr", " Stop Request Received");
    }

    //region Get Exported Data Counts only Methods

    public void CalculatedExportedData(boolean uploadScan, boolean resetScan) {

        // Without a reset, a type already counted is skipped. For example, a first call with
        // resetScan true and Contacts selected reports the contacts count; a second call with
        // resetScan false reports nothing for contacts and only the finish.
        if(resetScan){
            contactsScanStarted = false;
            calendarScanStarted = false;
            smsScanStarted = false;
            callLogScanStarted = false;
        }

        if (uploadScan)
            scanForUpload();
        else
            getCountsOnly();
    }

    /**
     * For each type that is selected, not stopped, permitted and not yet started, this builds a
     * backup object, keeps it in the matching field and reports its count and file path with 0L in
     * the third argument.
     */
    private void getCountsOnly() {
        try {
            mG9Log.Log("SDCardManager::vCalculateExportedData:: Started");

            //region Contacts
            if (mSelectedTypes.contains(FileType.Contacts) && !isScannerStopped) {
                mG9Log.Log("SDCardManager::vCalculateFileCounts:: Calculating " + "Contacts");

                // A missing permission leaves the started flag false, so a later call can still
                // count the type once permission is granted.
                if(mPermissionUtil.checkIfAllPermissionsGranted(PermissionUtil.GPermissions.CONTACTS_PERMISSION)) {
                    if(!contactsScanStarted) {
                        // The flag is set before the backup is built, so a constructor that throws
                        // still marks the type as started.
                        contactsScanStarted = true;
                        mContactsBackup = new ContactsBackup(mContext);
                        mScannerStatus.onScannerUpdate(FileType.Contacts, mContactsBackup.getCount(), 0L, mContactsBackup.getFilePath());
                    }
                }
            }
            //endregion

            //region Calendar

            if (mSelectedTypes.contains(FileType.Calendars) && !isScannerStopped) {
                mG9Log.Log("SDCardManager::vCalculateFileCounts:: Calculating " + "Calendars");

                if(mPermissionUtil.checkIfAllPermissionsGranted(PermissionUtil.GPermissions.CALENDAR_PERMISSION)) {
                    if(!calendarScanStarted) {
                        calendarScanStarted = true;
                        mCalendarBackup = new CalendarBackup(mContext);
                        mScannerStatus.onScannerUpdate(FileType.Calendars, mCalendarBackup.getCount(), 0L, mCalendarBackup.getFilePath());
                    }
                }

            }
            //endregion

            // SMS and call logs are only counted on devices that report an IMEI
            if (AppUtil.bDeviceHasIMEICode(mContext.getApplicationContext())) {
                //region SMS
                if (mSelectedTypes.contains(FileType.Messages) && !isScannerStopped) {
                    mG9Log.Log("SDCardManager::vCalculateFileCounts:: Calculating " + "SMS");

                    if(mPermissionUtil.checkIfAllPermissionsGranted(PermissionUtil.GPermissions.SMS_PERMISSION)) {
                        if(!smsScanStarted) {
                            smsScanStarted = true;
                            mMessagesBackup = new MessagesBackup(mContext);
                            mScannerStatus.onScannerUpdate(FileType.Messages, mMessagesBackup.getCount(), 0L, mMessagesBackup.getFilePath());

                        }
                    }
                }
                //endregion

                //region CallLog
                if (mSelectedTypes.contains(FileType.CallLog) && !isScannerStopped) {
                    mG9Log.Log("SDCardManager::vCalculateFileCounts:: Calculating " + "CallLog");

                    if(mPermissionUtil.checkIfAllPermissionsGranted(PermissionUtil.GPermissions.CALL_LOG_PERMISSION)) {
                        if(!callLogScanStarted) {
                            callLogScanStarted = true;
                            mCallLogsBackup = new CallLogsBackup(mContext);
                            mScannerStatus.onScannerUpdate(FileType.CallLog, mCallLogsBackup.getCount(), 0L, mCallLogsBackup.getFilePath());
                        }
                    }
                }
                //endregion
            }

        } finally {
            // Runs on both normal return and exception, so ScannerStatus always receives the
            // finish signal for the EXPORTED scanner.
            mG9Log.Log("SDCardManager::vCalculateExportedData:: End ");
            mScannerStatus.onScannerFinished(ScannerType.EXPORTED);
        }
    }
    //endregion

    //region Upload
    public void scanForUpload() {
        // Without storage permission nothing is scanned, but the finally block still reports the
        // finish. This path covers contacts, messages and call logs only, with no IMEI check and
        // no isScannerStopped check before each scan.
        try {
            if(mPermissionUtil.checkIfAllPermissionsGranted(PermissionUtil.GPermissions.STORAGE_PERMISSION)) {
                //region Contacts
                if (mSelectedTypes.contains(FileType.Contacts)) {

                    if(mPermissionUtil.checkIfAllPermissionsGranted(PermissionUtil.GPermissions.CONTACTS_PERMISSION)) {
                        scanContacts();
                    }
                }
                //endregion

                //region SMS
                if (mSelectedTypes.contains(FileType.Messages)) {

                    if(mPermissionUtil.checkIfAllPermissionsGranted(PermissionUtil.GPermissions.SMS_PERMISSION)) {
                        scanSMS();
                    }
                }
                //endregion

                //region CallLog
                if (mSelectedTypes.contains(FileType.CallLog)) {

                    if(mPermissionUtil.checkIfAllPermissionsGranted(PermissionUtil.GPermissions.CALL_LOG_PERMISSION)) {
                        scanCallLogs();
                    }
                }
                //endregion
            }

        } finally {
            mG9Log.Log("SDCardManager::vCalculateExportedData:: End ");
            mScannerStatus.onScannerFinished(ScannerType.EXPORTED);
        }
    }

    public void scanContacts() {
        // Each call builds a new instance in a local variable; the field of the same name is left
        // untouched.
        ContactsBackup mContactsBackup = new ContactsBackup(mContext);
        mScannerStatus.onUpdateFolderTypeStatus(FileType.Contacts, UploadObjectStatus.BEING_SCANNED);

        // isChanged() is evaluated before the stop flag, so it still runs after a stop; either a
        // stop or no change ends in NO_CHANGE.
        if (mContactsBackup.isChanged() && !isScannerStopped) {
            mScannerStatus.onScannerUpdate(FileType.Contacts, mContactsBackup.getCount(), 0L, mContactsBackup.getFilePath());
            mScannerStatus.onUpdateFolderTypeStatus(FileType.Contacts, UploadObjectStatus.SCAN_FINISHED);
        } else {
            mScannerStatus.onUpdateFolderTypeStatus(FileType.Contacts, UploadObjectStatus.NO_CHANGE);
        }
    }

    public void scanSMS() {
        // As in scanContacts, the instance lives only in this local and is not kept in the field.
        MessagesBackup mMessagesBackup = new MessagesBackup(mContext);
        mScannerStatus.onUpdateFolderTypeStatus(FileType.Messages, UploadObjectStatus.BEING_SCANNED);

        if (mMessagesBackup.isChanged() && !isScannerStopped) {
            mScannerStatus.onScannerUpdate(FileType.Messages, mMessagesBackup.getCount(), 0L, mMessagesBackup.getFilePath());
            mScannerStatus.onUpdateFolderTypeStatus(FileType.Messages, UploadObjectStatus.SCAN_FINISHED);
        } else {
            mScannerStatus.onUpdateFolderTypeStatus(FileType.Messages, UploadObjectStatus.NO_CHANGE);
        }
    }

    public void scanCallLogs() {
        mScannerStatus.onUpdateFolderTypeStatus(FileType.CallLog, UploadObjectStatus.BEING_SCANNED);

        // Reuses the instance created by getCountsOnly when one exists, so counting and change
        // detection run on the same object.
        if(mCallLogsBackup == null)
            mCallLogsBackup = new CallLogsBackup(mContext);

        if (mCallLogsBackup.isChanged() && !isScannerStopped) {
            mScannerStatus.onScannerUpdate(FileType.CallLog, mCallLogsBackup.getCount(), 0L, mCallLogsBackup.getFilePath());
            mScannerStatus.onUpdateFolderTypeStatus(FileType.CallLog, UploadObjectStatus.SCAN_FINISHED);
        } else {
            mScannerStatus.onUpdateFolderTypeStatus(FileType.CallLog, UploadObjectStatus.NO_CHANGE);
        }
    }

    public void scanCalendar() {
        mScannerStatus.onUpdateFolderTypeStatus(FileType.Calendars, UploadObjectStatus.BEING_SCANNED);

        // Same reuse as scanCallLogs; scanForUpload does not call this method.
        if(mCalendarBackup == null)
            mCalendarBackup = new CalendarBackup(mContext);

        if (mCalendarBackup.isChanged() && !isScannerStopped) {
            mScannerStatus.onScannerUpdate(FileType.Calendars, mCalendarBackup.getCount(), 0L, mCalendarBackup.getFilePath());
            mScannerStatus.onUpdateFolderTypeStatus(FileType.Calendars, UploadObjectStatus.SCAN_FINISHED);
        } else {
            mScannerStatus.onUpdateFolderTypeStatus(FileType.Calendars, UploadObjectStatus.NO_CHANGE);
        }
    }

    //endregion


}
