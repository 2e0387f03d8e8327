/*
 * Builds the home screen twice under the same remote config, once as a free user and once as
 * premium. It counts banner loads through the static AdView counter to tell whether an ad was
 * requested.
 */
package com.valtelor.changer.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.valtelor.changer.AppStartupController;
import com.valtelor.changer.activities.HomeActivity;
import com.valtelor.changer.activities.LoadingActivity;
import com.valtelor.changer.firebase.RemoteDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSlotTest {
    private static final int HOME_BANNER = 0x7f0a0062;

    @Test
    public void freeUserGetsTheBannerSlotAndPremiumUserDoesNot() {
        shadowOf(Looper.getMainLooper()).idle();
        // hide is false here, so only the premium flag decides whether the banner is requested.
        AppStartupController.remoteData = new Gson().fromJson("{\"Home_Bottom\":{\"id\":\"home-banner\",\"hide\":false}}", RemoteDataModel.class);
        LoadingActivity.isPremium = false;

        // The counter is static and may already hold loads from earlier work, so only the
        // difference from this baseline is checked.
        int requests = AdView.loadCount;

        FrameLayout freeSlot = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(HOME_BANNER);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests + 1, AdView.loadCount);
        // The slot is expected to stay gone even though an ad was requested.
        assertEquals(View.GONE, freeSlot.getVisibility());

        LoadingActivity.isPremium = true;
        FrameLayout premiumSlot = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(HOME_BANNER);
        shadowOf(Looper.getMainLooper()).idle();
        // The count is still one more than the baseline, meaning the premium screen asked for no
        // banner.
        assertEquals(requests + 1, AdView.loadCount);
        assertEquals(View.GONE, premiumSlot.getVisibility());
        LoadingActivity.isPremium = false;
    }
}
