/*
 * A load callback that writes into a static field on LoadingActivity, so the result outlives this
 * callback object. A failed load sets the field back to null, so readers see no ad rather than an
 * old one.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valtelor.changer.activities.LoadingActivity;

/**
 * Keeps the splash interstitial in LoadingActivity.splashInterstitial, where the purchase screen
 * picks it up.
 */
public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final LoadingActivity activity;
    public final int kind;

    public AdLoadCallback(LoadingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        LoadingActivity.splashInterstitial = ad;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        LoadingActivity.splashInterstitial = null;
    }
}
