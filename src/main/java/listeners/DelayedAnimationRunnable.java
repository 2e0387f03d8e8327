/*
 * Runnable that plays one of five star animations on a given LottieAnimationView through
 * ReviewDialogs.playAnimation. The index given at construction chooses the animation. Each
 * instance holds its view and context until run is called.
 */
package listeners;

import com.valtelor.changer.R;
import kotlin.jvm.internal.Intrinsics;

import review.ReviewDialogs;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

public final class DelayedAnimationRunnable implements Runnable {

    /**
     * Values 0 to 3 choose star_one to star_four; every other value, including negatives, chooses
     * star_five.
     */
    public final int index;

    public final LottieAnimationView animationView;

    public final Context context;

    /**
     * The argument order differs from the field order: view, context, then index.
     */
    public DelayedAnimationRunnable(LottieAnimationView animationView, Context context, int index) {
        this.index = index;
        this.animationView = animationView;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each branch checks the view and context for null first, so a missing one fails before
        // playAnimation is reached.
        switch (this.index) {
            case 0: {
                LottieAnimationView animationView = this.animationView;
                Intrinsics.checkNotNullParameter(animationView, "$a1");
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "$context");
                // Index 0 passes R.raw.star_one. A runnable built with index 2 would instead pass
                // R.raw.star_three from its own branch.
                ReviewDialogs.playAnimation(animationView, context, R.raw.star_one);
                break;
            }
            case 1: {
                LottieAnimationView animationView = this.animationView;
                Intrinsics.checkNotNullParameter(animationView, "$a2");
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "$context");
                ReviewDialogs.playAnimation(animationView, context, R.raw.star_two);
                break;
            }
            case 2: {
                LottieAnimationView animationView = this.animationView;
                Intrinsics.checkNotNullParameter(animationView, "$a3");
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "$context");
                ReviewDialogs.playAnimation(animationView, context, R.raw.star_three);
                break;
            }
            case 3: {
                LottieAnimationView animationView = this.animationView;
                Intrinsics.checkNotNullParameter(animationView, "$a4");
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "$context");
                ReviewDialogs.playAnimation(animationView, context, R.raw.star_four);
                break;
            }
            // Index 4, and any larger or negative index, ends here with the fifth animation.
            default: {
                LottieAnimationView animationView = this.animationView;
                Intrinsics.checkNotNullParameter(animationView, "$a5");
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "$context");
                ReviewDialogs.playAnimation(animationView, context, R.raw.star_five);
                break;
            }
        }
    }
}
