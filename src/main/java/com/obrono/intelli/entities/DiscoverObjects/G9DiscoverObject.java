/*
 * Describes one entry of the gallery. Gson fills the annotated fields from a server reply, and the
 * app then adds the parsed type, display values, paths and list state to the same object. The
 * header and machine subclasses share this shape, so one list can hold files, headers and devices
 * together. The path methods turn the server FilePath into a place on the device through AppUtil,
 * and the thumbnail check reads the FileFlag bits. Because it is Serializable and Cloneable, an
 * entry can be copied or passed whole, with its device-side state included.
 */
package com.obrono.intelli.entities.DiscoverObjects;

import android.content.Context;
import android.graphics.Color;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.PermissionUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One file (or folder) of the SearchFiles and BrowseFiles replies, as Gson reads it from the
 * "Files" array. The fields without a JSON key are filled on the device: the file type, display
 * name and icon from the parsed values, the favorites columns, the download link, and the list
 * state of the gallery.
 */
public class G9DiscoverObject implements Serializable, Cloneable {
    /**
     * Kept as a String; nothing here treats it as a number.
     */
    @SerializedName("FileIndex")
    @Expose
    private String FileIndex;
    /**
     * Boxed, so a reply without this key leaves it null instead of 0. The device-side fileTypeEnum
     * is a separate field and is not derived from this one here.
     */
    @SerializedName("FileType")
    @Expose
    private Integer FileType;
    /**
     * Null when the reply has no FileFlag object. In that case isThumbGenerated returns false,
     * while G9DeleteFileObject needs it to be set.
     */
    @SerializedName("FileFlag")
    @Expose
    private FileFlags FileFlag;
    @SerializedName("GUID")
    @Expose
    private String GUID;
    @SerializedName("FileName")
    @Expose
    private String FileName;
    @SerializedName("Extension")
    @Expose
    private String Extension;
    /**
     * A primitive, so a missing key reads as 0.
     */
    @SerializedName("UserID")
    @Expose
    private long UserID;
    /**
     * FileSize and ModificationDate are boxed Longs, so a missing key gives null, and unboxing
     * them into a long throws NullPointerException.
     */
    @SerializedName("FileSize")
    @Expose
    private Long FileSize;
    @SerializedName("ModificationDate")
    @Expose
    private Long ModificationDate;
    /**
     * A primitive, so a missing key reads as 0 rather than null.
     */
    @SerializedName("BackupDate")
    @Expose
    private long BackupDate;
    @SerializedName("FramesCount")
    @Expose
    private int FramesCount;
    @SerializedName("FileHashPath")
    @Expose
    private String FileHashPath;
    @SerializedName("OriginalFileHashPath")
    @Expose
    private String OriginalFileHashPath;
    /**
     * FileID, GUID, MachineGUID, MachineID, FilePath, UserID, FileType, FileFlag and FileName are
     * the fields G9DeleteFileObject copies to name this file in a delete request.
     */
    @SerializedName("FileID")
    @Expose
    private long FileID;
    @SerializedName("MachineGUID")
    @Expose
    private String MachineGUID;
    /**
     * MachineID has a getter but no setter, so only Gson fills it.
     */
    @SerializedName("MachineID")
    @Expose
    private String MachineID;
    @SerializedName("IsMacMachine")
    @Expose
    private boolean IsMacMachine;
    @SerializedName("FilePath")
    @Expose
    private String FilePath;
    /**
     * The raw transcoded bits; wrap them in TranscodedFlag to test for the HD copy.
     */
    @SerializedName("TranscodedFlag")
    @Expose
    private int TranscodedFlag;
    /**
     * VersionNumber is boxed and may be null; VersionID and IsLatest are primitives that default
     * to 0 and false.
     */
    @SerializedName("VersionNumber")
    @Expose
    private Long VersionNumber;
    @SerializedName("VersionID")
    @Expose
    private long VersionID;
    /**
     * TranscodedSdSize, TranscodedHdSize and TranscodedeSize are 0 when their keys are missing,
     * which cannot be told apart from a real size of 0.
     */
    @SerializedName("TranscodedSdSize")
    @Expose
    private long TranscodedSdSize;
    @SerializedName("TranscodedHdSize")
    @Expose
    private long TranscodedHdSize;
    @SerializedName("TranscodedeSize")
    @Expose
    private long TranscodedeSize;
    @SerializedName("IsLatest")
    @Expose
    private boolean IsLatest;
    @SerializedName("HashID")
    @Expose
    private long HashID;
    /**
     * ColdOffsetStart and ColdOffsetEnd are plain longs copied from the reply; nothing here checks
     * that start is at or below end.
     */
    @SerializedName("ColdOffsetStart")
    @Expose
    private long ColdOffsetStart;
    @SerializedName("ColdOffsetEnd")
    @Expose
    private long ColdOffsetEnd;
    /**
     * A missing key leaves WidthResolution and HieghtResolution at 0, so an aspect ratio taken
     * from them needs a zero check.
     */
    @SerializedName("WidthResolution")
    @Expose
    private long WidthResolution;
    @SerializedName("HieghtResolution")
    @Expose
    private long HieghtResolution;
    @SerializedName("ParentPath")
    @Expose
    private String ParentPath;
    @SerializedName("IsFileProcessed")
    @Expose
    private boolean IsFileProcessed;
    /**
     * Boxed, so null means the key was absent; G9DiscoverMachineObject keeps its own enum type
     * field apart from this one.
     */
    @SerializedName("MachineType")
    @Expose
    private Integer MachineType;
    @SerializedName("DocumentLanguage")
    @Expose
    private int DocumentLanguage;
    @SerializedName("FileCost")
    @Expose
    private long FileCost;
    @SerializedName("FileCompressSize")
    @Expose
    private long FileCompressSize;
    @SerializedName("PageCount")
    @Expose
    private int PageCount;
    /**
     * The thumbnail and transcoded URLs are stored exactly as received and are null when their
     * keys are absent.
     */
    @SerializedName("SmallThumbURL")
    @Expose
    private String SmallThumbURL;
    @SerializedName("MeduimThumbURL")
    @Expose
    private String MeduimThumbURL;
    @SerializedName("CroppedThumbURL")
    @Expose
    private String CroppedThumbURL;
    @SerializedName("LargeThumbURL")
    @Expose
    private String LargeThumbURL;
    @SerializedName("TranscodedAudioURL")
    @Expose
    private String TranscodedAudioURL;
    @SerializedName("TranscodedVideoSdURL")
    @Expose
    private String TranscodedVideoSdURL;
    @SerializedName("TranscodedVideoHdURL")
    @Expose
    private String TranscodedVideoHdURL;
    @SerializedName("DeviceName")
    @Expose
    private String DeviceName;
    /**
     * An int that is 0 when absent; nothing here limits it to multiples of 90.
     */
    @SerializedName("Rotation")
    @Expose
    private int Rotation;
    /**
     * A nested object mapped to the inner Shade class. It is null when the reply has none, so
     * check it before calling getColor.
     */
    @SerializedName("Shade")
    @Expose
    private Shade Shade;
    /**
     * Null, not empty, when the reply has no AIDescription array.
     */
    @SerializedName("AIDescription")
    @Expose
    private ArrayList<String> AIDescription;
    /**
     * The server-side favorite state; lastTimeOpenedInFavorites below is kept only on the device.
     */
    @SerializedName("IsFavoriteFile")
    @Expose
    private boolean IsFavoriteFile;
    // Set on the device
    private Enumeration.FileType fileTypeEnum;
    private String displayName;
    /**
     * An Android resource id; 0 means none has been set.
     */
    private int drawableResId;
    private String headerText;
    /**
     * Filled on the device, apart from the thumbnail and transcoded URLs of the reply; it stays
     * null until set.
     */
    private String downloadURL;
    /**
     * lastTimeOpenedInFavorites and mediumThumbSize start at 0 and change only through their
     * setters.
     */
    private long lastTimeOpenedInFavorites;
    private long mediumThumbSize;
    /**
     * selected and beingDeleted are list state only. They start false, and no request type in this
     * package copies them.
     */
    private boolean selected;
    private boolean beingDeleted;
    /**
     * When non-empty, this overrides the path derived from FilePath; see getFileLocalPath.
     */
    private String fileLocalPath;
    private boolean contentUri;

    public String getFileIndex() {
        return FileIndex;
    }

    public void setFileIndex(String fileIndex) {
        FileIndex = fileIndex;
    }

    public Integer getFileType() {
        return FileType;
    }

    public void setFileType(Integer fileType) {
        FileType = fileType;
    }

    public FileFlags getFileFlag() {
        return FileFlag;
    }

    public void setFileFlag(FileFlags fileFlag) {
        FileFlag = fileFlag;
    }

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String gUID) {
        GUID = gUID;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getExtension() {
        return Extension;
    }

    public void setExtension(String extension) {
        Extension = extension;
    }

    public long getUserID() {
        return UserID;
    }

    public void setUserID(long userID) {
        UserID = userID;
    }

    public Long getFileSize() {
        return FileSize;
    }

    public void setFileSize(Long fileSize) {
        FileSize = fileSize;
    }

    public Long getModificationDate() {
        return ModificationDate;
    }

    public void setModificationDate(Long modificationDate) {
        ModificationDate = modificationDate;
    }

    public long getBackupDate() {
        return BackupDate;
    }

    public void setBackupDate(long backupDate) {
        BackupDate = backupDate;
    }

    public int getFramesCount() {
        return FramesCount;
    }

    public void setFramesCount(int framesCount) {
        FramesCount = framesCount;
    }

    public String getFileHashPath() {
        return FileHashPath;
    }

    public void setFileHashPath(String fileHashPath) {
        FileHashPath = fileHashPath;
    }

    public String getOriginalFileHashPath() {
        return OriginalFileHashPath;
    }

    public void setOriginalFileHashPath(String originalFileHashPath) {
        OriginalFileHashPath = originalFileHashPath;
    }

    public long getFileID() {
        return FileID;
    }

    public void setFileID(long fileID) {
        FileID = fileID;
    }

    public String getMachineGUID() {
        return MachineGUID;
    }

    public void setMachineGUID(String machineGUID) {
        MachineGUID = machineGUID;
    }

    public String getMachineID() {
        return MachineID;
    }

    public boolean getIsMacMachine() {
        return IsMacMachine;
    }

    public void setIsMacMachine(boolean isMacMachine) {
        IsMacMachine = isMacMachine;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public int getTranscodedFlag() {
        return TranscodedFlag;
    }

    public void setTranscodedFlag(int transcodedFlag) {
        TranscodedFlag = transcodedFlag;
    }

    public Long getVersionNumber() {
        return VersionNumber;
    }

    public void setVersionNumber(Long versionNumber) {
        VersionNumber = versionNumber;
    }

    public long getVersionID() {
        return VersionID;
    }

    public void setVersionID(long versionID) {
        VersionID = versionID;
    }

    public long getTranscodedSdSize() {
        return TranscodedSdSize;
    }

    public void setTranscodedSdSize(long transcodedSdSize) {
        TranscodedSdSize = transcodedSdSize;
    }

    public long getTranscodedHdSize() {
        return TranscodedHdSize;
    }

    public void setTranscodedHdSize(long transcodedHdSize) {
        TranscodedHdSize = transcodedHdSize;
    }

    public long getTranscodedeSize() {
        return TranscodedeSize;
    }

    public void setTranscodedeSize(long transcodedeSize) {
        TranscodedeSize = transcodedeSize;
    }

    public boolean getIsLatest() {
        return IsLatest;
    }

    public void setIsLatest(boolean isLatest) {
        IsLatest = isLatest;
    }

    public long getHashID() {
        return HashID;
    }

    public void setHashID(long hashID) {
        HashID = hashID;
    }

    public long getColdOffsetStart() {
        return ColdOffsetStart;
    }

    public void setColdOffsetStart(long coldOffsetStart) {
        ColdOffsetStart = coldOffsetStart;
    }

    public long getColdOffsetEnd() {
        return ColdOffsetEnd;
    }

    public void setColdOffsetEnd(long coldOffsetEnd) {
        ColdOffsetEnd = coldOffsetEnd;
    }

    public long getWidthResolution() {
        return WidthResolution;
    }

    public void setWidthResolution(long widthResolution) {
        WidthResolution = widthResolution;
    }

    public long getHieghtResolution() {
        return HieghtResolution;
    }

    public void setHieghtResolution(long hieghtResolution) {
        HieghtResolution = hieghtResolution;
    }

    public String getParentPath() {
        return ParentPath;
    }

    public void setParentPath(String parentPath) {
        ParentPath = parentPath;
    }

    public boolean getIsFileProcessed() {
        return IsFileProcessed;
    }

    public void setIsFileProcessed(boolean isFileProcessed) {
        IsFileProcessed = isFileProcessed;
    }

    public Integer getMachineType() {
        return MachineType;
    }

    public void setMachineType(Integer machineType) {
        MachineType = machineType;
    }

    public int getDocumentLanguage() {
        return DocumentLanguage;
    }

    public void setDocumentLanguage(int documentLanguage) {
        DocumentLanguage = documentLanguage;
    }

    public long getFileCost() {
        return FileCost;
    }

    public void setFileCost(long fileCost) {
        FileCost = fileCost;
    }

    public long getFileCompressSize() {
        return FileCompressSize;
    }

    public void setFileCompressSize(long fileCompressSize) {
        FileCompressSize = fileCompressSize;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public String getSmallThumbURL() {
        return SmallThumbURL;
    }

    public void setSmallThumbURL(String smallThumbURL) {
        SmallThumbURL = smallThumbURL;
    }

    public String getMeduimThumbURL() {
        return MeduimThumbURL;
    }

    public void setMeduimThumbURL(String meduimThumbURL) {
        MeduimThumbURL = meduimThumbURL;
    }

    public void setCroppedThumbURL(String croppedThumbURL) {
        CroppedThumbURL = croppedThumbURL;
    }

    public String getLargeThumbURL() {
        return LargeThumbURL;
    }

    public void setLargeThumbURL(String largeThumbURL) {
        LargeThumbURL = largeThumbURL;
    }

    public String getTranscodedAudioURL() {
        return TranscodedAudioURL;
    }

    public void setTranscodedAudioURL(String transcodedAudioURL) {
        TranscodedAudioURL = transcodedAudioURL;
    }

    public String getTranscodedVideoSdURL() {
        return TranscodedVideoSdURL;
    }

    public void setTranscodedVideoSdURL(String transcodedVideoSdURL) {
        TranscodedVideoSdURL = transcodedVideoSdURL;
    }

    public String getTranscodedVideoHdURL() {
        return TranscodedVideoHdURL;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public int getRotation() {
        return Rotation;
    }

    public void setRotation(int rotation) {
        Rotation = rotation;
    }

    public Shade getShade() {
        return Shade;
    }

    public void setShade(Shade shade) {
        Shade = shade;
    }

    public ArrayList<String> getAIDescription() {
        return AIDescription;
    }

    public void setAIDescription(ArrayList<String> aIDescription) {
        AIDescription = aIDescription;
    }

    public boolean getIsFavoriteFile() {
        return IsFavoriteFile;
    }

    public void setIsFavoriteFile(boolean isFavoriteFile) {
        IsFavoriteFile = isFavoriteFile;
    }

    public Enumeration.FileType getFileTypeEnum() {
        return fileTypeEnum;
    }

    /**
     * Setting the enum does not touch the server FileType integer; the two are kept independently.
     */
    public void setFileTypeEnum(Enumeration.FileType fileTypeEnum) {
        this.fileTypeEnum = fileTypeEnum;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public long getLastTimeOpenedInFavorites() {
        return lastTimeOpenedInFavorites;
    }

    public void setLastTimeOpenedInFavorites(long lastTimeOpenedInFavorites) {
        this.lastTimeOpenedInFavorites = lastTimeOpenedInFavorites;
    }

    public long getMediumThumbSize() {
        return mediumThumbSize;
    }

    public void setMediumThumbSize(long mediumThumbSize) {
        this.mediumThumbSize = mediumThumbSize;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isBeingDeleted() {
        return beingDeleted;
    }

    public void setBeingDeleted(boolean beingDeleted) {
        this.beingDeleted = beingDeleted;
    }

    /**
     * Where the file belongs on this device, worked out from its server path.
     */
    public String getServerBasedLocalPath(Context context) {
        // Recomputed from FilePath on every call, so it follows later setFilePath changes; a null
        // FilePath is passed straight to AppUtil.
        return AppUtil.convertServerFilePathToLocalFilePath(context, getFilePath(), false);
    }

    /**
     * The path of the file's local copy when one was recorded, otherwise where the file belongs on
     * this device.
     */
    public String getFileLocalPath(Context context) {
        // An empty string counts as unset here, so setting an empty local path brings back the
        // server-based path.
        if (!AppUtil.isNullOrEmpty(fileLocalPath))
            return fileLocalPath;
        return getServerBasedLocalPath(context);
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    /**
     * True when the thumbnails point at this device's own copy of the file, which the local file
     * checks set for files backed up from this device.
     */
    public boolean isContentUri() {
        return contentUri;
    }

    public void setContentUri(boolean contentUri) {
        this.contentUri = contentUri;
    }

    /**
     * The server has made thumbnails for this file when its flags carry HasThumb.
     */
    public boolean isThumbGenerated() {
        // Flags with only HasThumb set give true, and flags of 0, as a header has, give false. A
        // null FileFlag also gives false without a NullPointerException, because && stops before
        // the call.
        return FileFlag != null && (FileFlag.getFlags() & Enumeration.FileFlags.HasThumb.getFlagValue()) != 0;
    }

    /**
     * The permissions needed to bring this file onto the device, decided by its server path.
     */
    public ArrayList<PermissionUtil.GPermissions> getObjectPermissions() {
        // Recomputed from FilePath on each call; the list comes from AppUtil and is not cached
        // here.
        return AppUtil.getPermissionsByServerPath(getFilePath());
    }

    /**
     * The placeholder drawn in the grid while no thumbnail is shown.
     */
    public int getDefaultThumbResID() {
        // fileTypeEnum must be set first, because while it is null this throws
        // NullPointerException. Machine rows set it in their constructor.
        return fileTypeEnum.getResImageId();
    }

    /**
     * The placeholder drawn in the list layout.
     */
    public int getDefaultThumbResIDList() {
        // Has the same precondition as getDefaultThumbResID, but returns the colored variant from
        // the same FileType.
        return fileTypeEnum.getResColoredImageId();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy. Primitives are duplicated, but the copy shares
        // FileFlag, Shade and the AIDescription list with the original, so changing those through
        // one changes both. The copy has the runtime class, so cloning a header gives a header
        // with its counts.
        return super.clone();
    }

    /**
     * The dominant color of the picture, shown behind it while its thumbnail loads.
     */
    public class Shade implements Serializable {
        /**
         * The channels default to 0, so a Shade with none set gives opaque black.
         */
        private int red;
        private int green;
        private int blue;

        public void setRed(int red) {
            this.red = red;
        }

        public void setGreen(int green) {
            this.green = green;
        }

        public void setBlue(int blue) {
            this.blue = blue;
        }

        public int getColor() {
            // Color.rgb sets alpha to 255 and packs the channels, each expected in 0 to 255: red
            // 255, green 128 and blue 0 give 0xFFFF8000.
            return Color.rgb(red, green, blue);
        }
    }
}
