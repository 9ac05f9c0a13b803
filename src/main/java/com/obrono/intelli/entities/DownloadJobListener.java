/*
 * Notified with a job's id when that download job finishes.
 */
package com.obrono.intelli.entities;

public interface DownloadJobListener {
    void onJobFinished(long jobID);
}
