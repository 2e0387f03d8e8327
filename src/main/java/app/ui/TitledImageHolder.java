/*
 * Row holder with an icon and two text views; the constructor sets none of them, so they stay null
 * until assigned.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class TitledImageHolder
extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView subtitle;

    public TitledImageHolder(View view) {
        super(view);
    }
}
