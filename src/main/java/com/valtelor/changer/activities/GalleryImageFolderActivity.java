/*
 * Lists the device's image folders. onCreate queries MediaStore for each image's path and folder
 * name, newest first by DATE_TAKEN, groups the paths into the static folders list, and hands that
 * list to a FolderAdapter whose clicks come back to onFolderClick. Back presses and folder clicks
 * both go through the shared AdManager instance, creating it with 15 when it is absent. They pass
 * ActivityActionTask or GalleryFolderOpener as the action to continue with. isBackPressed, cleared
 * in onResume and in resetAndBack, makes onFolderClick ignore clicks while it is true.
 */
package com.valtelor.changer.activities;

import com.valtelor.changer.R;
import ads.AdManager;

import app.callbacks.ActivityActionTask;
import app.callbacks.GalleryClickListener;
import app.callbacks.GalleryFolderOpener;

import app.ui.FolderAdapter;
import adapters.FolderClickListener;

import app.databinding.ActivityGalleryImageFolderBinding;

import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtelor.changer.AppStartupController;
import com.valtelor.changer.model.ModelGalleryImagesFolder;

import java.util.ArrayList;
import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;

import ads.BannerAdHelper;
import ads.AdSize;

import analytics.Analytics;

public final class GalleryImageFolderActivity extends AppCompatActivity implements FolderClickListener {
    public ActivityGalleryImageFolderBinding binding;
    public GalleryImageFolderActivity activity;
    public static String searchText = "";
    /**
     * Static, so a single flag is shared by every instance of this screen.
     */
    public static boolean isBackPressed = false;
    public String extraValue;
    /**
     * Static and final: each onCreate clears and refills this same list object, so an adapter from
     * an older instance sees the new contents as well.
     */
    public static final ArrayList<ModelGalleryImagesFolder> folders = new ArrayList<>();
    /**
     * Result of the folder search for the current cursor row; it keeps its previous value when
     * folders is empty and the search loop does not run.
     */
    public boolean folderFound;

    /**
     * Clears isBackPressed and runs the default back handling directly, bypassing the ad step in
     * onBackPressed.
     */
    public static void resetAndBack(GalleryImageFolderActivity activity) {
        isBackPressed = false;
        activity.superOnBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // super is not called here. Leaving the screen depends on ActivityActionTask, which is
        // handed to showAd as the action to continue with.
        AdManager adManager;
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager(15);
        }
        adManager = AdManager.instance;
        if (adManager != null) {
            adManager.showAd(
                    this,
                    new ActivityActionTask(this, 1)
            );
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGalleryImageFolderBinding.bind(getLayoutInflater().inflate(R.layout.activity_gallery_image_folder, null, false));
        View root = binding.rootView;
        setContentView(root);

        BannerAdHelper adHelper =
                new BannerAdHelper(
                        this,
                        binding.adLayout);

        adHelper.backgroundColor = Color.parseColor("#47617C");

        int shimmerColor = getColor(R.color.adTextColor);
        int frameColor = getColor(R.color.adTextColor);

        adHelper.shimmerColor = shimmerColor;
        adHelper.frameColor = frameColor;

        adHelper.loadAd(
                AppStartupController.remoteData == null ?
                        null :
                        AppStartupController.remoteData.getGallery_Images_Foder_Bottom(),
                AdSize.BANNER
        );

        try {
            Analytics.logEvent(this, this,
                    "GalleryImageFolderActivity_onCreate");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        activity = this;

        binding.backButton.setOnClickListener(
                new GalleryClickListener(this, 0)
        );

        // The premium button is shown only to non-premium users; binding.premiumButton may be null,
        // hence the checks.
        if (LoadingActivity.isPremium) {

            ImageView premiumButton =
                    binding.premiumButton;
            if (premiumButton != null) {

                premiumButton.setVisibility(View.GONE);
            }
        } else {

            ImageView premiumButton =
                    binding.premiumButton;
            if (premiumButton != null) {

                premiumButton.setVisibility(View.VISIBLE);
            }
        }

        // The click listener is attached whatever the premium state, as long as the view exists in
        // this layout.
        View premiumButton =
                binding.premiumButton;
        if (premiumButton != null) {

            premiumButton.setOnClickListener(
                    new GalleryClickListener(this, 1)
            );
        }

        // Null when the intent carries no value extra; it is passed unchanged to the adapter.
        extraValue = getIntent().getStringExtra("value");

        folders.clear(); //Clear for fresh data
        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // With no selection, every image row is returned, sorted newest first by date taken.
        Cursor cursor = getApplicationContext().getContentResolver().query(
                images,
                projection,
                null,
                null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC"
        );
        // A null cursor throws here and ends onCreate before the list is built.
        Objects.requireNonNull(cursor);
        int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int folderColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        // Meaningful only while folderFound is true, where it is the index of the matching folder.
        int folderIndex = 0;
        // Each row is matched to a folder by a linear search on its name; folderIndex keeps the
        // index of the match.
        while (cursor.moveToNext()) {
            String pathOfImage = cursor.getString(dataColumn);
            // For example, rows with folders Camera, Screenshots, Camera give Camera at index 0
            // and Screenshots at index 1. The third row then matches index 0 and appends its path
            // there.
            for (int i = 0; i < folders.size(); i++) {
                if (Objects.equals(folders.get(i).getName(), cursor.getString(folderColumn))) {
                    folderFound = true;
                    folderIndex = i;
                    break;
                } else {
                    folderFound = false;
                }
            }
            if (folderFound) {
                // The path list is copied, extended by one path and set back, so each append
                // copies that folder's whole list.
                ArrayList<String> imagePaths = new ArrayList<>();
                imagePaths.addAll(folders.get(folderIndex).getImagesPathList());
                imagePaths.add(pathOfImage);
                folders.get(folderIndex).setImagesPathList(imagePaths);
            } else {

                try {
                    String folder = cursor.getString(folderColumn);
                    ArrayList<String> list = new ArrayList<>();
                    list.add(pathOfImage);
                    // Images without a folder name are skipped
                    Objects.requireNonNull(folder);
                    folders.add(new ModelGalleryImagesFolder(folder, list));
                } catch (NullPointerException exception) {
                    exception.printStackTrace();
                }
            }
        }
        cursor.close();
        // Logs every folder name and every path at error level, one line each.
        for (int i = 0; i < folders.size(); i++) {
            Log.e("FOLDER", folders.get(i).getName());
            for (int j = 0; j < folders.get(i).getImagesPathList().size(); j++) {
                Log.e("FILE", folders.get(i).getImagesPathList().get(j));
            }
        }
        // The adapter receives the shared static list itself rather than a copy, together with
        // this activity as context and listener.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.foldersRecycler.setLayoutManager(manager);
        FolderAdapter adapter = new FolderAdapter();
        adapter.clickListener = this;
        adapter.context = activity;
        adapter.folders = folders;
        adapter.value = extraValue;
        binding.foldersRecycler.setAdapter(adapter);
    }

    @Override
    public final void onFolderClick(int position, String value) {
        // Clicks are dropped while isBackPressed is true. Within this class only onResume and
        // resetAndBack clear it.
        if (isBackPressed) {
            return;
        }
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager(15);
        }
        AdManager adManager = AdManager.instance;
        if (adManager != null) {
            // position and value are captured in GalleryFolderOpener, which showInterstitial
            // receives as the action to continue with.
            adManager.showInterstitial(this, new GalleryFolderOpener(this, position, value));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clears the flag each time the screen returns to the foreground, so folder clicks work
        // again.
        isBackPressed = false;
    }

    // Runs the default back handling without showing the ad again
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
