/*
 * Clears HomeActivity.isBackPressHandled when run, which lifts a click guard that a caller set
 * before navigating or opening a dialog. The shown callers post it through a Handler after 10 ms.
 * Every actionId clears the flag, and ids other than 0 and 1 also write a debug log line.
 */
package app.callbacks;

import android.util.Log;

import com.valtelor.changer.activities.HomeActivity;

/**
 * {@code Runnable} that clears {@code HomeActivity}'s click guard after a
 * delayed post.
 */
public final class ClickGuardReset implements Runnable {

    public final int actionId;
    public final HomeActivity activity;

    public ClickGuardReset(HomeActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (actionId) {
        case 0: {
            activity.isBackPressHandled = false;
            return;
        }
        case 1: {
            activity.isBackPressHandled = false;
            return;
        }
        case 2: {
            activity.isBackPressHandled = false;
            Log.d("onBackPressedOnCreate", "toggleButton isClicked false handler");
            return;
        }
        default: {
            activity.isBackPressHandled = false;
            Log.d("onBackPressedOnCreate", "toggleButton isClicked false handler");
            return;
        }
        }
    }
}
