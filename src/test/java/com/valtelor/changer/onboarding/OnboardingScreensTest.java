/*
 * Drives the onboarding screens under Robolectric. Each test builds an activity with an empty
 * intent, clicks its views, and then checks three things: the flags it stored, the screen it
 * started next, and whether it finished. Stored flags are read from the "BackgroundChanger"
 * preferences file through stored(). Navigation is read from the activity shadow's record of
 * started intents. The feedback screen writes the static SliderActivity.sourceScreen, so it is
 * cleared after every test to keep it from reaching later tests.
 */
package com.valtelor.changer.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.FeedbackActivity;
import com.valtelor.changer.activities.HomeActivity;
import com.valtelor.changer.activities.InterestsActivity;
import com.valtelor.changer.activities.PinchActivity;
import com.valtelor.changer.activities.PrivacyPolicyActivity;
import com.valtelor.changer.activities.SliderActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnboardingScreensTest {

    /**
     * Runs after each test whether it passed or failed, so a failed assertion still leaves the
     * static reset.
     */
    @After
    public void resetStatics() {
        SliderActivity.sourceScreen = "";
    }

    /**
     * Reads a boolean from the application's private "BackgroundChanger" preferences. The default
     * is false, so a flag the screen never wrote reads as not set and fails the assertTrue checks.
     */
    private static boolean stored(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("BackgroundChanger", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    @Test
    public void feedbackSubmitOpensSliderOnce() {
        // setup() takes the activity through create, start and resume, so its layout is inflated
        // before findViewById is called.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, new Intent()).setup().get();
        ((CheckBox) activity.findViewById(R.id.feedbackCheck2)).performClick();
        activity.findViewById(R.id.submitCard).performClick();
        // Runs whatever the submit click queued on the main looper, so any posted navigation has
        // happened before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(stored("isFeedbackShowed"));
        // Returns the oldest intent the activity started that has not been read yet, or null when
        // it started nothing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SliderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromHome", false));
        // assertEquals on getFlags requires single-top to be the only flag set, not just one of
        // several.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, next.getFlags());
        // The feedback path sets the slider's source to "splash" while also passing isFromHome
        // true, and the test pins both values.
        assertEquals("splash", SliderActivity.sourceScreen);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interestsToggleOwnCheckboxThenContinueHome() {
        InterestsActivity activity = Robolectric.buildActivity(InterestsActivity.class, new Intent()).setup().get();
        CheckBox first = activity.findViewById(R.id.interestCheck1);
        CheckBox second = activity.findViewById(R.id.interestCheck2);
        // Clicking the whole row toggles only its own checkbox: the first becomes checked and the
        // second stays unchecked.
        activity.findViewById(R.id.optionRow1).performClick();
        assertTrue(first.isChecked());
        assertFalse(second.isChecked());
        activity.findViewById(R.id.optionRow2).performClick();
        // Clicking label 1 toggles checkbox 1 again, from checked back to unchecked, while row 2's
        // click has just checked the second box.
        activity.findViewById(R.id.interestLabel1).performClick();
        assertFalse(first.isChecked());
        assertTrue(second.isChecked());
        // The option's icon toggles the same checkbox as its row and label do.
        activity.findViewById(R.id.interestIcon4).performClick();
        assertTrue(((CheckBox) activity.findViewById(R.id.interestCheck4)).isChecked());

        // Advances the main looper clock by one second, so any task the screen posted with up to
        // that delay runs before Continue is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.continueButton).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyBackArrowCloses() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class, new Intent()).setup().get();
        // Only finishing is checked here; no started intent is asserted.
        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pinchButtonStoresFlagAndCloses() {
        PinchActivity activity = Robolectric.buildActivity(PinchActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.pinchButton).performClick();
        // The pinch button's click writes "pinchScreen" as true before the activity finishes.
        assertTrue(stored("pinchScreen"));
        assertTrue(activity.isFinishing());
    }
}
