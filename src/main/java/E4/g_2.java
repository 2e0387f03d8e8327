// com.google.firebase.FirebaseApp under the shrunk name the callers use: g is initializeApp(Context), c is getApps
// for the context g was given.
package E4;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.util.List;

public final class g_2 {
    private static Context context;

    private g_2() {
    }

    public static FirebaseApp g(Context appContext) {
        context = appContext;
        return FirebaseApp.initializeApp(appContext);
    }

    public static List<FirebaseApp> c() {
        return FirebaseApp.getApps(context);
    }
}
