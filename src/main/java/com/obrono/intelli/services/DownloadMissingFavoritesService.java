/*
 * Foreground IntentService that finds favorite files missing from the device and downloads them
 * one at a time. It reads every favorite from the database and skips those already downloading. It
 * queues the favorites marked not downloaded and those whose local file does not exist. For each
 * queued file it waits briefly for connectivity, ends the pass on a mobile connection, and stops
 * when the next file would exceed the favorites size limit. A static flag is set while an intent
 * is handled and cleared in onDestroy, and isServiceRunning exposes it.
 */
package com.obrono.intelli.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.obrono.intelli.R;
import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.FavoritesDownloadManager;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.SharedPrefUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadMissingFavoritesService extends IntentService {

    private Context mContext;
    /**
     * Static, so isServiceRunning() can be queried without an instance of the service.
     */
    private static boolean isServiceRunning;

    private FavoritesDownloadManager favoritesDownloadManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // Create channel to show notifications.
        final String channelId = "GENIESOFT_BACKUP_NOTIFICATION_CHANNEL";
        final String channelName = getString(R.string.title_notifications);
        NotificationChannel notificationChannel = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setSound(null, null);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);

        String notificationMsg = getString(R.string.foreground_favorites_service_notification_message);

        Notification notification = new NotificationCompat.Builder(DownloadMissingFavoritesService.this, channelId)
                .setContentTitle(getString(R.string.foreground_favorites_service_notification_title))
                .setSmallIcon(R.drawable.notification_logo_blue)
                .setSound(null)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setContentText(notificationMsg)
                .build();
        // Id 2 differs from the ids used by the auto-delete (3) and download (4) services, so each
        // has its own foreground notification.
        startForeground(2, notification);
    }

    public DownloadMissingFavoritesService() {
        super("DownloadMissingFavoritesService");
    }

    @Override
    public void onDestroy() {
        isServiceRunning = false;
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent){
        // The flag is set here and cleared in onDestroy once the service has finished its work.
        if (!isServiceRunning)
            isServiceRunning = true;

        mContext = this;
        favoritesDownloadManager = new FavoritesDownloadManager(mContext);
        List<G9DiscoverObject> favoriteFiles = DBManager.getInstance(mContext).getAllFromFavoritesTable(Enumeration.FileTypeFlags.All);
        List<G9DiscoverObject> missingFavorites = new ArrayList<>();
        for (G9DiscoverObject g9DiscoverObject : favoriteFiles){
            Enumeration.DownloadStatus downloadStatus = DBManager.getInstance(mContext).getFavoriteFileDownloadStatus(String.valueOf(g9DiscoverObject.getHashID()));
            // Favorites already in the Downloading state are skipped whatever their file state, so
            // no second download of them is started here.
            if (downloadStatus != Enumeration.DownloadStatus.Downloading){
                // A favorite is queued either when it was never downloaded or when its file is
                // absent from disk, even if its status says otherwise.
                if (downloadStatus == Enumeration.DownloadStatus.NotDownloadedYet || !isFavFileExist(g9DiscoverObject)){
                    missingFavorites.add(g9DiscoverObject);
                }
            }
        }
        if (missingFavorites.size() > 0){
            for (G9DiscoverObject g9DiscoverObject : missingFavorites) {
                int i = 0;
                // Waits for connectivity with up to five 3-second sleeps, about 15 seconds per
                // file. The loop ends early once a connection is available, and the code continues
                // whether or not one was found.
                while (!AppUtil.isInternetConnectionsAvailble(mContext) && i != 5) {
                    i++;
                    try {
                        Thread.sleep(3000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // On a mobile connection the whole pass ends, and the remaining favorites are not
                // downloaded in this run.
                if (AppUtil.getInternetConnectionType(mContext) == Enumeration.Connection.Mobile){
                    return;
                }
                boolean startDownloading = startDownloading(g9DiscoverObject);
                if (!startDownloading){
                    // A false result means this file would exceed the size limit, and later files
                    // are not tried.
                    break;
                }
            }
        }
    }

    /**
     * Adds the downloaded favorites size, the thumbnails size and this file's transcoded size,
     * then compares the sum with the limit. For example, with 900 and 50 already used and a 100
     * file, the total of 1050 exceeds a limit of 1000. A total equal to the limit is still
     * allowed.
     */
    private boolean checkIfWillExceedLimit(G9DiscoverObject g9DiscoverObject, long favoritesLimit){
        DBManager dbManager = DBManager.getInstance(this);
        long reservedSpace = dbManager.getDownloadedFavoritesSize() + dbManager.getFavoritesThumbsSize()
                + g9DiscoverObject.getTranscodedeSize();
        return reservedSpace > favoritesLimit;
    }

    private boolean startDownloading(G9DiscoverObject g9DiscoverObject) {
        String mediumThumbPath = DataStorage.generateFavoriteThumbFilePath(mContext, g9DiscoverObject, false);
        String downloadingFilePath = DataStorage.generateFavoriteFilePath(mContext, g9DiscoverObject);
        long allowedSize = SharedPrefUtil.getFavoritesSize(mContext);
        // When the stored favorites size is 0, a limit is computed instead, based on whether the
        // target path starts with the external storage directory.
        if (allowedSize == 0){
            String externalSD = Environment.getExternalStorageDirectory().getPath();
            boolean isSD = downloadingFilePath.startsWith(externalSD);
            allowedSize = AppUtil.createFavoritesLimit(mContext, isSD);
        }
        if (checkIfWillExceedLimit(g9DiscoverObject, allowedSize)){
            return false;
        }
        //--Download/Copy the medium thumbnail---
        favoritesDownloadManager.copyOrDownloadThumb(String.valueOf(g9DiscoverObject.getHashID()), g9DiscoverObject.getMeduimThumbURL(), mediumThumbPath, true, null);
        /*--- Download File---*/
        switch (g9DiscoverObject.getFileTypeEnum()) {
            case Documents:
            case OCR:
                prepareBeforeDownload(g9DiscoverObject);
                break;
            case Photos:
                //--Download/Copy the big thumbnail---
                favoritesDownloadManager.copyOrDownloadThumb(String.valueOf(g9DiscoverObject.getHashID()), g9DiscoverObject.getLargeThumbURL(), downloadingFilePath, false, null);
                break;
            case Video:
                g9DiscoverObject.setDownloadURL(g9DiscoverObject.getTranscodedVideoSdURL());
                prepareBeforeDownload(g9DiscoverObject);
                break;
            case Music:
                g9DiscoverObject.setDownloadURL(g9DiscoverObject.getTranscodedAudioURL());
                prepareBeforeDownload(g9DiscoverObject);
                break;
        }
        return true;
    }


    private void prepareBeforeDownload(G9DiscoverObject g9DiscoverObject) {
        favoritesDownloadManager.manageFavoriteDownload(g9DiscoverObject, false, null);
    }

    public static boolean isServiceRunning(){
        return isServiceRunning;
    }

    private boolean isFavFileExist(G9DiscoverObject g9DiscoverObject){
        // Only the existence of a file at the generated path is checked.
        String downloadingFilePath = DataStorage.generateFavoriteFilePath(mContext, g9DiscoverObject, false);
        File f = new File(downloadingFilePath);
        return f.exists();
    }
}
