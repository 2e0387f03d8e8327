// Stand-in for SpinKit's animated spinner (com.github.ybq:Android-SpinKit, not served): a plain view that only shows or hides.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, unlike SpinKit's view, which animates a spinner.
 */
public class SpinKitView extends View {
    public SpinKitView(Context context) {
        super(context);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
