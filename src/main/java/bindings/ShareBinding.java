/*
 * Plain View slots of the share screen, each null until ShareActivity.onCreate sets it.
 */
package bindings;

import android.view.View;

/**
 * Views of the share screen, filled in by ShareActivity.onCreate.
 */
public final class ShareBinding {
    public View adLayout;
    public View imageCard;
    public View backButton;
    public View homeButton;
    public View shareLayout;
    public View previewImage;
    public View extraView;
}
