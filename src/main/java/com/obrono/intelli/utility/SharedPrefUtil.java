/*
 * Stores the app's settings and runtime flags as key-value preferences. Almost every method reads
 * or writes one named key through the MySharedPreferences instance returned for the given Context,
 * and each getter supplies its own default for a key that has never been written. Enum settings
 * are stored as their ordinal and rebuilt with values()[i], so a stored int is only meaningful
 * while the enum keeps its declaration order. A few methods do more than pass a value through:
 * getDeviceGUID works out and caches a device identifier, the schedule-day methods convert between
 * integer and string lists, wasDailyGiftRequested tests a 24-hour window, and some keys are built
 * by appending a service name or an ordinal to a base key. The class has no fields other than
 * key-name constants, so all shared state lives in the preference store and is seen by whichever
 * component reads that key next.
 */
package com.obrono.intelli.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.BackupStatus;
import com.obrono.intelli.enumerations.Enumeration;
import com.myapp.base.utils.MySharedPreferences;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Every member is static and the class has no instance state, so callers use these methods without
 * creating an instance; each method takes a Context only to reach the preference store.
 */
public class SharedPrefUtil {

    public static final String SERVER_URL = "server_url";

    /**
     * Empties the default preference file from PreferenceManager. It does not go through
     * MySharedPreferences, so it only removes what that default file holds and leaves any other
     * preference file alone.
     */
    public static void clearAllPreferences(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.clear();
        // commit() writes synchronously on the calling thread and returns a success boolean, which
        // is ignored here; clear() has no effect until commit() runs.
        editor.commit();
    }

    /**
     * BACKUP_COUNT is declared further down; this is legal because a static final String
     * initialised with a literal is a compile-time constant. When the key is missing the result is
     * 0.
     */
    public static long getBackedUpCount(Context context) {
        return MySharedPreferences.getInstance(context).GetLongPreferences(BACKUP_COUNT, 0L);
    }

    /**
     * Overwrites the stored count; it does not add to it, so a caller that wants to increment must
     * read with getBackedUpCount first and write back the sum.
     */
    public static void setBackedUpCount(Context context, long value) {
        MySharedPreferences.getInstance(context).SetLongPreferences(BACKUP_COUNT, value);
    }

    public static String getFcmToken(Context context) {
        // A missing token comes back as an empty string rather than null, so callers should test
        // for emptiness.
        return MySharedPreferences.getInstance(context).GetStringPreferences(FCM_TOKEN, "");
    }

    public static void setFcmToken(Context context, String value) {
        MySharedPreferences.getInstance(context).SetStringPreferences(FCM_TOKEN, value);
    }

    private static final String BACKUP_COUNT = "BACKUP_COUNT";
    private static final String FCM_TOKEN = "fcm_token";

    /**
     * The capacity is stored as text and parsed on each call. With no stored value the default "0"
     * parses to 0.0, and "1024.5" gives 1024.5; any text Double.parseDouble cannot read throws
     * NumberFormatException out of this method.
     */
    public static double getTotalStorage(Context context) {
        String capacity = MySharedPreferences.getInstance(context).GetStringPreferences("Capacity", "0");
        double dCapacity = Double.parseDouble(capacity);
        return dCapacity;
    }

    /**
     * Works like getTotalStorage but on the "UserUsedSpace" key; the same rules for the "0"
     * default and unparsable text apply.
     */
    public static double getUsedSpace(Context context) {
        String usedSpace = MySharedPreferences.getInstance(context).GetStringPreferences("UserUsedSpace", "0");
        double dUsedSpace = Double.parseDouble(usedSpace);
        return dUsedSpace;
    }

    /**
     * Key string for the backup-running flag. Changing the literal would make values stored under
     * the old name unreachable, and the same holds for every key constant in this class.
     */
    private static final String BACKUP_RUNNING = "backup_Running";

    public static void setBackupRunning(Context context, boolean backupRunning) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(BACKUP_RUNNING, backupRunning);
    }

    public static boolean isBackupRunning(Context context) {
        // Defaults to false, so a device that has never recorded a backup reports none running.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(BACKUP_RUNNING, false);
    }

    private static final String EASTER_EGG_CLAIMED = "EASTER_EGG_CLAIMED";

    public static void setEasterEggClaimed(Context context, boolean easterEggClaimed) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(EASTER_EGG_CLAIMED, easterEggClaimed);
    }

    /**
     * Defaults to false until setEasterEggClaimed(context, true) has been called.
     */
    public static boolean isEasterEggClaimed(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(EASTER_EGG_CLAIMED, false);
    }

    private static final String SCANNING_FILES = "scanning_files";

    public static void setScanningFiles(Context context, boolean scanningFiles) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(SCANNING_FILES, scanningFiles);
    }

    public static boolean isScanningFiles(Context context) {
        // Defaults to false; the flag keeps whatever value was last written until setScanningFiles
        // is called again.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(SCANNING_FILES, false);
    }

    public static void setQuotaExceeded(Context context, boolean value) {
        // This pair uses the literal "QuotaExceeded" instead of a constant, so the setter and the
        // getter must keep exactly the same spelling.
        MySharedPreferences.getInstance(context).SetBooleanPreferences("QuotaExceeded", value);
    }

    public static boolean isQuotaExceeded(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences("QuotaExceeded", false);
    }

    private static final String BACKUP_STATUS = "BACKUP_STATUS";

    /**
     * Accepts a raw int, not a BackupStatus. For getBackupStatus to map it back, the value must be
     * a BackupStatus ordinal, for example BackupStatus.NOT_SET.ordinal().
     */
    public static void setBackupStatus(Context context, int backupStatus) {
        MySharedPreferences.getInstance(context).SetIntPreferences(BACKUP_STATUS, backupStatus);
    }

    /**
     * Returns the stored int as is, with NOT_SET's ordinal when nothing is stored. It is meant for
     * callers that compare against ordinals instead of enum constants.
     */
    public static int getBackupStatusOrdinal(Context context) {
        return MySharedPreferences.getInstance(context).GetIntPreferences(BACKUP_STATUS, BackupStatus.NOT_SET.ordinal());
    }

    public static BackupStatus getBackupStatus(Context context) {
        // Reads the same key and default as getBackupStatusOrdinal.
        int backupStatus = MySharedPreferences.getInstance(context).GetIntPreferences(BACKUP_STATUS, BackupStatus.NOT_SET.ordinal());
        // Turns the ordinal back into the enum by array index. A stored int below 0 or not less
        // than values().length throws ArrayIndexOutOfBoundsException, and reordering the enum
        // constants changes which status an old stored int maps to.
        BackupStatus result = BackupStatus.values()[backupStatus];
        return result;
    }

    /**
     * The category flags below default to false, so no category is selected for backup until a
     * setter enables it.
     */
    private static final String BACKUP_Photo = "backup_Photo";

    public static void setBackupPhoto(Context context, boolean backupPhoto) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(BACKUP_Photo, backupPhoto);
    }

    public static boolean isBackupPhoto(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(BACKUP_Photo, false);
    }

    private static final String BACKUP_Music = "backup_Music";

    public static void setBackupMusic(Context context, boolean backupMusic) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(BACKUP_Music, backupMusic);
    }

    public static boolean isBackupMusic(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(BACKUP_Music, false);
    }

    private static final String BACKUP_Movie = "backup_Movie";

    /**
     * Video backup is stored under the "backup_Movie" key, so the key does not match the method
     * name; any migration must keep this string.
     */
    public static void setBackupVideo(Context context, boolean backupVideo) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(BACKUP_Movie, backupVideo);
    }

    public static boolean isBackupVideo(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(BACKUP_Movie, false);
    }

    private static final String BACKUP_Documents = "backup_Documents";

    public static void setBackupDocuments(Context context, boolean backupDocuments) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(BACKUP_Documents, backupDocuments);
    }

    public static boolean isBackupDocuments(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(BACKUP_Documents, false);
    }

    /**
     * Flag for backing up all photos. It is stored apart from the camera-photo flag below; no
     * method here makes the two exclusive or derives one from the other.
     */
    private static final String BACKUP_AllPhoto = "backup_AllPhoto";

    public static void setBackupAllPhoto(Context context, boolean backupAllPhoto) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(BACKUP_AllPhoto, backupAllPhoto);
    }

    public static boolean isBackupAllPhoto(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(BACKUP_AllPhoto, false);
    }

    private static final String BACKUP_CameraPhoto = "backup_CameraPhoto";

    public static void setBackupPhotoCamera(Context context, boolean backupPhotoCamera) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(BACKUP_CameraPhoto, backupPhotoCamera);
    }

    public static boolean isBackupPhotoCamera(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(BACKUP_CameraPhoto, false);
    }

    /**
     * Stored apart from the camera-video flag in the same way as the photo flags; both can be true
     * at once.
     */
    private static final String BACKUP_AllMovie = "backup_AllMovie";

    public static void setBackupAllVideo(Context context, boolean backupAllVideo) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(BACKUP_AllMovie, backupAllVideo);
    }

    public static boolean isBackupAllVideo(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(BACKUP_AllMovie, false);
    }

    private static final String BACKUP_CameraMovie = "backup_CameraMovie";

    public static void setBackupVideoCamera(Context context, boolean backupVideoCamera) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(BACKUP_CameraMovie, backupVideoCamera);
    }

    public static boolean isBackupVideoCamera(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(BACKUP_CameraMovie, false);
    }

    private static final String BACKUP_AddressBook = "backup_AddressBook";

    /**
     * Contacts backup is stored under "backup_AddressBook".
     */
    public static void setBackupContacts(Context context, boolean backupContacts) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(BACKUP_AddressBook, backupContacts);
    }

    public static boolean isBackupContacts(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(BACKUP_AddressBook, false);
    }

    private static final String BACKUP_SMS = "backup_SMS";

    /**
     * SMS backup choice; getter default false.
     */
    public static void setBackupSms(Context context, boolean backupSms) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(BACKUP_SMS, backupSms);
    }

    public static boolean isBackupSms(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(BACKUP_SMS, false);
    }

    private static final String BACKUP_CallLog = "backup_CallLog";

    /**
     * Call backup is stored under "backup_CallLog".
     */
    public static void setBackupCalls(Context context, boolean backupCalls) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(BACKUP_CallLog, backupCalls);
    }

    public static boolean isBackupCalls(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(BACKUP_CallLog, false);
    }

    private static final String BACKUP_Calendars = "backup_Calendars";

    /**
     * Calendar backup choice; getter default false.
     */
    public static void setBackupCalendars(Context context, boolean backupCalendars) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(BACKUP_Calendars, backupCalendars);
    }

    public static boolean isBackupCalendars(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(BACKUP_Calendars, false);
    }

    private static final String BACKUP_Settings = "backup_Settings";

    /**
     * Settings backup choice; getter default false.
     */
    public static void setBackupSettings(Context context, boolean backupSettings) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(BACKUP_Settings, backupSettings);
    }

    public static boolean isBackupSettings(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(BACKUP_Settings, false);
    }

    private static final String BACKUP_Bookmark = "backup_Bookmark";

    /**
     * Bookmark backup choice; getter default false.
     */
    public static void setBackupBookmark(Context context, boolean backupBookmark) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(BACKUP_Bookmark, backupBookmark);
    }

    public static boolean isBackupBookmark(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(BACKUP_Bookmark, false);
    }

    private static final String BACKUP_SmartApps = "backup_SmartApps";

    /**
     * Backup choice keyed "backup_SmartApps"; getter default false.
     */
    public static void setBackupSmartApps(Context context, boolean backupSmartApps) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(BACKUP_SmartApps, backupSmartApps);
    }

    public static boolean isBackupSmartApps(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(BACKUP_SmartApps, false);
    }

    /**
     * The per-category counters below share one pattern: the setter overwrites the int and the
     * getter returns 0 when no count has been stored.
     */
    private static final String ContactsCountKey = "ContactsCount";

    public static void setContactsCount(Context context, int value) {
        MySharedPreferences.getInstance(context).SetIntPreferences(ContactsCountKey, value);
    }

    public static int getContactsCount(Context context) {
        return MySharedPreferences.getInstance(context).GetIntPreferences(ContactsCountKey, 0);
    }

    private static final String MessagesCountKey = "MessagesCount";

    /**
     * Overwrites the message count; the getter defaults to 0.
     */
    public static void setMessagesCount(Context context, int value) {
        MySharedPreferences.getInstance(context).SetIntPreferences(MessagesCountKey, value);
    }

    public static int getMessagesCount(Context context) {
        return MySharedPreferences.getInstance(context).GetIntPreferences(MessagesCountKey, 0);
    }

    private static final String CallLogCountKey = "CallLogCount";

    /**
     * Overwrites the call log count; the getter defaults to 0.
     */
    public static void setCallLogsCount(Context context, int value) {
        MySharedPreferences.getInstance(context).SetIntPreferences(CallLogCountKey, value);
    }

    public static int getCallLogsCount(Context context) {
        return MySharedPreferences.getInstance(context).GetIntPreferences(CallLogCountKey, 0);
    }

    private static final String BrowserCountKey = "BrowserCount";

    public static void setBrowserCount(Context context, int value) {
        MySharedPreferences.getInstance(context).SetIntPreferences(BrowserCountKey, value);
    }

    public static int getBrowserCount(Context context) {
        // Unlike the other counters, the default here is 1000, so a device that has never stored a
        // browser count reports 1000 and not 0.
        return MySharedPreferences.getInstance(context).GetIntPreferences(BrowserCountKey, 1000);
    }

    private static final String CalendarsCountKey = "CalendarsCount";

    public static void setCalendarsCount(Context context, int value) {
        MySharedPreferences.getInstance(context).SetIntPreferences(CalendarsCountKey, value);
    }

    public static int getCalendarsCount(Context context) {
        // Defaults to 0 when no calendar count has been stored.
        return MySharedPreferences.getInstance(context).GetIntPreferences(CalendarsCountKey, 0);
    }

    public static boolean isSameDevice(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences("is_same_device", false);
    }

    /**
     * The forced sign-out flag is stored under "ForcedSignout" and read back with a default of
     * false.
     */
    private static final String ForcedSignout = "ForcedSignout";

    public static void setForceSignOut(Context context, boolean forceSignOut) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(ForcedSignout, forceSignOut);
    }

    public static boolean isForceSignOut(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(ForcedSignout, false);
    }

    private static final String SHOW_TUTORIAL = "show_tutorial";

    public static void setShowTutorial(Context context, boolean show) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(SHOW_TUTORIAL, show);
    }

    public static boolean isShowTutorial(Context context) {
        // Defaults to false, so the tutorial flag is off until it is written.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(SHOW_TUTORIAL, false);
    }

    private static final String Last_Selection_Scan_Time = "LastSelectionsScanTime";

    public static long getLastTimeSelectionsScanned(Context context) {
        // Returns 0 when no scan time has been stored; callers can treat 0 as never scanned.
        long currentTime = MySharedPreferences.getInstance(context).GetLongPreferences(Last_Selection_Scan_Time, 0L);
        return currentTime;
    }

    public static void setLastTimeSelectionsScanned(Context context, long timeInMillis) {
        MySharedPreferences.getInstance(context).SetLongPreferences(Last_Selection_Scan_Time, System.currentTimeMillis());
    }

    private static final String USER_REGISTRATION_STATUS = "UserRegistrationStatus";

    /**
     * Stores the enum's ordinal. Passing null throws NullPointerException from status.ordinal()
     * before anything is written.
     */
    public static void setUserRegistrationStatus(Context context, Enumeration.UserRegistrationStatus status) {
        MySharedPreferences.getInstance(context).SetIntPreferences(USER_REGISTRATION_STATUS, status.ordinal());
    }

    public static Enumeration.UserRegistrationStatus getUserRegistrationStatus(Context context) {
        // NotLoggedIn's ordinal is the default, so a device with no stored status is treated as
        // not logged in.
        int enumIndex = MySharedPreferences.getInstance(context).GetIntPreferences(USER_REGISTRATION_STATUS,
                Enumeration.UserRegistrationStatus.NotLoggedIn.ordinal());
        // Rebuilds the enum by index; a stored int outside values() throws
        // ArrayIndexOutOfBoundsException, and the stored value depends on the enum's declaration
        // order.
        Enumeration.UserRegistrationStatus val = Enumeration.UserRegistrationStatus.values()[enumIndex];
        return val;
    }

    /**
     * Returns one identifier per install. It is computed on the first call and cached under
     * "CurrentDeviceGUID", so later calls return the cached string without touching Build or
     * reflection.
     */
    public static String getDeviceGUID(Context context) {

        MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(context);
        // An empty string is the marker for not cached. It also means that if an earlier call
        // stored an empty value, that value is ignored and the identifier is worked out again.
        String guid = mySharedPreferences.GetStringPreferences("CurrentDeviceGUID", "");
        // Only a non-empty cached value returns early; AppUtil.isNullOrEmpty rejects both null and
        // "".
        if (!AppUtil.isNullOrEmpty(guid))
            return guid;
        // Build.SERIAL is used as the starting candidate; only the literal "unknown" triggers the
        // fallbacks below.
        String serial = Build.SERIAL;
        // On some devices, Build.SERIAL returns "unknown"
        if (serial.equals("unknown")) {
            // Try using SystemProperties.get() provided by Android
            try {
                // android.os.SystemProperties is not a public SDK class, so it is reached by
                // reflection. Any failure in lookup or invocation lands in the catch block.
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                // get is a static method, so the first argument to invoke is ignored; the class
                // object is passed only because a receiver argument is required. The result is the
                // value of the "ro.serialno" system property.
                serial = (String) (get.invoke(c, "ro.serialno"));
            } catch (Exception e) {
                // Fall back to a generated UUID
                serial = AppUtil.getUUID(context);
            }
        }
        // The result is cached whichever branch produced it: the build serial, the reflected
        // property or the UUID from AppUtil. Later calls therefore stay stable even if the device
        // would now report something different.
        mySharedPreferences.SetStringPreferences("CurrentDeviceGUID", serial);
        return serial;
    }

    private static final String IsCurrentDeviceBackupActivated = "IsCurrentDeviceBackupActivated";

    /**
     * Activation flag for backup on this device; the getter defaults to false, so backup counts as
     * not activated until this is set.
     */
    public static void setIsCurrentDeviceBackupActivated(Context context, boolean value) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(IsCurrentDeviceBackupActivated, value);
    }

    public static boolean isCurrentDeviceBackupActivated(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(IsCurrentDeviceBackupActivated, false);
    }

    private static final String user_start_backup = "user_start_backup";

    /**
     * The setter and getBackupStartupMode have different names but share the "user_start_backup"
     * key; true records that the user started the backup.
     */
    public static void setBackupStartupStatus(Context context, boolean isUserStart) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(user_start_backup, isUserStart);
    }

    public static boolean getBackupStartupMode(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(user_start_backup, false);
    }

    /**
     * The constant name is spelled DEVICE_IS_CHRAGING, but the stored key is "isCharging"; only
     * the string matters for stored data.
     */
    private static final String DEVICE_IS_CHRAGING = "isCharging";

    /**
     * Stores the plugged-in state passed by the caller; nothing here queries the battery itself,
     * so the value is only as fresh as the last call.
     */
    public static void setDevicePluggedInStatus(Context context, boolean value) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(DEVICE_IS_CHRAGING, value);
    }

    public static boolean getIsDevicePluggedIn(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(DEVICE_IS_CHRAGING, false);
    }

    private static final String resume_backup_key = "resume_backup_key";

    public static void setResumeBackupStatus(Context context, boolean status) {
        // Persists whether an interrupted backup should be resumed; shouldResumeBackup returns
        // false when the key is absent.
        MySharedPreferences.getInstance(context).SetBooleanPreferences(resume_backup_key, status);
    }

    public static boolean shouldResumeBackup(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(resume_backup_key, false);
    }

    /**
     * Both the key constant and its accessors use this name exactly as written; the getter
     * defaults to false.
     */
    private static final String USER_DENIED_GO_TO_SETTINGS_FOR_ALARM_PERMISSIONS = "USER_DENIED_GO_TO_SETTINGS_FOR_ALARM_PERMISSIONS";

    public static void setUSER_DENIED_GO_TO_SETTINGS_FOR_ALARM_PERMISSIONS(Context context, boolean isAllowed) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(USER_DENIED_GO_TO_SETTINGS_FOR_ALARM_PERMISSIONS, isAllowed);
    }

    public static boolean getUSER_DENIED_GO_TO_SETTINGS_FOR_ALARM_PERMISSIONS(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(USER_DENIED_GO_TO_SETTINGS_FOR_ALARM_PERMISSIONS, false);
    }

    private static final String USER_HAVE_SEEN_PERMISSIONS_THIS_RUN = "USER_HAVE_SEEN_PERMISSIONS_THIS_RUN";

    /**
     * The flag stays as last written; no method in this class resets it at startup, so limiting it
     * to one run depends on callers writing false again.
     */
    public static void SET_PERMISSIONS_THIS_RUN(Context context, boolean flag) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(USER_HAVE_SEEN_PERMISSIONS_THIS_RUN, flag);
    }

    public static boolean GET_PERMISSIONS_THIS_RUN(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(USER_HAVE_SEEN_PERMISSIONS_THIS_RUN, false);
    }

    private static final String auto_upload_status = "auto_upload_status";

    public static void setAutoUploadStatus(Context context, Enumeration.AutoUploadStatus upload_Status_Index) {
        // Stores the ordinal of the chosen mode; a null argument throws NullPointerException
        // before the write.
        MySharedPreferences.getInstance(context).SetIntPreferences(auto_upload_status, upload_Status_Index.ordinal());
    }

    public static Enumeration.AutoUploadStatus getAutoUploadStatus(Context context) {
        // With no stored value, On_Charging's ordinal is used, so the default mode is On_Charging.
        // A stored int outside values() throws ArrayIndexOutOfBoundsException.
        Enumeration.AutoUploadStatus index = Enumeration.AutoUploadStatus.values()[MySharedPreferences
                .getInstance(context)
                .GetIntPreferences(auto_upload_status, Enumeration.AutoUploadStatus.On_Charging.ordinal())];
        return index;
    }

    private static final String UPLOAD_USING_WIFI = "UploadUsingWIFI";

    public static void setUploadOnWifiOnly(Context context, boolean isWIFIonly) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(UPLOAD_USING_WIFI, isWIFIonly);
    }

    public static boolean isUploadOnWifiOnly(Context context) {
        // Defaults to true, so uploads are limited to Wi-Fi until the user turns this off.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(UPLOAD_USING_WIFI, true);
    }

    private static final String MINIMUM_BATTERY_LEVEL = "MINIMUM_BATTERY_LEVEL";

    public static void setMinimumBatteryLevel(Context context, int minimumBatterylevel) {
        // Stores the int exactly as given; no range check is done here.
        MySharedPreferences.getInstance(context).SetIntPreferences(MINIMUM_BATTERY_LEVEL, minimumBatterylevel);
    }

    public static int getMinimumBatteryLevel(Context context) {
        // Returns 50 when no threshold has been stored.
        return MySharedPreferences.getInstance(context).GetIntPreferences(MINIMUM_BATTERY_LEVEL, 50);
    }

    /**
     * The key carries a "_1" suffix, so values saved under any other key name are not read by the
     * methods below.
     */
    private static final String ENABLE_AUTO_UPLOAD_KEY = "enable_auto_upload_1";

    public static void setAutoUploadenabled(Context context, boolean enable) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(ENABLE_AUTO_UPLOAD_KEY, enable);
    }

    public static boolean isAutoUploadEnabled(Context context) {
        // The default depends on AppUtil's flavor check: that flavor gets false, every other build
        // gets true. A value that has been explicitly stored overrides both defaults.
        if (AppUtil.isAOSBoxHomeFlavor())
            return MySharedPreferences.getInstance(context).GetBooleanPreferences(ENABLE_AUTO_UPLOAD_KEY, false);
        else
            return MySharedPreferences.getInstance(context).GetBooleanPreferences(ENABLE_AUTO_UPLOAD_KEY, true);
    }

    private static final String IS_UPLOAD_INTERVALS_ENABLED_KEY = "is_upload_intervals_enabled";

    public static void setUploadIntervalEnabled(Context context, boolean enable) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(IS_UPLOAD_INTERVALS_ENABLED_KEY, enable);
    }

    public static boolean isUploadIntervalEnabled(Context context) {
        // Defaults to false, so interval-based uploading is off until enabled.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(IS_UPLOAD_INTERVALS_ENABLED_KEY, false);
    }

    private static final String INVITATION_CODE = "INVITATION_CODE";

    public static void setInvitationCode(Context context, String code) {
        MySharedPreferences.getInstance(context).SetStringPreferences(INVITATION_CODE, code);
    }

    public static String getInvitationCode(Context context) {
        // With no stored code this returns the literal "INVITE01", not an empty string, so callers
        // cannot use emptiness to detect that no code was saved.
        return MySharedPreferences.getInstance(context).GetStringPreferences(INVITATION_CODE, "INVITE01");
    }

    private static final String SHOULD_REDIRECT_TO_FREE_SPACE = "SHOULD_REDIRECT_TO_FREE_SPACE";

    public static void setShouldRedirectToFreeSpace(Context context, boolean shouldRedirect) {
        // Flag read back by getShouldRedirectToFreeSpace with a default of false.
        MySharedPreferences.getInstance(context).SetBooleanPreferences(SHOULD_REDIRECT_TO_FREE_SPACE,
                shouldRedirect);
    }

    public static boolean getShouldRedirectToFreeSpace(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(SHOULD_REDIRECT_TO_FREE_SPACE,
                false);
    }

    private static final String CALLOG_VERSION = "CALLOG_VERSION";

    public static void setCallogVersion(Context context, String value) {
        MySharedPreferences.getInstance(context).SetStringPreferences(CALLOG_VERSION, value);
    }

    public static String getCallogVersion(Context context) {
        // Returns an empty string when no call log version has been stored.
        return MySharedPreferences.getInstance(context).GetStringPreferences(CALLOG_VERSION, "");
    }

    /**
     * The four LAST_*_EXPORT_TIME keys are public and each has a setter and a getter that default
     * to 0, so 0 means no export time has been recorded for that category.
     */
    public static final String LAST_CONTACT_EXPORT_TIME = "LAST_CONTACT_EXPORT_TIME";

    public static void setLastContactBackupTime(Context context, long time) {
        // Stores the caller's timestamp as given; unlike setBackupTimestampNOW it does not read
        // the clock.
        MySharedPreferences.getInstance(context).SetLongPreferences(LAST_CONTACT_EXPORT_TIME, time);
    }

    public static long getLastContactBackupTime(Context context) {
        return MySharedPreferences.getInstance(context).GetLongPreferences(LAST_CONTACT_EXPORT_TIME, 0L);
    }

    public static final String LAST_SMS_EXPORT_TIME = "LAST_SMS_EXPORT_TIME";

    public static void setLastSMSBackupTime(Context context, long time) {
        // Overwrites the SMS export time with the value passed in.
        MySharedPreferences.getInstance(context).SetLongPreferences(LAST_SMS_EXPORT_TIME, time);
    }

    public static long getLastSMSBackupTime(Context context) {
        return MySharedPreferences.getInstance(context).GetLongPreferences(LAST_SMS_EXPORT_TIME, 0L);
    }

    public static final String LAST_CALLOGS_EXPORT_TIME = "LAST_CALLOGS_EXPORT_TIME";

    public static void setLastCallogsBackupTime(Context context, long time) {
        // Overwrites the call log export time with the value passed in.
        MySharedPreferences.getInstance(context).SetLongPreferences(LAST_CALLOGS_EXPORT_TIME, time);
    }

    public static long getLastCallogsBackupTime(Context context) {
        return MySharedPreferences.getInstance(context).GetLongPreferences(LAST_CALLOGS_EXPORT_TIME, 0L);
    }

    public static final String LAST_CALENDAR_EXPORT_TIME = "LAST_CALENDAR_EXPORT_TIME";

    public static void setLastCalendarBackupTime(Context context, long time) {
        // Overwrites the calendar export time with the value passed in.
        MySharedPreferences.getInstance(context).SetLongPreferences(LAST_CALENDAR_EXPORT_TIME, time);
    }

    public static long getLastCalendarBackupTime(Context context) {
        return MySharedPreferences.getInstance(context).GetLongPreferences(LAST_CALENDAR_EXPORT_TIME, 0L);
    }

    private static final String PERMISSION_DENIED = "PERMISSION_DENIED";

    /**
     * One boolean for all permissions: it records that some were denied, not which ones;
     * getIfThereAreDeniedPermissions reads it with a default of false.
     */
    public static void setSomePermissionsDenied(Context context, boolean permissionDenied) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(PERMISSION_DENIED, permissionDenied);
    }

    public static boolean getIfThereAreDeniedPermissions(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(PERMISSION_DENIED, false);
    }

    // ------------------------------
    // Auto Backup/Upload Schedule
    // ------------------------------
    private static final String SCHEDULE_BACKUP_DAYS_LIST_KEY = "schedule_backup_days_list";

    /**
     * Sets the list of upload repeat days ordinals (Mon, Tues, Wed, ...- some or all of them) using an arraylist of Strings
     *
     * @param context
     * @param daysOrdinalsList contains only integers, which are the ordinals of the repeating days selected by the user
     */
    public static void setBackupDaysListOrdinals(Context context, ArrayList<Integer> daysOrdinalsList) {
        // The store keeps a list of Strings, so each Integer ordinal is converted with toString
        // before saving; for example [0, 2, 4] is saved as ["0", "2", "4"]. A null element throws
        // NullPointerException here.
        ArrayList<String> daysOrdinalsListStrings = new ArrayList<String>();
        for (Integer ordinal : daysOrdinalsList) {
            daysOrdinalsListStrings.add(ordinal.toString());
        }
        // Replaces the whole stored list; it does not merge with days saved earlier.
        MySharedPreferences.getInstance(context).SetStringArrayPreferences(SCHEDULE_BACKUP_DAYS_LIST_KEY, daysOrdinalsListStrings);
    }

    /**
     * Gets the list of upload repeat days ordinals (Mon, Tues, Wed, ...- some or all of them) from an arraylist of Strings
     * If list is not set, add all days of week into the list and return the list
     *
     * @param context
     * @return UploadRepeatDays.values() if list doesn't exist, else value of the list
     */
    public static ArrayList<Integer> getBackupDaysListOrdinals(Context context) {
        // Reads the string list, with an empty list as the fallback when the key is missing.
        ArrayList<String> daysOrdinalsListStrings = MySharedPreferences.getInstance(context).GetStringArrayPreferences(SCHEDULE_BACKUP_DAYS_LIST_KEY, new ArrayList<String>());
        ArrayList<Integer> daysOrdinalsList = new ArrayList<Integer>();

        for (String daysOrdinalString : daysOrdinalsListStrings) {
            // Each entry is parsed back with Integer.valueOf; an entry that is not a decimal
            // integer throws NumberFormatException.
            daysOrdinalsList.add(Integer.valueOf(daysOrdinalString));
        }
        // An empty result, whether from a missing key or an empty saved list, is replaced by every
        // UploadRepeatDays ordinal. Saving an empty list therefore reads back as all days, and "no
        // days" cannot be stored.
        if (daysOrdinalsList.size() == 0) {
            // Ordinals are added in declaration order, so an enum with seven constants yields [0,
            // 1, 2, 3, 4, 5, 6].
            for (Enumeration.UploadRepeatDays uploadRepeatDays : Enumeration.UploadRepeatDays.values()) {
                daysOrdinalsList.add(uploadRepeatDays.ordinal());
            }
        }

        return daysOrdinalsList;
    }


    /**
     * The start and end times are saved as plain strings; their format is whatever the caller
     * passes, and no parsing or validation happens here.
     */
    private static final String SCHEDULE_TIME_AT_KEY = "schedule_time_at";

    /**
     * Saves the auto backup schedule start time
     *
     * @param time Auto backup schedule start time value
     */
    public static void setAutoBackupScheduleTime(Context context, String time) {
        // Overwrites the stored start time with the string given.
        MySharedPreferences.getInstance(context).SetStringPreferences(SCHEDULE_TIME_AT_KEY, time);
    }

    private static final String ExSDCardURI = "EXTERNAL_SDCARD_URI";

    /**
     * Stores the external card location as a string; getExternalSDCardURI returns an empty string
     * when none has been saved.
     */
    public static void setExternalSDCardURI(Context context, String uri) {
        MySharedPreferences.getInstance(context).SetStringPreferences(ExSDCardURI, uri);
    }

    public static String getExternalSDCardURI(Context context) {
        return MySharedPreferences.getInstance(context).GetStringPreferences(ExSDCardURI, "");
    }

    /**
     * Get auto backup schedule time
     *
     * @return Auto backup schedule time value
     */
    public static String getAutoBackupScheduleTime(Context context) {
        // Returns an empty string when no start time has been saved.
        return MySharedPreferences.getInstance(context).GetStringPreferences(SCHEDULE_TIME_AT_KEY, "");
    }

    private static final String SCHEDULE_TIME_TO_KEY = "schedule_time_to";

    /**
     * Saves the auto backup schedule end time
     *
     * @param time Auto backup schedule end time value
     */
    public static void setAutoBackupScheduleEndTime(Context context, String time) {
        // Overwrites the stored end time with the string given.
        MySharedPreferences.getInstance(context).SetStringPreferences(SCHEDULE_TIME_TO_KEY, time);
    }

    /**
     * Get auto backup schedule end time
     *
     * @return Auto backup schedule end time value
     */
    public static String getAutoBackupScheduleEndTime(Context context) {
        // Returns an empty string when no end time has been saved.
        return MySharedPreferences.getInstance(context).GetStringPreferences(SCHEDULE_TIME_TO_KEY, "");
    }

    /**
     * Public key constant used by setNewDeviceDBDownloaded and wasNewDeviceDBDownloaded further
     * down.
     */
    public static final String DB_DOWNLOADED_FLAG = "DB_DOWNLOADED_FLAG";

    private static final String BACKUP_TIME_STAMP = "BACKUP_TIME_STAMP";

    public static long getBackupRunTimestamp(Context context) {
        // Returns 0 until setBackupTimestampNOW has run at least once.
        return MySharedPreferences.getInstance(context).GetLongPreferences(BACKUP_TIME_STAMP, 0L);
    }

    public static void setBackupTimestampNOW(Context context) {
        // Ignores any caller-supplied time and stamps the current wall-clock time with
        // System.currentTimeMillis().
        MySharedPreferences.getInstance(context).SetLongPreferences(BACKUP_TIME_STAMP, System.currentTimeMillis());
    }

    public static final String LIST_PERMISSIONS_CHECKED = "LIST_PERMISSIONS_CHECKED";

    public static ArrayList<String> getPermissionsCheckedList(Context context) {
        // Returns an empty list when the key is missing, so callers can iterate over the result
        // without a null check.
        return MySharedPreferences
                .getInstance(context)
                .GetStringArrayPreferences(LIST_PERMISSIONS_CHECKED, new ArrayList<String>());
    }

    public static void setPermissionsCheckedList(Context context, ArrayList<String> listPermisionsChecked) {
        // Replaces the stored list with the one given.
        MySharedPreferences.getInstance(context).SetStringArrayPreferences(LIST_PERMISSIONS_CHECKED, listPermisionsChecked);
    }

    public static final String PERMISSIONS_REASON_DIALOG_COUNTER = "PERMISSIONS_REASON_DIALOG_COUNTER";

    public static int getPermissionReasonDialogCounter(Context context) {
        // Returns 0 when the counter has never been written; the setter overwrites it, so
        // incrementing means reading first and writing back the sum.
        return MySharedPreferences.getInstance(context).GetIntPreferences(PERMISSIONS_REASON_DIALOG_COUNTER, 0);
    }

    public static void setPermissionReasonDialogCounter(Context context, int counter) {
        MySharedPreferences.getInstance(context).SetIntPreferences(PERMISSIONS_REASON_DIALOG_COUNTER, counter);
    }

    public static void setNewDeviceDBDownloaded(Context context, boolean value) {
        // Writes under the public DB_DOWNLOADED_FLAG key declared above; the reader defaults to
        // false.
        MySharedPreferences.getInstance(context).SetBooleanPreferences(DB_DOWNLOADED_FLAG, value);
    }

    public static boolean wasNewDeviceDBDownloaded(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(DB_DOWNLOADED_FLAG, false);
    }

    private static final String Default_SMSApp = "Default_SMSApp";

    public static String getCurrentDefaultSMSApp(Context context) {
        // Holds a package name string; an empty string means none has been recorded.
        return MySharedPreferences.getInstance(context).GetStringPreferences(Default_SMSApp, "");
    }

    public static void setCurrentDefaultSMSApp(Context context, String packageName) {
        MySharedPreferences.getInstance(context).SetStringPreferences(Default_SMSApp, packageName);
    }

    public static final String RESTORE_RESULT = "RESTORE_RESULT";

    public static Enumeration.RestoreResult getPreviousRestoreResult(Context context) {
        // NOT_SET's ordinal is the default, so no stored result maps to RestoreResult.NOT_SET.
        int restoreResult = MySharedPreferences.getInstance(context).GetIntPreferences(RESTORE_RESULT, Enumeration.RestoreResult.NOT_SET.ordinal());
        // Indexes values() with the stored int; a value out of range throws
        // ArrayIndexOutOfBoundsException.
        Enumeration.RestoreResult result = Enumeration.RestoreResult.values()[restoreResult];
        return result;
    }

    public static void setFinalRestoreStatus(Context context, Enumeration.RestoreResult restoreResult) {
        // Stores the ordinal of the result; a null argument throws NullPointerException before the
        // write.
        MySharedPreferences.getInstance(context).SetIntPreferences(RESTORE_RESULT, restoreResult.ordinal());
    }

    private static final String SHOULD_RESUME_RESTORE = "SHOULD_RESUME_RESTORE";

    public static void setShouldResumeRestoreService(Context context, boolean shouldResume) {
        // This flag also gates getLastRestoreMachineGUID: while it is false, that getter returns
        // an empty string whatever GUID is stored.
        MySharedPreferences.getInstance(context).SetBooleanPreferences(SHOULD_RESUME_RESTORE, shouldResume);
    }

    public static boolean shouldResumeRestoreService(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(SHOULD_RESUME_RESTORE, false);
    }

    public static String getLastRestoreMachineGUID(Context context) {
        // Consults the resume flag first, so the stored GUID is visible only while a resume is
        // pending. With the flag false the result is "" even after setRestoreGUID was called.
        if (!shouldResumeRestoreService(context))
            return "";
        else
            return MySharedPreferences.getInstance(context).GetStringPreferences(LAST_RESTORE_GUID, "");
    }

    public static void setRestoreGUID(Context context, String guid) {
        // Writes the GUID whatever the state of the resume flag; it becomes readable through
        // getLastRestoreMachineGUID only once setShouldResumeRestoreService(context, true) has
        // been called.
        MySharedPreferences.getInstance(context).SetStringPreferences(LAST_RESTORE_GUID, guid);
    }

    /**
     * Declared after the methods that use it; legal because it is a compile-time constant.
     */
    private static final String LAST_RESTORE_GUID = "LAST_RESTORE_GUID";

    private static final String WAS_RESTORE_TARGET_DOWNLOAD = "WAS_RESTORE_TARGET_DOWNLOAD";

    public static boolean wasLastRestoreTargetDownloadFolder(Context context) {
        // Defaults to false when no restore target has been recorded.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(WAS_RESTORE_TARGET_DOWNLOAD, false);
    }

    public static void setRestoreTargetIsDownloadFolder(Context context, boolean downloadFolder) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(WAS_RESTORE_TARGET_DOWNLOAD, downloadFolder);
    }

    private static final String SHOULD_RESUME_RESTORE_WITH_ACTIVITY = "SHOULD_RESUME_RESTORE_WITH_ACTIVITY";

    public static boolean shouldResumeRestoreWithProgressActivity(Context context) {
        // Defaults to false, so a pending restore resumes without the progress activity unless
        // this has been set.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(SHOULD_RESUME_RESTORE_WITH_ACTIVITY, false);
    }

    public static void setShouldResumeRestoreWithProgressActivity(Context context, boolean val) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(SHOULD_RESUME_RESTORE_WITH_ACTIVITY, val);
    }

    private static final String LASTTIME_APPOPENEDTIME = "LastTimeAppOpenedTime";

    public static long getLastTimeAppOpened(Context context) {
        // With no stored time the default is the current clock, so the elapsed time since the last
        // open comes out as about 0 on first use instead of a very large value.
        return MySharedPreferences.getInstance(context).GetLongPreferences(LASTTIME_APPOPENEDTIME, System.currentTimeMillis());
    }

    public static void setLastTimeAppOpened(Context context, long time) {
        MySharedPreferences.getInstance(context).SetLongPreferences(LASTTIME_APPOPENEDTIME, time);
    }

    private static final String SHOULD_SHOW_AI_POPUP = "SHOULD_SHOW_AI_POPUP";

    public static boolean shouldShowAIPopup(Context context) {
        // Defaults to true, so the popup counts as due until setShouldShowAIPopup(context, false)
        // is stored.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(SHOULD_SHOW_AI_POPUP, true);
    }

    public static void setShouldShowAIPopup(Context context, boolean showAIPopup) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(SHOULD_SHOW_AI_POPUP, showAIPopup);
    }

 /* _________________________________________________________________________________
    Sign up
 */

    private static final String TEMP_EMAIL = "TEMP_EMAIL";

    public static void setTempEmail(Context context, String email) {
        // Holds an address entered during sign-up until it is overwritten; getTempEmail returns an
        // empty string when none is stored.
        MySharedPreferences.getInstance(context).SetStringPreferences(TEMP_EMAIL, email);
    }

    public static String getTempEmail(Context context) {
        return MySharedPreferences.getInstance(context).GetStringPreferences(TEMP_EMAIL, "");
    }

    private static final String CONNECTED_SERVICES_LIST = "CONNECTED_SERVICES_LIST";

    public static void setConnectedServicesList(Context context, ArrayList<String> serviceList) {
        // Replaces the stored list with the one given; the order of entries is whatever the caller
        // supplies.
        MySharedPreferences.getInstance(context).SetStringArrayPreferences(CONNECTED_SERVICES_LIST, serviceList);
    }

    public static ArrayList<String> getConnectedServicesList(Context context) {
        // Returns an empty list when the key is missing.
        return MySharedPreferences
                .getInstance(context)
                .GetStringArrayPreferences(CONNECTED_SERVICES_LIST, new ArrayList<String>());
    }

 /* _________________________________________________________________________________
    Tips
 */

    private static final String FIRST_BACKUP_FINISHED = "FIRST_BACKUP_FINISHED";

    public static void setFirstBackupFinished(Context context, boolean isFirstBackupFinished) {
        // Defaults to false through isFirstBackupFinished until the first backup is recorded.
        MySharedPreferences.getInstance(context).SetBooleanPreferences(FIRST_BACKUP_FINISHED, isFirstBackupFinished);
    }

    public static boolean isFirstBackupFinished(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(FIRST_BACKUP_FINISHED, false);
    }

    private static final String IS_AI_TAB_HIGHLIGHTED = "IS_AI_TAB_HIGHLIGHTED";

    public static void setAITabHighlightedStatus(Context context, int status) {
        // Stored as a plain int and not as an enum, so the meaning of each value is up to the
        // callers; the getter defaults to 0.
        MySharedPreferences.getInstance(context).SetIntPreferences(IS_AI_TAB_HIGHLIGHTED, status);
    }

    public static int getAITabHighlightedStatus(Context context) {
        return MySharedPreferences.getInstance(context).GetIntPreferences(IS_AI_TAB_HIGHLIGHTED, 0);
    }

    private static final String IS_FIRST_REFRESH = "IS_FIRST_REFRESH";

    public static void setFirstRefreshAfterBackup(Context context, Enumeration.FirstRefresh firstRefresh) {
        // Stores the ordinal of the FirstRefresh value.
        MySharedPreferences.getInstance(context).SetIntPreferences(IS_FIRST_REFRESH, firstRefresh.ordinal());
    }

    public static int getFirstRefreshAfterBackup(Context context) {
        // Returns the raw ordinal and not the enum; callers compare it with FirstRefresh constants
        // through ordinal(). NotSet's ordinal is the default.
        return MySharedPreferences.getInstance(context).GetIntPreferences(IS_FIRST_REFRESH, Enumeration.FirstRefresh.NotSet.ordinal());
    }

    ///////////// Notifications /////////////

    /**
     * Is user allowed to get notifications
     */
    private static final String Notification_Enabled = "Notification_Enabled";

    public static boolean isNotificaitonsEnabled(Context context) {
        // Defaults to true, so notifications are on until turned off.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(Notification_Enabled, true);
    }

    public static void setNotificationsEnabled(Context context, boolean enabled) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(Notification_Enabled, enabled);
    }

    private static final String Daily_Gift_Notification_Enabled = "Daily_Gift_Notification_Enabled";

    public static boolean isDailyGiftNotificaitonsEnabled(Context context) {
        // Also defaults to true, independently of the general notification flag; turning one off
        // does not change the other.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(Daily_Gift_Notification_Enabled, true);
    }

    public static void setDialyGiftNotificationsEnabled(Context context, boolean enabled) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(Daily_Gift_Notification_Enabled, enabled);
    }

    ///////////// Tips Dialog /////////////
    private static final String ShowTipsDialogBool = "ShowTipsDialogBool";

    public static boolean wasTipsDialogShownOnce(Context context) {
        // Defaults to false until setTipsDialogShownOnce(context, true) is stored.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(ShowTipsDialogBool, false);
    }

    public static void setTipsDialogShownOnce(Context context, boolean shown) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(ShowTipsDialogBool, shown);
    }

    private static final String DASHBOARD_SELECTED_FRAGMENT = "dashboardSelectedFragment";

    public static String getLastDashboardSelectedFragment(Context context) {
        // Returns the literal "DashboardFragment" when no selection has been saved; the value is a
        // plain string that callers must match.
        return MySharedPreferences.getInstance(context).GetStringPreferences(DASHBOARD_SELECTED_FRAGMENT, "DashboardFragment");
    }

    public static void setLastDashboardSelectedFragment(Context context, String lastFragment) {
        MySharedPreferences.getInstance(context).SetStringPreferences(DASHBOARD_SELECTED_FRAGMENT, lastFragment);
    }

 /* _________________________________________________________________________________
    Logs
 */

    private static final String enableDebugLogs = "enableDebugLogs";

    public static void setLogsEnabled(Context context, boolean enabled) {
        // The log switch is stored here and defaults to false through areLogsEnabled.
        MySharedPreferences.getInstance(context).SetBooleanPreferences(enableDebugLogs, enabled);
    }

    public static boolean areLogsEnabled(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(enableDebugLogs, false);
    }

 /* _________________________________________________________________________________
    Enable/ disable auto delete
 */

    private static final String AUTO_DELETE_SETTING = "AUTO_DELETE_SETTING";

    public static void setAutoDeleteEnabled(Context context, boolean enable) {
        // Auto delete defaults to off; isAutoDeleteEnabled returns false until this stores true.
        MySharedPreferences.getInstance(context).SetBooleanPreferences(AUTO_DELETE_SETTING, enable);
    }

    public static boolean isAutoDeleteEnabled(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(AUTO_DELETE_SETTING, false);
    }

 /* _________________________________________________________________________________
    Force logout
 */

    private static final String Force_Sync_Account = "Force_Sync_Account";

    public static boolean shouldForceSyncInfo(Context context) {
        // Defaults to false, so no forced sync is requested until the setter stores true.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(Force_Sync_Account, false);
    }

    public static void setShouldForceSyncInfo(Context context, boolean shouldSync) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(Force_Sync_Account, shouldSync);
    }

    public static final String ForceLogout_STATUS_KEY = "ForceLogout_STATUS_KEY";

    public static void setLogoutReason(Context context, Enumeration.ForceLogoutReason forceLogoutReason) {
        // Stores the ordinal of the reason; a null argument throws NullPointerException before the
        // write.
        MySharedPreferences.getInstance(context).SetIntPreferences(ForceLogout_STATUS_KEY, forceLogoutReason.ordinal());
    }

    public static Enumeration.ForceLogoutReason getLogoutReason(Context context) {
        // Rebuilds the enum from the stored ordinal, with NOT_SET as the default; a value outside
        // values() throws ArrayIndexOutOfBoundsException.
        Enumeration.ForceLogoutReason logoutReason = Enumeration.ForceLogoutReason.values()[
                MySharedPreferences.getInstance(context).GetIntPreferences
                        (ForceLogout_STATUS_KEY, Enumeration.ForceLogoutReason.NOT_SET.ordinal())];
        return logoutReason;
    }

 /* _________________________________________________________________________________
    App version
 */

    private static final String APP_VERSION = "APP_VERSION";

    public static String getAppVersion(Context context) {
        // Returns an empty string when no version has been recorded, so comparing it with the
        // running version shows a difference on first use.
        return MySharedPreferences.getInstance(context).GetStringPreferences(APP_VERSION, "");
    }

    public static void setAppVersion(Context context, String value) {
        MySharedPreferences.getInstance(context).SetStringPreferences(APP_VERSION, value);
    }

 /* _________________________________________________________________________________
    Showcases and intro views
 */

    private static final String IS_EMOJIES_FILTERS_SUB_MENU_SHOWCASE_SHOWN
            = "is_emojies_filters_sub_menu_showcase_shown";

    /**
     * The showcase and intro-view flags that follow all default to false, so each one counts as
     * not yet shown until its setter stores true.
     */
    public static void setEmojiesFilterSubMenuShown(Context context, boolean shown) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(IS_EMOJIES_FILTERS_SUB_MENU_SHOWCASE_SHOWN, shown);
    }

    public static boolean wasEmojiesFiltersSubMenuShowcaseShown(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(IS_EMOJIES_FILTERS_SUB_MENU_SHOWCASE_SHOWN, false);
    }

    private static final String IS_FACES_FILTERS_SUB_MENU_SHOWCASE_SHOWN
            = "is_faces_filters_sub_menu_showcase_shown";

    /**
     * Separate flag for the faces filter sub-menu; it does not affect the other showcase flags.
     */
    public static void setFacesFilterSubMenuShown(Context context, boolean shown) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(IS_FACES_FILTERS_SUB_MENU_SHOWCASE_SHOWN, shown);
    }

    public static boolean wasFacesFiltersSubMenuShowcaseShown(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(IS_FACES_FILTERS_SUB_MENU_SHOWCASE_SHOWN, false);
    }

    private static final String IS_MEDIA_FILTERS_SUB_MENU_SHOWCASE_SHOWN
            = "is_media_filters_sub_menu_showcase_shown";

    /**
     * Separate flag for the media filter sub-menu.
     */
    public static void setMediaFilterSubMenuShown(Context context, boolean shown) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(IS_MEDIA_FILTERS_SUB_MENU_SHOWCASE_SHOWN, shown);
    }

    public static boolean wasMediaFiltersSubMenuShowcaseShown(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(IS_MEDIA_FILTERS_SUB_MENU_SHOWCASE_SHOWN, false);
    }

    private static final String IS_MAIN_FILTERS_MENU_SHOWCASE_SHOWN
            = "is_main_filters_menu_showcase_shown";

    /**
     * Flag for the main filters menu, separate from the sub-menu flags above.
     */
    public static void setMainFilterMenuShown(Context context, boolean shown) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(IS_MAIN_FILTERS_MENU_SHOWCASE_SHOWN, shown);
    }

    public static boolean wasMainFiltersMenuShowcaseShown(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(IS_MAIN_FILTERS_MENU_SHOWCASE_SHOWN, false);
    }

    private static final String IS_Auto_DELETE_SHOWCASE_SHOWN
            = "is_auto_delete_showcase_shown";


    /**
     * Shown-state for the auto-delete showcase, stored under "is_auto_delete_showcase_shown".
     */
    public static void setAutoDeleteShowCaseShown(Context context, boolean shown) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(IS_Auto_DELETE_SHOWCASE_SHOWN, shown);
    }

    public static boolean wasAutoDeleteShowCaseShown(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(IS_Auto_DELETE_SHOWCASE_SHOWN, false);
    }

    private static final String AI_DESCRIPTIONS_INTRO_VIEW = "AI_DESCRIPTIONS_INTRO_VIEW";

    /**
     * Reads the intro-view flag stored under "AI_DESCRIPTIONS_INTRO_VIEW"; false when unset.
     */
    public static boolean wasAiDescriptionsIntroViewShown(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(AI_DESCRIPTIONS_INTRO_VIEW, false);
    }

    public static void setAiDescriptionsIntroViewShown(Context context, boolean shown) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(AI_DESCRIPTIONS_INTRO_VIEW, shown);
    }

    private static final String AI_DESCRIPTIONS_BUTTON_DIALOG = "AI_DESCRIPTIONS_BUTTON_DIALOG";

    /**
     * Kept apart from the intro-view flag, so the button dialog and the intro view are tracked
     * independently.
     */
    public static boolean wasAiDescriptionsButtonDialogShown(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(AI_DESCRIPTIONS_BUTTON_DIALOG, false);
    }

    public static void setAiDescriptionsButtonDialogShown(Context context, boolean shown) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(AI_DESCRIPTIONS_BUTTON_DIALOG, shown);
    }

    /**
     * wasIntroViewShown and setIntroViewShown use the "FACES_INTRO_VIEW" key even though their
     * names do not mention faces.
     */
    private static final String FACES_INTRO_VIEW = "FACES_INTRO_VIEW";

    public static boolean wasIntroViewShown(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(FACES_INTRO_VIEW, false);
    }

    public static void setIntroViewShown(Context context, boolean shown) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(FACES_INTRO_VIEW, shown);
    }

    private static final String TAGS_INTRO_VIEW = "TAGS_INTRO_VIEW";

    /**
     * Tags intro flag; false until setTagsIntroShown stores true.
     */
    public static boolean wasTagsIntroShown(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(TAGS_INTRO_VIEW, false);
    }

    public static void setTagsIntroShown(Context context, boolean shown) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(TAGS_INTRO_VIEW, shown);
    }

    private static final String BROWSE_INTRO_VIEW = "BROWSE_INTRO_VIEW";

    /**
     * Browse intro flag; false until setBrowseIntroShown stores true.
     */
    public static boolean wasBrowseIntroShown(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(BROWSE_INTRO_VIEW, false);
    }

    public static void setBrowseIntroShown(Context context, boolean shown) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(BROWSE_INTRO_VIEW, shown);
    }

 /* _________________________________________________________________________________
    Gifts
 */

    private static final String LAST_TIME_DAILY_GIFT_REQUEST = "LAST_TIME_DAILY_GIFT_REQUEST";

    public static boolean wasDailyGiftRequested(Context context) {
        // A missing key reads as 0, which the check below treats as never requested.
        long timeOfLastRequest = MySharedPreferences.getInstance(context).GetLongPreferences(LAST_TIME_DAILY_GIFT_REQUEST, 0L);
        // 60 * 60 * 1000 is an int (3,600,000); multiplying by 24L promotes it to long, giving
        // 86,400,000 ms, or one day. A request 10 hours ago gives 36,000,000 < 86,400,000, so
        // true; one 25 hours ago gives 90,000,000, so false. A stored time later than now makes
        // the difference negative, which also returns true.
        if (timeOfLastRequest > 0 && System.currentTimeMillis() - timeOfLastRequest < (60 * 60 * 1000 * 24L))
            return true;
        return false;
    }

    public static long getLastTimeGiftRequested(Context context) {
        // Returns the raw timestamp, 0 when never set, with no window check; use
        // wasDailyGiftRequested for the 24-hour test.
        long timeOfLastRequest = MySharedPreferences.getInstance(context).GetLongPreferences(LAST_TIME_DAILY_GIFT_REQUEST, 0L);
        return timeOfLastRequest;
    }

    public static void setLastTimeDailyGiftRequest(Context context, long time) {
        // Stores the caller's time as given; pass System.currentTimeMillis() at the moment of the
        // request so the window in wasDailyGiftRequested is measured from then.
        MySharedPreferences.getInstance(context).SetLongPreferences(LAST_TIME_DAILY_GIFT_REQUEST, time);
    }

    private static final String SHOULD_REFRESH_DASHBOARD = "SHOULD_REFRESH_DASHBOARD";

    public static boolean shouldRefreshDashboard(Context context) {
        // Defaults to false; the flag stays set until setshouldRefreshDashboard(context, false) is
        // called.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(SHOULD_REFRESH_DASHBOARD, false);
    }

    public static void setshouldRefreshDashboard(Context context, boolean shouldRefresh) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(SHOULD_REFRESH_DASHBOARD, shouldRefresh);
    }

    private static final String PROCESSING_FILES_COUNT = "PROCESSING_FILES_COUNT";

    public static int getProcessingFilesCount(Context context) {
        // Returns 0 when no count has been stored; the setter overwrites and does not accumulate.
        return MySharedPreferences.getInstance(context).GetIntPreferences(PROCESSING_FILES_COUNT, 0);
    }

    public static void setProcessingFilesCount(Context context, int value) {
        MySharedPreferences.getInstance(context).SetIntPreferences(PROCESSING_FILES_COUNT, value);
    }

    private static final String CHECK_PERMISSIONS_ONDASHBOARD = "CHECK_PERMISSIONS_ONDASHBOARD";

    public static boolean getCheckPermissionOnDashboard(Context context) {
        // Defaults to false, so no permission check on the dashboard is requested until set.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(CHECK_PERMISSIONS_ONDASHBOARD, false);
    }

    public static void setCheckPermissionOnDashboard(Context context, boolean flag) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(CHECK_PERMISSIONS_ONDASHBOARD, flag);
    }

    private static final String HUAWEI_DONT_SHOW_AGAIN = "HUAWEI_DONT_SHOW_AGAIN";

    /**
     * A "don't show again" choice kept apart from the shown flag below; both default to false and
     * neither is derived from the other.
     */
    public static boolean getIsHuaweiDontShowAgain(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(HUAWEI_DONT_SHOW_AGAIN, false);
    }

    public static void setHuaweiDontShowAgain(Context context, boolean flag) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(HUAWEI_DONT_SHOW_AGAIN, flag);
    }

    private static final String HUAWEI_MSG_SHOWED = "HUAWEI_MSG_SHOWED";

    /**
     * Records whether the message has been shown at least once; defaults to false.
     */
    public static boolean getIsHuaweiMsgShowed(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(HUAWEI_MSG_SHOWED, false);
    }

    public static void setHuaweiMsgShowed(Context context, boolean flag) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(HUAWEI_MSG_SHOWED, flag);
    }

    private static final String Universal_App_Name = "Universal_App_Name";

    public static void setUniversalAppName(Context context, String value) {
        // Stores the app name string; getUniversalAppName returns an empty string when none has
        // been set.
        MySharedPreferences.getInstance(context).SetStringPreferences(Universal_App_Name, value);
    }

    public static String getUniversalAppName(Context context) {
        return MySharedPreferences.getInstance(context).GetStringPreferences(Universal_App_Name, "");
    }

    private static final String AppSupportEmail = "AppSupportEmail";

    public static void setAppSupportEmail(Context context, String value) {
        // Support address string; the getter returns an empty string when unset.
        MySharedPreferences.getInstance(context).SetStringPreferences(AppSupportEmail, value);
    }

    public static String getAppSupportEmail(Context context) {
        return MySharedPreferences.getInstance(context).GetStringPreferences(AppSupportEmail, "");
    }

    private static final String AppCompanyName = "AppCompanyName";

    public static void setCompanyName(Context context, String companyName) {
        // Company name string; the getter returns an empty string when unset.
        MySharedPreferences.getInstance(context).SetStringPreferences(AppCompanyName, companyName);
    }

    public static String getCompanyName(Context context) {
        return MySharedPreferences.getInstance(context).GetStringPreferences(AppCompanyName, "");
    }

    private static final String lastServiceConnectedDate = "lastServiceConnectedDate";

    public static void setLastServiceConnectedDate(Context context, long timeInMilliseconds, String serviceName) {
        // The key is the base name with the service name appended, so each service has its own
        // timestamp; for example service "Drive" uses "lastServiceConnectedDateDrive". A null name
        // is concatenated as "null", giving "lastServiceConnectedDatenull".
        MySharedPreferences.getInstance(context).SetLongPreferences(lastServiceConnectedDate + serviceName, timeInMilliseconds);
    }

    public static long getLastServiceConnectedDate(Context context, String serviceName) {
        // Must be called with the same service string used in the setter to hit the same key; an
        // unknown service returns 0.
        return MySharedPreferences.getInstance(context).GetLongPreferences(lastServiceConnectedDate + serviceName, 0L);
    }

    private static final String FAVORITES_FOLDER = "favoritesFolder";

    public static String getFavoritesFolder(Context context) {
        // When nothing is stored, the default comes from a string resource, looked up on every
        // call, so it follows the device locale until a value is saved.
        return MySharedPreferences.getInstance(context).GetStringPreferences(FAVORITES_FOLDER, context.getString(R.string.zoolz_favorite_folder_name));
    }

    public static void setFavoritesFolder(Context context, String value) {
        MySharedPreferences.getInstance(context).SetStringPreferences(FAVORITES_FOLDER, value);
    }

    private static final String lastServiceNotificationShownDate = "lastServiceNotificationShownDate";

    public static void setLastServiceNotificationShownDate(Context context, long timeInMilliseconds) {
        // One timestamp shared by all services, unlike the per-service connection dates above.
        MySharedPreferences.getInstance(context).SetLongPreferences(lastServiceNotificationShownDate, timeInMilliseconds);
    }

    public static long getLastServiceNotificationShownDate(Context context) {
        return MySharedPreferences.getInstance(context).GetLongPreferences(lastServiceNotificationShownDate, 0L);
    }

    private static final String lastFullSpaceDialogShownDate = "lastFullSpaceDialogShownDate";

    public static void setLastFullSpaceDialogShownDate(Context context, long timeInMilliseconds) {
        MySharedPreferences.getInstance(context).SetLongPreferences(lastFullSpaceDialogShownDate, timeInMilliseconds);
    }

    public static long getLastFullSpaceDialogShownDate(Context context) {
        // Defaults to -1 and not 0, so never shown can be told apart from a stored epoch time.
        return MySharedPreferences.getInstance(context).GetLongPreferences(lastFullSpaceDialogShownDate, -1);
    }

    private static final String lastSpecialOfferDialogShownDate = "lastSpecialOfferDialogShownDate";

    public static void setLastSpecialOfferDialogShownDate(Context context, long timeInMilliseconds) {
        MySharedPreferences.getInstance(context).SetLongPreferences(lastSpecialOfferDialogShownDate, timeInMilliseconds);
    }

    public static long getLastSpecialOfferDialogShownDate(Context context) {
        // Also defaults to -1 to mean never shown.
        return MySharedPreferences.getInstance(context).GetLongPreferences(lastSpecialOfferDialogShownDate, -1);
    }

    private static final String IsServiceNotificationShownBefore = "IsServiceNotificationShownBefore";

    public static void setIsServiceNotificationShownBefore(Context context, boolean flag) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(IsServiceNotificationShownBefore, flag);
    }

    /**
     * This getter's name starts with a capital letter and matches its key constant's name; it
     * defaults to false.
     */
    public static boolean IsServiceNotificationShownBefore(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(IsServiceNotificationShownBefore, false);
    }

    private static final String notifyDiscoverOFServiceAddition = "notifyDiscoverOFServiceAddition";

    private static final String FAVORITES_SIZE = "favoritesSizeInByte";

    /**
     * Returns 0 when no size has been stored; the value is whatever long the setter last received.
     */
    public static long getFavoritesSize(Context context) {
        return MySharedPreferences.getInstance(context).GetLongPreferences(FAVORITES_SIZE, 0L);
    }

    public static void setFavoritesSize(Context context, long value) {
        MySharedPreferences.getInstance(context).SetLongPreferences(FAVORITES_SIZE, value);
    }

    private static final String FAVORITES_PATH = "favoritesPath";

    public static String getFavoritesPath(Context context) {
        // Returns an empty string when no path has been saved.
        return MySharedPreferences.getInstance(context).GetStringPreferences(FAVORITES_PATH, "");
    }

    public static void setFavoritesPath(Context context, String value) {
        MySharedPreferences.getInstance(context).SetStringPreferences(FAVORITES_PATH, value);
    }

    private static final String BACKUP_JOB_STATUES = "BACKUP_JOB_STATUES";

    public static void setIsBackupJobSchedulerServiceRunning(Context context, boolean value) {
        // The key string is "BACKUP_JOB_STATUES"; it holds only a boolean running flag, read back
        // with a default of false.
        MySharedPreferences.getInstance(context).SetBooleanPreferences(BACKUP_JOB_STATUES, value);
    }

    public static boolean isBackupJobSchedulerServiceRunning(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(BACKUP_JOB_STATUES, false);
    }

    private static final String DYNAMIC_OFFER_AVAILABLE = "DYNAMIC_OFFER_AVAILABLE";

    public static void setisDynamicOfferAvailable(Context context, boolean isAvailable) {
        // Availability flag for the offer; separate from the validity time and last-shown time
        // below, and nothing here keeps them consistent.
        MySharedPreferences.getInstance(context).SetBooleanPreferences(DYNAMIC_OFFER_AVAILABLE, isAvailable);
    }

    public static boolean isDynamicOfferAvailable(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(DYNAMIC_OFFER_AVAILABLE, false);
    }

    private static final String DYNAMIC_OFFER_VALID_TILL = "DYNAMIC_OFFER_VALID_TILL";

    public static void setDynamicOfferTimePeriod(Context context, long validTillTimeStamp) {
        // Stores the end of the offer's validity as a timestamp; the getter returns -1 when none
        // is set.
        MySharedPreferences.getInstance(context).SetLongPreferences(DYNAMIC_OFFER_VALID_TILL, validTillTimeStamp);
    }

    public static long getDynamicOfferTimePeriod(Context context) {
        return MySharedPreferences.getInstance(context).GetLongPreferences(DYNAMIC_OFFER_VALID_TILL, -1);
    }

    private static final String DYNAMIC_OFFER_LAST_SHOWN = "DYNAMIC_OFFER_LAST_SHOWN";

    public static void setDynamicOfferLastShown(Context context, long lastTime) {
        // Stores when the offer was last shown; the getter defaults to -1 for never.
        MySharedPreferences.getInstance(context).SetLongPreferences(DYNAMIC_OFFER_LAST_SHOWN, lastTime);
    }

    public static long getDynamicOfferLastShown(Context context) {
        return MySharedPreferences.getInstance(context).GetLongPreferences(DYNAMIC_OFFER_LAST_SHOWN, -1);
    }

    /**
     * The stored key text begins with "get", unlike the constant name; only the string decides
     * which stored value is read.
     */
    private static final String IS_FIRST_TIME_SELECT_ADD_SERVICES = "getIsFirstTimeSelectAddServices";

    public static boolean getIsFirstTimeSelectAddServices(Context context) {
        // Defaults to true, so the first-time state holds until
        // setIsFirstTimeSelectAddServices(context, false) is stored.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(IS_FIRST_TIME_SELECT_ADD_SERVICES, true);
    }

    public static void setIsFirstTimeSelectAddServices(Context context, boolean isItFirst) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(IS_FIRST_TIME_SELECT_ADD_SERVICES, isItFirst);
    }

    private static final String IS_FIRST_TIME_SELECET_FACE = "getIsFirstTimeSelecetFace";

    public static boolean getIsFirstTimeSelectFace(Context context) {
        // Uses its own key with a default of true, independent of the add-services flag.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(IS_FIRST_TIME_SELECET_FACE, true);
    }

    public static void setIsFirstTimeSelectFace(Context context, boolean isItFirst) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(IS_FIRST_TIME_SELECET_FACE, isItFirst);
    }

    private static final String IS_IN_BACKGROUND = "isInBackground";

    public static boolean getIsAppInBackground(Context context) {
        // Defaults to true, so before any foreground or background change is recorded the app is
        // reported as being in the background.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(IS_IN_BACKGROUND, true);
    }

    public static void setIsAppInBackground(Context context, boolean value) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(IS_IN_BACKGROUND, value);
    }

    private static final String ShowOCRDialogBool = "ShowOCRDialogBool";

    public static boolean wasShowOCRDialogBool(Context context) {
        // Defaults to false until setShowOCRDialogBool stores true.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(ShowOCRDialogBool, false);
    }

    public static void setShowOCRDialogBool(Context context, boolean shown) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(ShowOCRDialogBool, shown);
    }

    private static final String Enable_Photo_text_Search = "Enable_Photo_text_Search";

    public static boolean isEnablePhotoTextSearch(Context context) {
        // Photo text search is off by default.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(Enable_Photo_text_Search, false);
    }

    public static void setPhotoTextSearch(Context context, boolean isEnabled) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(Enable_Photo_text_Search, isEnabled);
    }

    private static final String Download_favorites_settings = "Download_favorites_settings";

    public static boolean isDownloadFavoritesEnabled(Context context) {
        // Downloading favorites is off by default.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(Download_favorites_settings, false);
    }

    public static void setDownloadFavoritesEnabled(Context context, boolean isEnabled) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(Download_favorites_settings, isEnabled);
    }

    private static final String file_max_size = "file_max_size";

    public static void setFileMaxSizeFound(Context context, boolean isEnabled) {
        // Flag stored under "file_max_size"; the getter defaults to false.
        MySharedPreferences.getInstance(context).SetBooleanPreferences(file_max_size, isEnabled);
    }

    public static boolean isFileMaxSizeFound(Context context) {
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(file_max_size, false);
    }

    private static final String IS_FIRST_TIME_LOGIN = "is_first_time_login";

    public static boolean isFirstTimeLogin(Context context) {
        // Defaults to true, so a fresh install reports a first-time login until
        // setFirstTimeLogin(context, false) is stored.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(IS_FIRST_TIME_LOGIN, true);
    }

    public static void setFirstTimeLogin(Context context, boolean isFirstTime) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(IS_FIRST_TIME_LOGIN, isFirstTime);
    }

    private static final String ALMOST_FULL_LAST_SHOWN = "ALMOST_FULL_LAST_SHOWN";

    public static long getLastTimeAlmostFullWasShown(Context context) {
        // Returns 0 when the notice has never been recorded, unlike the -1 default used by the
        // dialog dates above.
        return MySharedPreferences.getInstance(context).GetLongPreferences(ALMOST_FULL_LAST_SHOWN, 0L);
    }

    public static void setLastTimeAlmostFullWasShown(Context context, long val) {
        MySharedPreferences.getInstance(context).SetLongPreferences(ALMOST_FULL_LAST_SHOWN, val);
    }

    private static final String PENDING_SHARE_KEY = "PENDING_SHARE_KEY";

    public static boolean isThereFilesPendingShare(Context context) {
        // Single flag for pending shares; it records no count or list of files.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(PENDING_SHARE_KEY, false);
    }

    public static void setIsThereFilesPendingShare(Context context, boolean value) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(PENDING_SHARE_KEY, value);
    }

    private static final String EFS_CONSUMED_SPACE_ITEM_ORD_ = "EFS_CONSUMED_SPACE_ITEM_ORD_";

    public static void setEFSConsumedSpace(Context context, int itemOrdinal, long consumedSpace) {
        // The key is the prefix plus the ordinal, for example "EFS_CONSUMED_SPACE_ITEM_ORD_2" for
        // ordinal 2. The setter takes a raw int, so callers must pass the matching
        // BonusSpaceType's ordinal() for the getter to find the value.
        MySharedPreferences.getInstance(context).SetLongPreferences(EFS_CONSUMED_SPACE_ITEM_ORD_ + itemOrdinal, consumedSpace);
    }

    public static long getEFSConsumedSpace(Context context, Enumeration.BonusSpaceType bonusSpaceType) {
        // Builds the same key from the enum's ordinal and returns 0 when nothing has been stored
        // for that type.
        return MySharedPreferences.getInstance(context).GetLongPreferences(EFS_CONSUMED_SPACE_ITEM_ORD_ + bonusSpaceType.ordinal(), 0L);
    }

    private static final String FIRST_LUNCH_POSSIBLE_FACES = "FIRST_LUNCH_POSSIBLE_FACES";

    public static boolean wasFirstLunchPossibleFaces(Context context) {
        // Defaults to true until setFirstLunchPossibleFaces stores false.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(FIRST_LUNCH_POSSIBLE_FACES, true);
    }

    public static void setFirstLunchPossibleFaces(Context context, boolean val) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(FIRST_LUNCH_POSSIBLE_FACES, val);
    }

    private static final String DISCOVER_INTRO_VIEW = "DISCOVER_INTRO_VIEW";

    public static boolean wasDiscoverIntroViewShown(Context context) {
        // Discover intro flag; false until setDiscoverIntroViewShown stores true.
        return MySharedPreferences.getInstance(context).GetBooleanPreferences(DISCOVER_INTRO_VIEW, false);
    }

    public static void setDiscoverIntroViewShown(Context context, boolean shown) {
        MySharedPreferences.getInstance(context).SetBooleanPreferences(DISCOVER_INTRO_VIEW, shown);
    }

}
