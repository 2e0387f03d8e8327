package app.callbacks;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import adsmanager.AdManager;
import analytics.Analytics;
import com.android.billingclient.api.ProxyBillingActivity;
import com.valtelor.changer.activities.InAppPurchaseActivity;
import com.valtelor.changer.activities.LoadingActivity;
import com.google.android.gms.internal.ads.Yj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Handles the buttons of InAppPurchaseActivity. Exit buttons show an interstitial or, after a
 * splash launch, move on directly. The subscription button validates the purchase parameters and
 * launches the billing flow on the click thread.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    // Which button this listener serves; 0..2 leave the screen, any other value starts the subscription purchase.
    public final int action;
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
                // From the splash launch sources the screen is left at once when no consent
                // callback is pending. Otherwise a loading dialog covers a 1500 ms delay before
                // DelayedTask runs. DelayedTask and interstitial callback kinds per button are
                // 7/2, 6/1 and 0/0, so they do not follow the button index.
                if (V5.h_2.a(InAppPurchaseActivity.launchSource, "splash") || V5.h_2.a(InAppPurchaseActivity.launchSource, "splash_first")) {
                    if (LoadingActivity.consentCallback == null) {
                        inAppPurchaseActivity.goToNextScreen();
                        return;
                    } else {
                        inAppPurchaseActivity.showLoadingDialog();
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(inAppPurchaseActivity, 7), 1500L);
                        return;
                    }
                }
                // Created on first use and then shared through the static field.
                if (AdManager.instance == null) {
                    AdManager.instance = new AdManager(15);
                }
                AdManager adManager = AdManager.instance;
                if (adManager == null) {
                    return;
                }
                adManager.showInterstitial(inAppPurchaseActivity, new InterstitialCallback(inAppPurchaseActivity, 2));
                return;
            }

            case 1: {
                // Same flow as the first button, with DelayedTask kind 6 and interstitial callback
                // kind 1.
                if (V5.h_2.a(InAppPurchaseActivity.launchSource, "splash") || V5.h_2.a(InAppPurchaseActivity.launchSource, "splash_first")) {
                    if (LoadingActivity.consentCallback == null) {
                        inAppPurchaseActivity.goToNextScreen();
                        return;
                    } else {
                        inAppPurchaseActivity.showLoadingDialog();
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(inAppPurchaseActivity, 6), 1500L);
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
                adManager.showInterstitial(inAppPurchaseActivity, new InterstitialCallback(inAppPurchaseActivity, 1));
                return;
            }

            case 2: {
                // Same flow again, with kind 0 for both DelayedTask and the interstitial callback.
                if (V5.h_2.a(InAppPurchaseActivity.launchSource, "splash") || V5.h_2.a(InAppPurchaseActivity.launchSource, "splash_first")) {
                    if (LoadingActivity.consentCallback == null) {
                        inAppPurchaseActivity.goToNextScreen();
                        return;
                    } else {
                        inAppPurchaseActivity.showLoadingDialog();
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(inAppPurchaseActivity, 0), 1500L);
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
                adManager.showInterstitial(inAppPurchaseActivity, new InterstitialCallback(inAppPurchaseActivity, 0));
                return;
            }

            default: {
                // This flag doubles as a tap guard. It is set before any billing work and cleared
                // here only when no product state is loaded. Once a billing attempt starts, later
                // taps return at this check until something else resets the flag.
                if (inAppPurchaseActivity.skipResume) {
                    return;
                }
                Analytics.logEvent(inAppPurchaseActivity, inAppPurchaseActivity, "btnSub_click");
                inAppPurchaseActivity.skipResume = true;
                if (inAppPurchaseActivity.purchaseState != null) {
                    Analytics.logEvent(inAppPurchaseActivity, inAppPurchaseActivity, "btnSub_click_success");
                    H1.j_2 productDetails = inAppPurchaseActivity.purchaseState;
                    V5.h_2.b(productDetails);
                    Yj paramsBuilder = new Yj(3, false);
                    paramsBuilder.w = productDetails;
                    if (productDetails.a() != null) {
                        productDetails.a().getClass();
                        String defaultOfferToken = productDetails.a().b;
                        if (defaultOfferToken != null) {
                            paramsBuilder.x = defaultOfferToken;
                        }
                    }
                    // The first offer in this list overrides the default token set above. An empty
                    // list makes get(0) throw, and an empty token is rejected just below.
                    List offerDetailsList = productDetails.h;
                    V5.h_2.b(offerDetailsList);
                    String offerToken = ((H1.i_2) offerDetailsList.get(0)).a;
                    if (TextUtils.isEmpty(offerToken)) {
                        throw new IllegalArgumentException("offerToken can not be empty");
                    }
                    paramsBuilder.x = offerToken;
                    if (((H1.j_2) paramsBuilder.w) == null) {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    }
                    if (((H1.j_2) paramsBuilder.w).h != null && offerToken == null) {
                        throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                    }
                    H1.c_2 productDetailsParams = new H1.c_2(paramsBuilder);
                    ArrayList wrappedParams = J5.l_2.S(new H1.c_2[]{productDetailsParams});
                    ArrayList productParamsList = new ArrayList<>(wrappedParams);
                    if (productParamsList.isEmpty()) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    H1.c_2 firstParams = (H1.c_2) productParamsList.get(0);
                    // Every product after the first must share its product type; play_pass_subs is
                    // exempt.
                    for (int i = 0; i < productParamsList.size(); i++) {
                        H1.c_2 params = (H1.c_2) productParamsList.get(i);
                        if (params == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                        if (i != 0) {
                            H1.j_2 details = params.a;
                            if (!details.d.equals(firstParams.a.d) && !details.d.equals("play_pass_subs")) {
                                throw new IllegalArgumentException("All products should have same ProductType.");
                            }
                        }
                    }
                    // optString returns an empty string when packageName is missing, so products
                    // without one all compare equal. A play_pass_subs product on either side skips
                    // the check.
                    String packageName = firstParams.a.b.optString("packageName");
                    for (Object item : productParamsList) {
                        H1.c_2 params = (H1.c_2) item;
                        if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                                && !packageName.equals(params.a.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All products must have the same package name.");
                        }
                    }
                    b3.D0_2 flowParams = new b3.D0_2();
                    // True only when the first product carries a non-empty packageName, because
                    // optString yields an empty string when the key is absent.
                    flowParams.a = !productParamsList.isEmpty() && !((H1.c_2) productParamsList.get(0)).a.b.optString("packageName").isEmpty();
                    flowParams.d = null;
                    flowParams.e = null;
                    boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                    boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                    if (hasOldPurchase && hasExternalTransactionId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    H1.d updateParams = new H1.d();
                    updateParams.b = null;
                    updateParams.a = 0;
                    updateParams.c = null;
                    flowParams.f = updateParams;
                    flowParams.b = new ArrayList<>();
                    flowParams.c = false;
                    flowParams.g = com.google.android.gms.internal.play_billing.e_2.x(productParamsList);
                    H1.b_2 billingClient = android.support.v4.media.session.b_2.e;
                    V5.h_2.b(billingClient);
                    // Leaves before any capability check when billingClient.d or its x is missing,
                    // reporting event 12 without delivering a result.
                    if (billingClient.d == null || billingClient.d.x == null) {
                        billingClient.f(H1.r_2.a(12, 2, H1.t_2.q));
                        return;
                    }
                    // Builds the buy-intent request and launches the billing flow.
                    H1.e_2 billingResult;
                    // A client that reports not ready gets result j delivered at once.
                    if (!billingClient.a()) {
                        billingResult = H1.t_2.j;
                        billingClient.f(H1.r_2.a(2, 2, billingResult));
                        billingClient.c(billingResult);
                        return;
                    }
                    ArrayList purchaseList = new ArrayList<>();
                    purchaseList.addAll((ArrayList) flowParams.b);
                    com.google.android.gms.internal.play_billing.e_2 productParams = (com.google.android.gms.internal.play_billing.e_2) flowParams.g;
                    Iterator purchaseIterator = purchaseList.iterator();
                    m.F_2.k(purchaseIterator.hasNext() ? purchaseIterator.next() : null);
                    com.google.android.gms.internal.play_billing.c_2 productIterator = (com.google.android.gms.internal.play_billing.c_2) productParams.iterator();
                    H1.c_2 firstProduct = (H1.c_2) (productIterator.hasNext() ? productIterator.next() : null);
                    String productId = firstProduct.a.c;
                    String productType = firstProduct.a.d;
                    // Checks run in this order and stop at the first failure, each with its own
                    // event code. A subscription on a client without subscription support is
                    // reported as such even if later checks would also fail.
                    if (productType.equals("subs") && !billingClient.i) {
                        com.google.android.gms.internal.play_billing.o.e("BillingClient", "Current client doesn't support subscriptions.");
                        billingResult = H1.t_2.l;
                        billingClient.f(H1.r_2.a(9, 2, billingResult));
                    } else if (((String) flowParams.d != null || (String) flowParams.e != null
                            || (String) ((H1.d) flowParams.f).c != null || ((H1.d) flowParams.f).a != 0
                            || flowParams.a || flowParams.c) && !billingClient.k) {
                        com.google.android.gms.internal.play_billing.o.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                        billingResult = H1.t_2.f;
                        billingClient.f(H1.r_2.a(18, 2, billingResult));
                    } else if (purchaseList.size() > 1 && !billingClient.o_2) {
                        com.google.android.gms.internal.play_billing.o.e("BillingClient", "Current client doesn't support multi-item purchases.");
                        billingResult = H1.t_2.m;
                        billingClient.f(H1.r_2.a(19, 2, billingResult));
                    } else if (!productParams.isEmpty() && !billingClient.p) {
                        com.google.android.gms.internal.play_billing.o.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                        billingResult = H1.t_2.o;
                        billingClient.f(H1.r_2.a(20, 2, billingResult));
                    } else {
                        Future future;
                        int errorEventCode;
                        // With flag k the full parameter bundle is sent through H1.n. Otherwise
                        // only product id and type go through H1.m_2, and every optional setting
                        // built above is dropped.
                        if (billingClient.k) {
                            boolean pendingPurchasesEnabled = billingClient.l;
                            billingClient.t.getClass();
                            billingClient.t.getClass();
                            boolean alternativeBillingEnabled = billingClient.u;
                            String libraryVersion = billingClient.b;
                            // Optional values are added only when set, so the receiver sees an
                            // absent key rather than an empty value. A prorationMode of 0 counts
                            // as unset.
                            Bundle bundle = new Bundle();
                            bundle.putString("playBillingLibraryVersion", libraryVersion);
                            int prorationMode = ((H1.d) flowParams.f).a;
                            if (prorationMode != 0) {
                                bundle.putInt("prorationMode", prorationMode);
                            }
                            if (!TextUtils.isEmpty((String) flowParams.d)) {
                                bundle.putString("accountId", (String) flowParams.d);
                            }
                            if (!TextUtils.isEmpty((String) flowParams.e)) {
                                bundle.putString("obfuscatedProfileId", (String) flowParams.e);
                            }
                            if (flowParams.c) {
                                bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty((String) ((H1.d) flowParams.f).b)) {
                                bundle.putString("oldSkuPurchaseToken", (String) ((H1.d) flowParams.f).b);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty((String) ((H1.d) flowParams.f).c)) {
                                bundle.putString("originalExternalTransactionId", (String) ((H1.d) flowParams.f).c);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null);
                            }
                            if (pendingPurchasesEnabled) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }
                            if (alternativeBillingEnabled) {
                                bundle.putBoolean("enableAlternativeBilling", true);
                            }
                            if (!purchaseList.isEmpty()) {
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                Iterator tokenIterator = purchaseList.iterator();
                                if (tokenIterator.hasNext()) {
                                    m.F_2.k(tokenIterator.next());
                                    throw null;
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (purchaseList.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(purchaseList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(purchaseList.size() - 1);
                                    if (1 < purchaseList.size()) {
                                        m.F_2.k(purchaseList.get(1));
                                        throw null;
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            } else {
                                // Capacities are size minus one because the first product travels
                                // as productId and only the rest become additional SKUs. For
                                // example, three products give three offer tokens but two
                                // additionalSkus entries (indices 1 and 2).
                                ArrayList<String> additionalSkus = new ArrayList<>(productParams.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(productParams.size() - 1);
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                for (int index = 0; index < productParams.size(); index++) {
                                    H1.c_2 params = (H1.c_2) productParams.get(index);
                                    H1.j_2 details = params.a;
                                    // Empty detail tokens and doc ids are skipped. Those two lists
                                    // can be shorter than the product list, and each is left out
                                    // of the bundle when nothing was collected.
                                    if (!details.f.isEmpty()) {
                                        skuDetailsTokens.add(details.f);
                                    }
                                    // Added for every product, even one without a token, so this
                                    // list stays index-aligned with productParams.
                                    offerIdTokens.add(params.b);
                                    if (!TextUtils.isEmpty(details.g)) {
                                        serializedDocIds.add(details.g);
                                    }
                                    if (index > 0) {
                                        additionalSkus.add(((H1.c_2) productParams.get(index)).a.c);
                                        additionalSkuTypes.add(((H1.c_2) productParams.get(index)).a.d);
                                    }
                                }
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (!serializedDocIds.isEmpty()) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }
                                if (!additionalSkus.isEmpty()) {
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            }
                            // The product-details branch always adds SKU_OFFER_ID_TOKEN_LIST, so a
                            // client without flag m is refused here. The result is delivered
                            // before returning, bypassing the common exit at the end.
                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                                billingResult = H1.t_2.n;
                                billingClient.f(H1.r_2.a(21, 2, billingResult));
                                billingClient.c(billingResult);
                                return;
                            }
                            boolean hasPackageName = !TextUtils.isEmpty(firstProduct.a.b.optString("packageName"));
                            if (hasPackageName) {
                                bundle.putString("skuPackageName", firstProduct.a.b.optString("packageName"));
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }
                            // The proxy package comes from the intent that started this activity.
                            // When that package is not installed, the text "package not found" is
                            // sent as its version instead of failing the purchase.
                            Intent intent = inAppPurchaseActivity.getIntent();
                            if (intent == null) {
                                com.google.android.gms.internal.play_billing.o.e("BillingClient", "Activity's intent is null.");
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", stringExtra);
                                try {
                                    bundle.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // Levels are tried in this order and the first that applies wins. 17
                            // needs flag p and a non-empty product list, 15 needs flag n and a
                            // package name, and 9 needs flag l. Otherwise the level stays at 6.
                            // For example, p false, n true and a package name present gives 15
                            // even when l is also set.
                            int apiVersion = 6;
                            if (billingClient.p && !productParams.isEmpty()) {
                                apiVersion = 17;
                            } else if (billingClient.n && hasPackageName) {
                                apiVersion = 15;
                            } else if (billingClient.l) {
                                apiVersion = 9;
                            }
                            future = billingClient.e(new H1.n(billingClient, apiVersion, productId, productType, flowParams, bundle), 5000L, null, billingClient.c);
                            errorEventCode = 78;
                        } else {
                            future = billingClient.e(new H1.m_2(billingClient, productId, productType, 2), 5000L, null, billingClient.c);
                            errorEventCode = 80;
                        }
                        try {
                            // A null future is reported as result j with event 25 and delivered
                            // right here, since none of the handlers below run for it.
                            if (future == null) {
                                H1.e_2 unavailableResult = H1.t_2.j;
                                billingClient.f(H1.r_2.a(25, 2, unavailableResult));
                                billingClient.c(unavailableResult);
                                return;
                            }
                            // Blocks the calling thread for up to 5000 ms. For a click this is the
                            // main thread. A timeout lands in the TimeoutException handler below.
                            Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = com.google.android.gms.internal.play_billing.o.a("BillingClient", response);
                            String debugMessage = com.google.android.gms.internal.play_billing.o.c("BillingClient", response);
                            if (responseCode != 0) {
                                com.google.android.gms.internal.play_billing.o.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                H1.e_2 errorResult = H1.t_2.a(responseCode, debugMessage);
                                // Event 23 is used whenever a response bundle came back. The
                                // path-specific code (78 for the bundle path, 80 otherwise)
                                // applies only when the response is null.
                                billingClient.f(H1.r_2.a(response != null ? 23 : errorEventCode, 2, errorResult));
                                billingClient.c(errorResult);
                                return;
                            }
                            // Only a zero response code gets here. The returned PendingIntent is
                            // passed to ProxyBillingActivity, which is started from this activity.
                            Intent buyIntent = new Intent(inAppPurchaseActivity, ProxyBillingActivity.class);
                            buyIntent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                            inAppPurchaseActivity.startActivity(buyIntent);
                            H1.e_2 okResult = H1.t_2.a;
                            return;
                        } catch (TimeoutException e) {
                            com.google.android.gms.internal.play_billing.o.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                            billingResult = H1.t_2.k;
                            billingClient.f(H1.r_2.a(4, 2, billingResult));
                        } catch (CancellationException e) {
                            com.google.android.gms.internal.play_billing.o.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                            billingResult = H1.t_2.k;
                            billingClient.f(H1.r_2.a(4, 2, billingResult));
                        } catch (Exception e) {
                            com.google.android.gms.internal.play_billing.o.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                            billingResult = H1.t_2.j;
                            billingClient.f(H1.r_2.a(5, 2, billingResult));
                        }
                    }
                    // Common exit for the capability checks and the caught exceptions. Each of
                    // those paths only reports its event and sets billingResult, and this call
                    // delivers it. Paths that return early deliver their own result, and the
                    // success path delivers nothing here.
                    billingClient.c(billingResult);
                } else {
                    Analytics.logEvent(inAppPurchaseActivity, inAppPurchaseActivity, "btnSub_click_fail");
                    // With the network up, the failure is logged as an unavailable product rather
                    // than a missing connection.
                    Analytics.logEvent(inAppPurchaseActivity, inAppPurchaseActivity, Analytics.isNetworkAvailable(inAppPurchaseActivity) ? "btnSub_click_fail_unavailable" : "btnSub_click_fail_internet");
                    Toast.makeText(inAppPurchaseActivity, "Please check your internet connection!", 0).show();
                    // Only this path clears the guard, so the user can tap again after the toast.
                    inAppPurchaseActivity.skipResume = false;
                }
                return;
            }
        }
    }
}
