/*
 * Plain holder of the home screen's content views. The fields are public and not final so they can
 * be assigned one at a time after lookup, and each is null until then.
 */
package layouts;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of the home screen's content (the tiles and the two ad frames); HomeActivity fills the
 * fields after looking them up.
 */
public final class ContentBinding {
    public FrameLayout adLayout;
    public FrameLayout adLayout1;
    public MaterialCardView aiEditor;
    public MaterialCardView languageBtn;
    public LinearLayout llBackgroundRemover;
    public MaterialCardView llEditBackground;
    public LinearLayout llHistory;
    public LinearLayout llRecentlySaved;
    public LinearLayout llTools;
    /**
     * kind is fixed at construction. Nothing in this class reads it.
     */
    public final int kind;

    public ContentBinding(int kind) {
        this.kind = kind;
    }
}
