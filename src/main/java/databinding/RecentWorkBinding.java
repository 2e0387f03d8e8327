/*
 * Holds the history screen's views. These are the list with its pull-to-refresh wrapper, a
 * progress bar and empty text for the loading states, and the back button, create button, premium
 * icon and ad frame.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the history screen. The create button is also the retry button of the empty state.
 */
public final class RecentWorkBinding {
    public final RelativeLayout root;
    public final FrameLayout adLayout;
    public final ImageView backButton;
    public final MaterialButton createButton;
    /**
     * retryButton is never a separate view. It always refers to the same object as createButton.
     */
    public final MaterialButton retryButton;
    public final ImageView premiumIcon;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView emptyText;

    /**
     * The constructor takes nine views. retryButton is not an argument; it is copied from
     * createButton.
     */
    public RecentWorkBinding(RelativeLayout root, FrameLayout adLayout, ImageView backButton, MaterialButton createButton,
            ImageView premiumIcon, ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
            TextView emptyText) {
        this.root = root;
        this.adLayout = adLayout;
        this.backButton = backButton;
        this.createButton = createButton;
        // A listener or text set through retryButton replaces whatever was set through
        // createButton, and the reverse.
        this.retryButton = createButton;
        this.premiumIcon = premiumIcon;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.emptyText = emptyText;
    }
}
