/*
 * Handles taps on the recent-work screen, with mode picking the action: dismiss the loading
 * dialog, open the purchase screen, go back, request media permissions before opening the gallery,
 * or open the app's system settings page. The permission path uses the static
 * RecentWorkActivity.isActive as a guard. While that flag is true, further gallery taps do
 * nothing.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.valtelor.changer.activities.InAppPurchaseActivity;
import com.valtelor.changer.activities.RecentWorkActivity;
import com.karumi.dexter.Dexter;

import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;

public final class RecentWorkClickListener implements View.OnClickListener {

    /**
     * 0 dismisses, 1 opens the purchase screen, 2 goes back and 3 opens the gallery. Any other
     * value opens settings.
     */
    public final int mode;
    public final RecentWorkActivity activity;

    public RecentWorkClickListener(RecentWorkActivity recentWorkActivity, int mode) {
        this.mode = mode;
        this.activity = recentWorkActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecentWorkActivity recentWorkActivity = this.activity;
        switch (this.mode) {
            case 0: {
                Dialog dialog = recentWorkActivity.loadingDialog;
                // Throws NullPointerException when loadingDialog was never created.
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            }
            case 1: {
                Analytics.logEvent(recentWorkActivity, recentWorkActivity, "History_to_InAppPurchase");
                // This static field is set before the launch, so it holds "home" for this start.
                InAppPurchaseActivity.launchSource = "home";
                recentWorkActivity.startActivity(new Intent(recentWorkActivity, InAppPurchaseActivity.class));
                return;
            }
            case 2: {
                try {
                    // An analytics failure is printed and does not stop the back navigation.
                    Analytics.logEvent(recentWorkActivity, recentWorkActivity, "HistoryActivity_onBackPressed");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                recentWorkActivity.onBackPressed();
                return;
            }
            case 3: {
                try {
                    Analytics.logEvent(recentWorkActivity, recentWorkActivity, "Moved_HistoryActivity_to_gallery_createNowButton_clicked");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!RecentWorkActivity.isActive) {
                    // Set before the request starts, so a second tap while it runs is ignored.
                    RecentWorkActivity.isActive = true;
                    // Android 13+ asks for the media permissions, older versions for storage
                    (Build.VERSION.SDK_INT >= 33
                            ? Dexter.withContext(recentWorkActivity).withPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO").withListener(new RecentWorkPermissionListener(recentWorkActivity, 0)).withErrorListener(new RecentWorkPermissionErrorListener(recentWorkActivity, 0))
                            : Dexter.withContext(recentWorkActivity).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new RecentWorkPermissionListener(recentWorkActivity, 1)).withErrorListener(new RecentWorkPermissionErrorListener(recentWorkActivity, 1))).onSameThread().check();
                }
                return;
            }
            default: {
                // Opens this app's details page in system settings, using request code 101 for the
                // return, then dismisses loadingDialog right after launching.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", recentWorkActivity.getPackageName(), null));
                recentWorkActivity.startActivityForResult(intent, 101);
                Dialog dialog = recentWorkActivity.loadingDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            }
        }
    }
}
