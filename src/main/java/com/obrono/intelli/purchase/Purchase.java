/*
 * Holds one store purchase as plain fields, of which the rest of the purchase code reads the SKU
 * and the order id. The JSON constructor keeps the raw JSON and the signature untouched next to
 * the fields it parses, and the field-by-field constructor takes every value as given.
 */
package com.obrono.intelli.purchase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase made in a store. It is built either from its parts (Amazon receipts) or from the
 * purchase JSON and signature Play Billing gives.
 */
public class Purchase {
	IabHelper.itemType mItemType;
	String mOrderId;
	String mPackageName;
	String mSku;
	long mPurchaseTime;
	IabHelper.PurchaseState mPurchaseState;
	String mDeveloperPayload;
	String mToken;
	String mOriginalJson;
	String mSignature;
	boolean mIsAutoRenewing;

	public Purchase(IabHelper.itemType itemType, String orderId, String packageName, String sku,
			long purchaseTime, IabHelper.PurchaseState purchaseState, String developerPayload,
			String token, String originalJson, String signature, boolean isAutoRenewing) {
		mItemType = itemType;
		mOrderId = orderId;
		mPackageName = packageName;
		mSku = sku;
		mPurchaseTime = purchaseTime;
		mPurchaseState = purchaseState;
		mDeveloperPayload = developerPayload;
		mToken = token;
		mOriginalJson = originalJson;
		mSignature = signature;
		mIsAutoRenewing = isAutoRenewing;
	}

	/**
	 * Reads the purchase from the JSON Play Billing gives. The SKU is the first of "productIds",
	 * or "productId" when the JSON has no list.
	 */
	public Purchase(IabHelper.itemType itemType, String jsonPurchaseInfo, String signature,
			boolean isAutoRenewing) throws JSONException {
		mItemType = itemType;
		mOriginalJson = jsonPurchaseInfo;
		mSignature = signature;
		mIsAutoRenewing = isAutoRenewing;
		// Only a text that is not a JSON object throws here; missing keys do not, as the optX
		// getters give "" for a missing string and 0 for a missing purchaseTime.
		JSONObject json = new JSONObject(jsonPurchaseInfo);
		mOrderId = json.optString("orderId");
		mPackageName = json.optString("packageName");
		JSONArray productIds = json.optJSONArray("productIds");
		// optJSONArray gives null when "productIds" is absent or not an array, and optString(0)
		// gives "" for an empty list, so in both cases the SKU is "" rather than null.
		mSku = productIds != null ? productIds.optString(0) : json.optString("productId");
		mPurchaseTime = json.optLong("purchaseTime");
		mDeveloperPayload = json.optString("developerPayload");
		mToken = json.optString("purchaseToken");
	}

	public String getOrderId() {
		return mOrderId;
	}

	public String getSku() {
		return mSku;
	}
}
