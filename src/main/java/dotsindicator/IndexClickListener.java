/*
 * Routes one row click to the right handler, with kind choosing the type owner must have and how
 * the position is used. Colour and data rows only pass the position to the adapter's listener,
 * cast to that list's listener type. Folder rows either call the folder callback or, in the
 * editor, open the images layer. Image rows open the picture in the editor, in the crop screen or
 * in the saved-picture handler. If owner is not the type its kind expects, the cast throws
 * ClassCastException.
 */
package dotsindicator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.ClickListener;
import app.ui.ColorItemClickListener;
import app.ui.DataItemClickListener;
import app.ui.FolderAdapter;
import app.ui.GalleryGridAdapter;
import app.ui.ImageAdapter;
import app.ui.ItemClick;
import app.ui.SelectionListAdapter;
import app.ui.ShadowItemClickListener;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.BackgroundChangerActivity;
import com.valtelor.changer.activities.CropActivity;
import com.valtelor.changer.model.ModelGalleryImagesFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A row click that knows its adapter and position. kind tells which list the row belongs to:
 * 1 images of the editor's gallery folder, 2 colours, 3 dark colours, 4 shadow colours, 5 data
 * images, 6 gallery folders, 7 the editor's gallery folders, 8 images of a gallery folder,
 * 9 saved pictures.
 */
public final class IndexClickListener implements View.OnClickListener {
    /**
     * The adapter the row belongs to. It is typed Object so one class can serve every list.
     */
    public final Object owner;

    /**
     * The row's index in the owner's list, fixed when the listener is created for that row.
     */
    public final int position;

    public final int kind;

    public IndexClickListener(Object owner, int position, int kind) {
        this.owner = owner;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Any kind outside 1 to 8 falls to the default branch. Both 9 and any unknown value are
        // therefore handled as saved-picture rows.
        switch (this.kind) {
            case 1: {
                GalleryGridAdapter adapter = (GalleryGridAdapter) this.owner;
                // The path comes from the folder picked earlier (selectedIndex) and this row's
                // position in that folder. For example, selectedIndex 2 with position 5 is the
                // sixth image of the third folder.
                String path = adapter.getGalleryImagesFolderList().get(adapter.selectedIndex).getImagesPathList().get(this.position);
                ((BackgroundChangerActivity) adapter.context).showImage(Uri.fromFile(new File(path)));
                return;
            }
            // Kinds 2 to 5 share SelectionListAdapter and differ only in the listener interface
            // they cast to. A listener of any other type throws.
            case 2:
                ((ColorItemClickListener) ((SelectionListAdapter) this.owner).listener).onItemClick(this.position);
                return;
            case 3:
                ((ClickListener) ((SelectionListAdapter) this.owner).listener).onItemClick(this.position);
                return;
            case 4:
                ((ShadowItemClickListener) ((SelectionListAdapter) this.owner).listener).onItemClick(this.position);
                return;
            case 5:
                ((DataItemClickListener) ((SelectionListAdapter) this.owner).listener).onItemClick(this.position);
                return;
            case 6: {
                FolderAdapter adapter = (FolderAdapter) this.owner;
                // Passes the adapter's value field to the folder callback together with the
                // clicked position.
                adapter.clickListener.onFolderClick(this.position, adapter.value);
                return;
            }
            case 7: {
                // The editor's folder list keeps its activity as the listener; the folder's
                // images open in the editor's own images layer.
                BackgroundChangerActivity activity = (BackgroundChangerActivity) ((SelectionListAdapter) this.owner).listener;
                // The folders come from the editor's companion, not from the adapter, so the grid
                // shows whatever list the companion holds at click time.
                ArrayList<ModelGalleryImagesFolder> folders = BackgroundChangerActivity.Companion.getGalleryFolders();
                GalleryGridAdapter grid = new GalleryGridAdapter(activity, R.layout.image_item_layout, (List) folders);
                grid.setGalleryImagesFolderList(folders);
                // selectedIndex tells the new grid which folder to show. Its image rows (kind 1)
                // read it back together with the clicked image's position.
                grid.selectedIndex = this.position;
                activity.binding.galleryImagesLayout.imagesGrid.setAdapter(grid);
                // Hiding the folders layer and showing the images layer switches the editor's
                // gallery from the folder list to this folder's images.
                activity.binding.galleryFoldersLayout.foldersLayout.setVisibility(View.GONE);
                activity.binding.galleryImagesLayout.imagesLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 8: {
                GalleryGridAdapter adapter = (GalleryGridAdapter) this.owner;
                String path = adapter.getGalleryImagesFolderList().get(adapter.selectedIndex).getImagesPathList().get(this.position);
                // The grid keeps the source the gallery was opened with in its context field; the
                // crop screen reads it from the static field, as on the picker and camera paths.
                CropActivity.imageSource = (String) adapter.context;
                Activity activity = (Activity) adapter.getContext();
                Intent intent = new Intent(activity, CropActivity.class);
                intent.setData(Uri.fromFile(new File(path)));
                // Request code 5 identifies this crop when the crop screen returns its result to
                // the activity.
                activity.startActivityForResult(intent, 5);
                return;
            }
            default: {
                ImageAdapter adapter = (ImageAdapter) this.owner;
                ((ItemClick) adapter.listener).onPictureClick((Uri) ((ArrayList) adapter.items).get(this.position), this.position);
                return;
            }
        }
    }
}
