/*
 * Turns touch events into view transforms. One finger moves the view by the change in screen
 * position. When a second finger lands, it fixes a baseline of distance, angle, scale and
 * rotation, and later moves are measured against that baseline. Scale and rotation are always set
 * from the baseline rather than added per event, so small errors do not pile up. The optional
 * callback hears when a touch starts and ends.
 */
package touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import sticker.ActivityResultHelper;

/**
 * Moves the touched item with one finger; two fingers scale it (never below minimumScale) and, when
 * rotationEnabled is on, turn it. The touched item comes to the front of its container. Every event also
 * goes to gestureDetector, when one is set.
 */
public final class RotationTouchListener implements View.OnTouchListener {
    public boolean rotationEnabled = true;
    public boolean isTranslateEnabled = true;
    public boolean isTextView;
    public float minimumScale = 0.5f;
    public float maximumScale = 10.0f;
    public Context context;
    public ActivityResultHelper onTouchCallbackListener;
    public GestureDetector gestureDetector;
    private float lastX;
    private float lastY;
    /**
     * When false, the next single-finger move only records its position and does not move the
     * view.
     */
    private boolean anchored;
    private float startSpan;
    private float startAngle;
    private float startScale;
    private float startRotation;

    public RotationTouchListener() {
    }

    public RotationTouchListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves; its local
                // coordinates would shift under the finger with every translation.
                lastX = event.getRawX();
                lastY = event.getRawY();
                anchored = true;
                view.bringToFront();
                if (onTouchCallbackListener != null) {
                    onTouchCallbackListener.onTouchCallBack(view);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger sets the baseline, so a third finger landing does not
                // restart the gesture.
                if (event.getPointerCount() == 2) {
                    startSpan = span(event);
                    startAngle = angle(event);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    if (startSpan > 0.0f) {
                        // Example: with a start scale of 1 and fingers 200 px apart at the start,
                        // 100 px now gives 0.5. At 20 px, the ratio 0.1 is raised to minimumScale.
                        // The startSpan check above avoids dividing by zero when no baseline was
                        // taken.
                        float scale = Math.max(minimumScale, Math.min(maximumScale, startScale * span(event) / startSpan));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    if (rotationEnabled) {
                        // The change in finger angle, in degrees, is added to the rotation the
                        // view had when the second finger landed.
                        view.setRotation(startRotation + angle(event) - startAngle);
                    }
                } else if (isTranslateEnabled) {
                    float x = event.getRawX();
                    float y = event.getRawY();
                    // Without this check, the first move after a finger lifts would jump by the
                    // distance between the lifted finger and the remaining one.
                    if (anchored) {
                        view.setTranslationX(view.getTranslationX() + x - lastX);
                        view.setTranslationY(view.getTranslationY() + y - lastY);
                    }
                    lastX = x;
                    lastY = y;
                    anchored = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger anchors again on its next move.
                anchored = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onTouchCallbackListener != null) {
                    onTouchCallbackListener.onTouchUpCallBack(view);
                }
                break;
            default:
                break;
        }
        // Consuming every event, including the down, keeps the rest of the gesture coming to this
        // listener.
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    /**
     * This is atan2 of the line from finger 0 to finger 1, in degrees, so turning the pair a
     * quarter turn changes the value by 90.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
