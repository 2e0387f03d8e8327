/*
 * Keeps one interstitial in static state that every instance shares. loadInterstitial fills that
 * state, and showAd takes the ad and clears the field before showing it. Each close or failed show
 * starts the next load, so an ad is usually waiting for the following call. The isLoading flag and
 * the null check keep at most one load request in flight. showInterstitial, show and showThenRun
 * all forward to showAd, and schedule hands reminder ids 1 and 2 to ReminderReceiver.
 */
package ads;

import com.valtelor.changer.R;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valtelor.changer.activities.LoadingActivity;

import kotlin.jvm.functions.Function0;

import reminders.ReminderReceiver;

/**
 * Holds the shared interstitial and the app's default preferences. showAd always runs its
 * continuation exactly once: at once for premium users or when no ad is ready, otherwise when the
 * ad is closed or fails to show.
 */
public final class AdManager {
    public static AdManager instance;
    public static InterstitialAd interstitialAd;
    public static Object rewardedAd;
    /**
     * True while a load request is outstanding; both load callbacks clear it, so a failed load
     * does not block later attempts.
     */
    public static boolean isLoading;

    /**
     * When built from a Context, all three fields hold the same default preferences object.
     */
    public SharedPreferences prefs;
    public SharedPreferences preferences;
    public SharedPreferences sharedPreferences;

    /**
     * The int and boolean constructors set nothing, so prefs, preferences and sharedPreferences
     * stay null on those instances.
     */
    public AdManager(int kind) {
    }

    public AdManager(boolean preload) {
    }

    public AdManager(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.preferences = this.prefs;
        this.sharedPreferences = this.prefs;
    }

    public final void loadInterstitial(Context context) {
        // Returns early for premium users, when an ad is already cached, or while a load is
        // running, so repeated calls never start a second request.
        if (LoadingActivity.isPremium || interstitialAd != null || isLoading) {
            return;
        }
        isLoading = true;
        InterstitialAd.load(context, context.getString(R.string.interstitial_ad_unit), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                isLoading = false;
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isLoading = false;
                interstitialAd = null;
            }
        });
    }

    public final void showInterstitial(Activity activity, Function0<?> onFinished) {
        showAd(activity, onFinished);
    }

    public final void show(Activity activity, Function0<?> onFinished) {
        showAd(activity, onFinished);
    }

    public final void showThenRun(Activity activity, Function0<?> onFinished) {
        showAd(activity, onFinished);
    }

    public final void showAd(Activity activity, Function0<?> onFinished) {
        // The static is read once, so the ad that is checked is the same object that gets shown.
        InterstitialAd ad = interstitialAd;
        if (LoadingActivity.isPremium || ad == null) {
            // With nothing to show, a load is started for the next call and the continuation runs
            // immediately.
            loadInterstitial(activity.getApplicationContext());
            onFinished.invoke();
            return;
        }
        // Cleared before showing, so a second showAd during this ad finds null, runs its own
        // continuation at once and cannot show this object again.
        interstitialAd = null;
        // The callbacks use the application context, not the activity, for the follow-up load.
        Context context = activity.getApplicationContext();
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                loadInterstitial(context);
                onFinished.invoke();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                loadInterstitial(context);
                onFinished.invoke();
            }
        });
        ad.show(activity);
    }

    /**
     * Sets or cancels the app's two reminders; each delay is in hours.
     */
    public final void schedule(Context context, Boolean first, Boolean second, String title, String text,
                               int firstDelay, int secondDelay) {
        // Id 1 takes first and firstDelay, id 2 takes second and secondDelay; title and text are
        // shared by both.
        ReminderReceiver.schedule(context, 1, first, title, text, firstDelay);
        ReminderReceiver.schedule(context, 2, second, title, text, secondDelay);
    }
}
