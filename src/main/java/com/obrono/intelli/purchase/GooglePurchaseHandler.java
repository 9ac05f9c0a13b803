/*
 * Google Play billing handler that drives an IabHelper and reports progress through shared
 * preference flags rather than return values. QueryPurchases asks the helper for the inventory
 * and, when finished, sets "done_checking" so a caller polling that flag can stop waiting. With a
 * listener, it instead hands the purchases over on a new thread and marks
 * "purchaselist_listener_sent". PurchaseItem launches the purchase flow, passes the purchase to
 * PurchaseManager and polls its SendingTransactions flag before broadcasting the outcome through
 * AppUtil. CheckPurchaseAvailability runs helper setup when needed and blocks until
 * "SubscriptionChecked" is set or a retry limit is reached.
 */
package com.obrono.intelli.purchase;

import android.app.Activity;
import android.content.Context;

import com.obrono.intelli.entities.AnalyticsTracker;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.G9Log;
import com.myapp.base.utils.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class GooglePurchaseHandler extends PurchaseHandler {

	/**
	 * Passed to launchPurchaseFlow as the request code for every purchase this handler starts.
	 */
	private final int RC_REQUEST = 4791;

	/**
	 * Overwritten by each PurchaseItem call and then passed as the last argument of
	 * launchPurchaseFlow.
	 */
	private String Payload = "";

	/**
	 * The super() call throws unless InitPurchaseHandler has just set the base class gate, so this
	 * class can only be built through that factory.
	 */
	public GooglePurchaseHandler(Context context, IabHelper helper,
			boolean amazon) throws Exception {
		super();
		mContext = context;
		oG9Log = G9Log.getInstance(mContext, this.getClass());
		oMySharedPreferences = MySharedPreferences.getInstance(mContext);
		mHelper = helper;
		mIsAmazon = amazon;
	}

	@Override
	public void QueryPurchases() {
		this.QueryPurchases(null);
	}

	@Override
	public void QueryPurchases(final PurchasedItemsListener listener) {
		try {
			oG9Log.Log("GooglePurchaseHandler ::QueryPurchases:: Get Purchased Items");
			// Exceptions thrown while starting the query are only logged, so "done_checking" stays
			// false and a polling caller waits until its own limit.
			mHelper.queryInventoryAsync(false,
					new IabHelper.QueryInventoryFinishedListener() {

						public void onQueryInventoryFinished(
								final IabResult result, final Inventory inv) {
							oG9Log.Log("PurchaseCheck :: onQueryInventoryFinished ::mHelper = "
									+ mHelper + ", Result ="
									+ result.getMessage());
							// Even on failure or a missing helper, "done_checking" is set so the
							// caller in PurchaseCheck stops polling; the listener is not called
							// here, so PurchaseCheck sends it an empty list instead.
							if (mHelper == null || result.isFailure()) {
								oMySharedPreferences.SetBooleanPreferences(
										"done_checking", true);
								return;
							}

							// Both flags are set before the thread starts, so the polling caller
							// can return at once; the listener then runs on its own thread,
							// possibly after that caller has returned.
							if (listener != null) {
								oMySharedPreferences.SetBooleanPreferences(
										"done_checking", true);
								oMySharedPreferences.SetBooleanPreferences(
										"purchaselist_listener_sent", true);
								new Thread(new Runnable() {
									@Override
									public void run() {
										listener.onPurchasedItems(inv
												.getAllPurchases());
									}
								}).start();
								return;
							}

							// Without a listener, the inventory goes to PurchaseManager and this
							// callback waits on that manager's SendingTransactions flag.
							PurchaseManager oPurchaseManager = new PurchaseManager(
									mContext);
							oPurchaseManager.ManagePurchases(inv);

							oG9Log.Log("PurchaseCheck ::onQueryInventoryFinished:: Waiting to finish Sending Transactions");
							int i = 0;
							while (oPurchaseManager.SendingTransactions) {
								i++;
								oG9Log.Log("PurchaseCheck ::Sending Transactions "
										+ String.valueOf(i));
								// The limit is checked before sleeping, so at most 9999 sleeps of
								// 100 ms (about 1000 seconds) pass before the wait gives up.
								if (i >= 10000) {
									break;
								}
								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
									StackTraceElement[] elements = e
											.getStackTrace();
									oG9Log.Log("PurchaseCheck ::onQueryInventoryFinished:: Exception error:"
											+ elements[0].toString());
									oG9Log.Log("PurchaseCheck ::onQueryInventoryFinished:: Exception error:"
											+ e);
								}
							}

							// Set only after the wait, so the caller's polling in PurchaseCheck
							// also covers transaction sending, up to that caller's own limit.
							oMySharedPreferences.SetBooleanPreferences(
									"done_checking", true);
						}
					});

		} catch (IllegalStateException e) {
			oG9Log.Log("PurchaseCheck :: QueryPurchases Failed, IllegalStateException ="
					+ e.getMessage());
		} catch (Exception e) {
			oG9Log.Log("PurchaseCheck :: QueryPurchases Failed, Exception ="
					+ e.getMessage());
		}
	}

	@Override
	public void PurchaseItem(Activity activity, String Sku,
			IabHelper.itemType ItemType, String some_string) {
		this.PurchaseItem(activity, Sku, null, ItemType, some_string);
	}

	@Override
	public void PurchaseItem(Activity activity, String Sku,
			List<String> oldSkus, IabHelper.itemType ItemType, String some_string) {
		try {
			Payload = some_string;
			mHelper.launchPurchaseFlow(activity, Sku, oldSkus, ItemType,
					RC_REQUEST, new IabHelper.OnIabPurchaseFinishedListener() {

						@Override
						public void onIabPurchaseFinished(IabResult result,
								Purchase purchase) {
							oG9Log.Log("PurchaseCheck :: purchaseItem:: onIabPurchaseFinished :: mHelper = "
									+ mHelper.toString()
									+ ", Result ="
									+ result.getMessage());
							// On failure the broadcast carries the result's success flag and
							// message, zero capacity and false pending, and no transaction is
							// sent.
							if (mHelper == null || result.isFailure()) {
								AppUtil.SendPurchaseIntent(result.isSuccess(),
										result.getMessage(), 0, false);
								return;
							}

							// register the purchase with analytics
							new AnalyticsTracker(mContext)
									.registerItemPurchased(mContext,
											"Google Store", purchase);

							// The single purchase is wrapped in a list so it takes the same
							// ManagePurchases path as a queried inventory.
							PurchaseManager oPurchaseManager = new PurchaseManager(
									mContext);
							List<Purchase> list = new ArrayList<Purchase>();
							list.add(purchase);
							oPurchaseManager.ManagePurchases(list);

							oG9Log.Log("PurchaseCheck ::purchaseItem:: onIabPurchaseFinished :: Waiting to finish Sending Transactions");
							int i = 0;
							while (oPurchaseManager.SendingTransactions) {
								i++;
								oG9Log.Log("PurchaseCheck ::purchaseItem:: onIabPurchaseFinished:: CheckIterations = "
										+ String.valueOf(i));
								// At most 69 sleeps of 100 ms (about 6.9 seconds) pass, after
								// which the result is broadcast even if transactions are still
								// sending.
								if (i >= 70) {
									break;
								}
								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
									StackTraceElement[] elements = e
											.getStackTrace();
									oG9Log.Log("PurchaseCheck ::purchaseItem:: onIabPurchaseFinished:: Exception error:"
											+ elements[0].toString());
									oG9Log.Log("PurchaseCheck ::purchaseItem:: onIabPurchaseFinished:: Exception error:"
											+ e);
								}
							}

							// broadcast the purchase result
							AppUtil.SendPurchaseIntent(
									result.isSuccess(),
									result.getMessage(),
									AppUtil.GetPurchaseHotCapacity(purchase
											.getSku()),
									oPurchaseManager.PendingTransactions);
						}
					}, Payload);
		} catch (IllegalStateException e) {
			// Only IllegalStateException is caught; other exceptions from launchPurchaseFlow
			// propagate to the caller.
			oG9Log.Log("PurchaseCheck :: purchaseItem, Exception =" + e.getMessage());
		}
	}

	@Override
	public boolean CheckPurchaseAvailability() {
		boolean support = false;
		// Setup runs only when there is no helper or its setup is not done; "SubscriptionChecked"
		// is reset first so the loop below waits for this setup's callback.
		if (mHelper == null || !mHelper.mSetupDone) {
			oMySharedPreferences.SetBooleanPreferences("SubscriptionChecked",
					false);
			try {
				mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
					@Override
					public void onIabSetupFinished(IabResult result) {
						if (!result.isSuccess()) {
							oG9Log.Log("GooglePurchaseHandler :: PurchaseCheck :: Setup Failed, "
									+ result);
						} else if (mHelper == null) {
							oG9Log.Log("GooglePurchaseHandler :: PurchaseCheck :: Setup Failed, mHelper = null, subscriptionsSupported = false");
						} else {
							oG9Log.Log("GooglePurchaseHandler :: PurchaseCheck :: Setup Finished successfully, subscriptionsSupported = "
									+ String.valueOf(mHelper.subscriptionsSupported()));
						}
						// Set on every setup outcome, success or failure, so the wait below ends
						// as soon as the callback runs.
						oMySharedPreferences.SetBooleanPreferences(
								"SubscriptionChecked", true);
					}
				});
			} catch (IllegalStateException e) {
				oG9Log.Log("GooglePurchaseHandler :: PurchaseCheck :: Setup Failed, Exception ="
						+ e.getMessage());
			}

			// The flag is tested before ++i < 50, so there are at most 49 sleeps of 100 ms (about
			// 4.9 seconds); on timeout the method goes on regardless.
			int i = 0;
			while (!oMySharedPreferences.GetBooleanPreferences(
					"SubscriptionChecked", false) && ++i < 50) {
				oG9Log.Log("GooglePurchaseHandler :: PurchaseCheck :: CheckBillingSupported, CheckIterations ="
						+ String.valueOf(i));
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			}
		}

		// Returns false when there is no helper, and otherwise whatever subscriptionsSupported
		// reports, even after a failed or timed-out setup.
		if (mHelper != null) {
			support = mHelper.subscriptionsSupported();
		}

		return support;
	}
}
