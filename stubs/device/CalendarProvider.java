/*
 * Stand-in for the device's content providers: the calendar provider (authority
 * "com.android.calendar"), tables calendars, events, attendees and reminders with the columns the
 * app exports and restores. Query parameters of a uri (caller_is_syncadapter, account) are not
 * looked at.
 */
package device;

import android.net.Uri;

import java.util.List;

public class CalendarProvider extends TableProvider {

    @Override
    String[] schema() {
        return new String[]{
                "CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT, name TEXT,"
                        + " calendar_displayName TEXT, calendar_access_level INTEGER, ownerAccount TEXT, calendar_color INTEGER,"
                        + " calendar_timezone TEXT, sync_events INTEGER)",
                "CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER, title TEXT, description TEXT,"
                        + " eventLocation TEXT, eventTimezone TEXT, allDay INTEGER, dtstart INTEGER, dtend INTEGER, duration TEXT,"
                        + " deleted INTEGER, exdate TEXT, exrule TEXT, rdate TEXT, rrule TEXT, hasAlarm INTEGER, eventStatus INTEGER,"
                        + " selfAttendeeStatus INTEGER, organizer TEXT, hasAttendeeData INTEGER, accessLevel INTEGER,"
                        + " availability INTEGER)",
                "CREATE TABLE attendees (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, attendeeEmail TEXT,"
                        + " attendeeName TEXT, attendeeRelationship INTEGER, attendeeStatus INTEGER, attendeeType INTEGER)",
                "CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, method INTEGER, minutes INTEGER)"
        };
    }

    /** Paths: calendars, events, attendees or reminders, each [/id]. */
    @Override
    Rows rows(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (!segments.isEmpty()) {
            switch (segments.get(0)) {
                case "calendars":
                case "events":
                case "attendees":
                case "reminders":
                    // Paths the real calendar provider also serves, such as instances, fall to the
                    // default case and throw here.
                    return Rows.item(segments.get(0), segments, 1);
                default:
                    break;
            }
        }
        throw unknown(uri);
    }
}
