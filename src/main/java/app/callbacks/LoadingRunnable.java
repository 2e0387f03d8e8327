/*
 * Drives two steps of the loading screen, picked by the index fixed at construction. Index 0 only
 * hides the loading text for premium users. Any other index starts a LoadingProgressTicker, stores
 * it in activity.timeoutRunnable and posts it on the activity's handler. Non-premium users also
 * see the loading text, get one interstitial ad request, and get an AppOpenManager built on the
 * app's AppStartupController. Both steps read the static LoadingActivity.isPremium, which
 * LoadingFlagCallable fills from billing.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;

import app.ads.AdLoadCallback;
import app.viewbinding.ActivityLoadingBinding;
import ads.AppOpenManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.valtelor.changer.R;
import com.valtelor.changer.AppStartupController;
import com.valtelor.changer.activities.LoadingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingRunnable implements Runnable {
    public final int index;
    public final LoadingActivity activity;

    public LoadingRunnable(LoadingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                // For non-premium users index 0 does nothing, and binding is checked only when
                // premium.
                if (LoadingActivity.isPremium) {
                    ActivityLoadingBinding binding = this.activity.binding;
                    if (binding != null) {
                        binding.loadingText.setVisibility(View.INVISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            default:
                boolean isPremium = LoadingActivity.isPremium;
                LoadingActivity activity = this.activity;
                if (!isPremium) {
                    ActivityLoadingBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View textView = binding.loadingText;
                    if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                    }
                    // Built with 45 here and with 40 for premium users. The ticker is stored
                    // before posting, so with a null handler it is stored but never posted.
                    LoadingProgressTicker ticker = new LoadingProgressTicker(activity, 45L, 0);
                    activity.timeoutRunnable = ticker;
                    Handler handler = activity.handler;
                    if (handler != null) {
                        handler.post(ticker);
                    }
                    String adUnitId = activity.getString(R.string.interstitial_ad_unit);
                    Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(...)");
                    // The ad request is sent at most once. It is skipped while a splash interstitial
                    // is kept, and isInitialized keeps later runs from repeating it.
                    if (LoadingActivity.splashInterstitial == null && !activity.isInitialized) {
                        activity.isInitialized = true;
                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        // The result is delivered to an AdLoadCallback built with index 2 on this
                        // activity.
                        InterstitialAd.load(activity, adUnitId, requestBuilder.build(), new AdLoadCallback(activity, 2));
                    }
                    AppStartupController instance = AppStartupController.instance;
                    if (instance != null) {
                        // The new AppOpenManager is not stored by this code, and it is built only
                        // when AppStartupController.instance is set.
                        new AppOpenManager(instance);
                    }
                } else {
                    LoadingProgressTicker ticker = new LoadingProgressTicker(activity, 40L, 0);
                    activity.timeoutRunnable = ticker;
                    Handler handler = activity.handler;
                    if (handler != null) {
                        handler.post(ticker);
                    }
                }
        }
    }

}
