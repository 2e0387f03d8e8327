package com.google.android.gms.internal.ads;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding of the gallery folder row (layout 0x7f0d0078): thumbnail, clickable container, folder
 * name and image count.
 */
public final class gd {
    public final RelativeLayout v;
    public final ImageView w;
    public final LinearLayout x;
    public final TextView y;
    public final TextView z;

    public gd(RelativeLayout root, ImageView thumbnail, LinearLayout container, TextView title, TextView count) {
        this.v = root;
        this.w = thumbnail;
        this.x = container;
        this.y = title;
        this.z = count;
    }
}
