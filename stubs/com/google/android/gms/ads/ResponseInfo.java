// Stand-in for Google Mobile Ads (not served; no ad service here): details of an ad server response.
// No response ever arrives here, so none is ever made.
package com.google.android.gms.ads;

public final class ResponseInfo {

    private ResponseInfo() {
    }
}
