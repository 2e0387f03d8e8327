package app.ui;

import android.view.View;

import app.databinding.GalleryFolderItemBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * binding stays null until assigned; FolderAdapter.onCreateViewHolder sets it right after
 * construction.
 */
public final class FolderHolder
extends RecyclerView.ViewHolder {
    public GalleryFolderItemBinding binding;

    public FolderHolder(View view) {
        super(view);
    }
}
