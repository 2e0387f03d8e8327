/*
 * Handles the popup menu of one saved picture, built with that picture's file uri and grid index.
 * Share wraps the file in a content uri from the app's FileProvider and opens a chooser. Delete
 * removes the file, drops the entry at position from the activity's ImageAdapter and redraws the
 * grid.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.MyPicturesActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Popup menu of one saved picture: share sends the file to another app, delete removes the file
 * and its grid cell.
 */
public final class PictureMenuListener implements PopupMenu.OnMenuItemClickListener {
   public final Uri uri;
   public final int position;
   public final MyPicturesActivity activity;

   public PictureMenuListener(Uri uri, int position, MyPicturesActivity activity) {
      this.uri = uri;
      this.position = position;
      this.activity = activity;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      MyPicturesActivity activity = this.activity;
      // uri holds a file path, so getPath gives the file that both actions work on.
      File file = new File(this.uri.getPath());
      if (item.getItemId() == R.id.menu_share) {
         Intent share = new Intent(Intent.ACTION_SEND);
         share.setType("image/*");
         // The authority is the package name plus ".provider" and must match the provider the app
         // declares. The read-grant flag lets the receiving app open the content uri.
         share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
         share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         activity.startActivity(Intent.createChooser(share, "Select"));
         return true;
      }
      if (item.getItemId() == R.id.menu_delete) {
         file.delete();
         ImageAdapter adapter = activity.adapter;
         ((ArrayList) adapter.items).remove(this.position);
         adapter.notifyDataSetChanged();
         return true;
      }
      // Returning false leaves any other menu item to other handlers.
      return false;
   }
}
