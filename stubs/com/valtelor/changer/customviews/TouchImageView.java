// Stand-in for the zoomable image view library (shrunk into the app, never constructed); GestureListener types != 0 read it.
package com.valtelor.changer.customviews;

import android.content.Context;
import android.view.GestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
    public GestureDetector.OnDoubleTapListener doubleTapListener;
    public ImageState state = ImageState.NONE;
    public float currentZoom = 1.0f;
    public float minScale = 1.0f;
    public float maxScale = 3.0f;
    public FlingRunner fling;

    public TouchImageView(Context context) {
        super(context);
    }

    public void setImageState(ImageState state) {
        this.state = state;
    }
}
