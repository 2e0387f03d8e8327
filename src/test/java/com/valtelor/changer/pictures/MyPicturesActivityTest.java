/*
 * Checks the saved-pictures grid against real PNG files that Pictures writes into
 * Download/Background_Eraser. The tests cover tap-to-share, delete from the long-press popup, the
 * empty state with its create button, and the premium icon. Each test builds the activity and
 * idles the main looper, so loading queued at startup has finished before the grid is read. The
 * order of the files comes from the modification times that Pictures sets.
 */
package com.valtelor.changer.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.GalleryImageFolderActivity;
import com.valtelor.changer.activities.InAppPurchaseActivity;
import com.valtelor.changer.activities.MyPicturesActivity;
import com.valtelor.changer.activities.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyPicturesActivityTest {

    private static MyPicturesActivity open() {
        MyPicturesActivity activity = Robolectric.buildActivity(MyPicturesActivity.class, new Intent()).setup().get();
        // Runs loading queued during start, so the adapter already holds the folder contents when
        // a test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsSavedPicturesOpensShareAndDeletesFromPopup() throws Exception {
        // files[0] is first.png, modified at 1,000,000 ms. files[1] is second.png, modified at
        // 2,000,000 ms.
        File[] files = Pictures.writeTwo();
        MyPicturesActivity activity = open();
        RecyclerView grid = activity.findViewById(R.id.contentRecyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
        // When pictures are present, the empty-state text is hidden with GONE rather than
        // INVISIBLE.
        assertEquals(View.GONE, activity.findViewById(R.id.noCutoutText).getVisibility());

        // Newest first: the cell at 0 is second.png.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        // The share screen receives the absolute path of the tapped file in the "path" extra.
        assertEquals(files[1].getAbsolutePath(), next.getStringExtra("path"));

        // Position 1 holds first.png, the older file, so the delete below is expected to remove
        // files[0] and keep files[1].
        grid.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The long press shows a popup whose content is a ListView. It is taken from the
        // application shadow's most recent popup window.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, menu.getAdapter().getCount());
        // performItemClick picks the entry at index 1 of the two. The assertions below show it is
        // the delete action. The null view is accepted because position and id are what the list
        // passes on.
        menu.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(files[0].exists());
        assertTrue(files[1].exists());
        // The grid drops to one item in place, without the activity being rebuilt.
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void emptyFolderShowsEmptyStateAndCreateNowOpensTheGallery() {
        MyPicturesActivity activity = open();
        // This test writes no files, so the grid starts with zero items and the empty text and
        // create button are visible.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.contentRecyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noCutoutText).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.createButton).getVisibility());

        // Grants the three media-read permissions before the click, so the create button's
        // permission check passes and the click leads to the gallery folder screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
        activity.findViewById(R.id.createButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryImageFolderActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void premiumIconOpensPurchaseScreenFromHome() {
        MyPicturesActivity activity = open();
        activity.findViewById(R.id.premium_icon).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InAppPurchaseActivity.class.getName(), next.getComponent().getClassName());
        // The purchase screen's static launchSource is set to "home" when it is opened from this
        // icon.
        assertEquals("home", InAppPurchaseActivity.launchSource);
    }
}
