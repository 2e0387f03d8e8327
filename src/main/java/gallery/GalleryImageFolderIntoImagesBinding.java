/*
 * Binds the folder images screen by looking up its four child views by id under the given root and
 * storing them in final fields.
 */
package gallery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtelor.changer.R;

/**
 * Binding of the folder images screen (layout activity_gallery_image_folder_into_images).
 * upgradeButton may be absent.
 */
public final class GalleryImageFolderIntoImagesBinding {
    public final ConstraintLayout root;
    public final FrameLayout adLayout;
    public final ImageView backButton;
    public final GridView gridView;
    public final ImageView upgradeButton;

    /**
     * The constructor is private, so bind() is the only way to create a binding.
     */
    private GalleryImageFolderIntoImagesBinding(ConstraintLayout root, FrameLayout adLayout, ImageView backButton, GridView gridView, ImageView upgradeButton) {
        this.root = root;
        this.adLayout = adLayout;
        this.backButton = backButton;
        this.gridView = gridView;
        this.upgradeButton = upgradeButton;
    }

    /**
     * view must be the layout's ConstraintLayout root, or the cast throws. An id that is not found
     * gives null from findViewById. That is how upgradeButton can be absent, and any other missing
     * view would be null in the same way.
     */
    public static GalleryImageFolderIntoImagesBinding bind(View view) {
        return new GalleryImageFolderIntoImagesBinding((ConstraintLayout) view,
                (FrameLayout) view.findViewById(R.id.adLayout),
                (ImageView) view.findViewById(R.id.backButton),
                (GridView) view.findViewById(R.id.gridView),
                (ImageView) view.findViewById(R.id.upgradeButton));
    }
}
