/*
 * Plain container for one ImageView reference, not a RecyclerView holder.
 */
package app.ui;

import android.widget.ImageView;

public final class ThumbHolder {
   public ImageView imageView;
}
