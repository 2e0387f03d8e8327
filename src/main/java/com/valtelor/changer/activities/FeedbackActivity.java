/*
 * Feedback screen that inflates its layout by hand, checks that every required child view exists,
 * and keeps only the views it uses later in an ActivityFeedbackBinding. After that it logs an
 * analytics event, loads a bottom banner ad, and tints and wires the submit card. The checks sit
 * in a labelled block. Each step stores its id in missingId before the lookup, so a break leaves
 * the id of the first absent view, and that id is turned into a NullPointerException naming the
 * resource. The system back action does nothing here, so leaving the screen depends on the submit
 * handler in ActivityClickListener.
 */
package com.valtelor.changer.activities;

import analytics.Analytics;

import app.callbacks.ActivityClickListener;

import androidx.core.view.ViewCompat;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtelor.changer.AppStartupController;
import com.valtelor.changer.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.BannerAdHelper;
import ads.AdSize;

import app.databinding.ActivityFeedbackBinding;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import listeners.CompositeDispatcher;

public final class FeedbackActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set to this in onCreate and passed as the second argument of Analytics.logEvent.
     */
    public FeedbackActivity activity;

    /**
     * Holds only adLayout, submitCard and the five selection views. The other views are checked
     * for presence but not kept.
     */
    public ActivityFeedbackBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root is attached to the window later by
        // setContentView(rootLayout) inside the check block.
        View view = getLayoutInflater().inflate(R.layout.activity_feedback, null, false);

        // Every required view of the layout is looked up; the first missing one is reported
        int missingId = R.id.adCard;
        // Stays false on every break and becomes true only when the block runs to its end.
        boolean viewsFound = false;
        // For example, if feedbackIcon is absent, the block breaks with missingId equal to
        // R.id.feedbackIcon, and the message names that resource. The checks run in layout order,
        // so only the first missing view is ever reported.
        requiredViews:
        {
            if ((MaterialCardView) ViewBindings.findChildViewById(view, missingId) == null) break requiredViews;
            missingId = R.id.adLayout;
            FrameLayout adLayout = ViewBindings.findChildViewById(view, missingId);
            if (adLayout == null) break requiredViews;
            missingId = R.id.optionRow1;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, missingId) == null) break requiredViews;
            missingId = R.id.optionRow2;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, missingId) == null) break requiredViews;
            missingId = R.id.optionRow3;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, missingId) == null) break requiredViews;
            missingId = R.id.optionRow4;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, missingId) == null) break requiredViews;
            missingId = R.id.optionRow5;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, missingId) == null) break requiredViews;
            missingId = R.id.feedbackContent;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, missingId) == null) break requiredViews;
            missingId = R.id.feedbackIcon;
            if ((ImageView) ViewBindings.findChildViewById(view, missingId) == null) break requiredViews;
            missingId = R.id.feedbackLogo;
            if ((ImageView) ViewBindings.findChildViewById(view, missingId) == null) break requiredViews;
            // The root is cast without a check, so a root of another type fails with
            // ClassCastException instead of the missing-view message.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            missingId = R.id.submitCard;
            MaterialCardView submitCard = ViewBindings.findChildViewById(view, missingId);
            if (submitCard == null) break requiredViews;
            missingId = R.id.feedbackCheck1;
            if ((CheckBox) ViewBindings.findChildViewById(view, missingId) == null) break requiredViews;
            missingId = R.id.feedbackCheck2;
            if ((CheckBox) ViewBindings.findChildViewById(view, missingId) == null) break requiredViews;
            missingId = R.id.feedbackCheck3;
            if ((CheckBox) ViewBindings.findChildViewById(view, missingId) == null) break requiredViews;
            missingId = R.id.feedbackCheck4;
            if ((CheckBox) ViewBindings.findChildViewById(view, missingId) == null) break requiredViews;
            missingId = R.id.feedbackCheck5;
            if ((CheckBox) ViewBindings.findChildViewById(view, missingId) == null) break requiredViews;
            missingId = R.id.feedbackOptions;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, missingId) == null) break requiredViews;
            missingId = R.id.feedbackScroll;
            if ((ScrollView) ViewBindings.findChildViewById(view, missingId) == null) break requiredViews;
            missingId = R.id.screenTitle;
            if ((TextView) ViewBindings.findChildViewById(view, missingId) == null) break requiredViews;
            missingId = R.id.screenSubtitle;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, missingId) == null) break requiredViews;
            missingId = R.id.feedbackOption1;
            View selectionView1 = ViewBindings.findChildViewById(view, missingId);
            if (selectionView1 == null) break requiredViews;
            missingId = R.id.feedbackOption2;
            View selectionView2 = ViewBindings.findChildViewById(view, missingId);
            if (selectionView2 == null) break requiredViews;
            missingId = R.id.feedbackOption3;
            View selectionView3 = ViewBindings.findChildViewById(view, missingId);
            if (selectionView3 == null) break requiredViews;
            missingId = R.id.feedbackOption4;
            View selectionView4 = ViewBindings.findChildViewById(view, missingId);
            if (selectionView4 == null) break requiredViews;
            missingId = R.id.feedbackOption5;
            View selectionView5 = ViewBindings.findChildViewById(view, missingId);
            if (selectionView5 == null) break requiredViews;

            // Reached only when every lookup succeeded, so every field assigned here is non-null.
            ActivityFeedbackBinding views = new ActivityFeedbackBinding();
            views.adLayout = adLayout;
            views.submitCard = submitCard;
            views.selectionView1 = selectionView1;
            views.selectionView2 = selectionView2;
            views.selectionView3 = selectionView3;
            views.selectionView4 = selectionView4;
            views.selectionView5 = selectionView5;
            binding = views;
            // The content view is set only here, so findViewById(R.id.main) below finds the view
            // only after the block has completed.
            setContentView(rootLayout);
            viewsFound = true;
        }
        if (!viewsFound) {
            // getResourceName turns the numeric id into its full resource name, giving a readable
            // message.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main),
                new CompositeDispatcher(12)
        );

        this.activity = this;
        // Analytics failures are printed and ignored, so they cannot stop the rest of the screen
        // from loading.
        try {
            Analytics.logEvent(this, activity,
                    "OB1_onCreate");
        } catch (Exception e) {
            e.printStackTrace();
        }

        BannerAdHelper adHelper =
                new BannerAdHelper(this, (FrameLayout) binding.adLayout);

        adHelper.backgroundColor = Color.parseColor("#47617C");

        int shimmerColor = getColor(R.color.adTextColor);
        int frameColor = getColor(R.color.adTextColor);

        adHelper.shimmerColor = shimmerColor;
        adHelper.frameColor = frameColor;

        // Passes null when remote config has not arrived; BannerAdHelper decides what a null entry
        // means.
        adHelper.loadAd(
                AppStartupController.remoteData == null ?
                        null :
                        AppStartupController.remoteData.getWhatUseMost_Bottom(),
                AdSize.BANNER
        );

        // The tint is applied as a single-state list, so the card has the same colour in every
        // state. The click listener is then attached with case 1 of ActivityClickListener.
        int tintColor = ContextCompat.getColor(this, R.color.buttonTint);
        // The lookups above already required the submit card to be non-null.
        if (binding.submitCard != null) {
            ((MaterialCardView) binding.submitCard).setBackgroundTintList(ColorStateList.valueOf(tintColor));
        }

        ((MaterialCardView) binding.submitCard).setOnClickListener(new ActivityClickListener(this, 1));
    }

    /**
     * super is not called, so the system back action neither finishes the activity nor runs any
     * other back handling.
     */
    @Override
    public final void onBackPressed() {

    }
}
