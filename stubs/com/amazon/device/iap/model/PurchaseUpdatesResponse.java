// Stand-in for the Amazon In-App Purchasing SDK (not served; no Amazon Appstore here): one page of the
// user's purchases.
package com.amazon.device.iap.model;

import java.util.List;

public final class PurchaseUpdatesResponse {
    private final RequestStatus mRequestStatus;
    private final List<Receipt> mReceipts;
    private final boolean mHasMore;

    public enum RequestStatus {
        SUCCESSFUL, FAILED, NOT_SUPPORTED
    }

    public PurchaseUpdatesResponse(RequestStatus requestStatus, List<Receipt> receipts, boolean hasMore) {
        mRequestStatus = requestStatus;
        mReceipts = receipts;
        mHasMore = hasMore;
    }

    public RequestStatus getRequestStatus() {
        return mRequestStatus;
    }

    public List<Receipt> getReceipts() {
        return mReceipts;
    }

    public boolean hasMore() {
        return mHasMore;
    }
}
