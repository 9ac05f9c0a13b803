/*
 * Callbacks a store container implements; the Bundle given to onReplaceToPlanFrequencyFragment
 * carries that next fragment's arguments.
 */
package com.obrono.intelli.listeners;

import android.os.Bundle;

/**
 * Lets the store fragments drive the button and the navigation of their container.
 */
public interface StoreContainerListener {
    void setStoreButtonEnabled(boolean enabled, int color);

    void onReplaceToPlanFrequencyFragment(Bundle argument);
}
