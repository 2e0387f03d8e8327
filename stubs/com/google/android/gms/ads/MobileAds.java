// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): starting it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Starts nothing, unlike the SDK.
     */
    public static void initialize(Context context) {
    }
}
