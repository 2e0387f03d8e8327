/*
 * A Runnable that applies a view change to an activity. The constructor that takes a
 * BackgroundRemoverActivity fixes kind to 1. Only kind 1 has a branch, and it acts only when value
 * is 1, so any other kind or value makes run do nothing.
 */
package app.runnables;

import android.view.View;

import app.databinding.ActivityLayoutBinding;

import com.valtelor.changer.activities.BackgroundRemoverActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 1 shows the activity's status view.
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

    public ViewRunnable(int value, BackgroundRemoverActivity backgroundRemoverActivity) {
        this.kind = 1;
        this.value = value;
        this.target = backgroundRemoverActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 1:
                // A null binding throws UninitializedPropertyAccessException through the Kotlin
                // lateinit check; it is not skipped.
                if (this.value == 1) {
                    ActivityLayoutBinding activityLayoutBinding = ((BackgroundRemoverActivity) this.target).binding;
                    if (activityLayoutBinding != null) {
                        activityLayoutBinding.statusView.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
        }
    }
}
