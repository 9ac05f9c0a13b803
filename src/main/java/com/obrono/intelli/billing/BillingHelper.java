/*
 * Wraps the Google Play BillingClient for one activity: the constructor connects, and a successful
 * connection starts a chain that loads subscription details, then one-time product details, into
 * the static skuDetailsListMap before refreshing plan prices. purchaseItem launches the purchase
 * screen, and its outcome arrives later in the PurchasesUpdatedListener. That listener
 * acknowledges the purchases and hands the first one to PurchaseManager. Every success and failure
 * is reported through AppUtil.SendPurchaseIntent, with a message built by getMessage. The isReady
 * flag is shared between the connection callbacks and purchaseItem.
 */
package com.obrono.intelli.billing;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.purchase.IabHelper;
import com.obrono.intelli.purchase.IabResult;
import com.obrono.intelli.purchase.PurchaseManager;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.StorePlans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class BillingHelper {

    private static final String TAG = "BillingHelper";

    private final BaseFragmentActivity mActivity;
    private final BillingClient billingClient;

    /**
     * Static, so it is shared by every instance. Both queries write into it keyed by SKU, and a
     * later put for the same SKU replaces the earlier entry. Lookups return null until the queries
     * have answered or when a SKU was never returned.
     */
    public static Map<String, SkuDetails> skuDetailsListMap = new HashMap<>();

    /**
     * Written only by the connection callbacks and read by purchaseItem, so it stays false until
     * asynchronous setup has finished.
     */
    private boolean isReady = false;

    public BillingHelper(BaseFragmentActivity activity) {
        mActivity = activity;

        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // A null list falls to the else branch even when the code is OK. An OK result with
                // an empty list sends nothing at all.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                        purchases != null) {
                    if (!purchases.isEmpty()) {
                        Purchase temp = purchases.get(0);
                        temp.getSkus();
                        // If the first purchase carries no SKU, the method returns before anything
                        // is acknowledged or passed on. Otherwise only that first SKU decides the
                        // capacity reported later.
                        if (temp.getSkus().isEmpty())
                            return;
                        final String sku = temp.getSkus().get(0);

                        IabResult result = new IabResult(billingResult.getResponseCode(), getMessage(billingResult.getResponseCode()));
                        managePurchases(purchases, sku, result);
                    }
                } else {
                    IabResult result = new IabResult(billingResult.getResponseCode(), getMessage(billingResult.getResponseCode()));
                    AppUtil.SendPurchaseIntent(result.isSuccess(), result.getMessage(), 0L, false);
                }

            }
        };

        // The builder is given enablePendingPurchases because the billing library requires it
        // before build; a purchase can still be pending when it reaches the listener.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();


        // startConnection returns at once, and one of these callbacks fires later on.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The in-app query is started only from the success callback of the
                    // subscription query. If that query fails, the in-app details are never loaded
                    // and the plan prices are not refreshed.
                    querySubsStoreItems();// Items should be queried after Subscriptions!
                    isReady = true;
                } else {
                    //Alert for failed connection!
                    IabResult result = new IabResult(billingResult.getResponseCode(), getMessage(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED));
                    // The message is always the service-unavailable text, but the result keeps the
                    // real response code.
                    AppUtil.SendPurchaseIntent(result.isSuccess(), result.getMessage(), 0L, false);
                    isReady = false;

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                //Alert for disconnection!
                IabResult result = new IabResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, getMessage(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED));
                AppUtil.SendPurchaseIntent(result.isSuccess(), result.getMessage(), 0L, false);
                // startConnection is called only in the constructor, so after a disconnect every
                // purchaseItem call reports the disconnected message.
                isReady = false;
            }
        });

    }

    /**
     * Acknowledges every purchase in the list, but wraps only the first one, typed as a
     * subscription, for PurchaseManager. Only after its onSuccess is a success intent sent,
     * carrying the capacity AppUtil derives from sku. onFailure sends nothing.
     */
    private void managePurchases(List<Purchase> purchases, final String sku, final IabResult result) {
        for (Purchase p : purchases) {
            acknowledgePurchase(p);
        }

        PurchaseManager purchaseManager = new PurchaseManager(mActivity);
        List<com.obrono.intelli.purchase.Purchase> list = new ArrayList<>();
        IabHelper.itemType type = IabHelper.itemType.Subscription;
        try {
            // If building the app-side Purchase from the JSON throws, the exception is only
            // printed and no intent is sent, although the acknowledgements above have already been
            // issued.
            list.add(new com.obrono.intelli.purchase.Purchase(type, purchases.get(0).getOriginalJson(), purchases.get(0).getSignature(), false));
            purchaseManager.ManagePurchases(list, new PurchaseApiManagerListener() {
                @Override
                public void onSuccess() {
                    AppUtil.SendPurchaseIntent(result.isSuccess(), result.getMessage(), AppUtil.GetPurchaseHotCapacity(sku), true);
                }

                @Override
                public void onFailure(Exception ex) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Acknowledges by purchase token. The response code of the answer is not examined, only
     * logged.
     */
    public void acknowledgePurchase(Purchase purchase) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken()).build();

        billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                Log.d(TAG, "onAcknowledgePurchaseResponse: ");
            }
        });
    }

    /**
     * Callback that PurchaseManager.ManagePurchases reports its outcome through.
     */
    public interface PurchaseApiManagerListener {
        void onSuccess();

        void onFailure(Exception ex);
    }

    /**
     * First link of the details chain, asking only for the SKUs that getSubsSKUs gathers.
     */
    public void querySubsStoreItems() {
        final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(getSubsSKUs()).setType(BillingClient.SkuType.SUBS);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Log.d(TAG, "onSkuDetailsResponse for Subscriptions: " + skuDetailsList.size());
                            for (SkuDetails skuDetails : skuDetailsList) {
                                BillingHelper.skuDetailsListMap.put(skuDetails.getSku(), skuDetails);
                            }


                            queryInAppProducts();
                        } else {
                            //Alert for failure!
                            IabResult result = new IabResult(billingResult.getResponseCode(), getMessage(billingResult.getResponseCode()));
                            AppUtil.SendPurchaseIntent(result.isSuccess(), result.getMessage(), 0L, false);
                        }
                    }
                });
    }

    /**
     * Second link of the chain. updatePlanPricesFromGooglePlay runs on success and on failure
     * alike, so prices are refreshed from whatever the map holds at that point.
     */
    private void queryInAppProducts() {
        // Queries the in-app products
        final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(getInAppSKUs()).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Log.d(TAG, "onSkuDetailsResponse for In-App Products: " + skuDetailsList.size());

                            for (SkuDetails skuDetails : skuDetailsList) {
                                BillingHelper.skuDetailsListMap.put(skuDetails.getSku(), skuDetails);
                            }
                            StorePlans.updatePlanPricesFromGooglePlay();

                        } else {
                            StorePlans.updatePlanPricesFromGooglePlay();
                        }
                    }
                });
    }

    /**
     * The SkuDetails normally comes from getSkuDetails, so it is only available once the queries
     * have filled the map.
     */
    public void purchaseItem(SkuDetails skuDetails) {
        if (!isReady) {
            IabResult result = new IabResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, getMessage(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED));
            AppUtil.SendPurchaseIntent(result.isSuccess(), result.getMessage(), 0L, false);
            return;
        }
        BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        // launchBillingFlow only reports whether the purchase screen could be shown; the purchase
        // result arrives later in the constructor's listener.
        int responseCode = billingClient.launchBillingFlow(mActivity, purchaseParams).getResponseCode();

        if (responseCode != BillingClient.BillingResponseCode.OK) {
            //Alert for failed billing flow!
            IabResult result = new IabResult(responseCode, getMessage(responseCode));
            AppUtil.SendPurchaseIntent(result.isSuccess(), result.getMessage(), 0L, false);
        }
    }

    /**
     * Takes each plan's monthly SKU and each yearly SKU that differs from it, skipping nulls and
     * empty strings. For example, monthly "a" and yearly "b" give both, and monthly null with
     * yearly "d" gives "d". Monthly and yearly both "c" give "c" once, so "c" is also in the
     * in-app list.
     */
    private ArrayList<String> getSubsSKUs() {
        ArrayList<String> skuBulk = new ArrayList<>();
        for (StorePlans.Plans plans : StorePlans.Plans.values()) {
            if (plans == StorePlans.Plans.NOT_SET) continue;
            String monthlySKU = plans.getMonthlySKU();
            if (monthlySKU != null && !monthlySKU.isEmpty()) {
                skuBulk.add(monthlySKU);
            }
            String yearlySKU = plans.getYearlySKU();
            // A yearly SKU equal to the monthly one is not added twice.
            if (yearlySKU != null && !yearlySKU.isEmpty() && !yearlySKU.equals(monthlySKU)) {
                skuBulk.add(yearlySKU);
            }

        }
        return skuBulk;
    }

    /**
     * Keeps only plans whose monthly and yearly SKUs are the same non-empty string, such as both
     * "c". A plan with only one of the two set adds nothing.
     */
    private ArrayList<String> getInAppSKUs() {
        ArrayList<String> skuBulk = new ArrayList<>();
        for (StorePlans.Plans plans : StorePlans.Plans.values()) {
            if (plans == StorePlans.Plans.NOT_SET) continue;
            String monthlySKU = plans.getMonthlySKU();
            String yearlySKU = plans.getYearlySKU();
            if (monthlySKU != null && !monthlySKU.isEmpty() && monthlySKU.equals(yearlySKU)) {
                skuBulk.add(monthlySKU);
            }

        }
        return skuBulk;
    }

    public SkuDetails getSkuDetails(String sku) {
        return skuDetailsListMap.get(sku);
    }

    /**
     * BILLING_UNAVAILABLE, SERVICE_DISCONNECTED and FEATURE_NOT_SUPPORTED share one message. Codes
     * not listed here, such as ITEM_ALREADY_OWNED or SERVICE_TIMEOUT, fall through to the empty
     * string.
     */
    public String getMessage(int code) {
        switch (code) {
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                return mActivity.getString(R.string.billing_message_service_unavailable);
            case BillingClient.BillingResponseCode.OK:
                return mActivity.getString(R.string.billing_message_success);
            case BillingClient.BillingResponseCode.USER_CANCELED:
                return mActivity.getString(R.string.billing_message_user_canceled);
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                return mActivity.getString(R.string.billing_message_error_buy);
            case BillingClient.BillingResponseCode.ERROR:
                return mActivity.getString(R.string.general_GeneralError_msg);
        }
        return "";
    }

}
