/*
 * Draws a bitmap scaled to fit and centred, and shades everything outside a crop rectangle.
 * `matrix` maps picture pixels to view pixels and `inverse` maps touches back, and `updateMatrix`
 * refreshes both on each new bitmap and size change. Touches are converted to picture pixels, so
 * `onTouchEvent` can pick a corner or a move on down and have `drag` clamp each step. The
 * rectangle therefore always stays inside the picture and at least a minimum size.
 * `getCroppedBitmap` cuts that region from the bitmap at full resolution.
 */
package com.valtelor.changer.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted to the view with a crop frame over it. Dragging a corner resizes the
 * frame, dragging inside it moves it. The frame is kept in picture pixels and starts as the whole
 * picture.
 */
public final class CropImageView extends View {
    /**
     * The drag mode is chosen on ACTION_DOWN and used by `drag` until the finger lifts.
     */
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int TOP_LEFT = 2;
    private static final int TOP_RIGHT = 3;
    private static final int BOTTOM_LEFT = 4;
    private static final int BOTTOM_RIGHT = 5;

    private Bitmap bitmap;
    /**
     * This is in picture pixels and kept within 0..width and 0..height by `drag`.
     */
    private final RectF cropRect = new RectF();
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The hit radius is 16 dp, while the drawn dots are half that size.
     */
    private final float handleRadius;
    private int dragMode = NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleRadius = 16 * getResources().getDisplayMetrics().density;
        // Semi-transparent black, used to dim the area outside the frame.
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The bitmap must not be null. Each new picture resets the frame to the full picture.
        cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        updateMatrix();
        invalidate();
    }

    /**
     * The part of the picture inside the frame, in the picture's own pixels.
     */
    public Bitmap getCroppedBitmap() {
        Rect rect = new Rect();
        cropRect.round(rect);
        // Rounding can push an edge past the picture; intersecting clips it so createBitmap stays
        // in bounds.
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        // Before layout the size is 0. onSizeChanged calls this again later, so setting a bitmap
        // early still gets a matrix.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // CENTER keeps the aspect ratio. For example, 2000x1000 in a 1000x1000 view scales by 0.5,
        // giving 1000x500 offset 250 down.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        RectF frame = new RectF();
        matrix.mapRect(frame, cropRect);
        // Top and bottom strips span the full width. The side strips cover only
        // frame.top..frame.bottom, so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        framePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(frame, framePaint);
        framePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(frame.left, frame.top, handleRadius / 2, framePaint);
        canvas.drawCircle(frame.right, frame.top, handleRadius / 2, framePaint);
        canvas.drawCircle(frame.left, frame.bottom, handleRadius / 2, framePaint);
        canvas.drawCircle(frame.right, frame.bottom, handleRadius / 2, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        float x = point[0];
        float y = point[1];
        // Distances are compared in picture pixels, so the handle size is scaled the same way.
        float radius = inverse.mapRadius(handleRadius);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are tested before the interior, in a fixed order, so top-left wins when
                // corners overlap.
                if (near(x, y, cropRect.left, cropRect.top, radius)) {
                    dragMode = TOP_LEFT;
                } else if (near(x, y, cropRect.right, cropRect.top, radius)) {
                    dragMode = TOP_RIGHT;
                } else if (near(x, y, cropRect.left, cropRect.bottom, radius)) {
                    dragMode = BOTTOM_LEFT;
                } else if (near(x, y, cropRect.right, cropRect.bottom, radius)) {
                    dragMode = BOTTOM_RIGHT;
                } else if (cropRect.contains(x, y)) {
                    dragMode = MOVE;
                } else {
                    dragMode = NONE;
                }
                // The start point is stored even for NONE, so later moves just do nothing.
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The minimum side is the whole hit square, so opposite corner targets never
                // overlap. For example, a 32 px radius in picture pixels gives a 64 px minimum.
                drag(x - lastX, y - lastY, 2 * radius);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = NONE;
                return true;
            default:
                return true;
        }
    }

    private static boolean near(float x, float y, float cornerX, float cornerY, float radius) {
        // This is a square test, not a circle: each axis is checked separately.
        return Math.abs(x - cornerX) <= radius && Math.abs(y - cornerY) <= radius;
    }

    private void drag(float dx, float dy, float minSize) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // This cap is needed for small pictures. For example, on a 50x40 picture a minimum of 64
        // becomes 40, and the frame can still fit.
        minSize = Math.min(minSize, Math.min(width, height));
        switch (dragMode) {
            case MOVE:
                // The step is limited so the frame stops at the edges. For example, with left at
                // 10 and dx at -25, dx becomes -10.
                dx = Math.max(-cropRect.left, Math.min(dx, width - cropRect.right));
                dy = Math.max(-cropRect.top, Math.min(dy, height - cropRect.bottom));
                cropRect.offset(dx, dy);
                break;
            case TOP_LEFT:
                // The dragged corner cannot pass the picture edge or come within minSize of the
                // opposite edge.
                cropRect.left = Math.max(0, Math.min(cropRect.left + dx, cropRect.right - minSize));
                cropRect.top = Math.max(0, Math.min(cropRect.top + dy, cropRect.bottom - minSize));
                break;
            case TOP_RIGHT:
                cropRect.right = Math.min(width, Math.max(cropRect.right + dx, cropRect.left + minSize));
                cropRect.top = Math.max(0, Math.min(cropRect.top + dy, cropRect.bottom - minSize));
                break;
            case BOTTOM_LEFT:
                cropRect.left = Math.max(0, Math.min(cropRect.left + dx, cropRect.right - minSize));
                cropRect.bottom = Math.min(height, Math.max(cropRect.bottom + dy, cropRect.top + minSize));
                break;
            case BOTTOM_RIGHT:
                cropRect.right = Math.min(width, Math.max(cropRect.right + dx, cropRect.left + minSize));
                cropRect.bottom = Math.min(height, Math.max(cropRect.bottom + dy, cropRect.top + minSize));
                break;
            default:
                break;
        }
    }
}
