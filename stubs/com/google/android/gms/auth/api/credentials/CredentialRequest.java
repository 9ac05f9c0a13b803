// Stand-in for Google Play services Smart Lock for Passwords (not served; no Play services here): what
// kinds of saved credentials to ask for. No credential is ever retrieved here, so nothing is kept.
package com.google.android.gms.auth.api.credentials;

public final class CredentialRequest {

    private CredentialRequest() {
    }

    public static final class Builder {

        public Builder setPasswordLoginSupported(boolean passwordLoginSupported) {
            return this;
        }

        public Builder setAccountTypes(String... accountTypes) {
            return this;
        }

        public CredentialRequest build() {
            return new CredentialRequest();
        }
    }
}
