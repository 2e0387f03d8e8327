// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config) under its shrunk name: no server values,
// so every key gives its default (0 for numbers, "" for strings). c getInstance, a fetchAndActivate, d getLong,
// e getString, b the executor the settings are applied on.
package s5;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public final class b_2 {
    private static b_2 instance;

    public final Executor b = Runnable::run;
    public Object settings;

    public static synchronized b_2 c() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public Task<Boolean> a() {
        return Tasks.forResult(true);
    }

    public long d(String key) {
        return 0L;
    }

    public String e(String key) {
        return "";
    }
}
