/*
 * Answers Dexter's multi-permission result for a camera request started from HomeActivity, with
 * the type given at construction picking the branch. When every permission is granted, types 0 and
 * 1 open the camera at imagePath directly and log an analytics event, while type 2 and any other
 * value pass the path through an interstitial ad wrapped in an OpenGalleryAction. Each granted
 * branch also sets the activity's isBackPressHandled flag and empties the gallery-screen
 * preferences file. A permanently denied permission shows the exit dialog for types 0 and 1 and
 * the rate dialog for the rest, and the rationale callback lets the request go on.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtelor.changer.activities.HomeActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import ads.AdManager;
import analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

public final class CameraPermissionListener implements MultiplePermissionsListener {

    // Selects which of the camera permission requests this listener answers
    public final int type;
    /**
     * Every branch acts on this activity: launchCamera, the back-press flag, the preferences and
     * the dialogs all go through it.
     */
    public final HomeActivity activity;
    /**
     * Handed unchanged to launchCamera or OpenGalleryAction; it is not checked here.
     */
    public final String imagePath;

    public CameraPermissionListener(HomeActivity activity, String imagePath, int type) {
        this.type = type;
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        final String path = this.imagePath;
        final HomeActivity home = this.activity;
        int type = this.type;
        // Throws at once on a null report, before any branch runs.
        Intrinsics.checkNotNullParameter(report, "report");
        switch (type) {
            case 0:
                if (report.areAllPermissionsGranted()) {
                    // The camera launch comes first, so a failure in the analytics or preference
                    // steps below cannot stop it.
                    home.launchCamera(path);
                    home.isBackPressHandled = true;
                    try {
                        // The catch only prints the trace, so an analytics failure does not skip
                        // the preference clearing that follows.
                        Analytics.logEvent(home, home, "ClickOn (btn camera to Background Remover Activity)");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // commit() writes synchronously before returning.
                    SharedPreferences.Editor editor = home.getSharedPreferences("sharedPreferencesEditorGaleryScreen", Context.MODE_PRIVATE).edit();
                    // clear drops every key in that file, whichever path this listener holds.
                    editor.clear();
                    editor.commit();
                }
                // This is not an else: the denial check runs after the granted branch too, so each
                // report is tested both ways.
                if (report.isAnyPermissionPermanentlyDenied()) {
                    HomeActivity.showExitDialog(this.activity);
                    return;
                }
                return;
            // Type 1 repeats type 0 step for step.
            case 1:
                if (report.areAllPermissionsGranted()) {
                    home.launchCamera(path);
                    home.isBackPressHandled = true;
                    try {
                        Analytics.logEvent(home, home, "ClickOn (btn camera to Background Remover Activity)");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SharedPreferences.Editor editor = home.getSharedPreferences("sharedPreferencesEditorGaleryScreen", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    editor.commit();
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    HomeActivity.showExitDialog(this.activity);
                    return;
                }
                return;
            case 2:
                if (report.areAllPermissionsGranted()) {
                    // AdManager.instance is a static shared with other listeners and is built only
                    // when null, so an instance made earlier elsewhere, with whatever arguments,
                    // is reused as is.
                    if (AdManager.instance == null) {
                        AdManager.instance = new AdManager(false);
                    }
                    AdManager adManager = AdManager.instance;
                    if (adManager != null) {
                        // Unlike types 0 and 1, launchCamera is not called here. Instead, path and
                        // activity are handed to the ad manager inside an OpenGalleryAction.
                        adManager.showInterstitial(home, new OpenGalleryAction(path, home));
                    }
                    home.isBackPressHandled = true;
                    SharedPreferences.Editor editor = home.getSharedPreferences("sharedPreferencesEditorGaleryScreen", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    editor.commit();
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    // Types 2 and up show the rate dialog where types 0 and 1 show the exit
                    // dialog.
                    HomeActivity.showRateDialog(this.activity);
                    return;
                }
                return;
            // Any type other than 0, 1 or 2, negatives included, runs the same steps as type 2.
            default:
                if (report.areAllPermissionsGranted()) {
                    if (AdManager.instance == null) {
                        AdManager.instance = new AdManager(false);
                    }
                    AdManager adManager = AdManager.instance;
                    if (adManager != null) {
                        adManager.showInterstitial(home, new OpenGalleryAction(path, home));
                    }
                    home.isBackPressHandled = true;
                    SharedPreferences.Editor editor = home.getSharedPreferences("sharedPreferencesEditorGaleryScreen", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    editor.commit();
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    HomeActivity.showRateDialog(this.activity);
                    return;
                }
                return;
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List permissions, PermissionToken token) {
        // All four branches are the same: they check both arguments and call
        // continuePermissionRequest, so no rationale is shown and the request goes on for every
        // type.
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                Intrinsics.checkNotNullParameter(token, "token");
                token.continuePermissionRequest();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                Intrinsics.checkNotNullParameter(token, "token");
                token.continuePermissionRequest();
                return;
            case 2:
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
}
