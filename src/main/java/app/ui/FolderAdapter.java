/*
 * Feeds a RecyclerView in one of two modes fixed by the constructor. Mode 0 takes a context and an
 * icon resource array, draws each icon through Glide into a PreviewImageViewHolder, and reports
 * stable ids equal to positions. Mode 1 is built with no arguments and shows gallery folders, each
 * row with a name, a photo count, the first image as its thumbnail and a click listener. In mode
 * 1, context and folders stay null until assigned from outside, and both are used when rows are
 * created and bound. ClickDispatcher kind 1 reads listener and icons from a mode 0 adapter.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import adapters.FolderClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valtelor.changer.R;
import com.valtelor.changer.model.ModelGalleryImagesFolder;
import app.databinding.GalleryFolderItemBinding;
import dotsindicator.IndexClickListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FolderAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * In mode 1 this must be an ArrayList of ModelGalleryImagesFolder; it is cast on every count
     * and bind.
     */
    public Object folders;
    /**
     * ClickDispatcher casts this to IconPickListener when an icon is clicked.
     */
    public Object listener;
    public FolderClickListener clickListener;
    public String value;
    /**
     * Holds the view inflated last in mode 0; each new holder overwrites it.
     */
    public Object itemView;
    /**
     * 0 means icons; every switch treats any other value as folder mode, and only the constructors
     * set it.
     */
    public final int mode;
    /**
     * Mode 1 inflates rows and loads thumbnails with this, so it has to be assigned before the
     * list is shown.
     */
    public Context context;
    public Object icons;

    public FolderAdapter(Context context, int[] icons) {
        super();
        this.mode = 0;
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(icons, "iconDataset");
        this.context = context;
        this.icons = icons;
        // Stable ids are switched on in the constructor, before any observer can register.
        // getItemId then returns the position.
        this.setHasStableIds(true);
    }

    /**
     * Leaves context, folders and icons null.
     */
    public FolderAdapter() {
        super();
        this.mode = 1;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return ((int[]) this.icons).length;
            default:
                // Throws if folders was never assigned.
                return ((ArrayList) this.folders).size();
        }
    }

    @Override
    public long getItemId(int position) {
        switch (this.mode) {
            case 0:
                // For example, the icon at index 3 has id 3.
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.mode) {
            case 0:
                // In mode 0 the view type is the position itself, e.g. 4 for row 4.
                // onCreateViewHolder ignores viewType, so this only keeps recycled holders apart
                // by position.
                break;
            default:
                position = super.getItemViewType(position);
                break;
        }
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Neither mode stores loaded images in Glide's disk cache.
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.NONE;
        switch (this.mode) {
            case 0: {
                PreviewImageViewHolder viewHolder = (PreviewImageViewHolder) holder;
                RequestManager requestManager = Glide.with(this.context);
                Integer resource = ((int[]) this.icons)[position];
                RequestBuilder<Drawable> builder = requestManager.load(resource);
                // Loads a preview at 0.8 of full size first, then the icon decoded at 150 by 150
                // pixels, center-cropped, with no fade.
                RequestBuilder<Drawable> request = builder.thumbnail(0.8F).diskCacheStrategy(cacheStrategy)
                        .centerCrop();
                RequestBuilder<Drawable> request2 = request.dontAnimate()
                        .override(150, 150);
                request2.transform(new CenterCrop())
                        .into(viewHolder.imageView);
                return;
            }
            default: {
                FolderHolder viewHolder = (FolderHolder) holder;
                ArrayList folders = (ArrayList) this.folders;
                Object item = folders.get(position);
                // Throws if the folder entry at this position is null.
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                ModelGalleryImagesFolder folder = (ModelGalleryImagesFolder) item;
                GalleryFolderItemBinding binding = viewHolder.binding;
                binding.title.setText(folder.getName());
                // No plural is formed: 1 image gives "1 photo" and 12 give "12 photo".
                String photoCount = ((ModelGalleryImagesFolder) folders.get(position)).getImagesPathList().size() + " photo";
                binding.count.setText(photoCount);
                Glide.with(this.context)
                        .load(((ModelGalleryImagesFolder) folders.get(position)).getImagesPathList().get(0)).diskCacheStrategy(cacheStrategy)
                        .into(binding.thumbnail);
                // The adapter and the position, fixed at bind time, are passed along with 6.
                IndexClickListener clickListener = new IndexClickListener(this, position, 6);
                binding.container.setOnClickListener(clickListener);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
                // The parent's context is used here, while folder mode inflates with this.context.
                this.itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_effect_icon, viewGroup, false);
                View view = (View) this.itemView;
                Intrinsics.checkNotNull(view);
                return new PreviewImageViewHolder(this, view);
            }
            default: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View view = LayoutInflater.from(this.context).inflate(R.layout.gallery_folder_item, viewGroup, false);
                // Tracks the id of the child view looked up last, for the error message
                int missingId = R.id.folderImage;
                // Each lookup runs only if the one before it succeeded. For example, if
                // textFolderName is missing, missingId still holds R.id.textFolderName when
                // control falls out, and the message names that id.
                ImageView thumbnail = ViewBindings.findChildViewById(view, R.id.folderImage);
                if (thumbnail != null) {
                    missingId = R.id.folderRow;
                    LinearLayout container = ViewBindings.findChildViewById(view, R.id.folderRow);
                    if (container != null) {
                        missingId = R.id.textFolderName;
                        TextView titleView = ViewBindings.findChildViewById(view, R.id.textFolderName);
                        if (titleView != null) {
                            missingId = R.id.textPhotoCount;
                            TextView countView = ViewBindings.findChildViewById(view, R.id.textPhotoCount);
                            if (countView != null) {
                                // The layout's root must be a RelativeLayout, or this cast throws.
                                RelativeLayout root = (RelativeLayout) view;
                                GalleryFolderItemBinding binding = new GalleryFolderItemBinding(root, thumbnail, container, titleView, countView);
                                FolderHolder viewHolder = new FolderHolder(root);
                                viewHolder.binding = binding;
                                return viewHolder;
                            }
                        }
                    }
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
        }
    }
}
