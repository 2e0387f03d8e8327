// Stand-in for the zoomable image view library's double-tap zoom step; GestureListener types != 0 post it.
package com.valtelor.changer.customviews;

public class DoubleTapZoom implements Runnable {
    private final TouchImageView view;
    private final float targetZoom;

    public DoubleTapZoom(TouchImageView view, float targetZoom, float focusX, float focusY, boolean stretch) {
        this.view = view;
        this.targetZoom = targetZoom;
    }

    @Override
    public void run() {
        view.currentZoom = targetZoom;
    }
}
