/*
 * Upload record for messages, marked as exported, showing count and formatted size from
 * G9UploadObject.
 */
package com.obrono.intelli.entities.UploadObjects;

import com.obrono.intelli.enumerations.Enumeration;

/**
 * The messages category of a backup, exported to one file before it is uploaded.
 */
public class MessagesUB extends G9UploadObject {

    public MessagesUB() {
        super(Enumeration.FileType.Messages);
        // Written after super, so it wins over any value the parent constructor gave.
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
