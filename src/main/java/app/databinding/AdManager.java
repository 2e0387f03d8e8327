package app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Views of the pinch hint (layout activity_pinch): the binding holder PinchActivity names AdManager.
 */
public final class AdManager {
    public final LinearLayout rootView;
    public final Button button;

    public AdManager(LinearLayout rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }
}
