/*
 * Builds FileInfo records for local files and maps each local path to a server path. The server
 * path keeps the path below the internal or external storage root but puts a folder type, chosen
 * from the file extension, in place of that root. Exported file types instead get only the folder
 * type plus the file name. Each server path is stored in plain form and in a Base64 form, and both
 * are set together.
 */
package com.obrono.intelli.utility.FileUtils;

import android.content.Context;

import com.obrono.intelli.entities.FileInfo;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.UserExtensionsUtil;

import java.io.File;
import java.util.Locale;

@SuppressWarnings({"AccessStaticViaInstance", "ResultOfMethodCallIgnored"})
public class FileUtility {

    // region Methods

    // region public

    public static FileInfo generateFileInfoFromPath(Context context, String filePath, Enumeration.FileType
            fileType, boolean isExcluded) {

        FileInfo fileInfo = new FileInfo();
        File file = new File(filePath);
        // The server path is computed from the path string before any other field is filled.
        fileInfo.setServerPath(generateServerPath(context, file.getPath(), fileType));

        fileInfo.setFileName(file.getName());
        // The Base64 form is derived from the stored server path, so both values change together
        // here and in updateFileInfoServerPaths.
        fileInfo.setServerPathBase64(AppUtil.sEncBase64(fileInfo.getServerPath()));
        fileInfo.setLastDateModified(file.lastModified());
        fileInfo.setFilePath(file.getPath());
        fileInfo.setFileSize(file.length());
        fileInfo.setFileParentDirectory(file.getParent());
        fileInfo.setFileType(fileType);
        // Flags are computed last because the call receives the already filled FileInfo.
        fileInfo.setFileAndroidFlags(AppUtil.generateFileAndroidFlags(fileInfo, isExcluded));

        return fileInfo;
    }

    // Mutates the FileInfo passed in and returns that same instance, for use after a file has
    // moved to a new path.
    public static FileInfo updateFileInfoServerPaths(Context context, FileInfo fileInfo, String path) {
        fileInfo.setServerPath(generateServerPath(context, path, fileInfo.getFileType()));
        fileInfo.setServerPathBase64(AppUtil.sEncBase64(fileInfo.getServerPath()));

        return fileInfo;
    }

    public static String generateServerPath(Context context, String filePath, Enumeration.FileType fileType) {
        String internalSDcardPath = DataStorage.getInternalSdcardPath(context);
        String externalSDcardPath = DataStorage.getExternalSdcardPath(context);

        String serverPath;
        String fileName = new File(filePath).getName();
        // The extension is lowercased so that, for example, "A.JPG" and "a.jpg" pick the same
        // folder type.
        String extension = AppUtil.sGetFileExtension(new File(fileName).getName()).toLowerCase(Locale.getDefault());

        if (AppUtil.isExportedType(fileType)) {
            UserExtensionsUtil extensionsUtil = new UserExtensionsUtil();
            // The directory structure is dropped: "/sdcard/Download/a.PDF" becomes the folder type
            // for "pdf" plus "/a.PDF".
            serverPath = extensionsUtil.appendFolderTypeAccordingToExtension(context, true, extension) + "/" + fileName;
        } else {
            UserExtensionsUtil extensionsUtil = new UserExtensionsUtil();
            // Whether the path starts with the internal storage root is passed along with the
            // extension when choosing the folder type.
            String folderType = extensionsUtil.appendFolderTypeAccordingToExtension(context, filePath.startsWith(internalSDcardPath),
                    extension);

            // With internal root "/storage/emulated/0", the file "/storage/emulated/0/DCIM/x.jpg"
            // becomes folderType + "/DCIM/x.jpg".
            serverPath = filePath.replaceFirst(internalSDcardPath, folderType);
            // The external root is replaced only when an SD card path exists; a path under neither
            // root comes back unchanged.
            if (!AppUtil.isNullOrEmpty(externalSDcardPath)) {
                serverPath = serverPath.replaceFirst(externalSDcardPath, folderType);
            }
        }

        return serverPath;
    }

    //endregion

    // endregion
}
