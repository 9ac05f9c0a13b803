/*
 * Holds one backup choice: a file type fixed by the subclass constructor, the last scan's item
 * count and size, and two UI flags. The name, icon and required permissions are derived from the
 * file type on each call, so only count, size, selection and expansion change. The display strings
 * read count and size through the getters, which lets Photos and Videos swap in their camera-only
 * figures.
 */
package com.obrono.intelli.entities.SelectionObjects;

import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.PermissionUtil;

import java.util.ArrayList;

/**
 * One data type the user can choose to back up, with the count and size the last scan found. The
 * choices are kept in the userSelections table.
 */
public abstract class G9SelectionObject {
    /**
     * Set once by the constructor and never changed; every derived getter depends on it.
     */
    private Enumeration.FileType folderType;
    private int objectCount;
    /**
     * Passed to AppUtil.formatSize when shown.
     */
    private long objectSize;
    /**
     * False until set, so a new choice starts unselected.
     */
    private boolean selectionStatus;
    private boolean expanded;

    protected G9SelectionObject(Enumeration.FileType folderType) {
        this.folderType = folderType;
    }

    public Enumeration.FileType getFolderType() {
        return folderType;
    }

    public int getNameResID() {
        return folderType.getResStringId();
    }

    public int getDrawableResID() {
        return folderType.getResImageId();
    }

    /**
     * The permissions the backup of this type needs.
     */
    public ArrayList<PermissionUtil.GPermissions> getObjectPermissions() {
        // Looked up from the file type on every call rather than kept in a field.
        return AppUtil.getPermissionByFileType(folderType);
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

    /**
     * Overridden by Photos and Videos, which may show camera-only numbers instead.
     */
    public String getStringObjectCount() {
        return String.valueOf(getObjectCount());
    }

    public String getStringObjectSize() {
        return AppUtil.formatSize(getObjectSize());
    }

    public boolean getSelectionStatus() {
        return selectionStatus;
    }

    public void setSelectionStatus(boolean selectionStatus) {
        this.selectionStatus = selectionStatus;
    }

    /**
     * Whether the row's options (all or camera only) are open in the selection list.
     */
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
