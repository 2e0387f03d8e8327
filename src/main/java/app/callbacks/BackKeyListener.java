/*
 * Routes a dialog's key events to one of three activities chosen by kind: 0 for
 * BackgroundChangerActivity, 1 for MyPicturesActivity, and any other value for RecentWorkActivity.
 * onKey casts the stored activity to the type that kind selects, so the two must match. Each
 * branch reads one dialog field of its activity, closes that dialog when it is on screen, and
 * otherwise hands the key to the activity's own onBackPressed.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.KeyEvent;

import com.valtelor.changer.activities.BackgroundChangerActivity;
import com.valtelor.changer.activities.MyPicturesActivity;
import com.valtelor.changer.activities.RecentWorkActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Back key handling for the dialogs of several screens: the back key closes the open dialog,
 * or leaves the screen when none is showing.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Picks the branch in onKey. Every value other than 0 and 1, including negative ones, falls
     * through to the RecentWorkActivity branch.
     */
    public final int kind;
    public final Activity activity;

    public BackKeyListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        Activity host = this.activity;
        switch (kind) {
            case 0:
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    Bitmap bitmap = BackgroundChangerActivity.cachedBitmap;
                } else {
                    BackgroundChangerActivity backgroundChangerActivity = (BackgroundChangerActivity) host;
                    Dialog dialog = backgroundChangerActivity.permissionDialog;
                    // checkNotNull throws if permissionDialog is still null, so this listener only
                    // works once the activity has created that dialog.
                    Intrinsics.checkNotNull(dialog);
                    if (dialog.isShowing()) {
                        Dialog dialog2 = backgroundChangerActivity.permissionDialog;
                        Intrinsics.checkNotNull(dialog2);
                        dialog2.dismiss();
                    } else {
                        backgroundChangerActivity.onBackPressed();
                    }
                }
                // Returning true marks every key event as handled, back or not, so the dialog
                // applies no key handling of its own.
                return true;
            case 1:
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    int defaultValue = MyPicturesActivity.DEFAULT_VALUE;
                } else {
                    MyPicturesActivity myPicturesActivity = (MyPicturesActivity) host;
                    Dialog dialog3 = myPicturesActivity.exitDialog;
                    Intrinsics.checkNotNull(dialog3);
                    if (dialog3.isShowing()) {
                        Dialog dialog4 = myPicturesActivity.exitDialog;
                        Intrinsics.checkNotNull(dialog4);
                        dialog4.dismiss();
                    } else {
                        myPicturesActivity.onBackPressed();
                    }
                }
                return true;
            // A host that is not a RecentWorkActivity throws ClassCastException at the cast below
            // when back is pressed.
            default:
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    boolean active = RecentWorkActivity.isActive;
                } else {
                    RecentWorkActivity recentWorkActivity = (RecentWorkActivity) host;
                    Dialog dialog5 = recentWorkActivity.loadingDialog;
                    Intrinsics.checkNotNull(dialog5);
                    if (dialog5.isShowing()) {
                        Dialog dialog6 = recentWorkActivity.loadingDialog;
                        Intrinsics.checkNotNull(dialog6);
                        dialog6.dismiss();
                    } else {
                        recentWorkActivity.onBackPressed();
                    }
                }
                return true;
        }
    }
}
