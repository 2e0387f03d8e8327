/*
 * Shows a one-column list of fixed language choices, marks the one whose name matches the saved
 * selection, and decides where to go next on Done or back. The static launchSource, set to
 * "splash" by the loading screen, switches between two paths. On the first-run path a choice is
 * required and the slider screen follows. On the later path Done opens the home screen and back
 * simply closes. proceedAfterSelection holds that routing and applies the stored language tag
 * through AppCompatDelegate only when the screen is left forward. A native ad is loaded into the
 * bottom container using the remote data held by AppStartupController, or with no unit while that
 * is still null.
 */
package com.valtelor.changer.activities;

import kotlin.Lazy;
import kotlin.LazyKt;

import ads.AdManager;

import app.callbacks.LanguageBindingFactory;
import app.callbacks.LanguageSortListener;

import app.databinding.ActivityLanguageBinding;

import app.listeners.LanguageClick;

import ads.AdSize;
import ads.BannerAdHelper;

import app.ui.LanguageAdapter;

import analytics.Analytics;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.os.LocaleListCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.changer.AppStartupController;
import com.valtelor.changer.R;
import com.valtelor.changer.firebase.RemoteDataModel;
import com.valtelor.changer.model.LanguageModel;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageActivity extends AppCompatActivity implements LanguageClick {

    /**
     * Read by proceedAfterSelection and onBackPressed; "splash" marks the first-run path, where
     * leaving without a choice is blocked and back needs two presses.
     */
    public static String launchSource = "";

    /**
     * Builds the view binding once, on the first getBinding call, and reuses it afterwards;
     * onCreate needs it before setContentView.
     */
    public final Lazy bindingLazy = LazyKt.lazy(new LanguageBindingFactory(this, 1));

    public final ActivityLanguageBinding getBinding() {
        return (ActivityLanguageBinding) this.bindingLazy.getValue();
    }

    /**
     * Tag handed to LocaleListCompat when the screen is left forward; onCreate loads it from the
     * "sellang" preference.
     */
    public String selectedLanguageTag = "";

    /**
     * Row shown as selected; -1 until onCreate replaces it with the saved "selpos" value or the
     * index of the name match.
     */
    public int selectedPosition = -1;

    public LanguageAdapter languageAdapter;
    public AdManager preferences;
    public boolean isReady;

    /**
     * Cleared on the first back press of the first-run path and never set back, so every later
     * back press exits.
     */
    public boolean firstBackPress = true;
    /**
     * Compared with each entry's getLanName in onCreate to decide which row starts selected.
     */
    public String selectedLanguageName = "";
    public ArrayList languageList = new ArrayList<>();

    /**
     * Proceed After Button Click or Back Press of Language selection
     *
     * @param isFromDone true = coming from Done Button false = Coming from Back Pressed
     */
    public final void proceedAfterSelection(boolean isFromDone) {
        Log.d("selectlan", String.valueOf(selectedLanguageTag));
        if (Intrinsics.areEqual(launchSource, "splash")) {
            // An empty tag means no language is known yet; returning here keeps the user on this
            // screen and leaves the locale untouched.
            if (Intrinsics.areEqual(selectedLanguageTag, "")) {
                Toast.makeText(LanguageActivity.this, "Please select language", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // Cleared so this screen, if opened again later, takes the non-splash branch.
                launchSource = "";
                SliderActivity.sourceScreen = "splash";
                startActivity(new Intent(LanguageActivity.this, SliderActivity.class));
                finish();
            }
        } else {
            // Done goes home and finishAffinity closes the rest of the task beneath it; back just
            // closes this screen and returns early, so the locale stays as it was.
            if (isFromDone) {
                startActivity(new Intent(LanguageActivity.this, HomeActivity.class));
                finishAffinity();
            } else {
                finish();
                return;
            }
        }
        // Apply the selection using AppCompatDelegate
        LocaleListCompat localeList = LocaleListCompat.forLanguageTags(selectedLanguageTag);
        Intrinsics.checkNotNullExpressionValue(localeList, "forLanguageTags(...)");
        // Reached only on the forward paths (the slider on first run, home after Done), after the
        // next screen has already been started.
        AppCompatDelegate.setApplicationLocales(localeList);
    }

    /**
     * Resets both option rows to the same background and text colors, then paints the given row
     * and text; the reset must come first so the chosen row keeps its highlight when it is one of
     * the two options.
     */
    public final void applySelectedColors(ConstraintLayout selectedLayout, TextView selectedText) {
        getBinding().firstOptionLayout.setBackgroundColor(Color.parseColor("#172435"));

        getBinding().secondOptionLayout.setBackgroundColor(Color.parseColor("#172435"));
        selectedLayout.setBackgroundColor(Color.parseColor("#0de57e"));
        getBinding().firstOptionText.setTextColor(Color.parseColor("#ffffff"));

        getBinding().secondOptionText.setTextColor(Color.parseColor("#ffffff"));
        selectedText.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().rootView);

        // Pads the root by the system bar insets so content does not sit beneath the status and
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // AdManager serves here as the holder of the shared preferences read below through its
        // prefs field.
        preferences = new AdManager(this);

        LanguageAdapter adapter = new LanguageAdapter();
        // Starts empty; populate fills it once the language list is built.
        adapter.items = new ArrayList<>();

        languageAdapter = adapter;

        FrameLayout adLayout = getBinding().adLayout;
        Intrinsics.checkNotNullExpressionValue(adLayout, "adLayout");
        BannerAdHelper adHelper = new BannerAdHelper(this, adLayout);
        adHelper.spinnerColor = Color.parseColor("#47617C");
        int textColor = getColor(R.color.adAttributionTextColor);
        int secondaryTextColor = getColor(R.color.adAttributionTextColor);
        adHelper.textColor = textColor;
        adHelper.secondaryTextColor = secondaryTextColor;
        RemoteDataModel remoteDataModel = AppStartupController.remoteData;
        // With no remote data yet, null is passed as the ad source.
        adHelper.load(remoteDataModel != null ? remoteDataModel.getLanguage_Bottom() : null, AdSize.NATIVE);

        Analytics.logScreen(this, this, "Language_onCreate");
        // All three saved values come from the preferences created just above, so the null
        // fallbacks are never taken here.
        selectedLanguageTag = String.valueOf(preferences != null ? preferences.prefs.getString("sellang", "") : null);
        selectedPosition = preferences != null ? preferences.prefs.getInt("selpos", 0) : 0;
        selectedLanguageName = String.valueOf(preferences != null ? preferences.prefs.getString("selectedLanguageName", "") : null);
        RecyclerView languageRecyclerView = getBinding().languageRecyclerView;
        // A span count of 1 lays the grid out as a single column.
        languageRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        languageRecyclerView.setAdapter(languageAdapter);
        MaterialButton doneButton = getBinding().doneBtn;
        Intrinsics.checkNotNullExpressionValue(doneButton, "doneBtn");
        Analytics.setClickListener(doneButton, new LanguageBindingFactory(this, 0));

        getBinding().firstOptionLayout.setOnClickListener(new LanguageSortListener(this, 0));
        getBinding().secondOptionLayout.setOnClickListener(new LanguageSortListener(this, 1));

        adapter = languageAdapter;
        // languageAdapter was assigned just above, so this check always passes.
        if (adapter != null) {
            // Fixed catalogue in which every entry starts unselected; the loop below sets each
            // flag from the saved name. Several entries share a flag drawable and fourth argument,
            // such as the three Spanish ones.
            LanguageModel[] items = new LanguageModel[]
                    {
                            new LanguageModel("ar", R.drawable.ic_lang_ar, "Arabic (عربي)", "ar", false),
                            new LanguageModel("en-uk", R.drawable.ic_lang_en, "English (UK)", "en", false),
                            new LanguageModel("en-us", R.drawable.ic_lang_us, "English (US)", "en", false),
                            new LanguageModel("de", R.drawable.ic_lang_de, "German (Deutsch)", "de", false),
                            new LanguageModel("fr", R.drawable.ic_flag_fr, "French (Français)", "fr", false),
                            new LanguageModel("nl", R.drawable.ic_flag_nl, "Dutch (Nederlands)", "nl", false),
                            new LanguageModel("iw", R.drawable.ic_flag_hew, "Hebrew (\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea)", "iw", false),
                            new LanguageModel("it", R.drawable.ic_flag_it, "Italian (Italiano)", "it", false),
                            new LanguageModel("ja", R.drawable.ic_flag_ja, "Japanese (日本語)", "ja", false),
                            new LanguageModel("ko", R.drawable.ic_flag_ko, "Korean (한국인)", "ko", false),
                            new LanguageModel("pt", R.drawable.ic_flag_pt, "Portuguese (Português)", "pt", false),
                            new LanguageModel("hi", R.drawable.ic_flag_hi, "Hindi (हिन्दी)", "hi", false),
                            new LanguageModel("es", R.drawable.ic_flag_es, "Spanish (Español)", "es", false),
                            new LanguageModel("es-la", R.drawable.ic_flag_es, "Spanish (Latin America)", "es", false),
                            new LanguageModel("es-us", R.drawable.ic_flag_es, "Spanish (US)", "es", false)
                    };

            ArrayList languages = new ArrayList(Arrays.asList(items));
            int index = 0;
            for (Object item : languages) {
                int nextIndex = index + 1;
                // index only turns negative after int overflow, which a fifteen-item list cannot
                // reach.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                LanguageModel lan = (LanguageModel) item;
                // If the saved name equals the fourth entry's getLanName, that row is flagged and
                // selectedPosition becomes 3. With no match every row is cleared and
                // selectedPosition keeps the saved "selpos" value, which is 0 when none was
                // stored.
                if (Intrinsics.areEqual(selectedLanguageName, lan.getLanName())) {
                    Log.d("selectedLanguageName", "if" + selectedLanguageName + "::" + lan.getLanName());
                    // This item is selected
                    lan.setSelected(true);
                    selectedPosition = index;
                } else {
                    // This item is not selected
                    Log.d("selectedLanguageName", "else" + selectedLanguageName);
                    lan.setSelected(false); // Make sure others are unselected
                }
                index = nextIndex;
            }
            languageList = languages;

            // Hands the marked list and the starting position to the adapter, passing this
            // activity, which also implements LanguageClick.
            adapter.populate(this, languages, selectedPosition, this);

        }


    }

    @Override
    public final void onBackPressed() {
        if (Intrinsics.areEqual(launchSource, "splash")) {
            // First-run users need two back presses to leave the app; the first press only shows a
            // hint.
            if (firstBackPress) {
                // First back press
                firstBackPress = false;
                Toast.makeText(LanguageActivity.this, "Press back again to exit.", Toast.LENGTH_SHORT).show();
            } else {
                // Second back press (or any subsequent one)
                finishAffinity();
            }
        } else {
            // Outside the first run, back closes the screen without applying the selected locale.
            proceedAfterSelection(false);
        }
    }

}
