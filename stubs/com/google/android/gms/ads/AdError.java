// Stand-in for the Google Mobile Ads SDK's error (com.google.android.gms:play-services-ads).
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /**
     * Drops the code, which the SDK keeps.
     */
    public AdError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
