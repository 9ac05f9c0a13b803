// Stand-in for the Amazon In-App Purchasing SDK (not served; no Amazon Appstore here): the answer to a
// product data request.
package com.amazon.device.iap.model;

import java.util.Set;

public final class ProductDataResponse {
    private final RequestStatus mRequestStatus;
    private final Set<String> mUnavailableSkus;

    public enum RequestStatus {
        SUCCESSFUL, FAILED, NOT_SUPPORTED
    }

    public ProductDataResponse(RequestStatus requestStatus, Set<String> unavailableSkus) {
        mRequestStatus = requestStatus;
        mUnavailableSkus = unavailableSkus;
    }

    public RequestStatus getRequestStatus() {
        return mRequestStatus;
    }

    public Set<String> getUnavailableSkus() {
        return mUnavailableSkus;
    }
}
