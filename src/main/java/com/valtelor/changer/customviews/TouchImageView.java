/*
 * Image view that feeds every touch to a GestureDetector built on GestureListener with type 1. It
 * keeps the zoom value, the zoom limits, the current ImageState and a FlingRunner in public
 * fields.
 */
package com.valtelor.changer.customviews;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.callbacks.GestureListener;

/**
 * An image that zooms between minScale and maxScale on double tap and can be flung around while
 * zoomed. Its gestures go through GestureListener type 1.
 */
public class TouchImageView extends ImageView {
    public GestureDetector.OnDoubleTapListener doubleTapListener;
    public ImageState state = ImageState.NONE;
    public float currentZoom = 1.0f;
    public float minScale = 1.0f;
    public float maxScale = 3.0f;
    public FlingRunner fling;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        this.gestureDetector = new GestureDetector(context, new GestureListener(this, 1));
    }

    public void setImageState(ImageState state) {
        this.state = state;
    }

    public void setZoom(float zoom) {
        // Clamps the zoom to the range minScale to maxScale. With the defaults, 5 becomes 3 and
        // 0.5 becomes 1. The clamped value is then applied as the view's scale on both axes.
        currentZoom = Math.max(minScale, Math.min(maxScale, zoom));
        setScaleX(currentZoom);
        setScaleY(currentZoom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Always returns true, even when the detector ignores the event, so the view keeps
        // receiving the rest of the gesture.
        return true;
    }
}
