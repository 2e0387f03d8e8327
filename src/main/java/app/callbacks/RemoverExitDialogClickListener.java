/*
 * Handles the two buttons of the remover's exit dialog. Mode 0 closes the dialog and shows an ad
 * through the shared AdManager, passing a RemoverAction in mode 1 to go with it. Any other mode
 * closes the dialog, logs a cancel event and clears the activity's isBusy and exitRequested flags,
 * so the exit is abandoned.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.valtelor.changer.activities.BackgroundRemoverActivity;

import ads.AdManager;
import analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

public final class RemoverExitDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final BackgroundRemoverActivity activity;

    public RemoverExitDialogClickListener(int mode, BackgroundRemoverActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BackgroundRemoverActivity backgroundRemoverActivity = this.activity;
        switch (this.mode) {
            case 0:
                Dialog dialog = backgroundRemoverActivity.exitDialog;
                // exitDialog must be set before a click arrives, because checkNotNull throws if it
                // is null.
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                // AdManager.instance is created on first use and reused by later clicks.
                if (AdManager.instance == null) {
                    AdManager.instance = new AdManager(15);
                }
                AdManager adManager = AdManager.instance;
                if (adManager != null) {
                    adManager.show(backgroundRemoverActivity, new RemoverAction(1, backgroundRemoverActivity));
                    return;
                }
                return;
            default:
                Dialog dialog2 = backgroundRemoverActivity.exitDialog;
                Intrinsics.checkNotNull(dialog2);
                dialog2.dismiss();
                try {
                    // An analytics failure is printed and does not stop the flags below from being
                    // reset.
                    Analytics.logEvent(backgroundRemoverActivity, backgroundRemoverActivity, "BackgroundRemoverActivity_ExitDialogAppeared_for_Cancel_clicked");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                backgroundRemoverActivity.isBusy = false;
                backgroundRemoverActivity.exitRequested = false;
                return;
        }
    }
}
