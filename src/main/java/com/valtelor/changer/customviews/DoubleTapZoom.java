/*
 * Marks a TouchImageView as zooming when built. When run, it sets the pivot to the focus point,
 * applies targetZoom in one step and returns the state to NONE.
 */
package com.valtelor.changer.customviews;

/**
 * Zooms a TouchImageView to targetZoom around the tapped point.
 */
public class DoubleTapZoom implements Runnable {
    private final TouchImageView view;
    private final float targetZoom;
    private final float focusX;
    private final float focusY;

    public DoubleTapZoom(TouchImageView view, float targetZoom, float focusX, float focusY, boolean stretch) {
        this.view = view;
        this.targetZoom = targetZoom;
        this.focusX = focusX;
        this.focusY = focusY;
        view.setImageState(ImageState.ANIMATE_ZOOM);
    }

    @Override
    public void run() {
        view.setPivotX(focusX);
        view.setPivotY(focusY);
        view.setZoom(targetZoom);
        view.setImageState(ImageState.NONE);
    }
}
