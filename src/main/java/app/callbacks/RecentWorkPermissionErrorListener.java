/*
 * Keeps the activity and a mode given at construction. onError switches on mode, but both branches
 * show the same short toast on that activity. Choosing a mode therefore does not change what the
 * user sees.
 */
package app.callbacks;

import android.widget.Toast;

import com.valtelor.changer.activities.RecentWorkActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Error listener for the permission request in RecentWorkClickListener. Both modes show the same
 * short toast, and the DexterError is not logged.
 */
public final class RecentWorkPermissionErrorListener implements PermissionRequestErrorListener {

    public final int mode;
    public final RecentWorkActivity activity;

    public RecentWorkPermissionErrorListener(RecentWorkActivity recentWorkActivity, int mode) {
        this.mode = mode;
        this.activity = recentWorkActivity;
    }

    @Override // com.karumi.dexter.listener.PermissionRequestErrorListener
    public final void onError(DexterError dexterError) {
        RecentWorkActivity recentWorkActivity = this.activity;
        // Any mode other than 0 falls to default, which behaves the same as case 0.
        switch (this.mode) {
            case 0: {
                // The message is a string literal rather than a resource, so applyLanguage has no
                // effect on it.
                Toast.makeText(recentWorkActivity, "Error occurred! ", Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                Toast.makeText(recentWorkActivity, "Error occurred! ", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
