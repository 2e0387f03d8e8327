/*
 * Click handler that closes one of the two review dialogs held statically by ReviewDialogs and
 * reports false to the onDismiss callback. The action value picks the dialog: 0 for
 * feedbackDialog, any other value for starRatingDialog.
 */
package listeners;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import review.ReviewDialogs;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final int action;

    public final Function1 onDismiss;

    public DismissClickListener(int action, Function1 onDismiss) {
        this.action = action;
        this.onDismiss = onDismiss;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Function1 onDismiss = this.onDismiss;
        // The two branches run in different orders. Action 0 dismisses before calling back; the
        // other branch calls back first, so the callback runs before the rating dialog is
        // dismissed.
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(onDismiss, "$onDismiss");
                Dialog promptDialog = ReviewDialogs.feedbackDialog;
                if (promptDialog != null) {
                    promptDialog.dismiss();
                }
                onDismiss.invoke(Boolean.FALSE);
                return;
            default:
                Intrinsics.checkNotNullParameter(onDismiss, "$onDismiss");
                onDismiss.invoke(Boolean.FALSE);
                Dialog ratingDialog = ReviewDialogs.starRatingDialog;
                if (ratingDialog != null) {
                    ratingDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
