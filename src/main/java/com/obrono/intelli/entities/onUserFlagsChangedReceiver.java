/*
 * Single callback, with no arguments, for when an update becomes available.
 */
package com.obrono.intelli.entities;

public interface onUserFlagsChangedReceiver {
    void onUpdateAvailable();
}
