/*
 * Reports the start, success or failure of a resources download.
 */
package com.obrono.intelli.entities;

public interface ResourcesDownloadListener {
    void onDownloadStarted();

    void onDownloadSuccess();

    void onDownloadFailed();
}
