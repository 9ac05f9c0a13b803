// Stand-in for the Facebook SDK (not served; no Facebook service here): hands the activity result
// of a Facebook login to the registered callback. No Facebook login ever answers through an
// activity result here, so there is nothing to hand on.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    private CallbackManager() {
    }

    /**
     * Always false: the result is not a Facebook login's.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
