// Stand-in for the Facebook SDK (not served; no Facebook service here): the outcome of a Facebook
// operation such as a login.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
