/*
 * Carries one restorable item from listing to download and local write. The full constructor fills
 * the server-side data, and setters later add the local path, selection, icon, permissions and
 * restore outcome. Flag tests read bits of fileFlags: compressed and transcoded directly, cold
 * storage through FileFlags. The protected constructor lets subclasses start from a file type
 * alone, with every text field empty.
 */
package com.obrono.intelli.entities.RestoreObjects;

import com.obrono.intelli.entities.DiscoverObjects.FileFlags;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.PermissionUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A file, folder or device listed for restore or download, with where it comes from (server path,
 * download link) and where it goes (local path). The text fields start empty rather than null,
 * because they are written to the pending tables as they are.
 */
public class G9RestoreObject implements Serializable {
    /**
     * Flag bit of a file the server sends zipped; the download is unzipped before it is moved.
     */
    private static final long COMPRESSED_FLAG = Enumeration.FileFlags.Compressed.getFlagValue();

    private Enumeration.FileType fileType;
    private String objectName = "";
    /**
     * The full constructor sets it to objectName; setDisplayName can change it later while
     * objectName keeps its own value.
     */
    private String displayName = "";
    private long objectSize;
    private String localPath = "";
    private String serverPath = "";
    private String downloadLink = "";
    private long modificationDate;
    private String fileIDOnServer = "";
    private String largeThumbURL = "";
    private String mediumThumbURL = "";
    private int versionNo;
    /**
     * A bit set. Each test below masks one Enumeration.FileFlags value, so several flags can be on
     * at once.
     */
    private long fileFlags;
    private boolean isFavorite;
    private String extraData = "";
    private boolean isSystemFile;
    private boolean isExportedType;
    private boolean isSelected;
    /**
     * Zero means no icon has been chosen, and getDrawableResID then falls back to the file type's
     * icon.
     */
    private int drawableResId;
    private ArrayList<PermissionUtil.GPermissions> objectPermissions = new ArrayList<>();
    private long restoreJobDate;
    /**
     * NOT_SET until an outcome is recorded, so it is not null by default.
     */
    private Enumeration.RestoreResult restoreResult = Enumeration.RestoreResult.NOT_SET;

    /**
     * Leaves the text fields at their empty defaults and the numbers at zero; subclasses fill what
     * they need through setters.
     */
    protected G9RestoreObject(Enumeration.FileType fileType) {
        this.fileType = fileType;
    }

    public G9RestoreObject(Enumeration.FileType fileType, String objectName, long objectSize, String localPath,
                           String serverPath, String downloadLink, long modificationDate, String fileIDOnServer,
                           String largeThumbURL, String mediumThumbURL, int versionNo, long fileFlags, boolean isFavorite) {
        this.fileType = fileType;
        this.objectName = objectName;
        this.displayName = objectName;
        this.objectSize = objectSize;
        this.localPath = localPath;
        this.serverPath = serverPath;
        this.downloadLink = downloadLink;
        this.modificationDate = modificationDate;
        this.fileIDOnServer = fileIDOnServer;
        this.largeThumbURL = largeThumbURL;
        this.mediumThumbURL = mediumThumbURL;
        this.versionNo = versionNo;
        this.fileFlags = fileFlags;
        this.isFavorite = isFavorite;
    }

    public Enumeration.FileType getFileType() {
        return fileType;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getObjectSize() {
        return objectSize;
    }

    public void setObjectSize(long objectSize) {
        this.objectSize = objectSize;
    }

    public String getFormatedObjectSize() {
        return AppUtil.formatSize(objectSize);
    }

    public String getStringObjectSize() {
        // Returns the same text as getFormatedObjectSize.
        return getFormatedObjectSize();
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    /**
     * The server path names the storage first: "1" internal storage, "2" the SD card.
     */
    public boolean isInternal() {
        // An empty path, which is the default, gives false, so an object with no server path does
        // not count as internal.
        return serverPath.startsWith("1");
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public long getModificationDate() {
        return modificationDate;
    }

    public String getFileIDOnServer() {
        return fileIDOnServer;
    }

    public String getLargeThumbURL() {
        return largeThumbURL;
    }

    public String getMediumThumbURL() {
        return mediumThumbURL;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public long getFileFlags() {
        return fileFlags;
    }

    public void setFileFlags(long fileFlags) {
        this.fileFlags = fileFlags;
    }

    /**
     * A transcoded copy is downloaded, so its size is only known from the download itself.
     */
    public boolean isTranscoded() {
        // Masks with the enum value on each call, while isCompressed uses the cached constant.
        // Flags of 0 give false.
        return (fileFlags & Enumeration.FileFlags.HasTranscode.getFlagValue()) != 0;
    }

    public boolean isColdStorage() {
        // Wraps the bits in a new FileFlags on each call and lets it decide.
        return new FileFlags(fileFlags).isColdStorage();
    }

    public boolean isCompressed() {
        // A nonzero result after masking means the compressed bit is set, whatever other bits are
        // on.
        return (fileFlags & COMPRESSED_FLAG) != 0;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public boolean isSystemFile() {
        return isSystemFile;
    }

    public void setSystemFile(boolean systemFile) {
        isSystemFile = systemFile;
    }

    public boolean isExportedType() {
        return isExportedType;
    }

    public void setIsExportedType(boolean isExportedType) {
        this.isExportedType = isExportedType;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * The icon set for this object, or else the icon of its file type.
     */
    public int getDrawableResID() {
        // Zero is the unset value, so an icon resource with id 0 can never be returned from this
        // field.
        if (drawableResId != 0)
            return drawableResId;
        // Throws NullPointerException if the object was built with a null file type.
        return fileType.getResImageId();
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public ArrayList<PermissionUtil.GPermissions> getObjectPermissions() {
        return objectPermissions;
    }

    public void setObjectPermissions(ArrayList<PermissionUtil.GPermissions> objectPermissions) {
        // Keeps the caller's list itself in place of the empty default.
        this.objectPermissions = objectPermissions;
    }

    public long getRestoreJobDate() {
        return restoreJobDate;
    }

    public void setRestoreJobDate(long restoreJobDate) {
        this.restoreJobDate = restoreJobDate;
    }

    public Enumeration.RestoreResult getRestoreResult() {
        return restoreResult;
    }

    public void setRestoreResult(Enumeration.RestoreResult restoreResult) {
        this.restoreResult = restoreResult;
    }
}
