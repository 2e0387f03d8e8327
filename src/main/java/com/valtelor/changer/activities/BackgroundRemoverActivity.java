/*
 * Runs the remover screen. onCreate inflates the binding, measures the free canvas area, wires the
 * three sliders and the seven buttons, then posts RemoverTaskRunnable so setup continues after
 * onCreate returns. onClick dispatches by view id. Next copies the editor's bitmap into the static
 * resultBitmap, with its size, for SmoothActivity. Undo and redo run on a worker thread behind a
 * modal dialog. The tool buttons switch currentMode in both the editor and the button states. The
 * statics carry the input uri and the output bitmap between screens.
 */
package com.valtelor.changer.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.valtelor.changer.R;
import com.valtelor.changer.customviews.EditableImageView;
import com.valtelor.changer.customviews.OverlayController;

import app.callbacks.RemoverDialogRunnable;
import app.callbacks.RemoverExitDialogClickListener;
import app.callbacks.RemoverTaskRunnable;
import app.callbacks.SeekBarListener;
import app.databinding.ActivityLayoutBinding;
import base.BaseActivity;
import listeners.CompositeDispatcher;
import utils.BitmapUtils;

/**
 * Cuts the subject out of the cropped picture (the Intent's data): erase, restore or auto-erase by
 * colour, with undo and redo. Next hands the cut-out to SmoothActivity through the statics.
 */
public class BackgroundRemoverActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static so that other screens and workers such as TaskRunnable can reach the picture without
     * an instance. The statics hold only the last value set.
     */
    public static Uri imageUri;
    public static Bitmap resultBitmap;
    /**
     * Size of the bitmap stored last: TaskRunnable sets it from cachedBitmap, and Next sets it
     * from resultBitmap.
     */
    public static int bitmapWidth;
    public static int bitmapHeight;
    public static int currentMode;

    public ActivityLayoutBinding binding;
    public EditableImageView editorView;
    public ImageView hintImage;
    public Bitmap cachedBitmap;
    public OverlayController overlayController;
    public int screenWidth;
    public int availableHeight;
    public boolean isHandlingResult;
    public boolean isBusy;
    public boolean exitRequested;
    public Dialog exitDialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, new CompositeDispatcher(9));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The canvas gets the screen less the top bar and the tool panel.
        screenWidth = displayMetrics.widthPixels;
        // 200 dp is taken off the height. For example, a 2400 px tall screen at density 3 leaves
        // 2400 - 600 = 1800 px.
        availableHeight = displayMetrics.heightPixels - BitmapUtils.dpToPx(this, 200);
        // Reset on every create because the field is static and could still hold the tool from an
        // earlier screen.
        currentMode = EditableImageView.ERASE;
        // The listener kind tells which slider it serves: 2 for offset, 0 for radius and 1 for
        // threshold, following the bound ids.
        binding.seekBarOne.setOnSeekBarChangeListener(new SeekBarListener(this, 2));
        binding.seekBarTwo.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        binding.seekBarThree.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        // One listener serves all seven buttons; onClick tells them apart by id.
        for (View view : new View[]{binding.backButton, binding.statusView, binding.undoButton, binding.redoButton,
                binding.eraseButton, binding.autoButton, binding.restoreButton}) {
            view.setOnClickListener(this);
        }
        // View.post queues the runnable on the UI thread, so it runs after onCreate has returned
        // and the content view is set.
        binding.root.post(new RemoverTaskRunnable(1, this));
    }

    /**
     * The picture drawn faintly, shown under the editor as a hint of what was erased.
     */
    public Bitmap createShaderBitmap(Bitmap bitmap) {
        // No picture gives no hint.
        if (bitmap == null) {
            return null;
        }
        Bitmap hint = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // Alpha 80 of 255 draws the picture at about 31% opacity.
        paint.setAlpha(80);
        new Canvas(hint).drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return hint;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.remover_back) {
            onBackPressed();
        } else if (id == R.id.remover_next) {
            // Next does nothing until the editor exists and has a bitmap.
            if (editorView == null || editorView.getBitmap() == null) {
                return;
            }
            // An immutable copy, so later edits on this screen do not change what SmoothActivity
            // receives.
            resultBitmap = editorView.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
            bitmapWidth = resultBitmap.getWidth();
            bitmapHeight = resultBitmap.getHeight();
            startActivity(new Intent(this, SmoothActivity.class));
        } else if (id == R.id.remover_undo || id == R.id.remover_redo) {
            // The dialog is modal and cannot be cancelled, so it blocks other taps while the step
            // runs on its own thread.
            ProgressDialog dialog = ProgressDialog.show(this, "", getString(R.string.remover_please_wait), true);
            dialog.setCancelable(false);
            // RemoverDialogRunnable kind 1 is undo and kind 0 is redo.
            new Thread(new RemoverDialogRunnable(this, dialog, id == R.id.remover_undo ? 1 : 0)).start();
        } else {
            // Any other id is a tool button. Auto and restore are matched by id, and everything
            // else falls back to erase.
            currentMode = id == R.id.remover_auto ? EditableImageView.AUTO
                    : id == R.id.remover_restore ? EditableImageView.RESTORE : EditableImageView.ERASE;
            // editorView is null until setup finishes, but the choice is still kept in
            // currentMode.
            if (editorView != null) {
                editorView.setMode(currentMode);
            }
            // Exactly one tool button is shown as selected.
            binding.eraseButton.setSelected(currentMode == EditableImageView.ERASE);
            binding.autoButton.setSelected(currentMode == EditableImageView.AUTO);
            binding.restoreButton.setSelected(currentMode == EditableImageView.RESTORE);
        }
    }

    /**
     * Asks before leaving: stay (RemoverExitDialogClickListener 1) or leave (0).
     */
    @Override
    public void onBackPressed() {
        // A second back press while the dialog is showing is ignored, so only one exit dialog
        // exists at a time.
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        // Both flags are set before the dialog shows, for any code that checks them while it is
        // open.
        isBusy = true;
        exitRequested = true;
        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.dialog_remover_exit);
        exitDialog.findViewById(R.id.remover_exit_leave).setOnClickListener(new RemoverExitDialogClickListener(0, this));
        exitDialog.findViewById(R.id.remover_exit_stay).setOnClickListener(new RemoverExitDialogClickListener(1, this));
        exitDialog.show();
    }
}
