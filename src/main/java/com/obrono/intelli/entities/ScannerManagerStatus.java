package com.obrono.intelli.entities;

import java.util.LinkedHashMap;

/**
 * Scan progress reported by ScannerManager; the map holds the backup object of each selected type.
 */
public interface ScannerManagerStatus {
    void onScanStarted();

    void onScanUpdate(LinkedHashMap backupObjectsMap);

    void onScanFinished(LinkedHashMap backupObjectsMap);
}
