/*
 * Serves two jobs for the language screen, picked by the index fixed at construction. Index 0
 * saves the chosen language into the preferences held by the activity's AdManager and then calls
 * proceedAfterSelection. Any other index inflates activity_language without a parent and builds an
 * ActivityLanguageBinding. It checks each required child in turn and throws a NullPointerException
 * naming the first missing one. Both paths return through the Kotlin no-argument function
 * interface, with Unit for the save and the binding for the inflate.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ads.AdManager;
import app.databinding.ActivityLanguageBinding;
import com.valtelor.changer.R;
import com.valtelor.changer.activities.LanguageActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LanguageBindingFactory implements Function0<Object> {
    public final int index;
    public final LanguageActivity activity;

    public LanguageBindingFactory(LanguageActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        LanguageActivity activity = this.activity;
        switch (this.index) {
            case 0:
                // String.valueOf logs the text null when no tag is chosen, instead of throwing.
                Log.d("selectlan", String.valueOf(activity.selectedLanguageTag));
                AdManager adManager = activity.preferences;
                // When the stored "selectedLanguageName" ("" if absent) already equals the chosen
                // language, nothing is written and the current isReady is passed on. If preferences
                // are null, this takes the else branch and no writes happen.
                if (adManager != null && adManager.sharedPreferences.getString("selectedLanguageName", "").equals(activity.selectedLanguageName)) {
                    activity.proceedAfterSelection(activity.isReady);
                } else {
                    // Each value is written with its own edit and apply, so the keys are saved
                    // separately; apply updates memory at once and writes to disk in the
                    // background.
                    int selectedPosition = activity.selectedPosition;
                    AdManager adManager1 = activity.preferences;
                    if (adManager1 != null) {
                        adManager1.sharedPreferences.edit().putInt("selpos", selectedPosition).apply();
                    }
                    AdManager adManager2 = activity.preferences;
                    if (adManager2 != null) {
                        String languageTag = activity.selectedLanguageTag;
                        // With preferences present, a null tag throws here after selpos has
                        // already been saved.
                        Objects.requireNonNull(languageTag);
                        adManager2.sharedPreferences.edit().putString("sellang", languageTag).apply();
                    }
                    String selectedLanguageName = activity.selectedLanguageName;
                    // A null name skips only this write, and the key keeps its old value.
                    if (selectedLanguageName != null) {
                        AdManager adManager3 = activity.preferences;
                        if (adManager3 != null) {
                            adManager3.sharedPreferences.edit().putString("selectedLanguageName", selectedLanguageName).apply();
                        }
                    }
                    // isReady turns true even when preferences are null and nothing was saved.
                    activity.isReady = true;
                    activity.proceedAfterSelection(true);
                }
                return Unit.INSTANCE;
            default: {
                // With a null parent and attachToRoot false, inflate returns the layout's own
                // root, which is later cast to ConstraintLayout.
                View view = activity.getLayoutInflater().inflate(R.layout.activity_language, null, false);
                // Tracks the view id that is checked, for the error message
                int missingId = R.id.adCard;
                // adCard, sortBar, sortCard and languageTitle are only checked for presence; they
                // are not passed to the binding.
                if ((MaterialCardView) ViewBindings.findChildViewById(view, R.id.adCard) != null) {
                    missingId = R.id.adLayout;
                    FrameLayout adFrame = ViewBindings.findChildViewById(view, R.id.adLayout);
                    if (adFrame != null) {
                        missingId = R.id.btnSortAZ;
                        ConstraintLayout sortAzButton = ViewBindings.findChildViewById(view, R.id.btnSortAZ);
                        if (sortAzButton != null) {
                            missingId = R.id.btnSortZA;
                            ConstraintLayout sortZaButton = ViewBindings.findChildViewById(view, R.id.btnSortZA);
                            if (sortZaButton != null) {
                                missingId = R.id.sortBar;
                                if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.sortBar) != null) {
                                    missingId = R.id.doneBtn;
                                    MaterialButton selectButton = ViewBindings.findChildViewById(view, R.id.doneBtn);
                                    if (selectButton != null) {
                                        // This cast throws ClassCastException if the layout's root
                                        // is not a ConstraintLayout.
                                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                                        missingId = R.id.languageRecyclerView;
                                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.languageRecyclerView);
                                        if (recyclerView != null) {
                                            missingId = R.id.sortCard;
                                            if ((MaterialCardView) ViewBindings.findChildViewById(view, R.id.sortCard) != null) {
                                                missingId = R.id.languageTitle;
                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.languageTitle) != null) {
                                                    missingId = R.id.txtSortAz;
                                                    TextView sortAzText = ViewBindings.findChildViewById(view, R.id.txtSortAz);
                                                    if (sortAzText != null) {
                                                        missingId = R.id.txtSortZa;
                                                        TextView sortZaText = ViewBindings.findChildViewById(view, R.id.txtSortZa);
                                                        if (sortZaText != null) {
                                                            // Reached only when all eleven lookups succeed.
                                                            return new ActivityLanguageBinding(rootLayout, adFrame, sortAzButton, sortZaButton,
                                                                    selectButton, recyclerView, sortAzText, sortZaText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // missingId holds the id of the first child that was not found.
                String resourceName = view.getResources().getResourceName(missingId);
                // For example, if adCard and adLayout exist but btnSortAZ does not, missingId is
                // still R.id.btnSortAZ and the message names that resource.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
