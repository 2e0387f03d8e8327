/*
 * Holds a mutable copy of the picture and a Canvas on it, and maps each touch through the inverted
 * image matrix into bitmap pixels. ERASE and RESTORE strokes are drawn live and recorded as a
 * Paint plus Path when the finger lifts. An AUTO tap snapshots `source` and starts a
 * ThresholdTask, which reads that snapshot through `buildThresholdMask` and hands the mask to
 * `applyThreshold`. Every action goes through `addHistory`, which trims the redo tail. `redraw`
 * replays entries 0..currentIndex with each entry's own paint.
 */
package com.valtelor.changer.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

import app.views.EditorChangeListener;
import app.views.ThresholdTask;

/**
 * The picture being cut out. A finger clears (ERASE) or brings back (RESTORE) the pixels under a
 * round brush drawn offset above it, or in AUTO clears every pixel close in colour to the one
 * touched. Each action is kept in historyList/pathList so undo and redo can replay them on
 * originalBitmap up to currentIndex.
 */
public class EditableImageView extends ImageView {
    public static final int ERASE = 0;
    public static final int AUTO = 1;
    public static final int RESTORE = 2;

    /** Last auto-erase point in bitmap pixels; the threshold slider applies it again. */
    public static Point sharedInput;

    public boolean isEditing;
    /**
     * This is an immutable copy of the first picture set. RESTORE paints from it.
     */
    public Bitmap originalBitmap;
    /** The picture before the last auto-erase, while that is the latest action; else null. */
    public Bitmap source;
    public boolean processing;
    /**
     * -1 means no actions. It is the index of the last applied action, and entries after it are
     * redo steps.
     */
    public int currentIndex = -1;
    /** Per action: the stroke's Paint, or the auto-erase mask Bitmap. */
    public final ArrayList<Object> historyList = new ArrayList<>();
    /**
     * This list stays parallel to historyList. Auto-erase entries get an empty Path so both lists
     * keep the same indexes.
     */
    public final ArrayList<Path> pathList = new ArrayList<>();
    public EditorChangeListener changeListener;

    private ActionListener actionListener;
    private OverlayController shaderView;
    private Bitmap bitmap;
    private Canvas canvas;
    private int mode;
    /**
     * By default the brush is 20 view pixels across the radius, acts 75 view pixels above the
     * finger, and matches colours within 30 on each channel.
     */
    private int radius = 20;
    private int offset = 75;
    private int threshold = 30;
    private Path path;
    private Paint paint;
    private float lastX;
    private float lastY;
    /**
     * DST_OUT clears the destination wherever the mask is opaque and leaves it untouched where the
     * mask is transparent.
     */
    private final Paint maskPaint = new Paint();

    public interface ActionListener {
        void onAction(int state);
    }

    public EditableImageView(Context context) {
        super(context);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /**
     * Works on a copy, since callers recycle bm afterwards. The first picture set is kept as
     * originalBitmap.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);
        // Later pictures replace the working copy, but originalBitmap keeps the first one.
        if (originalBitmap == null) {
            originalBitmap = bm.copy(Bitmap.Config.ARGB_8888, false);
        }
        super.setImageBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Only the history is reset; pixels already changed stay as they are.
     */
    public void setInitialState(boolean editing) {
        isEditing = editing;
        currentIndex = -1;
        historyList.clear();
        pathList.clear();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setShaderView(OverlayController shaderView) {
        this.shaderView = shaderView;
    }

    public void setUndoRedoListener(EditorChangeListener listener) {
        changeListener = listener;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /** Replays the actions 0..currentIndex on the picture now set. */
    public void redraw() {
        source = null;
        for (int i = 0; i <= currentIndex; i++) {
            Object entry = historyList.get(i);
            if (entry instanceof Bitmap) {
                // Masks clear through DST_OUT, and strokes reuse their saved CLEAR or SRC-shader
                // paint. For example, currentIndex 1 replays entries 0 and 1.
                canvas.drawBitmap((Bitmap) entry, 0.0f, 0.0f, maskPaint);
            } else {
                canvas.drawPath(pathList.get(i), (Paint) entry);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // The brush acts offset pixels above the finger; view pixels map to bitmap pixels through
        // the image matrix.
        float[] point = {event.getX(), event.getY() - offset};
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        float x = point[0];
        float y = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mode == AUTO) {
                    int px = (int) x;
                    int py = (int) y;
                    // Touches outside the picture are ignored. While one auto-erase is still
                    // running, `processing` blocks another.
                    if (!processing && px >= 0 && py >= 0 && px < bitmap.getWidth() && py < bitmap.getHeight()) {
                        sharedInput = new Point(px, py);
                        // `buildThresholdMask` reads this snapshot, and `applyThreshold` can
                        // rebuild from it when the threshold changes.
                        source = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                        processing = true;
                        new ThresholdTask(this, sharedInput, 1).execute();
                    }
                    // Returning here skips the shared tail, so an AUTO tap records no last point
                    // and shows no overlay.
                    return true;
                }
                isEditing = true;
                // The radius is converted to bitmap pixels. For example, radius 20 at display
                // scale 0.5 becomes 40, and `brushPaint` doubles that to an 80 px stroke.
                paint = brushPaint(inverse.mapRadius(radius));
                path = new Path();
                path.moveTo(x, y);
                // A zero-length segment makes a tap without movement still leave a round dot.
                path.lineTo(x, y);
                canvas.drawPath(path, paint);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isEditing) {
                    return true;
                }
                path.lineTo(x, y);
                // Only the new segment is drawn now, while the path keeps the whole stroke for
                // replay.
                canvas.drawLine(lastX, lastY, x, y, paint);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (shaderView != null) {
                    shaderView.hide();
                }
                if (isEditing) {
                    isEditing = false;
                    // A stroke is now the latest action, so there is no auto-erase left to
                    // replace.
                    source = null;
                    addHistory(paint, path);
                }
                invalidate();
                return true;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        if (shaderView != null) {
            int[] here = new int[2];
            int[] there = new int[2];
            getLocationInWindow(here);
            shaderView.getLocationInWindow(there);
            // The finger position is moved from this view's coordinates into the overlay's using
            // both window locations. The overlay also gets the brush point `offset` higher.
            float left = event.getX() + here[0] - there[0];
            float top = event.getY() + here[1] - there[1];
            shaderView.show(left, top, top - offset, radius);
        }
        invalidate();
        return true;
    }

    private Paint brushPaint(float width) {
        Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeWidth(width * 2.0f);
        brush.setStrokeCap(Paint.Cap.ROUND);
        brush.setStrokeJoin(Paint.Join.ROUND);
        if (mode == RESTORE) {
            // Path points are in bitmap pixels, so the shader lines up with originalBitmap pixel
            // for pixel. SRC writes those pixels back, including their alpha.
            brush.setShader(new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            brush.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else {
            // CLEAR makes the pixels under the stroke fully transparent.
            brush.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return brush;
    }

    private void addHistory(Object entry, Path entryPath) {
        // A new action drops the steps that were undone.
        while (historyList.size() > currentIndex + 1) {
            historyList.remove(historyList.size() - 1);
            pathList.remove(pathList.size() - 1);
        }
        historyList.add(entry);
        pathList.add(entryPath);
        currentIndex++;
        if (changeListener != null) {
            // The listener receives the number of undoable steps; the redo count is always 0 after
            // a new action.
            changeListener.updateUndo(currentIndex + 1, true);
            changeListener.updateRedo(0, false);
        }
        if (actionListener != null) {
            actionListener.onAction(1);
        }
    }

    /**
     * Mask (opaque where cleared) of the pixels of source whose colour is within threshold, on
     * every channel, of the pixel at point. Runs off the UI thread.
     */
    public Bitmap buildThresholdMask(Point point) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // The point was bounds-checked when it was tapped.
        int picked = source.getPixel(point.x, point.y);
        int[] mask = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            // Transparent pixels never match, so tapping a cleared spot clears nothing. For
            // example, with threshold 30 and picked (200,100,50), the pixel (225,80,79) matches,
            // but (231,100,50) does not.
            if (Color.alpha(picked) != 0 && Color.alpha(color) != 0
                    && Math.abs(Color.red(color) - Color.red(picked)) <= threshold
                    && Math.abs(Color.green(color) - Color.green(picked)) <= threshold
                    && Math.abs(Color.blue(color) - Color.blue(picked)) <= threshold) {
                // Unmatched entries stay 0, which is transparent, so DST_OUT leaves those pixels
                // alone.
                mask[i] = Color.BLACK;
            }
        }
        return Bitmap.createBitmap(mask, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Clears the mask's pixels as a new action or, when replace is set, in place of the last
     * auto-erase (drawn again from source).
     */
    public void applyThreshold(Bitmap mask, boolean replace) {
        // Clearing this lets the next AUTO tap start a new task.
        processing = false;
        if (replace) {
            // This needs the latest action to be an auto-erase, so that source is set and
            // currentIndex points at its mask. The picture is rebuilt from source before the new
            // mask is applied.
            bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
            canvas = new Canvas(bitmap);
            super.setImageBitmap(bitmap);
            historyList.set(currentIndex, mask);
            canvas.drawBitmap(mask, 0.0f, 0.0f, maskPaint);
        } else {
            canvas.drawBitmap(mask, 0.0f, 0.0f, maskPaint);
            // The empty Path keeps pathList aligned with historyList.
            addHistory(mask, new Path());
        }
        invalidate();
    }
}
