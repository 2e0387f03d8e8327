/*
 * Writes small solid-colour PNG files into the folder that the picture screens scan, with fixed
 * modification times so the list order can be asserted. folder() re-maps the public directory
 * every time it is called, so callers need no separate setup step. write() creates the folder
 * itself.
 */
package com.valtelor.changer.pictures;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test pictures in Download/Background_Eraser, and joining the app's worker threads. */
final class Pictures {
    private Pictures() {
    }

    /** Download/Background_Eraser under Robolectric's external storage (the public folders live there, as on a device). */
    static File folder() {
        // Points Robolectric's public-directory root at the external storage directory, so the
        // Downloads path below it resolves to a real folder in the sandbox.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Background_Eraser");
    }

    /** A small PNG drawn in code, with its modification time set so the order is known. */
    static File write(String name, int color, long modified) throws IOException {
        File dir = folder();
        // mkdirs returns false if the folder already exists, which is fine here because the result
        // is ignored.
        dir.mkdirs();
        // An 8 by 8 ARGB bitmap is enough for a valid PNG. drawColor fills all 64 pixels with the
        // given colour.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the bytes written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set after the stream is closed, so the write itself cannot move the timestamp again.
        file.setLastModified(modified);
        return file;
    }

    static File[] writeTwo() throws IOException {
        // first.png at 1,000,000 ms is older than second.png at 2,000,000 ms, so index 0 of the
        // array is always the older file.
        return new File[] {write("first.png", Color.RED, 1_000_000L), write("second.png", Color.BLUE, 2_000_000L)};
    }
}
