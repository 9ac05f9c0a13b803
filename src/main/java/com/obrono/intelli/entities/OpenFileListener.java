/*
 * Reports on opening a file: byte progress, success, or a retrieve or open failure.
 */
package com.obrono.intelli.entities;

public interface OpenFileListener {
    void onOpenFailure();

    void onRetrieveFailure();

    void onOpenSuccess();

    void onOpenProgress(long downloaded, long totalSize);
}
