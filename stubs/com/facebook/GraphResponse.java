// Stand-in for the Facebook SDK (not served; no Facebook service here): the answer of a Graph API
// request. Facebook cannot be reached here, so every answer is a failed one with no data.
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
