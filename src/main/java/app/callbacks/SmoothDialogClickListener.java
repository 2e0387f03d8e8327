/*
 * Handles the three size choices of SmoothActivity's size dialog. Each choice closes the dialog,
 * starts processInBackground with the larger of width and height, and clears one option flag. That
 * flag is originalSizeEnabled for mode 0, reducedSizeEnabled for mode 1 and optionThreeEnabled
 * otherwise.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.valtelor.changer.activities.SmoothActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SmoothDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final SmoothActivity activity;
    public final int width;
    public final int height;

    public SmoothDialogClickListener(SmoothActivity activity, int width, int height, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Dialog dialog = this.activity.sizeDialog;
                // Modes 0 and 1 need sizeDialog to be set, because checkNotNull throws on null.
                // The default branch skips the dismiss instead.
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                int i = this.width;
                int i2 = this.height;
                // Picks the longer side. Example: width 1200 and height 800 give 1200, and equal
                // sides give height.
                if (i <= i2) {
                    i = i2;
                }
                this.activity.processInBackground(i);
                // The flag is cleared only after processing has been started.
                this.activity.originalSizeEnabled = false;
                return;
            case 1:
                Dialog dialog2 = this.activity.sizeDialog;
                Intrinsics.checkNotNull(dialog2);
                dialog2.dismiss();
                int i3 = this.width;
                int i4 = this.height;
                if (i3 <= i4) {
                    i3 = i4;
                }
                this.activity.processInBackground(i3);
                this.activity.reducedSizeEnabled = false;
                return;
            default:
                Dialog dialog3 = this.activity.sizeDialog;
                if (dialog3 != null) {
                    dialog3.dismiss();
                }
                int i5 = this.width;
                int i6 = this.height;
                if (i5 <= i6) {
                    i5 = i6;
                }
                this.activity.processInBackground(i5);
                this.activity.optionThreeEnabled = false;
                return;
        }
    }
}
