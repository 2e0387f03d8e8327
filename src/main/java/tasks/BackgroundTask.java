/*
 * Run as a Runnable, it writes the crop view's cropped bitmap to the cache directory and sets that
 * file's Uri as a RESULT_OK result. It then dismisses the dialog whether or not saving worked.
 */
package tasks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.valtelor.changer.activities.CropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Worker of the crop screen's save (kind 4): writes the framed part as a PNG, hands its Uri back
 * as the screen's result and closes the progress dialog, whose dismissal finishes the screen.
 */
public final class BackgroundTask implements Runnable {
    public final CropActivity activity;

    public final int kind;

    public final Dialog dialog;

    public BackgroundTask(CropActivity activity, int kind, Dialog dialog) {
        this.activity = activity;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        try {
            Bitmap cropped = activity.cropImageView.getCroppedBitmap();
            // The millisecond timestamp gives each crop a new file name, so earlier crops are not
            // overwritten.
            File file = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG ignores the quality value of 100, and the output is lossless.
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Intent data = new Intent();
            data.setData(Uri.fromFile(file));
            activity.setResult(Activity.RESULT_OK, data);
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            e.printStackTrace();
        }
        // The dismissal is outside the try block, so the dialog closes on both the success and the
        // failure path.
        dialog.dismiss();
    }
}
