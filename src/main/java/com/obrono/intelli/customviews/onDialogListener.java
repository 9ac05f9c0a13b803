/*
 * An abstract class with no abstract methods, so a subclass overrides any subset of the empty
 * callbacks for the three buttons, the finished build and cancelling.
 */
package com.obrono.intelli.customviews;

import android.content.DialogInterface;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;

/**
 * Callbacks of the dialogs shown through ShowDialog. Every callback does nothing by default, so a
 * listener overrides only the ones it needs; dismissing the dialog is left to the listener.
 */
public abstract class onDialogListener {

    public void onPositiveClickListener(DialogFragment dialog) {
    }

    public void onNegativeClickListener(DialogFragment dialog) {
    }

    public void onNeutralClickListener(DialogFragment dialog) {
    }

    /**
     * Receives the built Dialog itself, while the button callbacks receive its DialogFragment.
     */
    public void onBuildDoneListener(Dialog dialog) {
    }

    public void onCancelListener(DialogInterface dialog) {
    }
}
