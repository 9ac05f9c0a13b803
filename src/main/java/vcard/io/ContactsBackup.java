/*
 * Exports the device's raw contacts as vCard text into a file and imports vCards from a file back
 * into the device, through Contact. Contact receives statements compiled against the sync table of
 * DatabaseHelper, which holds person-to-syncid pairs. A lazily created raw-contacts cursor,
 * filtered by account type, is shared by getCount, the version computation and export. isChanged
 * passes only when the last backup date is not today (or a manual run is flagged) and the
 * concatenated VERSION values differ from those saved through DataStorage by saveContactsVersion.
 * cleanupAndClose stops the export and import loops, closes the cursor and deletes the export
 * file.
 */
package vcard.io;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.provider.ContactsContract;

import com.obrono.intelli.entities.ExportedTypesListener;
import com.obrono.intelli.entities.ExportedTypesRestoreListener;
import com.obrono.intelli.entities.FileInfo;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.services.BackupService;
import com.obrono.intelli.utility.AppDateAndTimeUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.FileUtils.FileUtility;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.SharedPrefUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactsBackup {

    private final static String PERSONID = "person";
    private final static String SYNCID = "syncid";
    /**
     * Table of person and syncid pairs, queried and filled through the statements compiled in
     * export and startImporting.
     */
    private static final String SYNCDATA_TABLE_NAME = "sync";
    /**
     * Substrings of account_type to leave out of the query; each becomes a NOT LIKE '%…%' clause
     * in generateNOTLikeQueryPart. The array is public, static and mutable.
     */
    public static String[] ExcludedAccounts = {

            "com.facebook.auth.login", "com.hotmail.Z7.eas", "com.whatsapp", "com.twitter.android.auth.login", "com.sonyericsson.facebook.account",
            "com.viber.voip.account", "com.skype.contacts.sync", "com.dropbox.android.account", "com.yahoo.mobile.client.share.sync", "com.voxer.account",
            "com.linkedin.android", "com.sgiggle.production.account", "org.mots.haxsync.account"
    };
    ContentResolver mContentResolver;
    private Context mContext;
    private DatabaseHelper mOpenHelper;
    /**
     * Counts the non-null vCards built during export and drives the every-100 flush. This class
     * never resets it, so a second export on the same instance continues from the previous total.
     */
    private int mExportedContactsCount = 0;
    private String mContactsFilePath;
    private G9Log mG9Log;
    private DataStorage dataStorage;
    private Cursor cursorInstance;
    boolean ShouldStop = false;

    public ContactsBackup(Context context) {
        this.mContext = context;
        this.mOpenHelper = new DatabaseHelper(mContext);
        mG9Log = G9Log.getInstance(mContext, this.getClass());
        mContactsFilePath = AppUtil.generateExportedTypeFileName(mContext, Enumeration.FileType.Contacts);
        this.mContentResolver = mContext.getContentResolver();
        ShouldStop = false;
        dataStorage = new DataStorage(mContext);
    }

    private Cursor getContactsCursor() {
        if (cursorInstance == null || cursorInstance.isClosed())
            cursorInstance = queryContacts();
        return cursorInstance;
    }

    public String getFilePath() {
        return mContactsFilePath;
    }

    /**
     * Example: stored "3152" against current "3162" means a version changed, so this returns true.
     */
    public boolean isChanged() {
        if (!shouldRun(mContext)) {
            return false;
        }

        String version = dataStorage.readLastUploadedContactsVersions();
        String currentVersion = getCurrentContactsVersion();

        // The version is an empty string when there are no raw contacts, or when BackupService is
        // not running and the loop stops before the first row.
        if (AppUtil.isNullOrEmpty(currentVersion))  //no contacts yet
            return false;

        return !version.equals(currentVersion);
    }

    private static boolean shouldRun(Context mContext) {
        String today = AppDateAndTimeUtil.formatDateOnly(System.currentTimeMillis());
        String lastExecuted = AppDateAndTimeUtil.formatDateOnly(SharedPrefUtil.getLastContactBackupTime(mContext));

        boolean addedToday = !lastExecuted.equals(today);

        return addedToday || BackupControlUtil.wasBackupRanManually(mContext);
    }

    public int getCount() {
        return getContactsCursor().getCount();
    }

    public FileInfo export(ExportedTypesListener mFragment) {
        createContactsFile();

        // These statements are handed to Contact and become unusable once dba is closed after the
        // loop.
        SQLiteDatabase dba = mOpenHelper.getWritableDatabase();
        SQLiteStatement sqlFindPerson = dba.compileStatement("SELECT syncid FROM "
                + SYNCDATA_TABLE_NAME + " WHERE person=?");
        SQLiteStatement sqlFindID = dba.compileStatement("SELECT person FROM "
                + SYNCDATA_TABLE_NAME + " WHERE syncid=?");
        SQLiteStatement sqlInsert = dba
                .compileStatement("INSERT INTO  " + SYNCDATA_TABLE_NAME
                        + " (person,syncid) VALUES (?,?)");
        Contact oContact = new Contact(mContext, sqlFindPerson, sqlFindID, sqlInsert);

        mG9Log.Log("vExportContact:: Start Exporting Contacts");
        StringBuilder sb = new StringBuilder();

        FileOutputStream mFileOutputStream = null;
        Cursor c = getContactsCursor();
        // Rewinds the shared cursor, which getCurrentContactsVersion leaves past its last row.
        c.moveToFirst();

        try {
            do {
                if (ShouldStop)
                    break;
                try {
                    // A null result adds nothing and does not raise the count.
                    StringBuilder vCard = oContact.populate(c, mContentResolver);
                    if (vCard != null) {
                        sb.append(vCard);
                        mExportedContactsCount++;
                    }

                    // Progress is reported for every row, including rows that produced no vCard.
                    if (mFragment != null)
                        mFragment.onExportProgress(Enumeration.FileType.Contacts, mExportedContactsCount, c.getCount());

                    // Counts bytes in the platform default charset, not characters.
                    int stringSize = sb.toString().getBytes().length;

                    // The buffer is flushed when it reaches 1,048,576 bytes or when the exported
                    // count is a multiple of 100. Example: with small cards, the 100th, 200th and
                    // later exports each trigger a write.
                    if (stringSize >= (1024 * 1024) || mExportedContactsCount % 100 == 0) {


                        if (stringSize >= (1024 * 1024) || mExportedContactsCount % 100 == 0) {

                            mG9Log.Log("vExportContact:: Vcard Added");
                            // Opens in append mode, so each flush adds to the file that
                            // createContactsFile truncated at the start.
                            mFileOutputStream = new FileOutputStream(mContactsFilePath, true);
                            mFileOutputStream.write(sb.toString().getBytes());
                            mG9Log.Log("vExportContact:: Writing Vcard to File");
                            // Clearing the buffer after each write keeps memory bounded and
                            // prevents the same cards from being written twice.
                            sb.setLength(0);


                            mG9Log.Log("vExportContact:: Contact No.(" + String.valueOf(mExportedContactsCount) + ") has been Exported");
                        }

                        AppUtil.closeRes(mFileOutputStream);
                    }

                } catch (Exception e) {
                    // A failure on one contact is only logged, and the loop moves on to the next
                    // row.
                    try {
                        if (mFileOutputStream == null)
                            mG9Log.Log("vExportContact:: Exception error:(mFileOutputStream) object is Null ");
                        StackTraceElement[] trace = e.getStackTrace();
                        mG9Log.Log("vExportContact:: Exception error:" + trace[0].toString());
                        mG9Log.Log("vExportContact:: Exception error:" + e);
                    } catch (Exception e1) {
                        throw e1;
                    }
                }

            } while (!ShouldStop && c.moveToNext());


            dba.close();

            // Writes what is left over from the last batch; for 250 contacts, 200 are written by
            // the in-loop flushes and the last 50 here.
            if (sb.toString().getBytes().length > 0) {
                mG9Log.Log("vExportContact:: Vcard Added");
                mFileOutputStream = new FileOutputStream(mContactsFilePath, true);
                mFileOutputStream.write(sb.toString().getBytes());
                mG9Log.Log("vExportContact:: Writing Vcard to File");
                sb.setLength(0);
                AppUtil.closeRes(mFileOutputStream);
            }

            mG9Log.Log("vExportContact:: End");
        } catch (Exception e) {
            mG9Log.Log("vExportContact : Exception : " + AppUtil.getErrorMessage(getClass(), e));
            // Any failure outside the per-contact handling deletes the partial file, so the size
            // reported below is then 0.
            handleContactsExportDeletion();
        }

        mG9Log.Log("vExportContact:: End");
        // The finish callback fires on success, failure and stop alike.
        if (mFragment != null)
            mFragment.onExportFinished(Enumeration.FileType.Contacts, new File(mContactsFilePath).length());

        if (ShouldStop)
            return null;

        return FileUtility.generateFileInfoFromPath(mContext, mContactsFilePath, Enumeration.FileType.Contacts, false);
    }

    /**
     * Reads the file twice with separate readers. The first pass counts BEGIN:VCARD lines to get
     * the progress total, and the second hands the reader to Contact.parseVCard one card at a time
     * until parsing returns 0 or less, fails on the first card, or a stop is requested.
     */
    public void startImporting(ExportedTypesRestoreListener mFragment, String filePath) {
        mG9Log.Log("vImportContact:: Start");
        BufferedReader br = null;
        BufferedReader br2 = null;
        int counter = 0;
        String temp;
        try {
            br = new BufferedReader(new FileReader(filePath));
            br2 = new BufferedReader(new FileReader(filePath));
            // matches requires the whole line to equal BEGIN:VCARD, ignoring case, so a line with
            // extra spaces is not counted.
            final Pattern p = Pattern
                    .compile("BEGIN:VCARD", Pattern.CASE_INSENSITIVE);
            Boolean firstTry = true;
            while (firstTry) {
                try {
                    // Read file
                    temp = br.readLine();
                    // If there is anything to read
                    if (temp != null) {// More lines to read
                        // Match the regex
                        final Matcher m = p.matcher(temp);
                        // If the line readed its like BEGIN:VCARD count it
                        if (m.matches()) {
                            counter++;
                        }

                    } else {
                        firstTry = false;
                        // We have read all the lines
                    }
                } catch (IOException e) {
                    // A read error ends counting with the total reached so far.
                    firstTry = false;
                }
            }


            mG9Log.Log("vImportContact:: Total Contacts to Import:" + String.valueOf(counter));
            SQLiteDatabase dba = mOpenHelper.getWritableDatabase();
            SQLiteStatement sqlFindPerson = dba.compileStatement("SELECT syncid FROM "
                    + SYNCDATA_TABLE_NAME + " WHERE person=?");
            SQLiteStatement sqlFindID = dba.compileStatement("SELECT person FROM "
                    + SYNCDATA_TABLE_NAME + " WHERE syncid=?");
            // Unlike export's plain INSERT, this replaces the row on a constraint conflict instead
            // of failing.
            SQLiteStatement sqlInsert = dba
                    .compileStatement("INSERT OR REPLACE INTO  " + SYNCDATA_TABLE_NAME
                            + " (person,syncid) VALUES (?,?)");
            Contact oContact;

            oContact = new Contact(mContext, sqlFindPerson, sqlFindID, sqlInsert);

            mG9Log.Log("vImportContact:: Start Importing Contacts ");

            int i = 0;
            long contactId = 0;
            // contactId starts at 0, so if the first card throws, the loop ends after one pass.
            do {
                boolean parsed = false;
                try {
                    // If parsing throws, contactId keeps its previous value, but nothing is
                    // added for that card.
                    contactId = oContact.parseVCard(br2);
                    parsed = true;
                } catch (Exception e) {
                    StackTraceElement[] trace = e.getStackTrace();
                    mG9Log.Log("vImportContact:: Exception error:" + trace[0].toString());
                    mG9Log.Log("vImportContact:: Exception error:" + e);
                }
                try {
                    // Only a successfully parsed card is added. Zero is not added, and the loop
                    // then ends because it continues only while contactId is greater than 0.
                    if (parsed && contactId > 0) {
                        oContact.addContact(mContext, 0, false);
                        i++;
                    }

                    mG9Log.Log("vImportContact::Contact Number (" + String.valueOf(i) + ") has been Imported");
                    // Reports i + 1 against counter; for example, after 5 imported cards it
                    // reports 6.
                    if (mFragment != null)
                        mFragment.onImportProgress(Enumeration.FileType.Contacts, i + 1, counter);

                } catch (Exception e) {
                    StackTraceElement[] trace = e.getStackTrace();
                    mG9Log.Log("vImportContact:: Exception error:" + trace[0].toString());
                    mG9Log.Log("vImportContact:: Exception error:" + e);
                }

            } while (contactId > 0 && !ShouldStop);

            // Only br is closed here; the finally block closes both readers in every case.
            dba.close();
            AppUtil.closeRes(br);
        } catch (Exception e) {
            StackTraceElement[] trace = e.getStackTrace();
            mG9Log.Log("vImportContact:: Exception error:" + trace[0].toString());
            mG9Log.Log("vImportContact:: Exception error:" + e);
        } finally {
            AppUtil.closeRes(br);
            AppUtil.closeRes(br2);
        }

        // The finish callback fires even if import failed.
        if (mFragment != null)
            mFragment.onImportFinished(Enumeration.FileType.Contacts);

        mG9Log.Log("vImportContact:: End");
    }

    private void handleContactsExportDeletion() {
        File file = new File(mContactsFilePath);
        file.delete();
    }

    private void createContactsFile() {
        try {
            mG9Log.Log("vExportContact::vCreateFile:: Creating File");
            File file = new File(mContactsFilePath);
            if (file.exists()) {
                FileOutputStream writer = new FileOutputStream(mContactsFilePath, false);
                writer.write("".getBytes());
            } else {
                File dir = new File(file.getParent());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                file.createNewFile();
            }

            mG9Log.Log("vExportContact::vCreateFile:: File Created");
        } catch (IOException e) {
            StackTraceElement[] trace = e.getStackTrace();
            mG9Log.Log("vExportContact::vCreateFile:: Exception error:" + trace[0].toString());
            mG9Log.Log("vExportContact::vCreateFile:: Exception error:" + e);
        }
    }

    /**
     * Queries raw contacts without a sort order, so rows come in the provider's default order; the
     * version column feeds getCurrentContactsVersion.
     */
    private Cursor queryContacts() {
        String[] projection = new String[]{"contact_id",
                "account_type",
                "version", "account_name", "_id"};

        return mContentResolver.query(ContactsContract.RawContacts.CONTENT_URI, projection, generateContactsQuery(), null, null);
    }

    /**
     * Example with excluded types A and B: " account_type NOT like '%A%' AND account_type NOT like
     * '%B%' OR account_type IS NULL OR account_type = ''". Since SQL AND binds tighter than OR, a
     * row is kept when its type matches none of the substrings or is null or empty.
     */
    private String generateContactsQuery() {
        String query;

        StringBuilder builder = new StringBuilder();

        builder.append(generateNOTLikeQueryPart());
        builder.append(" OR account_type IS NULL OR account_type = ''");

        query = builder.toString();

        return query;
    }


    /**
     * Every clause except the last ends with AND, so the clauses join into one conjunction.
     */
    private String generateNOTLikeQueryPart() {
        StringBuilder exclude = new StringBuilder();

        for (int i = 0; i < ExcludedAccounts.length; i++) {
            if (i == ExcludedAccounts.length - 1)
                exclude.append(" account_type NOT like ").append("'%").append(ExcludedAccounts[i]).append("%'");
            else
                exclude.append(" account_type NOT like ").append("'%").append(ExcludedAccounts[i]).append("%' AND");
        }
        return exclude.toString();
    }

    /**
     * Concatenates the VERSION of every row in cursor order with no separator; for versions 3, 15
     * and 2 it returns "3152". If BackupService stops running, the loop ends early and the string
     * is partial. The shared cursor is left past its last row.
     */
    private String getCurrentContactsVersion() {
        StringBuilder version = new StringBuilder();

        Cursor cursor = getContactsCursor();

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            for (int i = 0; i < cursor.getCount(); i++) {
                if (!BackupService.isServiceRunning())
                    break;

                version.append(cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.VERSION)));
                cursor.moveToNext();
            }
        }

        return version.toString();
    }

    /**
     * The versions are stored through DataStorage, while the time goes to shared preferences. Call
     * this after a successful export so isChanged compares against it.
     */
    public void saveContactsVersion() {
        dataStorage.writeLastUploadedContactsVersions(getCurrentContactsVersion());
        SharedPrefUtil.setLastContactBackupTime(mContext, System.currentTimeMillis());
    }

    /**
     * Deletes the export file, so call it only once the file is no longer needed or to abort a
     * run.
     */
    public void cleanupAndClose() {
        ShouldStop = true;
        if (cursorInstance != null)
            if (!cursorInstance.isClosed())
                cursorInstance.close();
        handleContactsExportDeletion();
    }

    enum Action {
        IDLE, IMPORT, EXPORT
    }
}
