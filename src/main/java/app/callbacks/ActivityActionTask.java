/*
 * Wraps one of five close or back actions as a no-argument Kotlin function. The kind given to the
 * constructor picks the action, and every call to invoke runs that action again. The host activity
 * is cast to the class that its kind expects, so the activity and kind given together must match,
 * or invoke throws ClassCastException.
 */
package app.callbacks;

import androidx.appcompat.app.AppCompatActivity;

import com.valtelor.changer.activities.CropActivity;
import com.valtelor.changer.activities.GalleryImageFolderActivity;
import com.valtelor.changer.activities.GalleryImageFolderIntoImagesActivity;
import com.valtelor.changer.activities.MyPicturesActivity;
import com.valtelor.changer.activities.SliderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityActionTask implements Function0<Object> {
    public final int kind;
    public final AppCompatActivity activity;

    public ActivityActionTask(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Every branch returns the same Unit.INSTANCE value.
        Object unit = Unit.INSTANCE;
        AppCompatActivity host = this.activity;
        // Kinds 0 to 3 each name a specific activity. Any other value, negative ones included,
        // falls to default and needs a SliderActivity host.
        switch (this.kind) {
            case 0:
                CropActivity.handleBackPressed((CropActivity) host);
                return unit;
            case 1:
                GalleryImageFolderActivity.resetAndBack((GalleryImageFolderActivity) host);
                return unit;
            case 2:
                GalleryImageFolderIntoImagesActivity.callSuperOnBackPressed((GalleryImageFolderIntoImagesActivity) host);
                return unit;
            case 3:
                {
                    ((MyPicturesActivity) host).finish();
                    return unit;
                }
            default:
                {
                    ((SliderActivity) host).finish();
                    return unit;
                }
        }
    }
}
