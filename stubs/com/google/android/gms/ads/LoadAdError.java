// Stand-in for Google Mobile Ads (not served; no ad service here): the error every ad load reports,
// since there is no ad to show.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    private static final int ERROR_CODE_NO_FILL = 3;
    private static final String MOBILE_ADS_DOMAIN = "com.google.android.gms.ads";

    private LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /**
     * Always null: no ad server was reached.
     */
    public ResponseInfo getResponseInfo() {
        return null;
    }

    /**
     * The error every load reports here: no ad to show.
     */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad to show.", MOBILE_ADS_DOMAIN);
    }
}
