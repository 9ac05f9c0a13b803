/*
 * Upload record for contacts, marked as exported, showing count and formatted size from
 * G9UploadObject.
 */
package com.obrono.intelli.entities.UploadObjects;

import com.obrono.intelli.enumerations.Enumeration;

/**
 * The contacts category of a backup, exported to one file before it is uploaded.
 */
public class ContactsUB extends G9UploadObject {

    public ContactsUB() {
        super(Enumeration.FileType.Contacts);
        // Set once the parent constructor has run, so the parent cannot undo it.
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
