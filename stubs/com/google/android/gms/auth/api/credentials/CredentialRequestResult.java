// Stand-in for Google Play services Smart Lock for Passwords (not served; no Play services here): the
// answer to a credential request.
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class CredentialRequestResult implements Result {
    private final Status mStatus;
    private final Credential mCredential;

    CredentialRequestResult(Status status, Credential credential) {
        mStatus = status;
        mCredential = credential;
    }

    @Override
    public Status getStatus() {
        return mStatus;
    }

    /**
     * The retrieved credential, or null when none was retrieved.
     */
    public Credential getCredential() {
        return mCredential;
    }
}
