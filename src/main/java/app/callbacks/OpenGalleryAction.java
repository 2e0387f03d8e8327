/*
 * Opens GalleryImageFolderActivity for one folder when invoked as a Kotlin Function0. The folder
 * name is written to the static GalleryImageFolderActivity.searchText before the screen starts and
 * is also sent as the "value" extra, so the screen gets it both ways.
 */
package app.callbacks;

import android.content.Intent;

import com.valtelor.changer.activities.GalleryImageFolderActivity;
import com.valtelor.changer.activities.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stores the folder name and opens {@link GalleryImageFolderActivity}.
 */
public final class OpenGalleryAction implements Function0<Object> {

    public final String folderName;
    public final HomeActivity activity;

    public OpenGalleryAction(String folderName, HomeActivity activity) {
        this.folderName = folderName;
        this.activity = activity;
    }

    /**
     * Always returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        GalleryImageFolderActivity.searchText = folderName;

        activity.startActivity(new Intent(activity.mContext, GalleryImageFolderActivity.class).putExtra("value", folderName));

        return Unit.INSTANCE;
    }
}
