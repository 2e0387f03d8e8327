/*
 * Pairs a ConstraintLayout root with its single image view. The constructor takes a kind argument
 * but does not keep it.
 */
package bindings;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A layout whose only kept view is one image (the privacy policy screen's back arrow).
 */
public final class RootImageBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageView;

    public RootImageBinding(ConstraintLayout rootView, ImageView imageView, int kind) {
        this.rootView = rootView;
        this.imageView = imageView;
    }
}
