// Stand-in for the Google User Messaging Platform (not served; no consent service here): a consent
// form. No form is ever available here, so none is ever made.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);

    interface OnConsentFormDismissedListener {
        /**
         * @param formError null when the form was dismissed normally
         */
        void onConsentFormDismissed(FormError formError);
    }
}
