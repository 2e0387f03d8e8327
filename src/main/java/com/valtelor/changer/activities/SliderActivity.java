/*
 * Runs an onboarding pager: a ViewPager2 of fragment pages with a worm dots indicator, a native ad
 * slot and a next button. onCreate binds the views, wires the adapter and indicator, loads the ad
 * from the Intro_Bottom remote settings, and registers click and page-change listeners.
 * completeOnboarding ends the flow in one of two ways: forward by showing an ad through the
 * AdManager singleton, or back by saving preference flags and opening HomeActivity. The static
 * sourceScreen decides where the back key leads, and onDestroy stores isShowInterest in the
 * BackgroundChanger preferences while onboarding is not yet marked as viewed.
 */
package com.valtelor.changer.activities;

import ads.AdManager;

import com.valtelor.changer.firebase.RemoteDetailSettings;

import app.callbacks.ActivityActionTask;

import app.ui.SliderPagerAdapter;

import binding.SliderBinding;

import androidx.viewbinding.ViewBindings;

import analytics.Analytics;

import tasks.ViewTask;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

import listeners.CompositeDispatcher;

import app.adapters.PageChangeDispatcher;

import app.callbacks.ActivityClickListener;

import ads.BannerAdHelper;
import ads.AdSize;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.valtelor.changer.AppStartupController;
import com.valtelor.changer.R;
import com.valtelor.changer.firebase.RemoteDataModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class SliderActivity extends AppCompatActivity {
    public SliderBinding binding;
    public int pageIndex;
    /**
     * Assigned in onCreate; completeOnboarding and onDestroy open the BackgroundChanger
     * preferences through it.
     */
    public SliderActivity mContext;
    /**
     * An AdManager built with this activity and used here only for its preferences; it is separate
     * from the shared AdManager.instance.
     */
    public AdManager preferencesHelper;

    /**
     * With isBack false, it creates the AdManager singleton with false if none exists, then shows
     * an ad with ActivityActionTask as the follow-up; no preferences are written on that path.
     * With isBack true, it commits HowToUseOnceViewed, sets isRegularUser, opens HomeActivity and
     * finishes.
     */
    public final void completeOnboarding(boolean isBack) {
        // Clearing it first means a later back press no longer takes the splash route to
        // LanguageActivity.
        sourceScreen = "";
        if (!isBack) {
            if (AdManager.instance == null) {
                AdManager.instance = new AdManager(false);
            }
            AdManager adManager = AdManager.instance;
            if (adManager != null) {
                adManager.showAd(this, new ActivityActionTask(this, 4));
            }
            return;
        }

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("BackgroundChanger", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("HowToUseOnceViewed", true);
        // commit writes synchronously before returning, unlike the apply used for isRegularUser
        // below.
        editor.commit();

        if (preferencesHelper != null) {
            // Skipped when onCreate has not yet created the helper.
            preferencesHelper.preferences.edit().putBoolean("isRegularUser", true).apply();
        }

        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // areEqual is null-safe, so a null or empty sourceScreen takes the
        // completeOnboarding(true) route. Example: "splash" sets LanguageActivity.launchSource to
        // "splash", opens that screen and finishes this one.
        if (Intrinsics.areEqual(sourceScreen, "splash")) {
            LanguageActivity.launchSource = "splash";
            startActivity(new Intent(this, LanguageActivity.class));
            finish();
            return;
        }
        completeOnboarding(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(R.layout.activity_slider, null, false);
        // Ordered lookup in which missingId tracks the view being sought; linearLayout and
        // topLayout are required but not stored. The root must be a ConstraintLayout for the cast
        // below.
        int missingId = R.id.dotsIndicator;
        SliderBinding inflated = null;
        WormDotsIndicator indicator = ViewBindings.findChildViewById(rootView, R.id.dotsIndicator);
        if (indicator != null) {
            missingId = R.id.linearLayout;
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout) != null) {
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                missingId = R.id.middleLayout;
                ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, R.id.middleLayout);
                if (middleLayout != null) {
                    missingId = R.id.nativeAd;
                    FrameLayout nativeAd = ViewBindings.findChildViewById(rootView, R.id.nativeAd);
                    if (nativeAd != null) {
                        missingId = R.id.nativeAdCard;
                        MaterialCardView nativeAdCard = ViewBindings.findChildViewById(rootView, R.id.nativeAdCard);
                        if (nativeAdCard != null) {
                            missingId = R.id.btnNext;
                            MaterialButton nextButton = ViewBindings.findChildViewById(rootView, R.id.btnNext);
                            if (nextButton != null) {
                                missingId = R.id.sliderPager;
                                ViewPager2 sliderPager = ViewBindings.findChildViewById(rootView, R.id.sliderPager);
                                if (sliderPager != null) {
                                    missingId = R.id.topLayout;
                                    if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.topLayout) != null) {
                                        inflated = new SliderBinding();
                                        inflated.dotsIndicator = indicator;
                                        inflated.middleLayout = middleLayout;
                                        inflated.nativeAd = nativeAd;
                                        inflated.nativeAdCard = nativeAdCard;
                                        inflated.nextButton = nextButton;
                                        inflated.sliderPager = sliderPager;
                                        this.binding = inflated;
                                        setContentView(rootLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (inflated == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.mainLayout), new CompositeDispatcher(20));

        preferencesHelper = new AdManager(this);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        // Pages are hosted by this activity's fragment manager and follow its lifecycle.
        SliderPagerAdapter sliderAdapter = new SliderPagerAdapter(supportFragmentManager, getLifecycle());

        SliderBinding binding = this.binding;
        ViewPager2 vpSlider = (ViewPager2) binding.sliderPager;
        if (vpSlider != null) {
            vpSlider.setAdapter(sliderAdapter);
        }

        SliderBinding binding2 = this.binding;
        if (binding2.sliderPager != null) {
            WormDotsIndicator dotsIndicator = (WormDotsIndicator) binding2.dotsIndicator;
            ViewPager2 viewPager2 = (ViewPager2) binding2.sliderPager;
            // attachTo reads the pager and its adapter, so it follows setAdapter.
            dotsIndicator.attachTo(viewPager2);
        }

        mContext = this;
        getIntent().getBooleanExtra("isFromHome", false);

        try {
            Analytics.logEvent(this, this, "OB_onCreate");
        } catch (Exception e) {
            e.printStackTrace();
        }

        SliderBinding binding4 = this.binding;
        BannerAdHelper adHelper = new BannerAdHelper(this, (FrameLayout) binding4.nativeAd);
        adHelper.accentColor = Color.parseColor("#47617C");
        int textColor = getColor(R.color.color_primary);
        int secondaryTextColor = getColor(R.color.color_primary);
        adHelper.textColor = textColor;
        adHelper.secondaryTextColor = secondaryTextColor;

        // Handle ad config if it exists
        RemoteDataModel remoteDataModel = AppStartupController.remoteData;
        RemoteDetailSettings adSettings = remoteDataModel != null ? remoteDataModel.getIntro_Bottom() : null;
        // With no remote data, loadAd receives null settings instead of the Intro_Bottom entry.
        adHelper.loadAd(adSettings, AdSize.NATIVE);

        SliderBinding binding5 = this.binding;
        ((FrameLayout) binding5.nativeAd).post(new ViewTask(this, 1));

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("BackgroundChanger", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = sharedPreferences.edit();

        SliderBinding binding6 = this.binding;
        // The next button and page changes both reach this activity through listeners that hold
        // it.
        ActivityClickListener listenerOne = new ActivityClickListener(this, 5);
        ((MaterialButton) binding6.nextButton).setOnClickListener(listenerOne);

        SliderBinding pagerBinding = this.binding;
        PageChangeDispatcher dispatcher = new PageChangeDispatcher(this, 1);
        ((ViewPager2) pagerBinding.sliderPager).registerOnPageChangeCallback(dispatcher);
    }

    @Override
    public void onDestroy() {
        // Sets isShowInterest only while HowToUseOnceViewed is still false. Closing through
        // completeOnboarding(true) commits that flag first, so that path skips the write.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("BackgroundChanger", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (!sharedPreferences.getBoolean("HowToUseOnceViewed", false)) {
            SharedPreferences preferences = mContext.getSharedPreferences("BackgroundChanger", MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean("isShowInterest", true);
            edit.apply();
        }

        super.onDestroy();
    }

    /**
     * Static and shared; only the value "splash" changes onBackPressed, and completeOnboarding
     * resets it to the empty string.
     */
    public static String sourceScreen = "";

    public static String selectedPath;
}
