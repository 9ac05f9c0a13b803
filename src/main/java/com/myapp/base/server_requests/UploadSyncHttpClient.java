/*
 * Synchronous client that records the request object each call to newAsyncHttpRequest creates, so
 * cancelRequest can cancel the most recent one from another thread.
 */
package com.myapp.base.server_requests;

import android.content.Context;

import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * SyncHttpClient that keeps the request it is running, so another thread can cancel it.
 */
public class UploadSyncHttpClient extends SyncHttpClient {

    /**
     * Overwritten by each new request and never cleared, so it always refers to the latest
     * request, even after that request has finished.
     */
    private AsyncHttpRequest currentRequest;

    @Override
    protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                   String contentType, ResponseHandlerInterface responseHandler, Context context) {
        // The request is stored before it is returned, so it can be cancelled as soon as the base
        // client starts running it.
        currentRequest = super.newAsyncHttpRequest(client, httpContext, uriRequest, contentType, responseHandler, context);
        return currentRequest;
    }

    /**
     * Aborts the request currently running on this client, if any.
     */
    public void cancelRequest() {
        if (currentRequest != null) {
            currentRequest.cancel(true);
        }
    }
}
