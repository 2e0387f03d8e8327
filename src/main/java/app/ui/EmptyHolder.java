/*
 * RecyclerView row holder that keeps nothing beyond the row view itself.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class EmptyHolder extends RecyclerView.ViewHolder {
   public EmptyHolder(View itemView) {
      super(itemView);
   }
}
