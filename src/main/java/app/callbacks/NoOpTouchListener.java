package app.callbacks;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.valtelor.changer.activities.BackgroundChangerActivity;

/**
 * Consumes every touch, so nothing else receives the event.
 */
public final class NoOpTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Bitmap cachedBitmap = BackgroundChangerActivity.cachedBitmap;
        return true;
    }
}
