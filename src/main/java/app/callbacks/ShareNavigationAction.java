/*
 * Supplies two navigation actions for the share screen as Kotlin no-argument functions that return
 * Unit. Mode 0 closes the screen, and any other mode goes to the home screen.
 */
package app.callbacks;

import android.content.Intent;

import com.valtelor.changer.activities.HomeActivity;
import com.valtelor.changer.activities.ShareActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ShareNavigationAction implements Function0<Object> {

    public final int mode;
    public final ShareActivity activity;

    public ShareNavigationAction(ShareActivity shareActivity, int mode) {
        this.mode = mode;
        this.activity = shareActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ShareActivity shareActivity = this.activity;
        switch (this.mode) {
            case 0: {
                shareActivity.finish();
                return unit;
            }
            default: {
                // The flag is set before leaving. The extra tells the home screen that it was
                // opened from here, and finishAffinity then closes this screen and those below it
                // in the task.
                shareActivity.isNavigatingHome = true;
                ShareActivity context = shareActivity.mContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                Intent intent = new Intent(context, HomeActivity.class);
                intent.putExtra("isFromShareScreen", true);
                shareActivity.startActivity(intent);
                shareActivity.finishAffinity();
                return unit;
            }
        }
    }
}
