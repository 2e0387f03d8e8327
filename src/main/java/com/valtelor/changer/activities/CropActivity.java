/*
 * Loads the picture named by the Intent's data into a CropImageView so the user can choose a
 * region. When the `fromCamera` extra is set, the data's path is decoded as a file; otherwise it
 * is opened through the ContentResolver. If nothing can be decoded, the screen shows a toast and
 * closes before the view is touched. Back goes through the shared AdManager, and the static
 * `handleBackPressed` can reach the otherwise overridden default back handling through a private
 * bridge.
 */
package com.valtelor.changer.activities;

import ads.AdManager;

import app.callbacks.ActivityActionTask;
import app.callbacks.ActivityClickListener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.valtelor.changer.R;
import com.valtelor.changer.customviews.CropImageView;

import java.io.IOException;
import java.io.InputStream;

import listeners.CompositeDispatcher;

/**
 * Shows the picture given as the Intent's data and lets the user pick the part to keep. Save
 * returns the cropped PNG's Uri as the result; back leaves through an ad.
 */
public final class CropActivity extends AppCompatActivity {
    /**
     * Set by the caller before the screen starts: where the picture came from.
     */
    public static String imageSource = "";
    /**
     * Path of the picture shown by the last started crop screen.
     */
    public static String selectedPath = "";
    public CropActivity mContext;
    public CropImageView cropImageView;

    // Runs the default back handling once the ad is done.
    public static void handleBackPressed(CropActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // The shared AdManager is created lazily on the first back press and then reused.
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager(15);
        }
        AdManager adManager = AdManager.instance;
        if (adManager != null) {
            // The task is built with this activity and kind 0, and showAd receives it together
            // with the activity.
            adManager.showAd(this, new ActivityActionTask(this, 0));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        mContext = this;
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cropRoot), new CompositeDispatcher(10));
        cropImageView = findViewById(R.id.cropImageView);
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.saveButton).setOnClickListener(new ActivityClickListener(this, 0));

        Uri uri = getIntent().getData();
        // The camera hands over a plain file path; the picker and the gallery a Uri to open.
        boolean fromCamera = getIntent().getBooleanExtra("fromCamera", false);
        Bitmap bitmap = null;
        try {
            // A missing data Uri throws here. The throw is caught below, so bitmap stays null and
            // the screen closes instead of crashing.
            selectedPath = uri.getPath();
            if (fromCamera) {
                bitmap = BitmapFactory.decodeFile(uri.getPath());
            } else {
                InputStream in = getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // Both an undecodable picture (decode returns null) and a caught exception end here.
        // Returning early matters because CropImageView.setImageBitmap reads the bitmap's size and
        // would fail on null.
        if (bitmap == null) {
            Toast.makeText(this, "Please select image from gallery! ", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropImageView.setImageBitmap(bitmap);
    }

    /**
     * onBackPressed is overridden to show the ad, so this bridge is the only way for
     * `handleBackPressed` to run the platform's default back step.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
