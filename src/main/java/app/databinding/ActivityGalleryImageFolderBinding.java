/*
 * bind is the only way to build an instance. It casts the given view to the root ConstraintLayout,
 * finds the four children by id, and passes them to the private constructor. findViewById returns
 * null for an id that is not in the tree, which is how premiumButton can be absent. Any other
 * missing child likewise ends up null rather than raising an error.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.changer.R;

/**
 * Binding of the gallery folder screen (layout 0x7f0d0021). The premium button may be absent.
 */
public final class ActivityGalleryImageFolderBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout adLayout;
    public final ImageView backButton;
    public final ImageView premiumButton;
    public final RecyclerView foldersRecycler;

    private ActivityGalleryImageFolderBinding(ConstraintLayout rootView, FrameLayout adLayout, ImageView backButton, ImageView premiumButton, RecyclerView foldersRecycler) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.backButton = backButton;
        this.premiumButton = premiumButton;
        this.foldersRecycler = foldersRecycler;
    }

    public static ActivityGalleryImageFolderBinding bind(View view) {
        // view must itself be a ConstraintLayout or the cast throws ClassCastException, and the
        // children are searched for only beneath it.
        return new ActivityGalleryImageFolderBinding((ConstraintLayout) view,
                (FrameLayout) view.findViewById(R.id.adLayout),
                (ImageView) view.findViewById(R.id.backButton),
                (ImageView) view.findViewById(R.id.premiumButton),
                (RecyclerView) view.findViewById(R.id.foldersRecycler));
    }
}
