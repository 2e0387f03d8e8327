/*
 * Turns a picked image Uri into a Bitmap for BackgroundChangerActivity, hands it back through the
 * one-slot array, and then closes the progress dialog. The activity's launch intent chooses the
 * loader. An extra "value" equal to "0" makes the loading view visible on the UI thread and
 * fetches the image through Glide. Any other value, including a missing extra, calls
 * BitmapUtils.loadBitmap with the screen width. A failure leaves the array slot unchanged.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.valtelor.changer.activities.BackgroundChangerActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.databinding.ActivityBackgroundChangerBinding;
import utils.BitmapUtils;
import com.bumptech.glide.request.FutureTarget;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 loads a picked image; the four Object fields are then BackgroundChangerActivity,
 * Bitmap[] output, Uri and ProgressDialog. Other kinds do nothing.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object uri;
    public final Object dialog;

    public MultiTaskRunnable(Object target, Object payload, Object uri, Object dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.uri = uri;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        RequestManager requestManager;
        RequestBuilder<Bitmap> requestBuilder;
        FutureTarget<Bitmap> bitmapFuture;
        switch (kind) {
            case 0:
                // Loads the picked image into payload[0]; the progress dialog is dismissed in every case.
                BackgroundChangerActivity backgroundChangerActivity = (BackgroundChangerActivity) target;
                ProgressDialog progressDialog = (ProgressDialog) dialog;
                try {
                    // Intrinsics.areEqual accepts null, so a missing extra simply compares unequal
                    // and takes the BitmapUtils path.
                    boolean valueIsZero = Intrinsics.areEqual(backgroundChangerActivity.getIntent().getStringExtra("value"), "0");
                    Bitmap[] output = (Bitmap[]) payload;
                    Uri imageUri = (Uri) uri;
                    if (valueIsZero) {
                        ActivityBackgroundChangerBinding activityBinding = backgroundChangerActivity.binding;
                        // An unset binding throws UninitializedPropertyAccessException before any
                        // loading. The Exception catch below logs it and dismisses the dialog.
                        if (activityBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // runOnUiThread moves the visibility change onto the UI thread when this
                        // runnable is running on another thread.
                        backgroundChangerActivity.runOnUiThread(() -> activityBinding.loadingView.setVisibility(View.VISIBLE));
                        requestManager = Glide.with(backgroundChangerActivity.getApplicationContext());
                        requestBuilder = requestManager.asBitmap()
                                .load(imageUri);
                        bitmapFuture = requestBuilder.submit();
                        // get blocks until Glide delivers the bitmap at its original size, since
                        // submit is given no size.
                        output[0] = bitmapFuture.get();
                    } else {
                        // A null imageUri throws here and is handled by the Exception catch.
                        Intrinsics.checkNotNull(imageUri);
                        output[0] = BitmapUtils.loadBitmap(imageUri, backgroundChangerActivity, backgroundChangerActivity.screenWidth);
                        Log.d("checkadmob", imageUri + "  my path addCutoutImageView");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("checkdailog", "Error h OutOfMemoryError " + e.getMessage());
                    progressDialog.dismiss();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    Log.d("checkdailog", "Error h OutOfMemoryError " + e.getMessage());
                    progressDialog.dismiss();
                }
                // Reached on success and after either catch, so the dialog is closed in all of
                // those cases. Dismissing a dialog that is already closed does nothing.
                progressDialog.dismiss();
                return;
        }
    }
}
