/*
 * Sends HTTP requests through one shared singleton and turns every outcome into a ServerResponse,
 * which goes to an optional ResponseListener and, when asked, out as an app-local broadcast. Each
 * public method logs the request through ServerUtils, sets a timeout on one of two long-lived
 * clients, and attaches an anonymous handler. That handler's callbacks funnel into
 * handleSuccessResponse or handleFailedResponse. Those overloads turn byte bodies into a String or
 * pass files on as Object, then classify the result: on success from ErrorCode headers, on failure
 * from the HTTP status. Get the instance through getInstance before making any request.
 */
package com.myapp.base.server_requests;

import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RangeFileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.myapp.base.utils.BaseUtils;
import com.myapp.base.utils.MyLog;

import cz.msebera.android.httpclient.Consts;
import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * Every request method returns at once and reports only through callbacks: the listener (if
 * non-null) and, when SendResponseBroadcast.TRUE, a broadcast built by sendMessage.
 */
public class RequestManager {

    /**
     * Intent action used by sendMessage for every broadcast response, successful ones included,
     * not only errors.
     */
    public static final String SERVER_ERROR_BROADCAST = "serverErrorIntent";
    /**
     * Static and set only by the first constructor call, so the first Context given to getInstance
     * is kept for the life of the process and used by every request, cancel and broadcast.
     */
    private static Context mcContext;
    protected MyLog mLog;

    /**
     * The single instance created lazily by getInstance.
     */
    private static RequestManager mInstance;
    /**
     * Client used by GET_Request, POST_Request, POST_RequestJSON and the two file methods that use
     * it; cancelRequest cancels its requests for mcContext.
     */
    private AsyncHttpClient client;
    /**
     * Second client with the same settings, used by the GET_SyncRequest, POST_SyncHTTPRequest and
     * Download_File_SyncRequest methods and cancelled separately through cancelSyncRequest.
     */
    private UploadSyncHttpClient SyncClient;

    //=============================================================================
    // ---------------------------------- initializing  -------------------------
    //=============================================================================
    private RequestManager(Context context, MyLog log) {
        mcContext = context;
        mLog = log;
        client = new AsyncHttpClient();
        // Up to 3 retries with a 2000 ms pause between them, a 3000 ms connect timeout, and an
        // 80000 ms default response timeout that each request method overwrites with its own
        // Timeout argument.
        client.setMaxRetriesAndTimeout(3, 2000);
        client.setConnectTimeout(3000);
        client.setResponseTimeout(80000);
        // With URL encoding off, request URLs are sent exactly as given, so callers must pass URLs
        // that are already encoded.
        client.setURLEncodingEnabled(false);

        SyncClient = new UploadSyncHttpClient();
        SyncClient.setMaxRetriesAndTimeout(3, 2000);
        SyncClient.setConnectTimeout(3000);
        SyncClient.setResponseTimeout(80000);
        SyncClient.setURLEncodingEnabled(false);
    }

    /**
     * Synchronized so concurrent first calls create only one instance; once it exists, later calls
     * return it and ignore their context and log arguments.
     */
    public static synchronized RequestManager getInstance(Context context, MyLog log) {
        if (mInstance == null) {
            mInstance = new RequestManager(context, log);
        }
        return mInstance;
    }
    //=============================================================================
    // ---------------------------------- GET_Request  ----------------------
    //=============================================================================
    public void GET_Request(final String requestUrl, LinkedHashMap<String, String> headers,
                            final SendResponseBroadcast sendResponseBroadcast,
                            final ResponseListener listener, int Timeout, final String tag) {
        // Every request method follows the same order: log, set the timeout on the shared client,
        // then send. Because the timeout is stored on the client, it stays in effect for later
        // requests on that client until another call changes it.
        ServerUtils.writeLogRequest(mLog, requestUrl, headers);
        // set the Timeout for each request
        client.setResponseTimeout(Timeout);
        // headers must be non-null here, because getRequestHeaders reads its key set; null is
        // accepted only by writeLogRequest. Null RequestParams means no query parameters are
        // added.
        client.get(mcContext, requestUrl, ServerUtils.getRequestHeaders(headers), null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                handleSuccessResponse(headers, responseBody, sendResponseBroadcast, listener, tag);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                handleFailedResponse(statusCode, headers, responseBody, sendResponseBroadcast, error, listener, tag);
            }
        });
    }

    //=============================================================================
    // ---------------------------------- GET_SyncRequest  ----------------------
    //=============================================================================
    public void GET_SyncRequest(final String requestUrl, LinkedHashMap<String, String> headers,
                            final SendResponseBroadcast sendResponseBroadcast,
                            final ResponseListener listener, int Timeout, final String tag) {
        ServerUtils.writeLogRequest(mLog, requestUrl, headers);
        SyncClient.setResponseTimeout(Timeout);
        SyncClient.get(mcContext, requestUrl, ServerUtils.getRequestHeaders(headers), null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                handleSuccessResponse(headers, responseBody, sendResponseBroadcast, listener, tag);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                handleFailedResponse(statusCode, headers, responseBody, sendResponseBroadcast, error, listener, tag);
            }
        });
    }

    //=============================================================================
    // ---------------------------------- GET_SyncRequest with params  ----------------------
    //=============================================================================
    public void GET_SyncRequest(final String requestUrl, LinkedHashMap<String, String> headers,
                                RequestParams params, final SendResponseBroadcast sendResponseBroadcast,
                                final ResponseListener listener, int Timeout, final String tag) {
        ServerUtils.writeLogRequest(mLog, requestUrl, headers);
        SyncClient.setResponseTimeout(Timeout);
        // Same as the overload above, but params are appended to the URL as query parameters by
        // the client.
        SyncClient.get(mcContext, requestUrl, ServerUtils.getRequestHeaders(headers), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                handleSuccessResponse(headers, responseBody, sendResponseBroadcast, listener, tag);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                handleFailedResponse(statusCode, headers, responseBody, sendResponseBroadcast, error, listener, tag);
            }
        });
    }

    //=============================================================================
    // ---------------------------------- POST_Request  ----------------------
    //=============================================================================
    public void POST_Request(final String requestUrl, LinkedHashMap<String, String> headers, String xmlBody,
                             final SendResponseBroadcast sendResponseBroadcast,
                             final ResponseListener listener, int Timeout, final String tag) {
        ServerUtils.writeLogRequest(mLog, requestUrl, headers);
        // The body is encoded as UTF-8 bytes; the content type is given to post separately, which
        // sets the Content-Type header.
        StringEntity entity = new StringEntity(xmlBody, "UTF-8");
        // set the Timeout for each request
        client.setResponseTimeout(Timeout);
        client.post(mcContext, requestUrl, ServerUtils.getRequestHeaders(headers), entity, ContentType.TEXT_XML.toString(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                handleSuccessResponse(headers, responseBody, sendResponseBroadcast, listener, tag);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                handleFailedResponse(statusCode, headers, responseBody, sendResponseBroadcast, error, listener, tag);
            }
        });
    }

    //=============================================================================
    // ---------------------------------- POST_RequestJSON  ----------------------
    //=============================================================================
    public void POST_RequestJSON(final String requestUrl, LinkedHashMap<String, String> headers, String JSONBody,
                                 final SendResponseBroadcast sendResponseBroadcast,
                                 final ResponseListener listener, int Timeout, final String tag) {
        ServerUtils.writeLogRequest(mLog, requestUrl, headers);
        StringEntity entity = new StringEntity(JSONBody, "UTF-8");
        // set the Timeout for each request
        client.setResponseTimeout(Timeout);
        // Identical to POST_Request except that the body is labelled as application/json.
        client.post(mcContext, requestUrl, ServerUtils.getRequestHeaders(headers), entity, ContentType.APPLICATION_JSON.toString(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                handleSuccessResponse(headers, responseBody, sendResponseBroadcast, listener, tag);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                handleFailedResponse(statusCode, headers, responseBody, sendResponseBroadcast, error, listener, tag);
            }
        });
    }


    //=============================================================================
    // ---------------------------------- Synchronous POST_SyncXMLRequest --------------
    //=============================================================================
    public void POST_SyncHTTPRequestWithBodyXML(final String requestUrl, LinkedHashMap<String, String> headers, String body,
                                                final SendResponseBroadcast sendResponseBroadcast,
                                                final ResponseListener listener, int Timeout, final String tag) {
        ServerUtils.writeLogRequest(mLog, requestUrl, headers);
        StringEntity entity = new StringEntity(body, "UTF-8");
        //set the Timeout for each request
        SyncClient.setResponseTimeout(Timeout);
        // XML variant on the second client; apart from the client, it matches POST_Request.
        SyncClient.post(mcContext, requestUrl, ServerUtils.getRequestHeaders(headers), entity, ContentType.TEXT_XML.toString(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                handleSuccessResponse(headers, responseBody, sendResponseBroadcast, listener, tag);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                handleFailedResponse(statusCode, headers, responseBody, sendResponseBroadcast, error, listener, tag);
            }
        });
    }

    //=============================================================================
    // ---------------------------------- Synchronous POST_SyncRequest --------------
    //=============================================================================
    public void POST_SyncHTTPRequestWithJSONXML(final String requestUrl, LinkedHashMap<String, String> headers, String body,
                                                final SendResponseBroadcast sendResponseBroadcast,
                                                final ResponseListener listener, int Timeout, final String tag) {
        ServerUtils.writeLogRequest(mLog, requestUrl, headers);
        StringEntity entity = new StringEntity(body, "UTF-8");
        // set the Timeout for each request
        SyncClient.setResponseTimeout(Timeout);
        // Despite the method name, the body is sent as application/x-www-form-urlencoded in UTF-8,
        // so callers must pass it already in key=value&key=value form.
        SyncClient.post(mcContext, requestUrl, ServerUtils.getRequestHeaders(headers), entity, ContentType.create("application/x-www-form-urlencoded", Consts.UTF_8).toString(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                handleSuccessResponse(headers, responseBody, sendResponseBroadcast, listener, tag);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                handleFailedResponse(statusCode, headers, responseBody, sendResponseBroadcast, error, listener, tag);
            }
        });
    }


    //=============================================================================
    // ---------------------------------- Synchronous POST_SyncRequest --------------
    //=============================================================================
    public void POST_SyncHTTPRequestWithBodyEntity(final String requestUrl, LinkedHashMap<String, String> headers,
                                                   UploadChunkBytesEntity entity,
                                                   final SendResponseBroadcast sendResponseBroadcast,
                                                   final ResponseListener listener, int Timeout, final String tag) {
        ServerUtils.writeLogRequest(mLog, requestUrl, headers);

        // One handler object serves two roles here: it receives the HTTP result, and it is handed
        // to the entity as its progress handler before post is called, so upload progress reaches
        // the listener through onRequestProgress.
        UploadRequestAsynchttpResponseHandler responseHandler = new UploadRequestAsynchttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                handleSuccessResponse(headers, responseBody, sendResponseBroadcast, listener, tag);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                handleFailedResponse(statusCode, headers, responseBody, sendResponseBroadcast, error, listener, tag);
            }

            @Override
            public void onRequestProgress(long bytesWritten, long totalSize) {
                super.onRequestProgress(bytesWritten, totalSize);
                if (listener != null) {
                    // Integer percentage: bytesWritten is multiplied by 100 before the long
                    // division so fractions are not lost. For example, 250 of 1000 bytes gives
                    // 250*100/1000 = 25, whereas 250/1000*100 would give 0.
                    listener.onProgressResponse(bytesWritten * 100 / totalSize, bytesWritten, totalSize);
                }
            }
        };
        //set progressHandler for the request
        entity.setProgressHandler(responseHandler);
        //set the Timeout for each request
        SyncClient.setResponseTimeout(Timeout);
        // Sent as the generic binary content type.
        SyncClient.post(mcContext, requestUrl, ServerUtils.getRequestHeaders(headers), entity, ContentType.DEFAULT_BINARY.toString(), responseHandler);
    }

    //=============================================================================
    // ----------------------------- cancelSyncRequest-----------------------------
    //=============================================================================
    public void cancelSyncRequest() {

        // Cancels through the second client only; requests on the first client are unaffected.
        SyncClient.cancelRequest();
    }

    //=============================================================================
    // ---------------------------------- cancelRequest-----------------------------
    //=============================================================================
    public void cancelRequest() {
        // Cancels the first client's requests registered under mcContext, with true allowing
        // running requests to be interrupted.
        client.cancelRequests(mcContext, true);
    }

    //======================================================================================
    // -----------------------------Get file using Async request-------------------
    //======================================================================================
    public void GET_File_Request(final String requestUrl, File targetFile,
                                 final SendResponseBroadcast sendResponseBroadcast,
                                 final ResponseListener listener, int Timeout, final String tag) {
        ServerUtils.writeLogRequest(mLog, requestUrl, null);
        // setTimeout sets both the connect and response timeouts, unlike the per-request methods
        // above, which change only the response timeout.
        client.setTimeout(Timeout);
        // FileAsyncHttpResponseHandler writes the body into targetFile and reports progress via
        // onProgress, which here is turned into a percentage the same way as for uploads.
        client.get(requestUrl, new FileAsyncHttpResponseHandler(targetFile) {

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                if (listener != null) {
                    listener.onProgressResponse(bytesWritten * 100 / totalSize, bytesWritten, totalSize);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                // The headers are passed through unchanged, so this file counts as Success only if
                // the server itself sends an ErrorCode header of 0. Otherwise
                // handleSuccessResponse reports it through onFailedResponse as GeneralError or
                // ServiceError.
                handleSuccessResponse(headers, file, sendResponseBroadcast, listener, tag);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, File file) {
                handleFailedResponse(statusCode, headers, file, sendResponseBroadcast, error, listener, tag);
            }
        });
    }

    //======================================================================================
    // -----------------------------Download file using Async request-------------------
    //======================================================================================
    public void Download_File_Request(final String requestUrl, File targetFile,
                                      final SendResponseBroadcast sendResponseBroadcast,
                                      final ResponseListener listener, int Timeout, final String tag) {
        ServerUtils.writeLogRequest(mLog, requestUrl, null);
        client.setTimeout(Timeout);
        client.get(requestUrl, new RangeFileAsyncHttpResponseHandler(targetFile) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                // Unlike GET_File_Request, an ErrorCode 0 and ErrorMessage success header pair is
                // appended first, so every successful download is classified as Success whatever
                // headers the server sent.
                handleSuccessResponse(ServerUtils.addSuccessToResponseHeaders(headers), file, sendResponseBroadcast, listener, tag);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, File file) {
                handleFailedResponse(statusCode, headers, file, sendResponseBroadcast, error, listener, tag);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                if (listener != null) {
                    listener.onProgressResponse(bytesWritten * 100 / totalSize, bytesWritten, totalSize);
                }
            }
        });
    }

    //======================================================================================
    // -----------------------------Download file using Sync request-------------------
    //======================================================================================
    public void Download_File_SyncRequest(final String requestUrl, File targetFile,
                                      final SendResponseBroadcast sendResponseBroadcast,
                                      final ResponseListener listener, int Timeout, final String tag) {
        ServerUtils.writeLogRequest(mLog, requestUrl, null);
        SyncClient.setTimeout(Timeout);
        // Range handler that writes into targetFile on the second client; otherwise it matches
        // Download_File_Request, including the forced success headers.
        SyncClient.get(requestUrl, new RangeFileAsyncHttpResponseHandler(targetFile) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                handleSuccessResponse(ServerUtils.addSuccessToResponseHeaders(headers), file, sendResponseBroadcast, listener, tag);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, File file) {
                handleFailedResponse(statusCode, headers, file, sendResponseBroadcast, error, listener, tag);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                if (listener != null) {
                    listener.onProgressResponse(bytesWritten * 100 / totalSize, bytesWritten, totalSize);
                }
            }
        });
    }

    //=================================================================================
    // -----------------------------handleFile Response success-------------------
    //=================================================================================
    // generate an intent with data from response of server base on it status.

    private void handleSuccessResponse(Header[] headers, File file, SendResponseBroadcast sendResponseBroadcast,
                                       ResponseListener listener, String tag) {
        // The cast to Object selects the general overload; without it, this call would resolve to
        // itself and recurse.
        handleSuccessResponse(headers, (Object) file, sendResponseBroadcast, listener, tag);
    }

    //==============================================================================
    // -----------------------------handleResponse success-------------------
    //==============================================================================
    // generate an intent with data from response of server base on it status.
    private void handleSuccessResponse(Header[] headers, byte[] responseBody, SendResponseBroadcast sendResponseBroadcast,
                                       ResponseListener listener, String tag) {
        String response = null;
        if (responseBody != null) {
            // Decoded with the platform default charset; a null body stays null instead of
            // becoming an empty string.
            response = new String(responseBody);
        }
        // response is typed String, so this resolves to the Object overload below, not to this
        // byte[] overload.
        handleSuccessResponse(headers, response, sendResponseBroadcast, listener, tag);
    }

    private void handleSuccessResponse(Header[] headers, Object ResponseBody, SendResponseBroadcast sendResponseBroadcast,
                                       ResponseListener listener, String tag) {
        // Headers is an array, so only its identity string is logged, not the header contents.
        mLog.advancedLog("Response :: Success::  Headers = " + headers + " ,ResponseBody = " + ResponseBody);
        LinkedHashMap<String, String> headersMap = null;
        // Defaults returned when header parsing fails: -1 marks "no usable error code".
        int errorCode = -1;
        String errorMessage = "";
        Object DataResponse = ResponseBody;
        try {
            // Null headers give a null map, and getResponseErrorCode then throws on it. A
            // non-numeric ErrorCode value or a header that is not a BufferedHeader also throws.
            // All of these land in the catch below.
            headersMap = ServerUtils.getResponseHeaders(headers);
            errorCode = ServerUtils.getResponseErrorCode(headersMap);
            errorMessage = ServerUtils.getResponseErrorMessage(headersMap);
        } catch (Exception e) {
            // there an exception in headers format
            errorCode = -1;
            errorMessage = "";
            // On a header parsing failure the body is dropped, but headersMap keeps whatever was
            // assigned before the exception (null if the map itself could not be built).
            DataResponse = null;
        }
        ServerResponse response = new ServerResponse();
        response.setServerErrorCode(errorCode);
        response.setErrorMsg(errorMessage);
        response.setData(DataResponse);
        response.setHeaders(headersMap);
        response.setTag(tag);

        // Classification comes only from the ErrorCode header, never from the HTTP status. For
        // example, ErrorCode 0 gives Success; a missing or unreadable code (-1) gives
        // GeneralError; ErrorCode 17 gives ServiceError with the message from ErrorMessage.
        if (errorCode == 0) {
            response.setState(ServerResponse.ResponseState.Success);
            if (listener != null) {
                listener.onSuccessResponse(response);
            }
        } else {
            if (errorCode == -1) {
                response.setState(ServerResponse.ResponseState.GeneralError);
            } else {
                response.setState(ServerResponse.ResponseState.ServiceError);
            }
            if (listener != null) {
                listener.onFailedResponse(response);
            }
        }
        // Runs after the listener, for success and failure alike.
        if (sendResponseBroadcast == SendResponseBroadcast.TRUE) {
            sendMessage(response);
        }
    }

    /**
     * Used as a two-state flag; only TRUE triggers sendMessage.
     */
    public enum SendResponseBroadcast {
        FALSE,
        TRUE;

    }

    //=================================================================================
    // -----------------------------handleResponse failed Response-------------------
    //=================================================================================
    // generate an intent with data from response of server base on it status.

    private void handleFailedResponse(int errorCode, Header[] headers, File file, SendResponseBroadcast sendResponseBroadcast,
                                      Throwable throwable, ResponseListener listener, String tag) {
        // The cast to Object avoids recursing into this File overload, the same way as in
        // handleSuccessResponse.
        handleFailedResponse(errorCode, headers, (Object) file, sendResponseBroadcast, throwable, listener, tag);
    }

    //=================================================================================
    // -----------------------------handleResponse failed Response-------------------
    //=================================================================================
    // generate an intent with data from response of server base on it status.

    private void handleFailedResponse(int errorCode, Header[] headers, byte[] responseBody, SendResponseBroadcast sendResponseBroadcast,
                                      Throwable throwable, ResponseListener listener, String tag) {
        String response = null;
        if (responseBody != null) {
            response = new String(responseBody);
        }
        // Passes a String, so this resolves to the Object overload.
        handleFailedResponse(errorCode, headers, response, sendResponseBroadcast, throwable, listener, tag);
    }

    private void handleFailedResponse(int errorCode, Header[] headers, Object ResponseBody, SendResponseBroadcast sendResponseBroadcast,
                                      Throwable throwable, ResponseListener listener, String tag) {
        mLog.advancedLog("handleFailedResponse :: ErrorCode = " + errorCode + " ,Headers = " + headers + " ,ResponseBody = " + ResponseBody + " ,throwable = " + throwable);
        ServerResponse response = new ServerResponse();
        response.setTag(tag);
        // Unlike the success path, this is not wrapped in a try, so any exception from header
        // conversion propagates out of the callback.
        LinkedHashMap<String, String> headersMap = ServerUtils.getResponseHeaders(headers);

        // Status 0 (no HTTP response received) and 504 are both reported as NetworkError; every
        // other status, for example 404 or 500, is reported as GeneralError. Both messages start
        // with "ErrorCode: " plus the status, followed by the text that BaseUtils builds from the
        // throwable.
        if (errorCode != 0 && errorCode != 504) {
            response.setState(ServerResponse.ResponseState.GeneralError)
                    .setErrorMsg("ErrorCode: " + errorCode + " : " + BaseUtils.getErrorMessage(throwable.getMessage(), throwable.getStackTrace()))
                    .setData(ResponseBody)
                    .setHeaders(headersMap);
        } else {
            // no status code or gateway timeout: network error
            response.setState(ServerResponse.ResponseState.NetworkError)
                    .setErrorMsg("ErrorCode: " + errorCode + " : " + BaseUtils.getErrorMessage(throwable.getMessage(), throwable.getStackTrace()))
                    .setData(ResponseBody)
                    .setHeaders(headersMap);
        }
        // Failures always call onFailedResponse; there is no path to onSuccessResponse here.
        if (listener != null) {
            listener.onFailedResponse(response);
        }
        if (sendResponseBroadcast == SendResponseBroadcast.TRUE) {
            sendMessage(response);
        }
    }

    //=========================================================================================
    // ----------------------------sending broadcast ------------------------
    //=========================================================================================
    private void sendMessage(ServerResponse response) {
        // The whole ServerResponse travels as the "response" extra, so receivers must register for
        // SERVER_ERROR_BROADCAST and read that key.
        Intent intent = new Intent(SERVER_ERROR_BROADCAST);
        // Data passed with the broadcast
        intent.putExtra("response", response);
        // Restrict the broadcast to this app's package.
        intent.setPackage(mcContext.getPackageName());
        // Uses the first Context stored at construction, whichever component later makes the
        // request.
        mcContext.sendBroadcast(intent);
    }

}
