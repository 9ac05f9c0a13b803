// Stand-in for the Amazon In-App Purchasing SDK (not served; no Amazon Appstore here): kinds of product.
package com.amazon.device.iap.model;

public enum ProductType {
    CONSUMABLE, ENTITLED, SUBSCRIPTION
}
