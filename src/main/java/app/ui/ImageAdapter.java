/*
 * Feeds a RecyclerView in one of three modes chosen by constructor. Mode 0 loads each list element
 * by its string form into an ImageViewHolder. Mode 1 starts with its own empty ArrayList of Uris
 * and gives each row click and long-click listeners. Mode 2 shows an int array of drawable
 * resources in a ThumbnailViewHolder. ClickDispatcher kinds 0 and 2 read listener and items from
 * this adapter.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.changer.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;

import dotsindicator.IndexClickListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ImageAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set from outside; ClickDispatcher casts it to ImagePickCallback for mode 0 rows and to
     * ColorPickerListener for mode 2 rows.
     */
    public Object listener;
    public final int mode;
    public final Context context;
    /**
     * Its type depends on mode: List (0), ArrayList (1) or int[] (2). It is final, so rows change
     * only through changes to that same list.
     */
    public final Object items;

    public ImageAdapter(Context context) {
        super();
        this.mode = 1;
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Mode 1 owns this list and starts with no rows.
        this.items = new ArrayList<>();
    }

    public ImageAdapter(Context context, ArrayList items) {
        super();
        this.mode = 0;
        Intrinsics.checkNotNullParameter(context, "mContext");
        this.context = context;
        // Not null-checked here; a null list throws later, when the count is read.
        this.items = items;
    }

    public ImageAdapter(Context context, int[] items) {
        super();
        this.mode = 2;
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(items, "iconDataset");
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0: {
                List list = (List) this.items;
                Intrinsics.checkNotNull(list);
                return list.size();
            }
            case 1: {
                ArrayList list = (ArrayList) this.items;
                Intrinsics.checkNotNull(list);
                return list.size();
            }
            default:
                return ((int[]) this.items).length;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object items = this.items;
        Context context = this.context;
        switch (this.mode) {
            case 0: {
                ImageViewHolder viewHolder = (ImageViewHolder) holder;
                RequestManager requestManager = Glide.with(context);
                List list = (List) items;
                Intrinsics.checkNotNull(list);
                // String.valueOf turns a Uri or path into text for Glide; a preview at 0.1 of full
                // size loads first.
                RequestBuilder<Drawable> request = requestManager.load(String.valueOf(list.get(position))).thumbnail(0.1F);
                // GIFs are shown as a still frame.
                RequestBuilder<Drawable> request2 = request.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE);
                request2.transform(new CenterCrop())
                        .dontAnimate().into(viewHolder.imageView);
                return;
            }
            case 1: {
                EmptyHolder viewHolder = (EmptyHolder) holder;
                RequestManager requestManager = Glide.with(context);
                ArrayList list = (ArrayList) items;
                // A null list passes a null model to Glide instead of throwing.
                Uri uri = list != null ? (Uri) list.get(position) : null;
                RequestBuilder<Drawable> request = requestManager.load(uri);
                View itemView = viewHolder.itemView;
                // The image view is looked up on every bind, and item_picture must contain
                // R.id.thumbImage.
                request.into((ImageView) itemView.findViewById(R.id.thumbImage));
                // Both listeners are rebuilt on each bind, using the position known at that bind;
                // 9 is passed through as given.
                itemView.setOnClickListener(new IndexClickListener(this, position, 9));
                itemView.setOnLongClickListener(new ImageLongClickListener(this, position, viewHolder));
                return;
            }
            default: {
                ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;
                RequestManager requestManager = Glide.with(context);
                Integer resource = ((int[]) items)[position];
                RequestBuilder<Drawable> request = requestManager.load(resource).thumbnail(0.8F)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).dontTransform();
                RequestBuilder<Drawable> request2 = request.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)
                        .override(150, 150);
                request2.transform(new CenterCrop())
                        .dontAnimate().into(viewHolder.imageView);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cutout_thumb, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                return new ImageViewHolder(this, view);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // Inflates with the adapter's context; modes 0 and 2 use the parent's context.
                View view = LayoutInflater.from(this.context).inflate(R.layout.item_picture, viewGroup, false);
                Intrinsics.checkNotNull(view);
                return new EmptyHolder(view);
            }
            default: {
                Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
                // Same layout as mode 0; only the holder class differs.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cutout_thumb, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                return new ThumbnailViewHolder(this, view);
            }
        }
    }
}
