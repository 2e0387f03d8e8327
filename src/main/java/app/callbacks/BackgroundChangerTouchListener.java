/*
 * Switches the background changer screen into touch editing mode on a touch when built with index
 * 0. It hides the touch hint, the text borders and the tools panel, shows the touch overlay, then
 * calls enableTouchEditing.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import app.databinding.ActivityBackgroundChangerBinding;
import com.valtelor.changer.activities.BackgroundChangerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundChangerTouchListener implements View.OnTouchListener {
    public final int index;
    public final Object target;

    public BackgroundChangerTouchListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The event action is not checked, so each down, move and up event repeats these steps.
        switch (this.index) {
            case 0: {
                // target is held as Object and cast here, so index 0 needs a
                // BackgroundChangerActivity or the cast throws.
                BackgroundChangerActivity activity = (BackgroundChangerActivity) this.target;
                ActivityBackgroundChangerBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.touchHint.setVisibility(View.INVISIBLE);
                activity.hideTextBorders();
                ActivityBackgroundChangerBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.touchOverlay.setVisibility(View.VISIBLE);
                ActivityBackgroundChangerBinding binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.toolsPanel.setVisibility(View.GONE);
                activity.enableTouchEditing();
                // Returning true consumes the event, so the view's own touch handling does not
                // run.
                return true;
            }
        }
        // Indices other than 0 do nothing and leave the event unconsumed.
        return false;
    }
}
