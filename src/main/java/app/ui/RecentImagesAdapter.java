package app.ui;

import H0.h0_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import app.gallery.GalleryImageItem;

import com.valtelor.changer.activities.RecentWorkActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds the caller's list itself rather than a copy, so removals here also show in the caller's
 * list.
 */
public final class RecentImagesAdapter extends H0.I_2 {
   public final ArrayList images;
   public final UpdateRecycler activity;
   /**
    * Stays null until the first row view is created in g, and the toasts in deleteImage use it.
    */
   public Context context;

   public RecentImagesAdapter(ArrayList imagesList, UpdateRecycler updateRecycler) {
      super();
      V5.h_2.e(imagesList, "imagesList");
      V5.h_2.e(updateRecycler, "updateRecycler");
      this.images = imagesList;
      this.activity = updateRecycler;
   }

   /**
    * Removes the list entry before deleting the file, and only when the file exists. A caught
    * throwable is only printed. The reload, success toast and isActive reset run on every path.
    */
   public static void deleteImage(String path, RecentImagesAdapter adapter, int position) {
      try {
         File file = new File(path);
         if (file.exists()) {
            adapter.images.remove(position);
            file.delete();
         } else {
            Toast.makeText(adapter.context, (CharSequence)"Unable to delete file!", 0).show();
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

      ((RecentWorkActivity)adapter.activity).loadDownloadedImages();
      adapter.d();
      Toast.makeText(adapter.context, (CharSequence)"File Deleted Successfully", 0).show();
      RecentWorkActivity.isActive = false;
   }

   @Override
   public final int a() {
      return this.images.size();
   }

   @Override
   public final void f(h0_2 holder, int position) {
      ArrayList images = this.images;
      RecentImageViewHolder viewHolder = (RecentImageViewHolder)holder;
      String path;

      try {
         // A null entry at this position ends binding with no image and no click listeners.
         GalleryImageItem item = (GalleryImageItem)images.get(position);
         V5.h_2.b(item);
         path = item.path;
      } catch (NullPointerException e) {
         e.printStackTrace();
         return;
      }

      ImageView imageView = viewHolder.imageView;

      try {
         // A null path leaves the image view unloaded but still sets the click listeners below.
         if (path != null) {
            com.bumptech.glide.m_2 requestManager = com.bumptech.glide.b_2.d(viewHolder.a.getContext());
            GalleryImageItem item = (GalleryImageItem)images.get(position);
            V5.h_2.b(item);
            q2.a_2 request = requestManager.d(item.path).E(new ImageLoadListener());
            com.bumptech.glide.k_2 builder = (com.bumptech.glide.k_2)request.n(h2.q_2.i, Boolean.FALSE);
            V5.h_2.b(imageView);
            builder.C(imageView);
         }
      } catch (NullPointerException e) {
         e.printStackTrace();
         return;
      }

      try {
         V5.h_2.b(imageView);
         // Codes 0, 1 and 2 (image, delete, share) tell the shared listener class apart. The
         // position is fixed when the row is bound.
         imageView.setOnClickListener(new RecentImageClickListener(this, position, 0));
         View deleteButton = viewHolder.deleteButton;
         V5.h_2.b(deleteButton);
         deleteButton.setOnClickListener(new RecentImageClickListener(this, position, 1));
         View shareButton = viewHolder.shareButton;
         V5.h_2.b(shareButton);
         shareButton.setOnClickListener(new RecentImageClickListener(this, position, 2));
      } catch (NullPointerException e) {
         e.printStackTrace();
      }
   }

   @Override
   public final h0_2 g(ViewGroup parent, int viewType) {
      V5.h_2.e(parent, "parent");
      // Cached for the toasts in deleteImage.
      this.context = parent.getContext();
      View view = LayoutInflater.from(this.context).inflate(2131558518, parent, false);
      V5.h_2.b(view);
      return new RecentImageViewHolder(view);
   }
}
