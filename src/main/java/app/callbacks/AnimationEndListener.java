/*
 * Removes an animated view from the activity's overlay container once its animation finishes, so
 * the view leaves the layout only after it has played. The constructor always sets mode to 0,
 * which is the only case that acts. The start and repeat callbacks only check that their argument
 * is non-null.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;

import com.valtelor.changer.activities.BackgroundChangerActivity;

import app.databinding.ActivityBackgroundChangerBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndListener implements Animation.AnimationListener {

    /**
     * Selects the behaviour in each callback. Only the value 0 is handled.
     */
    public final int mode;
    public final Object target;
    /**
     * Held as a KeyEvent.Callback and cast back to BackgroundChangerActivity in onAnimationEnd, so
     * it must be that activity.
     */
    public final KeyEvent.Callback owner;

    public AnimationEndListener(BackgroundChangerActivity backgroundChangerActivity, View view) {
        this.mode = 0;
        this.owner = backgroundChangerActivity;
        this.target = view;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                ActivityBackgroundChangerBinding activityBinding = ((BackgroundChangerActivity) this.owner).binding;
                // A null binding means the activity's binding was never set. The Kotlin helper
                // then throws UninitializedPropertyAccessException, so the throw null after it is
                // never reached.
                if (activityBinding != null) {
                    activityBinding.overlayContainer.removeView((View) this.target);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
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
                return;
        }
    }
}
