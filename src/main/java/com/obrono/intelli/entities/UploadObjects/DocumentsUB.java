/*
 * Upload record for documents, showing the inherited count and formatted size.
 */
package com.obrono.intelli.entities.UploadObjects;

import com.obrono.intelli.enumerations.Enumeration;

/**
 * The documents category of a backup.
 */
public class DocumentsUB extends G9UploadObject {

    public DocumentsUB() {
        // Leaves isExportedType as the parent sets it, unlike the exported categories.
        super(Enumeration.FileType.Documents);
    }

    @Override
    public String getStringObjectSize() {
        return getFormatedObjectSize();
    }

    @Override
    public String getStringObjectCount() {
        return String.valueOf(getObjectCount());
    }
}
