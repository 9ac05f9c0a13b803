/*
 * Upload record for music, showing the inherited count and formatted size.
 */
package com.obrono.intelli.entities.UploadObjects;

import com.obrono.intelli.enumerations.Enumeration;

/**
 * The music category of a backup.
 */
public class MusicUB extends G9UploadObject {

    public MusicUB() {
        // Does not touch isExportedType, so the parent's value stands.
        super(Enumeration.FileType.Music);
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
