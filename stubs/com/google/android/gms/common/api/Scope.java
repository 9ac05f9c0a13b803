// Stand-in for Google Play services (not served; no Play services here): an OAuth scope. No sign-in
// happens here, so the scope is not kept.
package com.google.android.gms.common.api;

public final class Scope {

    public Scope(String scopeUri) {
    }
}
