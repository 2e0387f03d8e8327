/*
 * Handles the taps on the purchase screen, with one listener per button chosen by action. The
 * three exit buttons leave the screen in one of three ways, depending on the static launch source
 * and on whether a splash interstitial is kept. They either go on at once, wait 1500 ms behind a
 * loading dialog before a PurchaseUiTask, or show an interstitial through the shared AdManager
 * with a PurchaseFinishAction. Every other action value starts a Google Play Billing subscription
 * flow for the product details cached on the activity. That flow is guarded by the activity's
 * skipResume flag, and analytics events record its success or failure.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import ads.AdManager;
import analytics.Analytics;
import billing.BillingHelper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.valtelor.changer.activities.InAppPurchaseActivity;
import com.valtelor.changer.activities.LoadingActivity;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseClickListener implements View.OnClickListener {
    // Which button this listener serves; 0..2 leave the screen, any other value starts the subscription purchase.
    public final int action;
    /**
     * Used as the Context for analytics and toasts and as the Activity for billing; skipResume and
     * purchaseState are read and written on it.
     */
    public final InAppPurchaseActivity activity;

    public PurchaseClickListener(InAppPurchaseActivity inAppPurchaseActivity, int action) {
        this.action = action;
        this.activity = inAppPurchaseActivity;
    }

    @Override
    public final void onClick(View view) {
        InAppPurchaseActivity inAppPurchaseActivity = this.activity;
        switch (this.action) {
            case 0: {
                // From the splash launch sources the screen is left at once when no splash
                // interstitial is kept. Otherwise a loading dialog covers a 1500 ms delay before
                // PurchaseUiTask runs. PurchaseUiTask and interstitial callback kinds per button are
                // 7/2, 6/1 and 0/0, so they do not follow the button index.
                if (Intrinsics.areEqual(InAppPurchaseActivity.launchSource, "splash") || Intrinsics.areEqual(InAppPurchaseActivity.launchSource, "splash_first")) {
                    // A null splash interstitial means there is nothing to show, so the user skips
                    // both the dialog and the delay.
                    if (LoadingActivity.splashInterstitial == null) {
                        inAppPurchaseActivity.goToNextScreen();
                        return;
                    } else {
                        inAppPurchaseActivity.showLoadingDialog();
                        // Posted on the main looper so the task runs on the UI thread after the
                        // dialog has been on screen for 1.5 s.
                        new Handler(Looper.getMainLooper()).postDelayed(new PurchaseUiTask(inAppPurchaseActivity, 7), 1500L);
                        return;
                    }
                }
                // The static AdManager is created lazily on the first tap that needs it and is
                // reused by later taps.
                if (AdManager.instance == null) {
                    AdManager.instance = new AdManager(15);
                }
                AdManager adManager = AdManager.instance;
                if (adManager == null) {
                    return;
                }
                // PurchaseFinishAction receives the activity, so the screen can move on after the
                // interstitial ends.
                adManager.showInterstitial(inAppPurchaseActivity, new PurchaseFinishAction(inAppPurchaseActivity, 2));
                return;
            }

            case 1: {
                // Same flow as the first button, with PurchaseUiTask kind 6 and interstitial callback
                // kind 1.
                if (Intrinsics.areEqual(InAppPurchaseActivity.launchSource, "splash") || Intrinsics.areEqual(InAppPurchaseActivity.launchSource, "splash_first")) {
                    // For "splash" or "splash_first", the kept splash interstitial decides between
                    // leaving now and the delayed task.
                    if (LoadingActivity.splashInterstitial == null) {
                        inAppPurchaseActivity.goToNextScreen();
                        return;
                    } else {
                        inAppPurchaseActivity.showLoadingDialog();
                        new Handler(Looper.getMainLooper()).postDelayed(new PurchaseUiTask(inAppPurchaseActivity, 6), 1500L);
                        return;
                    }
                }
                // Shares the lazily created AdManager with the other exit buttons.
                if (AdManager.instance == null) {
                    AdManager.instance = new AdManager(15);
                }
                AdManager adManager = AdManager.instance;
                if (adManager == null) {
                    return;
                }
                adManager.showInterstitial(inAppPurchaseActivity, new PurchaseFinishAction(inAppPurchaseActivity, 1));
                return;
            }

            case 2: {
                // Same flow again, with kind 0 for both PurchaseUiTask and the interstitial callback.
                if (Intrinsics.areEqual(InAppPurchaseActivity.launchSource, "splash") || Intrinsics.areEqual(InAppPurchaseActivity.launchSource, "splash_first")) {
                    // Outside the splash sources, control falls through to the interstitial below.
                    if (LoadingActivity.splashInterstitial == null) {
                        inAppPurchaseActivity.goToNextScreen();
                        return;
                    } else {
                        inAppPurchaseActivity.showLoadingDialog();
                        new Handler(Looper.getMainLooper()).postDelayed(new PurchaseUiTask(inAppPurchaseActivity, 0), 1500L);
                        return;
                    }
                }
                if (AdManager.instance == null) {
                    AdManager.instance = new AdManager(15);
                }
                AdManager adManager = AdManager.instance;
                if (adManager == null) {
                    return;
                }
                adManager.showInterstitial(inAppPurchaseActivity, new PurchaseFinishAction(inAppPurchaseActivity, 0));
                return;
            }

            default: {
                // A tap while skipResume is already true does nothing, so repeated taps cannot
                // open a second billing flow.
                if (inAppPurchaseActivity.skipResume) {
                    return;
                }
                Analytics.logEvent(inAppPurchaseActivity, inAppPurchaseActivity, "btnSub_click");
                // Set before any billing call; it is reset below only when no product details are
                // present.
                inAppPurchaseActivity.skipResume = true;
                // A non-null purchaseState is the only check that a purchase can start.
                if (inAppPurchaseActivity.purchaseState != null) {
                    Analytics.logEvent(inAppPurchaseActivity, inAppPurchaseActivity, "btnSub_click_success");
                    ProductDetails productDetails = inAppPurchaseActivity.purchaseState;
                    Intrinsics.checkNotNull(productDetails);
                    // The first offer's token is the one bought.
                    List<ProductDetails.SubscriptionOfferDetails> offerDetailsList = productDetails.getSubscriptionOfferDetails();
                    Intrinsics.checkNotNull(offerDetailsList);
                    // Requires at least one offer; get(0) on an empty list throws
                    // IndexOutOfBoundsException.
                    String offerToken = offerDetailsList.get(0).getOfferToken();
                    BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerToken)
                            .build();
                    // Exactly one product, with its chosen offer, goes into the flow.
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(Collections.singletonList(productDetailsParams))
                            .build();
                    // Read from the static BillingHelper field; checkNotNull throws if the client
                    // was never set before the tap.
                    BillingClient billingClient = BillingHelper.billingClient;
                    Intrinsics.checkNotNull(billingClient);
                    billingClient.launchBillingFlow(inAppPurchaseActivity, flowParams);
                } else {
                    Analytics.logEvent(inAppPurchaseActivity, inAppPurchaseActivity, "btnSub_click_fail");
                    // The network check splits the failure: with a network present the event is
                    // "btnSub_click_fail_unavailable", and without one it is
                    // "btnSub_click_fail_internet".
                    Analytics.logEvent(inAppPurchaseActivity, inAppPurchaseActivity, Analytics.isNetworkAvailable(inAppPurchaseActivity) ? "btnSub_click_fail_unavailable" : "btnSub_click_fail_internet");
                    Toast.makeText(inAppPurchaseActivity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                    // Cleared so the user can tap again once product details are available.
                    inAppPurchaseActivity.skipResume = false;
                }
                return;
            }
        }
    }
}
