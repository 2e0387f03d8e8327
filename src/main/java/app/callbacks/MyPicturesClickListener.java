/*
 * Single click listener shared by the buttons of MyPicturesActivity and its dialogs, with kind
 * choosing the action. The actions are: close the exit or secondary dialog, go back once, open the
 * in-app purchase screen, ask for media or storage permissions before creating, or send the user
 * to the app's system settings page. Every branch works through the host activity's fields, so a
 * dialog must exist before its matching button is clicked; checkNotNull throws otherwise.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import analytics.Analytics;

import com.valtelor.changer.activities.InAppPurchaseActivity;
import com.valtelor.changer.activities.MyPicturesActivity;
import com.karumi.dexter.Dexter;

import kotlin.jvm.internal.Intrinsics;

public final class MyPicturesClickListener implements View.OnClickListener {
    public final int kind;
    public final MyPicturesActivity activity;

    public MyPicturesClickListener(MyPicturesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MyPicturesActivity host = this.activity;
        switch (kind) {
            case 0:
                Dialog exitDialog = host.exitDialog;
                Intrinsics.checkNotNull(exitDialog);
                exitDialog.dismiss();
                return;
            case 1:
                // Guards against handling the back button twice.
                if (!host.isBackClicked) {
                    // The flag is set before onBackPressed and is never cleared in this class, so
                    // a second click does nothing.
                    host.isBackClicked = true;
                    host.onBackPressed();
                }
                return;
            case 2:
                Analytics.logEvent(host, host, "RecenentlySaved_to_InAppPurchase");
                // launchSource is a static field. It is set before startActivity so the value is
                // already in place when the new screen is created.
                InAppPurchaseActivity.launchSource = "home";
                host.startActivity(new Intent(host, InAppPurchaseActivity.class));
                return;
            case 3:
                // A logging failure is only printed and does not stop the permission request
                // below.
                try {
                    Analytics.logEvent(host, host, "RecentlySavedActivity_createNowButton_clicked");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!host.isActive) {
                    // Kind 0 of PermissionResultListener and PermissionErrorListener pairs with
                    // the media request, and kind 1 with the storage request. onSameThread makes
                    // Dexter deliver results on the thread that called check. isActive is not
                    // cleared here, so later clicks are ignored until other code resets it.
                    host.isActive = true;
                    // Android 13 and later use the media permissions instead of the storage ones.
                    (Build.VERSION.SDK_INT >= 33
                            ? Dexter.withContext(host)
                                    .withPermissions("android.permission.READ_MEDIA_IMAGES",
                                            "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO")
                                    .withListener(new PermissionResultListener(host, 0))
                                    .withErrorListener(new PermissionErrorListener(host, 0))
                            : Dexter.withContext(host)
                                    .withPermissions("android.permission.READ_EXTERNAL_STORAGE",
                                            "android.permission.WRITE_EXTERNAL_STORAGE")
                                    .withListener(new PermissionResultListener(host, 1))
                                    .withErrorListener(new PermissionErrorListener(host, 1)))
                            .onSameThread().check();
                }
                return;
            case 4:
                Dialog dialog = host.secondaryDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            // Any kind other than 0 to 4 opens this app's details page in system settings,
            // identified by its package name, and closes exitDialog. 101 is the request code the
            // activity receives back in onActivityResult.
            default:
                Intent settingsIntent = new Intent();
                settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                settingsIntent.setData(Uri.fromParts("package", host.getPackageName(), null));
                host.startActivityForResult(settingsIntent, 101);
                Dialog dialog2 = host.exitDialog;
                Intrinsics.checkNotNull(dialog2);
                dialog2.dismiss();
                return;
        }
    }
}
