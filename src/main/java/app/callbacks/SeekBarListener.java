/*
 * Routes seek bar events to the background remover or the smooth screen, and kind decides which
 * branch each callback takes. Kinds 0 and 2 react while the thumb moves: they change the editor
 * view's radius or offset and then redraw it. Kind 1 waits until the thumb is released, then sets
 * a threshold and may start a ThresholdTask. Any other kind smooths the remover's result bitmap on
 * a worker thread once the thumb is released.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.valtelor.changer.R;
import com.valtelor.changer.customviews.EditableImageView;

import app.views.ThresholdTask;

import app.databinding.ActivitySmoothBinding;

import androidx.appcompat.app.AppCompatActivity;

import com.valtelor.changer.activities.BackgroundRemoverActivity;
import com.valtelor.changer.activities.SmoothActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Kinds 0, 1 and 2 need a BackgroundRemoverActivity. Any other value needs a SmoothActivity.
     */
    public final int kind;
    public final AppCompatActivity activity;

    public SeekBarListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                BackgroundRemoverActivity backgroundRemoverActivity = (BackgroundRemoverActivity) this.activity;
                EditableImageView editableImageView = backgroundRemoverActivity.editorView;
                // If editorView is not set yet, the move is dropped and not stored, so nothing
                // changes until the bar moves again after the view exists.
                if (editableImageView != null) {
                    Intrinsics.checkNotNull(editableImageView);
                    // Progress is shifted by 2, so a bar at 0 gives radius 2 and a bar at 48 gives
                    // radius 50. Non-negative progress never gives a radius below 2.
                    editableImageView.setRadius(progress + 2);
                    View view = backgroundRemoverActivity.editorView;
                    Intrinsics.checkNotNull(view);
                    view.invalidate();
                    break;
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // Kind 1 ignores moves; its threshold is applied only on release.
                break;
            case 2:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                BackgroundRemoverActivity backgroundRemoverActivity2 = (BackgroundRemoverActivity) this.activity;
                EditableImageView editableImageView2 = backgroundRemoverActivity2.editorView;
                if (editableImageView2 != null) {
                    Intrinsics.checkNotNull(editableImageView2);
                    // Subtracting 150 centres the offset: progress 150 gives 0, 100 gives -50 and
                    // 200 gives 50.
                    editableImageView2.setOffset(progress - 150);
                    View view = backgroundRemoverActivity2.editorView;
                    Intrinsics.checkNotNull(view);
                    view.invalidate();
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                break;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // No kind acts when a drag starts. Each branch only checks that its argument is non-null.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                break;
            case 1:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                break;
            case 2:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                break;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                break;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                break;
            case 1:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                BackgroundRemoverActivity backgroundRemoverActivity = (BackgroundRemoverActivity) this.activity;
                EditableImageView editableImageView = backgroundRemoverActivity.editorView;
                if (editableImageView != null) {
                    Intrinsics.checkNotNull(editableImageView);
                    // The threshold is the bar's current progress plus 10, so a release at 0 sets
                    // 10 and a release at 90 sets 100.
                    editableImageView.setThreshold(seekBar.getProgress() + 10);
                    EditableImageView editableImageView2 = backgroundRemoverActivity.editorView;
                    Intrinsics.checkNotNull(editableImageView2);
                    // A task starts only when the view has a source and is not already marked as
                    // processing. The flag is set before execute, so while it stays true, later
                    // releases skip and start no second task.
                    if (editableImageView2.source != null && !editableImageView2.processing) {
                        editableImageView2.processing = true;
                        new ThresholdTask(editableImageView2, EditableImageView.sharedInput, 0).execute(new Void[0]);
                        break;
                    }
                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                break;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // At progress 0 no smoothing runs. The unchanged remover result is shown and is
                // also stored as the smooth screen's result.
                if (seekBar.getProgress() == 0) {
                    ActivitySmoothBinding smoothBinding = ((SmoothActivity) this.activity).binding;
                    if (smoothBinding != null) {
                        ImageView imageView = (ImageView) smoothBinding.ivMainImage;
                        Intrinsics.checkNotNullExpressionValue(imageView, "ivMainImage");
                        Bitmap bitmap = BackgroundRemoverActivity.resultBitmap;
                        SmoothActivity.resultBitmap = bitmap;
                        imageView.setImageBitmap(bitmap);
                        break;
                    } else {
                        // A null binding means the Kotlin lateinit property was read before it was
                        // set. This call throws UninitializedPropertyAccessException, so the throw
                        // null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Bitmap bitmap = BackgroundRemoverActivity.resultBitmap;
                    int progress = seekBar.getProgress();
                    SmoothActivity smoothActivity = (SmoothActivity) this.activity;
                    SmoothActivity context = smoothActivity.mContext;
                    if (context != null) {
                        ProgressDialog progressDialog = ProgressDialog.show(context, "", smoothActivity.getString(R.string.processing_image), true);
                        progressDialog.setCancelable(false);
                        // The worker thread and the dismiss listener get the same one-element
                        // array, so the bitmap the worker stores there is what the listener reads.
                        Bitmap[] results = {null};
                        new Thread(new SmoothBitmapRunnable(results, smoothActivity, bitmap, progress, progressDialog)).start();
                        progressDialog.setOnDismissListener(new SmoothDismissListener(smoothActivity, results));
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                }
        }
    }
}
