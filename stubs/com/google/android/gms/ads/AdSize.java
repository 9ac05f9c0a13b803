// Stand-in for Google Mobile Ads (not served; no ad service here): the size of a banner. No banner is
// ever filled here, so the size is not kept.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    private AdSize() {
    }

    /**
     * Context and width are ignored here.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
