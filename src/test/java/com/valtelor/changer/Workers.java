/*
 * Lets tests wait for background work without hooks in the app. run compares the live threads
 * before and after the action and joins the new ones, idling the main looper around the joins.
 * picture writes a test image, and alpha reads a pixel of one.
 */
package com.valtelor.changer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

/** Test helpers: runs a user action and waits for the worker threads it started; test pictures. */
public final class Workers {
    private Workers() {
    }

    /** Runs a user action, joins the worker threads it started and idles the main looper. */
    public static void run(Runnable action) throws InterruptedException {
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        action.run();
        shadowOf(getMainLooper()).idle();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only new threads with the default Thread-N name are joined; pool threads and named
            // threads are not waited for.
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                // Each join gives up after 20 seconds without failing the test.
                thread.join(20000);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /** A PNG file of size x size: background colour with a centred square (a third of the side) of square colour. */
    public static Uri picture(File dir, int size, int background, int square) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(background);
        Paint paint = new Paint();
        paint.setColor(square);
        new Canvas(bitmap).drawRect(size * 0.3f, size * 0.3f, size * 0.7f, size * 0.7f, paint);
        // The file name is fixed, so a second call in the same folder overwrites the first
        // picture.
        File file = new File(dir, "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    public static int alpha(Bitmap bitmap, float fx, float fy) {
        // The fractions pick the pixel, so (0.5, 0.5) is the centre. A fraction of 1.0 would index
        // one past the edge, so both must stay below 1.
        return Color.alpha(bitmap.getPixel((int) (bitmap.getWidth() * fx), (int) (bitmap.getHeight() * fy)));
    }
}
