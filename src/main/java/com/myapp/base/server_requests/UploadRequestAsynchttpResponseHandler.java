package com.myapp.base.server_requests;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Response handler of an upload that also receives the progress of the request body, reported by
 * UploadChunkBytesEntity while it is written.
 */
public abstract class UploadRequestAsynchttpResponseHandler extends AsyncHttpResponseHandler {

    /**
     * Called after each block of the request body is written.
     */
    public void onRequestProgress(long bytesWritten, long totalSize) {
    }
}
