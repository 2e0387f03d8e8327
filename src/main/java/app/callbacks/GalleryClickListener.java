/*
 * Handles two clicks on the gallery folder screen. Kind 0 goes back; every other kind logs an
 * analytics event, sets the purchase screen's static launchSource to "home", and opens that
 * screen.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import analytics.Analytics;
import com.valtelor.changer.activities.GalleryImageFolderActivity;
import com.valtelor.changer.activities.InAppPurchaseActivity;

public final class GalleryClickListener implements View.OnClickListener {
    public final GalleryImageFolderActivity galleryActivity;

    public final int kind;

    public GalleryClickListener(GalleryImageFolderActivity galleryActivity,int kind) {
        this.kind=kind;
        this.galleryActivity = galleryActivity;
    }

    @Override
    public final void onClick(View v) {
        GalleryImageFolderActivity activity = this.galleryActivity;
        switch (kind){
            // Only 0 is matched; any other value, negative ones included, takes the purchase
            // branch.
            case 0:
                activity.onBackPressed();
                return;
            default:
                Analytics.logEvent(activity, activity, "Gallery_to_InAppPurchase");
                InAppPurchaseActivity.launchSource = "home";
                activity.startActivity(new Intent(activity, InAppPurchaseActivity.class));
                return;
        }
    }


}
