// Stand-in for the zoomable image view library's fling step; GestureListener types != 0 post it.
package com.valtelor.changer.customviews;

import android.widget.OverScroller;

public class FlingRunner implements Runnable {
    public final TouchImageView imageView;
    public Scroller scroller;

    public FlingRunner(TouchImageView imageView, int velocityX, int velocityY) {
        this.imageView = imageView;
    }

    @Override
    public void run() {
    }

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
