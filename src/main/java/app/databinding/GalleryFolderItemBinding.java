/*
 * Holds the views of one gallery folder row, so an adapter can fill the thumbnail, folder name and
 * image count without looking them up again.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding of the gallery folder row (layout 0x7f0d0078): thumbnail, clickable container, folder
 * name and image count.
 */
public final class GalleryFolderItemBinding {
    public final RelativeLayout rootView;
    public final ImageView thumbnail;
    /**
     * container is the clickable part of the row, kept apart from rootView so a tap listener can
     * be set on it alone.
     */
    public final LinearLayout container;
    public final TextView title;
    public final TextView count;

    public GalleryFolderItemBinding(RelativeLayout rootView, ImageView thumbnail, LinearLayout container, TextView title, TextView count) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.container = container;
        this.title = title;
        this.count = count;
    }
}
