/*
 * Handles clicks on HomeActivity's menu entries and dialog buttons, one action per actionId. Ids 0
 * and 3 open this app's system settings page with request code 101, then close rateDialog or
 * exitDialog respectively. Ids 1 and 4 only close those dialogs. The remaining ids open the
 * drawer, the slider or the purchase screen, and use activity.isBackPressHandled as a click guard
 * so that repeated taps are dropped.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.valtelor.changer.activities.DrawerActivity;
import com.valtelor.changer.activities.HomeActivity;
import com.valtelor.changer.activities.InAppPurchaseActivity;
import com.valtelor.changer.activities.SliderActivity;

import analytics.Analytics;

/**
 * {@code View.OnClickListener} for the {@code HomeActivity} menu entries and
 * dialog buttons.
 */
public final class HomeMenuClickListener implements View.OnClickListener {

    public final int actionId;
    public final HomeActivity activity;

    public HomeMenuClickListener(HomeActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        switch (actionId) {
        case 0: {
            // Open this app's system settings page.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            // The dialog is closed after the settings intent is sent; request code 101 is what
            // HomeActivity receives when that page returns.
            activity.startActivityForResult(intent, 101);
            Dialog dialog = activity.rateDialog;
            dialog.dismiss();
            return;
        }
        case 1: {
            Dialog dialog = activity.rateDialog;
            dialog.dismiss();
            return;
        }
        case 2: {
            // Only the drawer path re-arms itself: it sets the guard, opens the drawer and posts
            // ClickGuardReset id 1 to clear the guard after 10 ms.
            if (!activity.isBackPressHandled) {
                try {
                    Analytics.logEvent(activity, activity, "HomeActivity_DrawerOpened");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.isBackPressHandled = true;
                Intent intent = new Intent(activity, DrawerActivity.class);
                activity.startActivity(intent);
                new Handler().postDelayed(new ClickGuardReset(activity, 1), 10L);
            }
            return;
        }
        case 3: {
            // Open this app's system settings page.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, 101);
            Dialog dialog = activity.exitDialog;
            dialog.dismiss();
    
            return;
        }
        case 4: {
            Dialog dialog = activity.exitDialog;
            dialog.dismiss();
            return;
        }
        case 5: {
            if (!activity.isBackPressHandled) {
                // The guard is set here but not reset by this class, so later guarded taps are
                // ignored until other code clears it.
                activity.isBackPressHandled = true;
                try {
                Analytics.logEvent(activity, activity, "Moved_HomeActivity_Drawer_HowtoUse");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(activity.mContext, SliderActivity.class);
                activity.startActivity(intent);
    
            }
            return;
        }
        default: {
            if (!activity.isBackPressHandled) {
                activity.isBackPressHandled = true;
                // All three steps share one try. If logEvent throws, launchSource is not written
                // and the purchase screen does not open, but the guard stays set.
                try {
                    Analytics.logEvent(activity, activity, "Moved_HomeActivity_to_InAppPurchase");
                    // The static launchSource is written before the start, so the purchase screen
                    // can see which screen opened it.
                    InAppPurchaseActivity.launchSource = "home";
                    Intent  intent = new Intent(activity, InAppPurchaseActivity.class);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        }
    }
}
