/*
 * Handles two clicks on the folder-images screen the same way as the folder screen's listener.
 * Kind 0 goes back; any other kind logs "Images_to_InAppPurchase", sets launchSource to "home",
 * and opens the purchase screen.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import analytics.Analytics;
import com.valtelor.changer.activities.GalleryImageFolderIntoImagesActivity;
import com.valtelor.changer.activities.InAppPurchaseActivity;

public final class GalleryImagesClickListener implements View.OnClickListener {
    public final GalleryImageFolderIntoImagesActivity imagesActivity;

    public final int kind;

    public GalleryImagesClickListener(GalleryImageFolderIntoImagesActivity imagesActivity, int kind) {
        this.kind = kind;
        this.imagesActivity = imagesActivity;
    }

    @Override
    public final void onClick(View v) {
        GalleryImageFolderIntoImagesActivity activity = this.imagesActivity;
        switch (kind){
            case 0:
                activity.onBackPressed();

                break;
            // default covers every kind except 0, so any other value opens the purchase screen.
            default:
                Analytics.logEvent(activity, activity, "Images_to_InAppPurchase");
                InAppPurchaseActivity.launchSource = "home";
                activity.startActivity(new Intent(activity, InAppPurchaseActivity.class));
                break;

        }

    }

}
