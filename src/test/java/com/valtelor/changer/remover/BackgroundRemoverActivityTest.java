/*
 * Exercises the background-remover editor on a picture built by Workers.picture: size argument
 * 100, a white background and a square of the given colour. The checks find that colour at the
 * centre and white near the edges. Tests touch the EditableImageView with synthetic MotionEvents
 * and read pixel alpha through Workers.alpha at fractional positions. They cover manual erase and
 * restore, colour-based auto erase, the threshold slider, undo and redo counts, passing the result
 * to SmoothActivity, and the exit dialog. The activity's static bitmapWidth, bitmapHeight and
 * resultBitmap are read directly.
 */
package com.valtelor.changer.remover;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valtelor.changer.Workers;
import org.robolectric.RuntimeEnvironment;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.BackgroundRemoverActivity;
import com.valtelor.changer.activities.SmoothActivity;
import com.valtelor.changer.customviews.EditableImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundRemoverActivityTest {
    /**
     * Set inside the Workers.run lambda in open, so it has to be a field.
     */
    private BackgroundRemoverActivity activity;
    /**
     * The editor view the activity exposes as editorView. All touch and pixel checks go through
     * it.
     */
    private EditableImageView editor;

    @Before
    public void openWithPicture() throws Exception {
        // Every test starts with a red square. One test calls open again with a different colour.
        open(Color.RED);
    }

    private void open(int square) throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The picture is passed as the intent's data URI, built in the cache directory with the
        // square's colour.
        Intent intent = new Intent(context, BackgroundRemoverActivity.class)
                .setData(Workers.picture(context.getCacheDir(), 100, Color.WHITE, square));
        Workers.run(() -> activity = Robolectric.buildActivity(BackgroundRemoverActivity.class, intent).setup().get());
        editor = activity.editorView;
    }

    private void drag(float fy) {
        // The brush acts 75 px (offset slider at 225) above the finger.
        Bitmap bitmap = editor.getBitmap();
        // For a height h and fy 0.5, y is 0.5h + 75, so the brush lands on the middle row.
        float y = bitmap.getHeight() * fy + 75;
        long now = SystemClock.uptimeMillis();
        editor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bitmap.getWidth() * 0.1f, y, 0));
        // The ACTION_MOVE events run at 0.2 to 0.9 of the width in steps of 0.1, after a DOWN at
        // 0.1 and before an UP at 0.9.
        for (float fx = 0.2f; fx < 0.95f; fx += 0.1f) {
            editor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bitmap.getWidth() * fx, y, 0));
        }
        editor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bitmap.getWidth() * 0.9f, y, 0));
        // Runs work the stroke queued, so the bitmap already holds the change when it is read.
        shadowOf(getMainLooper()).idle();
    }

    private void click(int id) throws InterruptedException {
        // Clicks go through Workers.run, so whatever a click starts has completed before the next
        // assertion.
        Workers.run(() -> activity.findViewById(id).performClick());
    }

    @Test
    public void opensThePictureFittedInTheEditor() {
        assertNotNull(editor);
        assertEquals(BackgroundRemoverActivity.bitmapWidth, editor.getBitmap().getWidth());
        assertEquals(BackgroundRemoverActivity.bitmapHeight, editor.getBitmap().getHeight());
        // Equal to the static size and wider than 100, which shows the 100-pixel picture is scaled
        // up to fit the editor.
        assertTrue(editor.getBitmap().getWidth() > 100);
        assertEquals(Color.RED, editor.getBitmap().getPixel(editor.getBitmap().getWidth() / 2, editor.getBitmap().getHeight() / 2));
        // The editor is the second child of imageHolder, and canvasContainer holds exactly two
        // children.
        assertEquals(editor, ((android.view.ViewGroup) activity.binding.imageHolder).getChildAt(1));
        assertEquals(2, activity.binding.canvasContainer.getChildCount());
    }

    @Test
    public void eraseClearsUnderTheStrokeAndRestoreBringsItBack() throws Exception {
        drag(0.5f);
        Bitmap bitmap = editor.getBitmap();
        // Along the middle row, the centre (0.5) and 0.2 of the width are cleared. Rows at 0.35
        // and 0.1 keep alpha 255, so the brush band is narrower than 0.15 of the height above the
        // stroke.
        assertEquals(0, Workers.alpha(bitmap, 0.5f, 0.5f));
        assertEquals(0, Workers.alpha(bitmap, 0.2f, 0.5f));
        assertEquals(255, Workers.alpha(bitmap, 0.5f, 0.35f));
        assertEquals(255, Workers.alpha(bitmap, 0.5f, 0.1f));

        // In restore mode the same stroke brings back the original pixels: red at the centre and
        // white at a fifth of the width.
        click(R.id.remover_restore);
        drag(0.5f);
        assertEquals(Color.RED, editor.getBitmap().getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
        assertEquals(Color.WHITE, editor.getBitmap().getPixel(bitmap.getWidth() / 5, bitmap.getHeight() / 2));
    }

    @Test
    public void autoEraseClearsTheTouchedColourOnly() throws Exception {
        // Runs AsyncTask work inline on the calling thread, so the auto-erase result is ready once
        // the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        click(R.id.remover_auto);
        Bitmap bitmap = editor.getBitmap();
        long now = SystemClock.uptimeMillis();
        // Taps the white corner at 0.1, 0.1, with the same 75 px offset added to y.
        editor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bitmap.getWidth() * 0.1f, bitmap.getHeight() * 0.1f + 75, 0));
        editor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bitmap.getWidth() * 0.1f, bitmap.getHeight() * 0.1f + 75, 0));
        shadowOf(getMainLooper()).idle();
        bitmap = editor.getBitmap();
        assertEquals(0, Workers.alpha(bitmap, 0.9f, 0.1f));
        // White at the other corners is cleared too, while the red centre square is kept. The
        // single tap counts as one undo step.
        assertEquals(0, Workers.alpha(bitmap, 0.1f, 0.9f));
        assertEquals(Color.RED, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
        assertEquals("1", ((TextView) activity.findViewById(R.id.remover_undo_count)).getText().toString());
    }

    @Test
    public void releasingTheThresholdSliderRedoesTheLastAutoErase() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Reopens with a light grey square of 230, 230, 230, replacing the red picture from
        // openWithPicture.
        open(Color.rgb(230, 230, 230));
        click(R.id.remover_auto);
        Bitmap bitmap = editor.getBitmap();
        long now = SystemClock.uptimeMillis();
        editor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bitmap.getWidth() * 0.1f, bitmap.getHeight() * 0.1f + 75, 0));
        // Only a DOWN is sent here, and the idle is enough for the auto erase to run.
        shadowOf(getMainLooper()).idle();
        // Threshold 30 (slider at 20) takes the light grey square with the white.
        assertEquals(0, Workers.alpha(editor.getBitmap(), 0.5f, 0.5f));

        SeekBar threshold = activity.findViewById(R.id.remover_threshold);
        threshold.setProgress(0);
        // setProgress alone does not call onStopTrackingTouch, so the release is invoked directly
        // through the listener the shadow holds.
        shadowOf(threshold).getOnSeekBarChangeListener().onStopTrackingTouch(threshold);
        shadowOf(getMainLooper()).idle();
        // At threshold 0 the grey centre stays opaque while the white corner is still cleared.
        assertEquals(255, Workers.alpha(editor.getBitmap(), 0.5f, 0.5f));
        assertEquals(0, Workers.alpha(editor.getBitmap(), 0.9f, 0.1f));
        // The undo count stays at 1, so releasing the slider replaced the last auto erase rather
        // than adding a new step.
        assertEquals("1", ((TextView) activity.findViewById(R.id.remover_undo_count)).getText().toString());
    }

    @Test
    public void undoAndRedoReplayTheHistory() throws Exception {
        drag(0.5f);
        TextView undo = activity.findViewById(R.id.remover_undo_count);
        TextView redo = activity.findViewById(R.id.remover_redo_count);
        assertEquals("1", undo.getText().toString());

        // Undo brings back the centre pixel. Undo and redo counts swap from 1/0 to 0/1, and undo
        // is disabled at zero.
        click(R.id.remover_undo);
        assertEquals(255, Workers.alpha(editor.getBitmap(), 0.5f, 0.5f));
        assertEquals("0", undo.getText().toString());
        assertEquals("1", redo.getText().toString());
        assertFalse(activity.findViewById(R.id.remover_undo).isEnabled());
        assertTrue(activity.findViewById(R.id.remover_redo).isEnabled());

        // Redo erases the centre again, the counts return to 1/0, and redo is disabled once
        // nothing is left to redo.
        click(R.id.remover_redo);
        assertEquals(0, Workers.alpha(editor.getBitmap(), 0.5f, 0.5f));
        assertEquals("1", undo.getText().toString());
        assertEquals("0", redo.getText().toString());
        assertFalse(activity.findViewById(R.id.remover_redo).isEnabled());
    }

    @Test
    public void nextHandsTheCutOutToSmooth() throws Exception {
        drag(0.5f);
        View next = activity.findViewById(R.id.remover_next);
        // After an erase, the next button is visible.
        assertEquals(View.VISIBLE, next.getVisibility());
        click(R.id.remover_next);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmoothActivity.class.getName(), started.getComponent().getClassName());
        // The cut-out is read from the static resultBitmap: its width equals bitmapWidth, the
        // stroke row is transparent and the top is opaque.
        Bitmap cutOut = BackgroundRemoverActivity.resultBitmap;
        assertEquals(cutOut.getWidth(), BackgroundRemoverActivity.bitmapWidth);
        assertEquals(0, Workers.alpha(cutOut, 0.5f, 0.5f));
        assertEquals(255, Workers.alpha(cutOut, 0.5f, 0.1f));
    }

    @Test
    public void backAsksThenLeaves() throws Exception {
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        // The first back shows the exit dialog, and "stay" closes it without finishing and leaves
        // exitRequested false.
        ShadowDialog.getLatestDialog().findViewById(R.id.remover_exit_stay).performClick();
        assertFalse(activity.isFinishing());
        assertFalse(activity.exitRequested);

        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        // The second back followed by "leave" finishes the activity once the looper is idled.
        ShadowDialog.getLatestDialog().findViewById(R.id.remover_exit_leave).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
