package app.ui;

/**
 * Load listener for recent-image thumbnails; neither callback does anything with the result.
 */
public final class ImageLoadListener implements q2.f_2 {
   @Override
   public final void a(c2.v_2 exception, r2.c_2 target) {
   }

   @Override
   public final void d(Object resource, Object model, a2.a_2 dataSource) {
      V5.h_2.e(model, "model");
      V5.h_2.e(dataSource, "dataSource");
   }
}
