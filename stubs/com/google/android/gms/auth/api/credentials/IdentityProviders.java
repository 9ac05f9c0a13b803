// Stand-in for Google Play services Smart Lock for Passwords (not served; no Play services here):
// account types of credentials.
package com.google.android.gms.auth.api.credentials;

public final class IdentityProviders {
    public static final String FACEBOOK = "https://www.facebook.com";
    public static final String GOOGLE = "https://accounts.google.com";

    private IdentityProviders() {
    }
}
