package app.ui;

import android.view.View;

import com.google.android.gms.internal.ads.gd;

import androidx.recyclerview.widget.RecyclerView;

/**
 * binding stays null until assigned; g sets it right after construction.
 */
public final class FolderHolder
extends RecyclerView.ViewHolder {
    public gd binding;

    public FolderHolder(View view) {
        super(view);
    }
}
