/*
 * Runs one of two navigation actions from the background changer screen, chosen by the index fixed
 * at construction, and returns Unit so it can be passed where a Kotlin no-argument function is
 * expected.
 */
package app.callbacks;

import android.content.Intent;

import com.valtelor.changer.activities.BackgroundChangerActivity;
import com.valtelor.changer.activities.ShareActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackgroundChangerNavigator implements Function0<Object> {
    public final int index;
    public final BackgroundChangerActivity activity;

    public BackgroundChangerNavigator(BackgroundChangerActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object unit = Unit.INSTANCE;
        BackgroundChangerActivity activity = this.activity;
        switch (this.index) {
            case 0: {
                // Opens the share screen with the current sourceValue as its path and a flag
                // marking the call as coming from this screen; this screen stays open, while any
                // other index closes it.
                Intent intent = new Intent(activity, ShareActivity.class);
                intent.putExtra("path", activity.sourceValue);
                intent.putExtra("fromAddBackground", true);
                activity.startActivity(intent);
                return unit;
            }
            default: {
                activity.finish();
                return unit;
            }
        }
    }
}
