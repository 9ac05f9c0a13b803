/*
 * Collects what one store query returned. Purchases are appended one at a time and handed out as a
 * fresh list, while SKU details are put straight into the public map by SKU.
 */
package com.obrono.intelli.purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a store query found: the account's purchases, and the details of the SKUs asked about,
 * keyed by SKU.
 */
public class Inventory {
	public Map<String, SkuDetails> mSkuMap = new HashMap<>();
	List<Purchase> mPurchases = new ArrayList<>();

	public void addPurchase(Purchase purchase) {
		mPurchases.add(purchase);
	}

	public List<Purchase> getAllPurchases() {
		return new ArrayList<>(mPurchases);
	}
}
