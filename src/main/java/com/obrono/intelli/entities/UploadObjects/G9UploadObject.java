/*
 * Holds the per-category state of a backup upload: item count, byte size, files queued for upload,
 * and several progress counters. Subclasses supply the formatted count and size strings. The
 * status is set from outside with setCurrentStatus and read back by getCurrentStatusString, which
 * turns it and the progress into display text. getProgressPercentage measures categoryProgress
 * plus fileProgress against objectSize, and for exported types also measures exportProgress
 * against objectCount. Setters that return this can be chained.
 */
package com.obrono.intelli.entities.UploadObjects;

import android.content.Context;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.FileInfo;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class G9UploadObject implements Serializable {
    public int objectCount;
    public long objectSize;
    public int drawableResId;
    public Enumeration.FileType folderType;
    public boolean isExportedType;
    public boolean isDCIMOnly;
    public Enumeration.UploadObjectStatus mStatus;
    /**
     * setUploadedCount keeps this no greater than objectCount, so the object count must be set
     * before uploaded counts are reported.
     */
    long uploadedCount;
    /**
     * categoryProgress and fileProgress are summed and compared with objectSize in
     * getProgressPercentage, while exportProgress is compared with objectCount instead.
     */
    long categoryProgress;
    long fileProgress;
    long exportProgress;
    /**
     * Starts as the grey photo drawable and changes only through setCategoryResID.
     */
    int categoryReID;
    /**
     * Besides its setter, getCurrentStatusString sets this to true as a side effect when the
     * status is UPLOAD_FINISHED or NO_CHANGE.
     */
    boolean uploadObjectBackupFinished;
    public ArrayList<FileInfo> objectFileList;

    public G9UploadObject(Enumeration.FileType folderType) {
        objectCount = 0;
        objectSize = 0;
        drawableResId = 0;
        isExportedType = false;
        isDCIMOnly = false;
        // Every new object starts in PRE_SCAN with zero counters, zero progress and an empty
        // pending list.
        mStatus = Enumeration.UploadObjectStatus.PRE_SCAN;
        uploadedCount = 0;
        categoryProgress = 0;
        fileProgress = 0;
        exportProgress = 0;
        categoryReID = R.drawable.ic_photo_grey_600_24dp;
        uploadObjectBackupFinished = false;
        objectFileList = new ArrayList<FileInfo>();
        this.folderType = folderType;
    }

    public Enumeration.UploadObjectStatus getCurrentStatus() {
        return mStatus;
    }

    public G9UploadObject setCurrentStatus(Enumeration.UploadObjectStatus mStatus) {
        this.mStatus = mStatus;
        return this;
    }

    public G9UploadObject setDCIMOnly(boolean DCIMOnly) {
        isDCIMOnly = DCIMOnly;
        return this;
    }

    public int getNameResID() {
        return folderType.getResStringId();
    }

    public int getObjectCount() {
        return objectCount;
    }

    public void setObjectCount(int objectCount) {
        this.objectCount = objectCount;
    }

    public long getObjectSize() {
        return objectSize;
    }

    public void setObjectSize(long objectSize) {
        this.objectSize = objectSize;
    }

    public abstract String getStringObjectSize();

    protected String getFormatedObjectSize() {
        return AppUtil.formatSize(objectSize);
    }

    /**
     * Recomputes drawableResId from the current folder type on every call, overwriting any value
     * stored in the field.
     */
    public int getDrawableResID() {
        drawableResId = getFolderType().getResImageId();
        return drawableResId;
    }

    public abstract String getStringObjectCount();

    public Enumeration.FileType getFolderType() {
        return folderType;
    }

    public void setFolderType(Enumeration.FileType folderType) {
        this.folderType = folderType;
    }

    /**
     * Returns the field itself, so changes a caller makes to the list change this object's queue.
     */
    public ArrayList<FileInfo> getPendingFileList() {
        return objectFileList;
    }

    /**
     * Swaps in a new empty list. A list obtained earlier from getPendingFileList keeps its old
     * contents.
     */
    public void resetUploadList() {
        objectFileList = new ArrayList<FileInfo>();
    }

    public void addFileToUpload(FileInfo f, boolean UploadedBefore) {
        objectFileList.add(f);
    }

    public void addMultipleFilesToUpload(ArrayList<FileInfo> f) {
        objectFileList.addAll(f);
    }

    public boolean isUploadObjectBackupFinished() {
        return uploadObjectBackupFinished;
    }

    public G9UploadObject setUploadObjectBackupFinished(boolean uploadObjectBackupFinished) {
        this.uploadObjectBackupFinished = uploadObjectBackupFinished;
        return this;
    }

    /**
     * Gives a fixed category order: Photos is 0, and so on through Documents at 7. Any other
     * folder type returns 100, so it sorts after all of these.
     */
    public int getSortOrder() {
        switch (getFolderType()) {
            case Photos: {
                return 0;
            }
            case Contacts: {
                return 1;
            }
            case Messages: {
                return 2;
            }
            case CallLog: {
                return 3;
            }
            case Calendars: {
                return 4;
            }
            case Video: {
                return 5;
            }
            case Music: {
                return 6;
            }
            case Documents: {
                return 7;
            }
            default:
                return 100;
        }
    }

    public long getUploadedCount() {
        return uploadedCount;
    }

    public void setUploadedCount(long uploadedCount) {
        // Values above objectCount are dropped silently and the old value stays. With objectCount
        // 10, a call with 12 changes nothing, while a call with 10 is stored.
        if (uploadedCount > this.getObjectCount()) {
            return;
        }
        this.uploadedCount = uploadedCount;
    }

    public long getCategoryProgress() {
        return categoryProgress;
    }

    public long getFileProgress() {
        return fileProgress;
    }

    public void setFileProgress(long fileProgress) {
        this.fileProgress = fileProgress;
    }

    public void setCategoryProgress(long categoryProgress) {
        this.categoryProgress = categoryProgress;
    }

    public void setExportProgress(long exportProgress) {
        this.exportProgress = exportProgress;
    }

    public long getExportProgress() {
        return exportProgress;
    }

    /**
     * Without export: objectSize 200 with categoryProgress 50 and fileProgress 30 gives 100*80/200
     * = 40. With export, upload weighs a quarter and export three quarters. exportProgress 3 of
     * objectCount 4 gives 0.75*75 = 56.25, and adding 0.25*40 = 10 gives 66.25. A zero objectSize
     * makes the upload part 0.
     */
    public float getProgressPercentage() {
        float toCompare, progreess = 0;
        long fileSize = this.getObjectSize();
        long objectCount = this.getObjectCount();

        toCompare = getCategoryProgress() + getFileProgress();

        if (isExportedType) {
            // export accounts for 75% of the total, uploading for the remaining 25%
            progreess = (float) 0.25 * ((fileSize == 0) ? 0 : (float) 100 * toCompare / (float) fileSize) + (float) 0.75 * ((float) (getExportProgress() * 100) / (float) objectCount);
        } else {
            progreess = (fileSize == 0) ? 0 : (float) 100 * toCompare / (float) fileSize;
        }

        return progreess;
    }

    public int getCategoryResID() {
        return categoryReID;
    }

    public void setCategoryResID(int id) {
        categoryReID = id;
    }

    /**
     * While scanning, returns the count found so far, or a scanning message if the count is zero.
     * During export, and during upload of exported types, returns a rounded percentage. Pending
     * states share one message. Finished states return an empty string and also mark the object
     * finished.
     */
    public String getCurrentStatusString(Context ctx) {
        switch (mStatus) {
            case PRE_SCAN:
            case BEING_SCANNED: {
                if (getObjectCount() > 0) {
                    return String.valueOf(getObjectCount());
                } else {
                    return ctx.getString(R.string.status_backup_scanning);
                }

            }
            case SCAN_FINISHED: {
                return ctx.getString(R.string.status_backup_scanned);
            }
            case BEING_EXPORTED: {
                return String.format("%.0f%%", getProgressPercentage());
            }
            case PRE_EXPORTING:
            case FINISHED_EXPORTING:
            case PRE_UPLOAD: {
                return ctx.getString(R.string.status_backup_Upload_pending);
            }
            case BEING_UPLOADED: {
                if (isExportedType) {
                    return String.format("%.0f%%", getProgressPercentage());
                } else {

                    // For example, 40.4 percent with 4 of 10 uploaded reads "40% (4/10)".
                    return String.format("%.0f%%", getProgressPercentage()) + " (" + getUploadedCount() + "/" + getObjectCount() + ")";
                }

            }
            case UPLOAD_FINISHED:
            case NO_CHANGE: {
                setUploadObjectBackupFinished(true);
                return "";
            }
            default: {
                return ctx.getString(R.string.status_backup_scanning);
            }

        }
    }

}
