/*
 * Carries a TouchImageView along after a fling. The constructor marks the view as flinging and
 * starts an OverScroller fling from the view's current translation. Each run() call copies the
 * scroller's next position into the translation and reposts itself for the next animation frame,
 * until the scroller stops.
 */
package com.valtelor.changer.customviews;

import android.widget.OverScroller;

/**
 * Moves a zoomed TouchImageView on after a fling, frame by frame, until the scroller stops.
 */
public class FlingRunner implements Runnable {
    public final TouchImageView imageView;
    public Scroller scroller;

    public FlingRunner(TouchImageView imageView, int velocityX, int velocityY) {
        this.imageView = imageView;
        this.scroller = new Scroller(new OverScroller(imageView.getContext()));
        // The fling may move up to one view width or height either way from zero translation. For
        // a 1080-pixel-wide view, X stays between -1080 and 1080.
        int rangeX = imageView.getWidth();
        int rangeY = imageView.getHeight();
        imageView.setImageState(ImageState.FLING);
        scroller.overScroller().fling((int) imageView.getTranslationX(), (int) imageView.getTranslationY(),
                velocityX, velocityY, -rangeX, rangeX, -rangeY, rangeY);
    }

    @Override
    public void run() {
        OverScroller overScroller = scroller.overScroller();
        // computeScrollOffset moves the scroller to the current time. A false result also ends the
        // fling and returns the view to NONE.
        if (overScroller.isFinished() || !overScroller.computeScrollOffset()) {
            imageView.setImageState(ImageState.NONE);
            scroller = null;
            return;
        }
        imageView.setTranslationX(overScroller.getCurrX());
        imageView.setTranslationY(overScroller.getCurrY());
        // Reposting this same runner is the frame loop. The constructor does not post it, so a
        // caller has to post it once to start the loop.
        imageView.postOnAnimation(this);
    }

    /**
     * Holds the OverScroller of one fling.
     */
    public static class Scroller {
        private final OverScroller overScroller;

        public Scroller(OverScroller overScroller) {
            this.overScroller = overScroller;
        }

        public OverScroller overScroller() {
            return overScroller;
        }
    }
}
