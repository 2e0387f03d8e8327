package app.ui;

import H0.h0_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * None of the three fields is set by the constructor; callers assign them.
 */
public final class TitledImageHolder
extends h0_2 {
    public ImageView imageView;
    public TextView textView;
    public TextView textView2;

    public TitledImageHolder(View view) {
        super(view);
    }
}
