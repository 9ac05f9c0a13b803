// Stand-in for Google Mobile Ads (not served; no ad service here): settings applied to every ad
// request. No ad is ever requested from a server here, so the settings change nothing.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {

    private RequestConfiguration() {
    }

    public static class Builder {

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
