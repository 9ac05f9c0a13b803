/*
 * Downloads favorite files and their thumbnails to local storage and keeps each item's download
 * status and size in the database in step. manageFavoriteDownload works out local and server paths
 * for each file type from the favorites tables. downloadFavorite then asks getDownloadLinks for a
 * URL, builds a restore object and runs a DownloadJob whose callbacks move the status to
 * Downloading, Downloaded or NotDownloadedYet. A finished file that landed outside the favorites
 * folder is moved into it. copyOrDownloadThumb copies thumbnails from the image loader's disk
 * cache or fetches them.
 */
package com.obrono.intelli.managers;

import android.content.Context;
import android.graphics.Bitmap;

import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.entities.DownloadJob;
import com.obrono.intelli.entities.GetDownloadListener;
import com.obrono.intelli.entities.RestoreHandlerListener;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.fragments.FavoritesFragment;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.ImageLoadingUtils.ImageLoadingUtility;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.zoolz_inteli_apis.GetDiscoverDownloadLinks_API;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

import java.io.File;
import java.util.ArrayList;

public class FavoritesDownloadManager {
    private Context mContext;
    /**
     * Shared DBManager instance; every status, size and medium-thumb size update in this class
     * goes through it.
     */
    private DBManager dbManager;

    public FavoritesDownloadManager(Context mContext) {
        this.mContext = mContext;
        dbManager = DBManager.getInstance(mContext);
    }

    /**
     * Handles one favorite. When favorites download is disabled, the listener gets
     * OnDownloadFailed with a message. File types other than Documents, OCR, Music and Video, and
     * Music or Video items with no favorites row, return without any callback, so the listener may
     * never be called.
     */
    public void manageFavoriteDownload(final G9DiscoverObject goodFile, final boolean showNotification, final FavoritesFragment.OnFavoriteFileDownloadListener callback) {
        if (!SharedPrefUtil.isDownloadFavoritesEnabled(mContext)) {
            if (callback != null){
                ServerResponse response = new ServerResponse();
                response.setErrorMsg("please enable favorites from settings");
                callback.OnDownloadFailed(response);
            }
            return;
        }
        switch (goodFile.getFileTypeEnum()) {
            case Documents:
            case OCR: {
                // The stored content path may carry a file prefix and a <FavoritesPathPrefix>
                // token. The token is dropped to build the server path under parentPath, while the
                // local path goes through replaceFavoriteDBPrefix. For example, parentPath "/Docs"
                // and content "<FavoritesPathPrefix>/a.pdf" give the server path "/Docs/a.pdf".
                String fileContentPath = AppUtil.removeFilePrefix(dbManager.getFavFileUrl(goodFile, "fileContentDiskUrl"));
                String parentPath = dbManager.getFavFileUrl(goodFile, "parentPath");
                String serverFilePath = parentPath + fileContentPath.replace("<FavoritesPathPrefix>", "");

                downloadFavorite(goodFile, AppUtil.replaceFavoriteDBPrefix(mContext, fileContentPath, false), serverFilePath, showNotification, callback);
                return;
            }
            case Music: {
                // Music and Video take their local path from the stored transcoded audio or SD
                // video URL and reuse the stored download URL, so getDownloadLinks skips the
                // server when that URL is non-empty. The null paths make downloadFavorite fall
                // back to the item's own paths.
                G9DiscoverObject g9DiscoverObject = dbManager.getFavDiskUrlAndDownloadUrl(goodFile.getHashID());
                if (g9DiscoverObject != null) {
                    goodFile.setFileLocalPath(AppUtil.removeFilePrefix(g9DiscoverObject.getTranscodedAudioURL()));
                    goodFile.setDownloadURL(g9DiscoverObject.getDownloadURL());
                    downloadFavorite(goodFile, null, null, showNotification, callback);
                }
                break;
            }
            case Video: {
                G9DiscoverObject g9DiscoverObject = dbManager.getFavDiskUrlAndDownloadUrl(goodFile.getHashID());
                if (g9DiscoverObject != null) {
                    goodFile.setFileLocalPath(AppUtil.removeFilePrefix(g9DiscoverObject.getTranscodedVideoSdURL()));
                    goodFile.setDownloadURL(g9DiscoverObject.getDownloadURL());
                    downloadFavorite(goodFile, null, null, showNotification, callback);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs the link lookup and then the download for a single item. Every status change is keyed
     * by the item's hash ID: Downloading when the lookup starts, Downloaded on finish,
     * NotDownloadedYet when either the lookup or the download fails.
     */
    private void downloadFavorite(final G9DiscoverObject mCurrentItem, String localPath, String serverFilePath, boolean showNotification, final FavoritesFragment.OnFavoriteFileDownloadListener onFavoriteFileDownloadListener) {
        // A null or empty local path falls back to the item's server-based local path, and a null
        // or empty server path falls back to its own file path.
        final String mLocalPath = !AppUtil.isNullOrEmpty(localPath) ? localPath : mCurrentItem.getServerBasedLocalPath(mContext);
        final String mServerPath = !AppUtil.isNullOrEmpty(serverFilePath) ? serverFilePath : mCurrentItem.getFilePath();

        ArrayList<G9DiscoverObject> gooddriveFiles = new ArrayList<G9DiscoverObject>();
        gooddriveFiles.add(mCurrentItem);

        getDownloadLinks(gooddriveFiles, new GetDownloadListener() {
            @Override
            public void onGetLinksStarted() {
                dbManager.updateFavItemDownloadStatus(String.valueOf(mCurrentItem.getHashID()), Enumeration.DownloadStatus.Downloading);
            }

            @Override
            public void onGetLinksSuccess(ServerResponse response, final ArrayList<G9DiscoverObject> discovers) {
                // Only the first entry is used; because exactly one item was passed in, this is
                // the data for that item, with its URL filled in either locally or by the server.
                G9DiscoverObject mCurrent = discovers.get(0);
                G9RestoreObject gRestoreObject = AppUtil.generateRestoreObject(
                        mContext, mCurrent.getFileTypeEnum(), mCurrent.getFileName(), mCurrent.getFileSize(),
                        mLocalPath, mServerPath, mCurrent.getDownloadURL(), mCurrent.getModificationDate(), String.valueOf(mCurrent.getHashID()),
                        mCurrent.getLargeThumbURL(), mCurrent.getMeduimThumbURL(), Integer.parseInt(mCurrent.getVersionNumber().toString()), 0L, mCurrent.getIsFavoriteFile());
                gRestoreObject.setFileFlags(mCurrent.getFileFlag().getFlags());
                // One timestamp is passed both as the DownloadJob's time argument and as the
                // restore job date, so the two always match.
                long currentSystemTimeInMillis = System.currentTimeMillis();
                gRestoreObject.setRestoreJobDate(currentSystemTimeInMillis);
                new DownloadJob(mContext, currentSystemTimeInMillis, false,
                        showNotification, null).startForFile(gRestoreObject, new RestoreHandlerListener() {
                    @Override
                    public void onUpdateProgress(G9RestoreObject restoreObject, long totalUploadedSize, long totalFilesUploaded, boolean downloadFinished, Enumeration.FileType fileType, int totalFiles, int toalUnsynchronizedCount) {

                    }

                    @Override
                    public void onFailed(ServerResponse serverResponse) {
                        dbManager.updateFavItemDownloadStatus(String.valueOf(mCurrentItem.getHashID()), Enumeration.DownloadStatus.NotDownloadedYet);
                        if (onFavoriteFileDownloadListener != null)
                            onFavoriteFileDownloadListener.OnDownloadFailed(serverResponse);
                    }

                    @Override
                    public void onFinish(G9RestoreObject g9FileObject) {
                        // Status and size are stored before any move, so the recorded size is the
                        // downloaded object's size wherever the file ends up.
                        dbManager.updateFavItemDownloadStatus(String.valueOf(mCurrentItem.getHashID()), Enumeration.DownloadStatus.Downloaded);
                        dbManager.updateFavItemTranscodedSize(String.valueOf(mCurrentItem.getHashID()), g9FileObject.getObjectSize());
                        // A file outside the favorites folder is copied there, and the restore
                        // object's path is replaced only when a non-empty target path comes back.
                        if (!isDownloadedToCorrectFavoritesFolder(mContext, g9FileObject)) {
                            String path = moveFavoritesFileToCorrectPath(mContext, g9FileObject);
                            if (!AppUtil.isNullOrEmpty(path)) {
                                g9FileObject.setLocalPath(path);
                            }
                        }
                        // A path starting with the first storage path counts as external.
                        // checkDownloadLimit's result for that storage is handed to the listener
                        // as the no-space flag.
                        String externalDir = (String) DataStorage.getStoragePaths(mContext).get(0);
                        String filePath = g9FileObject.getLocalPath();
                        boolean isExternalFile = filePath.startsWith(externalDir);
                        boolean isUserHasNoSpace = AppUtil.checkDownloadLimit(mContext, isExternalFile);
                        if (onFavoriteFileDownloadListener != null)
                            onFavoriteFileDownloadListener.OnDownloadSuccess(g9FileObject, isUserHasNoSpace);
                    }
                });
            }

            @Override
            public void onGetLinksFailed(ServerResponse response) {
                dbManager.updateFavItemDownloadStatus(String.valueOf(mCurrentItem.getHashID()), Enumeration.DownloadStatus.NotDownloadedYet);
                if (onFavoriteFileDownloadListener != null)
                    onFavoriteFileDownloadListener.OnDownloadFailed(response);
            }
        });
    }

    /**
     * Method to get download links for downloadable files
     */
    private void getDownloadLinks(ArrayList<G9DiscoverObject> gooddriveFiles,
                                  final GetDownloadListener mListener) {
        // onGetLinksStarted fires before any lookup, so the status becomes Downloading even when
        // the link comes from the item itself.
        mListener.onGetLinksStarted();
        final ArrayList<G9DiscoverObject> mExistingLinks = new ArrayList<G9DiscoverObject>();
        // Loops over a clone so entries can be removed from the original list inside the loop. An
        // item that already has a download URL is used as is. A cold-storage Video, Music or
        // Photos item without one gets its SD video, audio or large-thumb URL instead. Any other
        // item stays in the list for the server request.
        for (G9DiscoverObject mObject : (ArrayList<G9DiscoverObject>) gooddriveFiles.clone()) {
            if (!AppUtil.isNullOrEmpty(mObject.getDownloadURL())) {
                mExistingLinks.add(mObject);
                gooddriveFiles.remove(mObject);
            } else if (mObject.getFileFlag().isColdStorage() && mObject.getFileTypeEnum() == Enumeration.FileType.Video) {
                gooddriveFiles.remove(mObject);
                mObject.setDownloadURL(mObject.getTranscodedVideoSdURL());
                mExistingLinks.add(mObject);
            } else if (mObject.getFileFlag().isColdStorage() && mObject.getFileTypeEnum() == Enumeration.FileType.Music) {
                gooddriveFiles.remove(mObject);
                mObject.setDownloadURL(mObject.getTranscodedAudioURL());
                mExistingLinks.add(mObject);
            } else if(mObject.getFileFlag().isColdStorage() && mObject.getFileTypeEnum() == Enumeration.FileType.Photos){
                gooddriveFiles.remove(mObject);
                mObject.setDownloadURL(mObject.getLargeThumbURL());
                mExistingLinks.add(mObject);
            }
        }
        // When every item was resolved locally, success is reported with an empty ServerResponse
        // and no request is sent.
        if (gooddriveFiles.size() == 0) {
            if (mExistingLinks.size() > 0) {
                mListener.onGetLinksSuccess(new ServerResponse(), mExistingLinks);
                return;
            } else {
                // Reached only when the input list was empty, because an unresolved item always
                // stays in gooddriveFiles.
                ServerResponse mResponse = new ServerResponse();
                mResponse.setServerErrorCode(2017);
                mResponse.setState(ServerResponse.ResponseState.GeneralError);
                mListener.onGetLinksFailed(mResponse);
            }
        }
        // The remaining items go to GetDiscoverDownloadLinks_API as header parameters, using the
        // synchronous HTTP client.
        GetDiscoverDownloadLinks_API mAPI = new GetDiscoverDownloadLinks_API(mContext);
        mAPI.setHeaderParameters(gooddriveFiles);
        mAPI.useSyncHTTPClient();
        mAPI.setListener(new ResponseListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccessResponse(ServerResponse response) {
                // Server results are appended after the locally resolved items, so those stay at
                // the front of the success list.
                for (G9DiscoverObject mObject : (ArrayList<G9DiscoverObject>) response
                        .getData()) {
                    mExistingLinks.add(mObject);
                }
                mListener.onGetLinksSuccess(response, mExistingLinks);
            }

            @Override
            public void onFailedResponse(ServerResponse response) {
                mListener.onGetLinksFailed(response);
                super.onFailedResponse(response);
            }
        });
        mAPI.sendRequest();
    }

    /**
     * Saves a thumbnail to destinationPath. Only a large thumbnail (isMediumThumb false) changes
     * the download status and calls the listener: OnDownloadFailed always gets null, and
     * OnDownloadSuccess always gets a null object. A medium thumbnail only records its size in the
     * medium-thumb column. An empty thumbUrl returns with nothing done.
     */
    public void copyOrDownloadThumb(final String hashId, final String thumbUrl, final String destinationPath, final boolean isMediumThumb, final FavoritesFragment.OnFavoriteFileDownloadListener onFavoriteFileDownloadListener) {
        if (!SharedPrefUtil.isDownloadFavoritesEnabled(mContext)) {
            if (!isMediumThumb && onFavoriteFileDownloadListener != null)
                onFavoriteFileDownloadListener.OnDownloadFailed(null);
            return;
        }
        if (!AppUtil.isNullOrEmpty(thumbUrl)) {
            // A copy already in the image loader's disk cache is copied to the destination instead
            // of being fetched again.
            File file = ImageLoadingUtility.getLoaderInstance(mContext).getDiskCache().get(thumbUrl);
            if (file != null && file.exists()) {
                final File copyTo = new File(destinationPath);
                try {
                    AppUtil.copyFile(mContext, file, copyTo, new DataStorage.OnCopyListener() {
                        @Override
                        public void onCopyStarted() {
                            if (!isMediumThumb)
                                dbManager.updateFavItemDownloadStatus(hashId, Enumeration.DownloadStatus.Downloading);
                        }

                        @Override
                        public void onUpdateProgress(long copiedBytes) {
                        }

                        @Override
                        public void onCopySuccess() {
                            if (!isMediumThumb) {
                                dbManager.updateFavItemDownloadStatus(hashId, Enumeration.DownloadStatus.Downloaded);
                                dbManager.updateFavItemTranscodedSize(hashId, copyTo.length());
                                String externalDir = (String) DataStorage.getStoragePaths(mContext).get(0);
                                String filePath = destinationPath;
                                boolean isExternalFile = filePath.startsWith(externalDir);
                                boolean isUserHasNoSpace = AppUtil.checkDownloadLimit(mContext, isExternalFile);
                                if (onFavoriteFileDownloadListener != null)
                                    onFavoriteFileDownloadListener.OnDownloadSuccess(null, isUserHasNoSpace);
                            } else
                                dbManager.updateFavItemMediumThumbSize(hashId, copyTo.length());
                        }

                        @Override
                        public void onCopyFailed() {
                            if (!isMediumThumb) {
                                dbManager.updateFavItemDownloadStatus(hashId, Enumeration.DownloadStatus.NotDownloadedYet);
                                if (onFavoriteFileDownloadListener != null)
                                    onFavoriteFileDownloadListener.OnDownloadFailed(null);
                            }
                        }
                    });
                } catch (Exception e) {
                    // An exception from copyFile is only printed; no status change or callback
                    // follows it.
                    e.printStackTrace();
                }
            } else {
                if (!isMediumThumb)
                    dbManager.updateFavItemDownloadStatus(hashId, Enumeration.DownloadStatus.Downloading);
                // On a cache miss, the image is loaded with loadImageSync using the large-thumb
                // options, so this call waits for the load to finish before writing the bitmap.
                Bitmap bitmap = ImageLoadingUtility.getLoaderInstance(mContext)
                        .loadImageSync(thumbUrl, ImageLoadingUtility.getDiscoverLargeThumbOptions(false));
                if (bitmap != null) {
                    boolean isWriteSuccess = AppUtil.writeBitmapToDisk(mContext, destinationPath, bitmap);
                    // For large thumbnails, a failed bitmap write resets the status and reports
                    // failure.
                    if (!isMediumThumb && !isWriteSuccess) {
                        dbManager.updateFavItemDownloadStatus(hashId, Enumeration.DownloadStatus.NotDownloadedYet);
                        if (onFavoriteFileDownloadListener != null)
                            onFavoriteFileDownloadListener.OnDownloadFailed(null);
                    } else if (!isMediumThumb) {
                        File file2 = new File(destinationPath);
                        dbManager.updateFavItemDownloadStatus(hashId, Enumeration.DownloadStatus.Downloaded);
                        dbManager.updateFavItemTranscodedSize(hashId, file2.length());
                        String externalDir = (String) DataStorage.getStoragePaths(mContext).get(0);
                        String filePath = destinationPath;
                        boolean isExternalFile = filePath.startsWith(externalDir);
                        boolean isUserHasNoSpace = AppUtil.checkDownloadLimit(mContext, isExternalFile);
                        if (onFavoriteFileDownloadListener != null)
                            onFavoriteFileDownloadListener.OnDownloadSuccess(null, isUserHasNoSpace);
                    } else {
                        // A medium thumbnail records its size only when the write succeeded; a
                        // failed write changes nothing.
                        if (isWriteSuccess) {
                            File file2 = new File(destinationPath);
                            dbManager.updateFavItemMediumThumbSize(hashId, file2.length());
                        }
                    }
                } else {
                    // A null bitmap resets the status for a large thumbnail; medium thumbnails
                    // fail without any callback.
                    if (!isMediumThumb) {
                        dbManager.updateFavItemDownloadStatus(hashId, Enumeration.DownloadStatus.NotDownloadedYet);
                        if (onFavoriteFileDownloadListener != null)
                            onFavoriteFileDownloadListener.OnDownloadFailed(null);
                    }
                }
            }
        }
    }

    /**
     * Takes the text before the file name, minus its trailing separator, and compares it with the
     * favorites path. For /a/Fav/x.mp3, the name x.mp3 starts at index 7, so the folder is
     * substring(0, 6), which is /a/Fav.
     */
    private boolean isDownloadedToCorrectFavoritesFolder(Context mContext, G9RestoreObject g9FileObject) {
        String correctFavPath = DataStorage.getFavoritesPath(mContext);
        String localPath = g9FileObject.getLocalPath();
        String folder = localPath.substring(0, localPath.indexOf(new File(localPath).getName()) - 1);
        return correctFavPath.equals(folder);
    }

    /**
     * Copies the file, under its own name, into the favorites folder and deletes the original only
     * after a successful copy. An empty string comes back when an exception is thrown before the
     * target path is built.
     */
    private String moveFavoritesFileToCorrectPath(Context mContext, G9RestoreObject g9FileObject) {
        String newPath = "";
        try {
            String localPath = g9FileObject.getLocalPath();
            String fileName = localPath.substring(localPath.lastIndexOf("/") + 1, localPath.length());
            newPath = DataStorage.getFavoritesPath(mContext) + "/" + fileName;
            File newFile = new File(newPath);
            File oldFile = new File(g9FileObject.getLocalPath());
            boolean copySucceed = AppUtil.copyFile(mContext, oldFile, newFile);
            if (copySucceed) {
                AppUtil.deleteFile(mContext, oldFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newPath;
    }
}
