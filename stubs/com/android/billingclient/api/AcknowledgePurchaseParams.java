// Stand-in for Google Play Billing (not served; no Play Store here): which purchase to acknowledge.
// Every acknowledgement succeeds here, so the token is not kept.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {

    private AcknowledgePurchaseParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private Builder() {
        }

        /**
         * Dropped here; the library keeps the token and its build() rejects a missing one.
         */
        public Builder setPurchaseToken(String purchaseToken) {
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
