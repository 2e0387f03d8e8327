/*
 * Small Runnable for delayed flag work, where kind picks the action. Kind 0 clears
 * BackgroundChangerActivity.isTabLocked, kinds 1 to 3 only write the same debug log line, and any
 * other value does nothing.
 */
package app.callbacks;

import android.util.Log;

import com.valtelor.changer.activities.BackgroundChangerActivity;

public final class FlagResetRunnable implements Runnable {
    public final int kind;

    public FlagResetRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // isTabLocked is static, so clearing it affects every instance of the activity.
                BackgroundChangerActivity.isTabLocked = false;
                return;
            case 1:
                Log.d("onBackPressedOnCreate", "toggleButton isClicked false handler");
                return;
            case 2:
                Log.d("onBackPressedOnCreate", "toggleButton isClicked false handler");
                return;
            case 3:
                Log.d("onBackPressedOnCreate", "toggleButton isClicked false handler");
                return;
        }
    }
}
