/*
 * Static helpers. logError writes prefix followed by message at error level under tag, and concat
 * joins two strings.
 */
package logging;

import android.util.Log;

/**
 * Logging and string helpers.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void logError(String prefix, String message, String tag) {
        Log.e(tag, prefix + message);
    }

    /**
     * A null argument appears as "null" through Java string concatenation and does not throw.
     */
    public static String concat(String first, String second) {
        return first + second;
    }
}
