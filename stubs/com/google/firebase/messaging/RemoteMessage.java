// Stand-in for Firebase Cloud Messaging (not served; no push service here): a received push message,
// made from the extras of the Intent that delivers it.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle mBundle;

    public RemoteMessage(Bundle bundle) {
        mBundle = bundle;
    }

    /**
     * The message's data payload: every String extra of the delivering Intent.
     */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        if (mBundle != null) {
            for (String key : mBundle.keySet()) {
                Object value = mBundle.get(key);
                // Every String extra is kept. The real getData leaves out reserved keys, such as
                // those starting with google.
                if (value instanceof String) {
                    data.put(key, (String) value);
                }
            }
        }
        return data;
    }
}
