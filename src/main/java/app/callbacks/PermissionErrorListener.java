/*
 * Shows a short error toast on the given activity when a Dexter permission request fails. Both
 * branches show the same text, so kind only records which request the listener was made for: 0 for
 * the media permissions and 1 for the storage ones.
 */
package app.callbacks;

import android.app.Activity;
import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class PermissionErrorListener implements PermissionRequestErrorListener {
    public final int kind;
    public final Activity activity;

    public PermissionErrorListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onError(DexterError dexterError) {
        Activity host = this.activity;
        switch (kind) {
            case 0:
                Toast.makeText(host, "Error occurred! ", Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(host, "Error occurred! ", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
