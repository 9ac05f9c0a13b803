/*
 * Upload record for photos that exposes the inherited DCIM flag alongside the count and formatted
 * size.
 */
package com.obrono.intelli.entities.UploadObjects;

import com.obrono.intelli.enumerations.Enumeration;

/**
 * The photos category of a backup; with DCIM only set, just camera photos are uploaded.
 */
public class PhotosUB extends G9UploadObject {

    public PhotosUB() {
        super(Enumeration.FileType.Photos);
    }

    public boolean getDCIMOnly() {
        // Reads the inherited isDCIMOnly field; this class never sets it.
        return isDCIMOnly;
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
