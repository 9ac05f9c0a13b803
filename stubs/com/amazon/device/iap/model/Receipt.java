// Stand-in for the Amazon In-App Purchasing SDK (not served; no Amazon Appstore here): the receipt of a
// purchase.
package com.amazon.device.iap.model;

import java.util.Date;

public final class Receipt {
    private final String mReceiptId;
    private final String mSku;
    private final ProductType mProductType;
    private final Date mPurchaseDate;
    /**
     * A plain flag here; the SDK's receipt keeps a cancel date and counts as canceled when it has
     * one.
     */
    private final boolean mCanceled;

    public Receipt(String receiptId, String sku, ProductType productType, Date purchaseDate, boolean canceled) {
        mReceiptId = receiptId;
        mSku = sku;
        mProductType = productType;
        mPurchaseDate = purchaseDate;
        mCanceled = canceled;
    }

    public String getReceiptId() {
        return mReceiptId;
    }

    public String getSku() {
        return mSku;
    }

    public ProductType getProductType() {
        return mProductType;
    }

    public Date getPurchaseDate() {
        return mPurchaseDate;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    @Override
    public String toString() {
        return "Receipt{receiptId=" + mReceiptId + ", sku=" + mSku + ", productType=" + mProductType
                + ", purchaseDate=" + mPurchaseDate + ", canceled=" + mCanceled + "}";
    }
}
