/*
 * Wraps one BillingClient created in startSetup; its connection state drives mSetupDone and
 * mSubscriptionsSupported. The two query methods chain an in-app request into a subscription
 * request, filling one Inventory and stopping at the first failure. A purchase first looks up the
 * SKU details, then launches the flow and parks the caller's listener in mPurchaseListener until
 * the client's PurchasesUpdatedListener hands the outcome to handlePurchaseFlowResult. Only one
 * flow's listener is held at a time.
 */
package com.obrono.intelli.purchase;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONException;

import java.util.Collections;
import java.util.List;

/**
 * The store as the purchase classes use it, over Play Billing: setup, the account's purchases,
 * SKU details and the purchase flow. Every answer comes back through a listener, on the thread the
 * billing client answers on. startSetup must have finished before the other calls.
 */
public class IabHelper {

	/**
	 * Stored with each Purchase built here so it records whether it came from the in-app or
	 * subscription side.
	 */
	public enum itemType {
		inApp, Subscription
	}

	public enum PurchaseState {
		PURCHASED
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface QueryItemsDetailsFinishedListener {
		void onQueryItemsDetailsFinishedListener(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	/**
	 * True once the store connection is up; it goes false again when the connection drops or the
	 * helper is disposed.
	 */
	public boolean mSetupDone = false;
	/**
	 * Always set and cleared together with mSetupDone: on setup finish, disconnect and dispose.
	 */
	private boolean mSubscriptionsSupported = false;

	private Context mContext;
	/**
	 * Null until startSetup; the query and purchase methods dereference it, so calling them first
	 * throws NullPointerException.
	 */
	private BillingClient mBillingClient;

	// The purchase flow in progress: its listener and the type of the item bought.
	private OnIabPurchaseFinishedListener mPurchaseListener;
	/**
	 * Set when a flow launches and read in handlePurchaseFlowResult to tag the Purchase; it stays
	 * after the flow ends but is read only while a listener is parked.
	 */
	private itemType mPurchaseItemType;

	public IabHelper(Context context) {
		// Keeps the application context, so the helper does not hold on to an Activity.
		mContext = context.getApplicationContext();
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		mBillingClient = BillingClient.newBuilder(mContext)
				.setListener(new PurchasesUpdatedListener() {
					@Override
					public void onPurchasesUpdated(BillingResult billingResult,
							List<com.android.billingclient.api.Purchase> purchases) {
						handlePurchaseFlowResult(billingResult, purchases);
					}
				})
				.enablePendingPurchases()
				.build();

		// startConnection returns at once; the outcome arrives in onBillingSetupFinished.
		mBillingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				// Subscriptions are sold over the same connection, so a working connection means
				// they are supported.
				mSetupDone = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
				mSubscriptionsSupported = mSetupDone;
				// Every response code goes to the listener, OK or not, wrapped in an IabResult.
				listener.onIabSetupFinished(new IabResult(billingResult.getResponseCode()));
			}

			@Override
			public void onBillingServiceDisconnected() {
				// No reconnect is tried here and no listener is told; the flags stay false until
				// startSetup runs again.
				mSetupDone = false;
				mSubscriptionsSupported = false;
			}
		});
	}

	public boolean subscriptionsSupported() {
		return mSubscriptionsSupported;
	}

	/**
	 * Reads the account's in-app purchases, then its subscriptions, into one inventory. SKU
	 * details are not read here, whatever querySkuDetails says: queryItemsDetailsAsync asks for
	 * them.
	 */
	public void queryInventoryAsync(boolean querySkuDetails,
			final QueryInventoryFinishedListener listener) {
		// One inventory shared by both nested callbacks: in-app purchases are added first, then
		// subscriptions.
		final Inventory inv = new Inventory();
		mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP,
				new PurchasesResponseListener() {
					@Override
					public void onQueryPurchasesResponse(BillingResult inAppResult,
							List<com.android.billingclient.api.Purchase> inAppPurchases) {
						IabResult result = addPurchases(inv, itemType.inApp, inAppResult,
								inAppPurchases);
						// A failed in-app query ends here with whatever was added so far;
						// subscriptions are not queried.
						if (result.isFailure()) {
							listener.onQueryInventoryFinished(result, inv);
							return;
						}
						mBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS,
								new PurchasesResponseListener() {
									@Override
									public void onQueryPurchasesResponse(BillingResult subsResult,
											List<com.android.billingclient.api.Purchase> subsPurchases) {
										// Only the subscription step's result is reported; an
										// in-app success is not reported on its own.
										listener.onQueryInventoryFinished(addPurchases(inv,
												itemType.Subscription, subsResult, subsPurchases),
												inv);
									}
								});
					}
				});
	}

	private IabResult addPurchases(Inventory inv, itemType type, BillingResult billingResult,
			List<com.android.billingclient.api.Purchase> purchases) {
		// A non-OK code is passed through unchanged and no purchase is read.
		if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
			return new IabResult(billingResult.getResponseCode());
		}
		try {
			// A JSON parse failure stops the loop: purchases added before it stay in the inventory
			// and an ERROR result carries the message.
			for (com.android.billingclient.api.Purchase purchase : purchases) {
				inv.addPurchase(new Purchase(type, purchase.getOriginalJson(),
						purchase.getSignature(), false));
			}
		} catch (JSONException e) {
			return new IabResult(BillingClient.BillingResponseCode.ERROR, e.getMessage());
		}
		return new IabResult(BillingClient.BillingResponseCode.OK);
	}

	/**
	 * Looks up the details of the in-app SKUs, then of the subscription SKUs, into the inventory's
	 * SKU map.
	 */
	public void queryItemsDetailsAsync(List<String> itemsSkus, final List<String> subsSkus,
			final QueryItemsDetailsFinishedListener listener) {
		// A fresh inventory, so only mSkuMap is filled; it holds no purchases.
		final Inventory inv = new Inventory();
		querySkuDetails(itemsSkus, BillingClient.SkuType.INAPP, new SkuDetailsResponseListener() {
			@Override
			public void onSkuDetailsResponse(BillingResult itemsResult,
					List<com.android.billingclient.api.SkuDetails> itemsDetails) {
				IabResult result = addSkuDetails(inv, itemsResult, itemsDetails);
				// Subscription SKUs are looked up only if the in-app lookup succeeded.
				if (result.isFailure()) {
					listener.onQueryItemsDetailsFinishedListener(result, inv);
					return;
				}
				querySkuDetails(subsSkus, BillingClient.SkuType.SUBS,
						new SkuDetailsResponseListener() {
							@Override
							public void onSkuDetailsResponse(BillingResult subsResult,
									List<com.android.billingclient.api.SkuDetails> subsDetails) {
								listener.onQueryItemsDetailsFinishedListener(
										addSkuDetails(inv, subsResult, subsDetails), inv);
							}
						});
			}
		});
	}

	private void querySkuDetails(List<String> skus, String skuType,
			SkuDetailsResponseListener listener) {
		// Builds the params from the given list and type; the answer goes straight to the given
		// listener.
		mBillingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skus)
				.setType(skuType).build(), listener);
	}

	private IabResult addSkuDetails(Inventory inv, BillingResult billingResult,
			List<com.android.billingclient.api.SkuDetails> detailsList) {
		if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
			return new IabResult(billingResult.getResponseCode());
		}
		for (com.android.billingclient.api.SkuDetails details : detailsList) {
			// Keyed by SKU, so a SKU returned twice keeps the last entry; only the SKU and price
			// are kept.
			inv.mSkuMap.put(details.getSku(), new SkuDetails(details.getSku(), details.getPrice()));
		}
		return new IabResult(BillingClient.BillingResponseCode.OK);
	}

	/**
	 * Starts the store's purchase screen for the SKU; the outcome comes to the listener. Play
	 * Billing answers through the client's listener, so the request code is not used, and it keeps
	 * no developer payload. Replacing old subscriptions (oldSkus) is not asked for.
	 */
	public void launchPurchaseFlow(final Activity activity, String sku, List<String> oldSkus,
			final itemType type, int requestCode,
			final OnIabPurchaseFinishedListener listener, String payload) {
		// Lookup type follows itemType: Subscription maps to SUBS, anything else to INAPP.
		querySkuDetails(Collections.singletonList(sku), type == itemType.Subscription
				? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP,
				new SkuDetailsResponseListener() {
					@Override
					public void onSkuDetailsResponse(BillingResult billingResult,
							List<com.android.billingclient.api.SkuDetails> detailsList) {
						if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
							listener.onIabPurchaseFinished(
									new IabResult(billingResult.getResponseCode()), null);
							return;
						}
						// An OK answer that lists no details is reported as ITEM_UNAVAILABLE
						// without launching anything.
						if (detailsList.isEmpty()) {
							listener.onIabPurchaseFinished(new IabResult(
									BillingClient.BillingResponseCode.ITEM_UNAVAILABLE), null);
							return;
						}
						// Parked before launching, because the outcome comes later through
						// onPurchasesUpdated, not from launchBillingFlow. A second flow started
						// before the first ends replaces the parked listener and type.
						mPurchaseListener = listener;
						mPurchaseItemType = type;
						// Only the first details entry is used; the lookup asked for a single SKU.
						BillingResult launchResult = mBillingClient.launchBillingFlow(activity,
								BillingFlowParams.newBuilder().setSkuDetails(detailsList.get(0))
										.build());
						if (launchResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
							// When the flow did not open, the parked listener is cleared and told
							// here, so it is not also called from handlePurchaseFlowResult.
							mPurchaseListener = null;
							listener.onIabPurchaseFinished(
									new IabResult(launchResult.getResponseCode()), null);
						}
					}
				});
	}

	private void handlePurchaseFlowResult(BillingResult billingResult,
			List<com.android.billingclient.api.Purchase> purchases) {
		// Read and cleared first, so each launched flow gets at most one outcome here; updates
		// arriving with no flow in progress are ignored.
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		mPurchaseListener = null;
		if (listener == null) {
			return;
		}
		if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
			listener.onIabPurchaseFinished(new IabResult(billingResult.getResponseCode()), null);
			return;
		}
		// An OK answer without a purchase is not a completed purchase.
		if (purchases == null || purchases.isEmpty()) {
			listener.onIabPurchaseFinished(
					new IabResult(BillingClient.BillingResponseCode.ERROR), null);
			return;
		}
		// Only the first purchase is reported; any others in the list are dropped.
		com.android.billingclient.api.Purchase purchase = purchases.get(0);
		try {
			// mPurchaseItemType tags the Purchase with the type the flow was launched for.
			listener.onIabPurchaseFinished(new IabResult(BillingClient.BillingResponseCode.OK),
					new Purchase(mPurchaseItemType, purchase.getOriginalJson(),
							purchase.getSignature(), false));
		} catch (JSONException e) {
			listener.onIabPurchaseFinished(
					new IabResult(BillingClient.BillingResponseCode.ERROR, e.getMessage()), null);
		}
	}

	/**
	 * After dispose mSetupDone is false and no parked purchase listener will be called; startSetup
	 * can run again and builds a new client.
	 */
	public void dispose() {
		mSetupDone = false;
		mSubscriptionsSupported = false;
		mPurchaseListener = null;
		// The client is kept, so answers still on their way find it; the store ends them.
		if (mBillingClient != null) {
			mBillingClient.endConnection();
		}
	}
}
