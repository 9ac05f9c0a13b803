/*
 * Lets the discover screen pass action mode events to a caller: a subclass must handle item
 * clicks, while handling teardown is optional.
 */
package com.obrono.intelli.entities;

import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

/**
 * Callback of the discover action mode. Only item clicks must be handled; ending the mode does
 * nothing unless overridden.
 */
public abstract class ActionModeCallBack {

    public abstract void onActionItemClicked(ActionMode mode, MenuItem item);

    public void onDestroyActionMode(ActionMode mode) {
    }
}
