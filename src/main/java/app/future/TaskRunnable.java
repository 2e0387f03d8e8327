/*
 * Loads the remover's picture away from the UI thread. It decodes imageUri, passing the larger
 * screen side as the size bound, fits the result into screenWidth by availableHeight, and stores
 * it as the activity's cachedBitmap with its size in the static bitmapWidth and bitmapHeight.
 * Dismissing the dialog at the end hands control to whatever listens for that dismissal.
 */
package app.future;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.valtelor.changer.activities.BackgroundRemoverActivity;

import utils.BitmapUtils;

/**
 * Worker of the remover (kind 5): decodes imageUri fitted into the free screen area as the
 * activity's cachedBitmap, records its size, then dismisses the dialog.
 */
public final class TaskRunnable implements Runnable {
    public final BackgroundRemoverActivity activity;
    public final int kind;
    public final ProgressDialog dialog;

    public TaskRunnable(BackgroundRemoverActivity activity, int kind, ProgressDialog dialog) {
        this.activity = activity;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        BackgroundRemoverActivity activity = this.activity;
        try {
            // The larger of the two sides is passed as the bound so enough pixels are kept for
            // either shape before resizeBitmap fits the picture to the area.
            Bitmap bitmap = BitmapUtils.loadBitmap(BackgroundRemoverActivity.imageUri, activity,
                    Math.max(activity.screenWidth, activity.availableHeight));
            activity.cachedBitmap = BitmapUtils.resizeBitmap(bitmap, activity.screenWidth, activity.availableHeight);
            BackgroundRemoverActivity.bitmapWidth = activity.cachedBitmap.getWidth();
            BackgroundRemoverActivity.bitmapHeight = activity.cachedBitmap.getHeight();
        } catch (Exception | OutOfMemoryError e) {
            // A failed decode or an out-of-memory error is only logged. cachedBitmap and the
            // static sizes then keep their earlier values, and the dialog is still dismissed
            // below.
            e.printStackTrace();
        }
        // The dismiss listener builds the editor from cachedBitmap.
        this.dialog.dismiss();
    }
}
