/*
 * Sets an image view's background resource and enabled state, and shows an int value as text in a
 * text view.
 */
package app.callbacks;

import android.widget.ImageView;
import android.widget.TextView;


import kotlin.jvm.internal.Intrinsics;

public final class ViewUpdateRunnable implements Runnable {
    public final ImageView view;
    public final int backgroundRes;
    public final boolean enabled;
    public final TextView textView;
    public final int value;

    /**
     * The constructor takes its arguments in a different order from the fields: backgroundRes,
     * value, the two views, then enabled.
     */
    public ViewUpdateRunnable(int backgroundRes, int value, ImageView view, TextView textView, boolean enabled) {
        this.view = view;
        this.backgroundRes = backgroundRes;
        this.enabled = enabled;
        this.textView = textView;
        this.value = value;
    }

    @Override
    public final void run() {
        // Each checkNotNull throws if its view is null, so a null ImageView stops the update
        // before anything changes.
        ImageView imageView = this.view;
        Intrinsics.checkNotNull(imageView);
        imageView.setBackgroundResource(this.backgroundRes);
        imageView.setEnabled(this.enabled);
        TextView textView = this.textView;
        Intrinsics.checkNotNull(textView);
        textView.setText(String.valueOf(this.value));
    }
}
