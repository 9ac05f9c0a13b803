/*
 * Static helpers for RequestManager: they log outgoing requests, turn header maps into httpclient
 * Header arrays and back, and read the application error code and message that the server sends as
 * response headers. addSuccessToResponseHeaders makes a download look like a server-confirmed
 * success by appending those same headers.
 */
package com.myapp.base.server_requests;

import com.myapp.base.utils.MyLog;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.message.BufferedHeader;
import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ServerUtils {

    /**
     * Header names checked for the application error code: this capitalized one first, then the
     * lowercase one.
     */
    public static String RESPONSE_ERROR_CODE = "ErrorCode";
    public static String RESPONSE_ERROR_CODE_2 = "errorCode";

    public static String RESPONSE_ERROR_MESSAGE = "ErrorMessage";
    public static String RESPONSE_ERROR_MESSAGE_2 = "errorMessage";

    // -----------------------------------------------------------------------------
    // -----------------------------Write log debug Request-------------------------
    // -----------------------------------------------------------------------------
    public static void writeLogRequest(MyLog log, String requestUrl, LinkedHashMap<String, String> headers) {
        log.advancedLog("request :: =================OutRequest=====================");
        log.advancedLog("request :: Url " + requestUrl);
        if (headers == null) {
            log.advancedLog("request :: Params \"\"");
        } else {
            log.advancedLog("request :: Params " + headers.toString());
        }
        log.advancedLog("request :: ------------------------------------------------");
    }

    /**
     * Keeps the map's insertion order, so headers go out in the order the caller added them. An
     * empty map gives an empty array; a null map throws.
     */
    public static Header[] getRequestHeaders(LinkedHashMap<String, String> headers) {
        ArrayList<String> keys = new ArrayList<>(headers.keySet());
        Header[] reqHeaders = new Header[keys.size()];

        for (int i = 0; i < headers.size(); i++) {
            reqHeaders[i] = new BasicHeader(keys.get(i), headers.get(keys.get(i)));

        }
        return reqHeaders;
    }

    /**
     * Every entry must be a BufferedHeader or the cast throws ClassCastException. With duplicate
     * names, the later value overwrites the earlier one, and the map keeps the position of the
     * first occurrence.
     */
    public static LinkedHashMap<String, String> getResponseHeaders(Header[] headers) {
        if (headers == null) {
            return null;
        }

        LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();
        for (int i = 0; i < headers.length; i++) {
            BufferedHeader header = (BufferedHeader) headers[i];
            headersMap.put(header.getName(), header.getValue());
        }
        return headersMap;
    }

    /**
     * "ErrorCode" wins when both spellings are present. A missing header gives -1, and a
     * non-numeric value throws NumberFormatException to the caller.
     */
    public static int getResponseErrorCode(LinkedHashMap<String, String> responseHeaders) {
        int errorCode = -1;
        if (responseHeaders.containsKey(ServerUtils.RESPONSE_ERROR_CODE)) {
            errorCode = Integer.parseInt(responseHeaders.get(ServerUtils.RESPONSE_ERROR_CODE));
        } else if (responseHeaders.containsKey(ServerUtils.RESPONSE_ERROR_CODE_2)) {
            errorCode = Integer.parseInt(responseHeaders.get(ServerUtils.RESPONSE_ERROR_CODE_2));
        }
        return errorCode;
    }


    /**
     * Reads only the capitalized ErrorMessage key and returns an empty string when it is absent.
     */
    public static String getResponseErrorMessage(LinkedHashMap<String, String> responseHeaders) {
        String errorMsg = "";
        try {
            if (responseHeaders.containsKey(ServerUtils.RESPONSE_ERROR_MESSAGE)) {
                errorMsg = responseHeaders.get(ServerUtils.RESPONSE_ERROR_MESSAGE);
            }
        } catch (Exception e) {
        }
        return errorMsg;
    }

    /**
     * Returns a new array two longer than the input. For example, 3 headers gives 5 slots, with
     * "ErrorCode: 0" at index 3 and "ErrorMessage: success" at index 4. These come last, so
     * getResponseHeaders overwrites any same-named header the server sent.
     */
    public static Header[] addSuccessToResponseHeaders(Header[] headers){
        int headerLength = headers.length;
        Header[] data = new Header[headerLength + 2];

        for (int i = 0; i < headers.length; i++) {
            data[i] = headers[i];
        }

        CharArrayBuffer ca = new CharArrayBuffer(0);
        ca.append(ServerUtils.RESPONSE_ERROR_CODE);
        ca.append(": 0");
        // BufferedHeader splits the buffer at the colon into name and value, so the entry passes
        // the cast in getResponseHeaders and parses to code 0.
        data[headerLength] = new BufferedHeader(ca);

        ca = new CharArrayBuffer(0);
        ca.append(ServerUtils.RESPONSE_ERROR_MESSAGE);
        ca.append(": success");
        data[headerLength + 1] = new BufferedHeader(ca);
        return data;
    }
}
