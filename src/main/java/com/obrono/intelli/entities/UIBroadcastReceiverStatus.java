/*
 * Callbacks for screen updates: forced re-authentication, backup and restore progress, dashboard
 * refresh, connectivity change and import progress.
 */
package com.obrono.intelli.entities;

import com.obrono.intelli.enumerations.Enumeration;

/**
 * Receives the UI updates relayed by UIBroadcastReceiver.
 */
public interface UIBroadcastReceiverStatus {
    void OnForceAuthUserCalled();

    /**
     * fileName is null and progress is -1 when the broadcast carried none.
     */
    void OnBackupStatusUpdate(BackupStatus backupStatus, Enumeration.FileType fileType, String fileName, long progress);

    void OnRestoreProgressUpdate();

    /**
     * For example, successCount 8 and failedCount 2 with totalCount 10.
     */
    void OnRestoreSendStats(int successCount, int failedCount, int totalCount, long totalSize);

    void OnDashboardStatusUpdate();

    /**
     * connectionType is the ordinal of an Enumeration.Connection value.
     */
    void onChangeConnectivityType(int connectionType) throws InterruptedException;

    /**
     * importedCount out of totalCount for one file type, e.g. 30 of 120 contacts.
     */
    void onImportProgress(Enumeration.FileType fileType, int importedCount, int totalCount);
}
