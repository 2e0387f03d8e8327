/*
 * Consumes every touch by returning true, so the touch handling of the view it is set on never
 * runs.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;


public final class NoOpTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
