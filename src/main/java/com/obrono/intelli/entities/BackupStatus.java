/*
 * Names the stages of a backup run and ties each one to the string resource that labels it on
 * screen.
 */
package com.obrono.intelli.entities;

import com.obrono.intelli.R;

/**
 * Backup progress sent by BackupService through UIBroadcastReceiver. It travels as a Serializable
 * extra and is stored by its ordinal, so NOT_SET stays first.
 */
public enum BackupStatus {
    NOT_SET(R.string.general_status),
    BACKUP_STARTED(R.string.general_preparing),
    SCANNER_STARTED(R.string.status_backup_scanning),
    SCANNER_UPDATED(R.string.status_backup_scanning),
    SCANNER_FINISHED(R.string.status_backup_scanned),
    UPLOAD_STARTED(R.string.status_backup_uploading),
    UPLOAD_CATEGORY_STARTED(R.string.status_backup_uploading),
    UPLOAD_CATEGORY_FINISHED(R.string.status_backup_uploading),
    UPLOAD_FILE_STARTED(R.string.status_backup_uploading),
    UPLOAD_FILE_UPDATED(R.string.status_backup_uploading),
    UPLOAD_PROGRESS(R.string.status_backup_uploading),
    BACKUP_FINISHED(R.string.finalizing),
    SERVICE_STOPPED(R.string.general_status);
    /**
     * A string resource id fixed per constant; stages that show the same text, such as all the
     * upload stages, hold the same id.
     */
    private int resText;

    BackupStatus(int resText) {
        this.resText = resText;
    }

    /**
     * Several stages return the same id, so code that needs the exact stage must compare the
     * constant, not its text.
     */
    public int getResText() {
        return this.resText;
    }
}
