/*
 * Callback that runs once the ad finishes. It looks up the row's GalleryImageItem in the adapter's
 * list and starts ShareActivity with that item's path as the "path" extra.
 */
package app.ui;

import android.content.Intent;

import com.valtelor.changer.activities.ShareActivity;
import com.valtelor.changer.model.GalleryImageItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs after the ad of a history row's share button: opens the share screen for that row's file.
 */
public final class AdCallback implements Function0<Unit> {
   public final RecentImagesAdapter adapter;
   public final int position;
   public final int kind;

   public AdCallback(RecentImagesAdapter adapter, int position, int kind) {
      this.adapter = adapter;
      this.position = position;
      this.kind = kind;
   }

   @Override
   public final Unit invoke() {
      Intent intent = new Intent(this.adapter.context, ShareActivity.class);
      // position is read when the callback runs, not when it was created, so the list must still
      // hold the same item at that index.
      intent.putExtra("path", ((GalleryImageItem) this.adapter.images.get(this.position)).path);
      this.adapter.context.startActivity(intent);
      return Unit.INSTANCE;
   }
}
