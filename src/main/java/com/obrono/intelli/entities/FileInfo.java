/*
 * Gathers what the upload path needs about one local file. Plain setters fill it from a scan or
 * from stored rows. getFileGUID hashes the content lazily and caches the result, and getChunkCount
 * together with currentChunkOffset tells how far the chunked upload has gone. Because it is
 * Serializable, the whole record, including a cached hash, can be passed in one piece.
 */
package com.obrono.intelli.entities;

import com.obrono.intelli.constants.AppConstants;
import com.obrono.intelli.enumerations.Enumeration;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.security.MessageDigest;

/**
 * A local file on its way to the server: where it is, where it goes (its server path), its MD5
 * hash for dedup, and how many of its chunks are uploaded. The text fields start empty rather
 * than null, because they are written to the upload tables as they are.
 */
public class FileInfo implements Serializable {
    private String fileName = "";
    private String filePath = "";
    private Enumeration.FileType fileType;
    private String serverPath = "";
    /**
     * Kept beside serverPath and set separately; nothing here derives one from the other, so both
     * must be updated together.
     */
    private String serverPathBase64 = "";
    private String fileParentDirectory = "";
    private long fileSize;
    private long lastDateModified;
    /**
     * Null means the file is not hashed yet. setFileGUID with a stored value skips the hashing,
     * and setting null forces a new hash on the next get.
     */
    private String fileGUID;
    private boolean isDuplicateOnServer;
    private String fileIDOnServer = "";
    private String downloadURL = "";
    private String largeThumbURL = "";
    private String mediumThumbURL = "";
    private long fileFlags;
    private long fileAndroidFlags;
    /**
     * Starts at 0 on a new record; the upload is complete once this reaches getChunkCount.
     */
    private int currentChunkOffset;
    private boolean isPriorityFile;
    private long uploadDate;
    private long uploadJobDate;
    private boolean isDeleted;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Enumeration.FileType getFileType() {
        return fileType;
    }

    public void setFileType(Enumeration.FileType fileType) {
        this.fileType = fileType;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public String getServerPathBase64() {
        return serverPathBase64;
    }

    public void setServerPathBase64(String serverPathBase64) {
        this.serverPathBase64 = serverPathBase64;
    }

    public String getFileParentDirectory() {
        return fileParentDirectory;
    }

    public void setFileParentDirectory(String fileParentDirectory) {
        this.fileParentDirectory = fileParentDirectory;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getLastDateModified() {
        return lastDateModified;
    }

    public void setLastDateModified(long lastDateModified) {
        this.lastDateModified = lastDateModified;
    }

    /**
     * The MD5 of the file's content in hex, the hash the server dedups on. It is read from the
     * file the first time it is needed, unless it was set from the database; it stays empty while
     * the file cannot be read.
     */
    public String getFileGUID() {
        // This null check caches the hash, so only the first successful call reads the file.
        if (fileGUID == null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                // filePath must point at a readable file; an empty path or a missing file throws
                // here, and the method returns an empty string.
                InputStream in = new FileInputStream(filePath);
                try {
                    // Reads 64 KiB at a time, so memory use stays fixed whatever the file size.
                    byte[] buffer = new byte[64 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1)
                        digest.update(buffer, 0, read);
                } finally {
                    // Closed in finally, so a read error still releases the file before the catch
                    // below runs.
                    in.close();
                }
                StringBuilder hex = new StringBuilder();
                // Each of the 16 digest bytes becomes two lowercase hex digits, so the result is
                // 32 characters long. A byte of -1 gives ff and a byte of 10 gives 0a, because
                // %02x formats a Byte as an unsigned 8-bit value.
                for (byte b : digest.digest())
                    hex.append(String.format("%02x", b));
                fileGUID = hex.toString();
            } catch (Exception e) {
                // The failure is not cached: fileGUID stays null, so every later call tries to
                // read the file again.
                return "";
            }
        }
        return fileGUID;
    }

    public void setFileGUID(String fileGUID) {
        this.fileGUID = fileGUID;
    }

    public boolean isDuplicateOnServer() {
        return isDuplicateOnServer;
    }

    public void setDuplicateOnServer(boolean duplicateOnServer) {
        isDuplicateOnServer = duplicateOnServer;
    }

    public String getFileIDOnServer() {
        return fileIDOnServer;
    }

    public void setFileIDOnServer(String fileIDOnServer) {
        this.fileIDOnServer = fileIDOnServer;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getLargeThumbURL() {
        return largeThumbURL;
    }

    public void setLargeThumbURL(String largeThumbURL) {
        this.largeThumbURL = largeThumbURL;
    }

    public String getMediumThumbURL() {
        return mediumThumbURL;
    }

    public void setMediumThumbURL(String mediumThumbURL) {
        this.mediumThumbURL = mediumThumbURL;
    }

    public long getFileFlags() {
        return fileFlags;
    }

    public void setFileFlags(long fileFlags) {
        this.fileFlags = fileFlags;
    }

    public long getFileAndroidFlags() {
        return fileAndroidFlags;
    }

    public void setFileAndroidFlags(long fileAndroidFlags) {
        this.fileAndroidFlags = fileAndroidFlags;
    }

    /**
     * The number of chunks already uploaded, which is also the index of the next one.
     */
    public int getCurrentChunkOffset() {
        return currentChunkOffset;
    }

    public void setCurrentChunkOffset(int currentChunkOffset) {
        this.currentChunkOffset = currentChunkOffset;
    }

    /**
     * The number of upload chunks of the file, the last one holding the remainder.
     */
    public int getChunkCount() {
        // Rounds up. With a chunk size of 100, a 250-byte file gives (250 + 99) / 100 = 3 chunks,
        // a 200-byte file gives 2, and a 0-byte file gives 0. The sum is done in long before the
        // cast to int.
        return (int) ((fileSize + AppConstants.UPLOAD_CHUNK_SIZE - 1) / AppConstants.UPLOAD_CHUNK_SIZE);
    }

    public boolean isPriorityFile() {
        return isPriorityFile;
    }

    public void setPriorityFile(boolean priorityFile) {
        isPriorityFile = priorityFile;
    }

    public void setUploadDate(long uploadDate) {
        this.uploadDate = uploadDate;
    }

    public void setUploadJobDate(long uploadJobDate) {
        this.uploadJobDate = uploadJobDate;
    }

    public void setisDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }
}
