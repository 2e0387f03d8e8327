// Stand-in for WorkManager's scheduling helper (shrunk name, library leftover in MultiTaskRunnable).
package work;

import androidx.work.impl.WorkDatabase;

import com.google.android.gms.internal.ads.MD;

import java.util.List;

public final class WorkCleanup {
    private WorkCleanup() {
    }

    public static void schedule(MD configuration, WorkDatabase database, List schedulers) {
    }
}
