/*
 * Click handler for the review dialogs; the action value fixed at construction decides the
 * outcome. Each branch reports a boolean to the onDismiss callback: true on the paths that call
 * ReviewDialogs.handleHighRating, false otherwise. Each branch also dismisses the static
 * feedbackDialog or starRatingDialog if it is non-null. The low-rating branches need an Activity
 * as context.
 */
package listeners;

import app.callbacks.HomeActivityCallback;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import review.ReviewDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class FeedbackDialogClickListener implements View.OnClickListener {

    /**
     * Actions 0 and 1 act on feedbackDialog, 2 to 4 take the low-rating path, and 5 or any other
     * value takes the high-rating path.
     */
    public final int action;

    public final Context context;

    public final Function1 onDismiss;

    /**
     * Fixes the action at 0. The HomeActivityCallback is stored as the Function1 callback and
     * receives the outcome.
     */
    public FeedbackDialogClickListener(HomeActivityCallback homeActivityCallback, Context context) {
        this.action = 0;
        this.onDismiss = homeActivityCallback;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function1 onDismiss = this.onDismiss;
        Context context = this.context;
        switch (this.action) {
            // Dismisses before calling back, then starts high-rating handling after the callback
            // has received true.
            case 0: {
                Intrinsics.checkNotNullParameter(onDismiss, "$onDismiss");
                Intrinsics.checkNotNullParameter(context, "$context");
                Dialog promptDialog = ReviewDialogs.feedbackDialog;
                if (promptDialog != null) {
                    promptDialog.dismiss();
                }
                onDismiss.invoke(Boolean.TRUE);
                ReviewDialogs.handleHighRating(context);
                break;
            }
            // Shows the toast and reports false before dismissing the prompt; here dismissal comes
            // last, unlike action 0.
            case 1: {
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(onDismiss, "$onDismiss");
                Toast.makeText(context, "Thanks for your feedback.", Toast.LENGTH_SHORT).show();
                onDismiss.invoke(Boolean.FALSE);
                Dialog promptDialog = ReviewDialogs.feedbackDialog;
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    break;
                }
                break;
            }
            // The cast throws ClassCastException unless the context is an Activity, and it does so
            // before any handling or dismissal runs.
            case 2: {
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(onDismiss, "$onDismiss");
                Activity activity = (Activity) context;
                ReviewDialogs.handleLowRating(activity);
                onDismiss.invoke(Boolean.FALSE);
                Dialog ratingDialog = ReviewDialogs.starRatingDialog;
                if (ratingDialog != null) {
                    ratingDialog.dismiss();
                    break;
                }
                break;
            }
            // Same steps as action 2. Actions 2, 3 and 4 are separate copies, so an edit must be
            // repeated in each.
            case 3: {
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(onDismiss, "$onDismiss");
                Activity activity = (Activity) context;
                ReviewDialogs.handleLowRating(activity);
                onDismiss.invoke(Boolean.FALSE);
                Dialog ratingDialog = ReviewDialogs.starRatingDialog;
                if (ratingDialog != null) {
                    ratingDialog.dismiss();
                    break;
                }
                break;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(onDismiss, "$onDismiss");
                Activity activity = (Activity) context;
                ReviewDialogs.handleLowRating(activity);
                onDismiss.invoke(Boolean.FALSE);
                Dialog ratingDialog = ReviewDialogs.starRatingDialog;
                if (ratingDialog != null) {
                    ratingDialog.dismiss();
                    break;
                }
                break;
            }
            // High-rating handling runs before the callback here, the reverse of action 0.
            case 5: {
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(onDismiss, "$onDismiss");
                ReviewDialogs.handleHighRating(context);
                onDismiss.invoke(Boolean.TRUE);
                Dialog ratingDialog = ReviewDialogs.starRatingDialog;
                if (ratingDialog != null) {
                    ratingDialog.dismiss();
                    break;
                }
                break;
            }
            // Any action above 5 or below 0 also takes the high-rating path, so an unexpected
            // value reports true.
            default: {
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(onDismiss, "$onDismiss");
                ReviewDialogs.handleHighRating(context);
                onDismiss.invoke(Boolean.TRUE);
                Dialog ratingDialog = ReviewDialogs.starRatingDialog;
                if (ratingDialog != null) {
                    ratingDialog.dismiss();
                    break;
                }
                break;
            }
        }
    }

    /**
     * General constructor. It accepts any int, and values outside 0 to 5 fall to the default
     * branch.
     */
    public FeedbackDialogClickListener(Context context, Function1 onDismiss, int action) {
        this.action = action;
        this.context = context;
        this.onDismiss = onDismiss;
    }
}
