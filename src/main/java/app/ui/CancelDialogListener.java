/*
 * Closes the history confirm dialog and clears RecentWorkActivity.isActive, the flag that keeps
 * the rows from reacting while the dialog is up.
 */
package app.ui;

import android.content.DialogInterface;

import com.valtelor.changer.activities.RecentWorkActivity;

/**
 * Cancel button of the history confirm dialog: closes it and lets the rows take taps again.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      RecentWorkActivity.isActive = false;
   }
}
