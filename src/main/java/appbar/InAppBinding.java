/*
 * Groups the home screen's toolbar, its action, premium and menu icons, and the binding of the
 * content below it, so HomeBinding can carry the whole app bar as one field.
 */
package appbar;

import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import layouts.ContentBinding;

/**
 * Views of the home screen's app bar: the toolbar with its three icons and the content below it.
 */
public final class InAppBinding {
    public final ContentBinding content;
    public final ImageView actionIcon;
    public final ImageView premiumIcon;
    public final ImageView menuIcon;
    public final Toolbar toolbar;
    public final int kind;

    public InAppBinding(ContentBinding content, ImageView actionIcon, ImageView premiumIcon, ImageView menuIcon,
                        Toolbar toolbar, int kind) {
        this.content = content;
        this.actionIcon = actionIcon;
        this.premiumIcon = premiumIcon;
        this.menuIcon = menuIcon;
        this.toolbar = toolbar;
        this.kind = kind;
    }
}
