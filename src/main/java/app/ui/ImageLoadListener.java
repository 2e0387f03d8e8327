/*
 * Glide request listener that lets Glide handle every outcome itself, because both callbacks
 * return false.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoadListener implements RequestListener<Drawable> {
   @Override
   public final boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
      return false;
   }

   @Override
   public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      // These Kotlin checks throw at once if Glide hands over a null model or data source.
      Intrinsics.checkNotNullParameter(model, "model");
      Intrinsics.checkNotNullParameter(dataSource, "dataSource");
      // Returning false lets Glide go on and place the loaded drawable into the target.
      return false;
   }
}
