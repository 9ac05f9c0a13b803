/*
 * Stand-in for the device's content providers: the call log (authority "call_log"), one calls
 * table with the CallLog.Calls columns the app reads and restores.
 */
package device;

import android.net.Uri;

import java.util.List;

public class CallLogProvider extends TableProvider {

    @Override
    String[] schema() {
        return new String[]{
                "CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, date INTEGER, duration INTEGER,"
                        + " type INTEGER, new INTEGER DEFAULT 1)"
        };
    }

    /** Paths: calls[/id]. */
    @Override
    Rows rows(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (!segments.isEmpty() && segments.get(0).equals("calls"))
            return Rows.item("calls", segments, 1);
        throw unknown(uri);
    }
}
