// Stand-in for the Facebook SDK (not served; no Facebook service here): the token of the logged-in
// Facebook user. Nobody is ever logged in here.
package com.facebook;

public final class AccessToken {

    private AccessToken() {
    }

    /**
     * Always null: there is no logged-in user.
     */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
