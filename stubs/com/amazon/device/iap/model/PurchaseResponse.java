// Stand-in for the Amazon In-App Purchasing SDK (not served; no Amazon Appstore here): the answer to a
// purchase request.
package com.amazon.device.iap.model;

public final class PurchaseResponse {
    private final RequestStatus mRequestStatus;
    private final Receipt mReceipt;

    public enum RequestStatus {
        SUCCESSFUL, FAILED, INVALID_SKU, ALREADY_PURCHASED, NOT_SUPPORTED
    }

    public PurchaseResponse(RequestStatus requestStatus, Receipt receipt) {
        mRequestStatus = requestStatus;
        mReceipt = receipt;
    }

    public RequestStatus getRequestStatus() {
        return mRequestStatus;
    }

    public Receipt getReceipt() {
        return mReceipt;
    }
}
