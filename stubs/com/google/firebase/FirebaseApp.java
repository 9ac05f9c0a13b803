// Stand-in for Firebase (not served; no Firebase service here): the default Firebase app of the
// process. Its options are read from the string resources google_app_id and project_id when the app
// has them, and are null otherwise.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static FirebaseApp sDefaultApp;

    private final FirebaseOptions mOptions;

    private FirebaseApp(FirebaseOptions options) {
        mOptions = options;
    }

    /**
     * @throws IllegalStateException when initializeApp has not run in this process
     */
    public static synchronized FirebaseApp getInstance() {
        if (sDefaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return sDefaultApp;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (sDefaultApp == null) {
            // Makes the app even when google_app_id is missing, leaving the options' ids null. The
            // real initializeApp returns null in that case.
            sDefaultApp = new FirebaseApp(new FirebaseOptions(readString(context, "google_app_id"),
                    readString(context, "project_id")));
        }
        return sDefaultApp;
    }

    private static String readString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public String getName() {
        return DEFAULT_APP_NAME;
    }

    public FirebaseOptions getOptions() {
        return mOptions;
    }
}
