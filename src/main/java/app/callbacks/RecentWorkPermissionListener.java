/*
 * Receives Dexter's result for the recent-work screen's media or storage permission request. Both
 * modes act the same way. Rationale requests are continued, and a full grant opens the gallery
 * folder screen, sets the static isActive and clears a shared-preferences file. Any permanent
 * denial shows the activity's exit dialog. The mode only records which set was requested: 0 for
 * the Android 13 media set and 1 for the older storage set.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.valtelor.changer.activities.GalleryImageFolderActivity;
import com.valtelor.changer.activities.RecentWorkActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecentWorkPermissionListener implements MultiplePermissionsListener {

    public final int mode;
    /**
     * The screen that started the request, which launches the gallery and hosts the exit dialog.
     */
    public final RecentWorkActivity activity;

    public RecentWorkPermissionListener(RecentWorkActivity recentWorkActivity, int mode) {
        this.mode = mode;
        this.activity = recentWorkActivity;
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public final void onPermissionRationaleShouldBeShown(List permissions, PermissionToken token) {
        switch (this.mode) {
            case 0:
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
        RecentWorkActivity recentWorkActivity = this.activity;
        int mode = this.mode;
        Intrinsics.checkNotNullParameter(report, "report");
        // Computed once, before the switch, and used by both branches.
        boolean allGranted = report.areAllPermissionsGranted();
        switch (mode) {
            case 0: {
                if (allGranted) {
                    recentWorkActivity.startActivity(new Intent(recentWorkActivity, GalleryImageFolderActivity.class));
                    // Static, so it is shared by every RecentWorkActivity instance. The click that
                    // began this request had already set it.
                    RecentWorkActivity.isActive = true;
                    // clear() then commit() removes every saved key in this file synchronously.
                    SharedPreferences.Editor editor = recentWorkActivity.getSharedPreferences("sharedPreferencesEditorGaleryScreen", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    editor.commit();
                }
                // All permissions granted means none are denied, so at most one of the two blocks
                // acts.
                if (report.isAnyPermissionPermanentlyDenied()) {
                    RecentWorkActivity.showExitDialog(recentWorkActivity);
                    return;
                }
                return;
            }
            default: {
                if (allGranted) {
                    recentWorkActivity.startActivity(new Intent(recentWorkActivity, GalleryImageFolderActivity.class));
                    RecentWorkActivity.isActive = true;
                    SharedPreferences.Editor editor = recentWorkActivity.getSharedPreferences("sharedPreferencesEditorGaleryScreen", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    editor.commit();
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    RecentWorkActivity.showExitDialog(recentWorkActivity);
                    return;
                }
                return;
            }
        }
    }
}
