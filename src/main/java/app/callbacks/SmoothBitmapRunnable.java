/*
 * Computes a smoothed bitmap through SmoothActivity.applySmoothMask, stores it in slot 0 of a
 * shared one-element array, then dismisses the progress dialog.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.valtelor.changer.activities.SmoothActivity;

public final class SmoothBitmapRunnable implements Runnable {
    public final Bitmap[] results;
    public final SmoothActivity activity;
    public final Bitmap bitmap;
    public final int position;
    public final ProgressDialog dialog;

    public SmoothBitmapRunnable(Bitmap[] results, SmoothActivity activity, Bitmap bitmap, int position, ProgressDialog dialog) {
        this.results = results;
        this.activity = activity;
        this.bitmap = bitmap;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        Bitmap smoothed = this.activity.applySmoothMask(this.bitmap, this.position);
        // The result is written before dismiss(), so a dismiss listener reading the same array,
        // such as SmoothDismissListener, finds it set.
        this.results[0] = smoothed;
        this.dialog.dismiss();
    }
}
