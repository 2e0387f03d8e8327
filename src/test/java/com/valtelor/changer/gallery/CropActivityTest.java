/*
 * Checks the crop screen under Robolectric with native graphics, so pictures are really decoded
 * and their pixels can be read back. Before each test, a 200 by 100 picture is written to the
 * cache directory, and CropActivity is started with its plain path and fromCamera set. One test
 * drags a crop corner and saves, and the other leaves through back.
 */
package com.valtelor.changer.gallery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valtelor.changer.Workers;
import org.robolectric.RuntimeEnvironment;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.CropActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {
    /**
     * Built fresh for each test by openPicture.
     */
    private CropActivity activity;

    @Before
    public void openPicture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // As Home's camera path hands it over: a plain path and fromCamera.
        String path = MediaStoreFixture.picture(context.getCacheDir(), "photo.png", 200, 100);
        Intent intent = new Intent(context, CropActivity.class).setData(Uri.parse(path)).putExtra("fromCamera", true);
        activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    private void touch(View view, int action, float x, float y) {
        // Down time and event time are both the current uptime, with no meta state.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void savesTheChosenRectangleAsPng() throws Exception {
        // The 200 x 100 picture is fitted and centred; drag its top-left corner to picture point (100, 40).
        View crop = activity.findViewById(R.id.cropImageView);
        // The picture is fitted with one scale for both axes and then centred. For a 400 by 400
        // view, scale is min(2, 4) = 2, left is 0 and top is (400 - 200) / 2 = 100, so the drag
        // ends at view point (200, 180).
        float scale = Math.min(crop.getWidth() / 200f, crop.getHeight() / 100f);
        float left = (crop.getWidth() - 200 * scale) / 2;
        float top = (crop.getHeight() - 100 * scale) / 2;
        touch(crop, MotionEvent.ACTION_DOWN, left, top);
        touch(crop, MotionEvent.ACTION_MOVE, left + 100 * scale, top + 40 * scale);
        touch(crop, MotionEvent.ACTION_UP, left + 100 * scale, top + 40 * scale);

        Workers.run(() -> activity.findViewById(R.id.saveButton).performClick());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getData().getPath());
        // Picture point (100, 40) to the far corner (200, 100) gives 100 by 60, and the tolerance
        // of 1 allows for rounding in the scaled drag.
        assertEquals(100, saved.getWidth(), 1);
        assertEquals(60, saved.getHeight(), 1);
        // Only the blue right half of the picture is left.
        assertEquals(Color.BLUE, saved.getPixel(2, saved.getHeight() / 2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesWithoutAResult() {
        activity.findViewById(R.id.backButton).performClick();
        // Idling runs any work the back click queued before finishing is checked. No result was
        // set, so the code is RESULT_CANCELED.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
