/*
 * Draws a brush cursor on top of the remover's canvas. show() stores the finger point, the brush
 * centre and the radius, sets the visible flag and asks for a redraw. hide() clears the flag, and
 * onDraw paints nothing while the flag is false.
 */
package com.valtelor.changer.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Brush cursor drawn over the remover's canvas: a ring where the brush acts, joined to a dot
 * under the finger.
 */
public class OverlayController extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean visible;
    private float x;
    private float fingerY;
    private float brushY;
    private float radius;

    public OverlayController(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3.0f);
        ringPaint.setColor(Color.RED);
        dotPaint.setColor(Color.BLUE);
    }

    /**
     * The finger and the brush share x, so the ring always sits straight above or below the
     * finger. The caller chooses the brush height in brushY.
     */
    public void show(float x, float fingerY, float brushY, float radius) {
        this.x = x;
        this.fingerY = fingerY;
        this.brushY = brushY;
        this.radius = radius;
        visible = true;
        invalidate();
    }

    public void hide() {
        visible = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!visible) {
            return;
        }
        // The connecting line uses the ring's red stroke paint and runs from the finger dot to the
        // ring's centre.
        canvas.drawLine(x, fingerY, x, brushY, ringPaint);
        canvas.drawCircle(x, brushY, radius, ringPaint);
        // The dot has a fixed 8-pixel radius. It is filled because dotPaint keeps the default fill
        // style.
        canvas.drawCircle(x, fingerY, 8.0f, dotPaint);
    }
}
