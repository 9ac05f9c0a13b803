// Stand-in for Google Play services (not served; no Play services here): why a GoogleApiClient could
// not connect. No client connects here, so none is ever made.
package com.google.android.gms.common;

public final class ConnectionResult {

    private ConnectionResult() {
    }
}
