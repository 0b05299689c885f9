// Stand-in for the Google Mobile Ads SDK: no ad network; the stand-in banner ignores its size.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context,
            int width) {
        return new AdSize();
    }
}
