/*
 * Runs the premium purchase screen and decides where the user goes when it closes. onCreate checks
 * that every view the screen needs exists, wraps them in InAppBinding, starts the billing
 * connection and posts a PurchaseUiTask whose delay comes from the Remote Config key
 * iap_cross_delay. The static launchSource picks the exit: from the splash flow the screen leads
 * on to the home or language screen through goToNextScreen, possibly after the splash
 * interstitial, while from anywhere else back goes through the shared AdManager interstitial. The
 * dialog field is created in onCreate, filled and shown by showLoadingDialog and dismissed in
 * onDestroy.
 */
package com.valtelor.changer.activities;

import com.valtelor.changer.R;
import ads.AdManager;

import billing.BillingHelper;

import app.callbacks.ActionCallback;
import app.callbacks.FullScreenAdCallback;
import app.callbacks.PurchaseClickListener;
import app.callbacks.PurchaseFinishAction;
import app.callbacks.PurchaseUiTask;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import premium.InAppBinding;

import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valtelor.changer.AppStartupController;
import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import kotlin.text.StringsKt;

import listeners.CompositeDispatcher;

import analytics.Analytics;

import handlers.ErrorHandler;

public final class InAppPurchaseActivity extends AppCompatActivity {
    /**
     * Static; onBackPressed treats only "splash" and "splash_first" specially, and any other
     * value, including the empty default, takes the interstitial path.
     */
    public static String launchSource;
    public static String productId = "background_changer_weekly";
    public InAppBinding binding;
    public Dialog dialog;
    public InAppPurchaseActivity mContext;
    /**
     * Null until assigned; updatePurchaseButtonText passes it unchanged to
     * BillingHelper.getPriceLabel to choose the button text.
     */
    public ProductDetails purchaseState;
    /**
     * Reset to false on every onResume.
     */
    public boolean skipResume;

    static {
        launchSource = "";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        View view = getLayoutInflater().inflate(R.layout.activity_in_app_purchase, null, false);
        int missingId;
        // Every required child view is looked up; the first missing one is reported by its resource name.
        requiredViews:
        {
            // missingId is set before each lookup, so after a break it still holds the ID that
            // failed; views that are only checked for presence are not kept in the binding.
            missingId = R.id.iap_buy;
            MaterialButton purchaseButton = ViewBindings.findChildViewById(view, missingId);
            if (purchaseButton == null) {
                break requiredViews;
            }
            missingId = R.id.iap_header;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break requiredViews;
            }
            missingId = R.id.iap_features;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break requiredViews;
            }
            missingId = R.id.iap_close_left;
            ImageView closeButton = ViewBindings.findChildViewById(view, missingId);
            if (closeButton == null) {
                break requiredViews;
            }
            missingId = R.id.iap_close_right;
            ImageView closeButtonRight = ViewBindings.findChildViewById(view, missingId);
            if (closeButtonRight == null) {
                break requiredViews;
            }
            missingId = R.id.premium_icon;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break requiredViews;
            }
            // The inflated root must be a ConstraintLayout; any other type fails here with
            // ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            missingId = R.id.iap_terms;
            TextView termsText = ViewBindings.findChildViewById(view, missingId);
            if (termsText == null) {
                break requiredViews;
            }
            missingId = R.id.iap_subtitle;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break requiredViews;
            }
            missingId = R.id.iap_title;
            if (ViewBindings.findChildViewById(view, missingId) == null) {
                break requiredViews;
            }
            missingId = R.id.iap_price;
            TextView infoText = ViewBindings.findChildViewById(view, missingId);
            if (infoText == null) {
                break requiredViews;
            }
            this.binding = new InAppBinding(root, purchaseButton, closeButton, closeButtonRight, termsText, infoText, 2);
            setContentView(root);
            View mainView = findViewById(R.id.main_root);
            CompositeDispatcher insetsListener = new CompositeDispatcher(14);
            // Insets are handled on the main_root view, not on the binding root directly.
            ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);
            Analytics.logScreenEvent(this, this, "Premium_onCreate");
            Context context = this.mContext;
            SharedPreferences mSharedPreferences = context.getSharedPreferences("BackgroundChanger", MODE_PRIVATE);
            mSharedPreferences.edit();
            this.dialog = new Dialog(this);
            BillingHelper.startConnection(this, new ActionCallback(this, 0), new ErrorHandler(1));
            // The remote value is in seconds and is multiplied by 1000 for postDelayed; a value of
            // 3 gives 3000 ms, and when the key has no value Remote Config's getLong returns 0, so
            // the task runs at once.
            new Handler(Looper.getMainLooper()).postDelayed(new PurchaseUiTask(this, 9), FirebaseRemoteConfig.getInstance().getLong("iap_cross_delay") * 1000);
            // Each control gets its own PurchaseClickListener index: left close 0, right close 1,
            // terms 2, buy 3.
            binding.closeButton.setOnClickListener(new PurchaseClickListener(this, 0));
            binding.closeButtonRight.setOnClickListener(new PurchaseClickListener(this, 1));
            binding.termsText.setOnClickListener(new PurchaseClickListener(this, 2));
            binding.purchaseButton.setOnClickListener(new PurchaseClickListener(this, 3));
            return;
        }
        // Reached only through a break, so the screen never opens with an absent view; the
        // exception names the failing view's resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBackPressed() {
        // From the splash flow, back does nothing until the language is set. With a
        // splash interstitial kept, it shows the loading dialog and waits 1500 ms before
        // continuing; otherwise it goes straight to the next screen.
        if (Objects.equals(launchSource, "splash") || Objects.equals(launchSource, "splash_first")) {
            if (AppStartupController.isLanguageSet) {
                if (LoadingActivity.splashInterstitial != null) {
                    showLoadingDialog();
                    new Handler(Looper.getMainLooper()).postDelayed(new PurchaseUiTask(this, 8), 1500);
                    return;
                } else {
                    goToNextScreen();
                    return;
                }
            }
            // Until the language is set, back from the splash flow is consumed and the screen
            // stays.
            return;
        }
        // Outside the splash flow the shared AdManager is created on first use and back goes
        // through its interstitial with a PurchaseFinishAction.
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager(15);
        }
        AdManager adManager = AdManager.instance;
        if (adManager != null) {
            adManager.showInterstitial(this, new PurchaseFinishAction(this, 3));
        }
    }

    @Override
    public final void onDestroy() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            // Dismissed before the field is cleared so the dialog's window does not stay attached
            // after the activity is destroyed.
            dialog.dismiss();
        }
        this.dialog = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.skipResume = false;
    }

    public final void updatePurchaseButtonText() {
        // Kotlin's equals with ignoreCase false is null-safe and case-sensitive: a label of "FREE"
        // shows the free-trial text, while "Free" or a null label shows the continue text.
        if (StringsKt.equals(BillingHelper.getPriceLabel(this.purchaseState), "FREE", false)) {
            MaterialButton purchaseButton = (MaterialButton) binding.purchaseButton;
            // Without a purchase button the text is left as it is.
            if (purchaseButton == null) {
                return;
            }
            purchaseButton.setText(getString(R.string.iap_free_trial));
        } else {
            MaterialButton purchaseButton = (MaterialButton) binding.purchaseButton;
            if (purchaseButton == null) {
                return;
            }
            purchaseButton.setText(getString(R.string.iap_continue));
        }
    }

    public final void showLoadingDialog() {
        Window window;
        Dialog dialog = this.dialog;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }
        // Throws NullPointerException when the dialog or its window is absent, so this must run
        // after onCreate and before onDestroy.
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog = this.dialog;
        if (dialog != null) {
            // The loading layout is shown non-cancelable, so back presses and outside taps cannot
            // dismiss it.
            dialog.setContentView(R.layout.dialog_loading);
        }
        dialog = this.dialog;
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        dialog = this.dialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    public final void goToNextScreen() {
        Context context = this.mContext;
        Intent intent;
        // Same preferences file the interests screen opens.
        SharedPreferences mSharedPreferences = context.getSharedPreferences("BackgroundChanger", MODE_PRIVATE);
        mSharedPreferences.edit();
        // Once HowToUseOnceViewed is true the flow goes to HomeActivity; while it is false or
        // unset, the language screen opens with its own launchSource set to "splash".
        if (mSharedPreferences.getBoolean("HowToUseOnceViewed", false)) {
            try {
                Analytics.logScreenEvent(this, this, "SplashActivity_to_HomeActivity");
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent = new Intent(this.mContext, HomeActivity.class);
        } else {
            LanguageActivity.launchSource = "splash";
            intent = new Intent(this.mContext, LanguageActivity.class);
            // SINGLE_TOP reuses a LanguageActivity already at the top of the stack instead of
            // stacking a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startActivity(intent);
        // Finishing removes this screen, so back from the next screen does not return here.
        finish();
    }

    public final void showInterstitialThenNext() {
        // When adsAllowed is false and a splash interstitial exists, it is shown and
        // navigation continues from its FullScreenAdCallback. In every other case the next screen
        // opens at once.
        if (!AppStartupController.adsAllowed) {
            InterstitialAd interstitialAd = LoadingActivity.splashInterstitial;
            if (interstitialAd != null) {
                interstitialAd.show(this);
                InterstitialAd interstitialAd2 = LoadingActivity.splashInterstitial;
                Objects.requireNonNull(interstitialAd2);
                // The static field is read again and required to be non-null before
                // FullScreenAdCallback, bound to this activity, is attached.
                interstitialAd2.setFullScreenContentCallback(new FullScreenAdCallback(this, 0));
                return;
            }
        }
        goToNextScreen();
    }
}
