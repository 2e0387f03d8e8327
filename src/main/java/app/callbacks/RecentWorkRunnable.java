/*
 * Carries UI updates for the recent-work screen's loading states as Runnables, with mode choosing
 * which one. Mode 0 stops the swipe-refresh spinner. Mode 1 builds a new adapter over the
 * activity's imageList, attaches it and hides the progress bar and any retry button. Any other
 * mode hides the progress bar and shows the empty text and retry button. Each run reads the
 * activity's binding when it executes and touches views, so it must run on the main thread after
 * the binding is set.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.changer.activities.RecentWorkActivity;
import com.google.android.material.button.MaterialButton;

import app.ui.RecentImagesAdapter;
import databinding.RecentWorkBinding;
import kotlin.jvm.internal.Intrinsics;

public final class RecentWorkRunnable implements Runnable {

    /**
     * 0 means refresh finished, 1 means the list loaded, and any other value means an empty
     * result.
     */
    public final int mode;
    public final RecentWorkActivity activity;

    public RecentWorkRunnable(RecentWorkActivity recentWorkActivity, int mode) {
        this.mode = mode;
        this.activity = recentWorkActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                RecentWorkBinding recentWorkBinding = this.activity.binding;
                if (recentWorkBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                recentWorkBinding.swipeRefresh.setRefreshing(false);
                return;
            case 1:
                RecentWorkActivity recentWorkActivity = this.activity;
                // Each run creates a new adapter that replaces the previous one. It is stored on
                // the activity and also set on the list.
                RecentImagesAdapter recentImagesAdapter = new RecentImagesAdapter(recentWorkActivity.imageList, recentWorkActivity);
                recentWorkActivity.recentImagesAdapter = recentImagesAdapter;
                RecentWorkBinding recentWorkBinding2 = recentWorkActivity.binding;
                if (recentWorkBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                recentWorkBinding2.recyclerView.setAdapter(recentImagesAdapter);
                RecyclerView.Adapter<?> adapter = recentWorkActivity.recentImagesAdapter;
                Intrinsics.checkNotNull(adapter);
                // The adapter read back here is the one set just above, so every row is redrawn
                // from the current imageList.
                adapter.notifyDataSetChanged();
                RecentWorkBinding recentWorkBinding3 = recentWorkActivity.binding;
                if (recentWorkBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                recentWorkBinding3.progressBar.setVisibility(View.GONE);
                RecentWorkBinding recentWorkBinding4 = recentWorkActivity.binding;
                if (recentWorkBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                MaterialButton materialButton = recentWorkBinding4.retryButton;
                // The button is hidden only when the binding holds one.
                if (materialButton != null) {
                    materialButton.setVisibility(View.GONE);
                }
                return;
            // Shows the empty text and retry button once loading has ended without
            // items.
            default:
                RecentWorkBinding recentWorkBinding5 = this.activity.binding;
                if (recentWorkBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The progress bar is hidden before the empty message and retry button appear.
                recentWorkBinding5.progressBar.setVisibility(View.GONE);
                RecentWorkBinding recentWorkBinding6 = this.activity.binding;
                if (recentWorkBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                recentWorkBinding6.emptyText.setVisibility(View.VISIBLE);
                RecentWorkBinding recentWorkBinding7 = this.activity.binding;
                if (recentWorkBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                recentWorkBinding7.retryButton.setVisibility(View.VISIBLE);
                return;
        }
    }
}
