// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its logger under its shrunk name.
package f3;

import android.util.Log;

public final class g_2 {
    public static void d(String message) {
        Log.d("Ads", message);
    }

    public static void j(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
