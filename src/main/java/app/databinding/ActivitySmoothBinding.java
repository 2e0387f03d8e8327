/*
 * Bundles the smooth screen's root with five view slots typed as Object, so whoever reads a slot
 * must cast it to the view class it really holds.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the smooth screen (layout view_smoothscreenlayout); callers cast each slot.
 */
public final class ActivitySmoothBinding {
    public final ConstraintLayout root;
    /**
     * Slots are stored exactly as passed, so a wrong cast shows up only where a caller reads the
     * slot, not when the binding is built.
     */
    public final Object adLayout;
    public final Object ivMainImage;
    public final Object imageView;
    public final Object canvasLayout;
    public final Object seekBar;
    public final int kind;

    public ActivitySmoothBinding(ConstraintLayout root, Object adLayout, Object ivMainImage, Object imageView,
                                 Object canvasLayout, Object seekBar, int kind) {
        this.root = root;
        this.adLayout = adLayout;
        this.ivMainImage = ivMainImage;
        this.imageView = imageView;
        this.canvasLayout = canvasLayout;
        this.seekBar = seekBar;
        this.kind = kind;
    }
}
