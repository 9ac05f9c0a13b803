/*
 * Counts media files on the internal and external SD card roots by walking their folders and
 * reporting each file that matches the selected types to a ScannerStatus. The constructor sets the
 * folder names to skip and, only when storage permission is granted, the two root paths.
 * calculateMediaInfo then builds the accepted extension list, marks the selected types as being
 * scanned, walks both roots and marks those types finished. stopScanner sets a flag that the walk
 * checks between folders and files.
 */
package com.obrono.intelli.managers;

import android.content.Context;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.ScannerStatus;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.PermissionUtil;
import com.obrono.intelli.utility.UserExtensionsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.Stack;

public class MediaScannerAdvanceManager {

    private Context mContext;
    private ScannerStatus mScannerStatus;
    private ArrayList<String> mAcceptedExtensions;
    /**
     * Folder names, matched exactly against the entry name, whose subtree is never entered.
     */
    private ArrayList<String> mSkipedDirectories;
    private String mPathInternalSdCard;
    private String mPathExternalSdCard;
    private final String THUMBNAILS = ".thumbnails";
    private final String ANDROID = "Android";
    /**
     * Set by stopScanner and never cleared, so after a stop, later calls to calculateMediaInfo
     * walk nothing but still report completion.
     */
    private boolean isScannerStopped = false;
    /**
     * The file types to scan.
     */
    Set<Enumeration.FileType> mSelectedTypes;
    G9Log mG9Log;

    public MediaScannerAdvanceManager(Context mContext, ScannerStatus mScannerStatus, Set<Enumeration.FileType> mSelectedTypes) {
        this.mContext = mContext;
        this.mScannerStatus = mScannerStatus;
        setSkippedDirectories();
        setSdcardPaths();
        initBackupItemsMap();
        this.mSelectedTypes = mSelectedTypes;
        mG9Log = G9Log.getInstance(mContext, getClass());
    }

    /**
     * This method is written to find Internal and External SD card paths.
     */
    private void setSdcardPaths() {
        // Without storage permission both paths stay null, and getFilesCount returns at once for
        // each of them, so no files are reported.
        if (new PermissionUtil(mContext).checkIfAllPermissionsGranted(PermissionUtil.GPermissions.STORAGE_PERMISSION)) {
            this.mPathInternalSdCard = DataStorage.getInternalSdcardPath(mContext);
            this.mPathExternalSdCard = DataStorage.getExternalSdcardPath(mContext);
        }
    }

    /**
     * This method is written to initialize the skipped directories.
     */
    private void setSkippedDirectories() {
        mSkipedDirectories = new ArrayList<String>();
        mSkipedDirectories.add(THUMBNAILS);
        mSkipedDirectories.add(mContext.getString(R.string.zoolz_folder_name));
    }

    /**
     * It calculates file count and size for selected file types.
     */
    public void calculateMediaInfo() {
        // The extension list is rebuilt on every call, and types other than music, video, photos
        // and documents add nothing to it. The finally block marks those types finished and
        // reports the MEDIA scanner done even if the walk throws or was stopped.
        try {
            mAcceptedExtensions = new ArrayList<String>();
            for (Enumeration.FileType mType : mSelectedTypes) {
                if (mType.isMusic() || mType.isVideo() || mType.isPhotos() || mType.isDocuments()) {
                    mScannerStatus.onUpdateFolderTypeStatus(mType, Enumeration.UploadObjectStatus.BEING_SCANNED);
                    setAcceptedExtensions(mType);
                }
            }
            getFilesCount(mPathInternalSdCard);
            getFilesCount(mPathExternalSdCard);
        } finally {
            for (Enumeration.FileType mType : mSelectedTypes) {
                if (mType.isMusic() || mType.isVideo() || mType.isPhotos() || mType.isDocuments()) {
                    mScannerStatus.onUpdateFolderTypeStatus(mType, Enumeration.UploadObjectStatus.SCAN_FINISHED);
                }
            }
            mScannerStatus.onScannerFinished(Enumeration.ScannerType.MEDIA);
        }
    }

    /**
     * This method is written to set the media extensions.
     */
    private void setAcceptedExtensions(Enumeration.FileType index) {
        // Appends to the list, so several selected types build up one combined list.
        switch (index) {
            case Photos:
                mAcceptedExtensions.addAll(UserExtensionsUtil.getImageExtensions(mContext));
                break;
            case Music:
                mAcceptedExtensions.addAll(UserExtensionsUtil.getMusicExtensions(mContext));
                break;
            case Video:
                mAcceptedExtensions.addAll(UserExtensionsUtil.getVideoExtensions(mContext));
                break;
            case Documents:
                mAcceptedExtensions.addAll(UserExtensionsUtil.getDocumentExtensions(mContext));
                break;
            default:
                break;
        }
    }

    public void stopScanner() {
        isScannerStopped = true;
    }

    /**
     * This method is written to find media file count and size with extension.
     */
    private void getFilesCount(String directoryPath) {
        // Walks the tree depth-first using a stack instead of recursion. The first pass lists
        // directoryPath itself, each later pass pops the most recently pushed folder, and the loop
        // ends when the stack is empty after a pass. A folder with an unreadable or empty listing,
        // or with a no-media marker, adds nothing, and its subfolders are never pushed.
        if (AppUtil.isNullOrEmpty(directoryPath))
            return;
        Stack<String> DirectoryStack = new Stack<String>();
        while (true) {
            if (isScannerStopped)
                break;
            if (DirectoryStack.size() > 0)
                directoryPath = DirectoryStack.pop();
            File mDirectory = new File(directoryPath);
            final String[] fileNames = mDirectory.list();
            if (fileNames != null && fileNames.length != 0 && !DataStorage.isDirContainNoMediaFile(mDirectory)) {
                for (String name : fileNames) {
                    if (isScannerStopped)
                        break;
                    File currentFile = new File(mDirectory, name);
                    // Entries whose names start with a dot are skipped, whether they are files or
                    // folders.
                    if (currentFile.getName().startsWith(".")) {
                        continue;
                    }
                    if (currentFile.isDirectory()) {
                        if (mSkipedDirectories.contains(currentFile.getName()))
                            continue;
                        DirectoryStack.push(currentFile.getAbsolutePath());
                    } else {
                        if (isScannerStopped)
                            break;
                        String extension = AppUtil.sGetFileExtension(currentFile.getName()).toLowerCase(Locale.getDefault());
                        Enumeration.FileType index = getIndexOfType(extension);
                        // A file counts only if its type is selected, its extension is in the
                        // accepted list and its length is non-zero. For example, a .pdf maps to
                        // Documents and counts only when Documents is selected and pdf is among
                        // the document extensions.
                        if (!mSelectedTypes.contains(index) || !mAcceptedExtensions.contains(extension) || currentFile.length() == 0) {
                            mG9Log.Log("Revoked File: ", currentFile.getPath() + " Folder Type: " + index);
                            continue;
                        }
                        if (isScannerStopped)
                            break;
                        // Each accepted file is reported as a count of one, together with its
                        // length and path.
                        mScannerStatus.onScannerUpdate(index, 1, currentFile.length(), currentFile.getPath());
                    }
                }
            }
            if (DirectoryStack.empty())
                break;
        }
        // Runs after every walk, including one ended by stopScanner, but not when directoryPath
        // was null or empty.
        mScannerStatus.forceUpdateUI();

    }

    /**
     * Checks image, then music, then video extensions; anything else, including an unknown
     * extension, is treated as Documents, and the caller's accepted-extension check then filters
     * it out if needed.
     */
    private Enumeration.FileType getIndexOfType(String extension) {
        if (UserExtensionsUtil.getImageExtensions(mContext).contains(extension.toLowerCase()))
            return Enumeration.FileType.Photos;
        else if (UserExtensionsUtil.getMusicExtensions(mContext).contains(extension.toLowerCase()))
            return Enumeration.FileType.Music;
        else if (UserExtensionsUtil.getVideoExtensions(mContext).contains(extension.toLowerCase()))
            return Enumeration.FileType.Video;
        else
            return Enumeration.FileType.Documents;
    }

    private void initBackupItemsMap() {
    }
}
