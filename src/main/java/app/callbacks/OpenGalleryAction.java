package app.callbacks;

import android.content.Intent;

import com.valtelor.changer.activities.GalleryImageFolderActivity;
import com.valtelor.changer.activities.HomeActivity;

/**
 * Stores the folder name and opens {@link GalleryImageFolderActivity}.
 */
public final class OpenGalleryAction implements U5.a_2 {

    public final String folderName;
    public final HomeActivity activity;

    public OpenGalleryAction(String folderName, HomeActivity activity) {
        this.folderName = folderName;
        this.activity = activity;
    }

    /**
     * Always returns I5.j_2.a.
     */
    @Override
    public final Object a() {
        // The static field is set before startActivity so that the new activity finds it on
        // creation. A later call overwrites it.
        GalleryImageFolderActivity.searchText = folderName;

        activity.startActivity(new Intent(activity.mContext, GalleryImageFolderActivity.class).putExtra("value", folderName));

        return I5.j_2.a;
    }
}
