/*
 * Global layout listener for the text editor that compares the root view's bottom with the visible
 * window frame on each layout pass. A large gap shows the bottom panel, switches to the sticker
 * tab and clears tabRestored. Otherwise, while tabRestored is false, it reselects and clicks the
 * saved selectedTab.
 */
package app.callbacks;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.TextEditorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TextEditorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TextEditorActivity activity;

    public TextEditorLayoutListener(TextEditorActivity textEditorActivity) {
        this.activity = textEditorActivity;
    }

    @Override
    public final void onGlobalLayout() {
        TextEditorActivity textEditorActivity = this.activity;
        View view = textEditorActivity.contentView;
        Intrinsics.checkNotNull(view);
        View rootView = view.getRootView();
        Intrinsics.checkNotNullExpressionValue(rootView, "getRootView(...)");
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // Treat a large hidden area at the bottom as an open soft keyboard
        int hiddenHeight = rootView.getBottom() - rect.bottom;
        // The threshold is 128 dp converted to pixels. Example: at density 2.75 a gap above 352 px
        // counts as open, and a 100 px gap does not.
        if (hiddenHeight > rootView.getResources().getDisplayMetrics().density * 128.0f) {
            View bottomPanel = textEditorActivity.bottomPanel;
            Intrinsics.checkNotNull(bottomPanel);
            bottomPanel.setVisibility(View.VISIBLE);
            textEditorActivity.selectTab(R.id.ll_sticker);
            textEditorActivity.tabRestored = false;
            return;
        }
        if (textEditorActivity.tabRestored) {
            return;
        }
        // selectedTab must be set by then, because checkNotNull throws if it is null.
        View selectedTab = textEditorActivity.selectedTab;
        Intrinsics.checkNotNull(selectedTab);
        textEditorActivity.selectTab(selectedTab.getId());
        View tabToClick = textEditorActivity.selectedTab;
        Intrinsics.checkNotNull(tabToClick);
        tabToClick.performClick();
    }
}
