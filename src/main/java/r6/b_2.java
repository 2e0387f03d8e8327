// com.google.android.gms.tasks.Tasks under the shrunk name the callers use: d is call(Executor, Callable).
package r6;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class b_2 {
    private b_2() {
    }

    public static <T> Task<T> d(Executor executor, Callable<T> callable) {
        return Tasks.call(executor, callable);
    }
}
