/*
 * Static helpers that forward each call unchanged to the platform WindowInsets.Builder or
 * CoordinatorLayout. They create a builder, either empty or copied from existing insets, set inset
 * types on it, and store styleable attribute data for a layout.
 */
package app.windowinsets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class WindowInsetsBuilders {
    /**
     * WindowInsets.Builder and saveAttributeDataForStyleable exist only from API 29, so every
     * helper here must run on such devices.
     */
    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets systemWindowInsets) {
        builder.setSystemWindowInsets(systemWindowInsets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets systemGestureInsets) {
        builder.setSystemGestureInsets(systemGestureInsets);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets mandatorySystemGestureInsets) {
        builder.setMandatorySystemGestureInsets(mandatorySystemGestureInsets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets tappableElementInsets) {
        builder.setTappableElementInsets(tappableElementInsets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets stableInsets) {
        builder.setStableInsets(stableInsets);
    }

    /**
     * Stores the attribute set and typed array for attribute inspection; the final 0 means no
     * default style resource is used.
     */
    public static void saveStyleableAttributes(CoordinatorLayout layout, Context context, int[] linkingTypes, AttributeSet attrs, TypedArray typedArray) {
        // 2130968929 is the default style attribute resource id
        layout.saveAttributeDataForStyleable(context, linkingTypes, attrs, typedArray, 2130968929, 0);
    }
}
