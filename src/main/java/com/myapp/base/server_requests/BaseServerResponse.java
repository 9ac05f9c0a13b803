/*
 * Abstract Serializable base that holds only the response headers map, read through getHeaders.
 * The field stays null until a subclass assigns it, as ServerResponse.setHeaders does.
 */
package com.myapp.base.server_requests;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The response headers, kept outside the generic ServerResponse: members a class inherits from a
 * non-generic superclass keep their types when the subclass is used raw, so code holding a plain
 * ServerResponse still gets a LinkedHashMap&lt;String, String&gt; from getHeaders().
 */
public abstract class BaseServerResponse implements Serializable {

    protected LinkedHashMap<String, String> headers;

    public LinkedHashMap<String, String> getHeaders() {
        return headers;
    }
}
