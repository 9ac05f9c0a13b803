// Stand-in for the Google User Messaging Platform (not served; no consent service here): an error of
// the consent flow.
package com.google.android.ump;

/**
 * Carries only a message. The real FormError also has an error code.
 */
public class FormError {
    private final String mMessage;

    FormError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
