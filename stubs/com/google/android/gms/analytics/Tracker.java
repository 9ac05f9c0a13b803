// Stand-in for Google Analytics (not served; no analytics service here): a tracker. Hits are built
// and handed to it, and go nowhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    /**
     * The screen name is not kept.
     */
    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
