/*
 * Base type for store-specific billing handlers, whose methods are no-op defaults with
 * CheckPurchaseAvailability returning false; InitPurchaseHandler is the only way the constructor
 * lets a subclass be built.
 */
package com.obrono.intelli.purchase;

import android.app.Activity;
import android.content.Context;

import com.obrono.intelli.utility.G9Log;
import com.myapp.base.utils.MySharedPreferences;

import java.util.List;

public class PurchaseHandler {

	public enum SdkType {
		GooglePlay, Amazon
	}

	public interface PurchasedItemsListener {
		public void onPurchasedItems(List<Purchase> list);
	}

	public Context mContext;
	public G9Log oG9Log;
	public MySharedPreferences oMySharedPreferences;
	public IabHelper mHelper;
	public boolean mIsAmazon;
	/**
	 * Static gate shared by all instances: the factory sets it and each constructor clears it, so
	 * a constructor call not just preceded by the factory throws.
	 */
	public static boolean isInitialized;

	public PurchaseHandler() throws Exception {
		if (!isInitialized) {
			throw new Exception(
					"Instantiating class is not allowed, use InitPurchaseHandler instead.");
		} else {
			isInitialized = false;
		}
	}

	/**
	 * Picks AmazonPurchaseHandler when amazon is true and GooglePurchaseHandler otherwise; any
	 * exception from construction is swallowed and null is returned.
	 */
	public static PurchaseHandler InitPurchaseHandler(Context context,
			IabHelper helper, boolean amazon) {
		isInitialized = true;
		PurchaseHandler purchaseHandler = null;
		try {
			if (amazon)
				purchaseHandler = new AmazonPurchaseHandler(context, amazon);
			else
				purchaseHandler = new GooglePurchaseHandler(context, helper,
						amazon);
		} catch (Exception e) {
		}

		return purchaseHandler;
	}

	/**
	 * Used for checking if subscriptions is supported
	 * <p>
	 * If true the method will continue to load the available purchases
	 * </p>
	 * 
	 * @return If <b>true</b> IAB ready else <b>false</b> IAB not ready
	 */
	public boolean CheckPurchaseAvailability() {
		return false;
	}

	public void QueryPurchases() {

	}

	public void QueryPurchases(final PurchasedItemsListener listener) {

	}

	public void PurchaseItem(final Activity activity, final String Sku,
			final IabHelper.itemType itemType, String payload) {

	}

	public void PurchaseItem(final Activity activity, final String Sku,
			final List<String> oldSkus, final IabHelper.itemType itemType, String payload) {

	}
}
