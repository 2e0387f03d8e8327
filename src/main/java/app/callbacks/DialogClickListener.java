/*
 * Handles a dialog button click for one of two activities, chosen by kind. The activity given must
 * be the class that its branch casts to.
 */
package app.callbacks;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.valtelor.changer.activities.CropActivity;
import com.valtelor.changer.activities.SmoothActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;

    public DialogClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 0 dismisses the dialog before it finishes the crop screen. Every other kind ignores
        // both the dialog and the button that was pressed, and shows the smooth screen's size
        // dialog.
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                ((CropActivity) this.activity).finish();
                break;
            default:
                ((SmoothActivity) this.activity).showSizeDialog();
                break;
        }
    }
}
