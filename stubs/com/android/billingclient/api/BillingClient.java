// Stand-in for Google Play Billing (com.android.billingclient:billing): connects at once and offers every asked
// product at one weekly price; nothing is owned and a purchase flow ends cancelled. Only a test's own call
// changes that: grantPurchase records an owned subscription, payNextFlow makes the next flow pay. Results
// arrive on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    /**
     * A test hook absent from Play Billing: it makes the next launchBillingFlow pay instead of
     * cancel, then resets itself.
     */
    public static boolean payNextFlow;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static void grantPurchase(Context context, String productId) {
        store(context).edit().putString("owned", productId).putBoolean("acknowledged", false).apply();
    }

    private static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences("BillingClient", Context.MODE_PRIVATE);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Always reports OK and never calls onBillingServiceDisconnected, unlike a real
        // connection, which can fail or drop.
        handler.post(() -> {
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        handler.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), ownedPurchases()));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> productDetailsList = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            // Every asked product gets a made-up weekly offer at one fixed price, while real Play
            // Billing returns only products set up in the store.
            productDetailsList.add(new ProductDetails(product.productId, "$4.99", 4990000L));
        }
        handler.post(() -> responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), productDetailsList));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        boolean pays = payNextFlow;
        payNextFlow = false;
        if (pays) {
            grantPurchase(context, params.productDetailsParamsList.get(0).productDetails.getProductId());
        }
        handler.post(() -> {
            if (pays) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), ownedPurchases());
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        store(context).edit().putBoolean("acknowledged", true).apply();
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    private List<Purchase> ownedPurchases() {
        SharedPreferences store = store(context);
        String owned = store.getString("owned", null);
        if (owned == null) {
            return Collections.emptyList();
        }
        return Collections.singletonList(new Purchase("token-" + owned, store.getBoolean("acknowledged", false)));
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds even with no listener and no enablePendingPurchases call; the real builder throws
         * IllegalArgumentException for either.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface ProductType {
        String SUBS = "subs";
    }
}
