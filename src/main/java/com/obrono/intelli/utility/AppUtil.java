package com.obrono.intelli.utility;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;
import com.myapp.base.utils.MySharedPreferences;
import com.obrono.intelli.BuildConfig;
import com.obrono.intelli.R;
import com.obrono.intelli.activities.DashboardActivity;
import com.obrono.intelli.activities.MainActivity;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.constants.AppConstants;
import com.obrono.intelli.customviews.onDialogListener;
import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.AccountStatus;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverHeaderObject;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.entities.FileInfo;
import com.obrono.intelli.entities.G9Application;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.entities.ServicesSDK.BasesServicesUtils;
import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.listeners.updateAutoDeleteText;
import com.obrono.intelli.managers.G9NotificationManager;
import com.obrono.intelli.services.BackupSchedulerService;
import com.obrono.intelli.services.RestoreService;
import com.obrono.intelli.utility.ImageLoadingUtils.ImageLoadingUtility;
import com.obrono.intelli.utility.SessionInfoUtils.AccountInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.MachineInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.PlanInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.ResellerInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil;
import com.obrono.intelli.zoolz_inteli_apis.GetUserInfo_API;
import com.obrono.intelli.zoolz_inteli_apis.RenameFace_API;
import com.obrono.intelli.zoolz_inteli_apis.BaseZoolzAPIs;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers shared across the app: build flavor and account checks, sizes and times, files
 * and the SD card tree, dialogs and snackbars, the user info request, the backup job and the
 * sign-out clean up.
 */
public class AppUtil {

    /**
     * Windows FILETIME counts 100 ns intervals from 1601-01-01 UTC. This is that count at
     * 1970-01-01 UTC, the start of Java time.
     */
    private static final long FILE_TIME_UNIX_EPOCH = 116444736000000000L;
    private static final long FILE_TIME_TICKS_PER_MILLI = 10000L;

    private static final int BACKUP_SCHEDULER_JOB_ID = 1001;
    private static final String FAVORITES_PATH_PREFIX = "<FavoritesPathPrefix>";
    private static final String FILE_PREFIX = "file://";
    private static final String DEVICE_UUID = "DeviceUUID";
    private static final int MINIMUM_PASSWORD_LENGTH = 6;

    //region Flavors

    public static boolean isAOSBoxHomeFlavor() {
        return BuildConfig.FLAVOR.equals("AOSBoxHome");
    }

    public static boolean isAOSBoxHomeTestFlavor() {
        return BuildConfig.FLAVOR.equals("AOSBoxHomeTest");
    }

    public static boolean isAOSFlavor() {
        return BuildConfig.FLAVOR.equals("AOS");
    }

    public static boolean isAOSCosmicFlavor() {
        return BuildConfig.FLAVOR.equals("AOSCosmic");
    }

    public static boolean isAOSCosmicFlavorTest() {
        return BuildConfig.FLAVOR.equals("AOSCosmicTest");
    }

    public static boolean isCosmicFlavor() {
        return BuildConfig.FLAVOR.equals("Cosmic");
    }

    public static boolean isIntelligentFlavor() {
        return BuildConfig.FLAVOR.equals("Intelligent");
    }

    public static boolean isUnlicloudFlavor() {
        return BuildConfig.FLAVOR.equals("Unlicloud");
    }

    public static boolean isBackupGuru() {
        return BuildConfig.FLAVOR.equals("BackupGuru");
    }

    public static boolean isSafepots() {
        return BuildConfig.FLAVOR.equals("Safepots");
    }

    //endregion

    //region App and device

    /**
     * Taken from the build, so it can be used from static initialisers before any Context exists.
     */
    public static String getCurrentAppPackageName() {
        return BuildConfig.APPLICATION_ID;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return BuildConfig.VERSION_NAME;
        }
    }

    /**
     * Manufacturer and model, for example "Google Pixel 7"; the manufacturer is left out when the
     * model already starts with it.
     */
    public static String getDeviceModelName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase(Locale.US).startsWith(manufacturer.toLowerCase(Locale.US)))
            return capitalize(model);
        return capitalize(manufacturer) + " " + model;
    }

    private static String capitalize(String text) {
        if (isNullOrEmpty(text))
            return "";
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static String getDeviceAndroidBuild() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @SuppressWarnings("deprecation")
    public static String sGetPhoneSerialNumber() {
        return Build.SERIAL;
    }

    /**
     * A random id made once and kept in the preferences.
     */
    public static String getUUID(Context context) {
        MySharedPreferences preferences = MySharedPreferences.getInstance(context);
        String uuid = preferences.GetStringPreferences(DEVICE_UUID, "");
        if (isNullOrEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            preferences.SetStringPreferences(DEVICE_UUID, uuid);
        }
        return uuid;
    }

    /**
     * The key that tells the server this is the same phone: the device's Android id, or the
     * stored random id when the device has none.
     */
    public static String generateMachineKey(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (isNullOrEmpty(androidId))
            return getUUID(context);
        return androidId;
    }

    /**
     * True on devices that are phones, the ones that have SMS and call logs.
     */
    public static boolean bDeviceHasIMEICode(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager != null && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public static boolean bIsTablet(Context context) {
        return context.getResources().getBoolean(R.bool.IsTablet);
    }

    public static boolean isTabletProttait(Context context) {
        return bIsTablet(context)
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int convertDPToPX(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Battery charge in percent, 0 when the battery state is unknown.
     */
    public static float getBatteryLevel(Context context) {
        Intent batteryStatus = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus == null)
            return 0;
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0)
            return 0;
        return level * 100f / scale;
    }

    public static boolean isDevicePluggedIn(Context context) {
        Intent batteryStatus = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return batteryStatus != null && batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    public static Enumeration.Connection getInternetConnectionType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        if (networkInfo == null || !networkInfo.isConnected())
            return Enumeration.Connection.NotConnected;
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET)
            return Enumeration.Connection.WiFi;
        return Enumeration.Connection.Mobile;
    }

    public static boolean isInternetConnectionsAvailble(Context context) {
        return getInternetConnectionType(context) != Enumeration.Connection.NotConnected;
    }

    /**
     * A change to a usable connection tries to start the backup; the backup start checks the
     * upload settings (Wi-Fi only, schedule, battery) itself.
     */
    public static void handleConnectivityChanges(Context context, Class<?> callerClass) {
        if (getInternetConnectionType(context) != Enumeration.Connection.NotConnected) {
            BackupControlUtil.startBackupService(context, true, callerClass);
        }
    }

    /**
     * True when an app can handle the intent. For a chooser, the wrapped intent is checked.
     */
    public static boolean checkIfAppAvailable(Context context, Intent intent) {
        Intent target = intent;
        if (Intent.ACTION_CHOOSER.equals(intent.getAction()) && intent.getParcelableExtra(Intent.EXTRA_INTENT) != null)
            target = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return !context.getPackageManager().queryIntentActivities(target, 0).isEmpty();
    }

    /**
     * The services whose apps are installed on the device.
     */
    public static ArrayList<BasesServicesUtils.ServiceType> isPackageExisted(Context context, ArrayList<BasesServicesUtils.ServiceType> services) {
        ArrayList<BasesServicesUtils.ServiceType> installed = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        for (BasesServicesUtils.ServiceType service : services) {
            String packageName = getServicePackageName(service);
            if (packageName == null)
                continue;
            try {
                packageManager.getPackageInfo(packageName, 0);
                installed.add(service);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return installed;
    }

    private static String getServicePackageName(BasesServicesUtils.ServiceType service) {
        switch (service) {
            case Facebook:
                return "com.facebook.katana";
            case Instagram:
                return "com.instagram.android";
            case GoogleDrive:
                return "com.google.android.apps.docs";
            case Box:
                return "com.box.android";
            case DropBox:
                return "com.dropbox.android";
            case OneDrive:
                return "com.microsoft.skydrive";
            default:
                return null;
        }
    }

    /**
     * Reads the device's push token and keeps it for the next activation. With onlyIfMissing a
     * token already kept is left as it is.
     */
    public static void updatePushDeviceID(final Context context, boolean onlyIfMissing) {
        if (onlyIfMissing && !isNullOrEmpty(SharedPrefUtil.getFcmToken(context)))
            return;
        try {
            try {
                FirebaseApp.getInstance();
            } catch (IllegalStateException e) {
                FirebaseApp.initializeApp(context);
            }
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (task.isSuccessful() && !isNullOrEmpty(task.getResult()))
                        SharedPrefUtil.setFcmToken(context, task.getResult());
                }
            });
        } catch (Exception e) {
            G9Log.getInstance(context, AppUtil.class).Log("updatePushDeviceID :: Exception = " + getErrorMessage(AppUtil.class, e));
        }
    }

    //endregion

    //region Text checks

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isCursorEmpty(Cursor cursor) {
        return cursor == null || cursor.getCount() == 0;
    }

    public static boolean bIsValidEmail(String email) {
        return !isNullOrEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * At least six characters, not counting spaces at either end.
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.trim().length() >= MINIMUM_PASSWORD_LENGTH;
    }

    public static String arrayToCommaSeparated(List<?> items) {
        return TextUtils.join(",", items);
    }

    public static String getErrorMessage(Class<?> clazz, Exception exception) {
        StackTraceElement[] trace = exception.getStackTrace();
        return clazz.getSimpleName() + " : " + exception
                + (trace != null && trace.length > 0 ? " at " + trace[0].toString() : "");
    }

    public static String createResponseLogMessage(ServerResponse.ResponseState state, int serverErrorCode, String errorMessage) {
        return "State = " + state + ", ErrorCode = " + serverErrorCode + ", ErrorMessage = " + errorMessage;
    }

    //endregion

    //region Encoding

    public static String sEncBase64(String text) {
        try {
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
        }
    }

    public static String sDecodeBase64(String text) {
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new String(Base64.decode(text, Base64.DEFAULT));
        }
    }

    /**
     * Base64 of the SHA-256 of the UTF-8 text.
     */
    public static String sStringToSHA256(String value) {
        String encoded = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(value.getBytes("UTF-8"));
            encoded = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;
    }

    /**
     * Base64 of the HMAC-SHA1 of data under key.
     */
    public static String sStringToHmacSHA1(String data, String key) {
        String result = null;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(), "HmacSHA1"));
            result = Base64.encodeToString(mac.doFinal(data.getBytes()), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The Password header: the HMAC of "email\ntimeStamp" keyed with the SHA-256 of the
     * password, so the password itself is never sent.
     */
    public static String sGetUserPassword(String email, String password, String timeStamp) {
        String sha256Password = sStringToSHA256(password);
        String plainText = String.format("%1$s\n%2$s", email, timeStamp);
        return sStringToHmacSHA1(plainText, sha256Password);
    }

    /**
     * A plain reversible encoding (Base64 of the UTF-8 text) used to keep values such as a
     * purchase receipt out of the readable log text.
     */
    public static String setParameters(Context context, String value) {
        return sEncBase64(value);
    }

    //endregion

    //region Time

    /**
     * The Windows FILETIME of a Java time, for example 0 gives 116444736000000000.
     * convertFileTimeToTimeStamp turns it back.
     */
    public static Long sGetFileTime32TimeStamp(long timeMillis) {
        return timeMillis * FILE_TIME_TICKS_PER_MILLI + FILE_TIME_UNIX_EPOCH;
    }

    public static String sGetFileTime32CurrentTimeStamp() {
        return sGetFileTime32TimeStamp(System.currentTimeMillis()).toString();
    }

    /**
     * The Java time of a Windows FILETIME. The server sends -1 (or 0) for "no date", which is
     * returned as -1.
     */
    public static long convertFileTimeToTimeStamp(long fileTime) {
        if (fileTime <= 0)
            return -1;
        return (fileTime - FILE_TIME_UNIX_EPOCH) / FILE_TIME_TICKS_PER_MILLI;
    }

    public static long getDaysInMillis(long millis) {
        return millis / (24 * 60 * 60 * 1000L);
    }

    public static long getHoursInMille(long millis) {
        return millis / (60 * 60 * 1000L);
    }

    /**
     * "HH:mm:ss", for example 3723000 gives "01:02:03".
     */
    public static String getMillisInTime(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    public static String sGetLastBackupTime(Context context, long lastBackupDate) {
        if (lastBackupDate <= 0)
            return context.getString(R.string.general_none);
        return AppDateAndTimeUtil.getFormattedDateAndTime(lastBackupDate);
    }

    /**
     * The next scheduled start time, with a leading space so it can follow a status text.
     */
    public static String sGetScheduleRunningTime(Context context) {
        return " " + ScheduleTimeUtil.getScheduleTime(context).getSimpleDateFormat(context);
    }

    //endregion

    //region Sizes

    /**
     * Size in binary units with one decimal, for example 1572864 gives "1.5 MB".
     */
    public static String formatSize(double size) {
        return formatSize(size, false, true, 1);
    }

    public static String formatSize(long size, boolean si, boolean withUnit, int decimals) {
        return formatSize((double) size, si, withUnit, decimals);
    }

    private static String formatSize(double size, boolean si, boolean withUnit, int decimals) {
        String[] units = {"B", "KB", "MB", "GB", "TB", "PB"};
        double unit = si ? 1000 : 1024;
        int index = 0;
        while (Math.abs(size) >= unit && index < units.length - 1) {
            size /= unit;
            index++;
        }
        String number = String.format(Locale.US, "%." + decimals + "f", size);
        return withUnit ? number + " " + units[index] : number;
    }

    public static String formatSizeToTowDicimal(double size, boolean withUnit) {
        return formatSize(size, false, withUnit, 2);
    }

    /**
     * Size in SI units (1 kB = 1000 B), for example 1500000 gives "1.5 MB".
     */
    public static String humanReadableByteCountSI(long bytes) {
        if (Math.abs(bytes) < 1000)
            return bytes + " B";
        return formatSize(bytes, true, true, 1);
    }

    //endregion

    //region Account

    public static boolean isLoggedInUser(Context context) {
        return SharedPrefUtil.getUserRegistrationStatus(context) == Enumeration.UserRegistrationStatus.LoggedIn;
    }

    /**
     * A user who does not pay: a free or trial plan, or an expired account. Without plan data
     * the plan counts as free.
     */
    public static boolean isFreeUser(Context context) {
        if (new AccountInfoUtil(context).getAccountStatus() == AccountStatus.ACCOUNT_EXPIRED)
            return true;
        Enumeration.PlanSubFreq subFreq = new PlanInfoUtil(context).getPlanSubFreq();
        return subFreq == Enumeration.PlanSubFreq.Free || subFreq == Enumeration.PlanSubFreq.Trial;
    }

    /**
     * Store purchases are made in the app only on builds with store purchase and for Home plans;
     * other plans upgrade on the web.
     */
    public static boolean canPurchase(Context context) {
        return context.getResources().getBoolean(R.bool.enable_Google_Purchase)
                && new PlanInfoUtil(context).getPlanType() == Enumeration.AccountType.Home;
    }

    /**
     * Ads are shown on builds with ads, to users who do not pay.
     */
    public static boolean canShowingTheAds(Context context) {
        return context.getResources().getBoolean(R.bool.enable_Ads) && isFreeUser(context);
    }

    public static boolean isAdsEnabledForAOSBoxHome(Context context) {
        return canShowingTheAds(context) && isAOSBoxHomeFlavor();
    }

    public static boolean isAdsEnabledForBigMind(Context context) {
        return canShowingTheAds(context) && isIntelligentFlavor();
    }

    /**
     * Photo text search needs a build with OCR and a plan that includes it.
     */
    public static boolean isOCREnabled(Context context) {
        return context.getResources().getBoolean(R.bool.enable_OCR) && new PlanInfoUtil(context).getPlanOCR() > 0;
    }

    /**
     * The storage a purchased SKU gives, 0 for an unknown SKU.
     */
    public static long GetPurchaseHotCapacity(String sku) {
        for (StorePlans.Plans plan : StorePlans.Plans.values()) {
            if (plan == StorePlans.Plans.NOT_SET)
                continue;
            if (plan.getMonthlySKU().equals(sku) || plan.getYearlySKU().equals(sku))
                return plan.getPlanCapacity();
        }
        if (StorePlans.PURCHASE_SPECIAL_OFFER_100GB_YEARLY.equals(sku))
            return StorePlans.Plans.PLAN_100GB.getPlanCapacity();
        return 0;
    }

    /**
     * Broadcasts a purchase result inside the app as "<package>.PurchaseDone". ResponseCode is 0
     * for success and 6 (error) otherwise.
     */
    public static void SendPurchaseIntent(boolean isSuccess, String message, long capacity, boolean pendingTransactions) {
        Context context = G9Application.getInstance();
        if (context == null)
            return;
        Intent intent = new Intent(AppConstants.PURCHASE_BROADCAST_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("ResponseCode", isSuccess ? 0 : 6);
        intent.putExtra("Message", message);
        intent.putExtra("Capacity", capacity);
        intent.putExtra("PendingTransactions", pendingTransactions);
        context.sendBroadcast(intent);
    }

    /**
     * Sends the user to upgrade: the in-app store when purchases are made in the app, otherwise
     * the reseller's or the account's upgrade web page.
     */
    public static void handleAccountExpiredUpgradeCases(BaseFragmentActivity activity, G9Log log) {
        log.Log("handleAccountExpiredUpgradeCases :: canPurchase = " + canPurchase(activity));
        openUpgrade(activity);
    }

    public static void handleExceededMobileDevicesUpgrade(BaseFragmentActivity activity, G9Log log) {
        log.Log("handleExceededMobileDevicesUpgrade :: canPurchase = " + canPurchase(activity));
        openUpgrade(activity);
    }

    private static void openUpgrade(BaseFragmentActivity activity) {
        if (canPurchase(activity)) {
            Intent intent = new Intent(activity, DashboardActivity.class);
            intent.putExtra("selected_tab_name", "StoreContainerFragment");
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
        } else {
            WebViewUtil.show(activity, activity.getResources().getBoolean(R.bool.IsResellerHasData)
                    ? new ResellerInfoUtil(activity).getUpgrade()
                    : getServerDomainforWebURLs(activity) + "/signin");
        }
    }

    /**
     * Scheme and host of the server the app talks to, for example "https://host:8443".
     */
    public static String getServerDomainforWebURLs(Context context) {
        Uri serverUri = Uri.parse(BaseZoolzAPIs.getUrl(context));
        return serverUri.getScheme() + "://" + serverUri.getEncodedAuthority();
    }

    //region User info requests

    /**
     * Asks the server for the user's account, plan and machines with the given credentials; in
     * login mode (isUserLogin) the sign-in headers are added and the login type is stored.
     */
    public static void sGetUserInfo(BaseFragmentActivity activity, String email, String encryptedPassword, String socialEmail,
                                    String timeStamp, ResponseListener listener, boolean isUserLogin,
                                    boolean sendResponseBroadcast, boolean useSyncHTTPClient, Enumeration.LoginType loginType) {
        GetUserInfo_API getUserInfoApi = new GetUserInfo_API(activity, sendResponseBroadcast
                ? RequestManager.SendResponseBroadcast.TRUE : RequestManager.SendResponseBroadcast.FALSE);
        getUserInfoApi.setHeaderParameters(email, encryptedPassword, timeStamp, isUserLogin, socialEmail, loginType);
        if (useSyncHTTPClient)
            getUserInfoApi.useSyncHTTPClient();
        getUserInfoApi.setListener(listener);
        getUserInfoApi.sendRequest();
    }

    public static void sGetUserInfo(Context context, boolean sendResponseBroadcast) {
        sGetUserInfo(context, sendResponseBroadcast, false, null);
    }

    public static void sGetUserInfo(Context context, boolean sendResponseBroadcast, ResponseListener listener) {
        sGetUserInfo(context, sendResponseBroadcast, false, listener);
    }

    /**
     * Refreshes the signed-in user's account, plan and machines with the stored credentials.
     */
    public static void sGetUserInfo(Context context, boolean sendResponseBroadcast, boolean useSyncHTTPClient, ResponseListener listener) {
        UserInfoUtil userInfoUtil = new UserInfoUtil(context);
        // The same time stamp goes into the password hash and into the header.
        String timeStamp = sGetFileTime32CurrentTimeStamp();
        String encryptedPassword = userInfoUtil.sGetUserEncryptedPassword(userInfoUtil.getUsrEmail(), userInfoUtil.getUserPassword(), timeStamp);
        GetUserInfo_API getUserInfoApi = new GetUserInfo_API(context, sendResponseBroadcast
                ? RequestManager.SendResponseBroadcast.TRUE : RequestManager.SendResponseBroadcast.FALSE);
        getUserInfoApi.setHeaderParameters(userInfoUtil.getUsrEmail(), encryptedPassword, timeStamp, false,
                userInfoUtil.getUsrSocialEmail(), userInfoUtil.getUsrLoginType());
        if (useSyncHTTPClient)
            getUserInfoApi.useSyncHTTPClient();
        if (listener != null)
            getUserInfoApi.setListener(listener);
        getUserInfoApi.sendRequest();
    }

    //endregion

    /**
     * Signs out on this device: stops the backup and restore, cancels the backup job and alarms,
     * clears notifications, the database tables, the private files, the image caches and every
     * preference, then keeps the reason for the next start.
     */
    public static void clearAppData(Context context, G9Log log, Enumeration.ForceLogoutReason reason) {
        log.Log("clearAppData :: Start, reason = " + reason.name());
        try {
            if (BackupControlUtil.isBackupRunning(context))
                BackupControlUtil.stopBackupService(context, AppUtil.class);
            if (RestoreService.isServiceRunning())
                RestoreService.StopService(context);

            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler != null)
                jobScheduler.cancel(BACKUP_SCHEDULER_JOB_ID);
            ScheduleTimeUtil.cancelScheduleAlarms(context);
            ScheduleTimeUtil.cancelDailyAlarm(context);
            new G9NotificationManager(context).clearAllNotification();

            DBManager dbManager = DBManager.getInstance(context);
            dbManager.clearAllDBTables();
            dbManager.clearDownloadPendingFiles();
            dbManager.clearFavoritesFiles();
            dbManager.clearDiscoverCache(null);

            deleteChildren(context.getFilesDir());
            clearImageLoaderCache(context);
        } catch (Exception e) {
            log.Log("clearAppData :: Exception = " + getErrorMessage(AppUtil.class, e));
        }
        MySharedPreferences.getInstance(context).clearPreference();
        SharedPrefUtil.setLogoutReason(context, reason);
        log.Log("clearAppData :: End");
    }

    private static void deleteChildren(File directory) {
        File[] children = directory.listFiles();
        if (children == null)
            return;
        for (File child : children) {
            if (child.isDirectory())
                deleteChildren(child);
            child.delete();
        }
    }

    /**
     * Starts the app again from its launcher screen, in a new task.
     */
    public static void restartApp(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void clearImageLoaderCache(Context context) {
        ImageLoadingUtility.getLoaderInstance(context).clearMemoryCache();
        ImageLoadingUtility.getLoaderInstance(context).clearDiskCache();
    }

    //endregion

    //region Backup job

    public static void startJobScheduled(Context context, long delayMillis) {
        startJobScheduled(context, delayMillis, false);
    }

    /**
     * Schedules BackupSchedulerService to run after the delay. Without replaceExisting, a job
     * already scheduled is kept as it is.
     */
    public static void startJobScheduled(Context context, long delayMillis, boolean replaceExisting) {
        if (!replaceExisting && SharedPrefUtil.isBackupJobSchedulerServiceRunning(context))
            return;
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler == null)
            return;
        JobInfo jobInfo = new JobInfo.Builder(BACKUP_SCHEDULER_JOB_ID, new ComponentName(context, BackupSchedulerService.class))
                .setMinimumLatency(delayMillis)
                .setOverrideDeadline(delayMillis + 15 * 60 * 1000L)
                .setPersisted(true)
                .build();
        jobScheduler.schedule(jobInfo);
        SharedPrefUtil.setIsBackupJobSchedulerServiceRunning(context, true);
    }

    //endregion

    //region Auto delete

    /**
     * Deletes from the device every photo and video this device has backed up and not deleted
     * yet. Runs only while auto delete is on.
     */
    public static void AutoDelete(Context context) {
        if (!SharedPrefUtil.isAutoDeleteEnabled(context))
            return;
        for (FileInfo fileInfo : DataStorage.getUploadedFilesForDelete(context))
            deleteBackedUpFile(context, fileInfo);
    }

    /**
     * Deletes one file that was just backed up, when it is a photo or video and auto delete is on.
     */
    public static void AutoDelete(Context context, FileInfo fileInfo) {
        if (!SharedPrefUtil.isAutoDeleteEnabled(context))
            return;
        if (fileInfo.getFileType() == Enumeration.FileType.Photos || fileInfo.getFileType() == Enumeration.FileType.Video)
            deleteBackedUpFile(context, fileInfo);
    }

    private static void deleteBackedUpFile(Context context, FileInfo fileInfo) {
        File file = new File(fileInfo.getFilePath());
        if (!file.exists() || deleteFile(context, file)) {
            DataStorage.updateUploadFileDeletedStatus(context, fileInfo);
            // scanning a path that no longer exists removes it from the media store
            new MediaScanner(context).scan(file.getPath());
        }
    }

    /**
     * Adds up, on a background thread, the space auto delete would free, and hands it to the
     * listener on the handler's thread together with whether some of it is on the SD card.
     */
    public static void calculateAutoDeleteSize(final Context context, final updateAutoDeleteText listener, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long size = 0;
                boolean containsSDCard = false;
                for (FileInfo fileInfo : DataStorage.getUploadedFilesToDeleteSize(context)) {
                    File file = new File(fileInfo.getFilePath());
                    if (!file.exists())
                        continue;
                    size += file.length();
                    if (isOnExternalSdCard(context, file))
                        containsSDCard = true;
                }
                final long autoDeleteSize = size;
                final boolean finalContainsSDCard = containsSDCard;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.updateAutoDeleteSizeText(context, autoDeleteSize, finalContainsSDCard);
                    }
                });
            }
        }).start();
    }

    //endregion

    //region Files

    public static void closeRes(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * The last part of a "/" separated path.
     */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The text after the last dot, "" when there is none.
     */
    public static String sGetFileExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot == -1 ? "" : fileName.substring(dot + 1);
    }

    public static String removeFilePrefix(String path) {
        if (path != null && path.startsWith(FILE_PREFIX))
            return path.substring(FILE_PREFIX.length());
        return path;
    }

    /**
     * Puts the favorites folder in place of the placeholder kept in the database; thumbnails are
     * in its ".Thumbnails" folder.
     */
    public static String replaceFavoriteDBPrefix(Context context, String dbPath, boolean isThumb) {
        if (dbPath == null)
            return null;
        String favoritesPath = DataStorage.getFavoritesPath(context);
        if (isThumb)
            favoritesPath += File.separator + ".Thumbnails";
        return dbPath.replace(FAVORITES_PATH_PREFIX, favoritesPath);
    }

    /**
     * The database form of a favorite's content file, the inverse of replaceFavoriteDBPrefix.
     */
    public static String convertRealPathToFavoritesDBPath(File file) {
        return FILE_PREFIX + FAVORITES_PATH_PREFIX + File.separator + file.getName();
    }

    /**
     * "name_hash.extension", the name cut at its first dot. With checkUnique a number is added,
     * as in "name_hash(1).extension", while a file of that name is already in the folder.
     */
    public static String generateUniqueNameForFile(String fileName, String extension, long hashID, String directoryPath, boolean checkUnique) {
        int dot = fileName.indexOf('.');
        String baseName = (dot == -1 ? fileName : fileName.substring(0, dot)) + "_" + hashID;
        String uniqueName = baseName + "." + extension;
        if (checkUnique) {
            int counter = 1;
            while (new File(directoryPath, uniqueName).exists()) {
                uniqueName = baseName + "(" + counter + ")." + extension;
                counter++;
            }
        }
        return uniqueName;
    }

    /**
     * The limit for offline favorites on the given storage (internal when true): a tenth of its
     * free space, at most 1 GB. It is not stored.
     */
    public static long createFavoritesLimit(Context context, boolean isInternal) {
        return DataStorage.calculateFavoritesSize(context, isInternal);
    }

    /**
     * True when the downloaded favorites and their thumbnails have reached the favorites limit.
     */
    public static boolean checkDownloadLimit(Context context, boolean isInternal) {
        long limit = SharedPrefUtil.getFavoritesSize(context);
        if (limit == 0)
            limit = createFavoritesLimit(context, isInternal);
        DBManager dbManager = DBManager.getInstance(context);
        return dbManager.getDownloadedFavoritesSize() + dbManager.getFavoritesThumbsSize() >= limit;
    }

    /**
     * Deletes the offline copy of a favorite and its thumbnail.
     */
    public static void deleteFavFromDisk(Context context, long hashID) {
        DBManager dbManager = DBManager.getInstance(context);
        String contentPath = replaceFavoriteDBPrefix(context, dbManager.getFavDestinationPath(String.valueOf(hashID)), false);
        if (!isNullOrEmpty(contentPath))
            deleteFile(context, new File(removeFilePrefix(contentPath)));
        G9DiscoverObject favorite = dbManager.getFavDiskUrlAndDownloadUrl(hashID);
        if (favorite != null && !isNullOrEmpty(favorite.getMeduimThumbURL()))
            deleteFile(context, new File(removeFilePrefix(favorite.getMeduimThumbURL())));
    }

    /**
     * Deletes a file; one on the SD card is deleted through the granted document tree.
     */
    public static boolean deleteFile(Context context, File file) {
        if (isOnExternalSdCard(context, file) && !file.canWrite()) {
            DocumentFile documentFile = findDocumentFile(context, file, false);
            return documentFile != null && documentFile.delete();
        }
        return file.delete();
    }

    public static boolean copyFile(Context context, File from, File to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = openOutputStream(context, to);
            copyStream(in, out, null);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeRes(in);
            closeRes(out);
        }
    }

    /**
     * Copies a file and reports to the listener: started, the bytes of each step, then success or
     * failure.
     */
    public static void copyFile(Context context, File from, File to, DataStorage.OnCopyListener listener) {
        InputStream in = null;
        OutputStream out = null;
        listener.onCopyStarted();
        try {
            in = new FileInputStream(from);
            out = openOutputStream(context, to);
            copyStream(in, out, listener);
            closeRes(out);
            out = null;
            listener.onCopySuccess();
        } catch (IOException e) {
            listener.onCopyFailed();
        } finally {
            closeRes(in);
            closeRes(out);
        }
    }

    /**
     * Copies the stream to the other and closes both; false when either is missing or the copy
     * fails.
     */
    public static boolean copyFile(OutputStream out, FileInputStream in) {
        if (out == null || in == null) {
            closeRes(out);
            closeRes(in);
            return false;
        }
        try {
            copyStream(in, out, null);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeRes(in);
            closeRes(out);
        }
    }

    private static void copyStream(InputStream in, OutputStream out, DataStorage.OnCopyListener listener) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            if (listener != null)
                listener.onUpdateProgress(read);
        }
        out.flush();
    }

    public static boolean writeBitmapToDisk(Context context, String path, Bitmap bitmap) {
        OutputStream out = null;
        try {
            out = openOutputStream(context, new File(removeFilePrefix(path)));
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            closeRes(out);
        }
    }

    private static OutputStream openOutputStream(Context context, File file) throws IOException {
        if (isOnExternalSdCard(context, file) && hasExternalPermission(context)) {
            DocumentFile documentFile = findDocumentFile(context, file, true);
            if (documentFile == null)
                throw new IOException("Could not create " + file.getPath());
            OutputStream out = context.getContentResolver().openOutputStream(documentFile.getUri());
            if (out == null)
                throw new IOException("Could not open " + file.getPath());
            return out;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists())
            parent.mkdirs();
        return new FileOutputStream(file);
    }

    /**
     * Without the storage permission the SD card is not known, and no file counts as on it.
     */
    private static boolean isOnExternalSdCard(Context context, File file) {
        if (!new PermissionUtil(context).checkIfAllPermissionsGranted(PermissionUtil.GPermissions.STORAGE_PERMISSION))
            return false;
        String externalSdCardPath = DataStorage.getExternalSdcardPath(context);
        return !isNullOrEmpty(externalSdCardPath) && file.getPath().startsWith(externalSdCardPath);
    }

    //endregion

    //region SD card access

    /**
     * The SD card tree the user granted, null when none was granted.
     */
    public static Uri getTreeUri(Context context) {
        String uri = SharedPrefUtil.getExternalSDCardURI(context);
        return isNullOrEmpty(uri) ? null : Uri.parse(uri);
    }

    /**
     * True while the app still holds write access to the granted SD card tree.
     */
    public static boolean hasExternalPermission(Context context) {
        Uri treeUri = getTreeUri(context);
        if (treeUri == null)
            return false;
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (permission.getUri().equals(treeUri) && permission.isWritePermission())
                return true;
        }
        return false;
    }

    /**
     * The document of a file on the SD card, creating the missing folders and the file.
     */
    public static DocumentFile getDocumentFileFromFile(Context context, File file) {
        return findDocumentFile(context, file, true);
    }

    private static DocumentFile findDocumentFile(Context context, File file, boolean create) {
        Uri treeUri = getTreeUri(context);
        if (treeUri == null)
            return null;
        DocumentFile document = DocumentFile.fromTreeUri(context, treeUri);
        String relativePath = file.getPath().substring(DataStorage.getExternalSdcardPath(context).length());
        String[] parts = relativePath.split("/");
        for (int i = 0; i < parts.length && document != null; i++) {
            if (parts[i].isEmpty())
                continue;
            boolean isLast = i == parts.length - 1;
            DocumentFile child = document.findFile(parts[i]);
            if (child == null && create)
                child = isLast ? document.createFile("*/*", parts[i]) : document.createDirectory(parts[i]);
            document = child;
        }
        return document;
    }

    /**
     * The file system path of a document tree, for example "/storage/1234-ABCD" for the root of
     * that card.
     */
    public static String getFullPathFromTreeUri(Context context, Uri treeUri) {
        if (treeUri == null)
            return null;
        String[] split = DocumentsContract.getTreeDocumentId(treeUri).split(":");
        String volumeId = split[0];
        String volumePath = null;
        if ("primary".equalsIgnoreCase(volumeId)) {
            volumePath = Environment.getExternalStorageDirectory().getPath();
        } else {
            for (String storagePath : DataStorage.getStoragePaths(context)) {
                if (!isNullOrEmpty(storagePath) && storagePath.endsWith(File.separator + volumeId))
                    volumePath = storagePath;
            }
            if (volumePath == null)
                volumePath = File.separator + "storage" + File.separator + volumeId;
        }
        String documentPath = split.length >= 2 ? split[1] : "";
        while (documentPath.endsWith(File.separator))
            documentPath = documentPath.substring(0, documentPath.length() - 1);
        return documentPath.isEmpty() ? volumePath : volumePath + File.separator + documentPath;
    }

    //endregion

    //region Exported types and server paths

    public static boolean isExportedType(Enumeration.FileType fileType) {
        return fileType == Enumeration.FileType.Contacts || fileType == Enumeration.FileType.Messages
                || fileType == Enumeration.FileType.CallLog || fileType == Enumeration.FileType.Calendars;
    }

    /**
     * True for the files the app exports (contacts, messages, call logs, calendars), known by
     * their extension.
     */
    public static boolean isExportedFile(String fileName) {
        String extension = sGetFileExtension(fileName).toLowerCase(Locale.US);
        return extension.equals("contacts") || extension.equals("messages") || extension.equals("jsonmessages")
                || extension.equals("calllogs") || extension.equals("jsoncalllog")
                || extension.equals("calendar") || extension.equals("calendars");
    }

    /**
     * The file an exported type is written to before upload, in the app's private files.
     */
    public static String generateExportedTypeFileName(Context context, Enumeration.FileType fileType) {
        String fileName;
        switch (fileType) {
            case Contacts:
                fileName = "contacts.contacts";
                break;
            case Messages:
                fileName = "messages.messages";
                break;
            case CallLog:
                fileName = "calllogs.calllogs";
                break;
            default:
                fileName = "calendar.calendar";
                break;
        }
        return context.getFilesDir().getPath() + File.separator + fileName;
    }

    /**
     * Camera (DCIM) files get bit 1, which the uploaded-files queries read as "DCIM only" and
     * the upload reads as "photo text search applies".
     */
    public static long generateFileAndroidFlags(FileInfo fileInfo, boolean isDCIM) {
        return isDCIM ? 1L : 0L;
    }

    /**
     * The type folder of a server path "<1|2>/<folder>/...": 10 contacts, 20 call logs,
     * 30 messages, 80 calendars. A path that is only the storage number, or lies under 40
     * documents, 50 photos, 60 music or 70 videos, is a folder (callers type folders by their
     * path; a file there has its own type); anything else is Unknown.
     */
    public static Enumeration.FileType getFileTypeByServerPath(String serverPath) {
        String[] parts = getServerPathParts(serverPath);
        if (parts.length == 0 || !(parts[0].equals("1") || parts[0].equals("2")))
            return Enumeration.FileType.Unknown;
        if (parts.length == 1)
            return Enumeration.FileType.FOLDER;
        switch (parts[1]) {
            case AppConstants.CONTACT_PATH:
                return Enumeration.FileType.Contacts;
            case AppConstants.CALLLOG_PATH:
                return Enumeration.FileType.CallLog;
            case AppConstants.SMS_PATH:
                return Enumeration.FileType.Messages;
            case AppConstants.DOCUMENT_PATH:
            case AppConstants.PHOTO_PATH:
            case AppConstants.MUSIC_PATH:
            case AppConstants.VIDEO_PATH:
                return Enumeration.FileType.FOLDER;
            case AppConstants.CALENDARS_PATH:
                return Enumeration.FileType.Calendars;
            default:
                return Enumeration.FileType.Unknown;
        }
    }

    /**
     * The type a type folder "<1|2>/<folder>" holds (40 documents, 50 photos, 60 music, 70 videos,
     * or an exported type); null for any other path.
     */
    private static Enumeration.FileType getTypeFolderType(String serverPath) {
        String[] parts = getServerPathParts(serverPath);
        Enumeration.FileType fileType = getFileTypeByServerPath(serverPath);
        if (parts.length != 2 || fileType == Enumeration.FileType.Unknown)
            return null;
        switch (parts[1]) {
            case AppConstants.DOCUMENT_PATH:
                return Enumeration.FileType.Documents;
            case AppConstants.PHOTO_PATH:
                return Enumeration.FileType.Photos;
            case AppConstants.MUSIC_PATH:
                return Enumeration.FileType.Music;
            case AppConstants.VIDEO_PATH:
                return Enumeration.FileType.Video;
            default:
                return fileType;
        }
    }

    private static String[] getServerPathParts(String serverPath) {
        if (isNullOrEmpty(serverPath))
            return new String[0];
        String path = serverPath.startsWith("/") ? serverPath.substring(1) : serverPath;
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    public static boolean isExportedTypeByServerPath(String serverPath) {
        return isExportedType(getFileTypeByServerPath(serverPath));
    }

    public static boolean isExportedServerPath(String serverPath) {
        return isExportedTypeByServerPath(serverPath);
    }

    public static boolean isSmsRestoreObject(String serverPath) {
        return getFileTypeByServerPath(serverPath) == Enumeration.FileType.Messages;
    }

    /**
     * The permissions needed to back up or restore a type: storage, and the type's own data.
     */
    public static ArrayList<PermissionUtil.GPermissions> getPermissionByFileType(Enumeration.FileType fileType) {
        ArrayList<PermissionUtil.GPermissions> permissions = new ArrayList<>();
        permissions.add(PermissionUtil.GPermissions.STORAGE_PERMISSION);
        switch (fileType) {
            case Contacts:
                permissions.add(PermissionUtil.GPermissions.CONTACTS_PERMISSION);
                break;
            case Messages:
                permissions.add(PermissionUtil.GPermissions.SMS_PERMISSION);
                break;
            case CallLog:
                permissions.add(PermissionUtil.GPermissions.CALL_LOG_PERMISSION);
                break;
            case Calendars:
                permissions.add(PermissionUtil.GPermissions.CALENDAR_PERMISSION);
                break;
            default:
                break;
        }
        return permissions;
    }

    public static ArrayList<PermissionUtil.GPermissions> getPermissionsByServerPath(String serverPath) {
        return getPermissionByFileType(getFileTypeByServerPath(serverPath));
    }

    /**
     * The device path of a server path "<1|2>/<folder>/<rest>": the rest under internal storage
     * (1) or the SD card (2). With relative, only the rest is returned.
     */
    public static String convertServerFilePathToLocalFilePath(Context context, String serverPath, boolean relative) {
        String[] parts = getServerPathParts(serverPath);
        StringBuilder rest = new StringBuilder();
        for (int i = 2; i < parts.length; i++) {
            if (rest.length() > 0)
                rest.append(File.separator);
            rest.append(parts[i]);
        }
        if (relative)
            return rest.toString();
        String storagePath = parts.length > 0 && parts[0].equals("2")
                ? DataStorage.getExternalSdcardPath(context) : DataStorage.getInternalSdcardPath(context);
        return storagePath + File.separator + rest;
    }

    //endregion

    //region Restore and discover objects

    public static G9RestoreObject generateRestoreObject(Context context, Enumeration.FileType fileType, String fileName, long fileSize,
                                                        String localPath, String serverPath, String downloadURL, long lastDateModified,
                                                        String fileIDOnServer, String largeThumbURL, String mediumThumbURL,
                                                        String videoThumbURL, int versionNo, long fileFlags, boolean isFavorite) {
        return generateRestoreObject(context, fileType, fileName, fileSize, localPath, serverPath, downloadURL, lastDateModified,
                fileIDOnServer, largeThumbURL, mediumThumbURL, versionNo, fileFlags, isFavorite);
    }

    /**
     * A restore object with the permissions its type needs. Exported types and type folders are
     * shown under the name of their type, for example "Contacts" or "Photos".
     */
    public static G9RestoreObject generateRestoreObject(Context context, Enumeration.FileType fileType, String fileName, long fileSize,
                                                        String localPath, String serverPath, String downloadURL, long lastDateModified,
                                                        String fileIDOnServer, String largeThumbURL, String mediumThumbURL,
                                                        int versionNo, long fileFlags, boolean isFavorite) {
        G9RestoreObject restoreObject = new G9RestoreObject(fileType, fileName, fileSize, localPath, serverPath, downloadURL,
                lastDateModified, fileIDOnServer, largeThumbURL, mediumThumbURL, versionNo, fileFlags, isFavorite);
        Enumeration.FileType nameType = isExportedType(fileType) ? fileType : getTypeFolderType(serverPath);
        if (nameType != null)
            restoreObject.setDisplayName(context.getString(nameType.getResStringId()));
        restoreObject.setIsExportedType(isExportedType(fileType));
        restoreObject.setObjectPermissions(getPermissionByFileType(fileType));
        return restoreObject;
    }

    /**
     * Fills what the server does not send: the name shown (the type name for exported types and
     * type folders) and the type icon. A folder whose path gives no type, such as a connected
     * service's (outside the storages 1 and 2), stays a folder, which opens.
     */
    public static void generateDiscoverObject(Context context, G9DiscoverObject discoverObject) {
        Enumeration.FileType fileType = discoverObject.getFileTypeEnum();
        if (fileType == Enumeration.FileType.Unknown)
            discoverObject.setFileTypeEnum(fileType = Enumeration.FileType.FOLDER);
        Enumeration.FileType nameType = isExportedType(fileType) ? fileType : getTypeFolderType(discoverObject.getFilePath());
        if (nameType != null)
            discoverObject.setDisplayName(context.getString(nameType.getResStringId()));
        else
            discoverObject.setDisplayName(discoverObject.getFileName());
        if (fileType != null)
            discoverObject.setDrawableResId(fileType.getResImageId());
    }

    /**
     * For a photo or video backed up from this device that is still on it, points the
     * thumbnails at the device's own copy (its media store entry), so it shows before the server
     * has made thumbnails and without a download.
     */
    public static G9DiscoverObject applyLocalFileChecksIfNeeded(Context context, G9DiscoverObject discoverObject) {
        Enumeration.FileType fileType = discoverObject.getFileTypeEnum();
        if (discoverObject.isContentUri()
                || (fileType != Enumeration.FileType.Photos && fileType != Enumeration.FileType.Video)
                || isNullOrEmpty(discoverObject.getMachineGUID())
                || !discoverObject.getMachineGUID().equals(new MachineInfoUtil(context).getMchGUID())
                || !new PermissionUtil(context).checkIfAllPermissionsGranted(PermissionUtil.GPermissions.STORAGE_PERMISSION))
            return discoverObject;

        String localPath = discoverObject.getServerBasedLocalPath(context);
        if (!new File(localPath).exists())
            return discoverObject;

        Uri collection = fileType == Enumeration.FileType.Photos
                ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(collection, new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DATA + "=?", new String[]{localPath}, null);
            if (cursor != null && cursor.moveToFirst()) {
                String contentUri = ContentUris.withAppendedId(collection, cursor.getLong(0)).toString();
                discoverObject.setLargeThumbURL(contentUri + "_l0");
                discoverObject.setMeduimThumbURL(contentUri + "_m0");
                discoverObject.setContentUri(true);
            }
        } finally {
            closeRes(cursor);
        }
        return discoverObject;
    }

    /**
     * The server thumbnail of a file whose own thumbnails point at this device's copy, without
     * its size suffix; the small thumbnail keeps the server address.
     */
    public static String generateServerThumURL(Context context, G9DiscoverObject discoverObject) {
        String thumbURL = discoverObject.getSmallThumbURL();
        if (thumbURL == null)
            return "";
        return thumbURL.replaceAll("_[a-z]\\d$", "");
    }

    /**
     * With a date sort, files are grouped by month: the file gets its month as header text, and
     * the first file of a month is preceded in the list by a header of that month. Other sorts
     * have no headers.
     */
    public static void addHeader(G9DiscoverObject discoverObject, ArrayList<G9DiscoverObject> list, Enumeration.SortType sortType,
                                 ArrayList<String> headersItems, Context context, Enumeration.FileTypeFlags filterType) {
        long date;
        switch (sortType) {
            case DateModifiedAscending:
            case DateModifiedDescending:
                date = discoverObject.getModificationDate();
                break;
            case BackupDateAscending:
            case BackupDateDescending:
                date = discoverObject.getBackupDate();
                break;
            default:
                return;
        }
        String headerText = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(new Date(date));
        discoverObject.setHeaderText(headerText);
        if (!headersItems.contains(headerText)) {
            headersItems.add(headerText);
            G9DiscoverHeaderObject header = new G9DiscoverHeaderObject();
            header.setHeaderText(headerText);
            header.setDisplayName(headerText);
            header.setFileTypeEnum(Enumeration.FileType.NotSet);
            list.add(header);
        }
    }

    //endregion

    //region Display

    public static int getCategoryColor(Enumeration.FileType fileType) {
        switch (fileType) {
            case Photos:
                return R.color.category_photos;
            case Video:
                return R.color.category_videos;
            case Music:
                return R.color.category_music;
            case Documents:
            case OCR:
                return R.color.category_documents;
            case Contacts:
                return R.color.category_contacts;
            case Messages:
                return R.color.category_messages;
            case CallLog:
                return R.color.category_call_logs;
            case Calendars:
                return R.color.category_calendars;
            default:
                return R.color.category_others;
        }
    }

    public static Enumeration.DatabaseCachingSortType getCachingSortType(Enumeration.SortType sortType) {
        switch (sortType) {
            case FileNameAscending:
                return Enumeration.DatabaseCachingSortType.FileNameAscending;
            case FileNameDescending:
                return Enumeration.DatabaseCachingSortType.FileNameDescending;
            case DateModifiedAscending:
                return Enumeration.DatabaseCachingSortType.DateModifiedAscending;
            case DateModifiedDescending:
                return Enumeration.DatabaseCachingSortType.DateModifiedDescending;
            case SizeAscending:
                return Enumeration.DatabaseCachingSortType.SizeAscending;
            case SizeDescending:
                return Enumeration.DatabaseCachingSortType.SizeDescending;
            case BackupDateAscending:
                return Enumeration.DatabaseCachingSortType.BackupDateAscending;
            case BackupDateDescending:
                return Enumeration.DatabaseCachingSortType.BackupDateDescending;
            default:
                return null;
        }
    }

    public static void setGravity(int gravity, TextView... views) {
        for (TextView view : views)
            view.setGravity(gravity);
    }

    //endregion

    //region Dialogs and snackbars

    /**
     * Shows a dialog; null texts leave that part out and layoutID -1000 means no custom layout.
     * Clicks go to the listener, which dismisses the dialog; without a listener a click dismisses
     * it.
     */
    public static DialogFragment ShowDialog(FragmentManager fragmentManager, String title, String message, String positiveButton,
                                            String negativeButton, String neutralButton, final onDialogListener listener,
                                            boolean setCancelable, int layoutID, final View dialogView) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
            @Override
            protected void onBuildDone(Dialog dialog) {
                super.onBuildDone(dialog);
                if (dialogView != null)
                    dialog.contentView(dialogView);
                if (listener != null)
                    listener.onBuildDoneListener(dialog);
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                if (listener != null)
                    listener.onPositiveClickListener(fragment);
                else
                    fragment.dismiss();
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                if (listener != null)
                    listener.onNegativeClickListener(fragment);
                else
                    fragment.dismiss();
            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {
                if (listener != null)
                    listener.onNeutralClickListener(fragment);
                else
                    fragment.dismiss();
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                super.onCancel(dialog);
                if (listener != null)
                    listener.onCancelListener(dialog);
            }
        };
        if (message != null)
            builder.message(message);
        if (title != null)
            builder.title(title);
        if (positiveButton != null)
            builder.positiveAction(positiveButton);
        if (negativeButton != null)
            builder.negativeAction(negativeButton);
        if (neutralButton != null)
            builder.neutralAction(neutralButton);
        if (layoutID != -1000)
            builder.contentView(layoutID);

        DialogFragment dialogFragment = DialogFragment.newInstance(builder);
        dialogFragment.setCancelable(setCancelable);
        dialogFragment.show(fragmentManager, null);
        return dialogFragment;
    }

    public static void ShowWhatIsNewDialog(BaseFragmentActivity activity) {
        activity.ShowDialog(activity.getString(R.string.whats_new_title),
                String.format(activity.getString(R.string.whats_new_message), getAppVersionName(activity)),
                activity.getString(R.string.general_OK));
    }

    /**
     * Asks for a new name for the face and renames it on the server. On success the listener
     * gets the response with the new name as its data.
     */
    public static void showEditNameDialog(final BaseFragment fragment, int position, final AiFace face, final ResponseListener listener) {
        final Context context = fragment.getActivity();
        final View content = View.inflate(context, R.layout.dialog_faces_editname, null);
        final EditText nameEditText = (EditText) content.findViewById(R.id.et_face_name);
        nameEditText.setText(face.getFaceName());
        ShowDialog(fragment.getChildFragmentManager(), context.getString(R.string.action_menu_thus_face_rename), null,
                context.getString(R.string.general_save), context.getString(R.string.general_Cancel), null,
                new onDialogListener() {
                    @Override
                    public void onPositiveClickListener(DialogFragment dialog) {
                        super.onPositiveClickListener(dialog);
                        final String newName = nameEditText.getText().toString().trim();
                        if (isNullOrEmpty(newName)) {
                            nameEditText.setError(context.getString(R.string.invalid_name));
                            return;
                        }
                        dialog.dismiss();
                        RenameFace_API renameFaceApi = new RenameFace_API(context);
                        renameFaceApi.setHeaderParameters(face, newName);
                        renameFaceApi.setListener(new ResponseListener() {
                            @Override
                            public void onSuccessResponse(ServerResponse response) {
                                response.setData(newName);
                                listener.onSuccessResponse(response);
                            }

                            @Override
                            public void onFailedResponse(ServerResponse response) {
                                super.onFailedResponse(response);
                                listener.onFailedResponse(response);
                            }
                        });
                        renameFaceApi.sendRequest();
                    }

                    @Override
                    public void onNegativeClickListener(DialogFragment dialog) {
                        super.onNegativeClickListener(dialog);
                        dialog.dismiss();
                    }
                }, true, -1000, content);
    }

    /**
     * A snackbar on the layout; a positive customValue sets its duration in milliseconds and an
     * action text adds the action.
     */
    public static Snackbar showSnackBar(BaseFragmentActivity activity, View layout, String message, String action, int duration,
                                        int customValue, View.OnClickListener listener) {
        Snackbar snackbar = makeSnackBar(layout, message, action, duration, customValue, listener);
        snackbar.show();
        return snackbar;
    }

    /**
     * As showSnackBar, kept at the bottom of the layout.
     */
    public static Snackbar showSnackBarBOTTOM(BaseFragmentActivity activity, View layout, String message, String action, int duration,
                                              int customValue, View.OnClickListener listener) {
        Snackbar snackbar = makeSnackBar(layout, message, action, duration, customValue, listener);
        ViewGroup.LayoutParams params = snackbar.getView().getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams)
            ((CoordinatorLayout.LayoutParams) params).gravity = Gravity.BOTTOM;
        else if (params instanceof FrameLayout.LayoutParams)
            ((FrameLayout.LayoutParams) params).gravity = Gravity.BOTTOM;
        snackbar.getView().setLayoutParams(params);
        snackbar.show();
        return snackbar;
    }

    private static Snackbar makeSnackBar(View layout, String message, String action, int duration, int customValue,
                                         View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(layout, message, duration);
        if (customValue > 0)
            snackbar.setDuration(customValue);
        if (!isNullOrEmpty(action))
            snackbar.setAction(action, listener);
        return snackbar;
    }

    //endregion
}
