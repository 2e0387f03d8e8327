/*
 * Runs the launcher screen with simulated time and checks where it sends each kind of user: new or
 * returning, with or without a purchase, offline, or with a failing consent update. Routing
 * depends on the returning-user flag in default preferences and on the purchase BillingClient
 * holds. The launch source left in a static tells the next screen where the user came from.
 */
package com.valtelor.changer.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.valtelor.changer.activities.HomeActivity;
import com.valtelor.changer.activities.InAppPurchaseActivity;
import com.valtelor.changer.activities.LanguageActivity;
import com.valtelor.changer.activities.LoadingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Statics survive across tests, so each test starts as a free user with no splash
        // interstitial.
        LoadingActivity.isPremium = false;
        LoadingActivity.splashInterstitial = null;
    }

    @After
    public void tearDown() {
        // The injected consent error is static too, and leaving it set would carry it into later
        // tests.
        ConsentInformation.updateError = null;
    }

    private LoadingActivity runSplash() {
        // The launcher intent matches what the system sends on a cold start.
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Ten simulated seconds let every splash timer and callback run before the outcome is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return controller.get();
    }

    private void regularUser() {
        // This flag in the default preferences marks a returning user; new users have it unset.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isRegularUser", true).commit();
    }

    private static String nextScreen(LoadingActivity splash) {
        // The splash must finish itself when it hands over, not just start the next screen on top
        // of itself.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void newUserWithoutPremiumGetsTheOfferFirst() {
        LoadingActivity splash = runSplash();

        assertEquals(InAppPurchaseActivity.class.getName(), nextScreen(splash));
        // New users reach the offer with source "splash_first", and returning users with "splash".
        assertEquals("splash_first", InAppPurchaseActivity.launchSource);
        assertFalse(LoadingActivity.isPremium);
    }

    @Test
    public void newPremiumUserGoesToLanguage() {
        // A stored purchase of the product is what the splash finds when it checks billing at
        // start.
        BillingClient.grantPurchase(context, InAppPurchaseActivity.productId);

        LoadingActivity splash = runSplash();

        assertTrue(LoadingActivity.isPremium);
        assertEquals(LanguageActivity.class.getName(), nextScreen(splash));
        assertEquals("splash", LanguageActivity.launchSource);
    }

    @Test
    public void regularUserWithoutPremiumGetsTheOffer() {
        regularUser();

        LoadingActivity splash = runSplash();

        assertEquals(InAppPurchaseActivity.class.getName(), nextScreen(splash));
        assertEquals("splash", InAppPurchaseActivity.launchSource);
    }

    @Test
    public void regularPremiumUserGoesHome() {
        regularUser();
        BillingClient.grantPurchase(context, InAppPurchaseActivity.productId);

        LoadingActivity splash = runSplash();

        assertEquals(HomeActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void offlineSplashStillMovesOn() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash still routes to the offer, just as it does for a new
        // user who is online.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);

        LoadingActivity splash = runSplash();

        assertEquals(InAppPurchaseActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void failedConsentUpdateStillLeavesTheSplash() {
        // A consent update error must not stop routing; the user still reaches the offer.
        ConsentInformation.updateError = new FormError(2, "network");

        LoadingActivity splash = runSplash();

        assertEquals(InAppPurchaseActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void backIsIgnoredWhileLoading() {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();

        // There is no idle and no timer here; the back press during loading is simply ignored.
        splash.onBackPressed();

        assertFalse(splash.isFinishing());
    }

    @Test
    public void savedLanguageIsAppliedAtStart() {
        // A language stored under sellang is applied to the splash screen's own resources by the
        // time setup completes.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("sellang", "de").commit();

        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();

        assertEquals("de", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
