/*
 * Pairs the pinch hint's root LinearLayout with its single button, so both can be passed around as
 * one unit.
 */
package app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Views of the pinch hint (layout activity_pinch).
 */
public final class ActivityPinchBinding {
    public final LinearLayout rootView;
    public final Button button;

    public ActivityPinchBinding(LinearLayout rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }
}
