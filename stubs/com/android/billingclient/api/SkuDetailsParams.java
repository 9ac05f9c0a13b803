// Stand-in for Google Play Billing (not served; no Play Store here): which products to look up. The
// store here has no products, so the list is not kept.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {

    private SkuDetailsParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private Builder() {
        }

        public Builder setSkusList(List<String> skusList) {
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        /**
         * Never fails here; the library's build() throws without a type or a product list.
         */
        public SkuDetailsParams build() {
            return new SkuDetailsParams();
        }
    }
}
