/*
 * Runs one auto-erase. doInBackground builds the mask for point on a worker thread, and
 * onPostExecute hands it to the view on the UI thread. The kind check becomes the replace flag
 * passed to applyThreshold.
 */
package app.views;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;

import com.valtelor.changer.customviews.EditableImageView;

/**
 * Auto-erase off the UI thread: builds the mask of pixels near the colour at point, then applies
 * it on the UI thread. Kind 0 (threshold slider released) replaces the last auto-erase; any other
 * kind adds a new one.
 */
public final class ThresholdTask extends AsyncTask<Void, Void, Bitmap> {
    public final EditableImageView view;
    public final Point point;
    public final int kind;

    public ThresholdTask(EditableImageView view, Point point, int kind) {
        this.view = view;
        this.point = point;
        this.kind = kind;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        return this.view.buildThresholdMask(this.point);
    }

    @Override
    protected void onPostExecute(Bitmap mask) {
        this.view.applyThreshold(mask, this.kind == 0);
    }
}
