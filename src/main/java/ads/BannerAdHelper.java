/*
 * load first decides whether the frame shows at all. It then builds a fresh AdView on every call,
 * replacing whatever the frame held. The frame becomes visible as soon as the request is sent,
 * stays visible on success, and is emptied and hidden on failure. loadAd and loadBanner are plain
 * aliases of load. In load, backgroundColor colours the AdView and gravity positions it inside the
 * frame.
 */
package ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.valtelor.changer.activities.LoadingActivity;
import com.valtelor.changer.firebase.RemoteDetailSettings;

import analytics.Analytics;

/**
 * Fills one screen's ad frame. The frame is hidden for premium users, for a placement that is
 * missing or switched off, when offline, and when no ad loads. The colour and gravity fields only
 * style the ad.
 */
public final class BannerAdHelper {
    public final Activity activity;
    public final FrameLayout adFrame;

    public int backgroundColor;
    public int shimmerColor;
    public int frameColor;
    public int accentColor;
    public int spinnerColor;
    public int textColor;
    public int secondaryTextColor;
    public int titleColor;
    public int bodyColor;
    public int primaryColor;
    public int secondaryColor;
    public int foregroundColor;
    public int placeholderColor;
    public int buttonColor;
    public int startColor;
    public int endColor;
    public int gravity = Gravity.CENTER;
    public int contentGravity = Gravity.CENTER;
    public int titleGravity = Gravity.START;
    public int bodyGravity = Gravity.START;
    public AdPosition position = AdPosition.BOTTOM;
    public AdPosition mediaPosition = AdPosition.BOTTOM;

    public BannerAdHelper(Activity activity, FrameLayout adFrame) {
        this.activity = activity;
        this.adFrame = adFrame;
    }

    public final void loadAd(RemoteDetailSettings settings, AdSize size) {
        load(settings, size);
    }

    public final void loadBanner(RemoteDetailSettings settings, AdSize size) {
        load(settings, size);
    }

    public final void load(RemoteDetailSettings settings, AdSize size) {
        // A null settings means the placement is missing and getHide means it is switched off.
        // Connectivity is checked before any view or request is created.
        if (LoadingActivity.isPremium || settings == null || settings.getHide() || !Analytics.isNetworkAvailable(activity)) {
            adFrame.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(activity);
        // The ad unit id comes from the remote settings, not from a string resource.
        adView.setAdUnitId(settings.getKey());
        // Example: NATIVE requests a 300x250 medium rectangle; BANNER requests a 320x50 banner.
        adView.setAdSize(size == AdSize.NATIVE ? com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE : com.google.android.gms.ads.AdSize.BANNER);
        adView.setBackgroundColor(backgroundColor);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adFrame.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Removing the failed AdView as well as hiding the frame leaves nothing behind for
                // a later load to stack on.
                adFrame.removeAllViews();
                adFrame.setVisibility(View.GONE);
            }
        });
        // Clears the AdView left by an earlier load call, so repeated calls never hold two ad
        // views.
        adFrame.removeAllViews();
        adFrame.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        // Shown before the result arrives; onAdFailedToLoad hides the frame again if the request
        // fails.
        adFrame.setVisibility(View.VISIBLE);
        // The request is sent last, after the view is attached and its listener set, so both
        // callbacks find the view in place.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
