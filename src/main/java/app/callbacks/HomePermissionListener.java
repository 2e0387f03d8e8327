/*
 * Handles Dexter's multi-permission result for the home screen's requests, with type, set once at
 * construction, picking the branch. When all permissions are granted, each type asks the shared
 * AdManager to show an interstitial together with a HomeActionTask holding the activity and a code
 * from 8 for type 0 up to 12 for type 4, or 13 for any other value. Types 2 and 3 first log an
 * analytics event; types 2 to 4 and the default also empty the gallery-screen preferences and set
 * isBackPressHandled. A permanently denied permission opens the rate dialog for every type, and
 * the rationale callback lets the request continue.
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

public final class HomePermissionListener implements MultiplePermissionsListener {

    // Selects which of the home screen's permission requests this listener answers
    public final int type;
    /**
     * Each branch reads the activity straight from this field for the ad task, the preferences and
     * the dialog.
     */
    public final HomeActivity activity;

    /**
     * type is stored as given. Types 0 to 4 have their own case, and any other value takes the
     * default branch.
     */
    public HomePermissionListener(HomeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // The types differ only in the HomeActionTask code handed to the ad manager (8 to 13). Types
        // 2, 3, 4 and the default also clear the gallery-screen preferences and mark back-press as
        // handled.
        switch (this.type) {
            // Type 0 only shows the ad with code 8; it logs no analytics, leaves the preferences
            // alone and does not touch the back-press flag.
            case 0: {
                // Each branch throws on a null report before the grant check.
                Intrinsics.checkNotNullParameter(report, "report");
                if (report.areAllPermissionsGranted()) {
                    if (AdManager.instance == null) {
                        // The shared AdManager is built only when none exists, so the 15 here
                        // applies only if this listener is the first to need one; types 2 and 3
                        // build it with false instead.
                        AdManager.instance = new AdManager(15);
                    }
                    AdManager adManager = AdManager.instance;
                    if (adManager != null) {
                        // activity and this.activity are the same field; the task carries code 8
                        // to the ad manager.
                        adManager.showInterstitial(activity, new HomeActionTask(this.activity, 8));
                    }
                }
                // Runs whether or not the granted branch did; it is a separate check, not an else.
                if (report.isAnyPermissionPermanentlyDenied()) {
                    HomeActivity.showRateDialog(this.activity);
                    return;
                }
                return;
            }
            // Same as type 0 except for the task code, 9.
            case 1: {
                Intrinsics.checkNotNullParameter(report, "report");
                if (report.areAllPermissionsGranted()) {
                    if (AdManager.instance == null) {
                        AdManager.instance = new AdManager(15);
                    }
                    AdManager adManager = AdManager.instance;
                    if (adManager != null) {
                        adManager.showInterstitial(activity, new HomeActionTask(this.activity, 9));
                    }
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    HomeActivity.showRateDialog(this.activity);
                    return;
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(report, "report");
                if (report.areAllPermissionsGranted()) {
                    final HomeActivity home = this.activity;
                    try {
                        // Logged before the ad is requested; the catch only prints the trace, so a
                        // failing analytics call still lets the ad and the preference wipe run.
                        Analytics.logEvent(home, home, "Moved_HomeActivity_to_BackgroundChangerActivity");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (AdManager.instance == null) {
                        // Unlike types 0, 1 and 4, this branch builds a missing AdManager with
                        // false.
                        AdManager.instance = new AdManager(false);
                    }
                    AdManager adManager = AdManager.instance;
                    if (adManager != null) {
                        adManager.showInterstitial(home, new HomeActionTask(home, 10));
                    }
                    // commit() writes synchronously, so the file is empty
                    // on disk when it returns; its boolean result is not checked.
                    SharedPreferences.Editor editor = home.getSharedPreferences("sharedPreferencesEditorGaleryScreen", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    editor.commit();
                    // Here the flag is set after the preferences are cleared, while type 4 sets it
                    // before; neither step reads the flag, so both orders end the same.
                    home.isBackPressHandled = true;
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    HomeActivity.showRateDialog(this.activity);
                    return;
                }
                return;
            }
            // Type 3 repeats type 2 step for step, with code 11.
            case 3: {
                Intrinsics.checkNotNullParameter(report, "report");
                if (report.areAllPermissionsGranted()) {
                    final HomeActivity home = this.activity;
                    try {
                        Analytics.logEvent(home, home, "Moved_HomeActivity_to_BackgroundChangerActivity");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (AdManager.instance == null) {
                        AdManager.instance = new AdManager(false);
                    }
                    AdManager adManager = AdManager.instance;
                    if (adManager != null) {
                        adManager.showInterstitial(home, new HomeActionTask(home, 11));
                    }
                    SharedPreferences.Editor editor = home.getSharedPreferences("sharedPreferencesEditorGaleryScreen", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    editor.commit();
                    home.isBackPressHandled = true;
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    HomeActivity.showRateDialog(this.activity);
                    return;
                }
                return;
            }
            // Type 4 logs no analytics, but unlike types 0 and 1 it clears the preferences and
            // sets the back-press flag, using code 12.
            case 4: {
                Intrinsics.checkNotNullParameter(report, "report");
                if (report.areAllPermissionsGranted()) {
                    if (AdManager.instance == null) {
                        AdManager.instance = new AdManager(15);
                    }
                    AdManager adManager = AdManager.instance;
                    if (adManager != null) {
                        adManager.showInterstitial(this.activity, new HomeActionTask(this.activity, 12));
                    }
                    HomeActivity home = this.activity;
                    home.isBackPressHandled = true;
                    // The whole gallery-screen file is emptied, whichever code was queued.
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
            // Every value outside 0 to 4, negatives included, lands here and runs the type 4 steps
            // with code 13.
            default:
                Intrinsics.checkNotNullParameter(report, "report");
                if (report.areAllPermissionsGranted()) {
                    if (AdManager.instance == null) {
                        AdManager.instance = new AdManager(15);
                    }
                    AdManager adManager = AdManager.instance;
                    if (adManager != null) {
                        adManager.showInterstitial(this.activity, new HomeActionTask(this.activity, 13));
                    }
                    HomeActivity home = this.activity;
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
        // Each branch checks both arguments and continues the request, so the type changes nothing
        // here and no rationale is shown.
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
            case 3:
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                Intrinsics.checkNotNullParameter(token, "token");
                token.continuePermissionRequest();
                return;
            case 4:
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
