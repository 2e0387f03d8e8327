/*
 * Shows the images of one gallery folder in a grid and passes a cropped pick on to the background
 * remover. onCreate inflates the layout through its generated binding, loads a bottom banner whose
 * ad unit comes from the remote settings when they are loaded, and fills the grid from the static
 * folderPath, GalleryImageFolderActivity.folders and the position from the launching intent. The
 * overridden back press never calls super itself: it hands off to the shared AdManager
 * interstitial, and the superclass handling is reached through the private bridge
 * superOnBackPressed. A successful crop result with request code 5 opens BackgroundRemoverActivity
 * with the cropped image's URI.
 */
package com.valtelor.changer.activities;

import com.valtelor.changer.R;
import ads.AdManager;

import app.callbacks.ActivityActionTask;
import app.callbacks.GalleryImagesClickListener;

import app.ui.GalleryGridAdapter;

import gallery.GalleryImageFolderIntoImagesBinding;

import androidx.core.view.ViewCompat;
import android.content.Intent;

import listeners.CompositeDispatcher;

import analytics.Analytics;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtelor.changer.AppStartupController;
import com.valtelor.changer.firebase.RemoteDataModel;
import com.valtelor.changer.firebase.RemoteDetailSettings;

import java.util.WeakHashMap;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdSize;
import ads.BannerAdHelper;

public final class GalleryImageFolderIntoImagesActivity extends AppCompatActivity {
    /**
     * Static, so one flag is shared by every instance; each onResume resets it to false.
     */
    public static boolean skipNextResume;
    public GalleryImageFolderIntoImagesBinding binding;
    public GalleryImageFolderIntoImagesActivity mContext;
    /**
     * Folder index taken from the "position" intent extra in onCreate, 0 when the extra is absent,
     * and passed to the grid adapter.
     */
    public int position;
    /**
     * Static and read once in onCreate, so it must hold the wanted folder before the activity is
     * created; until assigned it is the empty string set in the static initializer.
     */
    public static String folderPath;

    // Lets a callback fall through to the superclass's back handling.
    public static void callSuperOnBackPressed(GalleryImageFolderIntoImagesActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // Creates the shared AdManager on first use so the interstitial call below has an
        // instance.
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager(15);
        }
        AdManager adManager = AdManager.instance;
        if (adManager != null) {
            // Back is handed to the interstitial flow with an ActivityActionTask bound to this
            // activity; nothing in this method finishes the activity.
            adManager.showInterstitial(this, new ActivityActionTask(this, 2));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false, then its root becomes the content view.
        binding = GalleryImageFolderIntoImagesBinding.bind(getLayoutInflater().inflate(R.layout.activity_gallery_image_folder_into_images, null, false));
        setContentView((ConstraintLayout) binding.root);
        View mainView = findViewById(R.id.main);
        CompositeDispatcher insetsListener = new CompositeDispatcher(13);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);
        FrameLayout adLayout = (FrameLayout) binding.adLayout;
        BannerAdHelper adHelper = new BannerAdHelper(this, adLayout);
        // The banner gets a fixed background color and the same adTextColor resource for both text
        // colors.
        adHelper.backgroundColor = Color.parseColor("#47617C");
        int titleColor = getColor(R.color.adTextColor);
        int counterColor = getColor(R.color.adTextColor);
        adHelper.primaryColor = titleColor;
        adHelper.secondaryColor = counterColor;
        RemoteDataModel remoteData = AppStartupController.remoteData;
        // Before the remote data has loaded, load receives a null ad unit setting.
        RemoteDetailSettings adUnitId = remoteData != null ? remoteData.getBGRemover_Selection_Bottom() : null;
        adHelper.load(adUnitId, AdSize.BANNER);
        // Analytics failures are printed and ignored so screen setup always continues.
        try {
            Analytics.logScreenEvent(this, this, "ImagesActivity_onCreate");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception from listener, intent or adapter setup is printed and leaves the grid
        // without an adapter; the upgrade-button code below still runs.
        try {
            this.mContext = this;
            ((ImageView) binding.backButton).setOnClickListener(new GalleryImagesClickListener(this, 0));
            this.position = getIntent().getIntExtra("position", 0);
            // The adapter gets the static folderPath, the static folder list of
            // GalleryImageFolderActivity and the chosen index, so both statics must be filled
            // before this runs.
            GalleryGridAdapter imagesAdapter = new GalleryGridAdapter(folderPath, this.mContext, GalleryImageFolderActivity.folders, this.position);
            ((GridView) binding.gridView).setAdapter(imagesAdapter);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        ImageView imageView;
        // Premium users get the upgrade button hidden and others see it. The click listener below
        // is attached either way.
        if (LoadingActivity.isPremium) {
            imageView = (ImageView) binding.upgradeButton;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView = (ImageView) binding.upgradeButton;
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        }
        ImageView imageView2 = (ImageView) binding.upgradeButton;
        if (imageView2 != null) {
            imageView2.setOnClickListener(new GalleryImagesClickListener(this, 1));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 5 is the crop started from a grid tap; the cropped picture goes on to the remover.
        if (requestCode == 5 && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent(this, BackgroundRemoverActivity.class);
            // The cropped image's URI is handed on as the intent data.
            intent.setData(data.getData());
            startActivity(intent);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        skipNextResume = false;
    }

    /**
     * Private bridge that reaches AppCompatActivity's own back handling, bypassing the
     * interstitial override above.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    static {
        folderPath = "";
    }
}
