/*
 * Groups the app's enums in one holder so callers write Enumeration.X. Some constants carry
 * explicit numbers or resource ids, and lookups go two ways: by ordinal, where position is the
 * value, and by a stored number, where a search over values() returns null or a default when
 * nothing matches. Bit-flag enums are tested with a bitwise AND against each flag value. Resource
 * ids point into R, so labels and icons come from the app's resources when shown.
 */
package com.obrono.intelli.enumerations;

import android.content.Context;

import com.obrono.intelli.R;

/**
 * The app's shared enums. Many of them are stored or sent by ordinal (preferences, database
 * columns, intent extras, request headers), so the order of the constants is part of the data:
 * add new constants at the end only.
 * <p>
 * Values the server sends as numbers (parsed from its responses):
 * <ul>
 * <li>MachineType - Machine/Type and Machines/Type, looked up by getMachineType(int) (PC 0, Mobile 1,
 * Services 2, Imports 3, Vault 4).</li>
 * <li>MachineSubType - Machine/SubType and Machines/SubType, by ordinal (Android 0 ... GCloud 7).</li>
 * <li>MachineStatus - Machine/Status and Machines/Status, by ordinal (Active 0).</li>
 * <li>SaasAuthStatusType - Machine/SaasAuthStatus of service machines, by ordinal (Linked 0).</li>
 * <li>AccountType - Plan/Type, by ordinal (Home 0).</li>
 * <li>PlanSubFreq - Plan/SubFreq, by ordinal (Free 0, Trial 1, Monthly 2, Yearly 3).</li>
 * <li>PlanAuditType - Plan/AuditType, by ordinal (NOT_SET 0).</li>
 * <li>PlanBackupType - Plan/BackupType, by ordinal (NOT_SET 0).</li>
 * <li>ResellerType - Reseller/ResellerType, by ordinal (Partner 0, BrandedPartner 1).</li>
 * <li>AppThemeColors - Reseller/AppThemeColor, by ordinal (Blue 0 ... Teal 7).</li>
 * <li>CategoryFileType - FileType of each SearchFiles/BrowseFiles file, matched against getValue()
 * (1 to 7; any other number is Other).</li>
 * <li>FileFlags - bits of each file's FileFlag Flags, bit = 1 &lt;&lt; ordinal.</li>
 * <li>userFlags - bits of the GetUserFlags "Flags" header, getFlagValue().</li>
 * <li>BonusSpaceType - bits of the GetUserFlags "BonusFlags" header, getOrdinal().</li>
 * </ul>
 */
public class Enumeration {

    public enum AITabHighlightStatus {
        Highlighted,
        Clicked
    }

    /**
     * The ordinal is also the page index in AIActivity, whose tabs are faces first, then tags.
     */
    public enum AItypes {
        Faces,
        Tags
    }

    public enum AccountType {
        Home
    }

    /**
     * The ordinal is the alarm's request code and its "AlarmType" extra. BackupSchedule is 0, so an
     * alarm without the extra takes the resume-backup branch of AlarmReceiver.
     */
    public enum AlarmType {
        BackupSchedule,
        AutoUploadReminder,
        DailyGift,
        /**
         * Last, ordinal 3; new alarm types go after it so existing request codes keep their
         * meaning.
         */
        SpecialOffer
    }

    public enum AppThemeColors {
        Blue,
        Cyan,
        Gray,
        Orange,
        Charcoal,
        Pink,
        Purple,
        Teal
    }

    public enum AudioDurationFilterKeys {
        /**
         * The number is passed in explicitly, so getValue() does not follow position; Custom's 0
         * also happens to be its ordinal.
         */
        Custom(0);
        private int value;

        AudioDurationFilterKeys(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum AutoUploadStatus {
        On_Charging,
        On_Schedule
    }

    public enum BonusSpaceStorageType {
        Hot
    }

    /**
     * getOrdinal() is the type's bit in the server's BonusFlags, and the value the pending
     * "BonusSpaceType" header holds.
     */
    public enum BonusSpaceType {
        /**
         * 50L keeps the product a long: 50 × 1024 × 1024 = 52,428,800 bytes. The other bonuses
         * pass 0.
         */
        DailyBonusSpace(1, 50L * 1024 * 1024),
        EasterEgg(2, 0),
        WriteAReview(4, 0),
        FacebookLike(8, 0),
        InstagramFollow(16, 0);
        /**
         * Distinct from ordinal(): DailyBonusSpace.ordinal() is 0 but getOrdinal() is 1. Each
         * value is a single bit, so a BonusFlags of 5 holds DailyBonusSpace and WriteAReview.
         */
        private int ordinal;
        private long rewardSize;

        BonusSpaceType(int ordinal, long rewardSize) {
            this.ordinal = ordinal;
            this.rewardSize = rewardSize;
        }

        public int getOrdinal() {
            return ordinal;
        }

        /**
         * Bytes added to the user's capacity when the bonus is given.
         */
        public long getRewardSize() {
            return rewardSize;
        }

        /**
         * Matches one whole value only: 4 gives WriteAReview, but a combined 5, or 0, gives null,
         * so a bit mask has to be split into single bits first.
         */
        public static BonusSpaceType getTypeByordinal(int ordinal) {
            for (BonusSpaceType type : values()) {
                if (type.getOrdinal() == ordinal)
                    return type;
            }
            return null;
        }
    }

    /**
     * The numeric file type the server gives for each file.
     */
    public enum CategoryFileType {
        /**
         * Values run one above the ordinal (Photo is ordinal 0, value 1), so ordinal() cannot
         * stand in for getValue().
         */
        Photo(1),
        Video(2),
        Audio(3),
        Document(4),
        OCR(5),
        Folders(6),
        Other(7);
        private int value;

        CategoryFileType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum Connection {
        /**
         * NotConnected 0, WiFi 1, Mobile 2: the numbers onChangeConnectivityType receives.
         */
        NotConnected,
        WiFi,
        Mobile
    }

    /**
     * One per SortType; the ordinal tags cached discover rows in the sorted cache table.
     */
    public enum DatabaseCachingSortType {
        /**
         * Same order as SortType, whose values equal these ordinals: SizeDescending is 5 in both,
         * so the two lists have to change together.
         */
        FileNameAscending,
        FileNameDescending,
        DateModifiedAscending,
        DateModifiedDescending,
        SizeAscending,
        SizeDescending,
        BackupDateAscending,
        BackupDateDescending
    }

    public enum DateRangeFilterKeys {
        Custom(0);
        private int value;

        DateRangeFilterKeys(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DocType {
        ;
        private int value;

        DocType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DownloadStatus {
        NotDownloadedYet,
        Downloading,
        Downloaded
    }

    public enum EarnFreeSpaceUsageStatuses {
        ApprovedByServer
    }

    public enum ElasticTagTypes {
        ;
        private int value;

        ElasticTagTypes(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ExtrasTypes {
        Rotation
    }

    /**
     * Listed in pairs (ascending, descending); the sort dialog shows one row per pair.
     */
    public enum FaceSortOrder {
        /**
         * value equals the ordinal; both constants share the count label and differ only in the
         * icon.
         */
        CountAscending(0, R.string.sort_by_count, R.drawable.ic_sort_ascending, false),
        CountDescending(1, R.string.sort_by_count, R.drawable.ic_sort_descending, false);
        private int value;
        private int mResourceText;
        private int mResourceImage;
        private boolean isToggle;

        FaceSortOrder(int value, int resourceText, int resourceImage, boolean isToggle) {
            this.value = value;
            this.mResourceText = resourceText;
            this.mResourceImage = resourceImage;
            this.isToggle = isToggle;
        }

        public int getValue() {
            return value;
        }

        public int getmResourceText() {
            return mResourceText;
        }

        public int getmResourceImage() {
            return mResourceImage;
        }

        /**
         * False for both face orders, which come as an ascending and descending pair instead.
         */
        public boolean IsToggle() {
            return isToggle;
        }
    }

    public enum FacesVisibility {
        Hide,
        Show
    }

    /**
     * File flag bits; a flag's bit is 1 &lt;&lt; ordinal.
     */
    public enum FileFlags {
        /**
         * HasThumb is bit 1, HasTranscode 2, FreeOCR 4, ColdStorage 8, Compressed 16; a Flags of 9
         * means HasThumb and ColdStorage, tested as (flags & getFlagValue()) != 0.
         */
        HasThumb,
        HasTranscode,
        FreeOCR,
        ColdStorage,
        Compressed;

        public long getFlagValue() {
            // 1L makes the shift 64-bit, so the bits stay distinct for up to 63 constants.
            return 1L << ordinal();
        }
    }

    /**
     * Each type carries a title string, a grey icon and a coloured or filter icon. The upper-case
     * constants from MUSIC on reuse the earlier resources but are distinct values: the is-checks
     * compare only against Photos, Video, Music and Documents, so PICTURES.isPhotos() is false.
     */
    public enum FileType {
        Photos(R.string.title_images, R.drawable.ic_photo_grey_600_24dp, R.drawable.ic_photos_filter),
        Video(R.string.title_videos, R.drawable.ic_video_grey_600_24dp, R.drawable.ic_video_filter),
        Music(R.string.title_music, R.drawable.ic_music_grey_600_24dp, R.drawable.ic_music_filter),
        Documents(R.string.title_documents, R.drawable.ic_document_grey_600_24dp, R.drawable.ic_bottom_menu_documents),
        Contacts(R.string.dataType_contacts, R.drawable.ic_contacts_grey_600_24dp, R.drawable.ic_contacts_colored_24dp),
        Messages(R.string.dataType_messages, R.drawable.ic_messages_grey_600_24dp, R.drawable.ic_messages_colored_24dp),
        CallLog(R.string.dataType_callLogs, R.drawable.ic_call_log_grey_600_24dp, R.drawable.ic_call_log_colored_24dp),
        Calendars(R.string.dataType_calender, R.drawable.ic_calendar_grey_600_24dp, R.drawable.ic_calendar_colored_24dp),
        /**
         * Shows with the Documents title and icons, yet isDocuments() is false for it.
         */
        OCR(R.string.title_documents, R.drawable.ic_document_grey_600_24dp, R.drawable.ic_bottom_menu_documents),
        Other(R.string.title_others, R.drawable.ic_insert_drive_file_white_24dp, R.drawable.ic_insert_drive_file_white_24dp),
        FOLDER(R.string.title_others, R.drawable.ic_insert_drive_file_white_24dp, R.drawable.ic_insert_drive_file_white_24dp),
        MACHINE(R.string.title_others, R.drawable.ic_insert_drive_file_white_24dp, R.drawable.ic_insert_drive_file_white_24dp),
        NotSet(R.string.title_others, R.drawable.ic_insert_drive_file_white_24dp, R.drawable.ic_insert_drive_file_white_24dp),
        Unknown(R.string.title_others, R.drawable.ic_insert_drive_file_white_24dp, R.drawable.ic_insert_drive_file_white_24dp),
        MUSIC(R.string.title_music, R.drawable.ic_music_grey_600_24dp, R.drawable.ic_music_filter),
        VIDEOS(R.string.title_videos, R.drawable.ic_video_grey_600_24dp, R.drawable.ic_video_filter),
        PICTURES(R.string.title_images, R.drawable.ic_photo_grey_600_24dp, R.drawable.ic_photos_filter),
        CONTACTS(R.string.dataType_contacts, R.drawable.ic_contacts_grey_600_24dp, R.drawable.ic_contacts_colored_24dp),
        SMSINBOX(R.string.dataType_messages, R.drawable.ic_messages_grey_600_24dp, R.drawable.ic_messages_colored_24dp),
        SMSSENT(R.string.dataType_messages, R.drawable.ic_messages_grey_600_24dp, R.drawable.ic_messages_colored_24dp),
        CALLLOG(R.string.dataType_callLogs, R.drawable.ic_call_log_grey_600_24dp, R.drawable.ic_call_log_colored_24dp),
        APPLICATIONS(R.string.title_others, R.drawable.ic_insert_drive_file_white_24dp, R.drawable.ic_insert_drive_file_white_24dp),
        CALENDAR(R.string.dataType_calender, R.drawable.ic_calendar_grey_600_24dp, R.drawable.ic_calendar_colored_24dp),
        BOOKMARKS(R.string.title_others, R.drawable.ic_insert_drive_file_white_24dp, R.drawable.ic_insert_drive_file_white_24dp);
        private int resStringId;
        private int resImageId;
        private int resColoredImageId;

        FileType(int resStringId, int resImageId, int resColoredImageId) {
            this.resStringId = resStringId;
            this.resImageId = resImageId;
            this.resColoredImageId = resColoredImageId;
        }

        public int getResStringId() {
            return resStringId;
        }

        public int getResImageId() {
            return resImageId;
        }

        public int getResColoredImageId() {
            return resColoredImageId;
        }

        public boolean isPhotos() {
            return this == Photos;
        }

        public boolean isVideo() {
            return this == Video;
        }

        public boolean isMusic() {
            return this == Music;
        }

        public boolean isDocuments() {
            return this == Documents;
        }

        /**
         * The type stored as this ordinal.
         */
        public static FileType getType(int ordinal) {
            // There are 24 constants, so 3 gives Documents and anything outside 0 to 23 throws
            // ArrayIndexOutOfBoundsException; values() also builds a new array on every call.
            return values()[ordinal];
        }
    }

    /**
     * The SearchFiles/BrowseFiles "TypeFilter" bits; All also takes folders (bit 16).
     */
    public enum FileTypeFlags {
        Photos(1),
        Videos(2),
        Audio(4),
        Documents(8),
        /**
         * 15 is 1 | 2 | 4 | 8, the four file kinds without the folder bit; All adds 16 to make 31.
         */
        All_No_Folders(15),
        All(31);
        private int flagValue;

        FileTypeFlags(int flagValue) {
            this.flagValue = flagValue;
        }

        public int getFlagValue() {
            return flagValue;
        }
    }

    /**
     * Categories of the user's extension lists; name() is the key they are stored under.
     */
    public enum FileTypesCategory {
        Photo,
        Video,
        Music,
        /**
         * name() is the storage key, so renaming Documnet, or any constant, leaves lists stored
         * under the old key unread.
         */
        Documnet
    }

    public enum FirstRefresh {
        NotSet,
        True
    }

    public enum ForceLogoutReason {
        NOT_SET,
        MANUAL_LOGUT,
        INVALID_EMAIL(R.string.login_info_changed_message),
        DELETED_USER(R.string.user_deleted_message),
        ACCOUNT_SUSPENDED(R.string.account_suspended_message),
        ACCOUNT_EXPIRED(R.string.upgrade_account_expired_text),
        USER_SUSPENDED(R.string.user_suspended_message),
        ACCOUNT_UNCOMFIRMED(R.string.unconfirmed_email_message),
        BlockedIPAddress(R.string.blocked_ip_address_error_msg);
        private int messageResID;

        /**
         * Used by NOT_SET and MANUAL_LOGUT; 0 marks that there is no message resource to show.
         */
        ForceLogoutReason() {
            messageResID = 0;
        }

        ForceLogoutReason(int messageResID) {
            this.messageResID = messageResID;
        }

        public int getMessageResID() {
            return messageResID;
        }
    }

    public enum ImageDimensionKeys {
        Custom(0);
        private int value;

        ImageDimensionKeys(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The ordinal is the "RotateFlip" value of a cast URL, so it follows 0, 90, 180 and 270
     * degrees.
     */
    public enum ImageRotation {
        RotateNone(0),
        Rotate90(90),
        Rotate180(180),
        Rotate270(270);
        private int degrees;

        ImageRotation(int degrees) {
            this.degrees = degrees;
        }

        /**
         * The item for a rotation in degrees, a multiple of 90; -90 gives Rotate270.
         */
        public ImageRotation getRotationItem(int rotation) {
            // Brings any multiple of 90 into 0 to 359, even from negatives: 450 gives 90 and -450
            // gives 270.
            int degrees = ((rotation % 360) + 360) % 360;
            for (ImageRotation item : values()) {
                if (item.degrees == degrees)
                    return item;
            }
            // Reached for an angle that is not a multiple of 90, e.g. 45 gives RotateNone. This is
            // an instance method, but the result does not depend on which constant it is called
            // on.
            return RotateNone;
        }
    }

    /**
     * OCR languages, named by their English display name.
     */
    public enum LanguagesEnum {
        English(0);
        private int id;

        LanguagesEnum(int id) {
            this.id = id;
        }

        /**
         * The id of the language with this display name, English when none matches.
         */
        public static int getId(String language) {
            // Compares case-insensitively with the constant name, so "english" matches; a null
            // language matches nothing, because equalsIgnoreCase(null) is false.
            for (LanguagesEnum item : values()) {
                if (item.name().equalsIgnoreCase(language))
                    return item.id;
            }
            return English.id;
        }
    }

    public enum LoginType {
        EmailAndPassword,
        Facebook,
        Google
    }

    public enum MachineStatus {
        Active,
        Deleted,
        Archive,
        Suspend
    }

    public enum MachineSubType {
        /**
         * DropBox through Facebook share names with ServiceType, which is how
         * getServiceTypeFromMachineStatus links the two enums; Android and GCloud have no service
         * counterpart.
         */
        Android,
        DropBox,
        GoogleDrive,
        Instagram,
        Box,
        OneDrive,
        Facebook,
        GCloud
    }

    public enum MachineType {
        PC(0),
        Mobile(1),
        Services(2),
        Imports(3),
        Vault(4);
        private int machineType;

        MachineType(int machineType) {
            this.machineType = machineType;
        }

        public int getMachineType() {
            return machineType;
        }

        /**
         * The type with this server number, or null.
         */
        public static MachineType getMachineType(int machineType) {
            // Searches by the explicit number, not position; today the two coincide, and any
            // number outside 0 to 4 gives null.
            for (MachineType type : values()) {
                if (type.getMachineType() == machineType)
                    return type;
            }
            return null;
        }
    }

    public enum NotificationType {
        Download,
        Restore,
        UploadCompleted,
        AccountSuspended,
        UserSuspended,
        AccountExpired,
        MachineSuspended,
        MachineDeleted,
        CredintialsChanged,
        QuotaExceeded,
        InstantStorageAlmostFull,
        ColdStorageAlmostFull,
        SpecialOffer,
        DynamicOffer,
        PermissionDenied,
        SMSDelivered,
        AutoUploadReminder,
        ServiceNotification,
        ChangeSMSApp,
        GCloudImportFinshed,
        ExternalPermissionNeeded,
        /**
         * Last, at ordinal 21; a new notification type belongs after it.
         */
        BlockedIPAddress
    }

    public enum OCRType {
        ;
        private int value;

        OCRType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PendingRequestType {
        BonusSpace,
        UpdateFavorite,
        DeleteFiles
    }

    public enum PicColorsFilter {
        ;
        private int value;

        PicColorsFilter(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PlanAuditType {
        NOT_SET
    }

    public enum PlanBackupType {
        NOT_SET
    }

    public enum PlanSubFreq {
        Free,
        Trial,
        Monthly,
        Yearly
    }

    public enum PlanType {
        NOT_SET
    }

    public enum PurchaseType {
        Plan_sub
    }

    public enum ReportStatusType {
        BackupStarted,
        BackupResumed,
        BackupPaused,
        BackupStopped,
        RestoreStarted,
        RestoreCompleted
    }

    public enum ResellerType {
        Partner,
        BrandedPartner
    }

    public enum RestoreResult {
        /**
         * NOT_SET comes first and so takes ordinal 0.
         */
        NOT_SET,
        RESTORE_SUCCESS,
        RESTORE_FAILED,
        RESTORE_NETWORK,
        SYSTEM_RESTORE_SUCCESS,
        SYSTEM_RESTIRE_FAILED
    }

    public enum RestoreStatus {
        RESTORE_STARTED,
        RESTORE_PROGRESS_UPDATE,
        RETRYING,
        RESTORE_SENDING_STATS,
        RESTORE_FINISHED
    }

    /**
     * A service machine counts as connected unless it is AuthError or Unlinked.
     */
    public enum SaasAuthStatusType {
        Linked,
        AuthError,
        Unlinked
    }

    public enum ScannerType {
        MEDIA,
        EXPORTED
    }

    /**
     * The SearchFiles "SearchMode"; 0 and 1 are the OCR text and analyzed OCR text searches.
     */
    public enum SearchModeEnum {
        Favorites(2);
        private int value;

        SearchModeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum SizeRangeFilterKeys {
        Custom(0);
        private int value;

        SizeRangeFilterKeys(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Listed in pairs (ascending, descending); the sort dialog shows one row per pair.
     */
    public enum SortType {
        /**
         * value equals the ordinal: even values are ascending, odd ones descending, and value / 2
         * is the row, so DateModifiedDescending, 3, sits in row 1 with the descending icon.
         */
        FileNameAscending(0, R.string.sort_by_name, R.drawable.ic_sort_ascending),
        FileNameDescending(1, R.string.sort_by_name, R.drawable.ic_sort_descending),
        DateModifiedAscending(2, R.string.sort_by_date_modified, R.drawable.ic_sort_ascending),
        DateModifiedDescending(3, R.string.sort_by_date_modified, R.drawable.ic_sort_descending),
        SizeAscending(4, R.string.sort_by_size, R.drawable.ic_sort_ascending),
        SizeDescending(5, R.string.sort_by_size, R.drawable.ic_sort_descending),
        BackupDateAscending(6, R.string.sort_by_backup_date, R.drawable.ic_sort_ascending),
        BackupDateDescending(7, R.string.sort_by_backup_date, R.drawable.ic_sort_descending);
        private int value;
        private int mResourceText;
        private int mResourceImage;

        SortType(int value, int resourceText, int resourceImage) {
            this.value = value;
            this.mResourceText = resourceText;
            this.mResourceImage = resourceImage;
        }

        public int getValue() {
            return value;
        }

        public int getmResourceText() {
            return mResourceText;
        }

        public int getmResourceImage() {
            return mResourceImage;
        }
    }

    public enum StatisticsDeviceType {
        ChromeCast
    }

    public enum TagsType {
    }

    public enum TopBannerStatuses {
        /**
         * Pairs a title string resource with a description string resource for the banner.
         */
        OfflineMode(R.string.offline_mode_title, R.string.offline_mode_description);
        private int titleResID;
        private int descResID;

        TopBannerStatuses(int titleResID, int descResID) {
            this.titleResID = titleResID;
            this.descResID = descResID;
        }

        public int getTitleResID() {
            return titleResID;
        }

        public int getDescResID() {
            return descResID;
        }
    }

    public enum TranscodedFlagsKeys {
        Original,
        TranscodedHD
    }

    public enum UploadObjectStatus {
        /**
         * Named in three phases, scan, upload and export, each with a before, during and finished
         * step; NO_CHANGE sits between the scan and upload steps.
         */
        PRE_SCAN,
        BEING_SCANNED,
        SCAN_FINISHED,
        NO_CHANGE,
        PRE_UPLOAD,
        BEING_UPLOADED,
        UPLOAD_FINISHED,
        PRE_EXPORTING,
        BEING_EXPORTED,
        FINISHED_EXPORTING
    }

    /**
     * The ordinal is the day's Calendar.DAY_OF_WEEK - 1, Sunday first.
     */
    public enum UploadRepeatDays {
        /**
         * SUN is ordinal 0, so Calendar.MONDAY (2) minus 1 is 1, which is MON.
         */
        SUN(R.string.general_day_sunday),
        MON(R.string.general_day_monday),
        TUE(R.string.general_day_tuesday),
        WED(R.string.general_day_wednesday),
        THU(R.string.general_day_thursday),
        FRI(R.string.general_day_friday),
        SAT(R.string.general_day_saturday);
        private int resText;

        UploadRepeatDays(int resText) {
            this.resText = resText;
        }

        /**
         * A static overload that takes an ordinal rather than an override of Object.toString(); an
         * ordinal outside 0 to 6 throws ArrayIndexOutOfBoundsException.
         */
        public static String toString(Context context, int ordinal) {
            return context.getString(values()[ordinal].resText);
        }
    }

    public enum UserRegistrationStatus {
        NotLoggedIn,
        StillAtInitialWizard,
        LoggedIn
    }

    public enum VideoDimensionKeys {
        Custom(0);
        private int value;

        VideoDimensionKeys(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VideoDurationFilterKeys {
        Custom(0);
        private int value;

        VideoDurationFilterKeys(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Bits of the user flags the server sends in the GetUserFlags "Flags" header.
     */
    public enum userFlags {
        /**
         * Single bits with explicit values, so reordering these leaves the bits unchanged, unlike
         * FileFlags; a header of 192 means IsUrgentUpdate (64) and IsMandatoryUpdate (128).
         */
        IsPolicyUpdated(1),
        IsAccountUpdated(2),
        SendLogsForceBackup(4),
        SendLogsNoBackup(8),
        SendLogsAfterDay(16),
        IsRemoteRestore(32),
        IsUrgentUpdate(64),
        IsMandatoryUpdate(128),
        IsStartBackup(256);
        private int flagValue;

        userFlags(int flagValue) {
            this.flagValue = flagValue;
        }

        public int getFlagValue() {
            return flagValue;
        }
    }
}
