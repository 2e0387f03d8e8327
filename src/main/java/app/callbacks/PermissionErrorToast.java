/*
 * Shows a short error toast on HomeActivity's context when a Dexter permission request reports a
 * DexterError; the error value itself is never inspected. actionId only records which request site
 * built the listener: HomeActionTask uses ids 0 to 5 and PickerClickListener uses 6 to 9. Ids 0
 * and 1 show the text without a trailing space, and every other id shows it with one.
 */
package app.callbacks;

import android.widget.Toast;

import com.valtelor.changer.activities.HomeActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * {@code PermissionRequestErrorListener} that shows an error toast when a
 * Dexter permission request fails.
 */
public final class PermissionErrorToast implements PermissionRequestErrorListener {

    public final int actionId;
    public final HomeActivity activity;

    public PermissionErrorToast(HomeActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onError(DexterError dexterError) {
        // Each call site has its own case, so the message for one request can be changed without
        // affecting the others; ids above 8 fall to default.
        switch (actionId) {
        case 0: {
            Toast.makeText(activity.mContext, "Error occurred!", Toast.LENGTH_SHORT).show();
            return;
        }
        case 1: {
            Toast.makeText(activity.mContext, "Error occurred!", Toast.LENGTH_SHORT).show();
            return;
        }
        case 2: {
            Toast.makeText(activity.mContext, "Error occurred! ", Toast.LENGTH_SHORT).show();
    
            return;
        }
        case 3: {
            Toast.makeText(activity.mContext, "Error occurred! ", Toast.LENGTH_SHORT).show();
            return;
        }
        case 4: {
            Toast.makeText(activity.mContext, "Error occurred! ", Toast.LENGTH_SHORT).show();
    
            return;
        }
        case 5: {
            Toast.makeText(activity.mContext, "Error occurred! ", Toast.LENGTH_SHORT).show();
    
            return;
        }
        case 6: {
            Toast.makeText(activity.mContext, "Error occurred! ", Toast.LENGTH_SHORT).show();
    
            return;
        }
        case 7: {
            Toast.makeText(activity.mContext, "Error occurred! ", Toast.LENGTH_SHORT).show();
    
            return;
        }
        case 8: {
            Toast.makeText(activity.mContext, "Error occurred! ", Toast.LENGTH_SHORT).show();
    
            return;
        }
        default: {
            Toast.makeText(activity.mContext, "Error occurred! ", Toast.LENGTH_SHORT).show();
    
            return;
        }
        }
    }
}
