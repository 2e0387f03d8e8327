/*
 * Drives SmoothActivity under Robolectric after seeding BackgroundRemoverActivity's static fields
 * with a blue photo and a cut-out whose centre square is opaque on a transparent field. Small
 * helpers read the bitmap on screen, simulate letting go of the slider, and click through the save
 * dialogs, returning whatever activity was started next. The tests check that the screen opens on
 * the untouched cut-out, that smoothing feathers the edges and zero brings back the very same
 * bitmap, which file each save choice writes and where it leads, the retry offered after a failed
 * save, and that leaving keeps the shared cut-out usable.
 */
package com.valtelor.changer.remover;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.valtelor.changer.R;
import com.valtelor.changer.Workers;
import com.valtelor.changer.activities.BackgroundChangerActivity;
import com.valtelor.changer.activities.BackgroundRemoverActivity;
import com.valtelor.changer.activities.ShareActivity;
import com.valtelor.changer.activities.SmoothActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;

/**
 * NATIVE graphics gives real Bitmap pixels, compression and decoding, which every alpha and width
 * check below relies on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmoothActivityTest {
    /**
     * With 60, the opaque square covers x and y from 15 up to 44, so the centre (30, 30) is inside
     * it and corners such as (1, 1) and (2, 2) are outside.
     */
    private static final int SIZE = 60;
    private ActivityController<SmoothActivity> controller;
    private SmoothActivity activity;

    @Before
    public void openWithCutOut() throws Exception {
        // The photo is blue; the cut-out keeps its centre square opaque on transparent.
        BackgroundRemoverActivity.imageUri = Workers.picture(RuntimeEnvironment.getApplication().getCacheDir(), SIZE, Color.BLUE, Color.BLUE);
        // A new ARGB_8888 bitmap starts fully transparent, so only the square painted below
        // becomes opaque.
        Bitmap cutOut = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        for (int x = SIZE / 4; x < SIZE * 3 / 4; x++) {
            for (int y = SIZE / 4; y < SIZE * 3 / 4; y++) {
                cutOut.setPixel(x, y, Color.BLUE);
            }
        }
        // The statics are set before setup() so that the activity finds them when it is created;
        // the tests compare later bitmaps against this exact object.
        BackgroundRemoverActivity.resultBitmap = cutOut;
        BackgroundRemoverActivity.bitmapWidth = SIZE;
        BackgroundRemoverActivity.bitmapHeight = SIZE;
        controller = Robolectric.buildActivity(SmoothActivity.class).setup();
        activity = controller.get();
        // Runs whatever start-up work the activity posted to the main looper, so the tests see the
        // finished layout.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Assumes the result view holds a BitmapDrawable; any other drawable throws ClassCastException
     * here.
     */
    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivEraseResult)).getDrawable()).getBitmap();
    }

    /**
     * setProgress from code never calls onStopTrackingTouch, so the release is sent to the
     * registered listener by hand after the value is set.
     */
    private void release(int progress) throws InterruptedException {
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        seekBar.setProgress(progress);
        Workers.run(() -> shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar));
    }

    /**
     * option is the view clicked in the first save dialog; a null size means that choice saves at
     * once, otherwise it opens a second dialog and size is the view clicked there. The result is
     * the next started intent, or null when nothing was started.
     */
    private Intent saveWith(int option, Integer size) throws InterruptedException {
        activity.findViewById(R.id.save).performClick();
        Dialog saveDialog = ShadowDialog.getLatestDialog();
        if (size == null) {
            Workers.run(() -> saveDialog.findViewById(option).performClick());
        } else {
            saveDialog.findViewById(option).performClick();
            Dialog sizeDialog = ShadowDialog.getLatestDialog();
            Workers.run(() -> sizeDialog.findViewById(size).performClick());
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * BitmapFactory gives null for a file it cannot decode, so a bad save shows up as a
     * NullPointerException in the caller.
     */
    private static Bitmap decode(String path) throws Exception {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void opensWithTheCutOutFittedAndSliderAtZero() {
        // assertSame checks identity: the activity must show the cut-out object itself, not a
        // copy.
        assertSame(BackgroundRemoverActivity.resultBitmap, shown());
        assertEquals(0, ((SeekBar) activity.findViewById(R.id.seekBar)).getProgress());
        assertTrue(((ImageView) activity.findViewById(R.id.ivEraseResult)).getLayoutParams().width > 0);
    }

    @Test
    public void smoothingFeathersTheEdgesAndZeroRestores() throws Exception {
        // Progress 4 is released; the centre must stay fully opaque and a far corner fully
        // transparent.
        release(4);
        Bitmap smooth = shown();
        assertEquals(255, Color.alpha(smooth.getPixel(SIZE / 2, SIZE / 2)));
        assertEquals(0, Color.alpha(smooth.getPixel(2, 2)));
        boolean partly = false;
        // Scans the middle row from x = 0 to 29, crossing the square's edge at x = 15; a single
        // pixel with alpha strictly between 0 and 255 proves the edge was blended.
        for (int x = 0; x < SIZE / 2; x++) {
            int alpha = Color.alpha(smooth.getPixel(x, SIZE / 2));
            partly |= alpha > 0 && alpha < 255;
        }
        assertTrue(partly);

        // Releasing at zero must hand back the original object rather than a fresh render.
        release(0);
        assertSame(BackgroundRemoverActivity.resultBitmap, shown());
    }

    @Test
    public void useForNewBackgroundSavesFullSizePng() throws Exception {
        // Choosing text_original in the first dialog saves without asking for a size.
        Intent next = saveWith(R.id.text_original, null);
        assertEquals(BackgroundChangerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("value"));
        Bitmap saved = decode(activity.savedPath);
        assertTrue(activity.savedPath.endsWith(".png"));
        assertEquals(SIZE, saved.getWidth());
        // A transparent corner in the decoded file shows that the PNG kept the alpha channel.
        assertEquals(0, Color.alpha(saved.getPixel(1, 1)));
    }

    @Test
    public void pngAtReducedSizeOpensShare() throws Exception {
        // Picking text_reduce_size in both dialogs gives a PNG at reduced size.
        Intent next = saveWith(R.id.text_reduce_size, R.id.text_reduce_size);
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.savedPath, next.getStringExtra("path"));
        assertTrue(next.getBooleanExtra("showTbg", false));
        Bitmap saved = decode(activity.savedPath);
        // 60 * 6 / 10 = 36 pixels wide.
        assertEquals(SIZE * 6 / 10, saved.getWidth());
        assertEquals(0, Color.alpha(saved.getPixel(1, 1)));
    }

    @Test
    public void jpgIsOpaqueAndOpensShare() throws Exception {
        // text_resolution followed by text_original gives a full-size JPG.
        Intent next = saveWith(R.id.text_resolution, R.id.text_original);
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("showTbg", true));
        assertTrue(activity.savedPath.endsWith(".jpg"));
        Bitmap saved = decode(activity.savedPath);
        assertEquals(SIZE, saved.getWidth());
        // JPEG stores no alpha, so the once-transparent corner decodes fully opaque.
        assertEquals(255, Color.alpha(saved.getPixel(1, 1)));
    }

    @Test
    public void failedSaveOffersTheSizesNotTried() throws Exception {
        // A file where the save folder should be: the folder cannot be made.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Background_Eraser").createNewFile());

        // A failed save starts no activity, so saveWith returns null.
        assertEquals(null, saveWith(R.id.text_reduce_size, R.id.text_reduce_size));
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(retry);
        // Confirming the retry reopens the size dialog once the main looper has run.
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog sizes = ShadowDialog.getLatestDialog();
        // The size that just failed is left without a click listener, while the original size can
        // still be picked.
        assertFalse(sizes.findViewById(R.id.text_reduce_size).hasOnClickListeners());
        assertTrue(sizes.findViewById(R.id.text_original).hasOnClickListeners());
    }

    @Test
    public void backLeavesTheScreen() {
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
        controller.destroy();
        // Destroying this screen must not recycle the static cut-out that
        // BackgroundRemoverActivity still holds.
        assertFalse(BackgroundRemoverActivity.resultBitmap.isRecycled());
    }
}
