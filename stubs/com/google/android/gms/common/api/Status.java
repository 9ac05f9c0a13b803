// Stand-in for Google Play services (not served; no Play services here): the status of an API call.
// No status here carries a resolution.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public final class Status implements Result {
    private final int mStatusCode;

    public Status(int statusCode) {
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public boolean isSuccess() {
        return mStatusCode <= CommonStatusCodes.SUCCESS;
    }

    /**
     * Always false, because this Status holds no PendingIntent.
     */
    public boolean hasResolution() {
        return false;
    }

    /**
     * Starts the resolution, if there is one; there never is here.
     */
    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
    }

    @Override
    public Status getStatus() {
        return this;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + mStatusCode + "}";
    }
}
