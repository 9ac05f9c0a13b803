/*
 * Carries one file through a download-link request. The caller fills the GUID, the hash path and
 * an optional transcoded key, and the link comes back in DownloadLink.
 */
package com.obrono.intelli.entities.DiscoverObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obrono.intelli.enumerations.Enumeration;

import java.io.Serializable;

/**
 * One file of a GetFilesDownloadLinks request and reply. The request names the file and, for a
 * transcoded copy, which one; the reply adds its download link.
 */
public class G9DiscoverDownloadObject implements Serializable {
    @SerializedName("FileGuid")
    @Expose
    private String FileGuid;
    @SerializedName("FileHashPath")
    @Expose
    private String FileHashPath;
    @SerializedName("TranscodedFlag")
    @Expose
    private Enumeration.TranscodedFlagsKeys TranscodedFlag;
    @SerializedName("DownloadLink")
    @Expose
    private String DownloadLink;

    public void setFileGuid(String fileGuid) {
        FileGuid = fileGuid;
    }

    /**
     * Only the hash path and the link can be read back; FileGuid and TranscodedFlag can only be
     * set here.
     */
    public String getFileHashPath() {
        return FileHashPath;
    }

    public void setFileHashPath(String fileHashPath) {
        FileHashPath = fileHashPath;
    }

    public void setTranscodedFlag(Enumeration.TranscodedFlagsKeys transcodedFlag) {
        TranscodedFlag = transcodedFlag;
    }

    public String getDownloadLink() {
        return DownloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        DownloadLink = downloadLink;
    }
}
