/*
 * Callback a gift manager calls when it has given the daily gift.
 */
package com.obrono.intelli.entities;

public interface DailyGiftManagerListener {
    void onGiftGiven();
}
