/*
 * Exports the device call log to a file and restores call logs from such a file, using
 * CursorToMessage to convert rows and ObjectSerializer to read and write the file. A single lazily
 * queried cursor is shared by getCount, the version check and export, so each of these can move
 * the others' row position. isChanged gates a backup: it passes only when the last backup date
 * differs from today (or a manual run is flagged) and the _ID of the cursor's last row differs
 * from the one stored by saveCallLogsVersion. cleanupAndClose raises ShouldStop, stops the shared
 * converter, closes the cursor and deletes the export file.
 */
package vcard.io;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;

import com.obrono.intelli.entities.ExportedTypesListener;
import com.obrono.intelli.entities.FileInfo;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.services.RestoreService;
import com.obrono.intelli.utility.AppDateAndTimeUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.obrono.intelli.utility.CursorToMessage;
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

public class CallLogsBackup {

    private Context mContext;
    /**
     * Computed once in the constructor for the call-log file type; export truncates and rewrites
     * this file, and handleCallLogsExportDeletion removes it.
     */
    private String mCallLogsFilePath;
    /**
     * Only this instance is stopped by cleanupAndClose; startImporting builds a separate
     * CursorToMessage for its own work.
     */
    CursorToMessage oCursorToMessage = null;
    /**
     * Set to true only by cleanupAndClose; export and import check it before their main work, and
     * export returns null when it is set.
     */
    boolean ShouldStop = false;
    private Cursor cursorInstance;
    private G9Log mG9Log;

    public CallLogsBackup(Context context) {
        this.mContext = context;
        this.mG9Log = G9Log.getInstance(mContext, this.getClass());
        this.mCallLogsFilePath = AppUtil.generateExportedTypeFileName(mContext, Enumeration.FileType.CallLog);
        oCursorToMessage = new CursorToMessage(mContext);
        ShouldStop = false;
    }

    /**
     * Queries again when there is no cursor yet or the cached one was closed, so a call after
     * cleanupAndClose opens a fresh query.
     */
    private Cursor getCallLogsCursor() {
        if (cursorInstance == null || cursorInstance.isClosed())
            cursorInstance = queryCallLogs();
        return cursorInstance;
    }

    public String getFilePath() {
        return mCallLogsFilePath;
    }

    /**
     * Example: the last backup was yesterday, the stored version is "120" and the last row's _ID
     * is "125", so this returns true. On the same day without a manual run it returns false before
     * any query is made.
     */
    public boolean isChanged() {
        if (!shouldRun(mContext)) {
            return false;
        }

        String version = SharedPrefUtil.getCallogVersion(mContext);
        String currentVersion = getCurrentCallLogsVersion();

        // The version is null when the cursor has no rows, so an empty call log never counts as
        // changed.
        if (AppUtil.isNullOrEmpty(currentVersion))  //no call logs yet
            return false;

        return !version.equals(currentVersion);
    }

    /**
     * Compares calendar dates produced by formatDateOnly rather than elapsed time, so a backup at
     * 23:59 lets a check at 00:01 pass. Despite its name, addedToday is true when the last backup
     * did not happen today.
     */
    private static boolean shouldRun(Context mContext) {
        String today = AppDateAndTimeUtil.formatDateOnly(System.currentTimeMillis());
        String lastExecuted = AppDateAndTimeUtil.formatDateOnly(SharedPrefUtil.getLastCallogsBackupTime(mContext));

        boolean addedToday = !lastExecuted.equals(today);

        return addedToday || BackupControlUtil.wasBackupRanManually(mContext);
    }

    public int getCount() {
        return getCallLogsCursor().getCount();
    }

    /**
     * The boolean result of delete is ignored, so a missing file is not an error.
     */
    private void handleCallLogsExportDeletion() {
        File file = new File(mCallLogsFilePath);
        file.delete();
    }

    /**
     * An existing file is truncated to zero length by opening it in overwrite mode; otherwise
     * parent directories and an empty file are created. An IOException is only logged, and export
     * continues regardless.
     */
    private void createCallLogsFile() {
        try {
            mG9Log.Log("MessagesBackup::createCallLogsFile:: Creating File");
            File file = new File(mCallLogsFilePath);
            if (file.exists()) {
                FileOutputStream writer = new FileOutputStream(mCallLogsFilePath, false);
                writer.write("".getBytes());
            } else {
                File dir = new File(file.getParent());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                file.createNewFile();
            }

            mG9Log.Log("MessagesBackup::createMessagesFile:: File Created");
        } catch (IOException e) {
            StackTraceElement[] trace = e.getStackTrace();
            mG9Log.Log("MessagesBackup::createMessagesFile:: Exception error:" + trace[0].toString());
            mG9Log.Log("MessagesBackup::createMessagesFile:: Exception error:" + e);
        }
    }

    private Cursor queryCallLogs() {
        return oCursorToMessage.getCallLogItemsToSync(-1);
    }

    /**
     * The version is the _ID of the last row in cursor order, or null when there are no rows. This
     * leaves the shared cursor positioned on its last row.
     */
    private String getCurrentCallLogsVersion() {

        String lastId = null;

        Cursor cursor = getCallLogsCursor();

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToLast();
            lastId = cursor.getString(cursor.getColumnIndex(CallLog.Calls._ID));
        }

        return lastId;
    }

    public FileInfo export(ExportedTypesListener mFragment) {
        createCallLogsFile();

        Cursor c = getCallLogsCursor();

        try {

            // Rewinds the shared cursor, which getCurrentCallLogsVersion may have left on its last
            // row.
            c.moveToFirst();

            mG9Log.Log("exportCallLog:: Start");

            ObjectSerializer oSerialize = new ObjectSerializer(mContext, mCallLogsFilePath);
            int callLogCount = getCount();
            mG9Log.Log("exportCallLog:: CallLog Count: " + String.valueOf(callLogCount));
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("Count", callLogCount);
            } catch (JSONException e) {
                e.printStackTrace();

            }
            // Writes a header line before any rows; for 42 rows it is {"Count":42} followed by
            // "\n\r". The object-parse fallback in vImportCallLog strips exactly this header.
            oSerialize.serialize(jsonObj + "\n" + "\r", CursorToMessage.DataType.CALLLOG, true);

            // If a stop was requested before this point, the file holds only the header.
            if (!ShouldStop)
                oCursorToMessage.cursorToMessages(c, getCallLogsCursor().getCount(), CursorToMessage.DataType.CALLLOG, oSerialize, mFragment);

            // Reports the final file size in bytes.
            if (mFragment != null)
                mFragment.onExportFinished(Enumeration.FileType.CallLog, new File(mCallLogsFilePath).length());

            mG9Log.Log("exportCallLog:: End");

        } catch (Exception e) {
            // On any failure the partial file is deleted, but the method still returns a FileInfo
            // unless a stop was requested.
            mG9Log.Log("exportCallLog : Exception : " + AppUtil.getErrorMessage(getClass(), e));
            handleCallLogsExportDeletion();
        }

        // A stopped export returns null; cleanupAndClose has already deleted the file.
        if (ShouldStop)
            return null;

        return FileUtility.generateFileInfoFromPath(mContext, mCallLogsFilePath, Enumeration.FileType.CallLog, false);
    }

    /**
     * Import is tried in three ways. First, vImportCallLog attempts the streaming import and then
     * a Gson list parse. If both fail, vImportCallLog throws, and this method falls back to
     * reading the file as a serialized list object.
     */
    public void startImporting(RestoreService restoreService, Bundle mCreditsBundle, String filePath) {
        mG9Log.Log("vImportCallLog:: Start");

        ObjectSerializer oSerialize = new ObjectSerializer(mContext, filePath);
        CursorToMessage oCursorToMessage = new CursorToMessage(mContext);


        try { // JSON Object
            vImportCallLog(restoreService, oSerialize, oCursorToMessage, mCreditsBundle);
        } catch (Exception E) {
            // This last fallback expects the file to hold a serialized ArrayList of UserMessage,
            // and the list size is used as the count. Any exception here reaches the caller.
            oCursorToMessage.lUserCallLog = (ArrayList<UserMessage>) oSerialize.deserialize(CursorToMessage.DataType.CALLLOG);
            mG9Log.Log("vImportCallLog:: CallLog object Deserialized");
            mG9Log.Log("vImportCallLog:: Importing CallLog");
            oCursorToMessage.vImportCallLog(restoreService, oCursorToMessage.lUserCallLog, oCursorToMessage.lUserCallLog.size());
            mG9Log.Log("vImportCallLog:: End");
        }
    }

    /**
     * Throws a bare Exception only after both the streaming import and the Gson parse fail, which
     * tells startImporting to use its object fallback.
     */
    private void vImportCallLog(RestoreService restoreService, ObjectSerializer oSerialize, CursorToMessage oCursorToMessage, Bundle mCreditsBundle) throws Exception {
        try {

            mG9Log.Log("vImportCallLog:: Try String JSON Parse");
            if (!ShouldStop)
                oSerialize.deserializeAndImport(restoreService, mCreditsBundle, oCursorToMessage, mG9Log, CursorToMessage.DataType.CALLLOG);

        } catch (Exception e) {
            mG9Log.Log("vImportCallLog:: Failed String JSON Parse");
            mG9Log.Log("vImportCallLog:: Try Object JSON Parse");
            try {


                Type token = new TypeToken<ArrayList<UserMessage>>() {
                }.getType();
                Gson gson = new Gson();

                // Example: content "{"Count":3}\n\r[...]" gives countStr "{"Count":3}", which is
                // removed together with its separator; the count becomes 3 and the remaining text
                // is parsed as a JSON array.
                String newString = oSerialize.deserialize(CursorToMessage.DataType.CALLLOG).toString();
                int callLogCount = 0;
                if (newString.startsWith("{\"Count\"")) {
                    String countStr = newString.substring(0, newString.indexOf("}") + 1);
                    newString = newString.replace(countStr + "\n" + "\r", "");
                    JSONObject jsonObj = new JSONObject(countStr);
                    callLogCount = Integer.parseInt(jsonObj.get("Count").toString());
                } else if (callLogCount <= 0) {
                    callLogCount = oCursorToMessage.lUserCallLog.size();
                }
                oCursorToMessage.lUserCallLog = gson.fromJson(newString.trim(), token);
                mG9Log.Log("vImportCallLog:: CallLog object Deserialized");
                mG9Log.Log("vImportCallLog:: Importing CallLog");
                oCursorToMessage.vImportCallLog(restoreService, oCursorToMessage.lUserCallLog, callLogCount);
                mG9Log.Log("vImportCallLog:: End");
            } catch (Exception e1) {
                mG9Log.Log("vImportCallLog:: Failed Object JSON Parse");
                mG9Log.Log("vImportCallLog:: Try Object Parse");
                throw new Exception();

            }

        }


    }

    /**
     * Call this after a successful export: it stores the last row's _ID and the current time, so
     * isChanged stays false for the rest of the day unless a manual run is flagged.
     */
    public void saveCallLogsVersion() {
        SharedPrefUtil.setCallogVersion(mContext,
                getCurrentCallLogsVersion());

        SharedPrefUtil.setLastCallogsBackupTime(mContext, System.currentTimeMillis());
    }

    /**
     * Deletes the export file as well, so call it only once the file is no longer needed or to
     * abort a run.
     */
    public void cleanupAndClose() {
        ShouldStop = true;
        if (oCursorToMessage != null)
            oCursorToMessage.stopEverything();
        if (cursorInstance != null)
            if (!cursorInstance.isClosed())
                cursorInstance.close();
        handleCallLogsExportDeletion();
    }
}
