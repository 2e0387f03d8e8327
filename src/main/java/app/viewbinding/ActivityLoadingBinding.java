package app.viewbinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the loading screen that the code keeps.
 */
public final class ActivityLoadingBinding {
    public final ConstraintLayout rootView;
    public final TextView loadingText;
    public final int kind;

    public ActivityLoadingBinding(ConstraintLayout rootView, TextView loadingText, int kind) {
        this.rootView = rootView;
        this.loadingText = loadingText;
        this.kind = kind;
    }
}
