/*
 * Delete button of the history confirm dialog. It passes the file path, adapter and row index, all
 * captured when the dialog was built, to RecentImagesAdapter.deleteImage.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Delete button of the history confirm dialog.
 */
public final class DeleteDialogListener implements DialogInterface.OnClickListener {
   public final String path;
   public final RecentImagesAdapter adapter;
   public final int position;

   public DeleteDialogListener(String path, RecentImagesAdapter adapter, int position) {
      this.path = path;
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      RecentImagesAdapter.deleteImage(this.path, this.adapter, this.position);
   }
}
