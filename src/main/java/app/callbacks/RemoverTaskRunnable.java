/*
 * Runs one of three UI-thread steps for the background remover screen, chosen by mode. Mode 0
 * moves the EditableImageView's currentIndex back one entry, and mode 2 (the default branch) moves
 * it forward one. Each of these resets the view to originalBitmap, calls redraw() and reports new
 * counts to the change listener, cast to EditorChangeHandler. Mode 1 loads the canvas background,
 * stores the intent's image Uri in a static field and starts a TaskRunnable thread behind a
 * progress dialog. Because the steps call setImageBitmap, they must run on the UI thread.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.BackgroundRemoverActivity;

import app.databinding.ActivityLayoutBinding;
import app.future.TaskRunnable;
import app.handlers.EditorChangeHandler;
import utils.BitmapUtils;
import com.valtelor.changer.customviews.EditableImageView;
import app.views.EditorChangeListener;

import kotlin.jvm.internal.Intrinsics;

public final class RemoverTaskRunnable implements Runnable {
    public final int mode;
    public final BackgroundRemoverActivity activity;

    public RemoverTaskRunnable(int mode, BackgroundRemoverActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                BackgroundRemoverActivity backgroundRemoverActivity = this.activity;
                EditableImageView editableImageView = backgroundRemoverActivity.editorView;
                Intrinsics.checkNotNull(editableImageView);
                editableImageView.isEditing = false;
                Bitmap bitmap = editableImageView.originalBitmap;
                Intrinsics.checkNotNull(bitmap);
                // isEditing is already false and the view is back on originalBitmap before the
                // index changes. redraw() then runs with the updated currentIndex.
                editableImageView.setImageBitmap(bitmap);
                Log.i("testings", "Performing UNDO Curindx " + editableImageView.currentIndex + "  " + editableImageView.historyList.size());
                int index = editableImageView.currentIndex;
                // The guard admits index 0, so the lowest reachable value is -1. Example:
                // currentIndex 2 with a pathList of 5 gives currentIndex 1, updateUndo(2, true)
                // and updateRedo(5 - 2 = 3, true).
                if (index >= 0) {
                    editableImageView.currentIndex = index - 1;
                    editableImageView.redraw();
                    Log.i("testings", " Curindx " + editableImageView.currentIndex + "  " + editableImageView.historyList.size());
                    EditorChangeListener editorChangeListener = editableImageView.changeListener;
                    // The listener is optional. When it is null the index still changes and only
                    // the count updates are skipped.
                    if (editorChangeListener != null) {
                        ((EditorChangeHandler) editorChangeListener).updateUndo(editableImageView.currentIndex + 1, true);
                        EditorChangeListener editorChangeListener2 = editableImageView.changeListener;
                        Intrinsics.checkNotNull(editorChangeListener2);
                        ((EditorChangeHandler) editorChangeListener2).updateRedo(editableImageView.pathList.size() - (editableImageView.currentIndex + 1), true);
                    }
                    int newIndex = editableImageView.currentIndex;
                    // Once the index reaches -1, updateUndo(0, false) follows the earlier
                    // updateUndo(0, true) for the same step, so the listener gets the disabling
                    // call last.
                    if (newIndex < 0) {
                        EditorChangeListener editorChangeListener3 = editableImageView.changeListener;
                        if (editorChangeListener3 != null) {
                            ((EditorChangeHandler) editorChangeListener3).updateUndo(newIndex + 1, false);
                        }
                    }
                }
                return;
            case 1:
                BackgroundRemoverActivity backgroundRemoverActivity2 = this.activity;
                ActivityLayoutBinding activityLayoutBinding = backgroundRemoverActivity2.binding;
                // binding is a late-initialized property, so reaching this branch before it is set
                // throws UninitializedPropertyAccessException.
                if (activityLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Bitmap decodedBitmap = BitmapUtils.decodeResource(backgroundRemoverActivity2, R.drawable.remover_canvas_background, backgroundRemoverActivity2.screenWidth, backgroundRemoverActivity2.availableHeight);
                activityLayoutBinding.ivBackground.setImageBitmap(decodedBitmap);
                // The activity must be started with data, because checkNotNull throws if getData()
                // is null. The Uri goes into the static imageUri, which SmoothSaveClickListener
                // later reads to size its output.
                Uri data = backgroundRemoverActivity2.getIntent().getData();
                Intrinsics.checkNotNull(data);
                BackgroundRemoverActivity.imageUri = data;
                backgroundRemoverActivity2.isHandlingResult = false;
                // This non-cancelable dialog is handed to a new TaskRunnable thread.
                // DismissListener mode 0 runs when the dialog is dismissed.
                ProgressDialog progressDialog = ProgressDialog.show(backgroundRemoverActivity2, "", backgroundRemoverActivity2.getResources().getString(R.string.remover_loading), true);
                progressDialog.setCancelable(false);
                // TaskRunnable mode 5 receives the dialog and runs on its own thread, so this
                // method returns to the UI thread without waiting for it.
                new Thread(new TaskRunnable(backgroundRemoverActivity2, 5, progressDialog)).start();
                progressDialog.setOnDismissListener(new DismissListener(backgroundRemoverActivity2, 0));
                return;
            default:
                BackgroundRemoverActivity backgroundRemoverActivity3 = this.activity;
                EditableImageView editableImageView2 = backgroundRemoverActivity3.editorView;
                Intrinsics.checkNotNull(editableImageView2);
                editableImageView2.isEditing = false;
                StringBuilder sb = new StringBuilder();
                // The log line starts with whether the forward step is blocked, that is, whether
                // currentIndex + 1 is at or past historyList.size().
                sb.append(editableImageView2.currentIndex + 1 >= editableImageView2.historyList.size());
                sb.append(" Curindx ");
                sb.append(editableImageView2.currentIndex);
                sb.append(" ");
                sb.append(editableImageView2.historyList.size());
                Log.i("testings", sb.toString());
                // The forward step needs a history entry past currentIndex. Example: currentIndex
                // 1 with a historyList of 3 passes (2 < 3), moves to 2 and calls updateUndo(3,
                // true). With a pathList of 3, updateRedo gets 3 - 3 = 0.
                if (editableImageView2.currentIndex + 1 < editableImageView2.historyList.size()) {
                    Bitmap bitmap2 = editableImageView2.originalBitmap;
                    Intrinsics.checkNotNull(bitmap2);
                    editableImageView2.setImageBitmap(bitmap2);
                    editableImageView2.currentIndex++;
                    editableImageView2.redraw();
                    EditorChangeListener editorChangeListener4 = editableImageView2.changeListener;
                    if (editorChangeListener4 != null) {
                        ((EditorChangeHandler) editorChangeListener4).updateUndo(editableImageView2.currentIndex + 1, true);
                        EditorChangeListener editorChangeListener5 = editableImageView2.changeListener;
                        Intrinsics.checkNotNull(editorChangeListener5);
                        ((EditorChangeHandler) editorChangeListener5).updateRedo(editableImageView2.pathList.size() - (editableImageView2.currentIndex + 1), true);
                    }
                    // When the step lands on the last history entry, the listener gets
                    // updateRedo(..., false) after the earlier true call, so the redo count is
                    // reported as disabled.
                    if (editableImageView2.currentIndex + 1 >= editableImageView2.historyList.size()) {
                        EditorChangeListener editorChangeListener6 = editableImageView2.changeListener;
                        if (editorChangeListener6 != null) {
                            ((EditorChangeHandler) editorChangeListener6).updateRedo(editableImageView2.pathList.size() - (editableImageView2.currentIndex + 1), false);
                        }
                    }
                }
                return;
        }
    }
}
