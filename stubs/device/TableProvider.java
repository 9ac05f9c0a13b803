/*
 * Stand-in for the device's content providers (under Robolectric the phone has none): the common
 * part, a provider over in-memory SQLite tables. The caller's projection, selection, arguments and
 * sort order go to SQLite as they are; an id or filter taken from the uri path is added to the
 * selection as a parameter.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

abstract class TableProvider extends ContentProvider {

    SQLiteDatabase db;

    /**
     * The table or view a uri reads and writes, and the part of the selection its path adds.
     */
    static final class Rows {
        final String table;
        final String where;
        final String[] whereArgs;

        Rows(String table, String where, String... whereArgs) {
            this.table = table;
            this.where = where;
            this.whereArgs = whereArgs;
        }

        /**
         * The rows of the table, or the one row whose _id is segments[index] when the path goes
         * that far.
         */
        static Rows item(String table, List<String> segments, int index) {
            if (segments.size() > index)
                return new Rows(table, "_id = ?", segments.get(index));
            return new Rows(table, null);
        }
    }

    /** The CREATE statements of the tables and views. */
    abstract String[] schema();

    /** Throws IllegalArgumentException for a path the provider does not know, as devices do. */
    abstract Rows rows(Uri uri);

    @Override
    public boolean onCreate() {
        // The tables exist only in memory and start empty for each provider instance, unlike the
        // device's stores on disk; each DeviceContent.providers call therefore starts from an
        // empty phone.
        db = SQLiteDatabase.create(null);
        for (String statement : schema())
            db.execSQL(statement);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Rows rows = rows(uri);
        Cursor cursor = db.query(rows.table, projection, and(rows.where, selection), args(rows, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insertOrThrow(rows(uri).table, "_id", values);
        Uri row = ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Rows rows = rows(uri);
        int count = db.update(rows.table, values, and(rows.where, selection), args(rows, selectionArgs));
        if (count > 0)
            getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Rows rows = rows(uri);
        int count = db.delete(rows.table, and(rows.where, selection), args(rows, selectionArgs));
        if (count > 0)
            getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Every uri has a null type in this stub, whereas the device's providers give the MIME
        // type of each collection and item.
        return null;
    }

    static IllegalArgumentException unknown(Uri uri) {
        return new IllegalArgumentException("Unknown URI " + uri);
    }

    private static String and(String where, String selection) {
        if (TextUtils.isEmpty(where))
            return selection;
        if (TextUtils.isEmpty(selection))
            return where;
        return "(" + where + ") AND (" + selection + ")";
    }

    /** The path's arguments come first, since its part of the selection does. */
    private static String[] args(Rows rows, String[] selectionArgs) {
        if (rows.whereArgs.length == 0)
            return selectionArgs;
        if (selectionArgs == null || selectionArgs.length == 0)
            return rows.whereArgs;
        String[] args = new String[rows.whereArgs.length + selectionArgs.length];
        System.arraycopy(rows.whereArgs, 0, args, 0, rows.whereArgs.length);
        System.arraycopy(selectionArgs, 0, args, rows.whereArgs.length, selectionArgs.length);
        return args;
    }
}
