/*
 * Holds only headers and body, with getters and no setters, so the stored objects can be read
 * back.
 */
package com.obrono.intelli.entities;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * A pending bonus space request as older versions stored it; it is read back only to be turned
 * into a PendingRequestObject.
 */
public class PendingRequest implements Serializable {
    /**
     * No serialVersionUID is declared, so the fields must stay as they are for stored objects to
     * deserialize.
     */
    private LinkedHashMap<String, String> headers;
    private String mRequestBody;

    public LinkedHashMap<String, String> getHeaders() {
        return headers;
    }

    public String getmRequestBody() {
        return mRequestBody;
    }
}
