/*
 * Posts a LoadingRunnable of kind 0 to the loading screen's UI thread, so run may be called from
 * any thread, such as a billing callback.
 */
package app.startup;

import app.callbacks.LoadingRunnable;

import com.valtelor.changer.activities.LoadingActivity;

/**
 * Runs once billing has answered on the loading screen: the loading text is updated for the
 * premium state that is now known.
 */
public final class DelayedAction implements Runnable {
    public final LoadingActivity activity;
    public final int kind;

    public DelayedAction(LoadingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new LoadingRunnable(activity, 0));
    }
}
