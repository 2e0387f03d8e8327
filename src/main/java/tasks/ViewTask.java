/*
 * Runs layout-dependent work for a target whose type depends on kind. Only kind 2 does anything:
 * the target must be a SmoothActivity, and the static result bitmap is fitted into its screen
 * width and available height. Every other kind returns at once.
 */
package tasks;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valtelor.changer.activities.SmoothActivity;

/**
 * Work posted to a view once it is laid out; kind picks the job and the type of target.
 */
public final class ViewTask implements Runnable {
    public final Object target;
    public final int kind;

    public ViewTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                // Fits the cut-out into the free screen area, keeping its proportions, and sizes
                // the result view and the touch layer above it to match.
                SmoothActivity smoothActivity = (SmoothActivity) this.target;
                Bitmap bitmap = SmoothActivity.resultBitmap;
                // With no result yet there is nothing to size, so both views keep their current
                // layout sizes.
                if (bitmap == null) {
                    return;
                }
                // Taking the smaller ratio keeps both sides inside the area. Example: a 2000x1000
                // bitmap on a 1080 px wide screen with 1500 px free gives min(0.54, 1.5) = 0.54,
                // so the views become 1080x540.
                float scale = Math.min(smoothActivity.getScreenWidth() / (float) bitmap.getWidth(),
                        smoothActivity.getAvailableHeight() / (float) bitmap.getHeight());
                int width = Math.round(bitmap.getWidth() * scale);
                int height = Math.round(bitmap.getHeight() * scale);
                ImageView mainImage = (ImageView) smoothActivity.binding.ivMainImage;
                ImageView touchLayer = (ImageView) smoothActivity.binding.imageView;
                // Both views get identical sizes so that touches on the upper layer line up with
                // the pixels shown below it.
                for (ImageView view : new ImageView[]{mainImage, touchLayer}) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.width = width;
                    params.height = height;
                    view.setLayoutParams(params);
                }
                mainImage.setImageBitmap(bitmap);
                return;
            default:
                return;
        }
    }
}
