/*
 * Enum of account states, each holding a string resource id for its dashboard text, read through
 * getResText.
 */
package com.obrono.intelli.entities;

import com.obrono.intelli.R;

/**
 * Account state kept by AccountInfoUtil. Every status other than NOT_SET carries the text the
 * dashboard shows for it.
 */
public enum AccountStatus {
    /**
     * Built by the no-argument constructor, so getResText returns 0, which names no string
     * resource.
     */
    NOT_SET,
    ACCOUNT_EXPIRED(R.string.nowAccountExpired),
    FORCED_SIGN_OUT(R.string.resource_not_set),
    MACHINE_DELETED(R.string.deleted_machine_status),
    MACHINE_SUSPENDED(R.string.suspended_machine_status),
    Account_Suspended(R.string.account_suspended),
    STORAGE_FULL(R.string.nowNoStorage),
    INSTANT_STORAGE_ALMOST_FULL(R.string.instant_storage_almost_full),
    COLD_STORAGE_ALMOST_FULL(R.string.cold_storage_almost_full),
    /**
     * Shares its text resource with STORAGE_FULL.
     */
    INSTANT_STORAGE_UPDATE(R.string.nowNoStorage);
    /**
     * Set only by the constructors.
     */
    private int resText;

    AccountStatus() {
        resText = 0;
    }

    AccountStatus(int resText) {
        this.resText = resText;
    }

    public int getResText() {
        return this.resText;
    }
}
