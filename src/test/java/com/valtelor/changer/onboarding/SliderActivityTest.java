/*
 * Walks the slider's pages with the next button and checks that what happens after the last page
 * depends on the static SliderActivity.sourceScreen, which is set before launch. When the source
 * is "splash", the last next writes two onboarding flags into two different preference stores and
 * opens home. For any other source (the empty string here), it only finishes. Back from "splash"
 * sets LanguageActivity.launchSource and reopens the language screen. Both statics are cleared
 * after each test because these paths write them.
 */
package com.valtelor.changer.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.viewpager2.widget.ViewPager2;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.HomeActivity;
import com.valtelor.changer.activities.LanguageActivity;
import com.valtelor.changer.activities.SliderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SliderActivityTest {

    @After
    public void resetStatics() {
        LanguageActivity.launchSource = "";
        SliderActivity.sourceScreen = "";
    }

    /**
     * The static has to be set before the activity is built, so the launched screen sees the
     * chosen source.
     */
    private static SliderActivity open(String sourceScreen) {
        SliderActivity.sourceScreen = sourceScreen;
        SliderActivity activity = Robolectric.buildActivity(SliderActivity.class, new Intent()).setup().get();
        // Idles the main looper so pager setup queued during start has settled before pages are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void next(SliderActivity activity) {
        // Each click is followed by an idle, so the page change or navigation the click queued
        // finishes before the next click or check.
        activity.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fromSplashLastNextStoresFlagsAndGoesHome() {
        SliderActivity activity = open("splash");
        ViewPager2 pager = activity.findViewById(R.id.sliderPager);
        // Three pages means indices 0 to 2, so the third next press is the one made on the last
        // page.
        assertEquals(3, pager.getAdapter().getItemCount());
        next(activity);
        next(activity);
        assertEquals(2, pager.getCurrentItem());
        // After two presses the pager sits on index 2 and nothing has been started yet, which
        // shows leaving happens only on the press made on the last page.
        assertNull(shadowOf(activity).getNextStartedActivity());
        next(activity);

        Context app = RuntimeEnvironment.getApplication();
        // One flag goes to the app's named file and the other to the default SharedPreferences, so
        // each is read from its own store.
        assertTrue(app.getSharedPreferences("BackgroundChanger", Context.MODE_PRIVATE).getBoolean("HowToUseOnceViewed", false));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isRegularUser", false));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromHomeLastNextCloses() {
        // An empty source takes the non-splash branch: three presses finish the screen and start
        // no other activity.
        SliderActivity activity = open("");
        next(activity);
        next(activity);
        next(activity);

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backFromSplashReturnsToLanguage() {
        SliderActivity activity = open("splash");
        // Calling onBackPressed directly exercises the activity's own back handling without a key
        // event.
        activity.onBackPressed();

        assertEquals(LanguageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("splash", LanguageActivity.launchSource);
        assertTrue(activity.isFinishing());
    }
}
