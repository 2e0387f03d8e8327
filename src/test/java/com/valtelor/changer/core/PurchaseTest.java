/*
 * Exercises the purchase offer screen: its price and close buttons, and what a paid or unpaid buy
 * does to the in-memory and stored premium state. It also checks where closing leads for each
 * launch source, and that a waiting interstitial is shown once before the screen leaves. State
 * lives in statics and shared preferences, which setUp and some tests set explicitly.
 */
package com.valtelor.changer.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.valtelor.changer.activities.HomeActivity;
import com.valtelor.changer.activities.InAppPurchaseActivity;
import com.valtelor.changer.activities.LanguageActivity;
import com.valtelor.changer.activities.LoadingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private static final int BUY = 0x7f0a00c1;
    private static final int CLOSE_LEFT = 0x7f0a020f;
    private static final int CLOSE_RIGHT = 0x7f0a021c;
    private static final int PRICE = 0x7f0a041a;

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Statics outlive a single activity, so each test starts from a free user with no
        // interstitials and a purchase flow that ends without payment.
        LoadingActivity.isPremium = false;
        LoadingActivity.splashInterstitial = null;
        AdManager.interstitialAd = null;
        BillingClient.payNextFlow = false;
    }

    private InAppPurchaseActivity openOffer(String launchSource) {
        // Set before the build so the screen sees it from its first lifecycle call.
        InAppPurchaseActivity.launchSource = launchSource;
        InAppPurchaseActivity offer = Robolectric.buildActivity(InAppPurchaseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return offer;
    }

    private boolean purchasedFlag() {
        // This is the same private preferences file that PreferencesEditor opens, and the purchase
        // is persisted under isPurchasedItems.
        return context.getSharedPreferences("BackgroundChanger", Context.MODE_PRIVATE).getBoolean("isPurchasedItems", false);
    }

    @Test
    public void offerShowsThePriceAndACloseButton() {
        InAppPurchaseActivity offer = openOffer("home");

        TextView price = offer.findViewById(PRICE);
        assertEquals(View.VISIBLE, price.getVisibility());
        assertEquals("$4.99", price.getText().toString());
        assertEquals(offer.getString(0x7f130189), ((TextView) offer.findViewById(BUY)).getText().toString());
        // From home, only the left close button shows; the right one keeps its space but is
        // hidden.
        assertEquals(View.VISIBLE, offer.findViewById(CLOSE_LEFT).getVisibility());
        assertEquals(View.INVISIBLE, offer.findViewById(CLOSE_RIGHT).getVisibility());
    }

    @Test
    public void buyWithoutPaymentLeavesTheUserUnpaid() {
        InAppPurchaseActivity offer = openOffer("home");

        offer.findViewById(BUY).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With no payment, the offer stays open and neither the in-memory flag nor the stored flag
        // is set.
        assertFalse(offer.isFinishing());
        assertFalse(LoadingActivity.isPremium);
        assertFalse(purchasedFlag());
    }

    @Test
    public void paidPurchaseMakesThePremiumUserAndSurvivesARestart() {
        InAppPurchaseActivity offer = openOffer("splash");
        // Set after the screen is up, so only the buy click below runs with a paid flow.
        BillingClient.payNextFlow = true;

        offer.findViewById(BUY).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(LoadingActivity.isPremium);
        assertTrue(purchasedFlag());
        assertTrue(offer.isFinishing());
        // Coming from the splash, a successful buy leads on to the language screen.
        assertEquals(LanguageActivity.class.getName(), shadowOf(offer).getNextStartedActivity().getComponent().getClassName());

        // Clearing the in-memory flag and marking a returning user means the splash can reach home
        // only by reading the stored purchase back.
        LoadingActivity.isPremium = false;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isRegularUser", true).commit();
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Ten simulated seconds cover the splash screen's timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyWithoutProductDetailsAsksForAConnection() {
        InAppPurchaseActivity offer = openOffer("home");
        // With no product details, buying falls back to a connection toast and the offer stays
        // open.
        offer.purchaseState = null;

        // There is no idle here, because the toast is expected straight from the click.
        offer.findViewById(BUY).performClick();

        assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast());
        assertFalse(offer.isFinishing());
    }

    @Test
    public void closeFromTheSplashFlowGoesHomeOnceTheGuideWasSeen() {
        // The guide-seen flag decides that a close from the first-run splash path goes to home.
        context.getSharedPreferences("BackgroundChanger", Context.MODE_PRIVATE).edit().putBoolean("HowToUseOnceViewed", true).commit();
        InAppPurchaseActivity offer = openOffer("splash_first");

        offer.findViewById(CLOSE_LEFT).performClick();

        assertTrue(offer.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(offer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closeFromHomeJustFinishes() {
        InAppPurchaseActivity offer = openOffer("home");

        offer.findViewById(CLOSE_RIGHT).performClick();

        assertTrue(offer.isFinishing());
        assertNull(shadowOf(offer).getNextStartedActivity());
    }

    @Test
    public void splashInterstitialIsShownOnceBeforeMovingOn() {
        InterstitialAd splashAd = new InterstitialAd();
        LoadingActivity.splashInterstitial = splashAd;
        InAppPurchaseActivity offer = openOffer("splash");

        offer.findViewById(CLOSE_LEFT).performClick();
        // Two simulated seconds let the ad's show and the follow-up navigation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(1, splashAd.showCount);
        // The splash ad is cleared after showing, so it cannot appear twice.
        assertNull(LoadingActivity.splashInterstitial);
        assertEquals(LanguageActivity.class.getName(), shadowOf(offer).getNextStartedActivity().getComponent().getClassName());
        // A second, empty read proves the language screen was started exactly once.
        assertNull(shadowOf(offer).getNextStartedActivity());
    }

    @Test
    public void backWithALoadedInterstitialShowsItThenLeavesOnce() {
        com.google.android.gms.ads.interstitial.InterstitialAd ad = new com.google.android.gms.ads.interstitial.InterstitialAd();
        AdManager.interstitialAd = ad;
        InAppPurchaseActivity offer = openOffer("home");

        offer.onBackPressed();
        // Back does not finish at once; the ad is shown first, and the finish comes only after the
        // looper runs.
        assertFalse(offer.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ad.showCount);
        assertTrue(offer.isFinishing());
        // The shared ad is cleared after use, so it is not shown again.
        assertNull(AdManager.interstitialAd);
    }
}
