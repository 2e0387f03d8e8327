/*
 * Handles the outcome of multi-permission requests for two screens, with mode picking the screen.
 * Modes 0 and 1 expect a MyPicturesActivity. When all permissions are granted they open the
 * gallery folder screen, mark the activity active and wipe a shared-preferences file; if any
 * permission is permanently denied they show that activity's exit dialog. Any other mode expects a
 * BackgroundChangerActivity: it sets isInitialized on a full grant, and on a permanent denial it
 * replaces the activity's permission dialog with a new one wired to button and back-key handlers.
 * Rationale requests are always continued, so the request proceeds without a custom explanation.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.BackgroundChangerActivity;
import com.valtelor.changer.activities.GalleryImageFolderActivity;
import com.valtelor.changer.activities.MyPicturesActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultListener implements MultiplePermissionsListener {

    /**
     * 0 and 1 behave the same. Any other value, such as the 2 that ImagePickCallback passes, takes
     * the BackgroundChangerActivity branch.
     */
    public final int mode;
    /**
     * Cast to the concrete activity that the mode expects, so a mismatched pair throws
     * ClassCastException on the first result.
     */
    public final Activity activity;

    public PermissionResultListener(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public final void onPermissionRationaleShouldBeShown(List permissions, PermissionToken token) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                Intrinsics.checkNotNullParameter(token, "token");
                // Continuing the token lets Dexter go on with the request, and all three modes do
                // the same.
                token.continuePermissionRequest();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                Intrinsics.checkNotNullParameter(token, "token");
                token.continuePermissionRequest();
                return;
            default:
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                Intrinsics.checkNotNullParameter(token, "token");
                token.continuePermissionRequest();
                return;
        }
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        Activity activity = this.activity;
        int mode = this.mode;
        Intrinsics.checkNotNullParameter(report, "report");
        switch (mode) {
            case 0: {
                boolean allGranted = report.areAllPermissionsGranted();
                MyPicturesActivity picturesActivity = (MyPicturesActivity) activity;
                // Both checks always run. If some permissions are granted but one is permanently
                // denied, only the exit dialog shows. If all are granted, none can be denied, so
                // only the gallery opens.
                if (allGranted) {
                    picturesActivity.startActivity(new Intent(picturesActivity, GalleryImageFolderActivity.class));
                    picturesActivity.isActive = true;
                    // clear() followed by commit() removes every key in this preferences file
                    // synchronously, before this method returns.
                    SharedPreferences.Editor editor = picturesActivity.getSharedPreferences("sharedPreferencesEditorGaleryScreen", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    editor.commit();
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    MyPicturesActivity.showExitDialog(picturesActivity);
                    return;
                }
                return;
            }
            case 1: {
                // Same steps as mode 0.
                boolean allGranted = report.areAllPermissionsGranted();
                MyPicturesActivity picturesActivity = (MyPicturesActivity) activity;
                if (allGranted) {
                    picturesActivity.startActivity(new Intent(picturesActivity, GalleryImageFolderActivity.class));
                    picturesActivity.isActive = true;
                    SharedPreferences.Editor editor = picturesActivity.getSharedPreferences("sharedPreferencesEditorGaleryScreen", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    editor.commit();
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    MyPicturesActivity.showExitDialog(picturesActivity);
                    return;
                }
                return;
            }
            default: {
                boolean allGranted = report.areAllPermissionsGranted();
                BackgroundChangerActivity changerActivity = (BackgroundChangerActivity) activity;
                if (allGranted) {
                    // Only ever set to true here, so a later partial grant does not reset it.
                    changerActivity.isInitialized = true;
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    // Close any open permission dialog, then build and show a new one
                    try {
                        Dialog dialog = changerActivity.permissionDialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog openDialog = changerActivity.permissionDialog;
                            Intrinsics.checkNotNull(openDialog);
                            openDialog.dismiss();
                        }
                        BackgroundChangerActivity context = changerActivity.mContext;
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }
                        // Each permanent denial builds a new Dialog from mContext and stores it in
                        // permissionDialog. That field is where the next denial finds it to
                        // dismiss.
                        changerActivity.permissionDialog = new Dialog(context);
                        Dialog newDialog = changerActivity.permissionDialog;
                        Intrinsics.checkNotNull(newDialog);
                        Window window = newDialog.getWindow();
                        Intrinsics.checkNotNull(window);
                        // The feature must be requested before setContentView, or the window
                        // throws.
                        window.requestFeature(Window.FEATURE_NO_TITLE);
                        Dialog contentDialog = changerActivity.permissionDialog;
                        Intrinsics.checkNotNull(contentDialog);
                        contentDialog.setContentView(R.layout.dialog_permission);
                        Dialog cancelableDialog = changerActivity.permissionDialog;
                        Intrinsics.checkNotNull(cancelableDialog);
                        // Not cancelable, so touching outside the dialog does not close it, and
                        // back presses go to the key listener set below.
                        cancelableDialog.setCancelable(false);
                        Dialog backgroundDialog = changerActivity.permissionDialog;
                        Intrinsics.checkNotNull(backgroundDialog);
                        Window backgroundWindow = backgroundDialog.getWindow();
                        Objects.requireNonNull(backgroundWindow);
                        // A transparent window, so only the layout's own background is drawn.
                        backgroundWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        Dialog cancelDialog = changerActivity.permissionDialog;
                        Intrinsics.checkNotNull(cancelDialog);
                        TextView cancelButton = (TextView) cancelDialog.findViewById(R.id.btn_cancel);
                        cancelButton.setOnClickListener(new BackgroundChangerClickListener(changerActivity, 3));
                        Dialog keyDialog = changerActivity.permissionDialog;
                        Intrinsics.checkNotNull(keyDialog);
                        keyDialog.setOnKeyListener(new BackKeyListener(changerActivity, 0));
                        Dialog openButtonDialog = changerActivity.permissionDialog;
                        Intrinsics.checkNotNull(openButtonDialog);
                        TextView openButton = (TextView) openButtonDialog.findViewById(R.id.btn_open);
                        openButton.setOnClickListener(new BackgroundChangerClickListener(changerActivity, 4));
                        Dialog animatedDialog = changerActivity.permissionDialog;
                        Intrinsics.checkNotNull(animatedDialog);
                        Window animatedWindow = animatedDialog.getWindow();
                        Intrinsics.checkNotNull(animatedWindow);
                        // The animation style is set on the window attributes before show(), so it
                        // applies to this showing.
                        animatedWindow.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                        Dialog shownDialog = changerActivity.permissionDialog;
                        Intrinsics.checkNotNull(shownDialog);
                        shownDialog.show();
                        return;
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            }
        }
    }
}
