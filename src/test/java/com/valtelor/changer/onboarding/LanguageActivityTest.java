/*
 * Robolectric tests of the language picker in its two modes: first run (launchSource "splash"),
 * where Done needs a choice and leads to the slider, and a later visit (empty source), where Done
 * goes home and back changes nothing. A choice is saved under three preference keys ("sellang",
 * "selpos", "selectedLanguageName") and applied through AppCompatDelegate's application locales.
 * Static fields and application locales outlive a test, so resetStatics clears them after each
 * one. tapRow scrolls and idles so the row's view holder exists before it is clicked.
 */
package com.valtelor.changer.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.HomeActivity;
import com.valtelor.changer.activities.LanguageActivity;
import com.valtelor.changer.activities.SliderActivity;
import com.valtelor.changer.model.LanguageModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @After
    public void resetStatics() {
        LanguageActivity.launchSource = "";
        SliderActivity.sourceScreen = "";
        // An empty list removes the app-specific locale, so the next test starts without one.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static LanguageActivity open(String launchSource) {
        // Set before the activity is built, since the mode under test depends on it.
        LanguageActivity.launchSource = launchSource;
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tapRow(LanguageActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.languageRecyclerView);
        // RecyclerView binds only rows that are laid out; scrolling and idling make sure
        // findViewHolderForAdapterPosition does not return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunPickSavesLanguageAndOpensSlider() {
        LanguageActivity activity = open("splash");
        tapRow(activity, 0);
        activity.findViewById(R.id.doneBtn).performClick();

        // Row 0 of the default order is "ar", saved with position 0 and applied as the "ar" locale
        // tag.
        assertEquals("ar", prefs().getString("sellang", null));
        assertEquals(0, prefs().getInt("selpos", -1));
        assertEquals("ar", prefs().getString("selectedLanguageName", null));
        assertEquals("ar", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SliderActivity.class.getName(), next.getComponent().getClassName());
        // sourceScreen passes the "splash" source on to the slider.
        assertEquals("splash", SliderActivity.sourceScreen);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstRunDoneWithoutChoiceShowsToast() {
        LanguageActivity activity = open("splash");
        activity.findViewById(R.id.doneBtn).performClick();

        assertEquals("Please select language", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // the refused Done must not keep the first row from being saved
        tapRow(activity, 0);
        activity.findViewById(R.id.doneBtn).performClick();
        assertEquals("ar", prefs().getString("sellang", null));
        assertEquals(SliderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunBackTwiceClosesApp() {
        LanguageActivity activity = open("splash");
        activity.onBackPressed();
        assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterChangeGoesHomeWithNewLocale() {
        // Italian was picked at row 8 of the A-Z order; Hebrew is row 8 of the Z-A order
        prefs().edit().putString("sellang", "it").putInt("selpos", 8).putString("selectedLanguageName", "it").commit();
        LanguageActivity activity = open("");
        activity.findViewById(R.id.btnSortZA).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The saved language must be the one at row 8 of the Z-A order, not at index 8 of the A-Z
        // order.
        tapRow(activity, 8);
        activity.findViewById(R.id.doneBtn).performClick();

        assertEquals("iw", prefs().getString("sellang", null));
        assertEquals("he", AppCompatDelegate.getApplicationLocales().toLanguageTags()); // Android writes "iw" as "he"
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterBackClosesWithoutChange() {
        // The stored name "en-uk" differs from the code "en"; the check afterwards shows back left
        // "sellang" untouched.
        prefs().edit().putString("sellang", "en").putInt("selpos", 1).putString("selectedLanguageName", "en-uk").commit();
        LanguageActivity activity = open("");
        String locales = AppCompatDelegate.getApplicationLocales().toLanguageTags();
        // Tapping a row alone saves nothing; only Done commits the choice.
        tapRow(activity, 4);
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("en", prefs().getString("sellang", null));
        assertEquals(locales, AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }

    @Test
    public void sortKeepsSelectedRow() {
        prefs().edit().putString("sellang", "de").putInt("selpos", 3).putString("selectedLanguageName", "de").commit();
        LanguageActivity activity = open("");
        activity.findViewById(R.id.btnSortZA).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The Z-A button takes this background color once it is the active sort.
        assertEquals(0xFF0DE57E, ((ColorDrawable) activity.findViewById(R.id.btnSortZA).getBackground()).getColor());
        LanguageModel first = (LanguageModel) activity.languageList.get(0);
        // After the Z-A sort the list starts with "Spanish (US)".
        assertEquals("Spanish (US)", first.getText());
        int italian = 0;
        // Italian's index after the sort is found by searching rather than fixed.
        while (!((LanguageModel) activity.languageList.get(italian)).getLanName().equals("it")) {
            italian++;
        }
        tapRow(activity, italian);
        for (Object item : activity.languageList) {
            LanguageModel language = (LanguageModel) item;
            // Only the tapped language, Italian, is selected afterwards; the German choice loaded
            // from preferences no longer shows, and the message names any row that fails.
            assertEquals(language.getLanName(), language.getLanName().equals("it"), language.isSelected());
        }
    }
}
