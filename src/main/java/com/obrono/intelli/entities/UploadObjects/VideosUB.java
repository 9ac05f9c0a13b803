/*
 * Upload record for videos, exposing the inherited DCIM flag with the count and formatted size.
 */
package com.obrono.intelli.entities.UploadObjects;

import com.obrono.intelli.enumerations.Enumeration;

/**
 * The videos category of a backup; with DCIM only set, just camera videos are uploaded.
 */
public class VideosUB extends G9UploadObject {

    public VideosUB() {
        super(Enumeration.FileType.Video);
    }

    public boolean getDCIMOnly() {
        // Returns the inherited isDCIMOnly, which this class leaves to others to set.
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
