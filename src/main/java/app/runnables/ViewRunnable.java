package app.runnables;

import android.view.View;

import V5.h_2;

import app.bindings.ActivityLayoutBinding;

import com.valtelor.changer.activities.BackgroundRemoverActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Runs one of three jobs chosen by kind: 0 passes value to a StateHandler, 1 shows the activity's
 * status view, and any other kind treats target as a SideSheetBehavior and passes it value.
 */
public final class ViewRunnable implements Runnable {
    public final int kind;
    public final int value;
    public final Object target;

    public ViewRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Always uses kind 1, so target is a BackgroundRemoverActivity here.
     */
    public ViewRunnable(int value, BackgroundRemoverActivity backgroundRemoverActivity) {
        this.kind = 1;
        this.value = value;
        this.target = backgroundRemoverActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((StateHandler) this.target).handleState(this.value);
                return;
            case 1:
                // Only value 1 does anything; any other value returns without touching the view.
                if (this.value == 1) {
                    ActivityLayoutBinding activityLayoutBinding = ((BackgroundRemoverActivity) this.target).binding;
                    if (activityLayoutBinding != null) {
                        activityLayoutBinding.statusView.setVisibility(0);
                        return;
                    } else {
                        // A null binding never returns normally from here.
                        h_2.h("binding");
                        throw null;
                    }
                }
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                View view = (View) sideSheetBehavior.K.get();
                // Nothing happens when no view is found.
                if (view != null) {
                    sideSheetBehavior.z(view, this.value, false);
                    return;
                }
                return;
        }
    }
}
