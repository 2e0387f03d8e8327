/*
 * Runs one of three navigation steps from SmoothActivity as a Kotlin Function0 that returns Unit.
 * Mode 0 opens BackgroundChangerActivity, and mode 1 opens ShareActivity with the saved result.
 * Any other mode finishes the activity.
 */
package app.callbacks;

import android.content.Intent;

import com.valtelor.changer.activities.BackgroundChangerActivity;
import com.valtelor.changer.activities.ShareActivity;
import com.valtelor.changer.activities.SmoothActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Navigates user based on state
public final class SmoothNavigationAction implements Function0<Object> {
    public final int mode;
    public final SmoothActivity activity;

    public SmoothNavigationAction(SmoothActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        SmoothActivity smoothActivity;
        Intent intent;
        Object unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                // The static isEditorLocked flag is set before startActivity, so it already holds
                // true when the new screen is created.
                BackgroundChangerActivity.isEditorLocked = true;
                SmoothActivity context = this.activity.mContext;
                // mContext is late-initialized. If it is unset, both this mode and mode 1 throw
                // UninitializedPropertyAccessException.
                if (context != null) {
                    Intent intent2 = new Intent(context, BackgroundChangerActivity.class);
                    // value is passed as the string "2", not as an int.
                    intent2.putExtra("value", "2");
                    this.activity.startActivity(intent2);
                    return unit;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            case 1:
                smoothActivity = this.activity;
                SmoothActivity context2 = smoothActivity.mContext;
                if (context2 != null) {
                    intent = new Intent(context2, ShareActivity.class);
                    intent.putExtra("path", smoothActivity.savedPath);
                    // showTbg carries the ready flag. SmoothSaveClickListener sets ready to true
                    // for its first two options and to false for the third.
                    intent.putExtra("showTbg", smoothActivity.ready);
                    // Mode 1 breaks out of the switch, so the shared startActivity call below
                    // launches its intent.
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            default:
                SmoothActivity smoothActivity2 = this.activity;
                smoothActivity2.finish();
                return unit;
        }
        smoothActivity.startActivity(intent);
        return unit;
    }
}
