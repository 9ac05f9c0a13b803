/*
 * Stand-in for the device's content providers: the SMS store (authority "sms") and the thread ids
 * of its conversations (authority "mms-sms", which Telephony.Threads.getOrCreateThreadId asks). One
 * provider serves both authorities over the sms and threads tables.
 */
package device;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

public class SmsProvider extends TableProvider {

    @Override
    String[] schema() {
        return new String[]{
                "CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, address TEXT, person INTEGER,"
                        + " date INTEGER, protocol INTEGER, read INTEGER DEFAULT 0, status INTEGER DEFAULT -1, type INTEGER,"
                        + " body TEXT, service_center TEXT)",
                "CREATE TABLE threads (_id INTEGER PRIMARY KEY AUTOINCREMENT, recipients TEXT UNIQUE)"
        };
    }

    /**
     * Paths: sms [/id], sms/conversations/thread (the messages of a thread), mms-sms/threadID.
     */
    @Override
    Rows rows(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (uri.getAuthority().equals("mms-sms")) {
            if (segments.size() == 1 && segments.get(0).equals("threadID"))
                return new Rows("threads", "recipients = ?", TextUtils.join(" ", uri.getQueryParameters("recipient")));
            throw unknown(uri);
        }
        if (segments.size() == 2 && segments.get(0).equals("conversations"))
            return new Rows("sms", "thread_id = ?", segments.get(1));
        // A single segment is always taken as an id, so sms/inbox or sms/sent matches no row here,
        // while the device's SMS provider lists the received or sent messages for those paths.
        if (segments.size() <= 1)
            return Rows.item("sms", segments, 0);
        throw unknown(uri);
    }

    /**
     * The thread id query gives the id of the recipients' thread, making the thread when there is
     * none yet.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Rows rows = rows(uri);
        if (rows.table.equals("threads")) {
            ContentValues thread = new ContentValues();
            thread.put("recipients", rows.whereArgs[0]);
            db.insertWithOnConflict("threads", null, thread, SQLiteDatabase.CONFLICT_IGNORE);
        }
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
