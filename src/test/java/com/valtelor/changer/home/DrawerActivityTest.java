/*
 * Robolectric tests of the drawer screen's buttons, each checked by the intent its tap starts, for
 * a non-premium user, a premium user and a run where privacy options are required. Views are
 * looked up by raw resource ids. The premium flag and the consent status are static and outlive a
 * test, so each test sets them before building the drawer and they are restored afterwards. tap
 * clicks a view and pops the next started intent.
 */
package com.valtelor.changer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.valtelor.changer.activities.DrawerActivity;
import com.valtelor.changer.activities.InAppPurchaseActivity;
import com.valtelor.changer.activities.LanguageActivity;
import com.valtelor.changer.activities.LoadingActivity;
import com.valtelor.changer.activities.SliderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DrawerActivityTest {
    /**
     * Built inside each test, after the statics that decide which views are visible have been set.
     */
    private DrawerActivity drawer;

    @After
    public void premiumOff() {
        // isPremium is static, so it is reset for later tests even when an assertion failed.
        LoadingActivity.isPremium = false;
    }

    private Intent tap(int id) {
        drawer.findViewById(id).performClick();
        // The shadow queue hands each intent out once, so every tap sees only its own intent, or
        // null if the click started nothing.
        return shadowOf(drawer).getNextStartedActivity();
    }

    @Test
    public void buttonsFireTheirIntents() {
        LoadingActivity.isPremium = false;
        drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        // With premium off and privacy options not required, both views stay hidden.
        assertEquals(View.GONE, drawer.findViewById(0x7f0a026f).getVisibility());
        assertEquals(View.GONE, drawer.findViewById(0x7f0a0109).getVisibility());

        assertEquals(InAppPurchaseActivity.class.getName(), tap(0x7f0a030b).getComponent().getClassName());
        // The purchase tap sets the static launchSource to "home" on this screen too.
        assertEquals("home", InAppPurchaseActivity.launchSource);
        Intent policy = tap(0x7f0a030e);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(SliderActivity.class.getName(), tap(0x7f0a01dc).getComponent().getClassName());
        assertEquals(LanguageActivity.class.getName(), tap(0x7f0a0230).getComponent().getClassName());
        Intent more = tap(0x7f0a02a4);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/dev"));

        // The share button starts a chooser for result, so it is read from the for-result queue
        // rather than through tap.
        drawer.findViewById(0x7f0a0378).performClick();
        ShadowActivity.IntentForResult share = shadowOf(drawer).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, share.intent.getAction());
        assertEquals(54, share.requestCode);
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT, and the shared text
        // must contain the app's store link.
        Intent send = share.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.valtelor.changer"));

        drawer.findViewById(0x7f0a0095).performClick();
        // This last button only finishes the drawer.
        assertTrue(drawer.isFinishing());
    }

    @Test
    public void privacyOptionsOpenTheirFormWhenRequired() {
        // The status is static, so the finally block restores NOT_REQUIRED even when an assertion
        // fails.
        ConsentInformation.privacyOptionsStatus = ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        try {
            drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
            View consent = drawer.findViewById(0x7f0a0109);
            assertEquals(View.VISIBLE, consent.getVisibility());
            // The count is read before the click, so the check is by increment and does not depend
            // on what earlier tests showed.
            int shown = UserMessagingPlatform.privacyOptionsFormShown;
            consent.performClick();
            assertEquals(shown + 1, UserMessagingPlatform.privacyOptionsFormShown);
        } finally {
            ConsentInformation.privacyOptionsStatus = ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }
    }

    @Test
    public void premiumUserManagesSubscription() {
        LoadingActivity.isPremium = true;
        drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        // Premium hides the purchase button, and the view that is tapped next must open the
        // subscriptions page.
        assertEquals(View.GONE, drawer.findViewById(0x7f0a030b).getVisibility());
        Intent manage = tap(0x7f0a026f);
        assertEquals("https://play.google.com/store/account/subscriptions", manage.getDataString());
    }
}
