// Stand-in for Google Mobile Ads (not served; no ad service here): the state of the SDK after set-up.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
