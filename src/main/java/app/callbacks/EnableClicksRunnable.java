/*
 * Sets the background changer's canOpenPanel flag back to true when run; every index does the
 * same, and BackgroundChangerClickListener posts it with index 0 about 10 ms after a back click.
 */
package app.callbacks;

import com.valtelor.changer.activities.BackgroundChangerActivity;

public final class EnableClicksRunnable implements Runnable {
    public final int index;
    public final BackgroundChangerActivity activity;

    public EnableClicksRunnable(BackgroundChangerActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                this.activity.canOpenPanel = true;
                return;
            case 1:
                this.activity.canOpenPanel = true;
                return;
            default:
                this.activity.canOpenPanel = true;
        }
    }
}
