/*
 * Plain View slots of the saved-pictures screen. Each slot is null until
 * MyPicturesActivity.onCreate sets it.
 */
package binding;

import android.view.View;

/**
 * Views of the saved-pictures screen, filled in by MyPicturesActivity.onCreate.
 */
public final class ScreenBinding {
    public View adLayout;
    public View backButton;
    public View actionButton;
    public View recyclerView;
    public View premiumIcon;
    public View emptyText;
    public View dividerView;
}
