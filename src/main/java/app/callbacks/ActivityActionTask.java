package app.callbacks;

import I5.j_2;

import U5.a_2;

import androidx.appcompat.app.AppCompatActivity;

import com.valtelor.changer.activities.CropActivity;
import com.valtelor.changer.activities.GalleryImageFolderActivity;
import com.valtelor.changer.activities.GalleryImageFolderIntoImagesActivity;
import com.valtelor.changer.activities.MyPicturesActivity;
import com.valtelor.changer.activities.SliderActivity;

/**
 * kind picks which host activity's back or finish handling runs; host must be that activity type,
 * or the cast throws.
 */
public final class ActivityActionTask implements a_2 {
    public final int kind;
    public final AppCompatActivity activity;

    public ActivityActionTask(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // U5.a_2
    public final Object a() {
        // Every branch returns the same j_2.a value.
        Object unit = j_2.a;
        AppCompatActivity host = this.activity;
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
            // Kinds 3 and 4 only finish the host activity.
            case 3:
                {
                    int index = MyPicturesActivity.selectedIndex;
                    ((MyPicturesActivity) host).finish();
                    return unit;
                }
            default:
                {
                    String path = SliderActivity.selectedPath;
                    ((SliderActivity) host).finish();
                    return unit;
                }
        }
    }
}
