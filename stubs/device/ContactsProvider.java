/*
 * Stand-in for the device's content providers: the contacts provider (authority
 * "com.android.contacts"). Tables contacts, raw_contacts, data and groups with the ContactsContract
 * columns the app reads; every raw contact gets a contact of its own. A raw contact's version goes
 * up with each data row added to it, and a structured name without a display name gets one made of
 * its parts, which also becomes the contact's display name.
 */
package device;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsProvider extends TableProvider {

    private static final String DATA_COLUMNS = "data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT, data6 TEXT,"
            + " data7 TEXT, data8 TEXT, data9 TEXT, data10 TEXT, data11 TEXT, data12 TEXT, data13 TEXT, data14 TEXT, data15 BLOB";

    @Override
    String[] schema() {
        return new String[]{
                "CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT, starred INTEGER DEFAULT 0,"
                        + " custom_ringtone TEXT)",
                "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, account_type TEXT,"
                        + " account_name TEXT, sourceid TEXT, version INTEGER DEFAULT 1, starred INTEGER DEFAULT 0, custom_ringtone TEXT)",
                "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT,"
                        + " is_primary INTEGER DEFAULT 0, " + DATA_COLUMNS + ")",
                "CREATE TABLE contact_groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, system_id TEXT,"
                        + " account_type TEXT, account_name TEXT, group_visible INTEGER DEFAULT 0)",
                // data rows with the raw contact's fields, as ContactsContract.Data reads them
                "CREATE VIEW view_data AS SELECT data.*, raw_contacts.contact_id AS contact_id,"
                        + " raw_contacts.account_type AS account_type, raw_contacts.account_name AS account_name,"
                        + " raw_contacts.sourceid AS sourceid FROM data JOIN raw_contacts ON data.raw_contact_id = raw_contacts._id",
                // RawContacts.Entity: one row per data row of the raw contact
                "CREATE VIEW view_entities AS SELECT raw_contacts._id AS _id, raw_contacts.contact_id AS contact_id,"
                        + " raw_contacts.account_type AS account_type, raw_contacts.account_name AS account_name,"
                        + " raw_contacts.sourceid AS sourceid, data._id AS data_id, data.mimetype AS mimetype,"
                        + " data.is_primary AS is_primary, data.data1 AS data1, data.data2 AS data2, data.data3 AS data3,"
                        + " data.data4 AS data4, data.data5 AS data5, data.data6 AS data6, data.data7 AS data7,"
                        + " data.data8 AS data8, data.data9 AS data9, data.data10 AS data10, data.data11 AS data11,"
                        + " data.data12 AS data12, data.data13 AS data13, data.data14 AS data14, data.data15 AS data15"
                        + " FROM raw_contacts JOIN data ON data.raw_contact_id = raw_contacts._id",
                // PhoneLookup: the contact of each phone number
                "CREATE VIEW view_phone_lookup AS SELECT contacts._id AS _id, contacts.display_name AS display_name,"
                        + " data.data1 AS number, data.mimetype AS mimetype FROM data"
                        + " JOIN raw_contacts ON data.raw_contact_id = raw_contacts._id JOIN contacts ON raw_contacts.contact_id = contacts._id"
        };
    }

    /**
     * Paths: contacts[/id], raw_contacts[/id[/entity]], data[/id], data/phones, data/emails,
     * data/postals, groups[/id], phone_lookup/number.
     */
    @Override
    Rows rows(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty())
            throw unknown(uri);
        switch (segments.get(0)) {
            case "contacts":
                return Rows.item("contacts", segments, 1);
            case "raw_contacts":
                if (segments.size() == 3 && segments.get(2).equals(RawContacts.Entity.CONTENT_DIRECTORY))
                    return new Rows("view_entities", "_id = ?", segments.get(1));
                return Rows.item("raw_contacts", segments, 1);
            case "data":
                if (segments.size() == 2 && segments.get(1).equals("phones"))
                    return new Rows("view_data", "mimetype = ?", Phone.CONTENT_ITEM_TYPE);
                if (segments.size() == 2 && segments.get(1).equals("emails"))
                    return new Rows("view_data", "mimetype = ?", Email.CONTENT_ITEM_TYPE);
                if (segments.size() == 2 && segments.get(1).equals("postals"))
                    return new Rows("view_data", "mimetype = ?", StructuredPostal.CONTENT_ITEM_TYPE);
                return Rows.item("view_data", segments, 1);
            case "groups":
                return Rows.item("contact_groups", segments, 1);
            case "phone_lookup":
                if (segments.size() == 2)
                    return new Rows("view_phone_lookup", "mimetype = ? AND number = ?", Phone.CONTENT_ITEM_TYPE, segments.get(1));
                throw unknown(uri);
            default:
                throw unknown(uri);
        }
    }

    /**
     * A raw contact is inserted with a new contact of its own; a data row goes into the data
     * table (not the view it is read through).
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = rows(uri).table;
        if (table.equals("raw_contacts")) {
            ContentValues contact = new ContentValues();
            if (values.containsKey(RawContacts.STARRED))
                contact.put("starred", values.getAsString(RawContacts.STARRED));
            if (values.containsKey(RawContacts.CUSTOM_RINGTONE))
                contact.put("custom_ringtone", values.getAsString(RawContacts.CUSTOM_RINGTONE));
            long contactId = db.insertOrThrow("contacts", "_id", contact);
            values = new ContentValues(values);
            values.put(RawContacts.CONTACT_ID, contactId);
        }
        if (table.equals("view_data")) {
            values = new ContentValues(values);
            addData(values);
            Uri row = ContentUris.withAppendedId(Data.CONTENT_URI, db.insertOrThrow("data", "_id", values));
            getContext().getContentResolver().notifyChange(row, null);
            return row;
        }
        return super.insert(uri, values);
    }

    /**
     * Bumps the raw contact's version and, for a structured name, fills in its display name and
     * gives it to the contact.
     */
    private void addData(ContentValues values) {
        String rawContactId = values.getAsString(Data.RAW_CONTACT_ID);
        if (StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString(Data.MIMETYPE))) {
            if (values.getAsString(StructuredName.DISPLAY_NAME) == null)
                values.put(StructuredName.DISPLAY_NAME, displayName(values));
            if (values.getAsString(StructuredName.DISPLAY_NAME) != null)
                db.execSQL("UPDATE contacts SET display_name = ? WHERE _id = (SELECT contact_id FROM raw_contacts WHERE _id = ?)",
                        new Object[]{values.getAsString(StructuredName.DISPLAY_NAME), rawContactId});
        }
        db.execSQL("UPDATE raw_contacts SET version = version + 1 WHERE _id = ?", new Object[]{rawContactId});
    }

    /** "prefix given middle family, suffix" of the parts there are; null when there are none. */
    private static String displayName(ContentValues name) {
        List<String> parts = new ArrayList<>();
        for (String key : new String[]{StructuredName.PREFIX, StructuredName.GIVEN_NAME, StructuredName.MIDDLE_NAME, StructuredName.FAMILY_NAME}) {
            if (!TextUtils.isEmpty(name.getAsString(key)))
                parts.add(name.getAsString(key));
        }
        String displayName = TextUtils.join(" ", parts);
        if (!TextUtils.isEmpty(name.getAsString(StructuredName.SUFFIX)))
            displayName = displayName.isEmpty() ? name.getAsString(StructuredName.SUFFIX) : displayName + ", " + name.getAsString(StructuredName.SUFFIX);
        return displayName.isEmpty() ? null : displayName;
    }
}
