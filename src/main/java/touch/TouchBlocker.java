/*
 * Returning true marks each event as handled, so the view's own onTouchEvent is skipped while
 * enabled is set.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows every touch on the view while enabled.
 */
public final class TouchBlocker implements View.OnTouchListener {
    public boolean enabled;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return this.enabled;
    }
}
