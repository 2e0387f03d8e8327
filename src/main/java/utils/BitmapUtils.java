/*
 * Helpers that decode, scale and mask bitmaps. loadBitmap first reads only the size through
 * loadBounds. It then decodes again with a power-of-two sample size and finishes with an exact
 * scale down to maxSide.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap loading and sizing shared by the editors.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Decodes the picture behind uri so that its longer side is exactly maxSide. A picture that is
     * already smaller keeps its size. Returns null when the stream holds no picture.
     */
    public static Bitmap loadBitmap(Uri uri, Context context, int maxSide) throws IOException {
        // Only the size is read here, so a huge picture costs no pixel memory before the sample
        // size is chosen.
        BitmapFactory.Options bounds = loadBounds(context, uri);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Power-of-two subsampling keeps the decoded side at or above maxSide; the rest is scaled.
        int sampleSize = 1;
        // Example: a 4000 px side with maxSide 1080 doubles the sample to 2 (2000 >= 1080) and
        // stops before 4 (1000 < 1080), so the decode is 2000 px. A non-positive maxSide, or the
        // -1 size of an unreadable picture, leaves the sample at 1.
        while (maxSide > 0 && longer / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        // The bounds pass used up its own stream, so the uri is opened a second time here.
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (maxSide <= 0 || Math.max(width, height) <= maxSide) {
            return bitmap;
        }
        // Continuing the example, 1080 / 2000 = 0.54 turns a 2000x1500 decode into 1080x810.
        // Math.max keeps a very thin picture at least 1 px wide.
        float scale = maxSide / (float) Math.max(width, height);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
        // createScaledBitmap may return its input when the size is unchanged, so the source is
        // recycled only when a new bitmap came back.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Reads only the size of the picture behind uri (outWidth, outHeight).
     */
    public static BitmapFactory.Options loadBounds(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(stream, null, options);
        }
        return options;
    }

    /**
     * Scales bitmap to fit inside width x height, keeping its proportions.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // This scales up as well as down. Example: 100x50 into 400x400 gives min(4, 8) = 4, so the
        // result is 400x200.
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Decodes a drawable resource stretched to width x height.
     */
    public static Bitmap decodeResource(Context context, int resId, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // A missing resource or a non-positive size skips the stretch and returns the decode as it
        // is.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A new bitmap of src's size holding src's pixels where mask has alpha.
     */
    public static Bitmap blend(Bitmap src, Bitmap mask) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The mask is drawn first. SRC_IN then keeps src only where the mask left alpha. Both are
        // drawn at the origin and unscaled, so the result is transparent wherever the mask is
        // transparent or does not reach.
        canvas.drawBitmap(mask, 0.0f, 0.0f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, 0.0f, 0.0f, paint);
        return result;
    }

    public static int dpToPx(Context context, int dp) {
        // Example: 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
