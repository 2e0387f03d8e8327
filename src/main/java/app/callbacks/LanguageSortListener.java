/*
 * Re-sorts the language list when a sort button is pressed; index 0 is the A to Z button and any
 * other index is the Z to A button. Each press highlights the pressed button through
 * applySelectedColors, then sorts activity.languageList in place with a LanguageComparator built
 * with 3 or 4. It then refills the adapter and redraws it. selectedIndex keeps the highlighted row
 * pointing at the same language after the order changes.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.LanguageAdapter;
import com.valtelor.changer.activities.LanguageActivity;
import com.valtelor.changer.model.LanguageModel;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageSortListener implements View.OnClickListener {
    public final int index;
    public final LanguageActivity activity;

    public LanguageSortListener(LanguageActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LanguageActivity activity = this.activity;
        switch (this.index) {
            case 0: {
                ConstraintLayout constraintLayout = activity.getBinding().btnSortAZ;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "btnSortAZ");
                TextView textView = activity.getBinding().txtSortAz;
                Intrinsics.checkNotNullExpressionValue(textView, "txtSortAz");
                activity.applySelectedColors(constraintLayout, textView);
                // languageList is sorted in place, so the adapter is refilled from the same list
                // object, with the selected row at its new index.
                ArrayList languageList = activity.languageList;
                // checkNotNullParameter throws if languageList is null; lists of zero or one item
                // are left as they are.
                Intrinsics.checkNotNullParameter(languageList, "languageList");
                if (languageList.size() > 1) {
                    LanguageComparator comparator = new LanguageComparator(3);
                    if (languageList.size() > 1) {
                        Collections.sort(languageList, comparator);
                    }
                }
                // With no adapter the list is still sorted, but nothing is refilled or redrawn.
                LanguageAdapter languageAdapter = activity.languageAdapter;
                if (languageAdapter != null) {
                    languageAdapter.populate(activity, languageList, selectedIndex(languageList, activity.selectedPosition), activity);
                }
                RecyclerView.Adapter adapter = activity.languageAdapter;
                if (adapter != null) {
                    // Called after populate so the rows are rebound against the sorted list.
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                ConstraintLayout constraintLayout = activity.getBinding().btnSortZA;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "btnSortZA");
                TextView textView = activity.getBinding().txtSortZa;
                Intrinsics.checkNotNullExpressionValue(textView, "txtSortZa");
                activity.applySelectedColors(constraintLayout, textView);
                ArrayList languageList = activity.languageList;
                Intrinsics.checkNotNullParameter(languageList, "languageList");
                if (languageList.size() > 1) {
                    // Built with 4 where the A to Z button uses 3; the rest of this branch mirrors
                    // index 0.
                    LanguageComparator comparator = new LanguageComparator(4);
                    if (languageList.size() > 1) {
                        Collections.sort(languageList, comparator);
                    }
                }
                LanguageAdapter languageAdapter = activity.languageAdapter;
                if (languageAdapter != null) {
                    languageAdapter.populate(activity, languageList, selectedIndex(languageList, activity.selectedPosition), activity);
                }
                RecyclerView.Adapter adapter = activity.languageAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    // The selected row's index in the sorted list; the old position when no row is selected.
    private static int selectedIndex(ArrayList list, int position) {
        // The first selected row wins; for example, if after sorting only the row at index 2 is
        // selected, 2 is returned. With none selected, the old selectedPosition comes back, which
        // may now point to a different language.
        for (int i = 0; i < list.size(); i++) {
            if (((LanguageModel) list.get(i)).isSelected()) {
                return i;
            }
        }
        return position;
    }
}
