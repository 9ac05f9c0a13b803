// Stand-in for Google Sign-In (not served; no Play services here): a signed-in Google account. Nobody
// is ever signed in here, so no account is ever made.
package com.google.android.gms.auth.api.signin;

public abstract class GoogleSignInAccount {

    public abstract String getId();

    public abstract String getEmail();

    public abstract String getDisplayName();
}
