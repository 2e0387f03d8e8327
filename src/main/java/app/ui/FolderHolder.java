package app.ui;

import H0.h0_2;

import android.view.View;

import com.google.android.gms.internal.ads.gd;

/**
 * binding stays null until assigned; FolderAdapter.onCreateViewHolder sets it right after
 * construction.
 */
public final class FolderHolder
extends h0_2 {
    public gd binding;

    public FolderHolder(View view) {
        super(view);
    }
}
