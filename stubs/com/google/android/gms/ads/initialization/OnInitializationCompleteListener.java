// Stand-in for Google Mobile Ads (not served; no ad service here): told when SDK set-up is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
