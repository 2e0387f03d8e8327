/*
 * Routes a choice from the background menu, and a picked image Uri, into the background changer
 * screen. onIconPicked takes an option: 0 opens a colour dialog, 1 asks for camera permissions and
 * may launch the camera, 2 opens the gallery screen, and any other value loads a built-in image.
 * The activity's isResultPending flag guards the colour dialog and the camera so that only one is
 * open at a time; ColorPickerListener clears it when the dialog closes. onImageSelected hands a
 * Uri to processPickedImage, with the progress view shown or hidden according to mode.
 */
package app.callbacks;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.valtelor.changer.activities.BackgroundChangerActivity;
import com.karumi.dexter.Dexter;

import java.io.File;
import java.io.IOException;

import app.databinding.ActivityBackgroundChangerBinding;
import app.ui.IconPickListener;
import logging.LogUtils;
import kotlin.jvm.internal.Intrinsics;

import yuku.ambilwarna.AmbilWarnaDialog;

public final class ImagePickCallback implements IconPickListener {

    /**
     * The value 1 selects the progress-showing branch of onImageSelected. onIconPicked ignores
     * mode.
     */
    public final int mode;
    public final BackgroundChangerActivity activity;

    public ImagePickCallback(BackgroundChangerActivity backgroundChangerActivity, int mode) {
        this.mode = mode;
        this.activity = backgroundChangerActivity;
    }

    /**
     * Mode 1 shows the progress view and requires a non-null uri. Other modes hide it and pass
     * uri on unchecked.
     */
    public final void onImageSelected(Uri uri) {
        switch (this.mode) {
            case 1: {
                BackgroundChangerActivity activity = this.activity;
                ActivityBackgroundChangerBinding activityBinding = activity.binding;
                if (activityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityBinding.progressView.setVisibility(View.VISIBLE);
                // Throws NullPointerException on a null uri, after the progress view has already
                // been made visible.
                Intrinsics.checkNotNull(uri);
                activity.processPickedImage(uri);
                return;
            }
            default: {
                BackgroundChangerActivity activity = this.activity;
                ActivityBackgroundChangerBinding activityBinding = activity.binding;
                if (activityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityBinding.progressView.setVisibility(View.INVISIBLE);
                activity.processPickedImage(uri);
                return;
            }
        }
    }

    @Override // app.ui.IconPickListener
    public final void onIconPicked(int option, int imageIndex) {
        BackgroundChangerActivity activity = this.activity;
        // Set before any branch, so it is true even when no dialog or camera opens.
        activity.isBitmapReady = true;
        // Options are tested from the outside in. For example, option 3 with imageIndex 7 fails
        // all three tests and reaches setBackgroundImage(7).
        if (option != 0) {
            if (option != 1) {
                if (option != 2) {
                    activity.setBackgroundImage(imageIndex);
                } else {
                    activity.openGalleryScreen();
                }
                return;
            }
            try {
                // From API 33 only the camera is asked for, below that also external storage.
                // PermissionResultListener mode 2 sets isInitialized when all of them are granted.
                BackgroundChangerActivity context = activity.mContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                String[] permissions = Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.CAMERA"}
                        : new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                // onSameThread delivers the listener calls on the calling thread. The
                // isInitialized test below reads the flag as it stands once check() returns.
                Dexter.withContext(context).withPermissions(permissions).withListener(new PermissionResultListener(activity, 2)).withErrorListener(new PermissionErrorListener(activity, 1)).onSameThread().check();
            } catch (OutOfMemoryError e) {
                // Errors from the permission request are printed and logged, and the flow still
                // goes on to the isInitialized test.
                e.printStackTrace();
                LogUtils.logError("Error is ", e.getMessage(), "EXCEPTION");
            } catch (RuntimeException e) {
                e.printStackTrace();
                LogUtils.logError("Error is ", e.getMessage(), "EXCEPTION");
            }
            // Unless permissions have been granted, the camera is not launched and the call just
            // returns.
            if (activity.isInitialized) {
                try {
                    // A pending dialog or capture blocks a second launch.
                    if (activity.isResultPending) {
                        return;
                    }
                    // Camera output goes to a temp file under DCIM, or to MediaStore on Android 12+
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // mkdirs creates the whole folder chain if it is absent, and its result is not
                    // checked.
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Background_Eraser/.temp");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Stored on the activity as tempFile. createNewFile leaves an existing file in
                    // place, and a failure is only printed.
                    File tempFile = activity.tempFile = new File(file, "temp1.jpg");
                    try {
                        tempFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    File capturedFile = activity.tempFile;
                    if (capturedFile != null) {
                        Uri uri;
                        // On API 31 and up the file itself is not the target: a new MediaStore row
                        // named temp1.jpg, with type image/jpeg, supplies the output Uri. Below
                        // that level, a file Uri of tempFile is used.
                        if (Build.VERSION.SDK_INT >= 31) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("_display_name", "temp1.jpg");
                            contentValues.put("mime_type", "image/jpeg");
                            uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        } else {
                            uri = Uri.fromFile(capturedFile);
                        }
                        activity.imageUri = uri;
                        intent.putExtra("output", activity.imageUri);
                        // Request code 9062 identifies this capture when its result comes back.
                        // The flag set next blocks further launches until it is cleared.
                        activity.startActivityForResult(intent, 9062);
                        activity.isResultPending = true;
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            return;
        }
        try {
            // The colour branch, option 0, starts here.
            if (activity.isResultPending) {
                return;
            }
            BackgroundChangerActivity context = activity.mContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            // selectedPosition is the dialog's starting colour, and ColorPickerListener receives
            // both the OK and cancel results.
            new AmbilWarnaDialog(context, activity.selectedPosition, new ColorPickerListener(activity)).show();
            // Set only after show() succeeds, so a failed show leaves the flag false; the catches
            // below also reset it.
            activity.isResultPending = true;
        } catch (OutOfMemoryError e) {
            activity.isResultPending = false;
            e.printStackTrace();
            LogUtils.logError("Error is ", e.getMessage(), "EXCEPTION");
        } catch (RuntimeException e) {
            activity.isResultPending = false;
            e.printStackTrace();
            LogUtils.logError("Error is ", e.getMessage(), "EXCEPTION");
        }
    }
}
