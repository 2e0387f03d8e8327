/*
 * Runs the launch screen. It logs first versus returning opens, starts a billing connection, and
 * then branches on connectivity. When online it requests a consent update and starts ads; when
 * offline it posts a progress ticker right away. isLoadingStarted is shared by initializeAds,
 * startTickerIfIdle and the offline branch, so only the first of them begins loading. navigateNext
 * picks the following screen from the "isRegularUser" preference and the static isPremium flag,
 * and hasNavigated keeps it from leaving twice. The main-thread handler carries the ticker:
 * onResume posts it again after a pause, and onDestroy clears its queue.
 */
package com.valtelor.changer.activities;

import analytics.Analytics;

import M3.P_2;
import M3.V_2;
import M3.X_2;
import M3.c_2;

import V2.m_2;

import ads.AdManager;

import app.callbacks.ConsentCallbacks;
import app.callbacks.LoadingFlagCallable;
import app.callbacks.LoadingProgressTicker;
import app.callbacks.LoadingRunnable;

import app.startup.DelayedAction;

import app.viewbinding.ActivityLoadingBinding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBindings;

import billing.BillingHelper;

import b3.C0_2;
import b3.D0_2;
import b3.a0_2;
import b3.r_2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.valtelor.changer.R;
import com.google.android.gms.internal.ads.Ea;
import com.google.android.gms.internal.ads.S7;
import com.google.android.gms.internal.ads.py;
import com.google.android.gms.internal.ads.t7;

import f3.b_2;
import f3.g_2;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import t4.e_2;

public final class LoadingActivity extends AppCompatActivity {

    /**
     * Read by navigateNext to choose between the purchase screen and the next content screen.
     */
    public static boolean isPremium;
    public static InterstitialAd splashInterstitial;
    /**
     * Set to this activity in onCreate; navigateNext uses it as the Intent context for the
     * language and home routes and throws if it is unset.
     */
    public LoadingActivity mContext;
    /**
     * Guards navigateNext so only its first call starts an activity and finishes this one.
     */
    public boolean hasNavigated;
    public int retryCount;
    /**
     * Bound to the main looper, so posted tickers run on the UI thread; onDestroy removes
     * everything queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The ticker posted by the offline path or by startTickerIfIdle, kept so onResume can post the
     * same instance again.
     */
    public LoadingProgressTicker timeoutRunnable;

    public AdManager preferenceHelper;
    public V_2 consentInformation;
    public ActivityLoadingBinding binding;
    public boolean isLoadingStarted;
    public boolean isPaused;
    public boolean isReady;
    public boolean isInitialized;

    /**
     * Four routes apply when prefs are present. A non-regular, non-premium user goes to purchase
     * with source "splash_first". A non-regular premium user goes to the language screen as
     * "splash". A regular non-premium user goes to purchase as "splash", and a regular premium
     * user goes home. If preferenceHelper is null, the regular-user routes apply.
     */
    public static final void navigateNext(LoadingActivity activity) {
        if (!activity.hasNavigated) {
            activity.hasNavigated = true;
            Analytics.logScreen(activity, activity, "NextActivity");
            AdManager preferenceHelper = activity.preferenceHelper;
            Intent intent;

            if (preferenceHelper != null && !preferenceHelper.prefs.getBoolean("isRegularUser", false)) {
                if (!isPremium) {
                    InAppPurchaseActivity.launchSource = "splash_first";
                    intent = new Intent(activity, InAppPurchaseActivity.class);
                } else {
                    LanguageActivity.launchSource = "splash";
                    LoadingActivity context = activity.mContext;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    }

                    intent = new Intent(context, LanguageActivity.class);
                    // SINGLE_TOP reuses a language screen already on top instead of stacking
                    // another.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
            } else if (!isPremium) {
                InAppPurchaseActivity.launchSource = "splash";
                intent = new Intent(activity, InAppPurchaseActivity.class);
            } else {
                LoadingActivity context = activity.mContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                }

                intent = new Intent(context, HomeActivity.class);
            }

            activity.startActivity(intent);
            // Finishing keeps this screen out of the back stack, so back from the next screen does
            // not return here.
            activity.finish();
        }
    }

    public final void initializeAds() {
        // Returns when any path has already begun loading, so ads are started at most once per
        // activity instance.
        if (this.isLoadingStarted) {
            return;
        }
        this.isLoadingStarted = true;
        this.retryCount = 0;
        // Start the Mobile Ads SDK unless it is already starting or started
        D0_2 adsSettings = D0_2.e();
        initialization: {
            // The check-and-set inside this lock lets only one caller go on to start the SDK; when
            // either flag read here is already set, the labeled break skips straight to posting
            // the delayed runnable.
            synchronized (adsSettings.d) {
                if (adsSettings.a || adsSettings.c) {
                    break initialization;
                }

                adsSettings.a = true;
            }

            synchronized (adsSettings.e) {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    adsSettings.a(this);
                    ((a0_2) adsSettings.f).G3(new C0_2(adsSettings, 0));
                    ((a0_2) adsSettings.f).K2(new Ea());
                    ((m_2) adsSettings.g).getClass();
                    ((m_2) adsSettings.g).getClass();
                } catch (RemoteException e) {
                    // A failure here is only logged, and initialization still continues with the
                    // thread choice below.
                    g_2.j("MobileAdsSettingManager initialization failed", e);
                }

                t7.a(this);
                // Two pairs of flag checks hand initialization to one of two executors or, when
                // both fail, run it on the calling thread; the first and last branches log which
                // path was taken.
                if ((Boolean) S7.a.r() && (Boolean) r_2.d.c.a(t7.ha)) {
                    g_2.d("Initializing on bg thread");
                    b_2.a.execute(new D4.a_2(adsSettings, 25, this));
                } else if ((Boolean) S7.b.r() && (Boolean) r_2.d.c.a(t7.ha)) {
                    b_2.b.execute(new py(adsSettings, 24, this));
                } else {
                    g_2.d("Initializing on calling thread");
                    adsSettings.n(this);
                }
            }
        }

        (new Handler(Looper.getMainLooper())).postDelayed(new LoadingRunnable(this, 1), 1000L);
    }

    /**
     * Posts the loading ticker when ads were never started, as the offline path does, so a count
     * set by a consent failure still ends in navigateNext.
     */
    public final void startTickerIfIdle() {
        // Does nothing once initializeAds or onCreate's offline branch has set isLoadingStarted.
        if (!this.isLoadingStarted) {
            this.isLoadingStarted = true;
            timeoutRunnable = new LoadingProgressTicker(this, 40L, 0);
            handler.post(timeoutRunnable);
        }
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Preferences are read and Analytics.setLocale is called before super.onCreate. The "en"
        // fallback applies only when getString returns null, because a missing key yields the
        // default "".
        AdManager preferences = new AdManager(this);
        this.preferenceHelper = preferences;
        String locale = preferences.prefs.getString("sellang", "");

        Analytics.setLocale(this, locale != null ? locale : "en");
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_loading, null, false);
        // Every required child view must be present, as in a generated view binding
        TextView loadingText = null;
        // missingId tracks the first absent view. If the animation is present but loading_box is
        // not, missingId stays loading_box, loadingText stays null, and the exception names
        // loading_box.
        int missingId = R.id.loading_animation;
        if ((LottieAnimationView) ViewBindings.findChildViewById(view, R.id.loading_animation) != null) {
            missingId = R.id.loading_box;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.loading_box) != null) {
                missingId = R.id.loading_progress;
                if ((ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_progress) != null) {
                    missingId = R.id.loading_text;
                    loadingText = ViewBindings.findChildViewById(view, R.id.loading_text);
                }
            }
        }
        if (loadingText == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        this.binding = new ActivityLoadingBinding(rootLayout, loadingText, 7);
        setContentView(rootLayout);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Must be set before any route in navigateNext that reads mContext.
        mContext = this;
        // Reset so that exactly one of initializeAds, startTickerIfIdle or the offline branch
        // below starts loading.
        isLoadingStarted = false;

        Analytics.logScreen(this, this, "Splash_onCreate");

        // Clears the shared static ad slots at every launch.
        AdManager.interstitialAd = null;
        AdManager.rewardedAd = null;

        // User Comes First Time Open Splash Log
        if (Intrinsics.areEqual(this.preferenceHelper != null ? Boolean.valueOf(this.preferenceHelper.prefs.getBoolean("firsttime", false)) : null, Boolean.FALSE)) {
            // A missing "firsttime" key reads as false, so the first open stores true and logs the
            // first-time event; every later open logs the next-time event.
            if (this.preferenceHelper != null) {
                this.preferenceHelper.prefs.edit().putBoolean("firsttime", true).apply();
            }

            try {
                Analytics.logScreen(this, this, "SplashActivity_User_Comes_FirstTime");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Analytics.logScreen(this, this, "SplashActivity_User_Comes_NextTime");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Billing setup starts on both the online and the offline path.
        BillingHelper.startConnection(this, new LoadingFlagCallable(), new DelayedAction(this, 1));

        // Online opens go through a consent update before ads; offline opens skip ads and post the
        // ticker at once.
        if (Analytics.isConnected(this)) {
            // Request a consent information update
            e_2 requestParameters = new e_2(1);
            V_2 information = (V_2) ((P_2) c_2.b(this).B).a_4();
            this.consentInformation = information;
            if (information == null) {
                Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            }

            ConsentCallbacks successCallback = new ConsentCallbacks(this);
            ConsentCallbacks failureCallback = new ConsentCallbacks(this);
            synchronized (information.d) {
                information.f = true;
            }
            information.h = requestParameters;
            c_2 consentClient = information.b;
            // The update is handed to an Executor rather than run inline, so the check below sees
            // the information as it stands before the callbacks fire.
            X_2 updateTask = new X_2(consentClient, this, requestParameters, successCallback, failureCallback, 0);
            ((Executor) consentClient.x).execute(updateTask);

            V_2 currentInformation = this.consentInformation;
            if (currentInformation == null) {
                Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            }

            // When a() on the current information returns true, ads start now instead of waiting
            // for the update's callbacks; the isLoadingStarted guard turns any second start into a
            // no-op.
            if (currentInformation.a()) {
                this.initializeAds();
            }
        } else {
            // Marking loading as started keeps initializeAds and startTickerIfIdle from starting
            // ads or a second ticker.
            this.isLoadingStarted = true;
            timeoutRunnable = new LoadingProgressTicker(this, 40L, 0);
            if (this.handler != null) {
                handler.post(timeoutRunnable);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // No action for back press during loading
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            if (handler != null) {
                // Dropping every queued message keeps a pending ticker from running after the
                // activity is destroyed.
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onPause() {
        try {
            // Read by onResume to decide whether to post the ticker again.
            isPaused = true;
            super.onPause();
        } catch (Throwable e) {
            super.onPause();
            e.printStackTrace();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // If the screen was paused and is now resumed, post the loading ticker again
        if (isPaused) {
            isPaused = false; // Reset the flag

            // Nothing is reposted while timeoutRunnable is still null, as on the online path
            // before any ticker exists.
            if (timeoutRunnable != null && handler != null) {
                handler.post(timeoutRunnable);
            }
        }
    }



}
