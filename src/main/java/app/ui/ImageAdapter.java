package app.ui;

import H0.h0_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dotsindicator.IndexClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor fixes the mode, and with it the type of items. Mode 0 holds a caller-supplied
 * list loaded by each entry's string form, mode 1 an internally created list of Uri values, mode 2
 * an int array of drawable resources.
 */
public final class ImageAdapter
extends H0.I_2 {
    public Object listener;
    public final int mode;
    public final Context context;
    public final Object items;

    /**
     * Mode 1 starts with an empty list, so the count is 0 until entries are added to items.
     */
    public ImageAdapter(Context context) {
        super();
        this.mode = 1;
        V5.h_2.e(context, "context");
        this.context = context;
        this.items = new ArrayList<>();
    }

    public ImageAdapter(Context context, ArrayList items) {
        super();
        this.mode = 0;
        V5.h_2.e(context, "mContext");
        this.context = context;
        this.items = items;
    }

    public ImageAdapter(Context context, int[] items) {
        super();
        this.mode = 2;
        V5.h_2.e(context, "mContext");
        V5.h_2.e(items, "iconDataset");
        this.context = context;
        this.items = items;
    }

    /**
     * The count follows the mode's item type; mode 2 reads the array length directly.
     */
    @Override
    public final int a() {
        switch (this.mode) {
            case 0: {
                List list = (List) this.items;
                V5.h_2.b(list);
                return list.size();
            }
            case 1: {
                ArrayList list = (ArrayList) this.items;
                V5.h_2.b(list);
                return list.size();
            }
            default:
                return ((int[]) this.items).length;
        }
    }

    @Override
    public final void f(h0_2 holder, int position) {
        Object items = this.items;
        Context context = this.context;
        switch (this.mode) {
            case 0: {
                ImageViewHolder viewHolder = (ImageViewHolder) holder;
                com.bumptech.glide.m_2 requestManager = com.bumptech.glide.b_2.d(context);
                List list = (List) items;
                V5.h_2.b(list);
                // String.valueOf turns each entry into the string Glide loads, so any entry whose
                // string form Glide accepts works here.
                q2.a_2 request = requestManager.d(String.valueOf(list.get(position))).I(0.1F);
                request.getClass();
                q2.a_2 request2 = (com.bumptech.glide.k_2) request.n(l2.h_2.b, Boolean.TRUE);
                request2.getClass();
                h2.o strategy = h2.o.b;
                ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) request2.t(new h2.h_2()))
                        .j()).e()).C(viewHolder.imageView);
                return;
            }
            case 1: {
                EmptyHolder viewHolder = (EmptyHolder) holder;
                com.bumptech.glide.m_2 requestManager = com.bumptech.glide.b_2.d(context);
                ArrayList list = (ArrayList) items;
                // A null list binds a null Uri here rather than throwing.
                Uri uri = list != null ? (Uri) list.get(position) : null;
                requestManager.getClass();
                com.bumptech.glide.b_2 glide = requestManager.v;
                Class<Drawable> resourceClass = Drawable.class;
                Context requestContext = requestManager.w;
                com.bumptech.glide.k_2 request = new com.bumptech.glide.k_2(glide, requestManager, resourceClass, requestContext).F(uri);
                View itemView = viewHolder.a;
                request.C((ImageView) itemView.findViewById(2131362786));
                // Both listeners capture the position at bind time, so rows must be rebound after
                // items move or are removed.
                itemView.setOnClickListener(new IndexClickListener(this, position, 9));
                itemView.setOnLongClickListener(new ImageLongClickListener(this, position, viewHolder));
                return;
            }
            default: {
                IconViewHolder viewHolder = (IconViewHolder) holder;
                com.bumptech.glide.m_2 requestManager = com.bumptech.glide.b_2.d(context);
                Integer resource = ((int[]) items)[position];
                requestManager.getClass();
                Context requestContext = requestManager.w;
                com.bumptech.glide.b_2 glide = requestManager.v;
                com.bumptech.glide.k_2 builder = new com.bumptech.glide.k_2(glide, requestManager, Drawable.class, requestContext);
                q2.a_2 request = (com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) builder.y(builder.G(resource)).I(0.8F)
                        .d(c2.l_2.b)).q();
                request.getClass();
                q2.a_2 request2 = (com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) request.n(l2.h_2.b, Boolean.TRUE))
                        .i(150, 150);
                request2.getClass();
                h2.o strategy = h2.o.b;
                ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) request2.t(new h2.h_2()))
                        .j()).e()).C(viewHolder.imageView);
                return;
            }
        }
    }

    /**
     * Modes 0 and 2 inflate the same layout but wrap it in different holders. Mode 1 inflates with
     * the adapter's own context instead of the parent's.
     */
    @Override
    public final h0_2 g(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0: {
                V5.h_2.e(viewGroup, "viewGroup");
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558516, viewGroup, false);
                V5.h_2.d(view, "inflate(...)");
                return new ImageViewHolder(this, view);
            }
            case 1: {
                V5.h_2.e(viewGroup, "parent");
                View view = LayoutInflater.from(this.context).inflate(2131558515, viewGroup, false);
                V5.h_2.b(view);
                return new EmptyHolder(view);
            }
            default: {
                V5.h_2.e(viewGroup, "viewGroup");
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558516, viewGroup, false);
                V5.h_2.d(view, "inflate(...)");
                return new IconViewHolder(this, view);
            }
        }
    }
}
