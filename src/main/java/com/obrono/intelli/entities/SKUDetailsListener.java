/*
 * Receives the result of a store product details lookup: a map of details, or a failure.
 */
package com.obrono.intelli.entities;

import com.obrono.intelli.purchase.SkuDetails;

import java.util.Map;

public interface SKUDetailsListener {
    void onDetailsSuccess(Map<String, SkuDetails> skuDetailsMap);

    void onDetailsFailed();
}
