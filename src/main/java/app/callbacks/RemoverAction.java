/*
 * One object serves two callback interfaces, and which method the caller invokes decides the
 * behaviour. invoke finishes the activity and returns Unit.INSTANCE, the no-result value a Kotlin
 * Function0 expects.
 */
package app.callbacks;

import com.valtelor.changer.activities.BackgroundRemoverActivity;
import com.valtelor.changer.customviews.EditableImageView;

import app.runnables.ViewRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 1 closes the remover (run after the exit ad). Mode 9 is the editor's action listener: each
 * reported state goes to ViewRunnable on the UI thread.
 */
public final class RemoverAction implements Function0<Object>, EditableImageView.ActionListener {
    public final int mode;
    public final BackgroundRemoverActivity activity;

    public RemoverAction(int mode, BackgroundRemoverActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }

    @Override
    public final void onAction(int state) {
        // runOnUiThread lets onAction be called from any thread; ViewRunnable receives the
        // reported state and the activity.
        this.activity.runOnUiThread(new ViewRunnable(state, this.activity));
    }
}
