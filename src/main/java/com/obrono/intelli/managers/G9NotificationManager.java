/*
 * Builds and posts the app's Android notifications on one high-importance channel that has sound
 * and vibration turned off. Callers pass a NotificationType and an untyped parameter object to
 * vShowNotification. Its switch turns each type into a title, message, icon, target Intent,
 * notification id and flags, and applies daily rate limits and the user's notification setting. It
 * then hands the result to vCreateNotification, which wraps the intent in a PendingIntent, picks a
 * big-text or big-picture style, sets the flags and optionally posts. GenerateBitmap and
 * getLargeIcon draw thumbnail collages and icons, and other entry points cover daily-gift, update
 * and push notifications, cancelling, and timing service-connection prompts.
 */
package com.obrono.intelli.managers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.obrono.intelli.R;
import com.obrono.intelli.activities.DashboardActivity;
import com.obrono.intelli.activities.InitialWizardActivity;
import com.obrono.intelli.activities.MainActivity;
import com.obrono.intelli.activities.RestoreProgressActivity;
import com.obrono.intelli.activities.SettingsActivity;
import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.NotificationActionHandler;
import com.obrono.intelli.entities.SelectionObjects.G9SelectionObject;
import com.obrono.intelli.entities.ServicesSDK.BasesServicesUtils;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppResUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.utility.UploadedMediaFilesThumbnailsGenerator;
import com.myapp.base.utils.MySharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every instance registers the channel in its constructor, so any instance can post as soon as it
 * is constructed, with no separate setup call.
 */
public class G9NotificationManager {
    /**
     * Supplies resources, preferences, PendingIntents and the theme; vCreateNotification applies a
     * style to this context's theme.
     */
    private Context mContext;
    /**
     * Holds the "LastTimeNotificationShowed" timestamp that isShowNotification reads and most show
     * paths write.
     */
    private MySharedPreferences oMySharedPreferences;
    /**
     * Channel id passed to the NotificationChannel; the builder later reads it back through
     * channel.getId().
     */
    private final String NOTIFICATION_CHANNEL_ID = "GENIESOFT_NOTIFICATION_CHANNEL";
    private NotificationManager oNotificationManager;
    /**
     * Kept so vCreateNotification can pass the channel id to NotificationCompat.Builder.
     */
    private NotificationChannel channel;

    /**
     * Creates the channel on every construction; once a channel with this id exists, Android keeps
     * its settings and only updates the name, so repeated construction does no harm.
     */
    public G9NotificationManager(Context context) {
        mContext = context;
        oMySharedPreferences = MySharedPreferences.getInstance(context);

        oNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        CharSequence name = context.getString(R.string.title_notifications);
        // IMPORTANCE_HIGH lets these notifications appear as heads-up banners.
        channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
        // The channel is silent and non-vibrating, so alerts on this channel show visually without
        // sound or vibration from the channel.
        channel.setSound(null, null);
        channel.setVibrationPattern(null);
        channel.enableVibration(false);
        oNotificationManager.createNotificationChannel(channel);
    }

    /**
     * Shorthand for a type that needs no parameters; the id 0 is later replaced by
     * PrimaryNotificationId unless the chosen case assigns its own id.
     */
    public void vShowNotification(Enumeration.NotificationType eType) {
        vShowNotification(eType, null);
    }

    /**
     * Passes id 0 and notify=true, so the notification is posted right away under the id the
     * switch picks.
     */
    public void vShowNotification(Enumeration.NotificationType eType, Object notificationParams) {
        vShowNotification(eType, notificationParams, 0, true);
    }

    /**
     * The given id holds only for types whose case does not overwrite notificationId; for example,
     * AccountSuspended always switches to SecondaryNotificationId.
     */
    public void vShowNotification(Enumeration.NotificationType eType, Object notificationParams, int notificationId) {
        vShowNotification(eType, notificationParams, notificationId, true);
    }

    /**
     * Returns the built Notification, or null when a rate limit, a reminder rule or the user's
     * notification setting suppresses it. With notify=false the notification is built and returned
     * but not posted.
     */
    public Notification vShowNotification(Enumeration.NotificationType eType, Object notificationParams, int notificationId, boolean notify) {
        // Almost-full notifications are shown at most once a day
        if (eType == Enumeration.NotificationType.ColdStorageAlmostFull || eType == Enumeration.NotificationType.InstantStorageAlmostFull) {
            // 24*60*60*1000 is one day in milliseconds; an almost-full notification shown 23 hours
            // ago makes the difference below that, so null is returned before any other work.
            if (System.currentTimeMillis() - SharedPrefUtil.getLastTimeAlmostFullWasShown(mContext) <= 24 * 60 * 60 * 1000) {
                return null;
            }
        }

        // Default target for cases that never replace startIntent, such as MachineSuspended,
        // MachineDeleted, ChangeSMSApp, QuotaExceeded and UploadCompleted.
        Intent startIntent = new Intent();
        startIntent.setClass(mContext, DashboardActivity.class);
        startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        String sTitle = "";
        String sMsg = "";
        int defaultIconRes = R.drawable.notification_logo_blue;
        // Boxed Boolean because vCreateNotification takes a Boolean isAlert.
        Boolean bAlert = false;
        boolean isOnGoing = false;
        // Auto-cancel is the default; only in-progress Download and Restore states turn it off,
        // and those notifications then get FLAG_NO_CLEAR.
        boolean isAutoCancel = true;
        boolean isPriority = false;
        boolean hasProgressBar = false;
        // -1 means no progress bar: vCreateNotification adds one only when progressMax is 0 or
        // more.
        int progressMax = -1, progressIndex = -1;
        // When true, the notification is shown even if the user has disabled notifications in the
        // app's settings.
        boolean forceShowNotification = false;
        PendingIntent pendingIntent = null;
        // An empty map makes vCreateNotification use BigTextStyle; only UploadCompleted fills it.
        HashMap<NotificationMediaTypes, ArrayList<Bitmap>> thumbnailsHashMap = new HashMap<>();
        DataStorage oDataStorage = new DataStorage(mContext);
        // Read for every type but used only by QuotaExceeded to put a file count in its message.
        int pendingUploadfilesCount = oDataStorage.getUploadPendingFilesCount();
        long notificationDownloadJobID = 0;
        NotificationsGroups group = null;
        // Stays empty when notificationParams is null, and then the params.get(0) calls in the
        // Download and Restore cases throw IndexOutOfBoundsException.
        ArrayList params = new ArrayList();

        long seconds = System.currentTimeMillis() / 1000;
        // Zero is treated as "no id given" and mapped to the primary id.
        if (notificationId == 0) {
            notificationId = NotificationIDs.PrimaryNotificationId.getID();
        }

        switch (eType) {
            // Expects an ArrayList of Strings: [0] state "Progress", "Preparing" or "Finished",
            // [1] drawable id as a decimal string, [2] title, [3] message. Progress adds [4] max,
            // [5] current and [6] job id; Preparing and Finished put the job id at [4].
            case Download:
                // Starts from an empty Intent; it gets a target only for the titles checked below
                // or when the completed-file viewer resolves.
                startIntent = new Intent();
                if (notificationParams != null) {
                    params = (ArrayList) notificationParams;
                }
                forceShowNotification = false;
                // All numeric fields must be decimal strings, or parseInt/parseLong throws
                // NumberFormatException, which is not caught here.
                if (params.get(0).equals("Progress")) {
                    progressMax = Integer.parseInt((String) params.get(4));
                    progressIndex = Integer.parseInt((String) params.get(5));
                    notificationDownloadJobID = Long.parseLong((String) params.get(6));
                    startIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    hasProgressBar = true;
                    Intent oCancelIntent = new Intent(mContext, NotificationActionHandler.class);
                    // Stored on the content intent, not the cancel intent, because
                    // vCreateNotification reads the action button label from the content intent's
                    // "actionText" extra.
                    startIntent.putExtra("actionText", mContext.getString(R.string.general_Cancel));
                    // The broadcast to NotificationActionHandler carries the action name and the
                    // job id as a string so that the handler can tell which download to cancel.
                    oCancelIntent.putExtra("ACTION_TYPE", "cancel_download_job");
                    oCancelIntent.putExtra("DOWNLOAD_EXTRA_JOB_ID", String.valueOf(notificationDownloadJobID));
                    // The broadcast's request code is derived from the job id with
                    // FLAG_UPDATE_CURRENT, so each download's Cancel action has its own
                    // PendingIntent carrying its own job id extra.
                    pendingIntent = PendingIntent.getBroadcast(mContext, (int) (notificationDownloadJobID % 1000000000), oCancelIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    // A running download cannot be swiped away: vCreateNotification turns
                    // isAutoCancel=false into FLAG_NO_CLEAR.
                    isAutoCancel = false;
                } else if (params.get(0).equals("Preparing")) {
                    notificationDownloadJobID = Long.parseLong((String) params.get(4));
                    startIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    isAutoCancel = false;
                } else if (params.get(0).equals("Finished")) {
                    notificationDownloadJobID = Long.parseLong((String) params.get(4));

                }

                // Only states that kept auto-cancel (Finished, or an unrecognised state) alert.
                // Progress and Preparing updates get FLAG_ONLY_ALERT_ONCE, so repeated progress
                // posts under the same id stay silent.
                bAlert = isAutoCancel;
                // The caller passes the icon as a resource id in string form, so it must be a
                // valid drawable id of this app.
                defaultIconRes = Integer.parseInt((String) params.get(1));
                sTitle = (String) params.get(2);
                sMsg = (String) params.get(3);

                // Routing depends on an exact match with the localized resource strings, so
                // callers must pass the title taken from these same resources.
                if (sTitle.equals(mContext.getString(R.string.general_downloading)) || sTitle.equals(mContext.getString(R.string.download_finished_failed_title))) {
                    startIntent.setClass(mContext, DashboardActivity.class);
                }
                // A completed download is grouped and, when possible, opens the file itself in a
                // viewer app.
                if (sTitle.equals(mContext.getString(R.string.notification_download_completed))) {
                    try {
                        group = NotificationsGroups.DownloadFinished;
                        // A sixth element, at index 5, is the downloaded file's path; without it
                        // the download folder is opened instead.
                        if (params.size() > 5) {
                            String path = (String) params.get(5);

                            MimeTypeMap myMime = MimeTypeMap.getSingleton();
                            String type = "*/*";
                            boolean ain = myMime.hasExtension(MimeTypeMap.getFileExtensionFromUrl(path));

                            if (ain) {
                                type = myMime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
                            }

                            startIntent.setAction(android.content.Intent.ACTION_VIEW);
                            File myFile = new File(path);
                            // The path is wrapped as a file: URI here, unlike the Restore case,
                            // which parses the path as a URI string.
                            startIntent.setDataAndType(Uri.fromFile(myFile), type);
                        } else {
                            startIntent = new Intent(Intent.ACTION_VIEW);
                            // Asks for a folder view of the download directory using the
                            // "resource/folder" MIME type.
                            startIntent.setDataAndType(Uri.parse(DataStorage.getDownloadFolder()), "resource/folder");  // a directory
                        }
                        // If no installed activity can handle the viewer intent, the throw moves
                        // control to the fallback below.
                        if (startIntent.resolveActivityInfo(mContext.getPackageManager(), 0) == null)
                            throw new Exception();
                    } catch (Exception e) {
                        // The fallback keeps a tap on the notification working by opening the
                        // dashboard instead.
                        startIntent = new Intent();
                        startIntent.setClass(mContext, DashboardActivity.class);
                    }
                }
                // setFlags replaces every flag on the intent, so this line sets the final flags
                // for all Download outcomes.
                startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // vCreateNotification reads "when" for setWhen, so a download notification's
                // displayed time is the job id value, not the current time.
                startIntent.putExtra("when", notificationDownloadJobID);
                // Each job gets its own notification id, kept within int range by the modulo; for
                // example job 7000000042 becomes id 42, so later updates for that job replace its
                // own notification.
                notificationId = (int) (notificationDownloadJobID % 1000000000);
                break;
            // Uses the same list layout as Download for [0] to [5], except that a completed
            // download's path sits at [4]. An optional [6] "true" marks an import, which gets the
            // ImportingNotification id.
            case Restore:
                if (notificationParams != null)
                    params = (ArrayList) notificationParams;

                if (params.get(0).equals("Progress")) {
                    progressMax = Integer.parseInt((String) params.get(4));
                    progressIndex = Integer.parseInt((String) params.get(5));
                    hasProgressBar = true;
                }
                // Only the "Finished" state auto-cancels and alerts. Preparing and Progress
                // restores are silent and are shown even when the user has turned notifications
                // off.
                isAutoCancel = params.get(0).equals("Finished");
                forceShowNotification = !isAutoCancel;
                bAlert = isAutoCancel;
                defaultIconRes = Integer.parseInt((String) params.get(1));
                sTitle = (String) params.get(2);
                sMsg = (String) params.get(3);

                startIntent = new Intent();
                // Restore notifications also report share and download jobs, and the title decides
                // which screen a tap opens.
                boolean isShareTitle = sTitle.equals(mContext.getString(R.string.preparing_for_share_title)) || sTitle.equals(mContext.getString(R.string.share_prepare_failed)) || sTitle.equals(mContext.getString(R.string.notification_share_completed));
                boolean isDownloadTitle = sTitle.equals(mContext.getString(R.string.general_downloading)) || sTitle.equals(mContext.getString(R.string.notification_download_completed)) || sTitle.equals(mContext.getString(R.string.download_finished_failed_title));
                // Titles that are neither share nor download titles open the restore progress
                // screen.
                if (!isShareTitle && !isDownloadTitle) {
                    startIntent.setClass(mContext, RestoreProgressActivity.class);
                } else {
                    // Downloading or failed-download titles open the dashboard; other download
                    // titles fall through to the check below.
                    if (sTitle.equals(mContext.getString(R.string.general_downloading)) || sTitle.equals(mContext.getString(R.string.download_finished_failed_title))) {
                        startIntent.setClass(mContext, DashboardActivity.class);
                    }
                    if (sTitle.equals(mContext.getString(R.string.notification_download_completed))) {
                        try {
                            // Index 4 is read as a path only for the completed title; in Progress
                            // state the same index holds progressMax.
                            if (params.size() > 4) {
                                String path = (String) params.get(4);

                                MimeTypeMap myMime = MimeTypeMap.getSingleton();
                                String type = "*/*";
                                boolean ain = myMime.hasExtension(MimeTypeMap.getFileExtensionFromUrl(path));

                                if (ain) {
                                    type = myMime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
                                }

                                startIntent.setAction(android.content.Intent.ACTION_VIEW);

                                File myFile = new File(path);
                                // Unlike the Download case, the path is parsed as a URI string
                                // rather than wrapped with Uri.fromFile.
                                startIntent.setDataAndType(Uri.parse(path), type);
                            } else {
                                startIntent = new Intent(Intent.ACTION_VIEW);
                                Uri uri = Uri.parse(DataStorage.getDownloadFolder());
                                startIntent.setDataAndType(uri, "resource/folder");  // a directory
                            }
                            if (startIntent.resolveActivityInfo(mContext.getPackageManager(), 0) == null)
                                throw new Exception();
                        } catch (Exception e) {
                            startIntent = new Intent();
                            startIntent.setClass(mContext, DashboardActivity.class);
                        }
                    } else if (isShareTitle) {
                        startIntent.setClass(mContext, DashboardActivity.class);
                    }
                }

                // All restores share one id, so each update replaces the last. parseBoolean
                // accepts only "true" in any letter case: imports move to ImportingNotification at
                // normal priority, and every other value, or a missing [6], gives PRIORITY_MAX.
                notificationId = NotificationIDs.SecondaryNotificationId.getID();
                if (params.size() > 6) {
                    if (Boolean.parseBoolean((String) params.get(6))) {
                        notificationId = NotificationIDs.ImportingNotification.getID();
                        isPriority = false;
                    } else {
                        isPriority = true;
                    }
                } else {
                    isPriority = true;
                }
                // The flags are applied last so that every target chosen above gets the same
                // single-top and reorder behaviour.
                startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                break;
            // notificationParams must be a Long; it is passed on to the thumbnail generator.
            case UploadCompleted:
                startIntent.putExtra("selected_tab_name", "DiscoverFragment");
                // A last backup date of 0 means no backup has been recorded yet, so the standard
                // completion text is used.
                if (DBManager.getInstance(mContext).getLastBackupDate() == 0) {
                    sTitle = mContext.getResources().getString(R.string.notification_UploadCompletedTitle);
                    sMsg = mContext.getResources().getString(R.string.notification_UploadCompletedMessage);

                } else if (System.currentTimeMillis() <= (SharedPrefUtil.getLastTimeAppOpened(mContext) + (10 * 24 * 60 * 60 * 1000))) {
                    sTitle = mContext.getResources().getString(R.string.notification_UploadCompletedTitle);
                    sMsg = mContext.getResources().getString(R.string.notification_UploadCompletedMessage);

                } else {
                    // Counts whole days past the ten-day mark after the app was last opened. For
                    // example, if the app was opened 20 days ago, then 20 - 10 = 10 days.
                    int nDaysCount = (int) ((System.currentTimeMillis() - (SharedPrefUtil.getLastTimeAppOpened(mContext) + (10 * 24 * 60 * 60 * 1000))) / (24 * 60 * 60 * 1000));
                    // Reminders fall only on multiples of five days: 10 passes, while 12 returns
                    // null and nothing is shown.
                    if (nDaysCount <= 0 || nDaysCount % 5 != 0) {
                        return null;
                    }
                    // Alternates between the two reminder texts: day 10 gives 10/5 = 2, which is
                    // even, so Reminder1; day 15 gives 3, which is odd, so Reminder2.
                    if (nDaysCount / 5 % 2 == 0) {
                        sTitle = mContext.getResources().getString(R.string.notification_UploadReminder1Title);
                        sMsg = String.format(mContext.getString(R.string.notification_UploadReminder1Message), AppResUtil.getAppName(mContext));
                    } else {
                        sTitle = mContext.getResources().getString(R.string.notification_UploadReminder2Title);
                        sMsg = String.format(mContext.getString(R.string.notification_UploadReminder2Message), AppResUtil.getAppName(mContext));

                    }
                }
                bAlert = true;
                // The returned map feeds both the large icon and the big-picture collage in
                // vCreateNotification.
                thumbnailsHashMap = new UploadedMediaFilesThumbnailsGenerator(mContext).getUploadNotificationThumbs((Long) notificationParams, 3);

                // A text-only upload notification is suppressed if any notification was recorded
                // within the last 24 hours; one with thumbnails is always allowed.
                if (thumbnailsHashMap.size() == 0 && !isShowNotification()) {
                    return null;
                }
                break;
            case AccountSuspended:
                startIntent = new Intent();
                startIntent.setClass(mContext, MainActivity.class);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                sTitle = String.format(mContext.getString(R.string.account_suspended));
                sMsg = mContext.getString(R.string.account_suspended_message);
                // Several status types share SecondaryNotificationId, so a newer one replaces
                // whichever of them is showing.
                notificationId = NotificationIDs.SecondaryNotificationId.getID();
                bAlert = true;
                break;
            case UserSuspended:
                startIntent = new Intent();
                startIntent.setClass(mContext, MainActivity.class);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                sTitle = String.format(mContext.getString(R.string.nowUserSuspended));
                sMsg = mContext.getString(R.string.user_suspended_message);
                notificationId = NotificationIDs.SecondaryNotificationId.getID();
                bAlert = true;
                break;
            case AccountExpired:
                startIntent = new Intent();
                // When the registration status is anything other than StillAtInitialWizard, the
                // tap opens InitialWizardActivity; otherwise it opens the dashboard.
                if (SharedPrefUtil.getUserRegistrationStatus(mContext) != Enumeration.UserRegistrationStatus.StillAtInitialWizard) {
                    startIntent.setClass(mContext, InitialWizardActivity.class);
                } else {
                    startIntent.setClass(mContext, DashboardActivity.class);
                }
                startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                sTitle = String.format(mContext.getString(R.string.nowAccountExpired));
                sMsg = mContext.getString(R.string.upgrade_account_expired_text);
                notificationId = NotificationIDs.SecondaryNotificationId.getID();
                bAlert = true;
                break;
            // Keeps the default dashboard intent and uses the primary id, so it replaces other
            // primary-id notifications.
            case MachineSuspended:
                sTitle = String.format(mContext.getString(R.string.suspended_machine_status));
                sMsg = mContext.getString(R.string.machine_suspended_message);
                notificationId = NotificationIDs.PrimaryNotificationId.getID();
                bAlert = true;
                break;
            case MachineDeleted:
                sTitle = String.format(mContext.getString(R.string.deleted_machine_status));
                sMsg = mContext.getString(R.string.machine_deleted_dialog_message);
                notificationId = NotificationIDs.PrimaryNotificationId.getID();
                bAlert = true;
                break;
            case CredintialsChanged:
                startIntent = new Intent();
                startIntent.setClass(mContext, MainActivity.class);
                // NEW_TASK with CLEAR_TASK discards the existing task, so the tap starts
                // MainActivity on a fresh stack.
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                sTitle = String.format(mContext.getString(R.string.login_info_changed));
                sMsg = mContext.getString(R.string.login_info_changed_message);
                notificationId = NotificationIDs.PrimaryNotificationId.getID();
                bAlert = true;
                break;
            // Forced past the user's setting. With 12 pending files the message includes "12";
            // with 7 it uses the generic text.
            case QuotaExceeded:
                forceShowNotification = true;
                sTitle = mContext.getString(R.string.notification_StorageFullTitle);
                sMsg = mContext.getString(R.string.notification_StorageFullTitle_files_Message);
                if (pendingUploadfilesCount >= 10)
                    sMsg = String.format(mContext.getString(R.string.notification_StorageFullTitle_files_count), String.valueOf(pendingUploadfilesCount));
                ArrayList<G9SelectionObject> currentDataSelections = new ArrayList(oDataStorage.getCurrentDataSelections().values());
                // If any selected Photos or Video folder is found, the photo-specific wording
                // wins; the loop stops at the first match.
                for (G9SelectionObject currentDataSelection : currentDataSelections) {
                    if ((currentDataSelection.getFolderType() == Enumeration.FileType.Photos || currentDataSelection.getFolderType() == Enumeration.FileType.Video) && currentDataSelection.getSelectionStatus()) {
                        sMsg = mContext.getString(R.string.notification_StorageFull_Photos_Message);
                        if (pendingUploadfilesCount >= 10)
                            sMsg = String.format(mContext.getString(R.string.notification_StorageFullTitle_Photos_count), String.valueOf(pendingUploadfilesCount));
                        break;
                    }
                }
                notificationId = NotificationIDs.SecondaryNotificationId.getID();
                bAlert = true;
                break;
            case InstantStorageAlmostFull:
                // Users who can buy storage are sent to the store tab; the others see the
                // dashboard tab with a flag asking it to reset its dialog.
                if (AppUtil.canPurchase(mContext)) {
                    startIntent = new Intent();
                    startIntent.setClass(mContext, DashboardActivity.class);
                    startIntent.putExtra("selected_tab_name", "StoreContainerFragment");
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    sTitle = mContext.getString(R.string.instant_storage_almost_full);
                    sMsg = mContext.getString(R.string.notification_StorageFullPurchasedMessage);
                    notificationId = NotificationIDs.SecondaryNotificationId.getID();
                    bAlert = true;
                } else {
                    startIntent = new Intent();
                    startIntent.setClass(mContext, DashboardActivity.class);
                    startIntent.putExtra("selected_tab_name", "DashboardFragment");
                    startIntent.putExtra("should_reset_dialog_flag", true);
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    sTitle = mContext.getString(R.string.instant_storage_almost_full);
                    sMsg = mContext.getString(R.string.upgrade_account_expired_text);
                    notificationId = NotificationIDs.SecondaryNotificationId.getID();
                    bAlert = true;
                }
                // Records the time checked at the top of this method, which limits both
                // almost-full types together to one per 24 hours.
                SharedPrefUtil.setLastTimeAlmostFullWasShown(mContext, System.currentTimeMillis());
                break;
            case ColdStorageAlmostFull:
                if (AppUtil.canPurchase(mContext)) {
                    startIntent = new Intent();
                    startIntent.setClass(mContext, DashboardActivity.class);
                    startIntent.putExtra("selected_tab_name", "StoreContainerFragment");
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    sTitle = mContext.getString(R.string.cold_storage_almost_full);
                    sMsg = mContext.getString(R.string.notification_StorageFullPurchasedMessage);
                    notificationId = NotificationIDs.SecondaryNotificationId.getID();
                    bAlert = true;
                } else {
                    startIntent = new Intent();
                    startIntent.setClass(mContext, DashboardActivity.class);
                    startIntent.putExtra("selected_tab_name", "DashboardFragment");
                    startIntent.putExtra("should_reset_dialog_flag", true);
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                    sTitle = mContext.getString(R.string.cold_storage_almost_full);
                    sMsg = mContext.getString(R.string.upgrade_account_expired_text);
                    notificationId = NotificationIDs.SecondaryNotificationId.getID();
                    bAlert = true;
                }
                SharedPrefUtil.setLastTimeAlmostFullWasShown(mContext, System.currentTimeMillis());
                break;
            // notificationParams is a list of [0] title and [1] message. Its own id keeps an offer
            // from replacing status notifications.
            case SpecialOffer:
                startIntent = new Intent();
                startIntent.setClass(mContext, DashboardActivity.class);
                startIntent.putExtra("selected_tab_name", "StoreContainerFragment");
                startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                ArrayList data = (ArrayList) notificationParams;
                sTitle = (String) data.get(0);
                sMsg = (String) data.get(1);
                notificationId = NotificationIDs.SpecialOffer.getID();
                bAlert = true;
                break;
            // Reuses the data variable declared in the SpecialOffer case, which Java's
            // switch-block scope allows; moving or removing that case's declaration would stop
            // this from compiling.
            case DynamicOffer:
                startIntent = new Intent();
                startIntent.setClass(mContext, DashboardActivity.class);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                data = (ArrayList) notificationParams;
                sTitle = (String) data.get(0);
                sMsg = (String) data.get(1);
                notificationId = NotificationIDs.SecondaryNotificationId.getID();
                bAlert = true;
                break;
            // Uses the primary id; ExternalPermissionNeeded shows the same text under the
            // secondary id.
            case PermissionDenied:
                startIntent = new Intent();
                startIntent.setClass(mContext, DashboardActivity.class);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                sTitle = String.format(mContext.getString(R.string.settings_permissions_dialog_title));
                sMsg = mContext.getString(R.string.some_permissions_are_denied_status);
                notificationId = NotificationIDs.PrimaryNotificationId.getID();
                bAlert = true;
                break;
            // Opens the system messaging app's conversation list through an explicit launcher
            // intent. notificationParams is the message text as a String. Forced past the user's
            // setting.
            case SMSDelivered:
                startIntent = new Intent(Intent.ACTION_MAIN);
                startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                startIntent.setClassName("com.android.mms", "com.android.mms.ui.ConversationList");
                sTitle = mContext.getString(R.string.Notification_SMSRecieved_Title);
                sMsg = (String) notificationParams;
                notificationId = NotificationIDs.SmsNotificationId.getID();
                forceShowNotification = true;
                bAlert = true;
                break;
            // Fires only on every ninth day since the last backup; the same day (0 days) is
            // excluded. A last backup date of 0 makes daysCount the number of days since the
            // epoch.
            case AutoUploadReminder:
                long lastBackupDate = DBManager.getInstance(mContext).getLastBackupDate();
                long daysCount = (System.currentTimeMillis() - lastBackupDate) / (24 * 60 * 60 * 1000);

                // For example, 18 days gives 18 % 9 = 0, so the notification is shown; 10 days
                // gives 1, so null is returned.
                if (daysCount != 0 && daysCount % 9 == 0) {
                    // Show Notification
                    // Auto upload is disabled
                    if (!BackupControlUtil.isAutoUploadEnabled(mContext)) {
                        // The title includes the day count, and a tap opens the settings screen.
                        sTitle = String.format(mContext.getResources().getString(R.string.notification_ScheduleDisabledTitle), String.valueOf(daysCount));
                        sMsg = mContext.getResources().getString(R.string.notification_ScheduleDisabledMessage);

                        startIntent = new Intent();
                        startIntent.setClass(mContext, SettingsActivity.class);
                        startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    }
                    //if Auto upload is enabled
                    else {
                        // With auto upload on, the reminder shows only when the uploaded-files
                        // count is above zero.
                        if (DataStorage.getUploadedFilesCount(mContext) <= 0) {
                            return null;
                        }
                        sTitle = mContext.getResources().getString(R.string.notification_PendingUploadTitle);
                        sMsg = mContext.getResources().getString(R.string.notification_PendingUploadMessage);

                        startIntent = new Intent();
                        startIntent.setClass(mContext, SettingsActivity.class);
                        // These extras ask the settings screen to open the auto-upload section and
                        // to return to the dashboard afterwards.
                        startIntent.putExtra("openAutoUpload", true);
                        startIntent.putExtra("backToDashboard", true);
                        startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    }
                    bAlert = true;

                } else {
                    return null;
                }
                break;
            // notificationParams is a list of service types, and only the first is named in the
            // message, so an empty list throws IndexOutOfBoundsException.
            case ServiceNotification:
                startIntent = new Intent();
                startIntent.putExtra("show_services_dialog", 0);
                startIntent.setClass(mContext, DashboardActivity.class);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                sTitle = String.format(mContext.getString(R.string.connect_services));
                ArrayList<BasesServicesUtils.ServiceType> servicesTypes = (ArrayList<BasesServicesUtils.ServiceType>) notificationParams;
                // The stored "shown before" flag picks the second-week wording over the first-week
                // wording.
                if (SharedPrefUtil.IsServiceNotificationShownBefore(mContext))
                    sMsg = String.format(mContext.getResources().getString(R.string.connect_services_secondweek), servicesTypes.get(0).name());
                else
                    sMsg = String.format(mContext.getResources().getString(R.string.connect_services_firstweek), servicesTypes.get(0).name());
                notificationId = NotificationIDs.ServiceNotification.getID();
                bAlert = true;
                break;
            // Keeps the default dashboard intent, uses its own id, and is forced past the user's
            // setting.
            case ChangeSMSApp:
                sTitle = mContext.getResources().getString(R.string.Notification_ChangeSMSApp_Title);
                sMsg = String.format(mContext.getString(R.string.Notification_ChangeSMSApp_msg), AppResUtil.getAppName(mContext));
                notificationId = NotificationIDs.defaultSmsNotificationId.getID();
                bAlert = true;
                forceShowNotification = true;
                break;
            // notificationParams holds [0] title and [1] message; a tap opens the Discover tab
            // with CLEAR_TOP.
            case GCloudImportFinshed:
                startIntent = new Intent();
                startIntent.setClass(mContext, DashboardActivity.class);
                startIntent.putExtra("selected_tab_name", "DiscoverFragment");
                startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                data = (ArrayList) notificationParams;
                sTitle = (String) data.get(0);
                sMsg = (String) data.get(1);
                notificationId = NotificationIDs.SecondaryNotificationId.getID();
                bAlert = true;
                break;
            case ExternalPermissionNeeded:
                startIntent = new Intent();
                startIntent.setClass(mContext, DashboardActivity.class);
                startIntent.putExtra("selected_tab_name", "DashboardFragment");
                // The extra tells the dashboard that external permission is needed.
                startIntent.putExtra("External_Permission_needed", 1);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                sTitle = String.format(mContext.getString(R.string.settings_permissions_dialog_title));
                sMsg = mContext.getString(R.string.some_permissions_are_denied_status);
                notificationId = NotificationIDs.SecondaryNotificationId.getID();
                bAlert = true;
                break;
            // Uses an Intent with no target component, under the primary id.
            case BlockedIPAddress:
                startIntent = new Intent();
                sTitle = String.format(mContext.getString(R.string.blocked_ip_address_error_title));
                sMsg = mContext.getString(R.string.blocked_ip_address_error_msg);
                notificationId = NotificationIDs.PrimaryNotificationId.getID();
                bAlert = true;
                break;
            // Any other type reaches vCreateNotification with an empty title and message and the
            // default dashboard intent.
            default:
                break;
        }

        // Only Download is never forced. Types that set forceShowNotification (QuotaExceeded,
        // SMSDelivered, ChangeSMSApp and unfinished restores) bypass this check.
        if (!SharedPrefUtil.isNotificaitonsEnabled(mContext) && !forceShowNotification) {
            return null;
        }

        // Written before posting; isShowNotification uses it to throttle text-only upload
        // notifications.
        oMySharedPreferences.SetLongPreferences("LastTimeNotificationShowed", System.currentTimeMillis());

        // Create notification
        if (hasProgressBar) {
            // Progress calls pass the index and maximum so a bar is drawn; the others go through
            // the overload that fills in -1. A non-null pendingIntent adds the cancel button, and
            // no path here supplies a parent stack class.
            if (pendingIntent != null) {
                return vCreateNotification(sTitle, sMsg, notificationId, defaultIconRes, bAlert, isAutoCancel, thumbnailsHashMap, startIntent, null, progressIndex, progressMax, pendingIntent, isPriority, group, notify);
            }
            return vCreateNotification(sTitle, sMsg, notificationId, defaultIconRes, bAlert, isAutoCancel, thumbnailsHashMap, startIntent, null, progressIndex, progressMax, null, isPriority, group, notify);
        } else {
            if (pendingIntent != null) {
                return vCreateNotification(sTitle, sMsg, notificationId, defaultIconRes, bAlert, isAutoCancel, thumbnailsHashMap, startIntent, null, pendingIntent, isPriority, group, notify);
            }
            return vCreateNotification(sTitle, sMsg, notificationId, defaultIconRes, bAlert, isAutoCancel, thumbnailsHashMap, startIntent, null, null, isPriority, group, notify);
        }
    }

    /**
     * Respects its own daily-gift setting, not the general one, and records the shown time like
     * the main path.
     */
    public void vShowDailyGiftNotification() {
        if (!SharedPrefUtil.isDailyGiftNotificaitonsEnabled(mContext)) {
            return;
        }

        int notificationId = NotificationIDs.DailyGiftNotificationId.getID();
        String sTitle = mContext.getString(R.string.daily_bonus_title);
        String sMsg = mContext.getString(R.string.daily_gift_notification_message);
        Intent startIntent = new Intent();
        startIntent.setClass(mContext, DashboardActivity.class);
        startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Boolean bAlert = true;
        oMySharedPreferences.SetLongPreferences("LastTimeNotificationShowed", System.currentTimeMillis());
        vCreateNotification(sTitle, sMsg, notificationId, R.drawable.notification_logo_blue, bAlert, true, null, startIntent, null, null, false, null, true);
    }

    /**
     * Shares DailyGiftNotificationId, so an update notice and a daily-gift notification replace
     * each other. Neither this nor the push method checks the user's notification settings.
     */
    public void vShowAppNeedsUpdateNotification() {

        int notificationId = NotificationIDs.DailyGiftNotificationId.getID();
        String sTitle = mContext.getString(R.string.update_available);
        String sMsg = mContext.getString(R.string.new_version_update_message);
        Intent startIntent = new Intent();
        startIntent.setClass(mContext, DashboardActivity.class);
        startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Boolean bAlert = true;
        oMySharedPreferences.SetLongPreferences("LastTimeNotificationShowed", System.currentTimeMillis());
        vCreateNotification(sTitle, sMsg, notificationId, R.drawable.notification_logo_blue, bAlert, true, null, startIntent, null, null, false, null, true);
    }

    /**
     * Does not update LastTimeNotificationShowed, so push notifications never delay upload
     * notifications.
     */
    public void vShowPushNotification(String title, String msg) {
        int notificationId = NotificationIDs.PushNotificationID.getID();
        String sTitle = title;
        String sMsg = msg;
        Intent startIntent = new Intent();
        startIntent.setClass(mContext, DashboardActivity.class);
        startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Boolean bAlert = true;
        vCreateNotification(sTitle, sMsg, notificationId, R.drawable.notification_logo_blue, bAlert, true, null, startIntent, null, null, false, null, true);
    }

    /**
     * Cancels the notification whose id equals the integer value of the app_name string resource.
     */
    public void vRemoveNotification() {
        if (oNotificationManager != null) {
            oNotificationManager.cancel(R.string.app_name); // clear notifications
        }
    }

    /**
     * Removes whichever notification currently holds the shared secondary id, such as a status,
     * quota or restore notification.
     */
    public void clearSecondaryNotifications() {
        if (oNotificationManager != null) {
            oNotificationManager.cancel(NotificationIDs.SecondaryNotificationId.getID());
        }
    }

    public void clearAllNotification() {
        if (oNotificationManager != null) {
            oNotificationManager.cancelAll();
        }
    }

    /**
     * Cancels any notification posted under the given id, such as a download's id derived from its
     * job id.
     */
    public void clearNotification(int notificationId) {
        if (oNotificationManager != null) {
            oNotificationManager.cancel(notificationId);
        }
    }

    /**
     * Convenience overload that passes -1 for both progress values, so no bar is added.
     */
    @SuppressWarnings("rawtypes")
    private Notification vCreateNotification(String title,
                                             String message,
                                             int NOTIFICATION_ID,
                                             int defaultIconRes,
                                             Boolean isAlert,
                                             boolean isAutoCancel,
                                             HashMap<NotificationMediaTypes, ArrayList<Bitmap>> thumbnailsHashMap,
                                             Intent intent,
                                             Class stackParentClass,
                                             PendingIntent pendingIntent,
                                             boolean isPriority,
                                             NotificationsGroups group, boolean notify) {
        return vCreateNotification(title, message, NOTIFICATION_ID, defaultIconRes, isAlert, isAutoCancel, thumbnailsHashMap, intent, stackParentClass, -1, -1, pendingIntent, isPriority, group, notify);
    }

    /**
     * Builds the notification from already-resolved content. It posts only when notify is true and
     * always returns the built object.
     */
    @SuppressWarnings({"rawtypes"})
    public Notification vCreateNotification(String title, String message, int NOTIFICATION_ID, int defaultIconRes, Boolean isAlert, boolean isAutoCancel, HashMap<NotificationMediaTypes, ArrayList<Bitmap>> thumbnailsHashMap, Intent intent, Class stackParentClass, int progressAmount, int progressMax, PendingIntent pendingIntent, boolean isPriority, NotificationsGroups group, boolean notify) {

        PendingIntent contentIntent;

        // Using the notification id as the request code with FLAG_UPDATE_CURRENT gives each id its
        // own PendingIntent; a later post under the same id replaces its extras.
        if (stackParentClass == null) {
            // The content intent uses the notification id as its request code with
            // FLAG_UPDATE_CURRENT, so each notification id has its own activity PendingIntent, and
            // its extras are replaced only by a later notification under the same id.
            contentIntent = PendingIntent.getActivity(mContext, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            // With a parent class, TaskStackBuilder builds a back stack from the manifest's parent
            // chain; request code 0 with FLAG_ONE_SHOT makes the intent usable once.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
            stackBuilder.addParentStack(stackParentClass);
            stackBuilder.addNextIntent(intent);
            contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT);
        }

        // Applies the app's theme to mContext's theme in place before the builder is created, so
        // the change also affects the context given to the constructor.
        mContext.getTheme().applyStyle(AppResUtil.getAppTheme(mContext), true);
        NotificationCompat.Builder oBuilder = new NotificationCompat.Builder(mContext, channel.getId());

        // Download intents carry the job id in "when"; every other notification shows the current
        // time. setAutoCancel here is overridden by the flags set after build().
        oBuilder.setContentTitle(title)
                .setContentText(message)
                .setWhen(intent.getLongExtra("when", System.currentTimeMillis()))
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(false)
                .setContentIntent(contentIntent)
                .setSmallIcon(defaultIconRes);
        // The button label is read from the content intent; only the Download Progress case sets
        // "actionText".
        if (pendingIntent != null) {
            oBuilder.addAction(R.drawable.ic_close_black_24dp, intent.getStringExtra("actionText"), pendingIntent);
        }
        // For example, progressMax 10 and progressAmount 3 draw a determinate bar at 30%; -1 skips
        // the bar.
        if (progressMax >= 0) {
            oBuilder.setProgress(progressMax, progressAmount, false);
        }

        Bitmap largeBitmap = null;
        // The large icon comes from the first DCIM photo or, failing that, the first DCIM video
        // with a play overlay; PhotosOthers and VideoOthers appear only in the collage. It must be
        // drawn before GenerateBitmap, which recycles the source bitmaps.
        if (thumbnailsHashMap != null && thumbnailsHashMap.get(NotificationMediaTypes.PhotosDcim) != null)
            largeBitmap = getLargeIcon(thumbnailsHashMap.get(NotificationMediaTypes.PhotosDcim).get(0), false);
        else if (thumbnailsHashMap != null && thumbnailsHashMap.get(NotificationMediaTypes.VideoDcim) != null)
            largeBitmap = getLargeIcon(thumbnailsHashMap.get(NotificationMediaTypes.VideoDcim).get(0), true);
        if (largeBitmap != null)
            oBuilder.setLargeIcon(largeBitmap);


        // The map is cleared after the collage is drawn because GenerateBitmap has recycled the
        // bitmaps it used.
        if (thumbnailsHashMap != null && !thumbnailsHashMap.isEmpty()) {
            Bitmap myBitmap = GenerateBitmap(thumbnailsHashMap);
            thumbnailsHashMap.clear();
            // If the collage fails, no style is set at all, not even BigTextStyle.
            if (myBitmap != null) {

                NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle().bigPicture(myBitmap).setSummaryText(message);
                if (largeBitmap != null) {
                    bigPicStyle.bigLargeIcon(largeBitmap);
                }

                oBuilder.setStyle(bigPicStyle);
            }
        } else {
            // Without thumbnails, BigTextStyle lets a long message expand past one line.
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(oBuilder);
            bigTextStyle.bigText(message);
            oBuilder.setStyle(bigTextStyle);
        }

        // Raises PRIORITY_HIGH, set above, to PRIORITY_MAX.
        if (isPriority) {
            oBuilder.setPriority(Notification.PRIORITY_MAX);
        }

        // The group key is the enum constant's name, so completed downloads stack together.
        if (group != null) {
            oBuilder.setGroup(group.name());
        }

        // These assignments replace every flag the builder set, leaving either FLAG_AUTO_CANCEL or
        // FLAG_NO_CLEAR as the base.
        Notification oNotification = oBuilder.build();
        if (isAutoCancel) {
            oNotification.flags = Notification.FLAG_AUTO_CANCEL;
        } else {
            oNotification.flags = Notification.FLAG_NO_CLEAR;
        }
        // Non-alerting notifications get FLAG_ONLY_ALERT_ONCE, so reposting under the same id
        // updates them without alerting again.
        if (isAlert) {
            oNotification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
        } else {
            oNotification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        }

        // With notify false, the caller receives the notification and decides whether to post it.
        if (notify) {
            oNotificationManager.notify(NOTIFICATION_ID, oNotification);
        }
        return oNotification;
    }

    /**
     * Draws up to three thumbnails into one 2:1 collage. Sources are taken in the order DCIM
     * photos, other photos, DCIM videos, other videos, so photos fill the first tiles. Each tile
     * is centre-cropped, and video tiles get a play overlay. The sources drawn are recycled, and
     * any exception gives null.
     */
    private Bitmap GenerateBitmap(HashMap<NotificationMediaTypes, ArrayList<Bitmap>> images) {
        if (images.size() == 0)
            return null;

        ArrayList<Bitmap> bitmaps;
        Bitmap result;
        // Positions in the combined list that hold video frames, used to decide which tiles get a
        // play overlay.
        ArrayList<Integer> videoIndexes = new ArrayList();
        try {
            bitmaps = new ArrayList();

            if (images.get(NotificationMediaTypes.PhotosDcim) != null) {
                for (Bitmap bitmap : images.get(NotificationMediaTypes.PhotosDcim)) {
                    bitmaps.add(bitmap);
                }
            }

            if (images.get(NotificationMediaTypes.PhotosOthers) != null) {
                for (Bitmap bitmap : images.get(NotificationMediaTypes.PhotosOthers)) {
                    bitmaps.add(bitmap);
                }
            }

            if (images.get(NotificationMediaTypes.VideoDcim) != null) {
                for (Bitmap bitmap : images.get(NotificationMediaTypes.VideoDcim)) {
                    bitmaps.add(bitmap);
                    // The index is recorded right after the add, so it matches this bitmap's
                    // position in the combined list.
                    videoIndexes.add(bitmaps.size() - 1);
                }
            }

            if (images.get(NotificationMediaTypes.VideoOthers) != null) {
                for (Bitmap bitmap : images.get(NotificationMediaTypes.VideoOthers)) {
                    bitmaps.add(bitmap);
                    videoIndexes.add(bitmaps.size() - 1);
                }
            }

            //start generating the bitmap form the thumbnails
            int width, height;
            // The canvas is 400x200 dp, converted to pixels for the screen density.
            height = AppUtil.convertDPToPX(200, mContext);

            width = AppUtil.convertDPToPX(400, mContext);

            // RGB_565 has no alpha, and the newly created bitmap is zero-filled, so the 1 dp gaps
            // between tiles show as black.
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            Rect srcRect = new Rect(0, 0, 0, 0);
            Rect destRect = new Rect(0, 0, 0, 0);
            int divderThickness = AppUtil.convertDPToPX(1, mContext);
            Bitmap source1, source2, source3;
            Drawable playButton = null;

            if (!videoIndexes.isEmpty()) {
                // The play drawable is loaded only when at least one video is present.
                playButton = mContext.getResources().getDrawable(R.drawable.notification_video_frame_play);
            }

            // A single image fills the whole canvas. A 1200x400 source gets w = 400 * 2 = 800, so
            // the crop runs from x 200 to 1000 at full height; a 300x900 source gets h = 150,
            // running from y 375 to 525.
            if (bitmaps.size() == 1) {
                source1 = bitmaps.get(0);
                int w, h;
                w = source1.getWidth();
                h = source1.getHeight();
                if (source1.getWidth() >= source1.getHeight()) {
                    w = (int) ((double) source1.getHeight() * ((double) width / (double) height));
                    if (w > source1.getWidth()) {
                        w = source1.getWidth();
                    }
                } else {
                    h = (int) ((double) source1.getWidth() * ((double) height / (double) width));
                    if (h > source1.getHeight()) {
                        h = source1.getHeight();
                    }
                }
                srcRect.set(source1.getWidth() / 2 - w / 2, source1.getHeight() / 2 - h / 2,
                        source1.getWidth() / 2 + w / 2, source1.getHeight() / 2 + h / 2);
                destRect.set(0, 0, width, height);
                canvas.drawBitmap(source1, srcRect, destRect, paint);
                if (videoIndexes.contains(0) && playButton != null) {
                    // The play overlay is a square as tall as the tile and centred horizontally in
                    // it.
                    playButton.setBounds(destRect.centerX() - destRect.height() / 2, destRect.top, destRect.centerX() + destRect.height() / 2, destRect.bottom);
                    playButton.draw(canvas);
                }
                // Recycled here, so callers must not use the bitmaps in the map after this method
                // returns.
                source1.recycle();
            }

            // Two images sit side by side. On an 800x400 px canvas, verticalDivider is 400 and
            // each tile is about 400 px square, so each source is centre-cropped to a 1:1 square.
            if (bitmaps.size() == 2) {
                source1 = bitmaps.get(0);
                source2 = bitmaps.get(1);

                // Set to half the width; the left tile ends 1 dp before it and the right tile
                // starts 1 dp after it.
                int verticalDivider = (int) ((float) width * 0.5f);
                int w, h;

                w = source1.getWidth();
                h = source1.getHeight();
                if (source1.getWidth() >= source1.getHeight()) {
                    w = (int) ((double) source1.getHeight() * ((double) (width - verticalDivider) / (double) height));
                    if (w > source1.getWidth()) {
                        w = source1.getWidth();
                    }
                } else {
                    h = (int) ((double) source1.getWidth() * ((double) height / (double) (width - verticalDivider)));
                    if (h > source1.getHeight()) {
                        h = source1.getHeight();
                    }
                }

                srcRect.set(source1.getWidth() / 2 - w / 2, source1.getHeight() / 2 - h / 2,
                        source1.getWidth() / 2 + w / 2, source1.getHeight() / 2 + h / 2);
                destRect.set(0, 0, width - verticalDivider - divderThickness, height);
                canvas.drawBitmap(source1, srcRect, destRect, paint);
                if (videoIndexes.contains(0) && playButton != null) {
                    playButton.setBounds(destRect.centerX() - destRect.height() / 2, destRect.top, destRect.centerX() + destRect.height() / 2, destRect.bottom);
                    playButton.draw(canvas);
                }

                w = source2.getWidth();
                h = source2.getHeight();
                if (source2.getWidth() >= source2.getHeight()) {
                    w = (int) ((double) source2.getHeight() * ((double) (width - verticalDivider) / (double) height));
                    if (w > source2.getWidth()) {
                        w = source2.getWidth();
                    }
                } else {
                    h = (int) ((double) source2.getWidth() * ((double) height / (double) (width - verticalDivider)));
                    if (h > source2.getHeight()) {
                        h = source2.getHeight();
                    }
                }
                srcRect.set(source2.getWidth() / 2 - w / 2, source2.getHeight() / 2 - h / 2,
                        source2.getWidth() / 2 + w / 2, source2.getHeight() / 2 + h / 2);
                destRect.set(width / 2 + divderThickness, 0, width, height);
                canvas.drawBitmap(source2, srcRect, destRect, paint);
                if (videoIndexes.contains(1) && playButton != null) {
                    playButton.setBounds(destRect.centerX() - destRect.height() / 2, destRect.top, destRect.centerX() + destRect.height() / 2, destRect.bottom);
                    playButton.draw(canvas);
                }
                source1.recycle();
                source2.recycle();
            }

            // Uses only the first three images: a wide left tile and a right column split into two
            // stacked tiles.
            if (bitmaps.size() >= 3) {
                source1 = bitmaps.get(0);
                source2 = bitmaps.get(1);
                source3 = bitmaps.get(2);
                // Here verticalDivider is the right column's width, 0.6 × height. On an 800x400 px
                // canvas with a 2 px divider it is 240, so the left tile spans 0 to 558 and the
                // right tiles span 562 to 800.
                int verticalDivider = (int) ((float) height * 0.6f);
                int w, h;

                w = source1.getWidth();
                h = source1.getHeight();
                if (source1.getWidth() >= source1.getHeight()) {
                    // The left tile's crop ratio is (800 - 240) / 400 = 1.4 in the example.
                    w = (int) ((double) source1.getHeight() * ((double) (width - verticalDivider) / (double) height));
                    if (w > source1.getWidth()) {
                        w = source1.getWidth();
                    }
                } else {
                    h = (int) ((double) source1.getWidth() * ((double) height / (double) (width - verticalDivider)));
                    if (h > source1.getHeight()) {
                        h = source1.getHeight();
                    }
                }
                srcRect.set(source1.getWidth() / 2 - w / 2, source1.getHeight() / 2 - h / 2,
                        source1.getWidth() / 2 + w / 2, source1.getHeight() / 2 + h / 2);
                destRect.set(0, 0, width - verticalDivider - divderThickness, height);
                canvas.drawBitmap(source1, srcRect, destRect, paint);
                if (videoIndexes.contains(0) && playButton != null) {
                    playButton.setBounds(destRect.centerX() - destRect.height() / 2, destRect.top, destRect.centerX() + destRect.height() / 2, destRect.bottom);
                    playButton.draw(canvas);
                }

                w = source2.getWidth();
                h = source2.getHeight();
                if (source2.getWidth() >= source2.getHeight()) {
                    // Each right tile is verticalDivider wide and half the height tall, a 240/200
                    // = 1.2 ratio in the example.
                    w = (int) ((double) source2.getHeight() * ((double) verticalDivider / (double) (height / 2)));
                    if (w > source2.getWidth()) {
                        w = source2.getWidth();
                    }
                } else {
                    h = (int) ((double) source2.getWidth() * ((double) (height / 2) / (double) verticalDivider));
                    if (h > source2.getHeight()) {
                        h = source2.getHeight();
                    }
                }
                srcRect.set(source2.getWidth() / 2 - w / 2, source2.getHeight() / 2 - h / 2,
                        source2.getWidth() / 2 + w / 2, source2.getHeight() / 2 + h / 2);

                // The top-right tile ends 1 dp above the midline (y 198 in the example) and the
                // bottom tile starts 1 dp below it (y 202).
                destRect.set(width - verticalDivider + divderThickness, 0, width, height / 2 - divderThickness);
                canvas.drawBitmap(source2, srcRect, destRect, paint);
                if (videoIndexes.contains(1) && playButton != null) {
                    playButton.setBounds(destRect.centerX() - destRect.height() / 2, destRect.top, destRect.centerX() + destRect.height() / 2, destRect.bottom);
                    playButton.draw(canvas);
                }

                w = source3.getWidth();
                h = source3.getHeight();
                if (source3.getWidth() >= source3.getHeight()) {
                    w = (int) ((double) source3.getHeight() * ((double) verticalDivider / (double) (height / 2)));
                    if (w > source3.getWidth()) {
                        w = source3.getWidth();
                    }
                } else {
                    h = (int) ((double) source3.getWidth() * ((double) (height / 2) / (double) verticalDivider));
                    if (h > source3.getHeight()) {
                        h = source3.getHeight();
                    }
                }

                srcRect.set(source3.getWidth() / 2 - w / 2, source3.getHeight() / 2 - h / 2,
                        source3.getWidth() / 2 + w / 2, source3.getHeight() / 2 + h / 2);
                destRect.set(width - verticalDivider + divderThickness, height / 2 + divderThickness,
                        width,
                        height);

                canvas.drawBitmap(source3, srcRect, destRect, paint);
                if (videoIndexes.contains(2) && playButton != null) {
                    playButton.setBounds(destRect.centerX() - destRect.height() / 2, destRect.top, destRect.centerX() + destRect.height() / 2, destRect.bottom);
                    playButton.draw(canvas);
                }
                source1.recycle();
                source2.recycle();
                source3.recycle();
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True when at least 24 hours have passed since the recorded time; with no stored value the
     * default of 0 makes it true.
     */
    private boolean isShowNotification() {
        return System.currentTimeMillis() >= (oMySharedPreferences.GetLongPreferences("LastTimeNotificationShowed", 0L) + 24 * 60 * 60 * 1000);
    }

    /**
     * Centre-crops the source into a 64 dp square and adds a play overlay for videos. The source
     * is not recycled here, because GenerateBitmap draws it again afterwards.
     */
    private Bitmap getLargeIcon(Bitmap source, boolean isVideo) {
        int width, height;
        height = AppUtil.convertDPToPX(64, mContext);
        width = AppUtil.convertDPToPX(64, mContext);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Rect srcRect = new Rect(0, 0, 0, 0);
        Rect destRect = new Rect(0, 0, 0, 0);
        Drawable playButton = null;

        int w, h;
        w = source.getWidth();
        h = source.getHeight();
        if (source.getWidth() >= source.getHeight()) {
            // A square target makes the crop ratio 1; a 1200x800 landscape source gets w = 800,
            // cropped from x 200 to 1000.
            w = (int) ((double) source.getHeight() * ((double) width / (double) height));
            if (w > source.getWidth()) {
                w = source.getWidth();
            }
        } else {
            h = (int) ((double) source.getWidth() * ((double) height / (double) width));
            if (h > source.getHeight()) {
                h = source.getHeight();
            }
        }
        srcRect.set(source.getWidth() / 2 - w / 2, source.getHeight() / 2 - h / 2,
                source.getWidth() / 2 + w / 2, source.getHeight() / 2 + h / 2);
        destRect.set(0, 0, width, height);
        canvas.drawBitmap(source, srcRect, destRect, paint);
        if (isVideo) {
            playButton = mContext.getResources().getDrawable(R.drawable.notification_video_frame_play);
            playButton.setBounds(destRect.centerX() - destRect.height() / 2, destRect.top, destRect.centerX() + destRect.height() / 2, destRect.bottom);
            playButton.draw(canvas);
        }
        return result;
    }

    /**
     * Returns a non-empty list only when none of the six listed services is connected and it is
     * exactly day 7 or 14 since the stored start date. The list holds the services that
     * AppUtil.isPackageExisted returns; in all other cases it is empty.
     */
    public ArrayList<BasesServicesUtils.ServiceType> shouldShownServiceNotification() {
        ArrayList<BasesServicesUtils.ServiceType> packages = new ArrayList<>();
        ArrayList<BasesServicesUtils.ServiceType> servicesList = new ArrayList<>();
        servicesList.add(BasesServicesUtils.ServiceType.Facebook);
        servicesList.add(BasesServicesUtils.ServiceType.Instagram);
        servicesList.add(BasesServicesUtils.ServiceType.GoogleDrive);
        servicesList.add(BasesServicesUtils.ServiceType.Box);
        servicesList.add(BasesServicesUtils.ServiceType.DropBox);
        servicesList.add(BasesServicesUtils.ServiceType.OneDrive);

        boolean isServiceConnected = BasesServicesUtils.isAnyServiceConnected(mContext, servicesList);

        // Once any listed service is connected, no prompt is ever suggested.
        if (isServiceConnected) {
            return packages;
        }

        // The first call stores the current time as the start date and resets the "shown before"
        // flag, so later calls count days from here.
        if (SharedPrefUtil.getLastServiceNotificationShownDate(mContext) == 0) {
            SharedPrefUtil.setIsServiceNotificationShownBefore(mContext, false);
            SharedPrefUtil.setLastServiceNotificationShownDate(mContext, System.currentTimeMillis());
        }

        // Whole days, truncated: 7 days and 5 hours gives 7. Because only 7 and 14 match, a call
        // that misses those days returns an empty list.
        int days = Math.round((((System.currentTimeMillis() - SharedPrefUtil.getLastServiceNotificationShownDate(mContext)) / 1000) / 60) / 60 / 24);

        if (days == 7 || days == 14) {
            packages = AppUtil.isPackageExisted(mContext, servicesList);
            // Both branches return the same list, which may be empty when isPackageExisted finds
            // nothing.
            if (packages.size() > 0) {
                return packages;
            }
        }
        return packages;

    }


    /**
     * Fixed ids passed to NotificationManager.notify and cancel; posting under an id that is
     * already showing replaces that notification.
     */
    public enum NotificationIDs {
        PrimaryNotificationId(101), SecondaryNotificationId(102), defaultSmsNotificationId(103), SmsNotificationId(105), DailyGiftNotificationId(106), FirstScanCompleteNotificationId(110), ImportingNotification(111), ServiceNotification(112), PushNotificationID(107), SpecialOffer(113);
        int mId;

        NotificationIDs(int id) {
            mId = id;
        }

        public int getID() {
            return mId;
        }
    }

    /**
     * Keys of the thumbnail map; the DCIM entries supply the large icon, and the order of the
     * constants matches the collage's tile order.
     */
    public enum NotificationMediaTypes {
        PhotosDcim, PhotosOthers, VideoDcim, VideoOthers
    }

    /**
     * Group keys applied through name(), so renaming a constant changes the group key.
     */
    public enum NotificationsGroups {
        DownloadFinished
    }
}
