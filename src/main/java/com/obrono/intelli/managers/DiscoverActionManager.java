/*
 * Carries out user actions on cloud items shown in a discover view: rotate, open, play, share,
 * print, delete, download and mark as favorite. Downloads and document opening go through
 * getDownloadLinks, which reuses URLs the items already carry (or transcoded and thumbnail URLs
 * for cold-storage items) and asks the server only for the rest, then turns the results into
 * restore objects for a download job or RestoreUtility. Sharing runs on a worker thread.
 * shareMultiple resets the share state, may request one link for audio and video (or for every
 * item when photos are mixed in), saves the item list and a pending flag, and hands off to
 * shareMultipleUris, which writes rotated photos and starts a chooser. The share fields and the
 * cancel and completion flags are read and written by that worker thread, by server callbacks and
 * by UI callbacks. Favorite toggling updates the local table and disk, starts background copies,
 * and then sends the new state to the server.
 */
package com.obrono.intelli.managers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.print.PrintManager;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.print.PrintHelper;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.customviews.onDialogListener;
import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.entities.DownloadItemListener;
import com.obrono.intelli.entities.DownloadJob;
import com.obrono.intelli.entities.GetDownloadListener;
import com.obrono.intelli.entities.OpenFileListener;
import com.obrono.intelli.entities.RestoreHandlerListener;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.entities.ShareItemListener;
import com.obrono.intelli.enumerations.Enumeration.Connection;
import com.obrono.intelli.enumerations.Enumeration.ExtrasTypes;
import com.obrono.intelli.enumerations.Enumeration.FileFlags;
import com.obrono.intelli.enumerations.Enumeration.FileType;
import com.obrono.intelli.enumerations.Enumeration.NotificationType;
import com.obrono.intelli.fragments.FavoritesFragment;
import com.obrono.intelli.managers.PrintManager.CustomPrintDocumentAdapter;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.ImageLoadingUtils.ImageLoadingUtility;
import com.obrono.intelli.utility.RestoreUtility;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.zoolz_inteli_apis.GetDiscoverDownloadLinks_API;
import com.obrono.intelli.zoolz_inteli_apis.GetShareVideoLink_API;
import com.obrono.intelli.zoolz_inteli_apis.UpdateFavorite_API;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;
import com.myapp.base.server_requests.ServerResponse.ResponseState;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.rey.material.app.DialogFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DiscoverActionManager {
    /**
     * Static, so every instance shares one logger; it is replaced in the constructor and again in
     * downloadSingleFile.
     */
    private static G9Log oLog;
    /**
     * Activity used as the Context for every API, dialog, toast, string lookup and startActivity
     * call in this class.
     */
    BaseFragmentActivity mContext;
    private PrintManager mPrintManager = null;
    /**
     * Set by the share-link success callback and consumed by shareMultipleUris, which copies it
     * and clears it so a later share does not reuse it.
     */
    private String shareVideoURL = "";
    /**
     * Byte totals for the current share. totalShareSize is summed from the item sizes.
     * shareFinishedSize grows when the link arrives (by the size sent for the link) and as each
     * photo file is written. Callers read them through the getters to show progress.
     */
    private long totalShareSize = 0;
    private long shareFinishedSize = 0;
    private long filesReadyToShareCount;
    private DeleteFilesManager deleteFilesManager;
    private G9NotificationManager mNotificationManager;
    CustomPrintDocumentAdapter mPrintAdapter;
    /**
     * Built without an explicit Looper, so it posts to the looper of the thread that constructs
     * this manager. Worker threads use it to deliver toasts and listener callbacks.
     */
    final Handler handler;
    private DBManager dbManager;
    private FavoritesDownloadManager favoritesDownloadManager;

    // this boolean stops all share processes if the share was cancelled by the user.
    private boolean shareHasBeenCancelled = false;
    // Set to true whenever Video URL fetching has ended. Change on success or failure.
    private boolean videoShareComplete = true;
    /**
     * Cleared while shareMultipleUris writes photo files and set again when its loop ends.
     * isSharingFiles reports a share in progress while this or videoShareComplete is false.
     */
    private boolean photoShareComplete = true;

    /**
     * Builds the delete, notification and favorites helpers around the given activity. The handler
     * binds here, so the constructing thread decides where posted callbacks run.
     */
    public DiscoverActionManager(BaseFragmentActivity activity) {

        mContext = activity;
        this.deleteFilesManager = new DeleteFilesManager(mContext);
        this.mNotificationManager = new G9NotificationManager(mContext);
        handler = new Handler();
        dbManager = DBManager.getInstance(mContext);
        favoritesDownloadManager = new FavoritesDownloadManager(mContext);

        oLog = G9Log.getInstance(activity, SearchDataManager.class);
    }

    /**
     * perform all the transformations and updating the picture with its extras again
     */
    public boolean applyRotationToPhoto(G9DiscoverObject currentObject, int degrees) {

        boolean rotationChanged = false;
        int newRotation = handleRotationAngle(degrees);

        if (newRotation != currentObject.getRotation()) {

            rotationChanged = true;
            DBManager.getInstance(mContext)
                    .updateFileExtras(currentObject.getMachineGUID(), currentObject.getFileHashPath(),
                            ExtrasTypes.Rotation, String.valueOf(newRotation));

            currentObject.setRotation(newRotation);
        }

        return rotationChanged;
    }

    /**
     * Downloads one item to localPath on a background thread, then opens it in an external viewer.
     * Link failures and download failures both end in onRetrieveFailure. onOpenFailure means that
     * no app can view the file.
     */
    public void openDocument(final G9DiscoverObject mItem, final String localPath, final String serverPath, final OpenFileListener mListener) {

        getSingleDownloadLink(mItem, new GetDownloadListener() {
            @Override
            public void onGetLinksStarted() {

            }

            @Override
            public void onGetLinksSuccess(ServerResponse response, ArrayList<G9DiscoverObject> results) {

                // Only one item was requested, so the first result is the item to open.
                G9DiscoverObject result = results.get(0);

                // The version is turned into a string and parsed so that the int parameter gets a
                // value whatever its declared type. Flags are passed as 0 here and set on the next
                // line from the server result.
                final G9RestoreObject mNewRestoreObject = AppUtil.generateRestoreObject(mContext, result.getFileTypeEnum(),
                        result.getFileName(), result.getFileSize(),
                        localPath, serverPath,
                        result.getDownloadURL(), result.getModificationDate(),
                        String.valueOf(result.getHashID()), result.getLargeThumbURL(), result.getMeduimThumbURL(),
                        Integer.parseInt(result.getVersionNumber()+""), 0, result.getIsFavoriteFile());

                mNewRestoreObject.setFileFlags(result.getFileFlag().getFlags());

                // Create a handler listening to the result of the download
                final RestoreHandlerListener mHandler = new RestoreHandlerListener() {
                    @Override
                    public void onUpdateProgress(G9RestoreObject restoreObject,
                                                 long intervalpercent,
                                                 long itemspercent,
                                                 boolean isTranscode,
                                                 FileType FileType,
                                                 int TotalItemsIndex,
                                                 int TotalItemsCount) {
                        mListener.onOpenProgress(intervalpercent, itemspercent);
                    }

                    @Override
                    public void onFinish(G9RestoreObject restoreObject) {

                        // Open File externally
                        File file = new File(restoreObject.getLocalPath());
                        // The extension is given a leading dot so getFileExtensionFromUrl returns
                        // the text after it. Example: "pdf" becomes ".pdf", then "pdf", then
                        // "application/pdf". An unknown extension gives a null MIME type.
                        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl("." + mItem.getExtension()));

                        // The authority must match a FileProvider declared in the manifest, or
                        // getUriForFile throws IllegalArgumentException. getImageShareUri builds
                        // its authority from the package name instead.
                        Uri Uri = FileProvider.getUriForFile(
                                mContext,
                                "jp.co.aosdata.aosboxhome.provider",
                                file);
                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        intent.setDataAndType(Uri, mime);
                        // NO_HISTORY keeps the viewer out of the back stack. The read grant lets
                        // the receiving app open the content URI.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The listener hears of success before the viewer launches. The launch is
                        // posted 200 ms later on the handler, so it runs on the handler's thread
                        // and not on the download thread.
                        if (AppUtil.checkIfAppAvailable(mContext, intent)) {
                            mListener.onOpenSuccess();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mContext.startActivity(intent);
                                }
                            }, 200);
                        } else
                            mListener.onOpenFailure();
                    }

                    @Override
                    public void onFailed(ServerResponse response) {
                        mListener.onRetrieveFailure();
                    }
                };

                (new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // startForFile runs the download for this single restore object,
                                // and it is started on its own thread so this callback returns at
                                // once.
                                DownloadJob downoaldJob = new DownloadJob(mContext, -1, false, false, null);
                                downoaldJob.startForFile(mNewRestoreObject, mHandler);
                            }
                        }
                )).start();
            }

            @Override
            public void onGetLinksFailed(ServerResponse response) {
                mListener.onRetrieveFailure();
            }
        }, false);
    }

    /**
     * Streams the SD transcoded URL in an external player. The progress dialog is shown and
     * removed in the same call, and no work happens between the two. App availability is checked
     * on a chooser, but the plain intent is started, so the system picks or asks. The parameter
     * hides the field: the dialog and strings use the parameter, and startActivity uses the field.
     */
    public boolean playVideo(BaseFragmentActivity mContext, G9DiscoverObject currentObject) {

        mContext.vShowProgressDialog(mContext.getString(R.string.general_preparing), false);

        String videoURLtoplay = currentObject.getTranscodedVideoSdURL();
        Intent intent = new Intent();
        String videomime
                = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl("." + currentObject.getExtension()));
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(videoURLtoplay), videomime);

        mContext.vRemoveProgressDialog();

        // open available app with intent
        boolean isAppAvailable = AppUtil.checkIfAppAvailable(mContext, Intent.createChooser(intent, mContext.getString(R.string.open_video_using)));
        if (isAppAvailable)
            this.mContext.startActivity(intent);

        return isAppAvailable;
    }

    /**
     * Shows the large thumbnail URL in an external viewer. It follows the same intent and
     * availability steps as playVideo.
     */
    public boolean openImage(BaseFragmentActivity mContext, G9DiscoverObject currentObject) {
        mContext.vShowProgressDialog(mContext.getString(R.string.general_preparing), false);

        String imageURL = currentObject.getLargeThumbURL();
        String fileMime
                = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl("." + currentObject.getExtension()));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(imageURL), fileMime);

        mContext.vRemoveProgressDialog();

        // open available app with intent
        boolean isAppAvailable = AppUtil.checkIfAppAvailable(mContext, Intent.createChooser(intent, mContext.getString(R.string.open_video_using)));
        if (isAppAvailable)
            this.mContext.startActivity(intent);

        return isAppAvailable;
    }

    /**
     * Loads the large thumbnail synchronously, writes a rotated JPEG copy to the shared folder and
     * opens it through a content URI. If loading or saving fails, imageUri is null and the intent
     * carries no data. This method blocks on the image load, so it must run off the main thread.
     */
    public boolean openLocalImage(BaseFragmentActivity mContext, G9DiscoverObject object) {
        mContext.vShowProgressDialog(mContext.getString(R.string.general_preparing), false);

        String fileMime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl("." + object.getExtension()));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        Uri imageUri = getImageShareUri(
                getImageBitmapSync(object),
                ImageLoadingUtility.getLoaderInstance(this.mContext).getDiskCache().get(object.getLargeThumbURL()),
                object,
                null);

        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.setDataAndType(imageUri, fileMime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        mContext.vRemoveProgressDialog();

        // Unlike playVideo and openImage, the chooser itself is started here, so the user always
        // picks the viewer.
        Intent chooser = Intent.createChooser(intent, mContext.getString(R.string.open_video_using));
        // open available app with intent
        boolean isAppAvailable = AppUtil.checkIfAppAvailable(mContext, chooser);
        if (isAppAvailable)
            this.mContext.startActivity(chooser);

        return isAppAvailable;
    }

    /**
     * Streams the transcoded audio URL with the same steps as playVideo, using the play-file
     * chooser title for the availability check.
     */
    public boolean playAudio(BaseFragmentActivity mContext, G9DiscoverObject currentObject) {

        mContext.vShowProgressDialog(mContext.getString(R.string.general_preparing), false);

        String audioURLtoplay = currentObject.getTranscodedAudioURL();
        Intent intent = new Intent();
        String videomime
                = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl("." + currentObject.getExtension()));
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(audioURLtoplay), videomime);

        mContext.vRemoveProgressDialog();
        boolean isAppAvailable = AppUtil.checkIfAppAvailable(this.mContext, Intent.createChooser(intent, this.mContext.getString(R.string.play_file_using)));
        if (isAppAvailable) {
            this.mContext.startActivity(intent);
        }

        return isAppAvailable;
    }

    /**
     * Wraps the one item in a list so that single and multiple shares take the same path.
     */
    public void shareSingle(final G9DiscoverObject objectToShare, final ShareItemListener mShareListener) {
        ArrayList<G9DiscoverObject> items = new ArrayList<>();
        items.add(objectToShare);

        shareMultiple(items, mShareListener);
    }

    public void shareMultiple(final ArrayList<G9DiscoverObject> objectsToShare,
                              final ShareItemListener mShareListener) {
        // Resets all per-share state, including the cancel flag, before the network check. A share
        // that fails that check still clears the previous share's progress and cancellation.
        shareVideoURL = "";

        totalShareSize = 0;
        shareFinishedSize = 0;
        filesReadyToShareCount = 0;
        shareHasBeenCancelled = false;

        // Returns before onShareStarted, so the listener hears nothing when offline; only the
        // toast appears.
        if (!AppUtil.isInternetConnectionsAvailble(mContext)) {
            mContext.showToast(mContext.getString(R.string.connection_NoInternetConnection));
            return;
        }

        mShareListener.onShareStarted();

        Thread shareThread = new Thread(new Runnable() {
            @Override
            public void run() {

                // Gives this worker thread a Looper, so code on it that needs one, such as
                // building a Handler, does not throw. loop() is never called here.
                Looper.prepare();

                ArrayList<G9DiscoverObject> objectsToShareSorted = new ArrayList<>();
                boolean hasMixture = false;

                // Sizes of the audio/video items and of the photos.
                long videoAudioFileSizes = 0;
                long photoFileSizes = 0;
                long totalFileSizes = 0;

                for (G9DiscoverObject objectToShare : objectsToShare) {

                    // totalShareSize covers every item, photos included, whatever route each
                    // takes.
                    totalShareSize += objectToShare.getFileSize().longValue();
                    // This path is temporary: shareMultipleUris sets every item's path again to
                    // the plain shared-folder path.
                    objectToShare.setFilePath("1/40"
                            + DataStorage.getZoolzIntelliFolder(mContext)
                            + "/sharedFiles/"
                            + objectToShare.getFileName());

                    // Non-photo items are collected for the link request, and their sizes are
                    // summed apart from photo sizes.
                    if (objectToShare.getFileTypeEnum() != FileType.Photos) {
                        objectsToShareSorted.add(objectToShare);
                        videoAudioFileSizes += objectToShare.getFileSize();

                    } else {
                        photoFileSizes += objectToShare.getFileSize();
                    }
                }

                totalFileSizes = videoAudioFileSizes + photoFileSizes;

                // A mixture means some items are non-photos but not all. Example: 2 videos and 3
                // photos give 2 < 5, so all 5 go into the link request and its progress counts the
                // full total. With 2 videos only, 2 == 2, so only they are linked. With photos
                // only, nothing is requested.
                if (objectsToShareSorted.size() > 0
                        &&
                        (objectsToShareSorted.size() < objectsToShare.size())) {

                    // Audio/Video chosen together with Photos: everything is shared through the link.
                    hasMixture = true;
                    objectsToShareSorted = objectsToShare;

                    videoAudioFileSizes = totalFileSizes;
                }

                // Fetch share URL for Audio/Video in one request.
                if (objectsToShareSorted.size() > 0) {

                    // Marked incomplete until a callback arrives, so isSharingFiles reports true
                    // while the link is pending.
                    videoShareComplete = false;

                    // Final copy of the size so the anonymous listener can add it to
                    // shareFinishedSize.
                    final long fVideoSize = videoAudioFileSizes;
                    final GetShareVideoLink_API getShareVideoLink_api = new GetShareVideoLink_API(mContext);
                    getShareVideoLink_api.setHeaderParameters();
                    getShareVideoLink_api.setSharedFilesInfo(objectsToShareSorted);

                    getShareVideoLink_api.setListener(

                            new ResponseListener() {
                                @Override
                                public void onSuccessResponse(ServerResponse response) {

                                    // After a cancellation the link and its progress are dropped
                                    // and the listener is not told.
                                    if (!shareHasBeenCancelled) {
                                        shareVideoURL = getShareVideoLink_api.getVideosShareLink();
                                        shareFinishedSize += fVideoSize;

                                        videoShareComplete = true;
                                        mShareListener.onShareProgress();
                                    }
                                }

                                @Override
                                public void onFailedResponse(ServerResponse response) {
                                    super.onFailedResponse(response);

                                    // Failure ends the link phase even after a cancellation. The
                                    // toast is posted to the handler's thread because this
                                    // callback's thread is not fixed, and it is skipped if the
                                    // share was cancelled meanwhile.
                                    videoShareComplete = true;

                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!shareHasBeenCancelled) {
                                                mContext.showToast(mContext.getString(R.string.some_files_could_not_be_downloaded));
                                            }
                                        }
                                    });
                                }
                            }
                    );

                    // shareMultipleUris reads shareVideoURL when it runs, so the link reaches the
                    // share intent only if the success callback has stored it by then.
                    getShareVideoLink_api.sendRequest();
                }

                if (!shareHasBeenCancelled) {

                    //create mapped list with search object to save it to disk
                    DataStorage.saveSharePathsList(mContext, objectsToShare);
                    SharedPrefUtil.setIsThereFilesPendingShare(mContext, true);
                    shareMultipleUris(hasMixture, objectsToShare, mShareListener);
                }

            }
        });

        shareThread.start();
    }

    public long getShareFinishedSize() {
        return shareFinishedSize;
    }

    public long getTotalShareSize() {
        return totalShareSize;
    }

    /**
     * Asks whether to share files prepared earlier. Accepting reloads the saved list and rebuilds
     * the share on a new thread with hasMixture false, so photos are written as files and any link
     * still held in shareVideoURL is attached. Declining clears the pending flag.
     */
    public void pendingShareFilesAreReady(final ShareItemListener mShareListener) {
        onDialogListener mListener = new onDialogListener() {
            @Override
            public void onPositiveClickListener(DialogFragment dialog) {
                super.onPositiveClickListener(dialog);
                dialog.dismiss();

                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<G9DiscoverObject> searchObjects = DataStorage.readSharePathsList(mContext);
                        shareMultipleUris(false, searchObjects, mShareListener);
                    }
                })).start();
            }

            @Override
            public void onNegativeClickListener(DialogFragment dialog) {
                super.onNegativeClickListener(dialog);

                SharedPrefUtil.setIsThereFilesPendingShare(mContext, false);
                dialog.dismiss();
            }
        };

        mContext.ShowDialog(
                mContext.getString(R.string.share_ready_title),
                mContext.getString(R.string.share_ready_message),
                mContext.getString(R.string.general_share),
                mContext.getString(R.string.general_Cancel),
                mListener);
    }

    /**
     * Builds and launches one share chooser. Photos (unless mixed) become content URIs of rotated
     * JPEG copies. Audio, video and mixed items are represented by the link text. The MIME types
     * of all items are joined into one type string. Runs on a worker thread; the listener calls
     * and startActivity are sent to the UI thread.
     */
    public void shareMultipleUris(boolean hasMixture, ArrayList<G9DiscoverObject> mObjectsToShare, final ShareItemListener mShareListener) {

        Intent intent;
        ArrayList<Uri> uris = new ArrayList<>();
        String videoAudioLink = "";
        String mimeTypes = "";

        for (G9DiscoverObject mSearchObject : mObjectsToShare) {
            // Every item is pointed at the shared folder under its own file name, which is also
            // where getImageShareUri writes photos.
            mSearchObject.setFilePath(DataStorage.getZoolzIntelliFolder(mContext) + "/sharedFiles/" + mSearchObject.getFileName());

            // In a mixture the photos are already covered by the link, so no image files are
            // written for them.
            if (!hasMixture && mSearchObject.getFileTypeEnum() == FileType.Photos) {
                // Set on each photo. The flag is only set back to true after the whole loop, so it
                // stays false until every photo is handled.
                photoShareComplete = false;
                Uri imageShareUri = getImageShareUri(getImageBitmapSync(mSearchObject),
                        ImageLoadingUtility.getLoaderInstance(mContext).getDiskCache().get(mSearchObject.getLargeThumbURL()),
                        mSearchObject,
                        mShareListener);

                // A photo whose bitmap could not be loaded or saved is left out of the share with
                // no notice to the listener.
                if (imageShareUri != null) {
                    uris.add(imageShareUri);
                    if (!shareHasBeenCancelled) {

                        if (mSearchObject.getFileTypeEnum() == FileType.Photos) {
                            shareFinishedSize += mSearchObject.getFileSize();
                        }

                        // Progress is posted to the handler's thread because this loop runs on a
                        // worker thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mShareListener.onShareProgress();
                            }
                        });
                    }
                }
            }

            // Checked on every pass, so a link stored while the loop runs is still picked up. It
            // is consumed once and cleared.
            if (!AppUtil.isNullOrEmpty(shareVideoURL)) {
                videoAudioLink = shareVideoURL;
                shareVideoURL = "";
            }

            // Photo files keep their real MIME type. Items sent as link text use text/plain.
            String mimeType;
            if (mSearchObject.getFileTypeEnum() == FileType.Photos
                    && !hasMixture) {
                mimeType
                        = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl("." + mSearchObject.getExtension()));
            } else {
                mimeType = "text/plain";
            }

            // Each distinct type is appended once with a trailing comma. Example: jpg, png and a
            // video give "image/jpeg,image/png,text/plain,", and the last comma is removed below.
            if (!mimeType.equals("") && !mimeTypes.contains(mimeType)) {
                mimeTypes += mimeType + ",";
            }

        }

        // Photo writing is over for this share whatever the outcome, so isSharingFiles can fall
        // back to the link state alone.
        photoShareComplete = true;

        // ACTION_SEND is used only when there is a link and no files. Files alone, or files with a
        // link, use ACTION_SEND_MULTIPLE.
        if (!AppUtil.isNullOrEmpty(videoAudioLink) && uris.size() == 0) {
            // Only a link to share: use a single send
            intent = new Intent(Intent.ACTION_SEND);
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        }

        if (!mimeTypes.equals(""))
            mimeTypes = mimeTypes.substring(0, mimeTypes.length() - 1);

        if (videoAudioLink.length() > 0)
            intent.putExtra(Intent.EXTRA_TEXT, videoAudioLink);

        if (uris.size() > 0)
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

        // The type is the comma-joined list built above. For a single photo it is that photo's
        // MIME type.
        intent.setType(mimeTypes);

        // A cancelled share launches nothing, and the listener gets no final callback.
        if (!shareHasBeenCancelled) {
            if (AppUtil.checkIfAppAvailable(mContext, Intent.createChooser(intent, mContext.getString(R.string.share_files_title)))) {

                final Intent shareIntent = intent;

                // The pending flag is cleared on the UI thread just before the chooser starts, so
                // the saved share is not offered again.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mShareListener.onShareIntentShown();
                        SharedPrefUtil.setIsThereFilesPendingShare(mContext, false);
                        mContext.startActivity(Intent.createChooser(shareIntent, mContext.getString(R.string.share_files_title)));
                    }
                });
            } else {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mShareListener.onShareNoHandlingIntent();
                    }
                });
            }
        }
    }

    /**
     * loadImageSync blocks the calling thread until the image is loaded and returns null on
     * failure, so callers must be on a worker thread.
     */
    private Bitmap getImageBitmapSync(G9DiscoverObject mSearchObject) {
        ImageLoader imageLoader = ImageLoadingUtility.getLoaderInstance(mContext);
        return imageLoader.loadImageSync(mSearchObject.getLargeThumbURL());
    }

    /**
     * Writes the bitmap, rotated by the item's stored rotation, to the shared folder under the
     * item's file name and returns a content URI whose authority is the package name plus
     * ".provider". Returns null if there is no bitmap or if the write fails.
     */
    private Uri getImageShareUri(Bitmap bitmap, File largeImageFile, G9DiscoverObject mSearchObject, ShareItemListener mShareListener) {
        File shareFile = new File(DataStorage.getZoolzIntelliFolder(mContext) + "/sharedFiles/" + mSearchObject.getFileName());

        if (bitmap != null
                && saveImageWithExtrasRotationToDisk(mSearchObject.getRotation(), bitmap, shareFile.getPath())) {

            return FileProvider.getUriForFile(
                    mContext,
                    mContext.getApplicationContext().getPackageName() + ".provider",
                    shareFile);

        } else {
            return null;
        }
    }

    private void shareSingleImage(Uri uri, final ShareItemListener mShareListener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        if (AppUtil.checkIfAppAvailable(mContext, Intent.createChooser(intent, mContext.getString(R.string.share_image_with)))) {
            mShareListener.onShareIntentShown();
            this.mContext.startActivity(intent);
        } else {
            mShareListener.onShareNoHandlingIntent();
        }
    }

    /**
     * Only photos are printed. Any other file type does nothing.
     */
    public void print(final G9DiscoverObject mImageObject) {
        switch (mImageObject.getFileTypeEnum()) {
            case Photos:
                printImage(mImageObject);
                break;
        }
    }

    /**
     * Loads the large thumbnail asynchronously and prints it when it is ready. Load failures and
     * cancellations are ignored; only a null bitmap on completion shows a toast.
     */
    private void printImage(final G9DiscoverObject mImageObject) {
        ImageLoader loader = ImageLoadingUtility.getLoaderInstance(mContext);
        loader.loadImage(mImageObject.getLargeThumbURL(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    // The disk cache file for the loaded URI is passed so the print copy can be
                    // written beside it.
                    printImage(loadedImage, mImageObject, ImageLoadingUtility.getLoaderInstance(mContext).getDiskCache().get(imageUri));
                } else {
                    mContext.showToast(mContext.getString(R.string.failed_to_load_image));
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }


    /**
     * The rotated copy is written beside the cached file, and that copy is what gets printed.
     */
    private void printImage(Bitmap bitmap, G9DiscoverObject mImageObject, File largeImageFile) {
        Uri mUri = null;
        try {
            // The print copy goes in a sharedFiles folder under the cache file's directory, not
            // the app's shared folder, and is addressed with a file URI.
            File shareFile = new File(largeImageFile.getParent() + "/sharedFiles/" + mImageObject.getFileName());
            mUri = Uri.fromFile(shareFile);

            // if the file was saved successfully
            if (saveImageWithExtrasRotationToDisk(mImageObject.getRotation(), bitmap, shareFile.getPath())) {
                PrintHelper photoPrinter = new PrintHelper(mContext);
                // Fit mode scales the whole image onto the page without cropping.
                photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
                photoPrinter.printBitmap(mImageObject.getFileName(), mUri);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rotates the bitmap with a Matrix (bilinear filtering on) and writes it as a JPEG at quality
     * 100, replacing any file at that path. Returns false on an I/O error, otherwise whether the
     * file exists. Example: a 90 degree rotation of a 400x300 bitmap writes a 300x400 image.
     */
    private boolean saveImageWithExtrasRotationToDisk(int rotation, Bitmap bitmap, String sharingPath) {

        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        File f = new File(sharingPath);

        try {
            // Missing parent folders are created on the first write into the shared folder.
            if (!f.exists()) {
                f.getParentFile().mkdirs();
                f.createNewFile();
            }

            FileOutputStream out = new FileOutputStream(sharingPath);
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return new File(sharingPath).exists();
    }

    /**
     * Brings the angle into (-360, 360) and snaps its size to the nearest multiple of 90, keeping
     * the sign. 0-44 gives 0, 45-134 gives 90, 135-224 gives 180, 225-314 gives 270, and 315-359
     * wraps to 0. Examples: 450 becomes 90 and stays 90; -100 becomes 100, then 90, then -90; 720
     * becomes 0. Note that -90 and 270 stay distinct values.
     */
    private int handleRotationAngle(int degrees) {
        // make sure the number is between -360, 360

        while (degrees >= 360 || degrees <= -360) {
            if (degrees >= 360)
                degrees -= 360;
            else if (degrees <= 360)
                degrees += 360;
        }

        // The sign is kept apart so the snapping below only has to handle sizes from 0 to 359.
        boolean positive = true;
        if (degrees >= 0)
            positive = true;
        else
            positive = false;
        degrees = Math.abs(degrees);

        int handledRotation = 0;
        /* 0  --> 45 */
        if (degrees >= 0 && degrees < 45)
            handledRotation = 0;

        /* 45  --> 135 */
        else if (degrees >= 45 && degrees < 135)
            handledRotation = 90;

        /* 135  --> 225 */
        else if (degrees >= 135 && degrees < 225)
            handledRotation = 180;

        /* 225  --> 315 */
        else if (degrees >= 225 && degrees < 315)
            handledRotation = 270;

            /* 315  --> 360 */
        else if (degrees >= 315 && degrees < 360)
            handledRotation = 0;

        else
            handledRotation = degrees;

        int finalResult = 0;
        finalResult = positive ? handledRotation : (-1) * handledRotation;

        return finalResult;
    }

    /**
     * Delegates to the shared DeleteFilesManager, which owns the confirmation and the server
     * request.
     */
    public void deleteFilesList(final BaseFragmentActivity activity,
                                final ArrayList<G9DiscoverObject> filesList,
                                final boolean isPermanantDelete,
                                final DeleteFilesManager.OnDeleteFilesListener onDeleteFilesListener) {

        this.deleteFilesManager.requestDeleteFilesList(filesList, isPermanantDelete, onDeleteFilesListener);
    }

    /**
     * Replaces the static logger with one built from this activity, logs the item, and wraps it in
     * a list for downloadMultipleFiles.
     */
    public void downloadSingleFile(BaseFragmentActivity activity, G9DiscoverObject objectToDownload, DownloadItemListener mItemDownloadListener, boolean useSyncHttpClient, boolean saveToDownloadsFolder, boolean onBackground) {
        oLog = G9Log.getInstance(activity, SearchDataManager.class);
        oLog.Log("Discover Action Manager:: Signle File ", "File Name: " + objectToDownload.getFileName() + " File Type : " + objectToDownload.getFileType());

        ArrayList<G9DiscoverObject> items = new ArrayList<>();
        items.add(objectToDownload);
        downloadMultipleFiles(activity, items, mItemDownloadListener, useSyncHttpClient, saveToDownloadsFolder, onBackground);
    }

    /**
     * Logs each item, then checks connectivity. On mobile data with the wifi-only backup setting
     * on, downloading waits for the user to confirm; otherwise it starts at once. Cancelling the
     * dialog starts nothing and sends no listener callback.
     */
    public void downloadMultipleFiles(BaseFragmentActivity activity, final ArrayList<G9DiscoverObject> mItemsToDownload, final DownloadItemListener mListener, final boolean useSyncHttpClient, final boolean saveToDownloadsFolder, final boolean onBackground) {

        for (int i = 0; i < mItemsToDownload.size(); i++) {
            oLog.Log("Discover Action Manager:: Multiple File ", "File Name: " + mItemsToDownload.get(i).getFileName() + " File Type : " + mItemsToDownload.get(i).getFileType());
        }

        if (!AppUtil.isInternetConnectionsAvailble(activity)) {
            activity.showToast(activity.getString(R.string.connection_NoInternetConnection));
            return;
        }

        if (AppUtil.getInternetConnectionType(activity) == Connection.Mobile
                && BackupControlUtil.uploadOnWifiOnly(activity)) {
            onDialogListener dialogListenerUpload = new onDialogListener() {
                @Override
                public void onPositiveClickListener(DialogFragment dialog) {

                    super.onPositiveClickListener(dialog);
                    dialog.dismiss();

                    downloadFiles(mItemsToDownload, mListener, useSyncHttpClient, saveToDownloadsFolder, onBackground);
                }

                @Override
                public void onNegativeClickListener(DialogFragment dialog) {
                    super.onNegativeClickListener(dialog);

                    dialog.dismiss();
                }

                @Override
                public void onNeutralClickListener(DialogFragment dialog) {
                    super.onNeutralClickListener(dialog);

                    dialog.dismiss();
                }
            };

            // Ask before downloading over mobile data
            activity.ShowDialog(
                    activity.getString(R.string.warning_3g_detected_title),
                    activity.getString(R.string.warning_downloading_on_mobile),
                    activity.getString(R.string.continue_anyway),
                    activity.getString(R.string.general_Cancel),
                    dialogListenerUpload);
        } else {
            downloadFiles(mItemsToDownload, mListener, useSyncHttpClient, saveToDownloadsFolder, onBackground);
        }
    }

    /**
     * Shows a preparing notification when onBackground is set, asks for download links, then hands
     * the links to RestoreUtility. mListener only hears onDownloadStarted and, when the link
     * request fails, onDownloadFailed; success is reported by the restore download.
     */
    private void downloadFiles(final ArrayList<G9DiscoverObject> mItemsToDownload, final DownloadItemListener mListener, boolean useSyncHttpClient, final boolean saveToDownloasFolder, final boolean onBackground) {
        // The current time serves as the notification ID, and element 4 of the notification data
        // carries it as text.
        final long mNotificationID = System.currentTimeMillis();

        // Positions matter: the notification manager reads a tag, an icon resource ID, a title, a
        // message and the ID, in that order.
        final ArrayList notificationData = new ArrayList<>();
        notificationData.add(0, "Preparing");
        notificationData.add(1, String.valueOf(R.drawable.ic_cloud_download_white_24dp));
        notificationData.add(2, mContext.getString(R.string.general_preparing));
        notificationData.add(3, mContext.getString(R.string.preparing_your_files_for_download));
        notificationData.add(4, String.valueOf(mNotificationID));

        if (onBackground)
            mNotificationManager.vShowNotification(NotificationType.Download, notificationData);

        // onDownloadStarted fires before the second connectivity check. If that check fails, only
        // a toast is shown and no failure callback follows.
        mListener.onDownloadStarted();

        if (!AppUtil.isInternetConnectionsAvailble(mContext)) {
            mContext.showToast(mContext.getString(R.string.download_finished_failed_title));

            // The ID is reduced modulo 1,000,000,000 so it fits in an int. Example: 12345678901234
            // becomes 678901234.
            mNotificationManager.clearNotification((int) (mNotificationID % 1000000000));
            return;
        }

        getDownloadLinks(mItemsToDownload, new GetDownloadListener() {
            @Override
            public void onGetLinksStarted() {

            }


            @Override
            public void onGetLinksSuccess(ServerResponse response, ArrayList<G9DiscoverObject> results) {
                mNotificationManager.clearNotification((int) (mNotificationID % 1000000000));

                convertDiscoverToRestoreAndDownload(results, saveToDownloasFolder, onBackground);
            }

            @Override
            public void onGetLinksFailed(ServerResponse response) {
                oLog.Log("Get Download Links Api:: GetDiscoverDownloadLinksApi Error Response", response.getData().toString());
                mNotificationManager.clearNotification((int) (mNotificationID % 1000000000));
                mListener.onDownloadFailed();
            }

        }, useSyncHttpClient);
    }

    /**
     * Wraps one item in a new list, so the removals in getDownloadLinks never touch the caller's
     * data.
     */
    private void getSingleDownloadLink(G9DiscoverObject mItem, GetDownloadListener mListener, boolean useSyncHttpClient) {
        ArrayList<G9DiscoverObject> mItems = new ArrayList<>();
        mItems.add(mItem);

        getDownloadLinks(mItems, mListener, useSyncHttpClient);
    }

    /**
     * Splits the items into those whose URL is known locally and those that need the server. Items
     * resolved here are removed from mItemsToDownload, which changes the caller's list. Server
     * results are appended after the local ones, and one success callback carries both.
     */
    private void getDownloadLinks(final ArrayList<G9DiscoverObject> mItemsToDownload, GetDownloadListener mListener, boolean useSyncHttpClient) {
        mListener.onGetLinksStarted();
        final ArrayList<G9DiscoverObject> mExistingLinks = new ArrayList<>();

        // The loop walks a clone because items are removed from the original list inside it.
        for (G9DiscoverObject object : (ArrayList<G9DiscoverObject>) mItemsToDownload.clone()) {
            if (!AppUtil.isNullOrEmpty(object.getDownloadURL())) {
                mExistingLinks.add(object);
                mItemsToDownload.remove(object);
            } else if (object.getFileFlag().isColdStorage() && object.getFileTypeEnum() == FileType.Video) {
                mItemsToDownload.remove(object);
                if (object.getTranscodedVideoHdURL() != null && !object.getTranscodedVideoHdURL().isEmpty())
                    object.setDownloadURL(object.getTranscodedVideoHdURL());
                else
                    object.setDownloadURL(object.getTranscodedVideoSdURL());
                mExistingLinks.add(object);

            } else if (object.getFileFlag().isColdStorage() && object.getFileTypeEnum() == FileType.Music) {
                mItemsToDownload.remove(object);
                object.setDownloadURL(object.getTranscodedAudioURL());
                mExistingLinks.add(object);

            } else if (object.getFileFlag().isColdStorage() && object.getFileTypeEnum() == FileType.Photos) {
                mItemsToDownload.remove(object);
                object.setDownloadURL(object.getLargeThumbURL());
                mExistingLinks.add(object);

            }
        }

        // When every item was resolved locally, success is reported at once with an empty
        // ServerResponse and no request is made. When the list was empty from the start, a
        // general-error response is sent to onGetLinksFailed.
        if (mItemsToDownload.size() == 0) {
            if (mExistingLinks.size() > 0) {
                mListener.onGetLinksSuccess(new ServerResponse(), mExistingLinks);
                return;
            } else {
                ServerResponse serverResponse = new ServerResponse();
                serverResponse.setServerErrorCode(2017);
                serverResponse.setState(ResponseState.GeneralError);
                mListener.onGetLinksFailed(serverResponse);
            }
        }
        GetDiscoverDownloadLinks_API getDiscoverDownloadLinks_api = new GetDiscoverDownloadLinks_API(mContext);
        getDiscoverDownloadLinks_api.setHeaderParameters(mItemsToDownload);

        if (useSyncHttpClient)
            getDiscoverDownloadLinks_api.useSyncHTTPClient();

        getDiscoverDownloadLinks_api.setListener(new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse response) {

                // The server data is cast to a list of discover objects and appended to the
                // locally resolved links.
                for (G9DiscoverObject result : (ArrayList<G9DiscoverObject>) response.getData()) {
                    mExistingLinks.add(result);
                }

                mListener.onGetLinksSuccess(response, mExistingLinks);
            }

            @Override
            public void onFailedResponse(ServerResponse response) {
                mListener.onGetLinksFailed(response);

                super.onFailedResponse(response);
            }
        });

        getDiscoverDownloadLinks_api.sendRequest();
    }

    /**
     * Builds one restore object per link, targeting the server-based local path. Cold-storage
     * video or music not yet transcoded has the HasTranscode flag added to its flags, so the
     * transcoded URL chosen in getDownloadLinks is handled as a transcode.
     */
    private void convertDiscoverToRestoreAndDownload(final ArrayList<G9DiscoverObject> downloadLinks, boolean saveToDownloasFolder, boolean onBackground) {

        final ArrayList<G9RestoreObject> mFinalItemsToDownload = new ArrayList<>();

        G9RestoreObject mItem;
        for (G9DiscoverObject result : downloadLinks) {

            mItem = AppUtil.generateRestoreObject(mContext, result.getFileTypeEnum(),
                    result.getFileName(), result.getFileSize(),
                    result.getServerBasedLocalPath(mContext), result.getFilePath(),
                    result.getDownloadURL(), result.getModificationDate(),
                    String.valueOf(result.getHashID()), result.getLargeThumbURL(), result.getMeduimThumbURL(),
                    Integer.parseInt(result.getVersionNumber() + ""), result.getFileFlag().getFlags(), result.getIsFavoriteFile()
            );

            long flags = mItem.getFileFlags();
            if (result.getFileFlag().isColdStorage()
                    && (result.getFileTypeEnum() == FileType.Video || result.getFileTypeEnum() == FileType.Music)
                    && !mItem.isTranscoded()) {
                flags = flags + FileFlags.HasTranscode.getFlagValue();
            }

            mItem.setFileFlags(flags);
            mFinalItemsToDownload.add(mItem);
        }

        // Start downloading all the processed items
        RestoreUtility.startDownload(mContext, mFinalItemsToDownload, false, saveToDownloasFolder, onBackground);
    }

    public DeleteFilesManager getDeleteFilesManager() {
        return deleteFilesManager;
    }

    /**
     * True while either the link request or the photo writing of the current share is still
     * running.
     */
    public boolean isSharingFiles() {
        return !videoShareComplete || !photoShareComplete;
    }

    /**
     * Only sets the flag; work already in progress checks it at its next step. The next
     * shareMultiple resets it.
     */
    public void shareHasBeenCancelled() {
        this.shareHasBeenCancelled = true;
    }

    public boolean wasShareCancelled() {
        return this.shareHasBeenCancelled;
    }

    /**
     * Sends the item's current favorite state for this single item and forwards both outcomes to
     * the caller's listener.
     */
    private void updateFavoriteRequest(G9DiscoverObject currentObject, final ResponseListener responseListener) {
        List<G9DiscoverObject> items = new ArrayList<>();
        items.add(currentObject);

        UpdateFavorite_API updateFavorite_api = new UpdateFavorite_API(mContext);
        updateFavorite_api.setHeaderParameters();
        updateFavorite_api.setFavoriteFilesInfo(items, currentObject.getIsFavoriteFile());
        updateFavorite_api.setListener(new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse response) {
                responseListener.onSuccessResponse(response);
            }

            @Override
            public void onFailedResponse(ServerResponse response) {
                responseListener.onFailedResponse(response);
            }
        });

        updateFavorite_api.sendRequest();
    }

    /**
     * Flips the favorite state first, so the branch below and the server request both use the new
     * value.
     */
    public void updateFavorite(final BaseFragmentActivity activity, final G9DiscoverObject mCurrentItem, final FavoritesFragment.OnFavoriteItemSelectedListener onFavoriteItemSelectedListener) {
        mCurrentItem.setIsFavoriteFile(!mCurrentItem.getIsFavoriteFile());

        if (mCurrentItem.getIsFavoriteFile()) {
            // The database paths and the local file paths are built before the row is added, so
            // the table records where the downloads below will write.
            final String thumbDbPath = DataStorage.generateFavoriteThumbFileDBPath(mContext, mCurrentItem, true);
            final String fileDbPath = DataStorage.generateFavoriteFileDBPath(mContext, mCurrentItem, true);
            final String thumbLocalPath = DataStorage.generateFavoriteThumbFilePath(mContext, mCurrentItem);
            final String fileLocalPath = DataStorage.generateFavoriteFilePath(mContext, mCurrentItem);

            //Add to database and then download in the background
            dbManager.addToFavoritesTable(mCurrentItem, thumbDbPath, fileDbPath);

            (new Thread(new Runnable() {
                @Override
                public void run() {
                    // The medium thumbnail is copied on its own thread with no listener, so its
                    // outcome is not reported.
                    favoritesDownloadManager.copyOrDownloadThumb(String.valueOf(mCurrentItem.getHashID()), mCurrentItem.getMeduimThumbURL(), thumbLocalPath, true, null);
                }
            })).start();

            // Forwards download results to the caller. Photo results arrive through it after being
            // posted to the handler.
            final FavoritesFragment.OnFavoriteFileDownloadListener onFavoriteFileDownloadListener = new FavoritesFragment.OnFavoriteFileDownloadListener() {
                @Override
                public void OnDownloadSuccess(G9RestoreObject mObject, boolean downloaded) {
                    onFavoriteItemSelectedListener.OnDownloadSuccess(mObject, downloaded);
                }

                @Override
                public void OnDownloadFailed(ServerResponse serverResponse) {
                    onFavoriteItemSelectedListener.OnDownloadFailed(serverResponse);
                }
            };

            // Photos store the large thumbnail as their file, video takes the SD transcoded URL,
            // music takes the transcoded audio URL, and documents and OCR keep their own download
            // URL. Any other type gets no file download.
            switch (mCurrentItem.getFileTypeEnum()) {
                case Photos:
                    (new Thread(new Runnable() {
                        @Override
                        public void run() {
                            favoritesDownloadManager.copyOrDownloadThumb(String.valueOf(mCurrentItem.getHashID()), mCurrentItem.getLargeThumbURL(), fileLocalPath, false,
                                    //Results are passed on through the main thread
                                    new FavoritesFragment.OnFavoriteFileDownloadListener() {
                                        @Override
                                        public void OnDownloadSuccess(final G9RestoreObject currentObject, final boolean needFullRefresh) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    onFavoriteFileDownloadListener.OnDownloadSuccess(currentObject, needFullRefresh);
                                                }
                                            });
                                        }

                                        @Override
                                        public void OnDownloadFailed(final ServerResponse serverResponse) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    onFavoriteFileDownloadListener.OnDownloadFailed(serverResponse);
                                                }
                                            });
                                        }
                                    });

                        }
                    })).start();

                    break;
                case Video:
                    mCurrentItem.setDownloadURL(mCurrentItem.getTranscodedVideoSdURL());
                    copyOrDownloadTranscodedeMedia(activity, mCurrentItem, onFavoriteFileDownloadListener);
                    break;
                case Music:
                    mCurrentItem.setDownloadURL(mCurrentItem.getTranscodedAudioURL());
                    copyOrDownloadTranscodedeMedia(activity, mCurrentItem, onFavoriteFileDownloadListener);
                    break;
                case Documents:
                case OCR:
                    copyOrDownloadTranscodedeMedia(activity, mCurrentItem, onFavoriteFileDownloadListener);
                    break;
            }

            // Called right after the downloads are started, not after they finish.
            onFavoriteItemSelectedListener.OnFavoriteItem();
        } else {
            //delete from disk and remove from database

            AppUtil.deleteFavFromDisk(mContext, mCurrentItem.getHashID());
            // The hash ID is turned into a string because the table keys favorites by that text.
            dbManager.deleteFromFavoritesTable(String.valueOf(mCurrentItem.getHashID()));

            onFavoriteItemSelectedListener.OnUnFavoriteItem();
        }

        // The new state is sent in both branches. The result is only logged, so a failed request
        // leaves the local and server state different.
        updateFavoriteRequest(mCurrentItem, new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse response) {
                Log.e("updateFavoriteRequest", "============ onSuccessResponse ============");
            }

            @Override
            public void onFailedResponse(ServerResponse response) {
                Log.e("updateFavoriteRequest", "============ onFailedResponse ============");
            }
        });
    }

    /**
     * Decides whether a favorite file may download now. On WiFi, or whenever the favorites
     * download setting is off, it starts at once. Off WiFi with the setting on, mobile data asks
     * first, and any other connection type starts nothing. Example: mobile with the setting on
     * shows the dialog; mobile with the setting off downloads at once.
     */
    public void copyOrDownloadTranscodedeMedia(final BaseFragmentActivity activity, final G9DiscoverObject object, final FavoritesFragment.OnFavoriteFileDownloadListener listener) {

        if (AppUtil.getInternetConnectionType(mContext) != Connection.WiFi
                && SharedPrefUtil.isDownloadFavoritesEnabled(mContext)) {
            if (AppUtil.getInternetConnectionType(mContext) == Connection.Mobile) {
                showConfirmationDialog(activity, object, listener);
            }
        } else {
            prepareBeforeDownload(object, listener);
        }
    }

    /**
     * Only the positive button starts the download. Cancelling dismisses the dialog and does not
     * tell the listener.
     */
    private void showConfirmationDialog(final BaseFragmentActivity activity, final G9DiscoverObject mCurrentItem, final FavoritesFragment.OnFavoriteFileDownloadListener onFavoriteFileDownloadListener) {

        activity.ShowDialog(
                mContext.getString(R.string.warning_3g_detected_title),
                mContext.getString(R.string.warning_downloading_on_mobile2),
                mContext.getString(R.string.continue_anyway),
                mContext.getString(R.string.general_Cancel),
                new onDialogListener() {
                    @Override
                    public void onPositiveClickListener(DialogFragment dialog) {
                        super.onPositiveClickListener(dialog);
                        dialog.dismiss();

                        prepareBeforeDownload(mCurrentItem, onFavoriteFileDownloadListener);
                    }

                    @Override
                    public void onNegativeClickListener(DialogFragment dialog) {
                        super.onNegativeClickListener(dialog);
                        dialog.dismiss();
                    }
                },
                true
        );
    }

    /**
     * Runs the favorites download on a new thread and posts each result to the handler, so the
     * listener runs on the handler's thread.
     */
    private void prepareBeforeDownload(final G9DiscoverObject mObject, final FavoritesFragment.OnFavoriteFileDownloadListener listener) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                favoritesDownloadManager.manageFavoriteDownload(mObject, true, new FavoritesFragment.OnFavoriteFileDownloadListener() {
                    @Override
                    public void OnDownloadSuccess(final G9RestoreObject currentObject, final boolean needFullRefresh) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.OnDownloadSuccess(currentObject, needFullRefresh);
                            }
                        });
                    }

                    @Override
                    public void OnDownloadFailed(final ServerResponse serverResponse) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.OnDownloadFailed(serverResponse);
                            }
                        });
                    }
                });
            }
        })).start();
    }
}
