/*
 * Binds either gallery layer of the background changer from that layer's root view. bindFolders
 * fills the folder fields and bindImages fills the image fields. Both look up the back button by
 * the layer's own id, and fields belonging to the other layer stay null.
 */
package includes;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.changer.R;

/**
 * The two gallery layers of the background changer: the folder list and the images of one folder.
 * Each binding fills only the fields of its own layer; menuLayout and optionsLayout are the layer roots
 * again, under the names the click listener reads.
 */
public final class IncludedLayoutBinding {
    public final ImageView backButton;
    /**
     * These fields are not final, so each factory can fill only its own layer's fields after
     * construction.
     */
    public ConstraintLayout foldersLayout;
    public RecyclerView foldersRecycler;
    public ConstraintLayout imagesLayout;
    public GridView imagesGrid;
    public View menuLayout;
    public View optionsLayout;

    private IncludedLayoutBinding(ImageView backButton) {
        this.backButton = backButton;
    }

    public static IncludedLayoutBinding bindFolders(View view) {
        // Each layer has its own back button id, so each factory looks up a different one.
        IncludedLayoutBinding binding = new IncludedLayoutBinding(view.findViewById(R.id.galleryFoldersBack));
        // The root must be a ConstraintLayout, or the cast throws.
        binding.foldersLayout = (ConstraintLayout) view;
        binding.foldersRecycler = view.findViewById(R.id.galleryFoldersRecycler);
        // menuLayout is the same view as foldersLayout, held under a second name.
        binding.menuLayout = view;
        return binding;
    }

    public static IncludedLayoutBinding bindImages(View view) {
        IncludedLayoutBinding binding = new IncludedLayoutBinding(view.findViewById(R.id.galleryImagesBack));
        binding.imagesLayout = (ConstraintLayout) view;
        binding.imagesGrid = view.findViewById(R.id.galleryImagesGrid);
        // optionsLayout is the same view as imagesLayout, held under a second name.
        binding.optionsLayout = view;
        return binding;
    }
}
