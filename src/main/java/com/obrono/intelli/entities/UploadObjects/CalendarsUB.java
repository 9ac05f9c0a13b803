/*
 * Upload record for calendars, marked as exported, showing count and formatted size from
 * G9UploadObject.
 */
package com.obrono.intelli.entities.UploadObjects;

import com.obrono.intelli.enumerations.Enumeration;

/**
 * The calendar category of a backup, exported to one file before it is uploaded.
 */
public class CalendarsUB extends G9UploadObject {

    public CalendarsUB() {
        super(Enumeration.FileType.Calendars);
        // Assigned after super returns, so it overrides whatever the parent constructor set.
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
