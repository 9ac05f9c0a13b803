/*
 * Fills the fields PurchaseHandler declares and registers AmazonPurchaseListener with
 * PurchasingService at construction, then forwards purchase queries and purchases to the Appstore
 * SDK. Answers never come back through the parameters of these methods.
 */
package com.obrono.intelli.purchase;

import android.app.Activity;
import android.content.Context;

import com.amazon.device.iap.PurchasingService;
import com.obrono.intelli.utility.G9Log;
import com.myapp.base.utils.MySharedPreferences;

import java.util.List;

/**
 * Amazon Appstore implementation of PurchaseHandler. Requests go to the Appstore, whose answers
 * come to AmazonPurchaseListener; it reports the purchases and sets "done_checking". Like the
 * Google handler, it must be created through PurchaseHandler.InitPurchaseHandler.
 */
public class AmazonPurchaseHandler extends PurchaseHandler {

	public AmazonPurchaseHandler(Context context, boolean amazon) throws Exception {
		super();
		mContext = context;
		oG9Log = G9Log.getInstance(mContext, this.getClass());
		oMySharedPreferences = MySharedPreferences.getInstance(mContext);
		mIsAmazon = amazon;
		// Registered after the fields the base class uses are set; every new handler registers a
		// fresh listener.
		PurchasingService.registerListener(mContext, new AmazonPurchaseListener(mContext));
	}

	/**
	 * The Appstore needs no setup: requests are sent as they come.
	 */
	@Override
	public boolean CheckPurchaseAvailability() {
		return true;
	}

	/**
	 * The purchases are not handed to the listener: AmazonPurchaseListener reports them itself.
	 */
	@Override
	public void QueryPurchases(final PurchasedItemsListener listener) {
		oG9Log.Log("AmazonPurchaseHandler ::QueryPurchases:: Get Purchased Items");
		// reset is false, so the SDK returns updates since its last call rather than the full
		// history; the listener argument is not used.
		PurchasingService.getPurchaseUpdates(false);
	}

	@Override
	public void PurchaseItem(Activity activity, String Sku, List<String> oldSkus,
			IabHelper.itemType itemType, String payload) {
		oG9Log.Log("AmazonPurchaseHandler ::PurchaseItem:: Sku = " + Sku);
		// Only the SKU is sent: activity, oldSkus, itemType and payload play no part in the
		// Appstore request.
		PurchasingService.purchase(Sku);
	}
}
