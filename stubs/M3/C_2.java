// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform): its main-thread
// helper under its shrunk name; a posts to the main thread, a() checks that the caller is on it.
package M3;

import android.os.Handler;
import android.os.Looper;

public final class C_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    private C_2() {
    }

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
