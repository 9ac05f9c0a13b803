/*
 * Record of a request to resend. The constructor sets all three fields and only getters follow, so
 * Java serialization stores and restores it whole.
 */
package com.obrono.intelli.entities;

import com.obrono.intelli.enumerations.Enumeration;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * A request that failed and waits to be sent again: its kind, its headers and its body.
 */
public class PendingRequestObject implements Serializable {
    private Enumeration.PendingRequestType pendingRequestType;
    /**
     * The caller's map is kept, not copied, so later changes to it show here; LinkedHashMap keeps
     * the header order.
     */
    private LinkedHashMap<String, String> headers;
    private String mRequestBody;

    public PendingRequestObject(Enumeration.PendingRequestType pendingRequestType, LinkedHashMap<String, String> headers, String mRequestBody) {
        this.pendingRequestType = pendingRequestType;
        this.headers = headers;
        this.mRequestBody = mRequestBody;
    }

    public Enumeration.PendingRequestType getPendingRequestType() {
        return pendingRequestType;
    }

    public LinkedHashMap<String, String> getHeaders() {
        return headers;
    }

    public String getmRequestBody() {
        return mRequestBody;
    }
}
