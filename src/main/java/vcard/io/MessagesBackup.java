/*
 * Exports the device's SMS messages to a file, restores them from one, and decides whether a new
 * export is needed. isChanged builds a version string from the date column of the cached provider
 * cursor and compares it with the stored version, but only on a new calendar day unless a manual
 * backup was flagged. export empties or creates the target file, writes a JSON count header, then
 * hands a cursor to CursorToMessage for serialization; saveMessagesVersion then records the
 * version and the time. cleanupAndClose sets ShouldStop, which ends the version loop and makes
 * export return null. Import tries a streaming parse, then a Gson list parse, then a direct
 * deserialize.
 */
package vcard.io;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.obrono.intelli.entities.ExportedTypesListener;
import com.obrono.intelli.entities.FileInfo;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.services.BackupService;
import com.obrono.intelli.services.RestoreService;
import com.obrono.intelli.utility.AppDateAndTimeUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.obrono.intelli.utility.CursorToMessage;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.FileUtils.FileUtility;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.ObjectSerializer;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.zoolz_inteli_apis.UserMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagesBackup {

    /**
     * Set to true by cleanupAndClose; the version loop stops on it and export returns null once it
     * is set.
     */
    public boolean ShouldStop = false;
    ContentResolver mContentResolver;
    CursorToMessage oCursorToMessage;
    private Context mContext;
    private String mMessagesFilePath;
    private G9Log mG9Log;
    private DataStorage dataStorage;
    /**
     * Cached query result shared by getCount, isChanged and saveMessagesVersion through
     * getMessagesCursor.
     */
    private Cursor cursorInstance;

    public MessagesBackup(Context context) {
        mContext = context;
        mG9Log = G9Log.getInstance(mContext, this.getClass());
        mMessagesFilePath = AppUtil.generateExportedTypeFileName(mContext, Enumeration.FileType.Messages);
        mContentResolver = mContext.getContentResolver();
        ShouldStop = false;
        dataStorage = new DataStorage(mContext);
    }

    private Cursor getMessagesCursor() {

        // Query again only when there is no cursor yet or the previous one was closed, for example
        // by cleanupAndClose.
        if (cursorInstance == null || cursorInstance.isClosed())
            cursorInstance = queryMessages();
        return cursorInstance;

    }

    public String getFilePath() {
        return mMessagesFilePath;
    }

    /**
     * Returns false when a backup already ran today without a manual request, or when the current
     * version is empty because there are no rows; otherwise returns true only if the new version
     * differs from the stored one.
     */
    public boolean isChanged() {
        if (!shouldRun(mContext))
            return false;

        String oldSmsMessagesVersion = dataStorage.readLastUploadedSMSVersions();
        String newSmsMessagesVersion = getCurrentMessagesVersion();

        if (AppUtil.isNullOrEmpty(newSmsMessagesVersion))
            return false;

        if (!oldSmsMessagesVersion.equals(newSmsMessagesVersion))
            return true;

        return false;
    }

    private static boolean shouldRun(Context context) {
        // Compares date-only strings of the last backup time and now. A backup earlier the same
        // day gives equal strings and blocks the run, unless a manual run was flagged.
        return !AppDateAndTimeUtil.formatDateOnly(SharedPrefUtil.getLastSMSBackupTime(context))
                .equals(AppDateAndTimeUtil.formatDateOnly(System.currentTimeMillis()))
                || BackupControlUtil.wasBackupRanManually(context);
    }

    public int getCount() {
        return getMessagesCursor().getCount();
    }

    private void handleMessagesExportDeletion() {
        File file = new File(mMessagesFilePath);
        file.delete();
    }

	/*
     * Create Messages file in the specified location
	 */


    private void createMessagesFile() {
        try {
            mG9Log.Log("MessagesBackup::createMessagesFile:: Creating File");
            File localFile = new File(mMessagesFilePath);
            // An existing file is truncated by opening it in non-append mode and writing zero
            // bytes, so the new export does not follow old content.
            if (localFile.exists()) {
                // replace File
                FileOutputStream localFileOutputStream = new FileOutputStream(
                        mMessagesFilePath, false);
                localFileOutputStream.write("".getBytes());
            } else {
                // Missing parent directories are created first because createNewFile cannot create
                // them.
                File file = new File(localFile.getParent());
                if (!file.exists()) {
                    file.mkdirs();
                }
                localFile.createNewFile();
            }
            mG9Log.Log("MessagesBackup::createMessagesFile:: File Created");
        } catch (IOException ex) {
            // Logs the top stack frame and the exception itself.
            StackTraceElement[] stackTraceElements = ex.getStackTrace();
            mG9Log.Log("MessagesBackup::createMessagesFile:: Exception error:" + stackTraceElements[0].toString());
            mG9Log.Log("MessagesBackup::createMessagesFile:: Exception error:" + ex);
        }
    }

    private Cursor queryMessages() {
        return mContext.getContentResolver().query(CursorToMessage.SMS_PROVIDER, null, null, null,
                null);
    }

    /**
     * Concatenates every readable date value in cursor order. For example, two messages with dates
     * 100 and 200 give "100200", so an added, removed or reordered message changes the version.
     */
    private String getCurrentMessagesVersion() {
        Cursor smsCursor = getMessagesCursor();
        StringBuilder sb = new StringBuilder();

        if (smsCursor == null || smsCursor.getCount() == 0)
            return sb.toString();

        smsCursor.moveToFirst();
        // The loop ends early if ShouldStop is set or BackupService stops, which leaves a shorter
        // string. Rows whose date cannot be read are skipped silently.
        for (int i = 0; i < smsCursor.getCount() && !ShouldStop && BackupService.isServiceRunning(); i++) {
            try {
                String date = smsCursor.getString(smsCursor.getColumnIndex("date"));
                sb.append(date);
            } catch (Exception e) {
            }
            smsCursor.moveToNext();
        }

        return sb.toString();
    }

	/*
     * Serialize Messages in File
	 */

    public FileInfo export(ExportedTypesListener callback) {

        // The file is emptied or created first so that the header becomes its first content.
        createMessagesFile();

        ObjectSerializer objectSerializer = null;

        try {
            mG9Log.Log("vExportSMS:: Start");
            objectSerializer = new ObjectSerializer(mContext, mMessagesFilePath);
            oCursorToMessage = new CursorToMessage(mContext);
            Cursor cursor = oCursorToMessage.getSmsItemsToSync(-1);
            int contacts = 0;
            if (cursor != null) {
                contacts = cursor.getCount();
            }
            // The header is a JSON object such as {"Count":42} followed by "\n\r", written before
            // any message records.
            JSONObject object = new JSONObject();
            try {
                object.put("Count", contacts);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            objectSerializer
                    .serialize(object + "\n\r", CursorToMessage.DataType.SMS, true);

            mG9Log.Log("vExportSMS:: Messages Count:"
                    + String.valueOf(contacts));
            // Messages are serialized only if the cursor has rows and BackupService is running,
            // and onExportFinished, which reports the file size, fires only in that case.
            if (cursor != null && cursor.getCount() > 0 && BackupService.isServiceRunning()) {
                if (!ShouldStop)
                    oCursorToMessage.cursorToMessages(cursor, contacts,
                            CursorToMessage.DataType.SMS, objectSerializer, callback);

                if (callback != null)
                    callback.onExportFinished(Enumeration.FileType.Messages, new File(mMessagesFilePath).length());
            }

            mG9Log.Log("vExportSMS:: End");
        } catch (Exception ex) {
            mG9Log.Log("vExportSMS : Exception: "
                    + AppUtil.getErrorMessage(this.getClass(), ex));

            // Any failure deletes the partly written file; a FileInfo is still built from the path
            // below unless ShouldStop is set.
            handleMessagesExportDeletion();
        }
        if (!ShouldStop)
            return FileUtility.generateFileInfoFromPath(mContext, mMessagesFilePath, Enumeration.FileType.Messages, false);
        else
            return null;
    }

    /**
     * vImportSMS tries two formats and throws if both fail. This catch then tries a third, casting
     * the raw deserialized SMS object to a list of UserMessage; errors from this fallback reach
     * the caller.
     */
    public void startImporting(RestoreService restoreService,
                               Bundle data, String filePath) {
        mG9Log.Log("vImportSMS:: Start");
        ObjectSerializer objectSerializer = new ObjectSerializer(mContext, filePath);
        CursorToMessage oCursorToMessage = new CursorToMessage(mContext);

        try {
            vImportSMS(restoreService, data, objectSerializer,
                    oCursorToMessage);
        } catch (Exception e) {
            oCursorToMessage.lUserMessage = (ArrayList<UserMessage>) objectSerializer
                    .deserialize(CursorToMessage.DataType.SMS);

            mG9Log.Log("vImportSMS:: SMS object Deserialized");
            mG9Log.Log("vImportSMS:: Importing SMS");
            oCursorToMessage.vImportSMS(oCursorToMessage.lUserMessage, data);
            mG9Log.Log("vImportSMS:: End");
        }
    }

    private void vImportSMS(RestoreService restoreService,
                            Bundle data, ObjectSerializer objectSerializer,
                            CursorToMessage oCursorToMessage) throws Exception {
        try {
            mG9Log.Log("vImportSMS:: Try String JSON Parse");
            // First attempt: the serializer parses the file and imports it itself, using
            // restoreService and data.
            objectSerializer.deserializeAndImport(restoreService, data,
                    oCursorToMessage, mG9Log, CursorToMessage.DataType.SMS);
        } catch (Exception ex) {
            mG9Log.Log("vImportSMS:: Failed String JSON Parse");
            mG9Log.Log("vImportSMS:: Try Object JSON Parse");

            try {

                // Second attempt: the deserialized object's trimmed string form is parsed by Gson
                // as a JSON array of UserMessage and imported.
                Type type = new TypeToken<ArrayList<UserMessage>>() {
                }.getType();
                oCursorToMessage.lUserMessage = new Gson().fromJson(
                        objectSerializer.deserialize(CursorToMessage.DataType.SMS)
                                .toString().trim(), type);

                mG9Log.Log("vImportSMS:: SMS JSON object Deserialized");
                mG9Log.Log("vImportSMS:: Importing SMS");

                oCursorToMessage.vImportSMS(oCursorToMessage.lUserMessage, data);

                mG9Log.Log("vImportSMS:: End");
            } catch (Exception ex1) {
                mG9Log.Log("vImportSMS:: Failed Object JSON Parse");
                mG9Log.Log("vImportSMS:: Try Object Parse");
                // A plain exception is thrown so that startImporting moves on to its last format.
                throw new Exception();
            }

        }
    }

    /**
     * Records the version from the cached cursor and the current time. The time makes shouldRun
     * skip later runs on the same day.
     */
    public void saveMessagesVersion() {
        dataStorage.writeLastUploadedSMSVersions(getCurrentMessagesVersion());
        SharedPrefUtil.setLastSMSBackupTime(mContext, System.currentTimeMillis());
    }

    public void cleanupAndClose() {
        // The flag is set first so running loops and export stop; then CursorToMessage work is
        // stopped, the cached cursor is closed and the export file is deleted.
        ShouldStop = true;

        if (oCursorToMessage != null)
            oCursorToMessage.stopEverything();

        if (cursorInstance != null && !cursorInstance.isClosed())
            cursorInstance.close();

        handleMessagesExportDeletion();
    }


}
