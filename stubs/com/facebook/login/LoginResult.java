// Stand-in for the Facebook SDK (not served; no Facebook service here): the result of a successful
// Facebook login. Nobody is ever logged in here, so none is ever made.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {

    private LoginResult() {
    }

    /**
     * Never reached, as no LoginResult is ever made.
     */
    public AccessToken getAccessToken() {
        return null;
    }
}
