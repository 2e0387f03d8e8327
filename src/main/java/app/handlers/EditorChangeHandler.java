/*
 * Relays the editor's undo and redo counts to the remover screen. Each call builds a
 * ViewUpdateRunnable for the matching button and count label and posts it with runOnUiThread, so
 * the views are touched only on the UI thread, whichever thread the editor reports from.
 */
package app.handlers;

import app.callbacks.ViewUpdateRunnable;
import app.views.EditorChangeListener;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.BackgroundRemoverActivity;

/**
 * Shows the editor's undo and redo counts on the remover's buttons (kind 9), on the UI thread.
 */
public final class EditorChangeHandler implements EditorChangeListener {
    public final BackgroundRemoverActivity activity;
    public final int kind;

    public EditorChangeHandler(BackgroundRemoverActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void updateUndo(int count, boolean enabled) {
        // enabled chooses the on or off drawable and is also passed along, so the icon, count and
        // state change together. For example, updateUndo(3, true) shows the on icon with the count
        // 3.
        this.activity.runOnUiThread(new ViewUpdateRunnable(enabled ? R.drawable.remover_step_on : R.drawable.remover_step_off,
                count, this.activity.binding.undoButton, this.activity.binding.undoCount, enabled));
    }

    @Override
    public final void updateRedo(int count, boolean enabled) {
        this.activity.runOnUiThread(new ViewUpdateRunnable(enabled ? R.drawable.remover_step_on : R.drawable.remover_step_off,
                count, this.activity.binding.redoButton, this.activity.binding.redoCount, enabled));
    }
}
