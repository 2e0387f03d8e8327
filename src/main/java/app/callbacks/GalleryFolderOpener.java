/*
 * Opens the images of one gallery folder. invoke sets two static fields, starts the images screen
 * with the folder's position and value as extras, and returns Unit.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;

import com.valtelor.changer.activities.GalleryImageFolderActivity;
import com.valtelor.changer.activities.GalleryImageFolderIntoImagesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the images of the chosen gallery folder.
 */
public final class GalleryFolderOpener implements Function0<Object> {
    public final GalleryImageFolderActivity activity;

    public final int position;

    public final String value;

    public GalleryFolderOpener(GalleryImageFolderActivity activity, int position, String value) {
        this.activity = activity;
        this.position = position;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Both static fields are set before startActivity, so they are already in place when the
        // images screen starts. folderPath takes the folder screen's current searchText, not the
        // value passed in.
        GalleryImageFolderActivity.isBackPressed = true;
        GalleryImageFolderIntoImagesActivity.folderPath = GalleryImageFolderActivity.searchText;
        Context context = activity;
        Intent intent = new Intent(context, GalleryImageFolderIntoImagesActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("value", value);
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
