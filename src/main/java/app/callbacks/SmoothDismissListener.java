/*
 * When the dialog closes, shows the bitmap in slot 0 of the shared results array in ivMainImage
 * and stores it in the static SmoothActivity.resultBitmap.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valtelor.changer.activities.SmoothActivity;

import app.databinding.ActivitySmoothBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SmoothDismissListener implements DialogInterface.OnDismissListener {
    public final SmoothActivity activity;
    public final Bitmap[] results;

    public SmoothDismissListener(SmoothActivity activity, Bitmap[] results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ActivitySmoothBinding smoothBinding = this.activity.binding;
        // binding is late-initialized, so a dismiss before it is set throws
        // UninitializedPropertyAccessException.
        if (smoothBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageView imageView = (ImageView) smoothBinding.ivMainImage;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivMainImage");
        Bitmap[] results = this.results;
        // If nothing wrote slot 0, the null stored here clears the image view and resultBitmap.
        Bitmap bitmap = results[0];
        SmoothActivity.resultBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
    }
}
