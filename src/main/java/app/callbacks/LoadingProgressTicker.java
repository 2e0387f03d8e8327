/*
 * Drives the loading screen's counter by posting itself again on the activity's handler after
 * delayMs, one step per run. Starting from retryCount 0, the runs raise it to 90 over 90 posts,
 * and the 91st run calls navigateNext. That puts about 90 × delayMs between the first run and
 * navigation. Kinds other than 0 do nothing.
 */
package app.callbacks;

import android.os.Handler;
import android.util.Log;

import com.valtelor.changer.activities.LoadingActivity;

/**
 * Runnable whose action depends on kind: 0 ticks the counter of a LoadingActivity. target must
 * match kind.
 */
public final class LoadingProgressTicker implements Runnable {
    public final int kind;
    /**
     * Typed Object so the class can serve several kinds. For kind 0 it is cast to LoadingActivity,
     * and any other type throws ClassCastException.
     */
    public final Object target;
    public final long delayMs;

    public LoadingProgressTicker(Object target, long delayMs, int kind) {
        this.kind = kind;
        this.target = target;
        this.delayMs = delayMs;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Advances the loading counter up to 90, then moves on to the next screen.
                LoadingActivity loadingActivity = (LoadingActivity) target;
                StringBuilder sb = new StringBuilder();
                boolean paused = loadingActivity.isPaused;
                sb.append(paused);
                sb.append(" and ");
                sb.append(loadingActivity.retryCount);
                String message = sb.toString();
                Log.d("RUnnable", message);
                // While isPaused is true the run returns without posting again, so the chain stops
                // and stays stopped until something posts this runnable anew.
                if (!paused) {
                    int progress = loadingActivity.retryCount;
                    if (progress < 90) {
                        int next = progress + 1;
                        loadingActivity.retryCount = next;
                        Handler handler = loadingActivity.handler;
                        // A null handler ends the chain at the current count without navigating.
                        if (handler != null) {
                            handler.postDelayed(this, delayMs);
                            return;
                        }
                        return;
                    }
                    LoadingActivity.navigateNext(loadingActivity);
                    return;
                }
                return;
        }
    }
}
