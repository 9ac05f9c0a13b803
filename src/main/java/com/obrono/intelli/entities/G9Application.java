/*
 * Starts the app's process-wide services. On creation it keeps the instance for getInstance and
 * asks the store for the details of every plan SKU. It publishes the answer in the static map, in
 * the flag, and through a "SKUDetails" broadcast. The analytics tracker and the ads SDK start
 * lazily, on the first call that needs them, under the instance lock.
 */
package com.obrono.intelli.entities;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.obrono.intelli.R;
import com.obrono.intelli.purchase.PurchaseCheck;
import com.obrono.intelli.purchase.SkuDetails;
import com.obrono.intelli.utility.ConsentManager;
import com.obrono.intelli.utility.StorePlans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The application. At start it asks the store for the plan SKU details, which the store pages
 * wait for; it also gives out the analytics tracker and the ads consent manager.
 */
public class G9Application extends Application {

    /**
     * Store details of the plan SKUs, keyed by SKU. Never null; empty until the store answers.
     */
    public static Map<String, SkuDetails> skuDetailsList = new HashMap<>();
    /**
     * Set once the store has answered the SKU details request, whether or not it gave details.
     * The "SKUDetails" broadcast is sent at the same time.
     */
    public static boolean isRequestSkuDetailsFinished = false;

    /**
     * Set in onCreate, so it is null before the application has been created.
     */
    private static G9Application sInstance;

    private Tracker mTracker;
    private boolean isAdMobInitialized = false;

    public static G9Application getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the store request, so code run from its callbacks can already reach
        // getInstance.
        sInstance = this;
        requestSkuDetails();
    }

    private void requestSkuDetails() {
        ArrayList<String> subsSkus = new ArrayList<>();
        // Every plan except NOT_SET adds its monthly SKU and then its yearly SKU, so three real
        // plans give a list of six.
        for (StorePlans.Plans plan : StorePlans.Plans.values()) {
            if (plan == StorePlans.Plans.NOT_SET)
                continue;
            subsSkus.add(plan.getMonthlySKU());
            subsSkus.add(plan.getYearlySKU());
        }
        // The first, empty list asks for nothing of that kind. Both callbacks end in
        // onSkuDetailsFinished, so a failed query still releases the pages that wait.
        new PurchaseCheck(this).QueryItemsDetails(new ArrayList<String>(), subsSkus, new SKUDetailsListener() {
            @Override
            public void onDetailsSuccess(Map<String, SkuDetails> skuDetailsMap) {
                // putAll merges into the shared map, and a SKU already present is replaced by the
                // new details.
                skuDetailsList.putAll(skuDetailsMap);
                onSkuDetailsFinished();
            }

            @Override
            public void onDetailsFailed() {
                onSkuDetailsFinished();
            }
        });
    }

    private void onSkuDetailsFinished() {
        // The flag is set before the broadcast, so a receiver that misses the broadcast still
        // finds the flag set.
        isRequestSkuDetailsFinished = true;
        // setPackage limits delivery to this app's own receivers.
        sendBroadcast(new Intent("SKUDetails").setPackage(getPackageName()));
    }

    public synchronized Tracker getDefaultTracker() {
        // Built once, on first use, from the tracking id resource; the method is synchronized so
        // two threads cannot each create one.
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
        }
        return mTracker;
    }

    public ConsentManager getConsentManager() {
        return ConsentManager.getInstance();
    }

    /**
     * Starts the ads SDK the first time an ad is about to load.
     */
    public synchronized void initializeAdMobWhenNeeded() {
        if (!isAdMobInitialized) {
            // The flag is set before initialize, so later calls return at once even while the SDK
            // is still starting.
            isAdMobInitialized = true;
            MobileAds.initialize(this, null);
        }
    }
}
