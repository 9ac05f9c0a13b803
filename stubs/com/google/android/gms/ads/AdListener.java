// Stand-in for Google Mobile Ads (not served; no ad service here): callbacks of a banner AdView.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
