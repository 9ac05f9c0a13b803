/*
 * Opens or creates the vcard_sync.db SQLite file and creates its single table, sync, on first
 * open.
 */
package vcard.io;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the sync table that ContactsBackup uses to map a contact (person) to the sync id written
 * into its exported vCard. A sync id maps to one person, so an import replaces an older mapping.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "vcard_sync.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // person is the rowid alias, so there is one row per contact. UNIQUE on syncid rejects a
        // second contact with the same sync id unless the insert replaces on conflict.
        db.execSQL("CREATE TABLE sync (person INTEGER PRIMARY KEY, syncid TEXT UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
