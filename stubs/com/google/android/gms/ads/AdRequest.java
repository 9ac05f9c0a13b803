// Stand-in for Google Mobile Ads (not served; no ad service here): an ad request. It carries nothing,
// because no ad is ever served.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
