/*
 * Holds one product's SKU and display price as given; only the price is read back.
 */
package com.obrono.intelli.purchase;

/**
 * What the store tells about one product: its SKU and its price, formatted with the currency.
 */
public class SkuDetails {
	String mSku;
	String mPrice;

	public SkuDetails(String sku, String price) {
		mSku = sku;
		mPrice = price;
	}

	public String getPrice() {
		return mPrice;
	}
}
