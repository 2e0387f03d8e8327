/*
 * Handles the three buttons of SmoothActivity's save dialog. Each button logs its own analytics
 * event and closes saveDialog. Mode 0 sets ready, clears optionThreeEnabled and isSaveMode, and
 * starts processing at the source image's longer side. The other modes open the size dialog
 * instead, mode 1 with ready true and any other mode with ready false. ready later becomes the
 * showTbg extra in SmoothNavigationAction.
 */
package app.callbacks;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.valtelor.changer.activities.BackgroundRemoverActivity;
import com.valtelor.changer.activities.SmoothActivity;

import analytics.Analytics;
import utils.BitmapUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SmoothSaveClickListener implements View.OnClickListener {
    public final int mode;
    public final SmoothActivity activity;

    public SmoothSaveClickListener(SmoothActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SmoothActivity smoothActivity = this.activity;
        switch (this.mode) {
            case 0:
                Analytics.logEvent(smoothActivity, smoothActivity, "SmoothActivity_SaveImage_agreed_button_clicked");
                Dialog dialog = smoothActivity.saveDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                smoothActivity.ready = true;
                smoothActivity.optionThreeEnabled = false;
                smoothActivity.isSaveMode = false;
                try {
                    // The size comes from the Uri that RemoverTaskRunnable mode 1 stored in
                    // BackgroundRemoverActivity.imageUri. A null Uri throws at checkNotNull.
                    Uri uri = BackgroundRemoverActivity.imageUri;
                    Intrinsics.checkNotNull(uri);
                    SmoothActivity context = smoothActivity.mContext;
                    if (context != null) {
                        BitmapFactory.Options options = BitmapUtils.loadBounds(context, uri);
                        int width = options.outWidth;
                        int size = options.outHeight;
                        // Example: a 3000 x 2000 image gives 3000 to processInBackground.
                        if (width > size) {
                            size = width;
                        }
                        smoothActivity.processInBackground(size);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                Analytics.logEvent(smoothActivity, smoothActivity, "SmoothActivity_SaveImage_not_agreed");
                Dialog dialog2 = smoothActivity.saveDialog;
                Intrinsics.checkNotNull(dialog2);
                dialog2.dismiss();
                smoothActivity.showSizeDialog();
                smoothActivity.ready = true;
                return;
            default:
                Analytics.logEvent(smoothActivity, smoothActivity, "SmoothActivity_SaveImage_as_jpg");
                Dialog dialog3 = smoothActivity.saveDialog;
                Intrinsics.checkNotNull(dialog3);
                dialog3.dismiss();
                smoothActivity.showSizeDialog();
                smoothActivity.ready = false;
                return;
        }
    }
}
