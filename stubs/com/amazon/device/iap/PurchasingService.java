// Stand-in for the Amazon In-App Purchasing SDK (not served; no Amazon Appstore here): requests to the
// Appstore. There is no Appstore to answer, so a request gets its id and no response ever follows.
package com.amazon.device.iap;

import android.content.Context;

import com.amazon.device.iap.model.RequestId;

public final class PurchasingService {

    private PurchasingService() {
    }

    /**
     * No listener is kept, so no response ever arrives, unlike the SDK.
     */
    public static void registerListener(Context context, PurchasingListener listener) {
    }

    public static RequestId purchase(String sku) {
        return new RequestId();
    }

    public static RequestId getPurchaseUpdates(boolean reset) {
        return new RequestId();
    }
}
