/*
 * Progress callbacks for exporting one file type: a start, the count of exported items over the
 * total, and the finished size.
 */
package com.obrono.intelli.entities;

import com.obrono.intelli.enumerations.Enumeration;

/**
 * Progress of exporting contacts, messages, call logs and calendars to files before upload.
 */
public interface ExportedTypesListener {
    void onExportStarted(Enumeration.FileType objectFolderType);

    void onExportProgress(Enumeration.FileType objectFolderType, int noItemsExported, int totalNoItems);

    void onExportFinished(Enumeration.FileType objectFolderType, long itemSize);
}
