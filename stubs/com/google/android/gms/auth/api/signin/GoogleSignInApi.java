// Stand-in for Google Sign-In (not served; no Play services here): signs nobody in. The sign-in
// Intent names the Play services sign-in action, which nothing here answers; any result read back
// from an Intent is a failed sign-in (API_NOT_CONNECTED) without an account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public GoogleSignInApi() {
    }

    /**
     * The client is ignored, and the Intent holds only the action, without the sign-in options the
     * real one carries.
     */
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    /**
     * Null when there is no Intent to read.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        return new GoogleSignInResult(null, new Status(CommonStatusCodes.API_NOT_CONNECTED));
    }

    /**
     * Nobody is signed in, so there is nothing to sign out.
     */
    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS));
    }
}
