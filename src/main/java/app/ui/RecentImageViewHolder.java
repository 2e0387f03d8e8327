/*
 * Row of the history list. The constructor finds the picture and its delete and share buttons
 * once, so the adapter does not have to search the row again on each bind.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.changer.R;

/**
 * Row of the history list: the picture and its delete and share buttons.
 */
public final class RecentImageViewHolder extends RecyclerView.ViewHolder {
   public final ImageView imageView;
   public final View deleteButton;
   public final View shareButton;

   public RecentImageViewHolder(View itemView) {
      super(itemView);
      this.imageView = itemView.findViewById(R.id.recent_image);
      this.deleteButton = itemView.findViewById(R.id.recent_delete);
      this.shareButton = itemView.findViewById(R.id.recent_share);
   }
}
