/*
 * Copies the identifying fields of a listed file into the shape a delete request needs, so Gson
 * writes only those.
 */
package com.obrono.intelli.entities.DiscoverObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One file of a DeleteFiles request, sent through Gson. It names the file the same way an
 * UpdateFavoriteFiles request does.
 */
public class G9DeleteFileObject {
    @SerializedName("FileID")
    @Expose
    private long FileID;
    @SerializedName("FileGUID")
    @Expose
    private String FileGUID;
    @SerializedName("MachineGUID")
    @Expose
    private String MachineGUID;
    @SerializedName("MachineID")
    @Expose
    private String MachineID;
    @SerializedName("FilePath")
    @Expose
    private String FilePath;
    @SerializedName("UserID")
    @Expose
    private long UserID;
    @SerializedName("FileType")
    @Expose
    private Integer FileType;
    @SerializedName("FileFlag")
    @Expose
    private long FileFlag;
    @SerializedName("FileName")
    @Expose
    private String FileName;

    /**
     * Reads every field from the given file at construction, so later changes to that file are not
     * seen. The file's FileFlag must be non-null, because its flags are unwrapped to a plain long
     * here; a header row, built with empty flags, sends 0.
     */
    public G9DeleteFileObject(G9DiscoverObject file) {
        FileID = file.getFileID();
        FileGUID = file.getGUID();
        MachineGUID = file.getMachineGUID();
        MachineID = file.getMachineID();
        FilePath = file.getFilePath();
        UserID = file.getUserID();
        FileType = file.getFileType();
        FileFlag = file.getFileFlag().getFlags();
        FileName = file.getFileName();
    }
}
