// Stand-in for Google Analytics (not served; no analytics service here): the source of trackers, one
// per process.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics sInstance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /**
     * The tracking id is ignored and the Tracker sends nothing.
     */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
