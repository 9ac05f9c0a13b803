/*
 * Signals the start and the end of processing the pending requests.
 */
package com.obrono.intelli.entities;

public interface PendingRequestListener {
    void onProcessStarted();

    void onProcessFinished();
}
