package app.ui;

import H0.h0_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The constructor sets neither field; both stay null until the creator assigns them.
 */
public final class ThumbnailHolder
extends h0_2 {
    public ImageView imageView;
    public RelativeLayout container;

    public ThumbnailHolder(View view) {
        super(view);
    }
}
