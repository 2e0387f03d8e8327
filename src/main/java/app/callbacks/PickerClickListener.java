/*
 * Handles taps on the Camera and Gallery cards of the image-source picker: actionId 0 is the
 * camera path and any other id is the gallery path. Each path logs an analytics event and then
 * asks Dexter for the permissions it needs, choosing the API 33 media permissions or the older
 * external-storage pair by SDK level. Results go to CameraPermissionListener with the extra string
 * and a code from 0 to 3 that names the path and SDK branch. Request errors go to
 * PermissionErrorToast with ids 6 to 9.
 */
package app.callbacks;

import android.os.Build;
import android.view.View;

import com.valtelor.changer.activities.HomeActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterBuilder;

import analytics.Analytics;

/**
 * {@code OnClickListener} for the Camera/Gallery source-picker cards; each
 * requests the permissions it needs before continuing.
 */
public final class PickerClickListener implements View.OnClickListener {

    public final int actionId;
    public final HomeActivity activity;
    /**
     * Passed unchanged to every CameraPermissionListener this class creates; its value is whatever
     * the code building this listener supplied.
     */
    public final String extra;

    public PickerClickListener(HomeActivity activity, String extra, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        switch (actionId) {
        case 0: {
            // The camera path reads the guard but does not set it; only the gallery path below
            // sets it.
            if (!activity.isBackPressHandled) {
                try {
                    Analytics.logEvent(activity, activity, "Moved_HomeActivity_to_BackgroundChangerActivity_through_Camera");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DexterBuilder builder;
                if (Build.VERSION.SDK_INT >= 33) {
                    // CAMERA is requested together with the media permissions, so one report
                    // covers all of them.
                    DexterBuilder.MultiPermissionListener permissionRequest = Dexter.withContext(activity.mContext)
                            .withPermissions("android.permission.CAMERA",
                                    "android.permission.READ_MEDIA_IMAGES",
                                    "android.permission.READ_MEDIA_VIDEO",
                                    "android.permission.READ_MEDIA_AUDIO");
    
                    // Code 0 means camera on API 33 or later, 1 means camera on older devices, and
                    // 2 and 3 are the matching gallery codes.
                    DexterBuilder listenerBuilder = permissionRequest.withListener(new CameraPermissionListener(activity, this.extra, 0));
    
                    // onSameThread makes Dexter run the listener callbacks on the thread that
                    // called check.
                    builder = listenerBuilder.withErrorListener(new PermissionErrorToast(activity, 6)).onSameThread();
                } else {
                    DexterBuilder.MultiPermissionListener permissionRequest = Dexter.withContext(activity.mContext)
                            .withPermissions("android.permission.CAMERA",
                                    "android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE");
    
                    DexterBuilder listenerBuilder = permissionRequest.withListener(new CameraPermissionListener(activity, this.extra, 1));
    
                    builder = listenerBuilder.withErrorListener(new PermissionErrorToast(activity, 7)).onSameThread();
                }
                // There is no try around the request, so an exception from check reaches the
                // view's click dispatch.
                builder.check();
            }
            return;
        }
        default: {
            if (!activity.isBackPressHandled) {
                try {
                    Analytics.logEvent(activity, activity, "Moved_HomeActivity_to_BackgroundChangerActivity_through_Gallery");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The guard is set after logging and before the request; nothing in this class
                // clears it again.
                activity.isBackPressHandled = true;
                DexterBuilder builder;
                if (Build.VERSION.SDK_INT >= 33) {
                    // The gallery path asks only for read access to media, with no CAMERA
                    // permission.
                    DexterBuilder.MultiPermissionListener permissionRequest = Dexter.withContext(activity.mContext)
                            .withPermissions("android.permission.READ_MEDIA_IMAGES",
                                    "android.permission.READ_MEDIA_VIDEO",
                                    "android.permission.READ_MEDIA_AUDIO");
    
                    DexterBuilder listenerBuilder = permissionRequest.withListener(new CameraPermissionListener(activity, this.extra, 2));
    
                    builder = listenerBuilder.withErrorListener(new PermissionErrorToast(activity, 8)).onSameThread();
                } else {
                    DexterBuilder.MultiPermissionListener permissionRequest = Dexter.withContext(activity.mContext)
                            .withPermissions("android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE");
    
                    DexterBuilder listenerBuilder = permissionRequest.withListener(new CameraPermissionListener(activity, this.extra, 3));
    
                    builder = listenerBuilder.withErrorListener(new PermissionErrorToast(activity, 9)).onSameThread();
                }
                builder.check();
    
            }
            return;
        }
        }
    }
}
