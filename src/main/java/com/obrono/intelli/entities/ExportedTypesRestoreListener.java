/*
 * Callbacks for one file type's import: started, imported count against total, and finished, which
 * carries no size.
 */
package com.obrono.intelli.entities;

import com.obrono.intelli.enumerations.Enumeration;

/**
 * Progress of importing restored contacts, messages and call logs back into the device.
 */
public interface ExportedTypesRestoreListener {
    void onImportStarted(Enumeration.FileType fileType);

    void onImportProgress(Enumeration.FileType fileType, int importedCount, int totalCount);

    void onImportFinished(Enumeration.FileType fileType);
}
