/*
 * Receives the tapped picture's uri together with its index in the grid.
 */
package app.ui;

import android.net.Uri;

/**
 * Receives taps on the saved-pictures grid of ImageAdapter mode 1.
 */
public interface ItemClick {
   void onPictureClick(Uri uri, int position);
}
