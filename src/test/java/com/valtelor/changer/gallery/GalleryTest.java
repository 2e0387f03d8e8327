/*
 * Robolectric tests that drive the gallery flow against a fake media store: the folder list, the
 * grid of one folder, the crop and background remover chain, the purchase and back buttons, and
 * the editor's built-in gallery panels. The setup writes five real PNG files in two directories
 * and keeps their {path, bucket} rows in images, and each test passes those rows to
 * MediaStoreFixture.install before any activity queries them. openFolders and openFirstFolder
 * chain the screens as a user would, idling the main looper after each start or click so posted
 * work and adapter binding finish before assertions. Static fields on the activities (searchText,
 * imageSource, launchSource) carry state between screens and are set or read directly.
 */
package com.valtelor.changer.gallery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import com.valtelor.changer.Workers;
import org.robolectric.RuntimeEnvironment;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.BackgroundChangerActivity;
import com.valtelor.changer.activities.BackgroundRemoverActivity;
import com.valtelor.changer.activities.CropActivity;
import com.valtelor.changer.activities.GalleryImageFolderActivity;
import com.valtelor.changer.activities.GalleryImageFolderIntoImagesActivity;
import com.valtelor.changer.activities.InAppPurchaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Rows of {absolute path, bucket name} in insertion order: indexes 0 to 2 are the 200 x 100
     * Camera pictures and 3 to 4 the 80 x 80 Screenshots pictures. JUnit makes a new instance for
     * each test, so the list is rebuilt every time.
     */
    private final List<String[]> images = new ArrayList<>();

    @Before
    public void twoFoldersOfPictures() throws Exception {
        // Real files under the application's cache dir, so screens that open the served paths find
        // bytes on disk.
        File root = RuntimeEnvironment.getApplication().getCacheDir();
        for (int i = 0; i < 3; i++) {
            // Camera rows go in first, and listsEachFolderWithItsCount expects Camera at row 0 of
            // the folder list.
            images.add(new String[]{MediaStoreFixture.picture(new File(root, "Camera"), "c" + i + ".png", 200, 100), "Camera"});
        }
        for (int i = 0; i < 2; i++) {
            images.add(new String[]{MediaStoreFixture.picture(new File(root, "Screenshots"), "s" + i + ".png", 80, 80), "Screenshots"});
        }
    }

    /** Opens the folder list as Home's gallery card does (source "normal"). */
    private GalleryImageFolderActivity openFolders(List<String[]> rows) {
        // Must come before the activity is built, because the provider serves whatever rows hold
        // at query time.
        MediaStoreFixture.install(rows);
        // Both the static searchText and the "value" extra are set, the same pair that
        // galleryCardOpensTheFolders checks the home card setting.
        GalleryImageFolderActivity.searchText = "normal";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryImageFolderActivity.class)
                .putExtra("value", "normal");
        GalleryImageFolderActivity activity = Robolectric.buildActivity(GalleryImageFolderActivity.class, intent).setup().get();
        // Lets posted loading and RecyclerView layout run, so getChildAt finds bound rows.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private GalleryImageFolderIntoImagesActivity openFirstFolder() {
        GalleryImageFolderActivity folders = openFolders(images);
        RecyclerView list = folders.findViewById(R.id.foldersRecycler);
        // The click goes to the inner folderRow view of the first row, not to the row's item view.
        list.getChildAt(0).findViewById(R.id.folderRow).performClick();
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity pops the recorded intent, and the grid is then built from that
        // same intent so it receives the "position" extra 0.
        Intent next = shadowOf(folders).getNextStartedActivity();
        assertEquals(GalleryImageFolderIntoImagesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("position", -1));
        GalleryImageFolderIntoImagesActivity grid = Robolectric.buildActivity(GalleryImageFolderIntoImagesActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idle();
        return grid;
    }

    @Test
    public void listsEachFolderWithItsCount() {
        RecyclerView list = openFolders(images).findViewById(R.id.foldersRecycler);
        assertEquals(2, list.getAdapter().getItemCount());
        // lastCursor is the cursor the fixture's provider handed out most recently, so this proves
        // the folder query closed it.
        assertTrue(MediaStoreFixture.lastCursor.isClosed());
        assertEquals("Camera", ((TextView) list.getChildAt(0).findViewById(R.id.textFolderName)).getText().toString());
        // The count reads "<n> photo" with no plural: the three Camera files give "3 photo".
        assertEquals("3 photo", ((TextView) list.getChildAt(0).findViewById(R.id.textPhotoCount)).getText().toString());
        assertEquals("Screenshots", ((TextView) list.getChildAt(1).findViewById(R.id.textFolderName)).getText().toString());
        assertEquals("2 photo", ((TextView) list.getChildAt(1).findViewById(R.id.textPhotoCount)).getText().toString());
    }

    @Test
    public void noPicturesGiveAnEmptyList() {
        // With no rows the provider returns a cursor that has only column names, and the adapter
        // must end with zero items.
        RecyclerView list = openFolders(new ArrayList<>()).findViewById(R.id.foldersRecycler);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void openingAFolderShowsItsPictures() {
        GridView grid = openFirstFolder().findViewById(R.id.gridView);
        // The first folder is Camera, so the grid holds its three pictures.
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void pickedPictureIsCroppedAndGoesToTheRemover() throws Exception {
        GalleryImageFolderIntoImagesActivity grid = openFirstFolder();
        ((GridView) grid.findViewById(R.id.gridView)).getChildAt(1).findViewById(R.id.image_view).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Grid cell 1 must map to images.get(1), the second Camera picture, which the crop intent
        // carries as a file URI.
        assertEquals(Uri.fromFile(new File(images.get(1)[0])), crop.intent.getData());
        // imageSource is static on CropActivity and carries the "normal" source set by
        // openFolders.
        assertEquals("normal", CropActivity.imageSource);

        CropActivity cropActivity = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        // The save click runs inside Workers.run, and the result code and intent are read only
        // after that call returns.
        Workers.run(() -> cropActivity.findViewById(R.id.saveButton).performClick());
        assertEquals(Activity.RESULT_OK, shadowOf(cropActivity).getResultCode());
        Intent result = shadowOf(cropActivity).getResultIntent();
        // Feeds the crop result back into the grid screen, which must forward the exact same data
        // URI to the remover.
        shadowOf(grid).receiveResult(crop.intent, Activity.RESULT_OK, result);
        Intent remover = shadowOf(grid).getNextStartedActivity();
        assertEquals(BackgroundRemoverActivity.class.getName(), remover.getComponent().getClassName());
        assertEquals(result.getData(), remover.getData());
    }

    @Test
    public void backLeavesAndPremiumOpensThePurchaseScreenOnBothScreens() {
        GalleryImageFolderIntoImagesActivity grid = openFirstFolder();
        grid.findViewById(R.id.upgradeButton).performClick();
        assertEquals(InAppPurchaseActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        // launchSource is static, so the reset before the second screen's tap makes the second
        // check prove the folder screen sets it itself.
        assertEquals("home", InAppPurchaseActivity.launchSource);
        grid.findViewById(R.id.backButton).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(grid.isFinishing());

        GalleryImageFolderActivity folders = openFolders(images);
        InAppPurchaseActivity.launchSource = "";
        folders.findViewById(R.id.premiumButton).performClick();
        assertEquals(InAppPurchaseActivity.class.getName(), shadowOf(folders).getNextStartedActivity().getComponent().getClassName());
        assertEquals("home", InAppPurchaseActivity.launchSource);
        folders.findViewById(R.id.backButton).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(folders.isFinishing());
    }

    @Test
    public void editorGalleryPutsThePickedPictureAsBackground() {
        MediaStoreFixture.install(images);
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // Encodes OpenGL ES 2.0 (major version in the upper 16 bits), so the activity manager
        // reports that version before the editor is built.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundChangerActivity.class)
                .putExtra("value", "3").putExtra("fromMain", true);
        BackgroundChangerActivity editor = Robolectric.buildActivity(BackgroundChangerActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        // Confirms the dialog the editor shows after setup; the folder panel is checked only after
        // this click and an idle.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
        shadowOf(getMainLooper()).idle();
        // The folder names can be read on the editor's dark panel.
        TextView name = editor.binding.galleryFoldersLayout.foldersRecycler.getChildAt(1).findViewById(R.id.textView_title);
        int panel = ((ColorDrawable) editor.binding.galleryFoldersLayout.foldersLayout.getBackground()).getColor();
        // 4.5:1 is the usual minimum contrast ratio for body text, checked between the title color
        // and the panel's solid background color.
        assertTrue(ColorUtils.calculateContrast(name.getCurrentTextColor(), panel) >= 4.5);

        // Row 1 is Screenshots, so the image grid should then hold its two pictures.
        editor.binding.galleryFoldersLayout.foldersRecycler.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        GridView grid = editor.binding.galleryImagesLayout.imagesGrid;
        assertEquals(View.VISIBLE, editor.binding.galleryImagesLayout.imagesLayout.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        // Picking a picture must hide the images panel and show the editor root again.
        grid.getChildAt(0).findViewById(R.id.image_view).performClick();
        assertEquals(View.VISIBLE, editor.binding.editorRoot.getVisibility());
        assertEquals(View.GONE, editor.binding.galleryImagesLayout.imagesLayout.getVisibility());
        // The 80 x 80 picture of the second folder replaced the built-in background.
        assertEquals(80, editor.binding.backgroundImageView.getDrawable().getIntrinsicWidth());
    }
}
