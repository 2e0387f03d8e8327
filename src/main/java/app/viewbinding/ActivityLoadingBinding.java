package app.viewbinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the loading screen that the code keeps; w (from r5.c_2) is the loading text.
 */
public final class ActivityLoadingBinding extends r5.c_2 {
    public final ConstraintLayout rootView;
    public final int kind;

    public ActivityLoadingBinding(ConstraintLayout rootView, TextView loadingText, int kind) {
        super(loadingText);
        this.rootView = rootView;
        this.kind = kind;
    }
}
