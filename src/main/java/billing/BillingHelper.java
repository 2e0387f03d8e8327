/*
 * Keeps Play Billing state for the weekly subscription in statics shared across screens: the
 * client, the offer's ProductDetails and isPurchased. startConnection must run first. It builds
 * the client, connects, queries the owned subscriptions and then the offer, and only after that
 * calls back on the UI thread. handlePurchases serves both that query and new purchases from the
 * client's listener, and saves the result in shared preferences. The price helpers read the first
 * offer of productDetails once it is set.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.valtelor.changer.activities.InAppPurchaseActivity;
import com.valtelor.changer.activities.LoadingActivity;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Talks to Play Billing for the weekly subscription: whether it is owned, its price, and the
 * purchases made on the purchase screen.
 */
public final class BillingHelper {
    /**
     * Replaced on each startConnection. handlePurchases acknowledges through it, so it must be set
     * before any purchase arrives.
     */
    public static BillingClient billingClient;
    public static ProductDetails productDetails;
    public static boolean isPurchased;
    /**
     * Held weakly so keeping the last screen here does not keep it alive after it finishes; get()
     * may return null.
     */
    private static WeakReference<Activity> activityRef = new WeakReference<>(null);

    private BillingHelper() {
    }

    /**
     * Connects, reads the owned subscription and the offer, then calls onResult and onFinished on
     * the main thread. A failed connection calls them too, with nothing owned.
     */
    public static void startConnection(Activity activity, Callable<?> onResult, Runnable onFinished) {
        // Stored before the client is built, so a purchase callback can find the current screen.
        activityRef = new WeakReference<>(activity);
        // The listener and the preferences write use the application context, which outlives the
        // activity.
        Context context = activity.getApplicationContext();
        billingClient = BillingClient.newBuilder(context)
                .setListener((billingResult, purchases) -> {
                    // Only a successful update that carries a list is handled. justBought set to
                    // true lets handlePurchases move the purchase screen on.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                        handlePurchases(context, purchases, true);
                    }
                })
                .enablePendingPurchases()
                .build();
        BillingClient client = billingClient;
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The callbacks still run on a failed setup, so the caller is never left waiting.
                // isPurchased and productDetails keep whatever they held before.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    deliver(activity, onResult, onFinished);
                    return;
                }
                client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), (purchasesResult, purchases) -> {
                    // Reset first so a lapsed subscription reads as not owned. handlePurchases
                    // sets it back to true for any purchased entry.
                    isPurchased = false;
                    handlePurchases(context, purchases, false);
                    QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(InAppPurchaseActivity.productId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build();
                    client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(product)).build(), (detailsResult, productDetailsList) -> {
                        // An empty list leaves the previous productDetails in place.
                        if (!productDetailsList.isEmpty()) {
                            productDetails = productDetailsList.get(0);
                        }
                        // deliver runs only after both queries, so onResult sees the final
                        // isPurchased and productDetails.
                        deliver(activity, onResult, onFinished);
                    });
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d("BillingHelper", "onBillingServiceDisconnected");
            }
        });
    }

    private static void deliver(Activity activity, Callable<?> onResult, Runnable onFinished) {
        // Both callbacks run on the UI thread. An exception from onResult is logged, and
        // onFinished still runs.
        activity.runOnUiThread(() -> {
            try {
                onResult.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
            onFinished.run();
        });
    }

    private static void handlePurchases(Context context, List<Purchase> purchases, boolean justBought) {
        for (Purchase purchase : purchases) {
            // Pending purchases and purchases in other states are skipped, so they neither count
            // as owned nor get acknowledged.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            if (!purchase.isAcknowledged()) {
                // Each new purchase is acknowledged, as Play Billing requires for a purchase to be
                // kept. The result is only logged.
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                        result -> Log.d("BillingHelper", "acknowledged: " + result.getResponseCode()));
            }
            isPurchased = true;
        }
        // Written even when nothing is owned, so a false value also replaces an earlier true.
        context.getSharedPreferences("BackgroundChanger", Context.MODE_PRIVATE).edit().putBoolean("isPurchasedItems", isPurchased).apply();
        // Only a fresh purchase moves the screen on. When launchSource is "home" the purchase
        // screen just closes; from anywhere else it continues with goToNextScreen.
        if (justBought && isPurchased) {
            LoadingActivity.isPremium = true;
            Activity activity = activityRef.get();
            if (activity instanceof InAppPurchaseActivity && !activity.isFinishing()) {
                InAppPurchaseActivity purchaseActivity = (InAppPurchaseActivity) activity;
                if (Objects.equals(InAppPurchaseActivity.launchSource, "home")) {
                    purchaseActivity.finish();
                } else {
                    purchaseActivity.goToNextScreen();
                }
            }
        }
    }

    /**
     * "FREE" for a free first phase, otherwise the price of that phase.
     */
    public static String getPriceLabel(ProductDetails details) {
        // With no offer loaded yet, the label is empty.
        if (details == null) {
            return "";
        }
        ProductDetails.PricingPhase phase = details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0);
        // A first phase of 0 micros is a free trial and shows as FREE. Otherwise the phase's
        // formatted price is shown; for example, 1990000 micros shows the store's string for 1.99.
        return phase.getPriceAmountMicros() == 0 ? "FREE" : phase.getFormattedPrice();
    }

    public static String getFormattedPrice(int phaseIndex, ProductDetails details) {
        if (details == null) {
            return "";
        }
        List<ProductDetails.PricingPhase> phases = details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();
        // The index is clamped to the last phase. With two phases, index 5 reads phase 1.
        return phases.get(Math.min(phaseIndex, phases.size() - 1)).getFormattedPrice();
    }
}
