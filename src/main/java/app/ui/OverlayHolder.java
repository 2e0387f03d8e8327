/*
 * RecyclerView row holder whose constructor only passes the row view up, so imageView and
 * container stay null until assigned.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class OverlayHolder extends RecyclerView.ViewHolder {
   public ImageView imageView;
   public RelativeLayout container;

   public OverlayHolder(View itemView) {
      super(itemView);
   }
}
