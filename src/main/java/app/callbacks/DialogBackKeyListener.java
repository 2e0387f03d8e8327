package app.callbacks;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.valtelor.changer.activities.HomeActivity;

/**
 * {@code DialogInterface.OnKeyListener} for the {@code HomeActivity} dialogs:
 * the back key closes the dialog, or goes back when it is not showing.
 */
public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {

    public final int actionId;
    public final HomeActivity activity;

    public DialogBackKeyListener(HomeActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    /**
     * The event action is not checked, so this runs for every back key event. Only back is
     * consumed; other keys reach the dialog as usual.
     */
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        HomeActivity activity = this.activity;
        switch (actionId) {
        case 0: {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Dialog dialog = activity.rateDialog;
                // If the dialog is showing, back closes it. Otherwise back goes to the activity.
                if (dialog.isShowing()) {
                    Dialog dialog2 = activity.rateDialog;
                    dialog2.dismiss();
                } else {
                    activity.onBackPressed();
                }
    
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
        default: {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Dialog dialog = activity.exitDialog;
                if (dialog.isShowing()) {
                    Dialog dialog2 = activity.exitDialog;
                    dialog2.dismiss();
    
                } else {
                    activity.onBackPressed();
                }
    
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
        }
    }
}
