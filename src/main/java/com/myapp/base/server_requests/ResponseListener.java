/*
 * Base class a caller extends to receive a request's outcome as a ServerResponse of its data type.
 * Progress arrives as a percentage plus raw counts; for example, 512 of 2048 bytes gives percent
 * 25.
 */
package com.myapp.base.server_requests;

/**
 * Receives the result of a server request. Only the success callback must be written; failure and
 * progress do nothing unless overridden.
 */
public abstract class ResponseListener<T> {

    public abstract void onSuccessResponse(ServerResponse<T> response);

    public void onFailedResponse(ServerResponse<T> response) {
    }

    /**
     * @param percent   bytes done * 100 / total
     * @param bytesDone bytes sent or received so far
     * @param total     total bytes of the request body or download
     */
    public void onProgressResponse(long percent, long bytesDone, long total) {
    }
}
