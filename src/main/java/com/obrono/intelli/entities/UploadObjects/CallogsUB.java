/*
 * Upload record for call logs, marked as exported, showing count and formatted size from
 * G9UploadObject.
 */
package com.obrono.intelli.entities.UploadObjects;

import com.obrono.intelli.enumerations.Enumeration;

/**
 * The call log category of a backup, exported to one file before it is uploaded.
 */
public class CallogsUB extends G9UploadObject {

    public CallogsUB() {
        super(Enumeration.FileType.CallLog);
        // Set after the parent constructor, so this value holds regardless of the parent's
        // default.
        isExportedType = true;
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
