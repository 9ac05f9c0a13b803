/*
 * Holds a Context so a store purchase query can be started later, possibly from another thread;
 * each call simply hands that context to a PurchaseCheck and runs its query.
 */
package com.obrono.intelli.utility;

import android.content.Context;

import com.obrono.intelli.purchase.PurchaseCheck;

/**
 * Sends the store purchases the server has not recorded yet. The store is asked for the
 * account's purchases, and PurchaseCheck hands them to the purchase manager, which reports them.
 * It blocks while the store answers, so it must run off the main thread.
 */
public class PendingTransactions {

    private Context mContext;

    public PendingTransactions(Context context) {
        mContext = context;
    }

    public void HandlePendingTransactions() {
        // A new PurchaseCheck is built on every call, so nothing from an earlier query carries
        // over.
        new PurchaseCheck(mContext).QueryPurchases();
    }
}
