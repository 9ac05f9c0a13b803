/*
 * Callbacks for a whole upload, each category, and each file with its byte progress.
 */
package com.obrono.intelli.entities;

import com.obrono.intelli.enumerations.Enumeration;

/**
 * Upload progress reported to BackupService by the upload and dedup managers.
 */
public interface UploadStatus {
    void onUploadStarted();

    void onUploadFinished();

    void onCategoryUploadStarted(Enumeration.FileType objectFolderType);

    void onCategoryUploadFinished(Enumeration.FileType objectFolderType);

    /**
     * Gets a file name, while the progress and finish callbacks get a path.
     */
    void onSingleFileUploadStarted(String fileName, Enumeration.FileType objectFolderType, long bytesSent);

    /**
     * currentBytesSent out of fileSize: 512 of 2048 is a quarter done.
     */
    void onSingleFileUploadProgress(String filePath, Enumeration.FileType objectFolderType, long currentBytesSent, long fileSize);

    void onSingleFileUploadFinished(String filePath, Enumeration.FileType objectFolderType, long fileSize);
}
