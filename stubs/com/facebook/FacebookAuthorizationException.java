// Stand-in for the Facebook SDK (not served; no Facebook service here): a login authorization error.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {

    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
