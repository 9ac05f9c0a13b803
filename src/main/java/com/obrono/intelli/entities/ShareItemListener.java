/*
 * Callbacks for the stages and outcomes of sharing an item, none with arguments.
 */
package com.obrono.intelli.entities;

public interface ShareItemListener {
    void onShareStarted();

    void onShareFailed();

    void onShareNoHandlingIntent();

    void onShareIntentShown();

    void onShareCancelled();

    void onShareProgress();
}
