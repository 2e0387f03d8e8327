/*
 * Opens a popup menu when a picture row is long-pressed. The picture's Uri is looked up in the
 * adapter's items by the position captured at bind time. The adapter's listener is cast to
 * MyPicturesActivity, and that activity supplies both the menu context and the handler. The long
 * press is reported as consumed in every case.
 */
package app.ui;

import androidx.appcompat.widget.PopupMenu;

import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.MyPicturesActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLongClickListener implements View.OnLongClickListener {
   public final ImageAdapter host;
   public final int position;
   public final EmptyHolder holder;

   public ImageLongClickListener(ImageAdapter host, int position, EmptyHolder holder) {
      this.host = host;
      this.position = position;
      this.holder = holder;
   }

   @Override
   public final boolean onLongClick(View view) {
      ImageAdapter host = this.host;
      ArrayList items = (ArrayList)host.items;
      // If the item list is missing or the entry at this position is null, nothing is shown, but
      // the press is still consumed.
      if (items != null) {
         int position = this.position;
         Uri uri = (Uri)items.get(position);
         if (uri != null) {
            ItemClick itemClick = (ItemClick)host.listener;
            // This throws if the adapter's listener was never set, so the listener must be set
            // before any long press.
            if (itemClick == null) {
               Intrinsics.throwUninitializedPropertyAccessException("itemClick");
               throw null;
            }

            // The menu is anchored to this row's thumbnail view, and the lookup throws if the row
            // layout has no such view.
            View anchor = this.holder.itemView.findViewById(R.id.thumbImage);
            Intrinsics.checkNotNullExpressionValue(anchor, "findViewById(...)");
            MyPicturesActivity activity = (MyPicturesActivity)itemClick;
            MyPicturesActivity context = activity.instance;
            // The activity's own context field must already be set, or this throws before any menu
            // is built.
            if (context == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mContext");
               throw null;
            }

            // Shows the item's popup menu anchored to the clicked view
            PopupMenu popupMenu = new PopupMenu(context, anchor);
            // Menu choices go to a PictureMenuListener bound to this uri, position and activity.
            popupMenu.setOnMenuItemClickListener(new PictureMenuListener(uri, position, activity));
            popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
            popupMenu.setGravity(Gravity.START);
            popupMenu.show();
         }
      }

      // Returning true keeps a normal click from firing after the long press.
      return true;
   }
}
