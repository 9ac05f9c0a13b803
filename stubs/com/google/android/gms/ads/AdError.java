// Stand-in for Google Mobile Ads (not served; no ad service here): an error reported by an ad.
package com.google.android.gms.ads;

public class AdError {
    private final int mCode;
    private final String mMessage;
    private final String mDomain;

    public AdError(int code, String message, String domain) {
        mCode = code;
        mMessage = message;
        mDomain = domain;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getDomain() {
        return mDomain;
    }
}
