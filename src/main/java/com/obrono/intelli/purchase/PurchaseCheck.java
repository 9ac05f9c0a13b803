/*
 * Entry point for billing that builds an IabHelper and a handler through
 * PurchaseHandler.InitPurchaseHandler. It turns the handler's asynchronous callbacks into blocking
 * calls by polling shared preference flags. QueryPurchases clears "done_checking" and
 * "purchaselist_listener_sent", starts the handler's query and sleeps until the handler sets the
 * first flag; a listener that was not served then gets an empty list. PurchaseItem and
 * QueryItemsDetails run on new threads, so the billing check and its waiting loop do not block
 * their caller. Destroy disposes the helper.
 */
package com.obrono.intelli.purchase;

import android.app.Activity;
import android.content.Context;

import com.obrono.intelli.entities.SKUDetailsListener;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.SessionInfoUtils.PlanInfoUtil;
import com.myapp.base.utils.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Determines the purchase capability of the service and starts the purchase
 * process through the purchase handler.
 */
public class PurchaseCheck {

	private Context mContext;
	private G9Log oG9Log;
	private MySharedPreferences oG9SharedPreferences;
	private PurchaseHandler mPurchaseHandler;
	/**
	 * Set to null by Destroy, while the handler keeps its own reference to the same helper object.
	 */
	public IabHelper mHelper;
	private PlanInfoUtil mPlanInfoUtil;

	static final String Payload = "";
	public static final String Google_Store = "Google Store";
	public static final String Amazon_Store = "Amazon Store";
	private final static int RC_REQUEST = 4791;

	public PurchaseCheck(Context context) {
		this.mContext = context;
		oG9Log = G9Log.getInstance(mContext, this.getClass());
		oG9SharedPreferences = MySharedPreferences.getInstance(mContext);
		mHelper = new IabHelper(mContext);
		// Because amazon is false here, the factory builds a GooglePurchaseHandler; it returns
		// null if construction throws.
		mPurchaseHandler = PurchaseHandler.InitPurchaseHandler(mContext,
				mHelper, false);
		mPlanInfoUtil = new PlanInfoUtil(mContext);
	}

	/**
	 * Blocks while the handler checks availability, then stores the answer under
	 * "Subscriptionsupported".
	 */
	public boolean CheckBillingSupported() {

		oG9Log.Log("PurchaseCheck :: Start Setup");
		boolean checkBillingSupported = mPurchaseHandler
				.CheckPurchaseAvailability();
		oG9SharedPreferences.SetBooleanPreferences("Subscriptionsupported",
				checkBillingSupported);
		return checkBillingSupported;
	}

	public void QueryPurchases() {
		this.QueryPurchases(null);
	}

	public void QueryPurchases(final PurchaseHandler.PurchasedItemsListener listener) {

		oG9Log.Log("PurchaseCheck :: QueryPurchases:: Start");

		// Both flags are cleared before any return, so a true value left from an earlier call
		// cannot end the wait early or suppress the fallback listener call.
		oG9SharedPreferences.SetBooleanPreferences("done_checking", false);
		oG9SharedPreferences.SetBooleanPreferences("purchaselist_listener_sent",
				false);

		// Only Home accounts query the store; other plan types get an empty list at once and also
		// skip the Destroy call below.
		if (mPlanInfoUtil.getPlanType() != Enumeration.AccountType.Home) {
			if (listener != null) {
				listener.onPurchasedItems(new ArrayList<Purchase>());
			}
			oG9Log.Log("PurchaseCheck :: QueryPurchases:: End");
			return;
		}

		if (CheckBillingSupported()) {
			mPurchaseHandler.QueryPurchases(listener);

			int i = 0;
			while (!oG9SharedPreferences.GetBooleanPreferences("done_checking",
					false)) {
				i++;
				oG9Log.Log("PurchaseCheck ::queryPurchases:: CheckIterations = "
						+ String.valueOf(i));
				// The loop breaks before sleeping when i reaches 110, so the wait is at most 109
				// sleeps of 100 ms (about 10.9 seconds) and then continues even if the handler is
				// still working.
				if (i >= 110) {
					break;
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					StackTraceElement[] elements = e.getStackTrace();
					oG9Log.Log("PurchaseCheck ::QueryPurchases:: Exception error:"
							+ elements[0].toString());
					oG9Log.Log("PurchaseCheck ::QueryPurchases:: Exception error:"
							+ e);
				}
			}
		}

		// This covers unsupported billing, a failed query and a timeout: the listener gets an
		// empty list unless the handler has already marked that it served it.
		if (listener != null
				&& !oG9SharedPreferences.GetBooleanPreferences(
						"purchaselist_listener_sent", false)) {
			listener.onPurchasedItems(new ArrayList<Purchase>());
		}

		// The helper is disposed only when no listener was given; with a listener it stays open.
		if (listener == null) {
			this.Destroy();
		}

		oG9Log.Log("PurchaseCheck :: QueryPurchases:: End");
	}

	public void PurchaseItem(final Activity activity, final String Sku,
			final IabHelper.itemType Type) {
		this.PurchaseItem(activity, Sku, null, Type);
	}

	/**
	 * In-app purchase with Google Play.
	 * 
	 * @param Sku
	 *            Sku of product to purchase
	 * 
	 * @param Type
	 *            Type of item (IAP or Sub)
	 */

	public void PurchaseItem(final Activity activity, final String Sku,
			final List<String> oldSkus, final IabHelper.itemType Type) {
		// The billing check sleeps while polling, so it runs on a new thread, and null is passed
		// as the payload.
		new Thread(new Runnable() {
			public void run() {
				oG9Log.Log("PurchaseCheck :: PurchaseItem:: Start Purchase, Sku = "
						+ Sku + " , Type = " + String.valueOf(Type));

				if (CheckBillingSupported()) {
					mPurchaseHandler.PurchaseItem(activity, Sku, oldSkus, Type,
							null);
				} else {
					// When billing is unsupported, the failure is broadcast with zero capacity and
					// no pending transactions, and no purchase flow is launched.
					AppUtil.SendPurchaseIntent(false,
							"Subscription not supported", 0, false);
				}
			}
		}).start();
	}

	public void QueryItemsDetails(final List<String> ItemsSkus,
			final List<String> SubsSkus, final SKUDetailsListener listener) {
		new Thread(new Runnable() {
			public void run() {
				try {

					oG9Log.Log("PurchaseCheck :: QueryItemsDetails:: Start");

					if (CheckBillingSupported()) {
						// Called on the helper directly rather than through the handler; on
						// success the listener receives the inventory's mSkuMap, and on a failed
						// result or missing helper it gets onDetailsFailed.
						mHelper.queryItemsDetailsAsync(ItemsSkus, SubsSkus,
								new IabHelper.QueryItemsDetailsFinishedListener() {
									@Override
									public void onQueryItemsDetailsFinishedListener(
											IabResult result, Inventory inv) {
										oG9Log.Log("PurchaseCheck :: onQueryDetailsFinished ::, Result ="
												+ result.getMessage());

										if (mHelper == null) {
											listener.onDetailsFailed();
											return;
										} else if (result.isFailure()) {
											listener.onDetailsFailed();
											return;
										} else {
											if (listener != null) {
												listener.onDetailsSuccess(inv.mSkuMap);
											}
										}
									}
								});
					} else {
						AppUtil.SendPurchaseIntent(false,
								"Subscription not supported", 0, false);
						listener.onDetailsFailed();
					}
				} catch (IllegalStateException e) {
					// Only IllegalStateException is caught here, and the listener is not told
					// about it.
					oG9Log.Log("PurchaseCheck :: QueryItemsDetails Failed, Exception ="
							+ e.getMessage());
				}

			}
		}).start();
	}

	/**
	 * mHelper is set to null after dispose, so a second call does nothing; an
	 * IllegalArgumentException from dispose is ignored and leaves mHelper set.
	 */
	public void Destroy() {
		oG9Log.Log("PurchaseCheck :: Distroy:: IABhelper distroyed");
		try {
			if (mHelper != null) {
				mHelper.dispose();
				mHelper = null;
			}
		} catch (IllegalArgumentException e) {

		}

	}

}
