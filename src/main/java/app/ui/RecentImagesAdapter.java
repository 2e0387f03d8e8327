/*
 * Adapter that shows recent images as rows with a thumbnail, a share button and a delete button.
 * Each bind loads the item's file path into the thumbnail with Glide and attaches
 * GalleryItemClickListener instances for the three actions. deleteImage removes the file and its
 * list entry, then asks the hosting RecentWorkActivity to reload and refreshes every row. The
 * context used for toasts comes from the first row view created.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.valtelor.changer.R;
import com.valtelor.changer.model.GalleryImageItem;

import com.valtelor.changer.activities.RecentWorkActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RecentImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * The list is used directly, not copied, and its entries are read as GalleryImageItem.
    */
   public final ArrayList images;
   /**
    * The update callback is later cast to RecentWorkActivity, so it must be that activity.
    */
   public final UpdateRecycler activity;
   /**
    * Stays null until the first row view is created in onCreateViewHolder, and the toasts in
    * deleteImage use it.
    */
   public Context context;

   public RecentImagesAdapter(ArrayList imagesList, UpdateRecycler updateRecycler) {
      super();
      Intrinsics.checkNotNullParameter(imagesList, "imagesList");
      Intrinsics.checkNotNullParameter(updateRecycler, "updateRecycler");
      this.images = imagesList;
      this.activity = updateRecycler;
   }

   /**
    * Removes the list entry once the file is deleted. A caught throwable is only printed. The
    * reload and isActive reset run on every path, the success toast only after a deletion.
    */
   public static void deleteImage(String path, RecentImagesAdapter adapter, int position) {
      boolean deleted = false;
      try {
         File file = new File(path);
         // A file that is missing or fails to delete leaves the list unchanged and shows the
         // failure toast.
         if (file.exists() && file.delete()) {
            // Removing an entry shifts the later ones down, and the full refresh below rebinds the
            // rows so their listeners get current positions.
            adapter.images.remove(position);
            deleted = true;
         } else {
            Toast.makeText(adapter.context, "Unable to delete file!", Toast.LENGTH_SHORT).show();
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

      ((RecentWorkActivity)adapter.activity).loadDownloadedImages();
      adapter.notifyDataSetChanged();
      if (deleted) {
         Toast.makeText(adapter.context, "File Deleted Successfully", Toast.LENGTH_SHORT).show();
      }
      RecentWorkActivity.isActive = false;
   }

   @Override
   public final int getItemCount() {
      return this.images.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ArrayList images = this.images;
      RecentImageViewHolder viewHolder = (RecentImageViewHolder)holder;
      String path;

      // A null entry makes checkNotNull throw NullPointerException, so the row is left unbound and
      // keeps any old content and listeners.
      try {
         GalleryImageItem item = (GalleryImageItem)images.get(position);
         Intrinsics.checkNotNull(item);
         path = item.path;
      } catch (NullPointerException e) {
         e.printStackTrace();
         return;
      }

      ImageView imageView = viewHolder.imageView;

      try {
         // With a null path no load is started, but the click listeners below are still attached.
         if (path != null) {
            com.bumptech.glide.RequestManager requestManager = Glide.with(viewHolder.itemView.getContext());
            GalleryImageItem item = (GalleryImageItem)images.get(position);
            Intrinsics.checkNotNull(item);
            RequestBuilder request = requestManager.load(item.path).listener(new ImageLoadListener());
            // Turning off hardware bitmaps makes Glide decode into ordinary software bitmaps for
            // this thumbnail.
            RequestBuilder builder = (RequestBuilder)request.set(Downsampler.ALLOW_HARDWARE_CONFIG, Boolean.FALSE);
            Intrinsics.checkNotNull(imageView);
            builder.into(imageView);
         }
      } catch (NullPointerException e) {
         e.printStackTrace();
         return;
      }

      // A missing button or image view stops the listener setup at that point, and the views
      // before it keep the listeners just attached.
      try {
         Intrinsics.checkNotNull(imageView);
         // Codes 0, 1 and 2 (image, share, delete) tell the shared listener class apart. The
         // position is fixed when the row is bound.
         imageView.setOnClickListener(new GalleryItemClickListener(this, position, 0));
         View deleteButton = viewHolder.deleteButton;
         Intrinsics.checkNotNull(deleteButton);
         deleteButton.setOnClickListener(new GalleryItemClickListener(this, position, 2));
         View shareButton = viewHolder.shareButton;
         Intrinsics.checkNotNull(shareButton);
         shareButton.setOnClickListener(new GalleryItemClickListener(this, position, 1));
      } catch (NullPointerException e) {
         e.printStackTrace();
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // The context is refreshed on every row creation, and deleteImage's toasts need it to be set
      // first.
      this.context = parent.getContext();
      View view = LayoutInflater.from(this.context).inflate(R.layout.item_recent, parent, false);
      Intrinsics.checkNotNull(view);
      return new RecentImageViewHolder(view);
   }
}
