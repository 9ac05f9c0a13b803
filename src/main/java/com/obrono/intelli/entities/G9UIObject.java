/*
 * Holds the display state of one backup category row. The file type is fixed at construction; the
 * icon, order, progress, status and texts are copied in by the caller through setters.
 */
package com.obrono.intelli.entities;

import com.obrono.intelli.enumerations.Enumeration;

/**
 * What the UI shows of one backup category: a copy of its upload object's progress and status.
 */
public class G9UIObject {
    private Enumeration.FileType type;
    /**
     * Zero until setImageResId is called.
     */
    private int imageResId;
    /**
     * Set only through setObjectOrder; nothing in this class derives it.
     */
    private int objectOrder;
    private float progressPercentage;
    /**
     * Null until the first setObjectStatus call, so readers must handle a missing status.
     */
    private Enumeration.UploadObjectStatus objectStatus;
    private String statusStringText;
    private String objectName;
    private boolean objectBackupFinished;

    public G9UIObject(Enumeration.FileType type) {
        this.type = type;
    }

    public Enumeration.FileType getType() {
        return type;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getObjectOrder() {
        return objectOrder;
    }

    public void setObjectOrder(int objectOrder) {
        this.objectOrder = objectOrder;
    }

    public float getProgressPercentage() {
        return progressPercentage;
    }

    public void setProgressPercentage(float progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    public Enumeration.UploadObjectStatus getObjectStatus() {
        return objectStatus;
    }

    public void setObjectStatus(Enumeration.UploadObjectStatus objectStatus) {
        this.objectStatus = objectStatus;
    }

    public void setStatusStringText(String statusStringText) {
        this.statusStringText = statusStringText;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setObjectBackupFinished(boolean objectBackupFinished) {
        this.objectBackupFinished = objectBackupFinished;
    }
}
