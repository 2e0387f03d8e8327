/*
 * A button that can paint a skeleton placeholder in place of its normal content. Drawing is
 * delegated to the SkeletonDrawer it creates for itself, which it exposes through the SkeletonHost
 * interface. The constructor wraps the context in a fixed theme and then hands the same XML
 * attributes to the drawer. onDraw asks the drawer first. Detaching from the window calls
 * stopSkeleton, which posts a ViewTask to the view's message queue instead of acting at once.
 */
package com.dallanor.loading.skeleton.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import p.ContextThemeWrapper;

import skeleton.SkeletonDrawer;
import skeleton.SkeletonHost;

import tasks.ViewTask;

public final class SkeletonButtonView
        extends AppCompatButton implements SkeletonHost {

    public final SkeletonDrawer skeletonDrawer = new SkeletonDrawer(this);

    public SkeletonButtonView(Context context,
                              AttributeSet attrs) {

        super(new ContextThemeWrapper(context,
                        2132018011),
                attrs, 0);

        skeletonDrawer.applyAttributes(attrs, 0);
    }

    @Override
    public final void stopSkeleton() {

        post(new ViewTask(this, 20));
    }

    @Override
    public SkeletonDrawer getSkeletonDrawer() {
        return skeletonDrawer;
    }

    @Override
    public final void onDetachedFromWindow() {

        stopSkeleton();

        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {

        // The button itself is drawn only when no skeleton was drawn
        if (!skeletonDrawer.drawSkeleton(canvas)) {

            super.onDraw(canvas);
        }
    }
}
