/*
 * Posts a history step to the UI thread through RemoverTaskRunnable, waits half a second, then
 * closes the given progress dialog. Mode 0 posts RemoverTaskRunnable mode 2, which moves the
 * history index forward. Any other mode posts mode 0, which moves it back one entry.
 */
package app.callbacks;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.valtelor.changer.activities.BackgroundRemoverActivity;

public final class RemoverDialogRunnable implements Runnable {
    public final int mode;
    public final BackgroundRemoverActivity activity;
    public final ProgressDialog dialog;

    public RemoverDialogRunnable(BackgroundRemoverActivity activity, ProgressDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        BackgroundRemoverActivity backgroundRemoverActivity = this.activity;
        Dialog dialog = this.dialog;
        switch (this.mode) {
            case 0:
                try {
                    backgroundRemoverActivity.runOnUiThread(new RemoverTaskRunnable(2, backgroundRemoverActivity));
                    // The 500 ms pause keeps the dialog on screen after the step is posted. An
                    // interrupt or any other exception is only printed, and the dialog is still
                    // dismissed below.
                    Thread.sleep(500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                return;
            default:
                try {
                    backgroundRemoverActivity.runOnUiThread(new RemoverTaskRunnable(0, backgroundRemoverActivity));
                    Thread.sleep(500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                return;
        }
    }
}
