/*
 * Starts a server report of the store purchases, on a new thread per call. The inventory form
 * narrows to the purchase list, and the list form to the form with a listener. That last form
 * raises both flags before starting the worker. The worker runs the purchases request with the
 * synchronous client and turns its reply into the flags and the optional listener. The two
 * volatile flags are the only state; the worker writes them and whichever thread polls reads them.
 */
package com.obrono.intelli.purchase;

import android.content.Context;

import com.obrono.intelli.billing.BillingHelper;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.zoolz_inteli_apis.GetAndroidPurchases_API;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

import java.util.List;

/**
 * Reports the store's purchases to the server, which then checks them with the store and sets the
 * account's plan. The report runs on its own thread: callers poll SendingTransactions until it
 * clears, and PendingTransactions then tells whether the server has yet to take the purchases.
 */
public class PurchaseManager {

	/**
	 * volatile, so writes made on the worker thread are seen by the thread that polls.
	 */
	public volatile boolean SendingTransactions = false;
	public volatile boolean PendingTransactions = false;

	private Context mContext;
	private G9Log oG9Log;

	public PurchaseManager(Context context) {
		mContext = context;
		oG9Log = G9Log.getInstance(mContext, this.getClass());
	}

	public void ManagePurchases(Inventory inventory) {
		this.ManagePurchases(inventory.getAllPurchases());
	}

	public void ManagePurchases(List<Purchase> purchases) {
		this.ManagePurchases(purchases, null);
	}

	/**
	 * Nothing is sent for an empty list, and the listener is then not called.
	 */
	public void ManagePurchases(List<Purchase> purchases,
			final BillingHelper.PurchaseApiManagerListener listener) {
		oG9Log.Log("PurchaseManager :: ManagePurchases :: Purchases count = "
				+ String.valueOf(purchases.size()));
		if (purchases.isEmpty()) {
			return;
		}
		for (Purchase purchase : purchases) {
			oG9Log.Log("PurchaseManager :: ManagePurchases :: Sku = " + purchase.getSku()
					+ ", OrderId = " + purchase.getOrderId());
		}

		// Both flags are set before the thread starts, so a caller polling right after this call
		// already sees the report in progress.
		SendingTransactions = true;
		PendingTransactions = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				GetAndroidPurchases_API getAndroidPurchases_api = new GetAndroidPurchases_API(mContext);
				getAndroidPurchases_api.useSyncHTTPClient();
				getAndroidPurchases_api.setListener(new ResponseListener() {
					@Override
					public void onSuccessResponse(ServerResponse response) {
						// Only success clears PendingTransactions. After a failure it stays true,
						// so a caller can see that the server has not yet taken the purchases.
						PendingTransactions = false;
						if (listener != null) {
							listener.onSuccess();
						}
					}

					@Override
					public void onFailedResponse(ServerResponse response) {
						super.onFailedResponse(response);
						oG9Log.Log("PurchaseManager :: ManagePurchases :: Failed, ErrorCode = "
								+ String.valueOf(response.getServerErrorCode()));
						if (listener != null) {
							listener.onFailure(new Exception(response.getErrorMsg()));
						}
					}
				}).sendRequest();
				// Cleared once sendRequest has returned, whatever the outcome, so a poller never
				// sees sending end before this point.
				SendingTransactions = false;
			}
		}).start();
	}
}
