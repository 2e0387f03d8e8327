/*
 * Places the picked image as a movable cutout on BackgroundChangerActivity's shared sticker
 * container when a dialog is dismissed. If bitmaps[0] holds a bitmap, a CutoutView wrapping it is
 * centred in the container with a RotationTouchListener (rotation and translation on, minimum
 * scale 0.1) and then faded in. If that first attempt throws OutOfMemoryError or a
 * RuntimeException, the image is loaded again from uri through Glide and the same view setup runs
 * with the new bitmap. Each dismiss also sets a new ShowImageClickListener on the container.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valtelor.changer.activities.BackgroundChangerActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.request.FutureTarget;
import touch.RotationTouchListener;
import views.CutoutView;

import java.util.concurrent.ExecutionException;

import kotlin.jvm.internal.Intrinsics;

public final class CutoutDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Holder array filled before the dismiss. Only index 0 is read, and a null there means no view
     * is added.
     */
    public final Bitmap[] bitmaps;
    public final BackgroundChangerActivity activity;
    /**
     * Source of the picked image. It is read only when the first attempt fails and the image has
     * to be fetched again.
     */
    public final Uri uri;

    public CutoutDismissListener(Bitmap[] bitmaps, BackgroundChangerActivity activity, Uri uri) {
        this.bitmaps = bitmaps;
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Bitmap[] bitmaps = this.bitmaps;
        final BackgroundChangerActivity host = this.activity;
        Uri uri = this.uri;
        // stickerContainer is a static field, so the activity must have set it before the dismiss.
        // checkNotNull throws otherwise, and that throw happens outside the try below.
        ViewGroup viewGroup = BackgroundChangerActivity.stickerContainer;
        Intrinsics.checkNotNull(viewGroup);
        viewGroup.setOnClickListener(new ShowImageClickListener());
        try {
            // A null slot returns without adding a view or reporting anything. An empty array
            // throws ArrayIndexOutOfBoundsException here, which the RuntimeException handler below
            // treats like any other failure.
            if (bitmaps[0] != null) {
                CutoutView cutoutView = new CutoutView(host);
                cutoutView.setOrgBit(bitmaps[0]);
                RotationTouchListener cutoutTouchHandler = new RotationTouchListener();
                cutoutTouchHandler.rotationEnabled = true;
                cutoutTouchHandler.minimumScale = 0.1f;
                cutoutTouchHandler.context = host;
                cutoutTouchHandler.isTranslateEnabled = true;
                cutoutView.setOnTouchListener(cutoutTouchHandler);
                // WRAP_CONTENT together with CENTER_IN_PARENT keeps the view at its own size, in
                // the middle of the container.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                cutoutView.setLayoutParams(layoutParams);
                ViewGroup viewGroup2 = BackgroundChangerActivity.stickerContainer;
                Intrinsics.checkNotNull(viewGroup2);
                viewGroup2.addView(cutoutView);
                // The view is attached before the activity's fadeAnimation starts on it.
                cutoutView.startAnimation(host.fadeAnimation);
                return;
            }
            return;
        } catch (OutOfMemoryError e2) {
            // Falls back to loading the image again through Glide.
            e2.printStackTrace();
            // The log tag and message match the RuntimeException path, so both failures read the
            // same in the log.
            Log.d("1234asbcd", "Error is " + e2.getMessage());
            final Bitmap[] reloaded = {null};
            try {
                RequestManager requestManager = Glide.with(host.getApplicationContext());
                RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap()
                        .load(uri);
                // No size is given to submit, so Glide delivers the image at its original size.
                FutureTarget<Bitmap> bitmapFuture = requestBuilder.submit();
                // get blocks the calling thread until Glide finishes or fails.
                reloaded[0] = bitmapFuture.get();
                CutoutView cutoutView2 = new CutoutView(host);
                cutoutView2.setOrgBit(reloaded[0]);
                RotationTouchListener cutoutTouchHandler2 = new RotationTouchListener();
                cutoutTouchHandler2.rotationEnabled = true;
                cutoutTouchHandler2.minimumScale = 0.1f;
                cutoutTouchHandler2.context = host;
                cutoutTouchHandler2.isTranslateEnabled = true;
                cutoutView2.setOnTouchListener(cutoutTouchHandler2);
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                cutoutView2.setLayoutParams(layoutParams2);
                ViewGroup viewGroup3 = BackgroundChangerActivity.stickerContainer;
                Intrinsics.checkNotNull(viewGroup3);
                viewGroup3.addView(cutoutView2);
                cutoutView2.startAnimation(host.fadeAnimation);
                return;
            } catch (ExecutionException | InterruptedException e3) {
                e3.printStackTrace();
                return;
            }
        } catch (RuntimeException e4) {
            e4.printStackTrace();
            Log.d("1234asbcd", "Error is " + e4.getMessage());
            final Bitmap[] reloaded = {null};
            try {
                RequestManager requestManager2 = Glide.with(host.getApplicationContext());
                RequestBuilder<Bitmap> requestBuilder2 = requestManager2.asBitmap()
                        .load(uri);
                FutureTarget<Bitmap> bitmapFuture2 = requestBuilder2.submit();
                reloaded[0] = bitmapFuture2.get();
                CutoutView cutoutView3 = new CutoutView(host);
                cutoutView3.setOrgBit(reloaded[0]);
                RotationTouchListener cutoutTouchHandler3 = new RotationTouchListener();
                cutoutTouchHandler3.rotationEnabled = true;
                cutoutTouchHandler3.minimumScale = 0.1f;
                cutoutTouchHandler3.context = host;
                cutoutTouchHandler3.isTranslateEnabled = true;
                cutoutView3.setOnTouchListener(cutoutTouchHandler3);
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                cutoutView3.setLayoutParams(layoutParams3);
                ViewGroup viewGroup4 = BackgroundChangerActivity.stickerContainer;
                Intrinsics.checkNotNull(viewGroup4);
                viewGroup4.addView(cutoutView3);
                cutoutView3.startAnimation(host.fadeAnimation);
            } catch (ExecutionException | InterruptedException e5) {
                e5.printStackTrace();
            }
        }
    }
}
