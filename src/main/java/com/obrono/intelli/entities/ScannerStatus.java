package com.obrono.intelli.entities;

import com.obrono.intelli.enumerations.Enumeration;

/**
 * Reports of the media and exported-data scanners to ScannerManager.
 */
public interface ScannerStatus {
    void onUpdateFolderTypeStatus(Enumeration.FileType fileType, Enumeration.UploadObjectStatus status);

    void onScannerUpdate(Enumeration.FileType fileType, int count, long size, String path);

    void forceUpdateUI();

    void onScannerFinished(Enumeration.ScannerType scannerType);
}
