/*
 * Holds the loading screen's root and the text view whose message changes once the premium state
 * is known.
 */
package app.viewbinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the loading screen that the code keeps.
 */
public final class ActivityLoadingBinding {
    public final TextView loadingText;
    public final ConstraintLayout rootView;
    public final int kind;

    public ActivityLoadingBinding(ConstraintLayout rootView, TextView loadingText, int kind) {
        this.loadingText = loadingText;
        this.rootView = rootView;
        this.kind = kind;
    }
}
