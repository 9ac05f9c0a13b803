/*
 * Receives Firebase Cloud Messaging pushes and acts on each one according to the numeric SendType
 * value in its data payload, which indexes PushType. Depending on the type, it shows a
 * notification, starts a backup, or stores an offer before notifying. A special offer is first
 * downloaded as a JSON file from a URL in the payload, then parsed with org.json and Gson, and is
 * stored and announced only after a successful response. mContext and g9NotificationManager are
 * rebuilt for every message, and any exception while handling a push is printed and dropped.
 */
package com.obrono.intelli.fcm;

import android.content.Context;

import com.obrono.intelli.constants.AppConstants;
import com.obrono.intelli.entities.DynamicOffer;
import com.obrono.intelli.entities.SpecialOffer;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.G9NotificationManager;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.zoolz_inteli_apis.DownloadFile_API;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myapp.base.server_requests.DownloadEntity;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private Context mContext;
    private G9NotificationManager g9NotificationManager;

    /**
     * For example, SendType 0 selects SyncAccount and 8 selects StartBackup, so adding or
     * reordering constants changes the action a given number triggers.
     */
    public enum PushType { //Order must match the numeric SendType sent with the push
        SyncAccount,
        ClaimInviteeBonus,
        ClaimInviterBonus,
        UpgradeAccount,
        BackupReminder,
        DynamicOffer, GCloudImportFinshed, SpecialOffer, StartBackup
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // The service itself serves as the context for logging, preferences, notifications and
        // downloads.
        mContext = MyFirebaseMessagingService.this;
        G9Log log = G9Log.getInstance(mContext, getClass());
        g9NotificationManager = new G9NotificationManager(mContext);

        log.Log("MyFirebaseMessagingService :: onMessageReceived :: push recieved!");

        // A push whose data map is null or empty is logged and then ignored.
        if (remoteMessage.getData() == null || remoteMessage.getData().size() <= 0) //Quit if there is no data.
            return;

        try {

            // A missing or non-numeric SendType throws NumberFormatException, and a number outside
            // 0 to 8 throws ArrayIndexOutOfBoundsException. Both land in the catch below, so the
            // push is ignored.
            final PushType pushType = PushType.values()[Integer.parseInt(remoteMessage.getData().get("SendType"))];
            log.Log("MyFirebaseMessagingService :: onMessageReceived :: pushType: " + pushType.toString());

            // SyncAccount, UpgradeAccount and BackupReminder have no case and do
            // nothing.
            switch (pushType) {
                case SpecialOffer: {
                    handleSpecialOffer(remoteMessage);
                    break;
                }
                case ClaimInviteeBonus:
                case ClaimInviterBonus: {
                    g9NotificationManager.vShowPushNotification(remoteMessage.getData().get("Title"), remoteMessage.getData().get("Message"));
                    break;
                }
                case StartBackup: {
                    // On a mobile connection with the Wi-Fi-only upload setting on, the push is
                    // dropped, and nothing here retries it later.
                    if (AppUtil.getInternetConnectionType(mContext) == Enumeration.Connection.Mobile && BackupControlUtil.uploadOnWifiOnly(mContext)) {
                        break;
                    }
                    BackupControlUtil.setBackupStartupMode(mContext, true);
                    BackupControlUtil.startBackupService(mContext, true, this.getClass());
                    break;
                }
                case DynamicOffer: {
                    // Dynamic offers are handled only for logged-in users, and any other user gets
                    // no notification.
                    if (SharedPrefUtil.getUserRegistrationStatus(mContext) != Enumeration.UserRegistrationStatus.LoggedIn) {
                        break;
                    }
                    String dynamic_offer = remoteMessage.getData().get("DynamicOffer");
                    final DynamicOffer dynamicOffer = new Gson().fromJson(dynamic_offer, DynamicOffer.class);
                    SharedPrefUtil.setisDynamicOfferAvailable(mContext, true);
                    SharedPrefUtil.setDynamicOfferLastShown(mContext, -1L);
                    // The expiry is now plus the offer's validity in hours. A validity of 24 gives
                    // now plus 86,400,000 milliseconds.
                    long time_period = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(dynamicOffer.getValidityPeriod());
                    SharedPrefUtil.setDynamicOfferTimePeriod(mContext, time_period);
                    DataStorage data = new DataStorage(mContext);
                    data.writeDynamicOfferToCache(dynamicOffer);
                    ArrayList<String> params = new ArrayList<>();
                    params.add(remoteMessage.getData().get("Title"));
                    params.add(remoteMessage.getData().get("Message"));

                    // The image request passes no listener, so the notification below is shown
                    // without checking how the download ended.
                    downloadRelatedFile(dynamicOffer.getOfferImage(), "/storage/emulated/0/offer.jpg", null);
                    g9NotificationManager.vShowNotification(Enumeration.NotificationType.DynamicOffer, params, 0);
                    break;
                }
                case GCloudImportFinshed: {
                    ArrayList<String> params = new ArrayList<>();
                    params.add(remoteMessage.getData().get("Title"));
                    params.add(remoteMessage.getData().get("Message"));
                    g9NotificationManager.vShowNotification(Enumeration.NotificationType.GCloudImportFinshed, params, 0);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes any existing file at the path first, so the download writes a fresh copy. It then
     * calls useSyncHTTPClient, disables the response broadcast, and attaches the listener only
     * when one is given.
     */
    private void downloadRelatedFile(String offerImage, String filePath, ResponseListener listener) {
        File file = new File(filePath);
        if (file.exists())
            AppUtil.deleteFile(mContext, file);

        DownloadFile_API downloadFile_api = new DownloadFile_API(mContext, RequestManager.SendResponseBroadcast.FALSE);
        downloadFile_api.useSyncHTTPClient();
        downloadFile_api.setDownloadFileEntity(new DownloadEntity(offerImage, new File(filePath)));
        if (listener != null) {
            downloadFile_api.setListener(listener);
        }
        downloadFile_api.sendRequest();
    }

    /**
     * The offer JSON is downloaded to jsonFile.json in the special-offer folder. Only on a
     * successful response is it parsed, written to storage and announced. If parsing yields null,
     * nothing is stored or shown.
     */
    private void handleSpecialOffer(final RemoteMessage remoteMessage) {
        if (SharedPrefUtil.getUserRegistrationStatus(mContext) != Enumeration.UserRegistrationStatus.LoggedIn) {
            return;
        }
        final String specialOfferFolderPath = AppConstants.getSpecialOfferFolderPath(this);
        final File jsonFile = new File(specialOfferFolderPath, "jsonFile.json");
        downloadRelatedFile(remoteMessage.getData().get("FileURL"), jsonFile.getPath(), new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse response) {
                SpecialOffer specialOffer = parseSpecialOfferFile(jsonFile);
                if (specialOffer != null) {
                    DataStorage dataStorage = new DataStorage(mContext);
                    dataStorage.writeSpecialOfferObject(specialOffer);
                    ArrayList<String> params = new ArrayList<>();
                    params.add(remoteMessage.getData().get("Title"));
                    params.add(remoteMessage.getData().get("Message"));
                    g9NotificationManager.vShowNotification(Enumeration.NotificationType.SpecialOffer, params, 0);
                }
            }
        });
    }

    /**
     * Reads the whole file line by line, joining the lines with the platform separator, and closes
     * the reader in finally. It then takes the nested SpecialOffer object and maps it with Gson.
     * Returns null for an empty file, or when any step throws, including when the payload has no
     * SpecialOffer object.
     */
    private SpecialOffer parseSpecialOfferFile(File jsonFile) {
        SpecialOffer specialOffer = null;
        try {
            BufferedReader br = new BufferedReader(new FileReader(jsonFile));
            String jsonString;
            try {
                StringBuilder sb = new StringBuilder();
                String line = br.readLine();

                while (line != null) {
                    sb.append(line);
                    sb.append(System.lineSeparator());
                    line = br.readLine();
                }
                jsonString = sb.toString();
            } finally {
                br.close();
            }
            if (AppUtil.isNullOrEmpty(jsonString)) {
                return specialOffer;
            }
            // A TypeToken of a non-generic class resolves to SpecialOffer itself, so Gson maps the
            // JSON as it would for SpecialOffer.class.
            Type dataType = new TypeToken<SpecialOffer>() {
            }.getType();
            JSONObject jsonObject = new JSONObject(jsonString);
            String s = jsonObject.optJSONObject("SpecialOffer").toString();
            specialOffer = new Gson().fromJson(s, dataType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return specialOffer;
    }

}
