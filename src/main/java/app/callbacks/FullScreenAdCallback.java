/*
 * Routes the full-screen ad events of two kinds of ads through one callback class. The kind picks
 * both the branch and the cast of the stored target. Kind 0 wraps an InAppPurchaseActivity: it
 * logs click and impression analytics, and it leaves the screen once the ad is gone or could not
 * show. Any other kind wraps an AppOpenManager: it clears the ad and the shared showing flag, logs
 * the event and fetches the next ad.
 */
package app.callbacks;

import android.util.Log;

import analytics.Analytics;
import ads.AppOpenManager;
import com.valtelor.changer.activities.InAppPurchaseActivity;
import com.valtelor.changer.activities.LoadingActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    // 0: interstitial shown from the purchase screen, otherwise the app-open ad.
    public final int kind;
    /**
     * An InAppPurchaseActivity when kind is 0, an AppOpenManager otherwise; each callback casts
     * it, so a mismatched pair throws ClassCastException at the first event.
     */
    public final Object target;

    public FullScreenAdCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAdClicked() {
        // Only kind 0 records clicks; app-open clicks are ignored.
        switch (this.kind) {
            case 0:
                InAppPurchaseActivity inAppPurchaseActivity = (InAppPurchaseActivity) this.target;
                Analytics.logEvent(inAppPurchaseActivity, inAppPurchaseActivity, "IAP_Interstitial_onAdClicked");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // Dismissal and failure to show both clear the splash interstitial and leave
                // the screen, so the user moves on whether or not the ad appeared.
                LoadingActivity.splashInterstitial = null;
                ((InAppPurchaseActivity) target).goToNextScreen();
                return;
            default:
                // The used ad and the static isShowingAd flag are reset before fetchAd asks for a
                // replacement; the flag is static, so it is the same value for every
                // AppOpenManager.
                AppOpenManager appOpenManager = (AppOpenManager) target;
                appOpenManager.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                Log.d("AppOpenManager", "onAdDismissedFullScreenContent.");
                appOpenManager.fetchAd();
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                LoadingActivity.splashInterstitial = null;
                ((InAppPurchaseActivity) target).goToNextScreen();
                return;
            default:
                // Same reset and refetch as on dismissal; only the log line differs, adding the
                // SDK's error message.
                AppOpenManager appOpenManager = (AppOpenManager) target;
                appOpenManager.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                Log.d("AppOpenManager", "onAdFailedToShowFullScreenContent: " + error.getMessage());
                appOpenManager.fetchAd();
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.kind) {
            // Impressions are logged only for the purchase-screen interstitial, as with clicks.
            case 0:
                InAppPurchaseActivity inAppPurchaseActivity = (InAppPurchaseActivity) this.target;
                Analytics.logEvent(inAppPurchaseActivity, inAppPurchaseActivity, "IAP_Interstitial_Impression");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.kind) {
            // Nothing happens here for kind 0; only the app-open path logs when it shows.
            case 0:
                return;
            default:
                Log.d("AppOpenManager", "onAdShowedFullScreenContent.");
                return;
        }
    }
}
