// Stand-in for Google Play services Smart Lock for Passwords (not served; no Play services here):
// saving, requesting and deleting credentials. With no Play services every call fails with
// API_NOT_CONNECTED: nothing is saved and no credential is ever retrieved.
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class CredentialsApi {

    public CredentialsApi() {
    }

    public PendingResult<Status> save(GoogleApiClient client, Credential credential) {
        return new PendingResult<>(new Status(CommonStatusCodes.API_NOT_CONNECTED));
    }

    public PendingResult<CredentialRequestResult> request(GoogleApiClient client, CredentialRequest request) {
        return new PendingResult<>(new CredentialRequestResult(new Status(CommonStatusCodes.API_NOT_CONNECTED), null));
    }

    public PendingResult<Status> delete(GoogleApiClient client, Credential credential) {
        return new PendingResult<>(new Status(CommonStatusCodes.API_NOT_CONNECTED));
    }
}
