/*
 * Implements Dexter's MultiplePermissionsListener with both callbacks left empty, for callers that
 * must supply a listener but need no reaction to either the permission report or a rationale
 * request.
 */
package app.callbacks;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * {@code MultiplePermissionsListener} that ignores both callbacks.
 */
public final class NoOpMultiplePermissionsListener implements MultiplePermissionsListener {
    @Override
    public final void onPermissionRationaleShouldBeShown(List permissionList, PermissionToken token) {
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
    }
}
