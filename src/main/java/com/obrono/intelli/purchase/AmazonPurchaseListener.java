/*
 * Handles Amazon in-app purchasing callbacks for the app. User and product data responses are only
 * logged. Purchase-update and single-purchase responses turn each usable receipt into a Purchase,
 * hand the result to a new PurchaseManager, then poll its SendingTransactions flag for a bounded
 * time. Updates then set the done_checking preference and request further pages. A single purchase
 * ends by broadcasting its outcome through AppUtil.SendPurchaseIntent.
 */
package com.obrono.intelli.purchase;

import android.content.Context;
import android.util.Log;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.G9Log;
import com.myapp.base.utils.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class AmazonPurchaseListener implements PurchasingListener {

    private static final String TAG = "SampleIAPConsumablesApp";

    private Context mContext;
    private G9Log oG9Log;
    private MySharedPreferences oMySharedPreferences;

    /**
     * Keeps the context for building purchases and reading the package name, and fetches the log
     * and preferences singletons once.
     */
    public AmazonPurchaseListener(Context context)
    {
        mContext = context;
        oG9Log = G9Log.getInstance(mContext, getClass());
        oMySharedPreferences = MySharedPreferences.getInstance(mContext);
    }

    @Override
    public void onUserDataResponse(final UserDataResponse response) {

        Log.d(TAG, "onGetUserDataResponse: requestId (" + response.getRequestId()
                + ") userIdRequestStatus: " + response.getRequestStatus() + ")");

        final UserDataResponse.RequestStatus status = response.getRequestStatus();

        // Only logs the outcome; nothing from the user data is kept.
        switch (status) {
            case SUCCESSFUL:
                Log.d(TAG, "onUserDataResponse: get user id (" + response.getUserData().getUserId()
                        + ", marketplace (" + response.getUserData().getMarketplace() + ") ");
                break;

            case FAILED:
            case NOT_SUPPORTED:
                Log.d(TAG, "onUserDataResponse failed, status code is " + status);
                break;
        }
    }
    @Override
    public void onProductDataResponse(ProductDataResponse response) {
        final ProductDataResponse.RequestStatus status = response.getRequestStatus();
        Log.d(TAG, "onProductDataResponse: RequestStatus (" + status + ")");

        switch (status) {
            case SUCCESSFUL:
                Log.d(TAG, "onProductDataResponse: successful.  The item data map in this response includes the valid SKUs");

                // Logs only the count of unavailable SKUs; the product data itself is not read or
                // kept.
                Log.d(TAG, "onProductDataResponse: " + response.getUnavailableSkus().size() + " unavailable skus");

                break;
            case FAILED:
            case NOT_SUPPORTED:
                Log.d(TAG, "onProductDataResponse: failed, should retry request");
                break;
        }
    }
    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
        final PurchaseUpdatesResponse.RequestStatus status = response.getRequestStatus();

        oG9Log.Log("AmazonPurchaseListener ::onPurchaseUpdatesResponse:: Status = " + status);

        switch (status) {
            case SUCCESSFUL:
                // Collects every kept receipt of this page so PurchaseManager gets them in a
                // single call.
                Inventory aInventory = new Inventory();

                for (final Receipt receipt : response.getReceipts()) {
                    Purchase p;

                    oG9Log.Log("AmazonPurchaseListener :: onPurchaseUpdatesResponse:: Purchased items = "+ AppUtil.setParameters(mContext, String.valueOf(receipt)));

                    switch (receipt.getProductType()) {
                        case SUBSCRIPTION:
                            // Cancelled subscriptions are skipped entirely, so they never reach
                            // the inventory or PurchaseManager.
                            if (receipt.isCanceled()) {
                                continue;
                            }
                            // The receipt ID fills two argument positions, and the purchase date
                            // is passed as epoch milliseconds.
                            p = new Purchase(IabHelper.itemType.Subscription,receipt.getReceiptId(),  mContext.getPackageName(), receipt.getSku(), receipt.getPurchaseDate().getTime(), IabHelper.PurchaseState.PURCHASED, "", receipt.getReceiptId(), "", "", false);
                            break;
                        // Every product type other than a subscription is recorded as an in-app
                        // item, with no cancellation check.
                        default:
                            p = new Purchase(IabHelper.itemType.inApp,receipt.getReceiptId(),  mContext.getPackageName(), receipt.getSku(), receipt.getPurchaseDate().getTime(), IabHelper.PurchaseState.PURCHASED, "", receipt.getReceiptId(), "", "", false);
                            break;
                    }
                    aInventory.addPurchase(p);
                }
                oG9Log.Log("IabHelper :: queryPurchases:: Purchased items count= "+String.valueOf(aInventory.getAllPurchases().size()));
                PurchaseManager aPurchaseManager = new PurchaseManager(mContext);
                aPurchaseManager.ManagePurchases(aInventory);

                oG9Log.Log("AmazonPurchaseListener ::onPurchaseUpdatesResponse:: Waiting to finish Sending Transactions");
                int i =0;
                // Waits for PurchaseManager to finish sending. i reaches 100 after 99 sleeps of
                // 100 ms, so the wait ends after about 9.9 s even if sending is still going on.
                while (aPurchaseManager.SendingTransactions) {
                    i++;
                    oG9Log.Log("AmazonPurchaseListener :: onPurchaseUpdatesResponse ::Sending Transactions " + String.valueOf(i));

                    if (i >= 100)
                        break;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // An interrupt is logged, and the wait goes on with the next check.
                        StackTraceElement[] stackTraceElements1 = e.getStackTrace();
                        oG9Log.Log("AmazonPurchaseListener ::onPurchaseUpdatesResponse:: Exception error:" + stackTraceElements1[0].toString());
                        oG9Log.Log("AmazonPurchaseListener ::onPurchaseUpdatesResponse:: Exception error:" + e);
                    }
                }

                // Set once the wait ends, whether or not sending finished.
                oMySharedPreferences.SetBooleanPreferences("done_checking", true);

                /* Ensure we've processed all purchases */
                if (response.hasMore()) {
                    // Requests the next batch, which arrives through this method again; by then
                    // done_checking is already true.
                    PurchasingService.getPurchaseUpdates(false);
                }
                break;
            case FAILED:
            case NOT_SUPPORTED:
                oG9Log.Log("AmazonPurchaseListener :: onPurchaseUpdatesResponse : Unable to get purchase updates");
                // A failed or unsupported query also marks checking as done, the same as a
                // successful one.
                oMySharedPreferences.SetBooleanPreferences("done_checking", true);
                break;
        }

    }

    @Override
    public void onPurchaseResponse(PurchaseResponse response) {
        final PurchaseResponse.RequestStatus status = response.getRequestStatus();

        oG9Log.Log("PurchaseCheck :: AmazonPurchaseListener:: onPurchaseResponse :: status =" + status);

        if (status == PurchaseResponse.RequestStatus.SUCCESSFUL) {
            //If the request status is "Successful", the user fulfilled the purchase request.
            //You can grant the user the good or service associated with this order.

            final Receipt receipt = response.getReceipt();

            Purchase p = null;

            PurchaseManager aPurchaseManager = new PurchaseManager(mContext);
            List<Purchase> purchases = new ArrayList<>();

            // A cancelled subscription leaves p null, so ManagePurchases then receives an empty
            // list.
            switch (receipt.getProductType()) {
                case SUBSCRIPTION:
                    if (receipt.isCanceled()) {
                        p = null;
                    } else {
                        p = new Purchase(IabHelper.itemType.Subscription,receipt.getReceiptId(),  mContext.getPackageName(), receipt.getSku(), receipt.getPurchaseDate().getTime(), IabHelper.PurchaseState.PURCHASED, "", receipt.getReceiptId(), "", "", false);
                    }
                    break;
                default:
                    p = new Purchase(IabHelper.itemType.inApp,receipt.getReceiptId(),  mContext.getPackageName(), receipt.getSku(), receipt.getPurchaseDate().getTime(), IabHelper.PurchaseState.PURCHASED, "", receipt.getReceiptId(), "", "", false);
                    break;
            }

            if (p != null) {
                purchases.add(p);
            }

            aPurchaseManager.ManagePurchases(purchases);

            oG9Log.Log("PurchaseCheck :: AmazonPurchaseListener:: onPurchaseResponse :: Waiting to finish Sending Transactions");
            int CheckIterations =0;
            // Same bounded wait as for updates but shorter: 39 sleeps of 100 ms, about 3.9 s,
            // before CheckIterations reaches 40.
            while (aPurchaseManager.SendingTransactions) {
                CheckIterations++;
                oG9Log.Log("PurchaseCheck :: AmazonPurchaseListener:: onPurchaseResponse :: CheckIterations = " + String.valueOf(CheckIterations));

                if (CheckIterations >= 40)
                    break;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    StackTraceElement[] stackTraceElements1 = e.getStackTrace();
                    oG9Log.Log("PurchaseCheck :: AmazonPurchaseListener:: onPurchaseResponse :: Exception error:" + stackTraceElements1[0].toString());
                    oG9Log.Log("PurchaseCheck :: AmazonPurchaseListener:: onPurchaseResponse :: Exception error:" + e);
                }
            }
            // Read after the wait, so it reflects whatever PurchaseManager had set by then.
            boolean PendingTransactions = aPurchaseManager.PendingTransactions;
            // Built with code 0 and no message. Its success flag and message go out with the
            // capacity for the purchased SKU and the pending flag.
            IabResult result = new IabResult(0, null);
            AppUtil.SendPurchaseIntent(result.isSuccess(), result.getMessage(), AppUtil.GetPurchaseHotCapacity(receipt.getSku()), PendingTransactions);
            // Returning here keeps the success path from reaching the status mapping below.
            return;
        }

        IabResult result = null;

        // Each non-success status maps to its own result code; these broadcasts pass capacity 0
        // and no pending transactions.
        if (status == PurchaseResponse.RequestStatus.ALREADY_PURCHASED) {
            result = new IabResult(7, null);
        }
        else if (status == PurchaseResponse.RequestStatus.FAILED) {
            result = new IabResult(6, null);
        }
        else if (status == PurchaseResponse.RequestStatus.INVALID_SKU) {
            result = new IabResult(4, null);
        }

        AppUtil.SendPurchaseIntent(result.isSuccess(), result.getMessage(), 0, false);
    }
}
