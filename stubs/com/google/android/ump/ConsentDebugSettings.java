// Stand-in for the Google User Messaging Platform (not served; no consent service here): debug
// settings of the consent flow (a debug geography and test devices). They change nothing here.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {

    private ConsentDebugSettings() {
    }

    public static class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_EEA = 1;

        private DebugGeography() {
        }
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
