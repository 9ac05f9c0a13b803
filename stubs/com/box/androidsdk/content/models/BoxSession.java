// Stand-in for the Box Android SDK (not served; no Box service here): the Box session of this app.
// No Box account is ever authenticated here, so logging out has nothing to end.
package com.box.androidsdk.content.models;

import android.content.Context;

public class BoxSession {

    public BoxSession(Context context) {
    }

    public void logout() {
    }
}
