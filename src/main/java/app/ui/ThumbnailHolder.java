/*
 * Row holder with thumbnail and container fields; the constructor sets neither, so both stay null
 * until assigned.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ThumbnailHolder
extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public RelativeLayout container;

    public ThumbnailHolder(View view) {
        super(view);
    }
}
