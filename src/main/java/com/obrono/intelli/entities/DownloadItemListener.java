/*
 * Reports whether a single item's download started or failed.
 */
package com.obrono.intelli.entities;

public interface DownloadItemListener {
    void onDownloadStarted();

    void onDownloadFailed();
}
