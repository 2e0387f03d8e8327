// Stand-in for the Google Mobile Ads SDK's ad request (com.google.android.gms:play-services-ads).
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
