/*
 * Stand-in for the device's content providers: the phone's content (MediaStore files, contacts,
 * SMS, call log, calendar), which a Robolectric host does not have, so that the app's own scanners,
 * exporters and importers read and write it through its ContentResolver. providers() makes the
 * providers; the host registers them with Robolectric (main code has no Robolectric, so this class
 * cannot), in the test or runner:
 *
 *     for (Map.Entry<String, ContentProvider> provider : DeviceContent.providers(app).entrySet())
 *         ShadowContentResolver.registerProviderInternal(provider.getKey(), provider.getValue());
 *
 * (org.robolectric.shadows.ShadowContentResolver; Robolectric forgets registered providers after
 * each test, so register them again in each test's setup.) The add... helpers then put content on
 * the phone as its user would, through the registered providers.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.CalendarContract;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DeviceContent {

    private static final Uri SMS = Uri.parse("content://sms");

    private DeviceContent() {
    }

    /**
     * A new, empty provider for each authority (media, com.android.contacts, sms and mms-sms,
     * call_log, com.android.calendar), created on the context, keyed by the authority it serves.
     */
    public static Map<String, ContentProvider> providers(Context context) {
        Map<String, ContentProvider> providers = new LinkedHashMap<>();
        add(providers, context, new MediaProvider(), MediaStore.AUTHORITY);
        add(providers, context, new ContactsProvider(), ContactsContract.AUTHORITY);
        add(providers, context, new SmsProvider(), "sms", "mms-sms");
        add(providers, context, new CallLogProvider(), CallLog.AUTHORITY);
        add(providers, context, new CalendarProvider(), CalendarContract.AUTHORITY);
        return providers;
    }

    private static void add(Map<String, ContentProvider> providers, Context context, ContentProvider provider, String... authorities) {
        // No read or write permission is set on the provider here, and the stub providers check
        // none, so any caller reads and writes contacts, messages, calls and events; the device's
        // providers refuse callers without READ_CONTACTS, READ_SMS, READ_CALL_LOG, READ_CALENDAR
        // or the matching write permissions.
        ProviderInfo info = new ProviderInfo();
        info.authority = TextUtils.join(";", authorities);
        provider.attachInfo(context, info);
        for (String authority : authorities)
            providers.put(authority, provider);
    }

    /**
     * Writes a file at path under the device's storage (Environment.getExternalStorageDirectory)
     * and adds it to MediaStore with mimeType: image, video and audio types as such, any other
     * type with media type 0 (documents). Example: addMedia(context, "DCIM/Camera/a.jpg", bytes,
     * "image/jpeg").
     */
    public static File addMedia(Context context, String path, byte[] content, String mimeType) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(content);
        } finally {
            out.close();
        }
        int mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        if (mimeType.startsWith("image/"))
            mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        else if (mimeType.startsWith("video/"))
            mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        else if (mimeType.startsWith("audio/"))
            mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType);
        context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        return file;
    }

    /**
     * Adds a contact without an account: its name (the first word the given name, the rest the
     * family name), and a mobile number and a home e-mail when not null. Returns the raw contact
     * id.
     */
    public static long addContact(Context context, String name, String phone, String email) {
        ContentResolver resolver = context.getContentResolver();
        long rawContactId = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, new ContentValues()));

        ContentValues values = data(rawContactId, StructuredName.CONTENT_ITEM_TYPE);
        String[] names = name.split(" ", 2);
        values.put(StructuredName.DISPLAY_NAME, name);
        values.put(StructuredName.GIVEN_NAME, names[0]);
        if (names.length > 1)
            values.put(StructuredName.FAMILY_NAME, names[1]);
        resolver.insert(Data.CONTENT_URI, values);

        if (phone != null) {
            values = data(rawContactId, Phone.CONTENT_ITEM_TYPE);
            values.put(Phone.NUMBER, phone);
            values.put(Phone.TYPE, Phone.TYPE_MOBILE);
            resolver.insert(Data.CONTENT_URI, values);
        }
        if (email != null) {
            values = data(rawContactId, Email.CONTENT_ITEM_TYPE);
            values.put(Email.ADDRESS, email);
            values.put(Email.TYPE, Email.TYPE_HOME);
            resolver.insert(Data.CONTENT_URI, values);
        }
        return rawContactId;
    }

    private static ContentValues data(long rawContactId, String mimeType) {
        ContentValues values = new ContentValues();
        values.put(Data.RAW_CONTACT_ID, rawContactId);
        values.put(Data.MIMETYPE, mimeType);
        return values;
    }

    /**
     * Adds a text message; type is a Telephony.TextBasedSmsColumns type (1 received, 2 sent).
     */
    public static void addSms(Context context, String address, String body, long date, int type) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("body", body);
        values.put("date", date);
        values.put("type", type);
        values.put("read", 1);
        // The message is stored with thread_id left null, because this stub's insert does no
        // thread lookup; the device's SMS provider fills thread_id from the address with that
        // recipient's thread, so here a message added this way appears in no sms/conversations
        // query.
        context.getContentResolver().insert(SMS, values);
    }

    /**
     * Adds a call; type is a CallLog.Calls type (INCOMING_TYPE, OUTGOING_TYPE, MISSED_TYPE),
     * duration in seconds.
     */
    public static void addCallLog(Context context, String number, int type, long date, long duration) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.DURATION, duration);
        context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

    /**
     * Adds an event to the device's first calendar, making a local calendar when there is none.
     * Returns the event id.
     */
    public static long addCalendarEvent(Context context, String title, long dtstart, long dtend) {
        ContentResolver resolver = context.getContentResolver();
        long calendarId;
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                calendarId = cursor.getLong(0);
            } else {
                ContentValues calendar = new ContentValues();
                calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, "Phone");
                calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
                calendar.put(CalendarContract.Calendars.NAME, "Phone");
                calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Phone");
                calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
                calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
                calendarId = ContentUris.parseId(resolver.insert(CalendarContract.Calendars.CONTENT_URI, calendar));
            }
        } finally {
            cursor.close();
        }

        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DTSTART, dtstart);
        event.put(CalendarContract.Events.DTEND, dtend);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "UTC");
        return ContentUris.parseId(resolver.insert(CalendarContract.Events.CONTENT_URI, event));
    }
}
