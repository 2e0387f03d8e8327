/*
 * Renders the activity's rlMain view into a bitmap, trims it to the bounds of its visible pixels
 * and writes the result to a timestamped file under the public Downloads directory.
 * ShowProgressCoroutine launches it on the IO dispatcher after showing the progress dialog. When
 * it is done, it launches ShowAdAfterDismissTask on the main dispatcher to close the dialog and
 * show an ad. The trimmed bitmap is shared through the static
 * BackgroundChangerActivity.cachedBitmap, and the file path through the activity's sourceValue.
 */
package app.callbacks;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.BackgroundChangerActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;

import app.databinding.ActivityBackgroundChangerBinding;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SaveBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackgroundChangerActivity activity;

    public SaveBitmapCoroutine(BackgroundChangerActivity backgroundChangerActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = backgroundChangerActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveBitmapCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke runs invokeSuspend directly with Unit and returns Unit without checking for a
        // suspension marker. That holds because invokeSuspend never suspends, so the whole save is
        // one blocking call on the dispatcher thread.
        SaveBitmapCoroutine task = (SaveBitmapCoroutine) create(scope, (Continuation) continuation);
        Object unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BackgroundChangerActivity backgroundChangerActivity = this.activity;
        ActivityBackgroundChangerBinding activityBinding = backgroundChangerActivity.binding;
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view = activityBinding.rlMain;
        Intrinsics.checkNotNullExpressionValue(view, "rlMain");
        Bitmap croppedBitmap = null;
        try {
            int width = view.getWidth();
            int height = view.getHeight();
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            // ARGB_8888 keeps the alpha channel that the crop scan reads. A view of width or
            // height 0 makes createBitmap throw, which ends in the catch with croppedBitmap still
            // null.
            Bitmap bitmap = Bitmap.createBitmap(width, height, config);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
            // Drawing into a Canvas over the new bitmap renders rlMain and its children at their
            // current layout size.
            view.draw(new Canvas(bitmap));
            // Crop to the bounds of the non-transparent pixels
            int left = bitmap.getWidth();
            int top = bitmap.getHeight();
            // left and top start at the full size and shrink to the leftmost visible column and
            // top visible row. right and bottom grow to the rightmost column and bottom row. If no
            // pixel has alpha above zero, right stays -1 and no cropped bitmap is made.
            int right = -1;
            int bottom = -1;
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int rowWidth = bitmap.getWidth();
                for (int x = 0; x < rowWidth; x++) {
                    // Shifting the ARGB color right by 24 and masking with 255 gives the alpha
                    // byte, 0 to 255. Only fully transparent pixels are skipped.
                    if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
                        if (x < left) {
                            left = x;
                        }
                        if (x > right) {
                            right = x;
                        }
                        if (y < top) {
                            top = y;
                        }
                        if (y > bottom) {
                            bottom = y;
                        }
                    }
                }
            }
            // Example: in a 4 x 3 render with visible pixels at (1, 1) and (2, 2), left 1, top 1,
            // right 2 and bottom 2 give a 2 x 2 crop starting at (1, 1).
            if (right >= left && bottom >= top) {
                croppedBitmap = Bitmap.createBitmap(bitmap, left, top, (right - left) + 1, (bottom - top) + 1);
            }
            // For an all-transparent render croppedBitmap is still null, so checkNotNull throws
            // here and the catch below prints it.
            Intrinsics.checkNotNull(croppedBitmap);
            view.destroyDrawingCache();
        } catch (Throwable th) {
            try {
                th.printStackTrace();
            } finally {
                view.destroyDrawingCache();
            }
        }
        // The static cache is replaced even when cropping failed and croppedBitmap is null.
        BackgroundChangerActivity.cachedBitmap = croppedBitmap;
        try {
            // Output goes to a Background_Eraser folder inside the public Downloads directory.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/Background_Eraser");
            // A failed mkdirs clears isResultPending and shows a message. The code then still
            // builds the path and attempts the write, and a failure there lands in the inner
            // catch.
            if (!file.exists() && !file.mkdirs()) {
                backgroundChangerActivity.isResultPending = false;
                Log.d("isClicked", "Can't create directory to save image.");
                Toast.makeText(backgroundChangerActivity.getApplicationContext(), backgroundChangerActivity.getResources().getString(R.string.cannot_create_folder), Toast.LENGTH_LONG).show();
            }
            StringBuilder sb = new StringBuilder();
            sb.append(file.getPath());
            sb.append(File.separator);
            sb.append("Photo_");
            sb.append(System.currentTimeMillis());
            sb.append(".jpg");
            backgroundChangerActivity.sourceValue = sb.toString();
            File imageFile = new File(backgroundChangerActivity.sourceValue);
            try {
                if (!imageFile.exists()) {
                    imageFile.createNewFile();
                }
                // try-with-resources closes the stream even when compress throws. PNG is lossless,
                // so the quality argument 100 does not change its output.
                try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                    Bitmap cachedBitmap = BackgroundChangerActivity.cachedBitmap;
                    // If cropping failed, cachedBitmap is null here and checkNotNull throws a
                    // NullPointerException. The inner catch handles it by clearing
                    // isResultPending.
                    Intrinsics.checkNotNull(cachedBitmap);
                    cachedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                }
                Bitmap cachedBitmap = BackgroundChangerActivity.cachedBitmap;
                Intrinsics.checkNotNull(cachedBitmap);
                // After recycle() the bitmap still referenced by cachedBitmap can no longer be
                // drawn or read.
                cachedBitmap.recycle();
                // The scan broadcast asks the media scanner to index the new file so it appears in
                // media listings.
                backgroundChangerActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(imageFile)));
            } catch (Exception e2) {
                e2.printStackTrace();
                backgroundChangerActivity.isResultPending = false;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            backgroundChangerActivity.isResultPending = false;
        }
        // After either a write or a caught failure, ShowAdAfterDismissTask is launched on the main
        // dispatcher, where the dialog and ad calls belong.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowAdAfterDismissTask(backgroundChangerActivity, null));
        return Unit.INSTANCE;
    }
}
