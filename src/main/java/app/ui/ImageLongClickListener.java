package app.ui;

import app.callbacks.RetryScheduler;

import android.net.Uri;
import android.view.View;

import com.valtelor.changer.activities.MyPicturesActivity;

import java.util.ArrayList;

/**
 * Opens the item popup on a long press. It always returns true, so the press is consumed even when
 * no menu opens.
 */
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
      // A null list or a null entry at this position shows nothing.
      if (items != null) {
         int position = this.position;
         Uri uri = (Uri)items.get(position);
         if (uri != null) {
            ItemClick itemClick = (ItemClick)host.itemClick;
            if (itemClick == null) {
               V5.h_2.h("itemClick");
               throw null;
            }

            View anchor = this.holder.a.findViewById(2131362786);
            V5.h_2.d(anchor, "findViewById(...)");
            MyPicturesActivity activity = (MyPicturesActivity)itemClick;
            MyPicturesActivity context = activity.mContext;
            if (context == null) {
               V5.h_2.h("mContext");
               throw null;
            }

            // Shows the item's popup menu anchored to the clicked view
            p5.p_2 popupMenu = new p5.p_2(context, anchor);
            // Menu choices go to a RetryScheduler bound to this uri, position and activity.
            popupMenu.z = new RetryScheduler(uri, position, activity);
            new p.i_2(context).inflate(2131689474, (q.l_2)popupMenu.w);
            q.v_2 popupHelper = (q.v_2)popupMenu.y;
            popupHelper.g = 8388611;
            // Shows the popup only when b() returns false, and then an anchorless helper throws.
            if (!popupHelper.b()) {
               if (popupHelper.f == null) {
                  throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
               }

               popupHelper.d(0, 0, false, false);
            }
         }
      }

      return true;
   }
}
