/*
 * Keeps the row's whole item view as rootView, so an adapter can tint the full row when it is
 * picked.
 */
package app.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a SelectionAdapter; rootView is tinted when the row is picked.
 */
public class SelectionViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;

    public SelectionViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }
}
