/*
 * Registers itself for activity lifecycle events on construction and preloads one app-open ad. A
 * count of started activities detects a return from the background. When the count goes back to 1
 * on a screen other than LoadingActivity, showAdIfAvailable shows the cached ad. Any skipped show
 * triggers fetchAd instead. The static isShowingAd flag is set just before showing, and a
 * FullScreenAdCallback built with this manager is attached as the content callback.
 */
package ads;

import com.valtelor.changer.R;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.valtelor.changer.activities.LoadingActivity;

import app.callbacks.FullScreenAdCallback;

/**
 * Shows an app-open ad when the app comes back to the foreground, never to premium users.
 */
public final class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd;

    public final Application application;
    public AppOpenAd appOpenAd;
    public boolean isLoadingAd;
    // Made from the splash, which is already started.
    public int startedActivities = 1;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    public final void fetchAd() {
        // Same guard as the interstitial loader: no request for premium users, when an ad is
        // cached, or while one is loading.
        if (LoadingActivity.isPremium || appOpenAd != null || isLoadingAd) {
            return;
        }
        isLoadingAd = true;
        // Requested with the interstitial unit string resource.
        AppOpenAd.load(application, application.getString(R.string.interstitial_ad_unit), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                isLoadingAd = false;
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // appOpenAd stays null after a failure, so the next showAdIfAvailable call retries
                // the load.
                isLoadingAd = false;
            }
        });
    }

    public final void showAdIfAvailable(Activity activity) {
        // When nothing can be shown, the call only tries to have an ad ready for next time.
        if (LoadingActivity.isPremium || isShowingAd || appOpenAd == null) {
            fetchAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 1));
        // Set before show so that an activity start during the ad sees the flag and does not try
        // to show a second one.
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Example: the splash counts as 1, and when the app goes to the background its stop brings
        // the count to 0. The next start brings it to 1 and, unless that activity is
        // LoadingActivity, shows an ad. Moving between screens starts the new activity before the
        // old one stops, so the count passes 2 and no ad is shown.
        startedActivities++;
        if (startedActivities == 1 && !(activity instanceof LoadingActivity)) {
            showAdIfAvailable(activity);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
