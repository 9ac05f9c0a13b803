// Stand-in for Google Play services (not served; no Play services here): status codes of API calls.
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int SUCCESS = 0;
    public static final int RESOLUTION_REQUIRED = 6;
    public static final int API_NOT_CONNECTED = 17;

    protected CommonStatusCodes() {
    }
}
