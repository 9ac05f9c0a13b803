// Stand-in for the Amazon In-App Purchasing SDK (not served; no Amazon Appstore here): the id of a
// request, a random UUID.
package com.amazon.device.iap.model;

import java.util.UUID;

public final class RequestId {
    private final String mId = UUID.randomUUID().toString();

    @Override
    public String toString() {
        return mId;
    }
}
