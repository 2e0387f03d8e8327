/*
 * RecyclerView row holder whose constructor only passes the row view up, so imageView and
 * container stay null until assigned.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class CardHolder extends RecyclerView.ViewHolder {
   public ImageView imageView;
   public RelativeLayout container;

   public CardHolder(View itemView) {
      super(itemView);
   }
}
