/*
 * Adds camera-folder figures to the photo choice: a DCIM flag, count and size sit beside the
 * inherited totals, and the two display getters choose between the pairs by the flag.
 */
package com.obrono.intelli.entities.SelectionObjects;

import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;

/**
 * The photos choice of the backup. Besides all photos, the scan counts the camera (DCIM) ones,
 * and with DCIM only set those are the ones backed up and shown.
 */
public class Photos extends G9SelectionObject {
    /**
     * Only the string getters read this; getObjectCount and getObjectSize still return the full
     * totals.
     */
    private boolean DCIMOnly;
    private int DCIMCount;
    private long DCIMsize;

    public Photos() {
        super(Enumeration.FileType.Photos);
    }

    public boolean getDCIMOnly() {
        return DCIMOnly;
    }

    public void setDCIMOnly(boolean DCIMOnly) {
        this.DCIMOnly = DCIMOnly;
    }

    public int getDCIMCount() {
        return DCIMCount;
    }

    public void setDCIMCount(int DCIMCount) {
        this.DCIMCount = DCIMCount;
    }

    public long getDCIMsize() {
        return DCIMsize;
    }

    public void setDCIMsize(long DCIMsize) {
        this.DCIMsize = DCIMsize;
    }

    @Override
    public String getStringObjectCount() {
        // With DCIMOnly true, 800 photos of which 120 are in DCIM shows "120"; with it false,
        // "800".
        return String.valueOf(DCIMOnly ? DCIMCount : getObjectCount());
    }

    @Override
    public String getStringObjectSize() {
        return AppUtil.formatSize(DCIMOnly ? DCIMsize : getObjectSize());
    }
}
