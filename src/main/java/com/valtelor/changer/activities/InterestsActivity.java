/*
 * Runs an onboarding screen of four option rows, each with an icon, a check box and a label, plus
 * a continue button. onCreate checks that every listed view exists, keeps only the interactive
 * ones in ActivityInterestsBinding, and throws NullPointerException naming the first absent view.
 * Each row, icon and label, and the continue button, gets an InterestsClickListener bound to this
 * activity, while the check boxes get no listener here. wasPaused records a pass through onPause
 * and is cleared again on the next resume.
 */
package com.valtelor.changer.activities;

import com.valtelor.changer.R;

import analytics.Analytics;

import app.databinding.ActivityInterestsBinding;

import app.callbacks.InterestsClickListener;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

public final class InterestsActivity extends AppCompatActivity {
    /**
     * Assigned in the static block rather than at its declaration, so it is not a compile-time
     * constant and other classes read it at run time instead of inlining 0.
     */
    public static final int NONE;
    public ActivityInterestsBinding binding;
    public InterestsActivity mContext;
    public long lastClickTime;
    /**
     * True only between an onPause and the following onResume.
     */
    public boolean wasPaused;

    static {
        NONE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_interests, null, false);
        int missingId;
        // Every required child view is looked up; the first missing one is reported by its resource name.
        requiredViews:
        {
            // missingId is updated before every lookup so that, after a break, it holds the ID
            // that failed; the views checked only for presence, such as headers, titles and
            // spacers, are not stored.
            missingId = R.id.continueButton;
            AppCompatButton continueButton = ViewBindings.findChildViewById(view, missingId);
            if (continueButton == null) {
                break requiredViews;
            }
            missingId = R.id.optionRow1;
            ConstraintLayout row1 = ViewBindings.findChildViewById(view, missingId);
            if (row1 == null) {
                break requiredViews;
            }
            missingId = R.id.optionRow2;
            ConstraintLayout row2 = ViewBindings.findChildViewById(view, missingId);
            if (row2 == null) {
                break requiredViews;
            }
            missingId = R.id.optionRow3;
            ConstraintLayout row3 = ViewBindings.findChildViewById(view, missingId);
            if (row3 == null) {
                break requiredViews;
            }
            missingId = R.id.optionRow4;
            ConstraintLayout row4 = ViewBindings.findChildViewById(view, missingId);
            if (row4 == null) {
                break requiredViews;
            }
            // From here the header, footer, divider, list and logo must exist but are not kept in
            // the binding.
            missingId = R.id.interestsHeader;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break requiredViews;
            }
            missingId = R.id.interestsFooter;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break requiredViews;
            }
            missingId = R.id.interestsDivider;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break requiredViews;
            }
            missingId = R.id.interestsList;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break requiredViews;
            }
            missingId = R.id.interestsLogo;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break requiredViews;
            }
            missingId = R.id.interestIcon1;
            ImageView icon1 = ViewBindings.findChildViewById(view, missingId);
            if (icon1 == null) {
                break requiredViews;
            }
            missingId = R.id.interestIcon2;
            ImageView icon2 = ViewBindings.findChildViewById(view, missingId);
            if (icon2 == null) {
                break requiredViews;
            }
            missingId = R.id.interestIcon3;
            ImageView icon3 = ViewBindings.findChildViewById(view, missingId);
            if (icon3 == null) {
                break requiredViews;
            }
            missingId = R.id.interestIcon4;
            ImageView icon4 = ViewBindings.findChildViewById(view, missingId);
            if (icon4 == null) {
                break requiredViews;
            }
            missingId = R.id.interestsTop;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break requiredViews;
            }
            missingId = R.id.interestsBottom;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break requiredViews;
            }
            // The four check boxes are stored in the binding, though none receives a click
            // listener in this method.
            missingId = R.id.interestCheck1;
            CheckBox checkBox1 = ViewBindings.findChildViewById(view, missingId);
            if (checkBox1 == null) {
                break requiredViews;
            }
            missingId = R.id.interestCheck2;
            CheckBox checkBox2 = ViewBindings.findChildViewById(view, missingId);
            if (checkBox2 == null) {
                break requiredViews;
            }
            missingId = R.id.interestCheck3;
            CheckBox checkBox3 = ViewBindings.findChildViewById(view, missingId);
            if (checkBox3 == null) {
                break requiredViews;
            }
            missingId = R.id.interestCheck4;
            CheckBox checkBox4 = ViewBindings.findChildViewById(view, missingId);
            if (checkBox4 == null) {
                break requiredViews;
            }
            missingId = R.id.interestsScroll;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break requiredViews;
            }
            missingId = R.id.interestsSpace;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break requiredViews;
            }
            missingId = R.id.interestsSubtitle;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break requiredViews;
            }
            missingId = R.id.interestsTitle;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break requiredViews;
            }
            missingId = R.id.interestLabel1;
            TextView label1 = ViewBindings.findChildViewById(view, missingId);
            if (label1 == null) {
                break requiredViews;
            }
            missingId = R.id.interestsHint;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break requiredViews;
            }
            missingId = R.id.interestLabel2;
            TextView label2 = ViewBindings.findChildViewById(view, missingId);
            if (label2 == null) {
                break requiredViews;
            }
            missingId = R.id.interestsNote;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break requiredViews;
            }
            missingId = R.id.interestLabel3;
            TextView label3 = ViewBindings.findChildViewById(view, missingId);
            if (label3 == null) {
                break requiredViews;
            }
            missingId = R.id.interestLabel4;
            TextView label4 = ViewBindings.findChildViewById(view, missingId);
            if (label4 == null) {
                break requiredViews;
            }
            missingId = R.id.screenTitle;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break requiredViews;
            }
            // The inflated root must be a ConstraintLayout; any other type fails here with
            // ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            // Argument order is root, continue button, rows 1 to 4, icons 1 to 4, check boxes 1 to
            // 4, then labels 1 to 4; swapping two views of the same type would still compile but
            // bind the wrong views.
            this.binding = new ActivityInterestsBinding(root, continueButton, row1, row2, row3, row4, icon1, icon2, icon3,
                    icon4, checkBox1, checkBox2, checkBox3, checkBox4, label1, label2, label3, label4);
            setContentView(root);
            // Analytics failures are printed and ignored so the listeners below are still
            // attached.
            try {
                Analytics.logScreenEvent(this, this, "InterestsActivity_onCreate");
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.mContext = this;
            // Same preferences file used by the purchase screen.
            SharedPreferences prefs = getSharedPreferences("BackgroundChanger", MODE_PRIVATE);
            // Each listener below gets its own action index from 0 to 12, not in row order (row1
            // is 9, icon1 is 10, label1 is 11). Keep each index with its view when editing.
            prefs.edit();
            binding.row1.setOnClickListener(new InterestsClickListener(this, 9));
            binding.icon2.setOnClickListener(new InterestsClickListener(this, 7));
            binding.label2.setOnClickListener(new InterestsClickListener(this, 8));
            binding.row2.setOnClickListener(new InterestsClickListener(this, 0));
            binding.icon1.setOnClickListener(new InterestsClickListener(this, 10));
            binding.label1.setOnClickListener(new InterestsClickListener(this, 11));
            binding.row3.setOnClickListener(new InterestsClickListener(this, 12));
            binding.icon3.setOnClickListener(new InterestsClickListener(this, 1));
            binding.label3.setOnClickListener(new InterestsClickListener(this, 2));
            binding.row4.setOnClickListener(new InterestsClickListener(this, 3));
            binding.icon4.setOnClickListener(new InterestsClickListener(this, 4));
            binding.label4.setOnClickListener(new InterestsClickListener(this, 5));
            // The full map is row1 9, icon1 10, label1 11, row2 0, icon2 7, label2 8, row3 12,
            // icon3 1, label3 2, row4 3, icon4 4, label4 5 and continue 6, so each index is used
            // once.
            binding.continueButton.setOnClickListener(new InterestsClickListener(this, 6));
            return;
        }
        // Reached only through a break; the message names the resource of the first view that was
        // not found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Set after the superclass pause so the next onResume can tell it follows a pause.
        this.wasPaused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Cleared on resume, so each pause is recorded once; the first resume after creation sees
        // false.
        if (this.wasPaused) {
            this.wasPaused = false;
        }
    }
}
