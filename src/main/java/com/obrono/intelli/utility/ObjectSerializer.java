/*
 * Holds one file path and a context. serialize writes text to that file, deserialize reads it back
 * whole, and deserializeAndImport streams it into the device. The streaming path reads the count
 * header with readCount, then runs a Gson JsonReader on the same BufferedReader to pull one array
 * entry at a time, so the whole file is never held in memory. Message and call-log entries are
 * grouped and passed to CursorToMessage with a running offset and the total. Calendar rows go
 * through importCalendarRows, which keeps maps from old ids to new ones while inserting. Progress
 * uses the header count, or the number of entries read so far when there is no header.
 */
package com.obrono.intelli.utility;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.obrono.intelli.constants.AppConstants;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.services.RestoreService;
import com.obrono.intelli.zoolz_inteli_apis.UserMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.io.StreamCorruptedException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes the text of an exported type (messages, call logs, calendars) to its export file and
 * reads it back. The file is a {"Count":N} header line ended by "\n\r", followed by one JSON
 * array of entries.
 */
public class ObjectSerializer {

    // entries handed to CursorToMessage per import call
    private static final int IMPORT_BATCH = 100;
    /**
     * The calendar provider's base URI; table names are appended to it, as in "events".
     */
    private static final String CALENDAR_CONTENT = "content://com.android.calendar/";

    private Context mContext;
    private String mFilePath;

    public ObjectSerializer(Context context, String filePath) {
        mContext = context;
        mFilePath = filePath;
    }

    /**
     * Writes the text to the file as UTF-8, after what is there when append is true. A write
     * failure is thrown, so the export that called it fails.
     */
    public void serialize(String data, CursorToMessage.DataType type, boolean append) {
        Writer writer = null;
        try {
            // With append false, FileOutputStream truncates the file first, so the first write of
            // an export starts a new file.
            writer = new OutputStreamWriter(new FileOutputStream(mFilePath, append), "UTF-8");
            writer.write(data);
            writer.flush();
        } catch (IOException e) {
            // The IOException is wrapped in an unchecked exception with the cause kept, so callers
            // need no throws clause.
            throw new IllegalStateException("Could not write " + type.name() + " to " + mFilePath, e);
        } finally {
            if (writer != null) {
                try {
                    // A failure while closing is ignored; the data was already flushed above,
                    // where any write error would have been thrown.
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Reads the whole file back. A file holding one Java-serialized object gives that object;
     * any other file gives its text.
     */
    public Object deserialize(CursorToMessage.DataType type) {
        ObjectInputStream objectInputStream = null;
        try {
            // The ObjectInputStream constructor reads a stream header. A text file fails that
            // check with StreamCorruptedException, which sends it to readText. A file shorter than
            // the header raises EOFException instead and is reported as a read failure.
            objectInputStream = new ObjectInputStream(new FileInputStream(mFilePath));
            return objectInputStream.readObject();
        } catch (StreamCorruptedException notAnObject) {
            return readText();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not read " + type.name() + " from " + mFilePath, e);
        } finally {
            AppUtil.closeRes(objectInputStream);
        }
    }

    private String readText() {
        StringBuilder text = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(mFilePath));
            // Reads in chunks of 8192 characters; read returns -1 at the end of the file, which
            // ends the loop.
            char[] buffer = new char[8192];
            int read;
            while ((read = reader.read(buffer)) > 0)
                text.append(buffer, 0, read);
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + mFilePath, e);
        } finally {
            AppUtil.closeRes(reader);
        }
        return text.toString();
    }

    /**
     * Reads the file entry by entry and imports as it goes: messages and call logs in batches
     * through CursorToMessage, calendar rows straight into the calendar provider. Throws when the
     * file is not in the header-plus-array form.
     */
    public void deserializeAndImport(RestoreService restoreService, Bundle bundle, CursorToMessage cursorToMessage,
                                     G9Log g9Log, CursorToMessage.DataType type) throws IOException, JSONException {
        BufferedReader reader = new BufferedReader(new FileReader(mFilePath));
        try {
            // readCount consumes only the header, and the JsonReader skips the "\n\r" after it, so
            // parsing starts at the array's opening bracket.
            int count = readCount(reader);
            g9Log.Log("ObjectSerializer::deserializeAndImport:: " + type.name() + " count = " + count);
            JsonReader jsonReader = new JsonReader(reader);
            Gson gson = new Gson();
            // This throws when the next token is not an array, which is how a file that is not in
            // header-plus-array form fails.
            jsonReader.beginArray();
            switch (type) {
                case SMS:
                case CALLLOG: {
                    ArrayList<UserMessage> batch = new ArrayList<>();
                    int importedSoFar = 0;
                    while (jsonReader.hasNext()) {
                        batch.add(gson.<UserMessage>fromJson(jsonReader, UserMessage.class));
                        // A batch is sent when it reaches IMPORT_BATCH entries or at the last
                        // entry. With 250 entries the calls get 100, 100 and 50 entries, at
                        // offsets 0, 100 and 200.
                        if (batch.size() == IMPORT_BATCH || !jsonReader.hasNext()) {
                            if (type == CursorToMessage.DataType.SMS)
                                cursorToMessage.vImportSMS(restoreService, batch, bundle, importedSoFar, count);
                            else
                                cursorToMessage.vImportCallLog(restoreService, batch, importedSoFar, count);
                            importedSoFar += batch.size();
                            // A new list is made instead of clearing the old one, so the list just
                            // handed to CursorToMessage is not changed afterwards.
                            batch = new ArrayList<>();
                        }
                    }
                    break;
                }
                case CALENDARS:
                    importCalendarRows(restoreService, jsonReader, gson, g9Log, count);
                    break;
                // Other types read no entries, so endArray below throws if their array is not
                // empty.
                default:
                    break;
            }
            jsonReader.endArray();
        } finally {
            // Closing the BufferedReader also closes the file; the JsonReader wraps the same
            // reader.
            AppUtil.closeRes(reader);
        }
    }

    /**
     * Reads the {"Count":N} header and leaves the reader at the array. A file that starts with the
     * array has no header, and -1 is returned.
     */
    private int readCount(BufferedReader reader) throws IOException, JSONException {
        // Calling mark(1) before each read lets reset step back exactly one character, so a first
        // character other than a brace is left for the JsonReader.
        reader.mark(1);
        int c = reader.read();
        while (c != -1 && Character.isWhitespace(c)) {
            reader.mark(1);
            c = reader.read();
        }
        // For example, a file that starts with "[" returns -1 with the reader back at "[". An
        // empty file also returns -1, and beginArray then fails.
        if (c != '{') {
            reader.reset();
            return -1;
        }
        StringBuilder header = new StringBuilder("{");
        // Reading stops at the first '}', which is enough for a flat header object.
        while ((c = reader.read()) != -1) {
            header.append((char) c);
            if (c == '}')
                break;
        }
        // getInt throws JSONException when the key is missing or cannot be read as an int, which
        // stops the import before any entry is read.
        return new JSONObject(header.toString()).getInt(AppConstants.EXPORTED_TYPES_COUNT_STRING);
    }

    /**
     * Calendar rows come in table order: calendars, events, attendees, reminders. Old ids are
     * mapped to the new ones as rows are inserted, so an event lands in its calendar and an
     * attendee or reminder on its event. A calendar or event already on the device is reused
     * and not inserted again; attendees and reminders of an event that was not inserted are
     * skipped.
     */
    private void importCalendarRows(RestoreService restoreService, JsonReader jsonReader, Gson gson, G9Log g9Log, int count) throws IOException {
        ContentResolver contentResolver = mContext.getContentResolver();
        // Both maps are keyed by the id text in the file and hold the row id on the device. They
        // fill only as rows are matched or inserted, which is why the table order matters.
        HashMap<String, Long> calendarIds = new HashMap<>();
        HashMap<String, Long> eventIds = new HashMap<>();
        int imported = 0;
        while (jsonReader.hasNext()) {
            JsonObject row = gson.fromJson(jsonReader, JsonObject.class);
            // Counted before the try, so a row that fails still moves progress forward.
            imported++;
            try {
                // The table tag and the old _id are taken out so they are not written as columns,
                // and every other field goes in as a string. A row without the tag throws here and
                // is only logged.
                String table = row.remove("Calender_Table").getAsString();
                JsonElement idElement = row.remove("_id");
                String oldId = idElement != null ? idElement.getAsString() : null;
                ContentValues values = new ContentValues();
                for (Map.Entry<String, JsonElement> entry : row.entrySet())
                    values.put(entry.getKey(), entry.getValue().getAsString());

                switch (table) {
                    case "calendars": {
                        long calendarId = findOrInsertCalendar(contentResolver, values);
                        if (calendarId != -1 && oldId != null)
                            calendarIds.put(oldId, calendarId);
                        break;
                    }
                    case "events": {
                        // An event whose calendar was not mapped is dropped. Its attendees and
                        // reminders are dropped too, because its id never enters eventIds.
                        Long calendarId = calendarIds.get(values.getAsString("calendar_id"));
                        if (calendarId == null)
                            break;
                        values.put("calendar_id", calendarId);
                        // A matching event already on the device is skipped without recording its
                        // id, so its attendees and reminders are skipped as well.
                        if (eventExists(contentResolver, values))
                            break;
                        Uri eventUri = contentResolver.insert(Uri.parse(CALENDAR_CONTENT + "events"), values);
                        if (eventUri != null && oldId != null)
                            eventIds.put(oldId, Long.parseLong(eventUri.getLastPathSegment()));
                        break;
                    }
                    case "attendees":
                    case "reminders": {
                        Long eventId = eventIds.get(values.getAsString("event_id"));
                        if (eventId == null)
                            break;
                        values.put("event_id", eventId);
                        contentResolver.insert(Uri.parse(CALENDAR_CONTENT + table), values);
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                g9Log.Log("ObjectSerializer::importCalendarRows:: Exception :: " + AppUtil.getErrorMessage(getClass(), e));
            }
            // With no header the total equals the running count, so progress shows imported out of
            // imported.
            restoreService.onImportProgress(Enumeration.FileType.Calendars, imported, count == -1 ? imported : count);
        }
        // Sent once after the loop, including when the array is empty.
        restoreService.onImportFinished(Enumeration.FileType.Calendars);
    }

    /**
     * A calendar of the same account and name is reused. Otherwise it is added as that account's
     * calendar, which the provider allows only to a sync adapter.
     */
    private long findOrInsertCalendar(ContentResolver contentResolver, ContentValues values) {
        String accountName = values.getAsString("account_name");
        String accountType = values.getAsString("account_type");
        String name = values.getAsString("name");
        // A calendar without an account can be neither matched nor inserted. The -1 leaves it out
        // of calendarIds, so its events are dropped.
        if (accountName == null || accountType == null)
            return -1;

        Cursor cursor = null;
        try {
            cursor = contentResolver.query(Uri.parse(CALENDAR_CONTENT + "calendars"), new String[]{"_id"},
                    "account_name=? AND account_type=? AND name=?",
                    new String[]{accountName, accountType, name == null ? "" : name}, null);
            if (cursor != null && cursor.moveToFirst())
                return cursor.getLong(0);
        } finally {
            AppUtil.closeRes(cursor);
        }

        // The account name and type go in as query parameters as well as in the values, because
        // the calendar provider requires them for an insert made as a sync adapter.
        Uri calendarsUri = Uri.parse(CALENDAR_CONTENT + "calendars").buildUpon()
                .appendQueryParameter("caller_is_syncadapter", "true")
                .appendQueryParameter("account_name", accountName)
                .appendQueryParameter("account_type", accountType)
                .build();
        Uri calendarUri = contentResolver.insert(calendarsUri, values);
        return calendarUri != null ? Long.parseLong(calendarUri.getLastPathSegment()) : -1;
    }

    private boolean eventExists(ContentResolver contentResolver, ContentValues values) {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(Uri.parse(CALENDAR_CONTENT + "events"), new String[]{"_id"},
                    "calendar_id=? AND dtstart=? AND title=?",
                    new String[]{values.getAsString("calendar_id"), String.valueOf(values.getAsString("dtstart")),
                            String.valueOf(values.getAsString("title"))}, null);
            // Any match counts as existing. calendar_id here already holds the new id, which the
            // caller set before this check.
            return cursor != null && cursor.getCount() > 0;
        } finally {
            AppUtil.closeRes(cursor);
        }
    }
}
