/*
 * Empty OnScanCompletedListener. The scan still runs, but its path and Uri are dropped when it
 * finishes.
 */
package media;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Completion listener of the camera shot's media scan; the result is not used.
 */
public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
