/*
 * Hides one of the activity's two panels when its animation ends: mode 0 hides the top panel and
 * any other mode hides the bottom panel. The same mode picks the branch in all three callbacks,
 * but only onAnimationEnd changes anything; start and repeat only check that the animation is
 * non-null. Each end reads the activity's binding at that moment, so the binding must be set
 * before the animation finishes.
 */
package app.callbacks;

import android.view.View;
import android.view.animation.Animation;

import com.valtelor.changer.activities.BackgroundChangerActivity;

import app.databinding.ActivityBackgroundChangerBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationVisibilityListener implements Animation.AnimationListener {

    /**
     * 0 selects the top panel. Every other value falls to the bottom-panel branch, so 1 and 5 both
     * hide bottomPanel.
     */
    public final int mode;
    public final BackgroundChangerActivity activity;

    public AnimationVisibilityListener(BackgroundChangerActivity backgroundChangerActivity, int mode) {
        this.mode = mode;
        this.activity = backgroundChangerActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(animation, "animation");
                ActivityBackgroundChangerBinding activityBinding = this.activity.binding;
                if (activityBinding != null) {
                    // GONE is applied at the end of the animation so the panel stops
                    // taking layout space only after it has played.
                    activityBinding.topPanel.setVisibility(View.GONE);
                    return;
                } else {
                    // With an unset binding the helper throws, so the throw null is never reached
                    // and no panel is hidden.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            default: {
                Intrinsics.checkNotNullParameter(animation, "animation");
                ActivityBackgroundChangerBinding activityBinding = this.activity.binding;
                if (activityBinding != null) {
                    // The bottom panel gets the same end-of-animation timing as the top one, so it
                    // keeps its layout space until it has played.
                    activityBinding.bottomPanel.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
        }
    }
}
